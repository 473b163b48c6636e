/*
 * Builds a vertical filter block in code: an icon, a title and two numeric fields. Each field
 * feeds its own LiveData with the parsed year. Callers observe fromDate and toDate, or reach the
 * fields through fromInput and toInput, and create is a plain factory for the constructor.
 */
package switchpanel

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The filter panel's birth-year range: a header and a "from" and a "to" year, each open when empty. */
class DateFilterComponent(icon: Drawable?, title: String, fromLabel: String, toLabel: String, context: Context) : LinearLayout(context) {
    private val from = MutableLiveData<Int?>()
    private val to = MutableLiveData<Int?>()
    val fromDate: LiveData<Int?> get() = from
    val toDate: LiveData<Int?> get() = to
    val fromInput = year(fromLabel, from)
    val toInput = year(toLabel, to)

    init {
        orientation = VERTICAL
        addView(ImageView(context).apply { setImageDrawable(icon) }, 0)
        addView(TextView(context).apply { text = title }, 1)
    }

    private fun year(label: String, value: MutableLiveData<Int?>) = EditText(context).apply {
        hint = label
        inputType = InputType.TYPE_CLASS_NUMBER
        // Text that does not parse gives null: "1990" gives 1990, while an empty field, or more
        // digits than an Int holds, gives null.
        doAfterTextChanged { value.value = it?.toString()?.toIntOrNull() }
        this@DateFilterComponent.addView(this)
    }

    companion object {
        fun create(icon: Drawable?, title: String, fromLabel: String, toLabel: String, context: Context) =
            DateFilterComponent(icon, title, fromLabel, toLabel, context)
    }
}
