package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.profile3.ProfileViewModel;

/**
 * Base for the keypad binding. It exposes the keys and display views, and the view model comes
 * from the subclass.
 */
public abstract class KeypadBinding extends ViewDataBinding {

    // views
    public final Button keyOne;
    public final Button keyTwo;
    public final Button keyThree;
    public final Button keyFour;
    public final Button keyFive;
    public final Button keySix;
    public final ImageView logoImage;
    public final ImageView backgroundImage;
    public final ImageButton backspaceButton;
    public final RelativeLayout keypadContainer;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout displayContainer;
    public final TextView amountText;
    public final TextView labelText;
    public final View dividerView;
    // variables
    protected ProfileViewModel viewModel;


    /**
     * Only the parameters assigned below are kept. The guidelines, edit, top and logo variants,
     * the price texts, progressIndicator and the other spacing views go no further than this
     * constructor. dividerView receives the startSpacing argument.
     */
    protected KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button keyOne
        , Button keyTwo
        , Button keyThree
        , Button keyFour
        , Button keyFive
        , Button keySix
        , androidx.constraintlayout.widget.Guideline guidelineOne
        , androidx.constraintlayout.widget.Guideline guidelineTwo
        , androidx.constraintlayout.widget.Guideline guidelineThree
        , androidx.constraintlayout.widget.Guideline guidelineFour
        , ImageView logoImage
        , ImageView backgroundImage
        , ImageView backButton
        , ImageView historyButton
        , ImageButton backspaceButton
        , RelativeLayout keypadContainer
        , ImageView keyThreeEdit
        , ImageView keyFourEdit
        , ImageView keyThreeTop
        , ImageView iconFirst
        , ImageView iconSecond
        , ImageView backArrow
        , ImageView homeIcon
        , ImageView iconThird
        , ConstraintLayout rootLayout
        , com.airbnb.lottie.LottieAnimationView progressIndicator
        , RelativeLayout displayContainer
        , TextView keyOneLogo
        , TextView keyTwoLogo
        , TextView keyFourLogo
        , TextView keyFiveLogo
        , TextView keyThreeLogo
        , TextView keyFourTop
        , TextView keyFiveTop
        , TextView amountText
        , TextView labelText
        , TextView priceText
        , TextView startPriceText
        , View startSpacing
        , View endSpacing
        , View bottomSpacing
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.logoImage = logoImage;
        this.backgroundImage = backgroundImage;
        this.backspaceButton = backspaceButton;
        this.keypadContainer = keypadContainer;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.rootLayout = rootLayout;
        this.displayContainer = displayContainer;
        this.amountText = amountText;
        this.labelText = labelText;
        this.dividerView = startSpacing;
    }

    /**
     * The implementation stores the model and marks the binding dirty. The views change only on
     * the next binding pass.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

}
