package map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.elvelin.model.networking.home.ProfileMarkerUser
import map.cluster.ClusterItem

/**
 * distance is the only mutable field and may be null. title and snippet default to empty strings.
 */
class MapMarkerItem(

    var distance : Double?,
    val profile: ProfileMarkerUser,
    override val position: LatLng,
    val icon: BitmapDescriptor,
    override val title: String = "",
    override val snippet: String = ""
) : ClusterItem
