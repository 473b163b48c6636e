/*
 * Declares the main fragment's binding: eight public views, a HomeViewModel variable, accessors
 * under other names, and inflate factories. The constructor drops the title guideline and progress
 * indicator and keeps the rest. inflate builds the layout LayoutRes.fragmentMain through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.club.labels.HomeViewModel;
import app.resources.LayoutRes;

public abstract class MainFragmentBinding extends ViewDataBinding {

    // views
    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton fabSecondary;
    public final LinearLayout actionBar;
    public final RecyclerView listView;
    public final RelativeLayout emptyStateLayout;
    public final RecyclerView secondaryList;
    public final TextView titleText;
    // variables
    protected HomeViewModel viewModel;


    /**
     * Parameter order fixes which mapped view lands in each field. The two FloatingActionButtons
     * and the two RecyclerViews share types, so a swap would still compile.
     */
    protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addButton
        , ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline titleGuide
        , FloatingActionButton fabSecondary
        , LinearLayout actionBar
        , com.airbnb.lottie.LottieAnimationView progressIndicator
        , RecyclerView listView
        , RelativeLayout emptyStateLayout
        , RecyclerView secondaryList
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        this.fabSecondary = fabSecondary;
        this.actionBar = actionBar;
        this.listView = listView;
        this.emptyStateLayout = emptyStateLayout;
        this.secondaryList = secondaryList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(HomeViewModel viewModel);
    /**
     * Returns null until setViewModel has stored a model.
     */
    public HomeViewModel getViewModel() { return viewModel; }
    // The map fragment's names for the panels: the cluster's list with its title, and the marker's cards.
    public TextView getTvPlayersInArea() { return titleText; }
    /**
     * Each getter returns the same instance as its public field, so both routes reach the same
     * view.
     */
    public LinearLayout getLlClusterProfiles() { return actionBar; }
    public RecyclerView getRvProfiles() { return listView; }
    public RecyclerView getRecyclerView() { return secondaryList; }

    /**
     * Uses DataBindingUtil's default component, so a caller needs no component of its own.
     * attachToRoot works as in LayoutInflater.inflate and adds the view to root when true.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if inflating that layout yields a MainFragmentBinding; otherwise it
        // throws ClassCastException.
        return (MainFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragmentMain, root, attachToRoot, component);
    }

}
