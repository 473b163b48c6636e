/*
 * Maps member role codes, where 1 is CLUB, 2 AGENT, 3 STAFF, 4 PLAYER and 5 COACH, to role numbers
 * and back. fromCode and toCode use each constant's ordinal, while fromValue matches the value
 * field. The two agree only because each constant's value equals its position in the declaration.
 */
package app.codes

enum class MemberRole(val value: Int) {
        CLUB(0),
        PLAYER(1),
        COACH(2),
        STAFF(3),
        AGENT(4);

        companion object {
                /**
                 * Any other code, including 0, returns 0, the same as CLUB, so toCode then gives 1
                 * rather than the code passed in.
                 */
                fun fromCode(code: Int): Int {
                        return when(code) {
                                1 -> CLUB.ordinal
                                2 -> AGENT.ordinal
                                3 -> STAFF.ordinal
                                4 -> PLAYER.ordinal
                                5 -> COACH.ordinal
                                else -> 0
                        }
                }

                fun fromValue(value: Int) : MemberRole? {
                        for(enumValue in values()) {
                                if(enumValue.value == value) {
                                        return enumValue
                                }
                        }
                        return null
                }

                fun toCode(value: Int): Int {
                        return when {
                                value == CLUB.ordinal -> 1
                                value == PLAYER.ordinal -> 4
                                value == COACH.ordinal -> 5
                                value == STAFF.ordinal -> 3
                                value == AGENT.ordinal -> 2
                                else -> 0
                        }
                }

                fun codeOf(value: Int): Int = toCode(value)
        }
}
