/*
 * Converts between contract status codes that count from 1, with 0 or any unknown code meaning
 * none, and the enum's own values that count from 0, with -1 meaning none.
 */
package app.codes

enum class ContractStatus(val value: Int) {
    NONE(-1),
    AVAILABLE(0),
    FREE_NEGOTIATE(1),
    NO_AVAILABLE(2);

    companion object {

        fun resolve(value: Int): Int = toValue(value)

        fun fromIndex(value: Int): Int = toCode(value)

        /**
         * Example: code 2 gives FREE_NEGOTIATE's value 1, and toCode(1) returns 2 again; code 0 or
         * 7 gives -1.
         */
        fun toValue(value: Int) : Int {
            return when(value) {
                1 -> AVAILABLE.value
                2 -> FREE_NEGOTIATE.value
                3 -> NO_AVAILABLE.value
                else -> NONE.value
            }
        }

        /**
         * Scans values() in order and returns null when no constant has the number, so -1 finds
         * NONE but 5 finds nothing.
         */
        fun fromValue(value: Int) : ContractStatus? {
            for(enumValue in values()) {
                if(enumValue.value == value) {
                    return enumValue
                }
            }
            return null
        }

        fun toCode(value: Int) : Int {
            return when {
                value == AVAILABLE.value -> 1
                value == FREE_NEGOTIATE.value -> 2
                value == NO_AVAILABLE.value -> 3
                else -> 0
            }
        }
    }
}
