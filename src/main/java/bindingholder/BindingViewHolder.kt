/*
 * Holds one inflated title/subtitle row and shows a chat message item by passing it to the binding
 * as its model.
 */
package bindingholder

import app.adapter.ItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chatitems.ChatMessageItem
import app.databinding.TitleSubtitleBinding
import events.ListEventType
import app.resources.LayoutRes

/**
 * The layout is inflated against parent without attaching to it, so parent only supplies layout
 * parameters.
 */
internal class BindingViewHolder(
        parent: ViewGroup,
        private val binding: TitleSubtitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), LayoutRes.title_subtitle, parent, false))
    : ItemAdapter.ItemViewHolder(binding.root) {

    fun bind(item: ChatMessageItem, listener: (ListEventType, Any?) -> Unit) {
        binding.setModel(item)
    }
}
