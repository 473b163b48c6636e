/*
 * Holds typed references to the views of a long form layout for a data-binding subclass, plus the
 * OnboardingProfileViewModel it binds. The subclass constructor hands every view in, and the
 * constructor keeps most of them but drops the guidelines, addressIcon, delayIndicator,
 * fieldsContainer, the button TextView and the line views. The public final fields and the getters
 * return the same references, the getters under the screen's names, and setViewModel is the single
 * entry point for the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import onboarding.profile.OnboardingProfileViewModel;

/**
 * Abstract base for form layouts bound to OnboardingProfileViewModel. Subclasses pass views
 * positionally and implement setViewModel.
 */
public abstract class ClubSportDataBinding extends ViewDataBinding {

    /**
     * Assigned by the subclass's setViewModel and read in its executeBindings(); it may be null.
     */
    protected OnboardingProfileViewModel viewModel;

    /**
     * Every view field is final and set once in the constructor, so a binding always refers to the
     * views it was built with; pointing at other views needs a new instance.
     */
    public final Button submitButton;

    public final EditText firstField;

    public final EditText secondField;

    public final EditText thirdField;

    public final EditText fourthField;

    /**
     * rowOne to rowFive come, in that order, from the five RelativeLayout parameters that follow
     * the guidelines.
     */
    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final RelativeLayout rowFour;

    public final RelativeLayout rowFive;

    public final ImageButton leftButton;

    public final ImageButton rightButton;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    /**
     * contentLayout has no getter, so code reaches it through this field only.
     */
    public final ConstraintLayout contentLayout;

    /**
     * rowSix to rowSixteen take the RelativeLayout parameters around fieldsContainer: rowSix to
     * rowNine come before it and rowTen to rowSixteen after it.
     */
    public final RelativeLayout rowSix;

    public final RelativeLayout rowSeven;

    public final RelativeLayout rowEight;

    public final RelativeLayout rowNine;

    public final RelativeLayout rowTen;

    public final RelativeLayout rowEleven;

    public final RelativeLayout rowTwelve;

    public final RelativeLayout rowThirteen;

    public final RelativeLayout rowFourteen;

    public final RelativeLayout rowFifteen;

    public final RelativeLayout rowSixteen;

    /**
     * The eight labels are the TextViews after the unkept button parameter, so firstLabel is the
     * second TextView argument, not the first.
     */
    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    /**
     * Parameters are positional. ListFormBinding passes bindings-array slots in exactly this
     * order, and many parameters share a type. Reordering two RelativeLayouts or TextViews
     * therefore compiles and binds the wrong views, while a type mismatch throws
     * ClassCastException.
     */
    protected ClubSportDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton, EditText firstField, EditText secondField, EditText thirdField, EditText fourthField
        , Guideline guidelineFourth, Guideline guidelineFifth, Guideline guidelineSecond, Guideline guidelineThird, Guideline guidelineFirst, Guideline guidelineLeft
        , RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree, RelativeLayout rowFour, RelativeLayout rowFive, ImageButton leftButton
        , ImageButton rightButton, ImageView addressIcon, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ConstraintLayout contentLayout
        , LottieAnimationView delayIndicator, RelativeLayout rowSix, RelativeLayout rowSeven, RelativeLayout rowEight, RelativeLayout rowNine, ScrollView fieldsContainer
        , RelativeLayout rowTen, RelativeLayout rowEleven, RelativeLayout rowTwelve, RelativeLayout rowThirteen, RelativeLayout rowFourteen, RelativeLayout rowFifteen
        , RelativeLayout rowSixteen, TextView button, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel
        , TextView sixthLabel, TextView seventhLabel, TextView eighthLabel, View lineFirst, View lineFifth, View lineFourth, View lineSecond) {
        // _localFieldCount is the number of observed slots; ListFormBinding passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters without a matching field are dropped here; Java requires each final field to
        // be assigned exactly once, so a new field must also be added to this list.
        this.submitButton = submitButton;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.rowSixteen = rowSixteen;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
    }

    /**
     * The club sport data screen's names for these views (rowFour is a section header it leaves
     * as laid out, rowNine the loading overlay).
     */
    public Button getButtonAction() { return submitButton; }
    /**
     * The four EditText getters return firstField to fourthField in order.
     */
    public EditText getEditTextName() { return firstField; }
    public EditText getEditTextName2() { return secondField; }
    public EditText getEditTextName3() { return thirdField; }
    public EditText getEditTextName4() { return fourthField; }
    /**
     * Header getters skip rowFour: getHeaderRelative2 returns rowThree and getHeaderRelative4
     * returns rowFive.
     */
    public RelativeLayout getHeaderBestVideo() { return rowOne; }
    public RelativeLayout getHeaderRelative() { return rowTwo; }
    public RelativeLayout getHeaderRelative2() { return rowThree; }
    public RelativeLayout getHeaderRelative4() { return rowFive; }
    /**
     * getButtonBack returns leftButton and getIbDeleteVideo returns rightButton; the three
     * ImageView getters return firstIcon to thirdIcon, and addressIcon, never kept, has none.
     */
    public ImageButton getButtonBack() { return leftButton; }
    public ImageButton getIbDeleteVideo() { return rightButton; }
    public ImageView getIvAddVideoIcon() { return firstIcon; }
    public ImageView getIvPlayVideo() { return secondIcon; }
    public ImageView getIvVideo() { return thirdIcon; }
    /**
     * These three return rowSix, rowSeven and rowEight in order.
     */
    public RelativeLayout getRelaticeMoreInfo() { return rowSix; }
    public RelativeLayout getRelativeDescription() { return rowSeven; }
    public RelativeLayout getRelativeDescription2() { return rowEight; }
    /**
     * Spinner and switch getters follow the alphabetical order of their names, not field order:
     * getSpinnerDropDown2 returns rowTen before getSpinnerDropDownOne's rowEleven, and
     * getSwitchFive returns rowTwelve while getSwitchOne returns rowFourteen.
     */
    public RelativeLayout getSpinnerDropDown2() { return rowTen; }
    public RelativeLayout getSpinnerDropDownOne() { return rowEleven; }
    public RelativeLayout getSwitchFive() { return rowTwelve; }
    public RelativeLayout getSwitchFour() { return rowThirteen; }
    public RelativeLayout getSwitchOne() { return rowFourteen; }
    public RelativeLayout getSwitchThree() { return rowFifteen; }
    public RelativeLayout getSwitchTwo() { return rowSixteen; }
    /**
     * Label getters also shift by name: getTextViewTilte1bis returns secondLabel, so
     * getTextViewTilte2 returns thirdLabel and getTextViewTilte4 returns fifthLabel.
     */
    public TextView getTextViewTilte1() { return firstLabel; }
    public TextView getTextViewTilte1bis() { return secondLabel; }
    public TextView getTextViewTilte2() { return thirdLabel; }
    public TextView getTextViewTilte3() { return fourthLabel; }
    public TextView getTextViewTilte4() { return fifthLabel; }
    /**
     * The last three return sixthLabel, seventhLabel and eighthLabel, the labels left after the
     * five title getters.
     */
    public TextView getTvAddVideo() { return sixthLabel; }
    public TextView getTvBestVideoInfo() { return seventhLabel; }
    public TextView getTvDuration() { return eighthLabel; }

    /**
     * Implementations store the view model and mark the binding dirty. ListFormBinding uses bit
     * 0x2 for this.
     */
    public abstract void setViewModel(OnboardingProfileViewModel viewModel);
}
