/*
 * Tests a Mercator projection onto a square of side 256: the origin lands at the centre, and a
 * point round-trips to within 1e-9.
 */
package geo

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class MercatorProjectionTest {
    @Test
    fun pointRoundTrips() {
        val projection = MercatorProjection(256.0)
        val centre = projection.toPoint(LatLng(0.0, 0.0))
        assertEquals(128.0, centre.x, 1e-9)
        assertEquals(128.0, centre.y, 1e-9)
        // North lies at a smaller y.
        val madrid = projection.toPoint(LatLng(40.4168, -3.7038))
        // A point west of Greenwich also lies left of the centre.
        assertEquals(true, madrid.y < 128.0 && madrid.x < 128.0)
        val back = projection.toLatLng(madrid)
        assertEquals(40.4168, back.latitude, 1e-9)
        assertEquals(-3.7038, back.longitude, 1e-9)
    }
}
