/*
 * Holds one contact's display fields, with a nullable photo and nullable follow and verification
 * flags.
 */
package app.contact

data class ContactItem(
	val contactId: String,
	val contactName: String,
	val photo: String?,
	val mainPosition: String,
	val isFollow: Boolean?,
	val tabFollow: Boolean?,
	val verified: Boolean?
)
