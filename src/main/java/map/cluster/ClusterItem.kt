package map.cluster

/** A map item that android-maps-utils' ClusterManager can group. */
interface ClusterItem : com.google.maps.android.clustering.ClusterItem
