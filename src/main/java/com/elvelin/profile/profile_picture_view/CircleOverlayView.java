/*
 * A LinearLayout that draws its children and then covers them with a dimmed layer from which a
 * transparent centre circle is cut. The overlay bitmap is cached between draws, cleared on every
 * layout pass, and rebuilt lazily in dispatchDraw, so it always matches the current size.
 */
package com.elvelin.profile.profile_picture_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class CircleOverlayView extends LinearLayout {

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Bitmap overlayBitmap;

    protected void createOverlay() {
        // Sized to the whole view; createBitmap throws if the width or height is 0.
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), android.R.color.black));
        // Alpha 99 out of 255 is about 39% opacity.
        paint.setAlpha(99);

        canvas.drawRect(outerRectangle, paint);

        // SRC_OUT cuts a transparent circle out of the dimmed layer
        paint.setColor(0);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The radius is width/5 in integer division, so a 1000-wide view gets radius 200 at its
        // centre.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 5, paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the overlay lands on top of them.
        super.dispatchDraw(canvas);
        if (overlayBitmap == null) {
            createOverlay();
        }
        canvas.drawBitmap(overlayBitmap, 0, 0, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cleared on every layout, changed or not, so the next dispatchDraw rebuilds it at the new
        // size.
        overlayBitmap = null;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

}
