/*
 * Builds a header with two toggle buttons, optional title and subtitle texts, an avatar and a
 * verification icon. The init block inflates the layout and wires the click listeners.
 * setFollowCounts and bindContact only update the views that were already inflated, so they rely
 * on that having run. Tapping a button gives it the shared background drawable, clears the other
 * button to transparent and publishes the matching EventType value in buttonSelected.
 */
package app.ui.header2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import app.resources.DrawableRes

import app.databinding.ButtonGridBinding as HeaderContactViewBinding

import app.event.model.EventType

import app.ui.loadRoundImage

import kotlin.jvm.JvmOverloads

class HeaderContactView @JvmOverloads constructor(
    private val following: String? = null,
    private val followers: String? = null,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {


    private lateinit var binding: HeaderContactViewBinding

    /**
     * Starts at EVENT_TYPE_NONE, so observers see no selection until a button is tapped; only the
     * two click listeners change it.
     */
    val buttonSelected = MutableLiveData<Int>().apply { value = EventType.EVENT_TYPE_NONE.value }
    init {
        setupViews(following, followers)
    }

    private fun setupViews(following: String?, followers: String?) {

        binding = HeaderContactViewBinding.inflate(LayoutInflater.from(context), this, true)

        // A null value leaves the text view with the visibility its layout declares, while any
        // non-null value, even an empty one, makes it visible.
        if (following != null) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = following
        }
        if (followers != null) {
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.text = followers
        }
        binding.primaryButton.setOnClickListener {
            binding.primaryButton.background =
                context.getDrawable(DrawableRes.buttonBackground)
            binding.secondaryButton.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                        android.R.color.transparent
                )
            )
            buttonSelected.value = EventType.EVENT_TYPE_FOWOLLING.value
        }
        binding.secondaryButton.setOnClickListener {
            binding.secondaryButton.background =
                context.getDrawable(DrawableRes.buttonBackground)
            binding.primaryButton.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )
            buttonSelected.value = EventType.EVENT_TYPE_FOLLOWERS.value
        }
    }
    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the surrounding layout does not shift
     * when the verification state changes.
     */
    private fun setVerifyVisible(verify: Boolean) {
        if (verify) {
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.iconView.visibility = View.INVISIBLE
        }
    }

    /**
     * Null handling matches setupViews: a null argument leaves the current text and visibility
     * untouched, so this call cannot hide a text view again.
     */
    fun setFollowCounts(following: String?, followers: String?) {
        if (following != null) {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = following
        }
        if (followers != null) {
            binding.subtitleView.visibility = View.VISIBLE
            binding.subtitleView.text = followers
        }
    }

    fun bindContact(photo: String?, verified: Boolean?) {
        binding.avatarView.loadRoundImage(photo)
        // A null verified flag counts as false and hides the icon.
        setVerifyVisible(verified ?: false)
    }

    companion object Factory {
        fun create(
            following: String? = null,
            followers: String? = null,
            context: Context,
        ): HeaderContactView {
            return HeaderContactView(
                following,followers,context
            )
        }
    }

}
