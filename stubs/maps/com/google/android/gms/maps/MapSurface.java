// Part of the Google Maps stand-in (see GoogleMap): the map's view, which draws each visible
// marker's icon (a drawable resource or a bitmap) at its place on the screen.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Marker;

final class MapSurface extends View {
    final GoogleMap map = new GoogleMap(1080, 1920);

    MapSurface(Context context) {
        super(context);
        map.setOnChange(this::invalidate);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Marker marker : map.getMarkers()) {
            if (!marker.isVisible() || marker.getIcon() == null) continue;
            Point at = map.getProjection().toScreenLocation(marker.getPosition());
            Object icon = ObjectWrapper.unwrap(marker.getIcon().zza());
            if (icon instanceof Bitmap) {
                canvas.drawBitmap((Bitmap) icon, at.x - ((Bitmap) icon).getWidth() / 2f, at.y - ((Bitmap) icon).getHeight(), null);
            } else if (icon instanceof Integer) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), (Integer) icon);
                if (drawable == null) continue;
                int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
                drawable.setBounds(at.x - w / 2, at.y - h, at.x + w / 2, at.y);
                drawable.draw(canvas);
            }
        }
    }
}
