/*
 * Holds typed references to the views of a long form screen so callers reach them without lookups:
 * an action button, three text fields, many row containers, icons, labels, a content layout and
 * the binding of an included search bar. A subclass passes every view to the protected constructor
 * in a fixed order. The constructor hands the binding component, root and observed field count to
 * ViewDataBinding and stores the views in final fields. The view model lives in a protected field
 * that getViewModel reads and that subclasses fill through the abstract setViewModel. A second set
 * of getters exposes the same views under other names.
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
 * Abstract because setViewModel, and with it how a model reaches the views, is left to each
 * subclass.
 */
public abstract class DetailBinding extends ViewDataBinding {

    /**
     * Has no initializer, so it is null until a subclass assigns it; getViewModel returns whatever
     * is stored, null included.
     */
    protected OnboardingProfileViewModel viewModel;

    public final Button button;

    /**
     * The three EditText fields come from the three EditText constructor parameters in order;
     * passing them in another order binds a different field with no compile error.
     */
    public final EditText firstField;

    public final EditText secondField;

    public final EditText thirdField;

    /**
     * rowOne to rowFour are filled from the four RelativeLayout parameters that follow the six
     * Guideline parameters.
     */
    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final RelativeLayout rowFour;

    public final ImageButton leftButton;

    public final ImageButton rightButton;

    /**
     * Typed as a SearchBarBinding rather than a View, so the subclass must pass a binding object in this
     * position.
     */
    public final SearchBarBinding includedBinding;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ConstraintLayout contentLayout;

    public final RelativeLayout rowFive;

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

    public final RelativeLayout rowSeventeen;

    public final RelativeLayout rowEighteen;

    public final RelativeLayout rowNineteen;

    public final RelativeLayout rowTwenty;

    public final RelativeLayout rowTwentyOne;

    public final RelativeLayout rowTwentyTwo;

    public final RelativeLayout rowTwentyThree;

    /**
     * Sits between rowTwentyThree and rowTwentyFour in both field and parameter order, so it takes
     * the RelativeLayout argument right after rowTwentyThree.
     */
    public final RelativeLayout detailRow;

    public final RelativeLayout rowTwentyFour;

    /**
     * labelOne to labelThirteen are filled in order from the TextView parameters; titleText and
     * ninthLabel sit in that same run, so counting positions must include them.
     */
    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    public final TextView labelSeven;

    public final TextView labelEight;

    public final TextView labelNine;

    public final TextView labelTen;

    public final TextView labelEleven;

    public final TextView labelTwelve;

    public final TextView labelThirteen;

