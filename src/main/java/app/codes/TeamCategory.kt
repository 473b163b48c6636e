/*
 * Defines team categories, with lookups from an Int back to an entry and a forward toCode
 * conversion.
 */
package app.codes

enum class TeamCategory(val value: Int) {
    NONE(-1),
    B(0),
    J(1),
    S(2),
    A(3);

    companion object {
        val U10 = B
        val U14 = J
        val CLUB = A

        fun fromIndex(index: Int): TeamCategory? = fromValue(index)

        /**
         * Looks up by value, not by code: fromCode(3) returns A, even though toCode gives 3 for S.
         */
        fun fromCode(index: Int): TeamCategory? = fromValue(index)

        /**
         * Linear scan over values(); -1 returns NONE, and any other unmatched Int returns null.
         */
        fun fromValue(value: Int): TeamCategory? {
            for(enumValue in values()) {
                if(enumValue.value == value) {
                    return enumValue
                }
            }
            return null
        }

        /**
         * Codes run one above the values, e.g. S (2) becomes 3; NONE and any unknown value give 0.
         */
        fun toCode(value: Int): Int {
            return when {
                value == B.value -> 1
                value == J.value -> 2
                value == S.value -> 3
                value == A.value -> 4
                else -> 0
            }
        }
    }
}
