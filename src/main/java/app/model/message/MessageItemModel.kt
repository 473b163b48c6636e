/*
 * Immutable data for one message list row, including its verification flag.
 */
package app.model.message

data class MessageItemModel(
    val id : String,
    val idUser: String,
    val photo : String?,
    val name: String,
    val message: String?,
    val date: String?,
    val isNew: Boolean,
    val verified: Boolean?
)
