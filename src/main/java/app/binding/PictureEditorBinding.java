/*
 * Abstract binding for the profile picture editor. The constructor accepts the buttons, seek bar,
 * photo view, overlay and four guidelines but passes only the root to ViewDataBinding, so it
 * exposes no view fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.elvelin.profile.profile_picture_view.CircleOverlayView;
import com.elvelin.home.menu.profile.profile_picture_view.PhotoView;

public abstract class PictureEditorBinding extends ViewDataBinding {

    protected PictureEditorBinding(Object bindingComponent, View root, int indexInBindingComponent
    , Button saveButton, ImageButton plusButton, ImageButton minusButton, ImageButton moveButton
    , CircleOverlayView profileCircleMask, Guideline guideline1, Guideline guideline2, Guideline guideline3
    , Guideline guideline4, PhotoView profileImageView, SeekBar profileSeekBar) {

        super(bindingComponent, root, indexInBindingComponent);

    }
}
