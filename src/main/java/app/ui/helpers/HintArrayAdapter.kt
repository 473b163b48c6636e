/*
 * Hides the last item from the count, so the spinner's list shows size - 1 entries.
 */
package app.ui.helpers

import android.content.Context
import android.widget.ArrayAdapter

/**
 * A spinner adapter whose last item is the hint: it shows while selected (setSelection(size - 1))
 * and is left out of the drop-down list.
 */
class HintArrayAdapter<T>(context: Context, items: List<T>, resource: Int) : ArrayAdapter<T>(context, resource, items) {
    /**
     * An empty list reports 0 rather than -1.
     */
    override fun getCount(): Int = if (super.getCount() > 0) super.getCount() - 1 else 0
}
