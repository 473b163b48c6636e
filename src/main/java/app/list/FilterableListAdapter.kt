/*
 * Shows message items in a RecyclerView and narrows them by a name search. submitItems stores the
 * full list in both items and filteredItems; the filter searches filteredItems and publishes its
 * matches into items, which drives getItemCount and binding. Every position gets the same view
 * type and a MessageViewHolder, which receives the listener for reporting events.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import events.ListEventType
import app.model.message.MessageItemModel
import java.util.Locale
import ui.chat.MessageViewHolder

class FilterableListAdapter(
    private val listener: (eventType: ListEventType, data: Any) -> Unit
) : RecyclerView.Adapter<FilterableListAdapter.BaseViewHolder>(), Filterable {

    private var items: List<MessageItemModel> = emptyList()
    /**
     * Keeps the last submitted list, so each query filters the whole list rather than the previous
     * result.
     */
    var filteredItems: List<MessageItemModel> = emptyList()
        private set
    private val viewType = 1

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is MessageViewHolder -> if (items.size > position) holder.bind(items[position], listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            else -> MessageViewHolder(parent)
        }
    }

    fun submitItems(items: List<MessageItemModel>) {
        this.items = items
        this.filteredItems = items
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                val items =
                    if (charString.isEmpty()) {
                        filteredItems
                    } else {
                        val filtered = ArrayList<MessageItemModel>()

                        for (item in filteredItems) {
                            // Case-insensitive substring match on name using Locale.ROOT; for
                            // example, the query "AN" matches "Anna" and "Dan".
                            if (item.name.lowercase(Locale.ROOT).contains(charString.lowercase(Locale.ROOT))) {
                                filtered.add(item)
                            }
                        }

                        filtered
                    }

                val filterResults = FilterResults()
                filterResults.values = items
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Replaces only the displayed list; filteredItems stays unchanged for later
                // queries.
                items = filterResults?.values as List<MessageItemModel>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }
}
