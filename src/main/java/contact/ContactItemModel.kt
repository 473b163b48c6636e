package contact

/**
 * The flags are nullable, so null stays distinct from false.
 */
data class ContactItemModel(
	val id: String,
	val name: String,
	val photo: String?,
	val mainPosition: String,
	val isFollow: Boolean?,
	val tabFollow: Boolean?,
	val verified: Boolean?
)
