/*
 * Abstract binding for a layout with a submit button and a floating action button. The constructor
 * takes nine views from the concrete subclass but keeps only the two buttons, and it exposes the
 * floating one under two names.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ButtonBinding extends ViewDataBinding {

    public final Button submitButton;
    public final FloatingActionButton addButton;
    public final FloatingActionButton fab;

    protected ButtonBinding(Object bindingComponent, View root, int indexInBindingComponent
    , Button submitButton, FloatingActionButton addButton, Guideline guideline3, Guideline guideline2
    , Guideline guideline1, ImageView icon, ImageView check, TextView text, TextView param1name) {

        super(bindingComponent, root, indexInBindingComponent);

        this.submitButton = submitButton;
        this.addButton = addButton;
        // fab and addButton hold the same view, so code using either name acts on one button.
        this.fab = addButton;



    }
}
