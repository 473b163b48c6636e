/*
 * A static-only helper: the private constructor blocks instances, and bind hands back the very
 * view it receives.
 */
package views;

import android.view.View;

/**
 * Binds the plain (non data binding) layouts that the profile forms include at a tagged slot.
 * Those layouts hold no view that a binding keeps, so binding one is just taking its root.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static View bind(View rootView) {
        return rootView;
    }
}
