/*
 * Declared as a fun interface, so a Kotlin lambda can implement it.
 */
package photoview

/** Told each time a PhotoView's scale changes, with the factor applied and its focus point. */
fun interface PhotoScaleListener {
    fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float)
}
