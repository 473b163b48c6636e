/*
 * Shows a dialog with the app theme, inflated from LayoutRes.dialogDismiss. Setting isCancelable
 * to false leaves the close button as the only way this code dismisses it.
 */
package app.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import com.elvelin.elvelin.R

class DismissDialogFragment : DialogFragment() {
    override fun getTheme(): Int { return R.style.AppTheme }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        return inflater.inflate(LayoutRes.dialogDismiss, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached here because requireView throws until onCreateView has returned
        // a view.
        requireView().findViewById<ImageButton>(ViewIds.buttonClose).setOnClickListener { dismiss() }
    }
}
