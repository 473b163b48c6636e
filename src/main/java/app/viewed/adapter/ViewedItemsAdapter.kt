/*
 * A RecyclerView adapter that shows item models in ProfileViewHolder rows and filters them by
 * title. submitList replaces both the full list and the shown list. The filter builds a narrowed
 * list from the full one in performFiltering, which Android runs on a worker thread, and
 * publishResults swaps it into the shown list. Row events go to the listener passed to the
 * constructor.
 */
package app.viewed.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import events.ListEventType
import items.ItemViewModel as ViewedItemModel
import profileholder.ProfileViewHolder
import java.util.ArrayList

class ViewedItemsAdapter(
    private val listener: (ListEventType, Any?) -> Unit
) : RecyclerView.Adapter<ViewedItemsAdapter.ItemViewHolder>(), Filterable {

    companion object {
        /**
         * Every position reports this one view type, so onCreateViewHolder ignores its viewType
         * argument.
         */
        private const val viewType = 1
    }


    private var items: List<ViewedItemModel> = emptyList()
    /**
     * The full submitted list is kept as the source for filtering, while items holds what is
     * shown.
     */
    private var allItems: List<ViewedItemModel> = emptyList()

    fun submitList(items: List<ViewedItemModel>) {
        this.items = items
        this.allItems = items
        notifyDataSetChanged()
    }

    fun getAllItems() = allItems

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults? {
            val query = constraint.toString()

            // An empty query restores the full list passed to submitList.
            val list =
                when {
                    query.isEmpty() -> allItems
                    else -> {
                        val filtered = ArrayList<ViewedItemModel>()
                        // A non-empty query searches the full submitted list, so a shorter query
                        // finds again what a longer one left out.
                        allItems
                            .forEach {
                                // This is a case-insensitive substring match: the query "ab" keeps
                                // a title "Tab Bar", since "tab bar" contains "ab".
                                if (it.title.lowercase().contains(query.lowercase()))
                                    filtered.add(it)
                            }
                        filtered

                    }
                }


            // The shown items change only in publishResults, on the main thread.
            return FilterResults().apply {
                values = list
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            @Suppress("UNCHECKED_CAST")
            items = results?.values as List<ViewedItemModel>

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is ProfileViewHolder -> {
                // A position at or past items.size leaves the holder unbound, so it keeps whatever
                // it last showed.
                if (items.size > position)
                    holder.bind(items[position], listener = listener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Every row uses ProfileViewHolder, which must extend ItemViewHolder for this return type
        // to compile.
        return ProfileViewHolder(parent)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return viewType
    }


    /**
     * Common base type for the adapter's rows; onBindViewHolder binds only the ProfileViewHolder
     * subtype.
     */
    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
