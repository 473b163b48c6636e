/*
 * Abstract binding for calendar_dialog that holds a UserOnboardingProfile in viewModel; subclasses
 * set it through setViewModel and decide how a change schedules a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import user.onboarding.model.UserOnboardingProfile;

/**
 * The calendar_dialog layout that DialogBindingImpl includes; it gets the dialog's model.
 */
public abstract class CalendarDialogBinding extends ViewDataBinding {

    protected UserOnboardingProfile viewModel;

    protected CalendarDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(UserOnboardingProfile viewModel);
}
