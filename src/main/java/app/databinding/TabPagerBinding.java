/*
 * Inflates or binds a layout holding a ViewPager and a TabLayout under a LinearLayout root,
 * failing with the resource name of whichever child is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding {
    private final LinearLayout rootView;

    public final ViewPager viewPager;

    public final TabLayout tabLayout;

    private TabPagerBinding(LinearLayout rootView, ViewPager viewPager,
            TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    // The tab fragment names the pager pager.
    public ViewPager getPager() {
        return viewPager;
    }

    /**
     * Inflates with attachToParent false and adds the view itself, so bind always receives the
     * layout's own root; parent must be non-null when attachToParent is true.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.TAB_PAGER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the pager, then the tabs; id is set before each lookup, so after a break it holds
     * the id that was not found.
     */
    public static TabPagerBinding bind(View rootView) {
        int id;
        missingId: {
          id = ViewIds.viewPager;
          ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
          if (viewPager == null) {
            break missingId;
          }

          id = ViewIds.tabLayout;
          TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
          if (tabLayout == null) {
            break missingId;
          }

          // Casts the root, so a root that is not a LinearLayout throws ClassCastException.
          return new TabPagerBinding((LinearLayout) rootView, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
