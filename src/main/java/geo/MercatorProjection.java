/*
 * Converts between latitude/longitude and x/y on a square world worldSize wide, with longitude
 * linear in x and latitude through the Mercator log formula; toLatLng inverts toPoint.
 */
package geo;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.projection.Point;

/**
 * Implements Mercator (cylindrical map) projection.
 */
public class MercatorProjection {
    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public LatLng toLatLng(com.google.maps.android.geometry.Point p) {
        double lng = (p.x / worldSize - 0.5) * 360.0;
        double lat = 90.0 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - p.y / worldSize) * 2.0 * Math.PI)) * 2.0);
        return new LatLng(lat, lng);
    }

    public Point toPoint(LatLng latLng) {
        // With worldSize 256, longitude 0 gives x 128 and 180 gives 256; latitude 0 gives sinLat
        // 0, so y is 128.
        double x = worldSize * (0.5 + latLng.longitude / 360.0);
        double sinLat = Math.sin(Math.toRadians(latLng.latitude));
        double y = worldSize * (Math.log((sinLat + 1.0) / (1.0 - sinLat)) * 0.5 / -(2.0 * Math.PI) + 0.5);
        return new Point(x, y);
    }

    final double worldSize;
}
