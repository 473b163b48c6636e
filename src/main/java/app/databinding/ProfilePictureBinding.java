/*
 * Looks up the eleven required child views of the profile picture layout and fails with a
 * descriptive NullPointerException when any of them is missing. bind checks the views one after
 * another in a fixed order and records each id before its lookup, so the lookup that fails first
 * leaves its id behind for the error message. Only when all eleven are found does it build an
 * instance, casting the root itself to ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;
import com.elvelin.home.menu.profile.profile_picture_view.CircleOverlayView;
import com.elvelin.home.menu.profile.profile_picture_view.PhotoView;

public final class ProfilePictureBinding {

    private ProfilePictureBinding(ConstraintLayout rootView, Button savePhotoButton,
                                  ImageButton rotateLeftButton, ImageButton rotateRightButton,
                                  ImageButton discardPhotoButton, CircleOverlayView circleOverlay,
                                  Guideline rightGuide, Guideline topGuide, Guideline centerGuide,
                                  Guideline bottomGuide, PhotoView photoView, SeekBar zoomSeekBar) {

	}

    /**
     * Requires root to be a ConstraintLayout; any other root type makes the final cast throw
     * ClassCastException once all the children are found.
     */
    public static ProfilePictureBinding bind(View root) {

        int id;
        // Every failed null check breaks out of this labeled block and skips straight to the error
        // path below.
        missingId:
        {
            // id is set before each lookup, so at the moment of a break it always names the view
            // that was being searched for.
            id = ViewIds.savePhotoButton;
            Button savePhotoButton = ViewBindings.findChildViewById(root, id);
            if (savePhotoButton != null) {

                id = ViewIds.rotate_left_button;
                ImageButton rotateLeftButton = ViewBindings.findChildViewById(root, id);
                if (rotateLeftButton != null) {

                    id = ViewIds.rotate_right_button;
                    ImageButton rotateRightButton = ViewBindings.findChildViewById(root, id);
                    if (rotateRightButton != null) {

                        id = ViewIds.discardPhotoButton;
                        ImageButton discardPhotoButton = ViewBindings.findChildViewById(root, id);
                        if (discardPhotoButton != null) {

                            id = ViewIds.circle_overlay;
                            CircleOverlayView circleOverlay = ViewBindings.findChildViewById(root, id);
                            if (circleOverlay != null) {

                                id = ViewIds.guideline_right;
                                Guideline rightGuide = ViewBindings.findChildViewById(root, id);
                                if (rightGuide != null) {

                                    id = ViewIds.guideline_top;
                                    Guideline topGuide = ViewBindings.findChildViewById(root, id);
                                    if (topGuide != null) {

                                        id = ViewIds.guideline_center;
                                        Guideline centerGuide = ViewBindings.findChildViewById(root, id);
                                        if (centerGuide != null) {

                                            id = ViewIds.guideline_bottom;
                                            Guideline bottomGuide = ViewBindings.findChildViewById(root, id);
                                            if (bottomGuide != null) {

                                                id = ViewIds.profile_image;
                                                PhotoView photoView = ViewBindings.findChildViewById(root, id);
                                                if (photoView != null) {

                                                    id = ViewIds.seekBar;
                                                    SeekBar zoomSeekBar = ViewBindings.findChildViewById(root, id);
                                                    if (zoomSeekBar != null) {
                                                        // The eleven views are passed in the order they were
                                                        // looked up, with the root as rootView.
                                                        return new ProfilePictureBinding((ConstraintLayout) root, savePhotoButton,
                                                                rotateLeftButton, rotateRightButton, discardPhotoButton, circleOverlay,
                                                                rightGuide, topGuide, centerGuide, bottomGuide, photoView, zoomSeekBar);

                                                    } else break missingId;
                                                } else break missingId;
                                            } else break missingId;
                                        } else break missingId;
                                    } else break missingId;
                                } else break missingId;
                            } else break missingId;
                        } else break missingId;
                    } else break missingId;
                } else break missingId;
            } else break missingId;
        }
        // Example: if rotate_right_button is absent, the two earlier lookups succeed, id still
        // holds that view's id, and the message ends with its full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
