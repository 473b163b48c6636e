/*
 * Image helpers that sample-decode a picture from a content Uri, undo EXIF rotation after capping
 * width at 480 pixels, cut the centred square out of a drawn view, and encode a bitmap as Base64
 * JPEG text. Each method is static and independent, except that rotateByExif calls scaleToMaxWidth
 * before rotating.
 */
package com.elvelin.home.menu.profile.profile_picture_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PictureUtils {
   public static String encodeToBase64(Bitmap bitmap) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      // JPEG at quality 90 drops alpha. Base64.DEFAULT breaks the output into
      // lines.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
      byte[] bytes = stream.toByteArray();
      return Base64.encodeToString(bytes, Base64.DEFAULT);
   }

   // Recorta el cuadrado central de la vista, de lado 2 * ancho / divisor
   public static Bitmap captureCenterSquare(View view, int divisor) {
      Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
      // Worked example: a 1000 x 1500 view with divisor 5 gives width/divisor 200, so left 300,
      // top 550, right 700 and bottom 950. Both axes take their half side from the width, so the
      // cut stays square.
      float left = (float)(view.getWidth() / 2 - view.getWidth() / divisor);
      float top = (float)(view.getHeight() / 2 - view.getWidth() / divisor);
      float right = (float)(view.getWidth() / 2 + view.getWidth() / divisor);
      float bottom = (float)(view.getHeight() / 2 + view.getWidth() / divisor);
      Path path = new Path();
      path.addRect(new RectF(left, top, right, bottom), Path.Direction.CW);
      Canvas canvas = new Canvas(bitmap);
      canvas.clipPath(path);
      view.draw(canvas);
      // divisor is reused as the side length; for the example, (int)(1000 / 5f) * 2 = 400,
      // matching right minus left.
      divisor = (int)((float)view.getWidth() / (float)divisor) * 2;
      return Bitmap.createBitmap(bitmap, (int)left, (int)top, divisor, divisor);
   }

   public static Bitmap loadSampledBitmap(Context context, Uri uri) throws IOException {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A sample size of 2 halves each dimension, so a 4000 x 3000 image decodes to 2000 x 1500.
      options.inSampleSize = 2;
      try (java.io.InputStream input = context.getContentResolver().openInputStream(uri)) {
         // The try block closes the stream after decoding; BitmapFactory returns null when the
         // data can't be decoded.
         return BitmapFactory.decodeStream(input, null, options);
      }
   }

   public static Bitmap rotateByExif(Context context, File file, Bitmap bitmap) throws IOException {
      Matrix matrix = new Matrix();
      ExifInterface exif = new ExifInterface(file.getAbsolutePath());
      int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      float degrees;
      // A missing tag defaults to normal, and flipped or transposed orientations also end at 0
      // degrees.
      if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
         if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
            if (orientation != ExifInterface.ORIENTATION_ROTATE_270) {
               degrees = 0.0F;
            } else {
               degrees = 270.0F;
            }
         } else {
            degrees = 90.0F;
         }
      } else {
         degrees = 180.0F;
      }

      matrix.postRotate(degrees);
      // Scaling happens before rotation, so the 480 limit applies to the unrotated width: a 4000 x
      // 3000 photo tagged ROTATE_90 becomes 480 x 360, then 360 x 480.
      Bitmap scaled = scaleToMaxWidth(bitmap);
      return Bitmap.createBitmap(scaled,
              0, 0, scaled.getWidth(), scaled.getHeight(), matrix, false);
   }

   public static Bitmap scaleToMaxWidth(Bitmap bitmap) {
      Bitmap result = bitmap;
      // For example, 1920 x 1080 gives scale 0.25 and a 480 x 270 result; bitmaps 480 wide or
      // narrower are returned as the same object.
      if (bitmap.getWidth() > 480) {
         float scale = (float)480 / (float)bitmap.getWidth();
         bitmap = Bitmap.createScaledBitmap(bitmap, 480, (int)((float)bitmap.getHeight() * scale), false);
         result = bitmap;
      }

      return result;
   }
}
