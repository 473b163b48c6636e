/*
 * Wraps a profile as a clustering item: the ClusterItem getters expose the constructor's position,
 * title and snippet, while distance (mutable), profile and icon travel alongside for callers.
 */
package map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.elvelin.model.networking.home.ProfileMarkerUser
import map.cluster.ClusterItem

class MapMarkerItem(

    var distance : Double?,
    val profile: ProfileMarkerUser,
    private val position: LatLng,
    val icon: BitmapDescriptor,
    private val title: String = "",
    private val snippet: String = ""
) : ClusterItem {
    override fun getPosition() = position

    override fun getTitle() = title

    override fun getSnippet() = snippet
}
