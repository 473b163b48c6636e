package unnamed

/** The birth years a marker search accepts, from and to; either end may stay open (null). */
data class AgeRange(val from: Int?, val to: Int?)
