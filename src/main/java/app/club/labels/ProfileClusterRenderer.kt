/*
 * Customizes how a Google Maps cluster manager draws markers: a single MapMarkerItem gets its own
 * icon, title and snippet before its marker is added, and any group of two or more items is drawn
 * as one cluster bubble.
 */
package app.club.labels

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import map.MapMarkerItem

class ProfileClusterRenderer<T: ClusterItem>(context: Context, map: GoogleMap, clusterManager: ClusterManager<T>) :
    DefaultClusterRenderer<T>(context, map, clusterManager){

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // Items that are not MapMarkerItem leave the marker options as they were given.
        if (item is MapMarkerItem) {
            markerOptions.icon(item.icon)
            markerOptions.title(item.getTitle())
            markerOptions.snippet(item.getSnippet())
        }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // A lone item (size 1) keeps its own marker, while even two overlapping items merge into a
        // cluster.
        return cluster.size >=2
    }
}
