/*
 * Holds the passed root and nothing else; binding skips ID checks, so a wrong layout passed to
 * bind goes unnoticed rather than throwing.
 */
package app.databinding;

import android.view.View;

/**
 * View binding of a part that ListFragmentBinding includes and binds without keeping it. It looks up
 * no view of its own, so binding it is taking its root.
 */
public final class ListHeaderBinding {

    private final View rootView;

    private ListHeaderBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ListHeaderBinding bind(View rootView) {
        return new ListHeaderBinding(rootView);
    }
}
