/*
 * Declares the binding type for the navigation drawer layout, exposing the drawer, the filter
 * frame, the navigation view and the header binding as final fields that subclasses fill through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import app.home.viewmodel.HomeViewModel;

/**
 * Abstract binding for the drawer layout. The guideline is accepted but not kept, and
 * headerHome is the binding of the included header.
 */
public abstract class MainDrawerBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    public final FrameLayout frameFilters;

    public final HeaderBinding headerHome;

    public final NavigationView navView;

    protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout,
                                FrameLayout contentFrame, Guideline guideline, HeaderBinding headerBinding,
                                NavigationView navigationView) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        // The contentFrame argument is exposed under the name frameFilters.
        this.frameFilters = contentFrame;
        this.headerHome = headerBinding;
        this.navView = navigationView;
    }

    /**
     * Abstract here; the concrete binding receives the HomeViewModel for this layout.
     */
    public abstract void setSettings(HomeViewModel settings);
}
