/*
 * bind only stores the given root in a private field and looks nothing up, so it cannot fail
 * because of a wrong layout.
 */
package app.databinding;

import android.view.View;

/**
 * View binding of a part that FragmentProfileBinding includes and binds without keeping it. It looks up
 * no view of its own, so binding it is taking its root.
 */
public final class SectionTitleBinding {

    private final View rootView;

    private SectionTitleBinding(View rootView) {
        this.rootView = rootView;
    }

    public static SectionTitleBinding bind(View rootView) {
        return new SectionTitleBinding(rootView);
    }
}
