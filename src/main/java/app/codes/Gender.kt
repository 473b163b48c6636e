/*
 * Translates gender codes, where 1 is BOTH, 2 MALE and 3 FEMALE, into the enum values and back;
 * unknown codes become -1 and unknown values become code 0.
 */
package app.codes

enum class Gender(val value : Int) {
    NONE(-1),
    MALE(0),
    FEMALE(1),
    BOTH(2);

    companion object {

        fun resolve(code: Int): Int = fromCode(code)

        /**
         * Example: code 2 yields 0, and toCode(0) returns 2.
         */
        fun fromCode(code: Int) : Int {
            return when(code) {
                1 -> Gender.BOTH.value
                2 -> Gender.MALE.value
                3 -> Gender.FEMALE.value
                else -> Gender.NONE.value
            }
        }

        fun toCode(value: Int): Int {
            return when {
                value == MALE.value -> 2
                value == FEMALE.value -> 3
                value == BOTH.value -> 1
                else -> 0
            }
        }
    }
}
