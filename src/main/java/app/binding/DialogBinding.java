/*
 * Abstract binding for the onboarding dialog page: three text inputs, a floating action button, a
 * title, a subtitle, a relative layout and a UserOnboardingProfile view model. Each kept view is
 * stored under a general name and again under the page-2 name, and both point at the same object.
 * The guidelines and icon are dropped.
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

public abstract class DialogBinding extends ViewDataBinding {


    public final TextView titleView;
    public final EditText firstField, secondField, thirdField;
    public final FloatingActionButton fab;
    public final TextView subtitleView;
    public final RelativeLayout container;
    // Page 2's names for the same views.
    public final TextView textViewClub, textViewDate;
    public final EditText editTextName, editextSurname, optionalName;
    public final RelativeLayout calendarDialog;
    /**
     * The subclass's setViewModel writes this field and getViewModel returns it.
     */
    protected UserOnboardingProfile viewModel;

    protected DialogBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout
    , EditText firstField, EditText secondField, FloatingActionButton fab, Guideline guideline1, Guideline guideline2, Guideline guideline3
    , ImageView icon, EditText thirdField, TextView param1name, TextView description) {

        super(bindingComponent, view, localFieldCount);

        // titleView and textViewClub both come from param1name, and subtitleView and textViewDate
        // both come from description. The three inputs map in order to editTextName,
        // editextSurname and optionalName.
        this.titleView = param1name;
        this.firstField = firstField;
        this.secondField = secondField;
        this.fab = fab;
        this.subtitleView = description;
        this.container = relativeLayout;
        this.thirdField = thirdField;
        this.textViewClub = param1name;
        this.textViewDate = description;
        this.editTextName = firstField;
        this.editextSurname = secondField;
        this.optionalName = thirdField;
        this.calendarDialog = relativeLayout;

    }

    public abstract void setViewModel(UserOnboardingProfile viewModel);

    public UserOnboardingProfile getViewModel() {
        return viewModel;
    }

}
