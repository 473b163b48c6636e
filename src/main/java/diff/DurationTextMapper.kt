/*
 * Formats a seconds count for display: 125 gives 2:05, and 3600 gives 60:00 because minutes are
 * never turned into hours.
 */
package diff

/** The intro video's length as its thumbnail shows it: whole seconds as m:ss. */
object DurationTextMapper {
    fun getText(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)
}
