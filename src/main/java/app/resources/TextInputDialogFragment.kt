/*
 * Collects free text in a non-cancelable dialog and hands it, when the confirm button is pressed,
 * to the listener given through setListener. A TextWatcher keeps typedText updated while the input
 * stays within ten lines. Cancel dismisses without calling the listener.
 */
package app.resources

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.elvelin.elvelin.R

class TextInputDialogFragment : DialogFragment() {
    /**
     * Set by setListener and cleared after one confirm, so it runs at most once per registration.
     */
    private var onConfirm: ((String?) -> Unit)? = null
    /**
     * Holds the last text the watcher accepted. It stays null if nothing was typed, and null is
     * then what the listener receives.
     */
    private var typedText: String? = null

    override fun getTheme(): Int {
        return R.style.AppTheme
    }

    fun setListener(listener: (String?) -> Unit) {
        onConfirm = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        return inflater.inflate(LayoutRes.dialogTextInput, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(ViewIds.buttonCancel).setOnClickListener { dismiss() }
        // The listener is cleared before dismiss, so a second tap during dismissal does not
        // deliver the text again.
        requireView().findViewById<Button>(ViewIds.buttonConfirm).setOnClickListener { onConfirm?.invoke(typedText); onConfirm =null; dismiss() }

        requireView().findViewById<EditText>(ViewIds.editextViewBlock).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable) {
                val input = requireView().findViewById<EditText>(ViewIds.editextViewBlock)
                // Past ten lines the text is not kept and a warning is shown
                if(input.lineCount > 10){
                    Toast.makeText(context, getString(StringResourceIds.lineLimitReached), Toast.LENGTH_SHORT).show()
                }
                else this@TextInputDialogFragment.typedText = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

}
