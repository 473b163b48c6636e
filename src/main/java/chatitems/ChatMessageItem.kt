package chatitems

/** One chat row: the partner's text as title, the own text as subtitle, either one null. */
data class ChatMessageItem(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val date: String?
)
