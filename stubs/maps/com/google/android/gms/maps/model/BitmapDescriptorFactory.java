// Stands in for Google Maps' bitmap descriptor factory (play-services-maps), whose real one needs
// the maps renderer: a descriptor wraps the drawable resource id or the bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() { }

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(ObjectWrapper.wrap(resourceId)); }

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(ObjectWrapper.wrap(image)); }
}
