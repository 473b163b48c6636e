/*
 * Declares the fields a keypad layout's binding exposes and the ProfileViewModel it reads from.
 * The constructor receives one argument per mapped view in a fixed order and forwards the binding
 * component, root and observable count to ViewDataBinding. It copies a subset of the views into
 * public final fields. A subclass supplies setViewModel, which is where viewModel is set, and
 * getViewModel reads it back.
 */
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

public abstract class KeypadBinding extends ViewDataBinding {

    // views
    public final Button keyOne;
    public final Button keyTwo;
    /**
     * buttonOption1 and buttonOption2 are the third and fourth Button parameters, between keyTwo
     * and keyFive.
     */
    public final Button buttonOption1;
    public final Button buttonOption2;
    public final Button keyFive;
    public final Button keySix;
    /**
     * imageBlock and imageBlock2 are the first two ImageView parameters; backButton and
     * historyButton follow them and are dropped.
     */
    public final ImageView imageBlock;
    public final ImageView imageBlock2;
    /**
     * backspaceButton is the only ImageButton; backButton and historyButton arrive as ImageViews
     * and are not kept.
     */
    public final ImageButton backspaceButton;
    /**
     * keypadContainer and displayContainer are the two RelativeLayouts kept, each from its own
     * parameter, with keypadContainer first.
     */
    public final RelativeLayout keypadContainer;
    public final ImageView imageViewArrow;
    public final ImageView imageViewArrow2;
    public final ImageView imageviewAvatar;
    /**
     * rootLayout is taken from its own parameter, separately from the _root passed to
     * ViewDataBinding.
     */
    public final ConstraintLayout rootLayout;
    public final RelativeLayout displayContainer;
    public final TextView textViewTilte;
    public final TextView textViewTilte2;
    public final View viewSeparator;
    /** The photo editor included in slot 3 (ProfilePictureBinding's layout). */
    public final View imageUser;
    // variables
    protected ProfileViewModel viewModel;


    /**
     * Only the parameters assigned below are kept. The guidelines, edit, top and logo variants,
     * the price texts, progressIndicator and the other spacing views go no further than this
     * constructor. viewSeparator receives the startSpacing argument.
     */
    protected KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button keyOne
        , Button keyTwo
        , Button buttonOption1
        , Button buttonOption2
        , Button keyFive
        , Button keySix
        , androidx.constraintlayout.widget.Guideline guidelineOne
        , androidx.constraintlayout.widget.Guideline guidelineTwo
        , androidx.constraintlayout.widget.Guideline guidelineThree
        , androidx.constraintlayout.widget.Guideline guidelineFour
        , ImageView imageBlock
        , ImageView imageBlock2
        , ImageView backButton
        , ImageView historyButton
        , ImageButton backspaceButton
        , RelativeLayout keypadContainer
        , ImageView keyThreeEdit
        , ImageView keyFourEdit
        , ImageView keyThreeTop
        , ImageView imageViewArrow
        , ImageView imageViewArrow2
        , ImageView backArrow
        , ImageView homeIcon
        , ImageView imageviewAvatar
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
        , TextView textViewTilte
        , TextView textViewTilte2
        , TextView priceText
        , TextView startPriceText
        , View startSpacing
        , View endSpacing
        , View bottomSpacing
        , View imageUser
        ) {
        // The observable count goes to ViewDataBinding unchanged; this class registers nothing
        // itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.buttonOption1 = buttonOption1;
        this.buttonOption2 = buttonOption2;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.imageBlock = imageBlock;
        this.imageBlock2 = imageBlock2;
        this.backspaceButton = backspaceButton;
        this.keypadContainer = keypadContainer;
        this.imageViewArrow = imageViewArrow;
        this.imageViewArrow2 = imageViewArrow2;
        this.imageviewAvatar = imageviewAvatar;
        this.rootLayout = rootLayout;
        this.displayContainer = displayContainer;
        this.textViewTilte = textViewTilte;
        this.textViewTilte2 = textViewTilte2;
        this.viewSeparator = startSpacing;
        this.imageUser = imageUser;
    }

    /**
     * Implementations store the model in the protected viewModel field; until then getViewModel
     * returns null.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call; it does not
     * trigger a rebind.
     */
    public ProfileViewModel getViewModel() {
        return viewModel;
    }

}
