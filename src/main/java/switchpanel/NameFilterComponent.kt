/*
 * Vertical filter block built in code: an icon, a title and one text field whose text is published
 * through name. create is a plain factory for the constructor.
 */
package switchpanel

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The filter panel's name search: a header and a text field whose text it hands on (blank is none). */
class NameFilterComponent(icon: Drawable?, title: String, context: Context) : LinearLayout(context) {
    private val nameText = MutableLiveData<String?>()
    val name: LiveData<String?> get() = nameText
    /**
     * Public so the owner can set or clear the text; each change reaches name through the listener
     * below.
     */
    val input = EditText(context)

    init {
        orientation = VERTICAL
        addView(ImageView(context).apply { setImageDrawable(icon) })
        addView(TextView(context).apply { text = title })
        addView(input)
        // Blank text becomes null: "  " gives null, while " ab " passes through untrimmed.
        input.doAfterTextChanged { nameText.value = it?.toString()?.takeIf { text -> text.isNotBlank() } }
    }

    companion object {
        fun create(icon: Drawable?, title: String, context: Context) = NameFilterComponent(icon, title, context)
    }
}
