package clubs

/** The activity hands the sort choice to the map and list's view model, which it shares. */
typealias FilterViewModel = app.club.labels.HomeViewModel
