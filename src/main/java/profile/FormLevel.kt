/*
 * Three levels, SMALL through ALL, whose ordinals run 0 to 2.
 */
package profile

enum class FormLevel {
    SMALL,
    MEDIUM,
    ALL
}
