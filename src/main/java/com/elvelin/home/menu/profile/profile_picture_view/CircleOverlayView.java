/*
 * Covers this layout's children with a cached overlay bitmap. dispatchDraw draws the children
 * first, then builds the bitmap on first use and paints it on top. onLayout discards the bitmap,
 * so the next draw rebuilds it at the new size.
 */
package com.elvelin.home.menu.profile.profile_picture_view;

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
   private Bitmap overlayBitmap;

   public CircleOverlayView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   // Capa oscura semitransparente con un hueco circular en el centro
   protected void createOverlay() {
      // Needs a laid-out view, because Bitmap.createBitmap rejects a width or height of 0.
      overlayBitmap
              = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(this.overlayBitmap);
      RectF rect = new RectF(
              0, 0, this.getWidth(), this.getHeight());
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.black));
      // Alpha 99 of 255 leaves the black at about 39 percent opacity.
      paint.setAlpha(99);
      canvas.drawRect(rect, paint);
      paint.setColor(0);
      // Inside the circle SRC_OUT gives source alpha times one minus destination alpha. The source
      // color 0 has alpha 0, so the dark layer is cleared there.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
      // The radius is width / 5: a view 1000 pixels wide gets radius 200 and a 400-pixel circle,
      // the same square that captureCenterSquare cuts with divisor 5.
      canvas.drawCircle(
              this.getWidth() / 2, this.getHeight() / 2, this.getWidth() / 5, paint);
   }

   protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      if (this.overlayBitmap == null) {
         this.createOverlay();
      }

      canvas.drawBitmap(this.overlayBitmap, 0.0F, 0.0F, null);
   }

   public boolean isInEditMode() {
      return true;
   }

   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      this.overlayBitmap = null;
   }
}
