/*
 * Declares the one callback through which changed filters reach whoever implements it.
 */
package filter

/** Takes the filters that the filter panel's OK sends, as JSON (and the object they came from). */
interface FilterSender {
    fun onFiltersChanged(source: Any?, filters: String)
}
