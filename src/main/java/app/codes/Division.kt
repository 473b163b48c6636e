/*
 * Lists the Division entries with fixed integer values and converts a raw Int value into a numeric
 * code. toCode takes an Int rather than an entry, so callers pass entry.value, and fromIndex
 * returns the same Int code. The codes never fall between 15 and 19 or between 25 and 29, and
 * every entry except NONE gets its own code.
 */
package app.codes

/**
 * Values 0 to 18 follow declaration order; toCode matches on value, not ordinal.
 */
enum class Division(val value : Int) {
        NONE(-1),
        PB(0),
        B(1),
        A(2),
        I(3),
        C(4),
        DH(5),
        N(6),
        PA(7),
        SA(8),
        TA(9),
        P(10),
        S(11),
        SB(12),
        T(13),
        PDA(14),
        SDA(15),
        TDA(16),
        CDA(17),
        QDA(18);

        companion object {
                /**
                 * Codes fall in three bands: PB to C ascend 10 to 14, DH to TA descend 24 to 20,
                 * and P to QDA descend 38 to 30. For example SA (8) becomes 21. NONE and unknown
                 * values give 0.
                 */
                fun toCode(value: Int): Int {
                        // Branches compare against each entry's value in order and the first equal
                        // one wins, so changing a constructor value moves its code with it; two
                        // entries sharing a value would make the later branch unreachable.
                        return when {
                                value == PB.value -> 10
                                value == B.value -> 11
                                value == A.value -> 12
                                value == I.value -> 13
                                value == C.value -> 14
                                value == DH.value -> 24
                                value == N.value -> 23
                                value == PA.value -> 22
                                value == SA.value -> 21
                                value == TA.value -> 20
                                value == P.value -> 38
                                value == S.value -> 37
                                value == SB.value -> 36
                                value == T.value -> 35
                                value == PDA.value -> 34
                                value == SDA.value -> 33
                                value == TDA.value -> 32
                                value == CDA.value -> 31
                                value == QDA.value -> 30
                                else -> 0
                        }
                }

                /**
                 * Despite its name it returns the code Int, not a Division; fromIndex(0) gives 10.
                 */
                fun fromIndex(value: Int): Int = toCode(value)
        }
}
