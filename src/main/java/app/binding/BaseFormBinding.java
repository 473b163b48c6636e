package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import user.onboarding.model.UserOnboardingProfile;

/**
 * The profile_view_four_club form: keeps the five layouts, the action button and the model that
 * FormBindingImpl uses. The inputs, guidelines, icon, sixth layout and texts are not kept.
 */
public abstract class BaseFormBinding extends ViewDataBinding {

    public final FloatingActionButton actionButton;
    public final RelativeLayout startLayout, endLayout, topLayout, bottomLayout, middleLayout;

    protected UserOnboardingProfile viewModel;

    protected BaseFormBinding(Object bindingComponent, View root, int localFieldCount
            , EditText firstInput, EditText secondInput, FloatingActionButton actionButton
            , Guideline guideline1, Guideline guideline2, Guideline guideline3, ImageView icon
            , RelativeLayout startLayout, RelativeLayout endLayout, RelativeLayout topLayout
            , RelativeLayout bottomLayout, RelativeLayout middleLayout, RelativeLayout sixthLayout
            , TextView title, TextView description, TextView hint) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.middleLayout = middleLayout;
    }

    public abstract void setViewModel(UserOnboardingProfile viewModel);
}
