/*
 * Abstract base for a form binding that publishes every view under two names: generic ones such as
 * actionButton and startLayout, and the page's own such as fab and switchOne. The constructor
 * takes the views by position and assigns each to both fields, so either name reaches the same
 * View object. Subclasses supply setViewModel, and getProfile and setProfile give the model a
 * second name on top of it.
 */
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
 * The profile_view_four_club form (page 4). FormBindingImpl passes its views in the order of the
 * page's names: the name field, the spinner layout, the five switch layouts and the three headers.
 */
public abstract class BaseFormBinding extends ViewDataBinding {

    public final FloatingActionButton actionButton;
    public final RelativeLayout startLayout, endLayout, topLayout, bottomLayout, middleLayout;

    // Page 4's names for the same views.
    public final FloatingActionButton fab;
    public final EditText editTextName;
    public final RelativeLayout spinnerDropDown, switchOne, switchTwo, switchThree, switchFour, switchFive;
    public final TextView textViewHeader, textViewHeaderSpinner, textViewHeaderTwo;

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
        this.fab = actionButton;
        this.editTextName = firstInput;
        // The names do not follow position order: endLayout becomes switchFive, topLayout
        // switchFour, bottomLayout switchOne and middleLayout switchThree. sixthLayout, which has
        // no generic field, becomes switchTwo. Swapping constructor arguments would change which
        // switch each name reaches.
        this.spinnerDropDown = startLayout;
        this.switchFive = endLayout;
        this.switchFour = topLayout;
        this.switchOne = bottomLayout;
        this.switchThree = middleLayout;
        this.switchTwo = sixthLayout;
        this.textViewHeader = title;
        this.textViewHeaderSpinner = description;
        this.textViewHeaderTwo = hint;
    }

    public abstract void setViewModel(UserOnboardingProfile viewModel);

    /** The page's name for the model. */
    public UserOnboardingProfile getProfile() {
        return viewModel;
    }

    /**
     * Forwards to the subclass's setViewModel. getProfile returns the viewModel field, so it sees
     * the new model only if that implementation stores it there.
     */
    public void setProfile(UserOnboardingProfile profile) {
        setViewModel(profile);
    }
}
