/*
 * bind only stores the given view in a private field, so it succeeds for any view of any type,
 * even null.
 */
package app.databinding;

import android.view.View;

/**
 * View binding of a part that ListFormBinding includes and binds without keeping it. It looks up
 * no view of its own, so binding it is taking its root.
 */
public final class ImageViewBinder {

    private final View rootView;

    private ImageViewBinder(View rootView) {
        this.rootView = rootView;
    }

    public static ImageViewBinder bind(View rootView) {
        return new ImageViewBinder(rootView);
    }
}
