package util

import java.util.Locale

internal fun Double.roundTo(decimals: Int = 1): Double{
    return String.format(Locale.ENGLISH,"%.${decimals}f", this).toDouble()
}
