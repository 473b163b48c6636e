/*
 * setItems replaces the private list wholesale and redraws all rows. Every viewType gets a
 * ProfileViewHolder, and binding passes both listeners straight to it.
 */
package app.profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.profile.ProfileViewHolder
import com.elvelin.model.networking.home.ProfileMarkerModel
import events.ListEventType

/** The map's cards of the tapped marker: the card's button and its rating go to the two listeners. */
class ProfileMarkerAdapter(
    private val listener: (ListEventType, ProfileMarkerModel?) -> Unit,
    private val ratingListener: (ProfileMarkerModel) -> Unit
) : RecyclerView.Adapter<ProfileMarkerAdapter.ProfileMarkerViewHolder>() {
    /**
     * Holds copied references, so later changes to the caller's list do not show until setItems
     * runs again.
     */
    private val items = ArrayList<ProfileMarkerModel>()

    abstract class ProfileMarkerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setItems(list: List<ProfileMarkerModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileMarkerViewHolder = ProfileViewHolder(parent)

    /**
     * The cast holds because onCreateViewHolder returns nothing but ProfileViewHolder.
     */
    override fun onBindViewHolder(holder: ProfileMarkerViewHolder, position: Int) =
        (holder as ProfileViewHolder).bind(items[position], listener, ratingListener)

    override fun getItemCount() = items.size
}
