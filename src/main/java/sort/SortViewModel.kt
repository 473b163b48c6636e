package sort

/** The activity reads the sort button's visibility from the home tabs' view model. */
typealias SortViewModel = tabs.HomeTabViewModel
