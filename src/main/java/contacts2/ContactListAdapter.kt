package contacts2

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactItem
import app.ui.feed.ContactViewHolder
import events.ListEventType

class ContactListAdapter(
    private val listener: (ListEventType, Any) -> Unit
) : RecyclerView.Adapter<ContactListAdapter.BaseViewHolder>(), Filterable {

    /**
     * Rows currently shown. Each filter pass and each submitItems call replace this list.
     */
    private var contacts = listOf<ContactItem>()
    /**
     * This holds the whole last submitted list. Every filter pass searches it,
     * so a new query never narrows an earlier result.
     */
    private var allContacts = listOf<ContactItem>()
    private val viewType = 1

    fun submitItems(items: List<ContactItem>) {
        contacts = items
        this.allContacts = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as? ContactViewHolder)?.apply {
            // Positions beyond the current rows are left unbound.
            if (contacts.size > position)
                bind(contacts[position], listener)
        }
    }

    /**
     * viewType is ignored. getItemViewType always reports 1, so every row is a ContactViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return ContactViewHolder(viewGroup)
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Returns the full submitted list, not the current filter result.
     */
    fun getAllContacts() = allContacts

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val query = constraint.toString()
                // Built here on the worker thread; the rows shown change only in publishResults.
                val contacts: List<ContactItem>
                if (query.isEmpty()) {
                    // an empty query shows the whole submitted list again
                    contacts = allContacts
                } else {
                    val list = ArrayList<ContactItem>()
                    for (item in allContacts) {
                        // Both sides are lowercased, so matching ignores case: the query "an"
                        // matches "Ann" and "DANA".
                        if (item.contactName.lowercase().contains(query.lowercase())) {
                            list.add(item)
                        }
                    }
                    contacts = list
                }
                val filterResults = FilterResults()
                filterResults.values = contacts
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
                contacts = filterResults?.values as List<ContactItem>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
