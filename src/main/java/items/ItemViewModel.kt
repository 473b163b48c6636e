package items

/**
 * One row of the viewed-profiles list: whose profile, the name, the picture, the position line,
 * when it was seen and whether it is verified.
 */
data class ItemViewModel(
    val profileId: String?,
    val title: String,
    val imageName: String?,
    val subtitle: String,
    val detail: String,
    val status: Boolean?
)
