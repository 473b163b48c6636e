/*
 * Converts a player role value into a code one greater than it, so P's 0 becomes 1 and D's 12
 * becomes 13. NONE's -1, and any value outside 0 to 12, gives 0.
 */
package app.codes

enum class PlayerRole(val value : Int) {
        NONE(-1),
        P(0),
        LD(1),
        LI(2),
        CD(3),
        CI(4),
        MO(5),
        MD(6),
        I(7),
        MP(8),
        EI(9),
        ED(10),
        DC(11),
        D(12);

        companion object {
                /**
                 * Each value is distinct, so at most one branch matches; for example, MO's 5
                 * returns 6.
                 */
                fun toCode(value: Int): Int {
                        return when {
                                value == P.value -> 1
                                value == LD.value -> 2
                                value == LI.value -> 3
                                value == CD.value -> 4
                                value == CI.value -> 5
                                value == MO.value -> 6
                                value == MD.value -> 7
                                value == I.value -> 8
                                value == MP.value -> 9
                                value == EI.value -> 10
                                value == ED.value -> 11
                                value == DC.value -> 12
                                value == D.value -> 13
                                else -> 0
                        }
                }

                /**
                 * Despite the name, the argument is a role value, not an ordinal: NONE comes
                 * first, so P's ordinal is 1 while its value is 0.
                 */
                fun fromIndex(value: Int): Int = toCode(value)
        }
}
