/*
 * Abstract binding for a page with five relative layouts and a floating action button. Each is
 * stored under a general name and again under the role page's names. The guidelines, icon and two
 * text views passed in are not kept.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FormBinding extends ViewDataBinding {


    public final FloatingActionButton actionButton;
    public final RelativeLayout startLayout, endLayout, topLayout, bottomLayout, middleLayout;
    // The role page's names for the same views.
    public final FloatingActionButton fab;
    public final RelativeLayout buttonRelativeOne, buttonRelativeTwo, buttonRelativeThree, buttonRelativeFour, buttonRelativeFive;

    protected FormBinding(Object bindingComponent, View view, int localFieldCount
    ,  RelativeLayout startLayout, RelativeLayout endLayout, RelativeLayout topLayout
    , RelativeLayout bottomLayout, RelativeLayout middleLayout
    , FloatingActionButton actionButton, Guideline guideline1, Guideline guideline2, Guideline guideline3
    , ImageView icon, TextView title, TextView param1name) {

        super(bindingComponent, view, localFieldCount);

        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.middleLayout = middleLayout;

        this.actionButton = actionButton;
        // fab and actionButton hold the same view.
        this.fab = actionButton;
        // The role names follow a fixed order: One is topLayout, Two is middleLayout, Three is
        // bottomLayout, Four is endLayout and Five is startLayout.
        this.buttonRelativeOne = topLayout;
        this.buttonRelativeTwo = middleLayout;
        this.buttonRelativeThree = bottomLayout;
        this.buttonRelativeFour = endLayout;
        this.buttonRelativeFive = startLayout;
    }



}
