/*
 * Abstract binding for a form page that holds an input field, a save button, three relative
 * layouts, three text views and a UserOnboardingProfile view model. Each kept view is stored
 * twice, under a general name and under the page-3 name noted below, and both fields point at the
 * same object. The icon and guidelines passed in are not kept.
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

public abstract class CalendarFormBinding extends ViewDataBinding {

    public final EditText inputField;
    public final FloatingActionButton saveButton;
    public final RelativeLayout containerLayout, startLayout, endLayout;
    public final TextView titleView, subtitleView, errorView;
    // Page 3's names for the same views.
    public final EditText editTextHeader;
    public final FloatingActionButton fab;
    public final RelativeLayout relaticeMoreInfo, spinnerDropDownOne, spinnerDropDownTwo;
    public final TextView textViewHeader, textViewHeaderSpinnerOne, textViewHeaderSpinnerTwo;

    /**
     * The subclass's setViewModel writes this field and getViewModel returns it; it stays null
     * until a model is set.
     */
    protected UserOnboardingProfile viewModel;

    protected CalendarFormBinding(Object bindingComponent, View root, int indexInBindingComponent
            , EditText inputField, FloatingActionButton saveButton, Guideline guideline3, Guideline guideline2
            , Guideline guideline1, ImageView icon, RelativeLayout containerLayout, RelativeLayout startLayout
            , RelativeLayout endLayout, TextView titleView, TextView subtitleView, TextView errorView) {

        super(bindingComponent, root, indexInBindingComponent);

        this.inputField = inputField;
        this.saveButton = saveButton;
        this.containerLayout = containerLayout;
        this.startLayout = startLayout;
        this.endLayout = endLayout;

        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.errorView = errorView;
        // The aliases map one to one: inputField to editTextHeader, saveButton to fab,
        // containerLayout to relaticeMoreInfo, startLayout and endLayout to the two spinner
        // layouts, and the title, subtitle and error views to the three header text fields.
        this.editTextHeader = inputField;
        this.fab = saveButton;
        this.relaticeMoreInfo = containerLayout;
        this.spinnerDropDownOne = startLayout;
        this.spinnerDropDownTwo = endLayout;
        this.textViewHeader = titleView;
        this.textViewHeaderSpinnerOne = subtitleView;
        this.textViewHeaderSpinnerTwo = errorView;

    }

    public abstract void setViewModel(UserOnboardingProfile viewModel);

    public UserOnboardingProfile getViewModel() {
        return viewModel;
    }

}
