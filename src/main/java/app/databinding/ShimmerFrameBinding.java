package app.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

public final class ShimmerFrameBinding {

    /**
     * Binds a shimmer frame whose root view is the shimmer layout itself.
     *
     * @throws NullPointerException when rootView is null.
     */
    public static ShimmerFrameBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // The root view is itself the shimmer container, so the same view fills both arguments. A
        // view that is not a ShimmerFrameLayout throws ClassCastException here.
        return new ShimmerFrameBinding((ShimmerFrameLayout) rootView,
            (ShimmerFrameLayout) rootView
                );
    }


    private ShimmerFrameBinding(ShimmerFrameLayout rootView
        , ShimmerFrameLayout shimmerViewContainer
            ) {
    }
}
