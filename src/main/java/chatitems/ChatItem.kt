package chatitems

/** The chat's header: the partner (id is the partner's profile id), picture, name and position. */
data class ChatItem(
    val id: String,
    val userId: String?,
    val imageUrl: String?,
    val name: String?,
    val subtitle: String?,
    val verified: Boolean?
)
