/*
 * Declaration order gives FOLLOWING ordinal 0 and FOLLOWERS ordinal 1.
 */
package app.profilemap

/** Which of the two connection lists a contact row comes from. */
enum class ConexionType {
    FOLLOWING,
    FOLLOWERS
}
