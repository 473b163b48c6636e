/*
 * Abstract base for the photo page binding. It keeps the next button, both picture views and the
 * photo button handed in by the subclass, plus a UserOnboardingProfile in obj. setObj only stores
 * the model, and getObj returns it, or null before the first call.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import user.onboarding.model.UserOnboardingProfile;

/**
 * The photo page's binding (profile_view_finish): the next button, the default and the cropped
 * picture, the button that opens the photo sheet, and the page's model.
 */
public abstract class ProfileBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final ImageView imageViewUser, imageRounderViewUser;
    public final Button buttonActionPhoto;
    protected UserOnboardingProfile obj;

    /**
     * The views arrive already looked up, and each is stored as given, including a null from an id
     * missing in the layout.
     */
    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton fab
            , ImageView imageViewUser, ImageView imageRounderViewUser, Button buttonActionPhoto) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.imageViewUser = imageViewUser;
        this.imageRounderViewUser = imageRounderViewUser;
        this.buttonActionPhoto = buttonActionPhoto;
    }

    public UserOnboardingProfile getObj() {
        return obj;
    }

    public void setObj(UserOnboardingProfile obj) {
        this.obj = obj;
    }
}
