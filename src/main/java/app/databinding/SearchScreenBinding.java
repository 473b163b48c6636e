/*
 * Declares the public views of a data-binding search screen and a ContactsViewModel slot for
 * subclasses. The views include two search views, two recycler lists, a back button and the
 * containers around them. A subclass constructor passes in every view from the layout. Eight are
 * kept as fields, while the five guidelines, imageView3 and textView are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import contacts.ContactsViewModel;

public abstract class SearchScreenBinding extends ViewDataBinding {
    public final RelativeLayout searchContainer;

    public final FrameLayout fragmentContainer;

    public final ImageButton backButton;

    public final ConstraintLayout contentLayout;

    public final RecyclerView resultList;

    public final RecyclerView suggestionList;

    public final SearchView searchView;

    public final SearchView filterSearchView;

    /**
     * Protected rather than final so a subclass can assign it. Nothing here sets it, so it stays
     * null until a subclass does.
     */
    protected ContactsViewModel mViewModel;

    protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout searchContainer, FrameLayout fragmentContainer, Guideline guideline,
            Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5,
            ImageButton backButton, ImageView imageView3, ConstraintLayout contentLayout,
            RecyclerView resultList, RecyclerView suggestionList, SearchView search_view,
            SearchView filter_search_view, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchContainer = searchContainer;
        this.fragmentContainer = fragmentContainer;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.resultList = resultList;
        this.suggestionList = suggestionList;
        // search_view is stored as searchView and filter_search_view as filterSearchView.
        this.searchView = search_view;
        this.filterSearchView = filter_search_view;
    }

    public abstract void setViewModel(ContactsViewModel viewModel);
}
