/*
 * Maps an EducationLevel value to a code from 1 to 5 by equality tests; NONE (-1) falls through to
 * 0.
 */
package app.codes

enum class EducationLevel(val value: Int) {
    NONE(-1),
    UEFAC(0),
    UEFAB(1),
    UEFAA(2),
    UEFAPRO(3),
    NOTITLE(4);

    companion object {
        /**
         * NOTITLE, though declared last, gets the lowest code 1; UEFAC (0) becomes 2. Unknown
         * values give 0.
         */
        fun toCode(value: Int): Int {
            return when {
                value == NOTITLE.value -> 1
                value == UEFAC.value -> 2
                value == UEFAB.value -> 3
                value == UEFAA.value -> 4
                value == UEFAPRO.value -> 5
                else -> 0
            }
        }

        /**
         * Alias of toCode: fromIndex(3) returns 5 for UEFAPRO, an Int code, not an entry.
         */
        fun fromIndex(value: Int): Int = toCode(value)
    }
}
