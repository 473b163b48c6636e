/*
 * bind returns a new wrapper around the given view on every call, with no validation, so two calls
 * give two distinct objects.
 */
package app.databinding;

import android.view.View;

/**
 * View binding of a part that FragmentProfileBinding includes and binds without keeping it. It looks up
 * no view of its own, so binding it is taking its root.
 */
public final class ProfileRowBinding {

    private final View rootView;

    private ProfileRowBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ProfileRowBinding bind(View rootView) {
        return new ProfileRowBinding(rootView);
    }
}
