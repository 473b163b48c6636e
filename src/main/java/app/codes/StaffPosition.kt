/*
 * Holds StaffPosition entries valued -1 to 13 and turns a value into a code from 1 to 14 through
 * toCode, with fromIndex returning that same code.
 */
package app.codes

enum class StaffPosition(val value : Int) {
        NONE(-1),
        DD(0),
        ST(1),
        CEB(2),
        PF(3),
        EP(4),
        D(5),
        F(6),
        AS(7),
        M(8),
        P(9),
        S(10),
        A(11),
        U(12),
        ACT(13);

        companion object {
                /**
                 * Codes do not follow value order, e.g. PF (3) becomes 9 and S (10) becomes 6, so
                 * no arithmetic link between value and code can be assumed. NONE and unknown
                 * values give 0.
                 */
                fun toCode(value: Int): Int {
                        // The fourteen values other than NONE map one-to-one onto codes 1 to 14
                        // with none repeated, so the mapping can be inverted; a new entry keeps
                        // that only with a code outside 1 to 14.
                        return when {
                                value == DD.value -> 1
                                value == ST.value -> 2
                                value == CEB.value -> 3
                                value == PF.value -> 9
                                value == EP.value -> 4
                                value == D.value -> 5
                                value == F.value -> 10
                                value == AS.value -> 11
                                value == M.value -> 12
                                value == P.value -> 13
                                value == S.value -> 6
                                value == A.value -> 7
                                value == U.value -> 14
                                value == ACT.value -> 8
                                else -> 0
                        }
                }

                /**
                 * Same result as toCode, e.g. fromIndex(13) gives 8 for ACT.
                 */
                fun fromIndex(value: Int): Int = toCode(value)
        }
}
