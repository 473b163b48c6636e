/*
 * Declares the view fields and the ProfileViewModel variable of a form binding. The constructor
 * receives one argument per mapped view and passes the binding component, root and observable
 * count to ViewDataBinding. It keeps the buttons, inputs, panels, close button and content layout
 * as public fields. The guidelines, info button, loading indicator, scroll view and title text are
 * accepted but dropped. A subclass supplies setViewModel and fills viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import viewmodel.profile.ProfileViewModel;

public abstract class FormBinding extends ViewDataBinding {

    // views
    public final Button primaryButton;
    public final Button secondaryButton;
    public final RelativeLayout headerLayout;
    /**
     * The eight inputs arrive in the same order as these fields; the subclass decides which mapped
     * view lands in each one.
     */
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final EditText sixthInput;
    public final EditText seventhInput;
    public final EditText eighthInput;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final ImageButton closeButton;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout footerPanel;
    public final RelativeLayout bottomPanel;
    // variables
    protected ProfileViewModel viewModel;


    /**
     * Arguments are positional, so the subclass's argument order must follow this parameter list.
     * Swapping two views of the same type would still compile but bind the wrong view.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , RelativeLayout headerLayout
        , EditText firstInput
        , EditText secondInput
        , EditText thirdInput
        , EditText fourthInput
        , EditText fifthInput
        , EditText sixthInput
        , EditText seventhInput
        , EditText eighthInput
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , androidx.constraintlayout.widget.Guideline guidelineStart
        , androidx.constraintlayout.widget.Guideline guidelineEnd
        , androidx.constraintlayout.widget.Guideline guidelineBottom
        , androidx.constraintlayout.widget.Guideline footerGuide
        , androidx.constraintlayout.widget.Guideline bottomBarGuide
        , RelativeLayout leftPanel
        , RelativeLayout rightPanel
        , ImageButton closeButton
        , android.widget.ImageView infoButton
        , ConstraintLayout contentLayout
        , com.airbnb.lottie.LottieAnimationView loadingIndicator
        , RelativeLayout footerPanel
        , RelativeLayout bottomPanel
        , android.widget.ScrollView rootScrollView
        , android.widget.TextView titleText
        ) {
        // _localFieldCount sizes the slots ViewDataBinding keeps for observed fields, so a
        // subclass that registers LiveData at index 0 must pass at least 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.eighthInput = eighthInput;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.footerPanel = footerPanel;
        this.bottomPanel = bottomPanel;
    }

    /**
     * Implementations store the model in viewModel and schedule a rebind; until this is called,
     * viewModel is null.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

}