    /**
     * Parameter order is the contract with subclasses: long runs share a type, such as the
     * RelativeLayout rows and the TextView labels, so a shifted argument still compiles and
     * silently binds the wrong view. Each stored field takes the argument of the same name.
     */
    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, EditText firstField, EditText secondField, EditText thirdField, Guideline guidelineLeft, Guideline guidelineFirst
        , Guideline guidelineFourth, Guideline guidelineFifth, Guideline guidelineSecond, Guideline guidelineThird, RelativeLayout rowOne, RelativeLayout rowTwo
        , RelativeLayout rowThree, RelativeLayout rowFour, ImageButton leftButton, ImageButton rightButton, ImageView addressIcon, SearchBarBinding includedBinding
        , ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ConstraintLayout contentLayout, LottieAnimationView delayIndicator, RelativeLayout rowFive
        , RelativeLayout rowSix, RelativeLayout rowSeven, RelativeLayout rowEight, ScrollView fieldsContainer, RelativeLayout rowNine, RelativeLayout rowTen
        , RelativeLayout rowEleven, RelativeLayout rowTwelve, RelativeLayout rowThirteen, RelativeLayout rowFourteen, RelativeLayout rowFifteen, RelativeLayout rowSixteen
        , RelativeLayout rowSeventeen, RelativeLayout rowEighteen, RelativeLayout rowNineteen, RelativeLayout rowTwenty, RelativeLayout rowTwentyOne, RelativeLayout rowTwentyTwo
        , RelativeLayout rowTwentyThree, RelativeLayout detailRow, RelativeLayout rowTwentyFour, TextView titleText, TextView labelOne, TextView labelTwo
        , TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight
        , TextView labelNine, TextView ninthLabel, TextView labelTen, TextView labelEleven, TextView labelTwelve, TextView labelThirteen
        , View lineOne, View lineTwo, View lineThree, View lineFour, View lineFive, View lineSix
        , View lineSeven) {
        // Must come first; ViewDataBinding keeps the binding component, the root and
        // _localFieldCount, the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        // Stores the included layout's binding object, so callers reach the search bar's views
        // through it rather than through this class.
        this.includedBinding = includedBinding;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.rowFive = rowFive;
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
        this.rowSeventeen = rowSeventeen;
        this.rowEighteen = rowEighteen;
        this.rowNineteen = rowNineteen;
        this.rowTwenty = rowTwenty;
        this.rowTwentyOne = rowTwentyOne;
        this.rowTwentyTwo = rowTwentyTwo;
        this.rowTwentyThree = rowTwentyThree;
        this.detailRow = detailRow;
        this.rowTwentyFour = rowTwentyFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
    }

    /**
     * The sport data screen's names for these views (rowEight is the loading overlay).
     */
    public Button getButtonAction() { return button; }
    /**
     * Each getter returns the field in its body unchanged, so it sees exactly what the constructor
     * stored.
     */
    public EditText getEditSeasonLastTotal() { return firstField; }
    public EditText getEditSeasonNowTotal() { return secondField; }
    public EditText getEditTeamName() { return thirdField; }
    /**
     * The header getters do not follow field numbering: getHeaderRelativeTwo returns rowFour and
     * getHeaderRelativeThree returns rowThree.
     */
    public RelativeLayout getHeaderBestVideo() { return rowOne; }
    public RelativeLayout getHeaderRelative() { return rowTwo; }
    public RelativeLayout getHeaderRelativeThree() { return rowThree; }
    public RelativeLayout getHeaderRelativeTwo() { return rowFour; }
    public ImageButton getIbBack() { return leftButton; }
    public ImageButton getIbDeleteVideo() { return rightButton; }
    public SearchBarBinding getInfoPresentationContainer() { return includedBinding; }
    public ImageView getIvAddVideoIcon() { return firstIcon; }
    public ImageView getIvPlayVideo() { return secondIcon; }
    public ImageView getIvVideo() { return thirdIcon; }
    public RelativeLayout getRelaticeMoreInfo() { return rowFive; }
    public RelativeLayout getRelativeDescription() { return rowSix; }
    public RelativeLayout getRelativeDescription2() { return rowSeven; }
    /**
     * The spinner getters start at rowNine, and getSpinnerDropDownOne returns rowFourteen, after
     * getSpinnerDropDown6 at rowThirteen, so the numbers in the names and in the fields do not
     * line up.
     */
    public RelativeLayout getSpinnerDropDown2() { return rowNine; }
    public RelativeLayout getSpinnerDropDown3() { return rowTen; }
    public RelativeLayout getSpinnerDropDown4() { return rowEleven; }
    public RelativeLayout getSpinnerDropDown5() { return rowTwelve; }
    public RelativeLayout getSpinnerDropDown6() { return rowThirteen; }
    public RelativeLayout getSpinnerDropDownOne() { return rowFourteen; }
    public RelativeLayout getSpinnerDropDownSeason() { return rowFifteen; }
    public RelativeLayout getSpinnerDropDownSeasonLast() { return rowSixteen; }
    /**
     * The switch getters run from rowSeventeen to rowTwentyFour with detailRow between them; for
     * example getSwitchThree returns detailRow and getSwitchTwo returns rowTwentyFour.
     */
    public RelativeLayout getSwitchEight() { return rowSeventeen; }
    public RelativeLayout getSwitchFive() { return rowEighteen; }
    public RelativeLayout getSwitchFour() { return rowNineteen; }
    public RelativeLayout getSwitchFourB() { return rowTwenty; }
    public RelativeLayout getSwitchOne() { return rowTwentyOne; }
    public RelativeLayout getSwitchSeven() { return rowTwentyTwo; }
    public RelativeLayout getSwitchSix() { return rowTwentyThree; }
    public RelativeLayout getSwitchThree() { return detailRow; }
    public RelativeLayout getSwitchTwo() { return rowTwentyFour; }
    /**
     * The title getters return labelOne to labelThirteen in field order, but getTextViewTilte1bis
     * takes labelTwo, which shifts each later number by one: getTextViewTilte2 returns labelThree.
     */
    public TextView getTextViewTilte1() { return labelOne; }
    public TextView getTextViewTilte1bis() { return labelTwo; }
    public TextView getTextViewTilte2() { return labelThree; }
    public TextView getTextViewTilte3() { return labelFour; }
    public TextView getTextViewTilte4() { return labelFive; }
    public TextView getTextViewTilte5() { return labelSix; }
    public TextView getTextViewTilte6() { return labelSeven; }
    public TextView getTextViewTilte7() { return labelEight; }
    public TextView getTextViewTilteSeason() { return labelNine; }
    public TextView getTextViewTilteSeasonNow() { return labelTen; }
    public TextView getTvAddVideo() { return labelEleven; }
    public TextView getTvBestVideoInfo() { return labelTwelve; }
    public TextView getTvDuration() { return labelThirteen; }
    /**
     * Returns the protected field directly, so it shows a model only after a subclass has assigned
     * viewModel.
     */
    public OnboardingProfileViewModel getViewModel() { return viewModel; }

    /**
     * Each subclass decides how the model is stored and when the views are refreshed from it.
     */
    public abstract void setViewModel(OnboardingProfileViewModel viewModel);
}
