/*
 * Looks up the search bar's input, two guidelines and label inside a given root, and wraps the
 * input in a binding only when all four views exist.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding {

    /**
     * Holds the input found by bind, reachable directly or through getEditText.
     */
    public final EditText searchInput;

    /** The input as a text field's container names it (DetailBinding's infoPresentationContainer). */
    public EditText getEditText() { return searchInput; }

    private SearchBarBinding(ConstraintLayout rootView, EditText searchInput, Guideline leftGuide,
                             Guideline rightGuide, TextView label, ConstraintLayout searchBar) {

        this.searchInput = searchInput;
    }

    public static SearchBarBinding bind(View root) {

        int id = ViewIds.search_input;
        EditText searchInput = ViewBindings.findChildViewById(root, id);

        if (searchInput != null) {

            id = ViewIds.guideline_left;
            Guideline leftGuide = ViewBindings.findChildViewById(root, id);
            if (leftGuide != null) {

                id = ViewIds.guideline_end;
                Guideline rightGuide = ViewBindings.findChildViewById(root, id);
                if (rightGuide != null) {

                    id = ViewIds.search_label;
                    TextView textView = ViewBindings.findChildViewById(root, id);
                    if (textView != null) {

                        // The root serves as both rootView and searchBar, so bind needs root to be
                        // a ConstraintLayout.
                        ConstraintLayout searchBar = (ConstraintLayout) root;

                        return new SearchBarBinding(
                                searchBar, searchInput, leftGuide, rightGuide, textView, searchBar
                        );
                    }
                }
            }
        }
        // id holds the last view looked up, which is the first one missing; for example, it holds
        // guideline_end when that is the only absent view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
