/*
 * Binds an item view model to an inflated card row and loads its profile image cropped to a
 * circle. It also wires clicks: tapping the card reports an action event with the item to the
 * listener, and tapping the image opens a full image screen.
 */
package profileholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.elvelin.home.menu.image.ImageActivity
import app.databinding.ItemCardBinding
import events.ListEventType
import items.ItemViewModel
import app.resources.LayoutRes
import app.viewed.adapter.ViewedItemsAdapter
import di.BASE_URL

internal class ProfileViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemCardBinding = DataBindingUtil.inflate(
                LayoutInflater.from(
                    parent.context
                ), LayoutRes.item_card, parent, false))
    : ViewedItemsAdapter.ItemViewHolder(binding.root) {

    fun bind(item: ItemViewModel, listener: (ListEventType, Any?) -> Unit) {
        binding.setViewModel(item)

        // With no image name, the image view is cleared, so a holder bound again does not keep
        // showing the previous item's picture.
        item.imageName?.let {
            Glide.with(itemView.context)
                    .load("$BASE_URL/blob/profiles/" + it)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(binding.iconImage)
        } ?: Glide.with(itemView.context).clear(binding.iconImage)

        binding.container.setOnClickListener {
            listener.invoke(ListEventType.EVENT_TYPE_ACTION, item)
        }

        // With no image name, the image click listener is removed, so a rebound holder cannot open
        // the previous item's image.
        item.imageName?.let { imageName ->
            binding.iconImage.setOnClickListener {
                parent.context.startActivity(
                        ImageActivity.createIntent(
                                parent.context,
                                imageName,
                                item.title
                        )
                )
            }
        } ?: binding.iconImage.setOnClickListener(null)
    }
}
