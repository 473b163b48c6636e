/*
 * Shows a non-cancelable message dialog whose title, optional message and one or two button labels
 * travel in the fragment arguments. newInstance fills the Bundle, onCreateView inflates the
 * binding, and bindViews copies each value onto its view. The message or right button is hidden
 * when its key was never stored. A caller registers setOnConfirm to run code when the left button
 * is pressed.
 */
package app.resources

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.databinding.ButtonPairBinding as DialogTextLayoutBinding
import com.elvelin.elvelin.R

/**
 * Built through newInstance, so every value arrives through arguments; the public constructor
 * lets the fragment manager recreate it.
 */
class MessageDialogFragment : DialogFragment(){

    companion object Factory{
        fun newInstance(title: String, message: String? = null, buttonLeft: String, buttonRight: String? = null) : MessageDialogFragment{
            val inputBundle = Bundle()
            inputBundle.putString("titleKey", title)

            // Absent optional values are left out of the bundle rather than stored as null, so
            // bindTextOrHide can tell them apart by whether the key is present.
            message?.let { inputBundle.putString("messageKey", it) }

            inputBundle.putString("buttonLeftKey", buttonLeft)
            buttonRight?.let { inputBundle.putString("buttonRightKey", it) }

            val fragment = MessageDialogFragment()
            fragment.arguments = inputBundle
            return fragment
        }
    }

    /**
     * The callback is a plain field and is not kept in the arguments. A fragment recreated by the
     * fragment manager has none until setOnConfirm is called again.
     */
    private var onConfirm: (()-> Unit)? = null

    private lateinit var binding: DialogTextLayoutBinding

    override fun getTheme(): Int { return R.style.AppTheme }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        binding = DialogTextLayoutBinding.inflate(inflater, container, false)

        bindViews(binding)
        return binding.root
    }

    private fun bindViews(binding: DialogTextLayoutBinding){
        binding.titleView.text = arguments?.getString("titleKey")
        bindTextOrHide("messageKey", binding.messageView)

        binding.positiveButton.text = arguments?.getString("buttonLeftKey")
        bindTextOrHide("buttonRightKey", binding.negativeButton)

        // Only the left (positive) button runs the callback; the right one just dismisses.
        binding.positiveButton.setOnClickListener { onConfirm?.invoke(); dismiss() }
        binding.negativeButton.setOnClickListener { this@MessageDialogFragment.dismiss() }
    }

    private fun bindTextOrHide(key: String, view: TextView){
        // With no arguments or a missing key, the view is hidden; otherwise its text is set. For
        // example, newInstance("Title", buttonLeft = "OK") stores no buttonRightKey, so the
        // negative button is GONE.
        if(arguments == null || ! arguments!!.containsKey(key)) view.visibility = View.GONE
        else view.text = arguments?.getString(key)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setOnConfirm(listener: ()-> Unit) { onConfirm = listener }
}
