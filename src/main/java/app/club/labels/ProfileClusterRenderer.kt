package app.club.labels

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import map.MapMarkerItem
import map.cluster.a_2
import map.cluster.b_2
import map.cluster.c_2

class ProfileClusterRenderer<T: b_2>(context: Context, map: GoogleMap, clusterManager: c_2<T>) :
    w8.b_2<T>(context, map, clusterManager){

    override fun H(item: T?, markerOptions: MarkerOptions) {
        // Items that are not MapMarkerItem, including null, leave the marker options as they were
        // given.
        if (item is MapMarkerItem) {
            markerOptions.icon(item.icon)
            markerOptions.title(item.getTitle())
            markerOptions.snippet(item.getSnippet())
        }
    }

    override fun N(cluster: a_2<T>): Boolean {
        return cluster.c() >=2
    }
}
