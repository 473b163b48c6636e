/*
 * Only the map-item conversion may return null, so callers of fromMarkerData must handle a missing
 * card.
 */
package app.mapper

import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import map.MapMarkerItem

/** Turns a map item or a fetched marker into the card model. */
interface MarkerMapper {
    fun fromMarkerData(marker: MapMarkerItem): ProfileMarkerModel?

    fun fromProfileMarker(marker: ProfileMarker): ProfileMarkerModel
}
