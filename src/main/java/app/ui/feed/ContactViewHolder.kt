/*
 * Binds one contact row: it sets the data-binding model, loads the photo as a round image and
 * wires three taps. The second button sends EVENT_TYPE_ACTION with the item, the first button
 * sends follow or unfollow, and the photo opens ImageActivity. Every event goes through the
 * listener lambda passed to bind, so the holder keeps no listener of its own between binds.
 */
package app.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.contact.ContactItem
import app.databinding.ActionButtonsBinding
import app.resources.LayoutRes
import app.ui.loadRoundImage
import com.elvelin.home.menu.image.ImageActivity
import contacts2.ContactListAdapter
import events.ListEventType

/**
 * The default binding passes false for attachToRoot, leaving the adapter to attach the view to the
 * parent.
 */
class ContactViewHolder(private val parent: ViewGroup,
                         private val binding: ActionButtonsBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                                 LayoutRes.contact_view,
                                 parent,
                                 false)
) : ContactListAdapter.BaseViewHolder(binding.root) {

    /**
     * Each call replaces all three click listeners, so calling bind again on a recycled holder
     * drops the previous item's actions.
     */
    fun bind(item: ContactItem, listener: (ListEventType, Any) -> Unit) {
        binding.model = item
        binding.icon.loadRoundImage(item.photo)
        // This listener captures item rather than binding.model, so it always sends the item of
        // the bind that set it.
        binding.secondButton.setOnClickListener { listener(ListEventType.EVENT_TYPE_ACTION, item) }
        // Sends follow or unfollow for the currently bound model, depending on its follow state.
        binding.firstButton.setOnClickListener {
            // This reads binding.model at click time, not the captured item, so a recycled holder
            // acts on whatever it is bound to now.
            binding.model?.let { item ->
                val isFollow = item.isFollow
                // A null follow state sends no event.
                if (isFollow != null) {
                    // For example, a bound model with isFollow true sends
                    // EVENT_TYPE_ACTION_UNFOLLOW, and one with false sends
                    // EVENT_TYPE_ACTION_FOLLOW.
                    listener(if (isFollow)
                        ListEventType.EVENT_TYPE_ACTION_UNFOLLOW
                    else
                        ListEventType.EVENT_TYPE_ACTION_FOLLOW, item)
                }
            }
        }
        // Tapping the image opens ImageActivity with this photo and contact name.
        item.photo?.let { photo ->
            binding.icon.setOnClickListener {
                // The photo and contact name are the ones captured when bind ran, and parent's
                // context is used to start the activity.
                val intent = ImageActivity.createIntent(parent.context, photo, item.contactName)
                parent.context.startActivity(intent)
            }
        } ?: binding.icon.setOnClickListener(null)
    }
}
