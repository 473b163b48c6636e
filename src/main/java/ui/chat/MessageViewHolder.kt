/*
 * Binds a message item to its card by loading the sender photo as a circular avatar or a default
 * drawable, choosing fonts by whether the message is new, and wiring clicks. Because holders are
 * recycled, each branch undoes what the other set. Taps on the content area reach the adapter's
 * listener as an action event carrying the item.
 */
package ui.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileMessageBinding as CardBinding
import app.list.FilterableListAdapter
import app.model.message.MessageItemModel
import app.resources.DrawableRes
import app.resources.LayoutRes
import app.resources.FontRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elvelin.home.menu.image.ImageActivity
import events.ListEventType
import fonts.FontResources
import di.BASE_URL

/**
 * By default the card layout is inflated into parent without attaching, since RecyclerView
 * attaches the view itself.
 */
class MessageViewHolder(private val parent: ViewGroup,
                        private val binding: CardBinding =
                            DataBindingUtil.inflate(
                                LayoutInflater.from(parent.context),
                                LayoutRes.card,
                                parent,
                                false
                            )) :
    FilterableListAdapter.BaseViewHolder(binding.root) {

    fun bind(item: MessageItemModel, listener: (ListEventType, Any) -> Unit) {
        binding.setViewModel(item)
        item.photo?.let {
            Glide.with(itemView.context).load("$BASE_URL/media-blob/profiles/$it")
                .apply(RequestOptions.circleCropTransform())
                .into(binding.statusIcon)

        } ?: run {
            // Clearing cancels a pending load from an earlier binding so it cannot overwrite the
            // default avatar.
            Glide.with(itemView.context).clear(binding.statusIcon)
            binding.statusIcon.setImageResource(DrawableRes.avatar)
        }
        val highlightTypeface = FontResources.getFont(itemView.context, FontRes.highlightFont)
        val nameTypeface = FontResources.getFont(itemView.context, FontRes.nameFont)
        val contentTypeface =
            FontResources.getFont(itemView.context, FontRes.contentFont)
        // New messages use the highlight font for both name and content
        if(item.isNew){
            binding.nameText.typeface=highlightTypeface
            binding.messageText.typeface=highlightTypeface
        }else{

            binding.nameText.typeface=nameTypeface
            binding.messageText.typeface=contentTypeface
        }
        // Tapping the avatar opens the full image with the photo path and sender name; with no
        // photo, any earlier listener is removed.
        item.photo?.let { path ->
            binding.statusIcon.setOnClickListener {
                val intent = ImageActivity.createIntent(parent.context, path, item.name)
                parent.context.startActivity(intent)
            }
        } ?: binding.statusIcon.setOnClickListener(null)
        binding.contentLayout.setOnClickListener {
            listener(ListEventType.EVENT_TYPE_ACTION, item)
        }
    }
}
