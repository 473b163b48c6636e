// Stands in for the androidx.databinding adapters library (databinding-adapters), which the registry doesn't serve.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The View adapter the bindings call: android:background set from a Drawable.
 */
public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        // View.setBackground needs API 16; the library calls setBackgroundDrawable below that.
        view.setBackground(drawable);
    }
}
