/*
 * Static helpers for profile pictures, with no shared state. They convert between Bitmap and
 * Base64 text through JPEG at quality 90, copy a square centre region of a drawn view, decode a
 * content URI at half resolution, and rotate by EXIF orientation. rotateByExif calls
 * scaleDownBitmap first, so its output width is capped at 480 before rotation.
 */
package com.elvelin.profile.profile_picture_view;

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

public class BitmapUtils {
    public static Bitmap base64ToBitmap (String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null if the bytes are not a decodable image.
        byte[] imageAtBytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAtBytes, 0, imageAtBytes.length);
    }
    public static String bitmapToBase64 (Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG is lossy, so decoding the resulting string does not give back the same pixels.
        // Base64.DEFAULT wraps lines, which base64ToBitmap's DEFAULT decode accepts.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
    public static Bitmap captureCircleArea(View v, int divisor) {

        Bitmap screenshot;
        // A full-size bitmap of the view is drawn into, and the crop is taken from it afterwards.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        // The half-side is width/divisor in integer division, used on both axes, so the area is
        // square. With width 1000 and divisor 4, x runs from 250 to 750.
        float fromX = (v.getWidth()/2)-(v.getWidth()/divisor);
        // For the vertical bounds, with height 1600 and width 1000 at divisor 4, y runs from 550
        // to 1050.
        float fromY = (v.getHeight()/2)-(v.getWidth()/divisor);
        float toX = (v.getWidth()/2)+(v.getWidth()/divisor);
        float toY = (v.getHeight()/2)+(v.getWidth()/divisor);

        Path circlePath = new Path();
        RectF rectF = new RectF(fromX, fromY, toX, toY);
        circlePath.addRect(rectF, Path.Direction.CW);
        Canvas canvas = new Canvas(screenshot) ;
        // The clip is the rectangle above, so only that area is painted and the rest of the
        // screenshot stays transparent.
        canvas.clipPath(circlePath);
        v.draw(canvas);

        // The side is twice the truncated width/divisor, for example 2 * 250 = 500. The crop must
        // lie inside the screenshot or createBitmap throws.
        return Bitmap.createBitmap(screenshot, (int) fromX, (int) fromY,
                (int) ((float) v.getWidth()/divisor)*2, (int) ((float) v.getWidth()/divisor)*2);
    }
    public static Bitmap loadSampledBitmap(Context ctx, Uri uri) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and height, a quarter of the pixels; a 4000x3000 image comes out
        // 2000x1500.
        options.inSampleSize = 2;
        // try-with-resources closes the stream even if decoding fails; FileNotFoundException from
        // openInputStream propagates as an IOException, and decodeStream returns null for
        // undecodable data.
        try (java.io.InputStream input = ctx.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }
    public static Bitmap rotateByExif(Context ctx, File file, Bitmap bitmap) throws IOException {
        Matrix matrix = new Matrix();
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        int rotation = 0;
        // A missing tag reads as ORIENTATION_NORMAL; that and any orientation other than the three
        // rotations, flips included, leave rotation at 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        matrix.postRotate(rotation);
        // Scaling runs before rotating, so the 480 cap applies to the unrotated width: a 960x1280
        // image tagged ROTATE_90 becomes 480x640, then 640x480.
        bitmap = scaleDownBitmap(bitmap);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                false);
    }
    public static Bitmap scaleDownBitmap(Bitmap bitmap)
    {
        // Example: 1920x1080 gives ratio 0.25 and a 480x270 result. Bitmaps 480 wide or less are
        // returned as the same object, not a copy.
        if(bitmap.getWidth() > 480) {
            float resizeRatio = (float) 480 / bitmap.getWidth();
            return Bitmap.createScaledBitmap(bitmap, 480,
                    (int) (bitmap.getHeight() * resizeRatio), false);
        }
        return bitmap;
    }
}
