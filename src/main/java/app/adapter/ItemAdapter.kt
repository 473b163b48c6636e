/*
 * Feeds a RecyclerView from an in-memory list of ChatMessageItem. Every row is a BindingViewHolder
 * under one fixed view type, and each bind receives the constructor's listener so that rows can
 * report ListEventType events back.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindingholder.BindingViewHolder
import chatitems.ChatMessageItem
import events.ListEventType

class ItemAdapter(
    private val listener: (ListEventType, Any?) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    private var items = mutableListOf<ChatMessageItem>()

    private val viewType = 1

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Holders of another type, and positions past the list end, are left unbound.
        if (holder is BindingViewHolder && items.size > position) {
            holder.bind(items[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return BindingViewHolder(parent) // no hay ninguna vista mas aqui.... usar solo para esta vista
    }

    fun addItem(item: ChatMessageItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun setItems(items: List<ChatMessageItem>) {
        // The list is copied, so later changes to the caller's list don't reach the adapter;
        // notifyDataSetChanged then redraws all rows.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
