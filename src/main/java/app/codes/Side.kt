/*
 * Finds the side whose number matches, with NONE 0, R 1, L 2 and B 3; any other number gives null.
 */
package app.codes

enum class Side(val value: Int) {
    NONE(0),
    B(3),
    R(1),
    L(2);
    companion object {
        fun fromValue(value: Int) : Side? {
            for(enumValue in values()) {
                if(enumValue.value == value) {
                    return enumValue
                }
            }
            return null
        }
    }
}
