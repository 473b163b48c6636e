/*
 * Turns layout resource ids of the home module into the binding object for each layout, and lists
 * the binding mappers of the modules it depends on. A static table maps 21 layout ids to case
 * numbers 1 to 21. getDataBinder looks the number up and requires the view to carry a tag. It then
 * either builds the binding class tied to that case or throws when the tag differs from the
 * expected string. The array overload checks its input the same way but never builds a binding.
 */
package com.elvelin.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ButtonGridBindingImpl;
import app.databinding.ContentBindingImpl;
import app.databinding.DrawerBindingImpl;
import app.databinding.FormBindingImpl;
import app.databinding.FragmentProfileBinding;
import app.databinding.ItemCardBindingImpl;
import app.databinding.ItemHeaderBindingImpl;
import app.databinding.ItemStatusBinding;
import app.databinding.ListFormBinding;
import app.databinding.ListFragmentBinding;
import app.databinding.ListScreenBindingImpl;
import app.databinding.LoadingSearchBinding;
import app.databinding.LottieListBindingImpl;
import app.databinding.MainFragmentBindingImpl;
import app.databinding.ActionButtonsBindingImpl;
import app.databinding.ProfileCardBindingImpl;
import app.databinding.ProfileMarkerBindingImpl;
import app.databinding.ReviewBindingImpl;
import app.databinding.SessionBinding;
import app.databinding.TextFieldsBindingImpl;
import app.databinding.TitleSubtitleBindingImpl;

import app.resources.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Initial capacity 21 equals the number of entries put below. Each value must have a matching
     * case in getDataBinder; a value with no case would fall through the switch and return null.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(21);

    static {
        // Carga de los layout en el SparseArray
        layoutIds.put(LayoutRes.activity_chat, 1);
        layoutIds.put(LayoutRes.activity_contact, 2);
        layoutIds.put(LayoutRes.activity_home, 3);
        layoutIds.put(LayoutRes.activity_image, 4);
        layoutIds.put(LayoutRes.activity_messages, 5);
        layoutIds.put(LayoutRes.activity_personal_data_complete, 6);
        layoutIds.put(LayoutRes.activity_profile, 7);
        layoutIds.put(LayoutRes.activity_sport_data_club, 8);
        layoutIds.put(LayoutRes.activity_sport_data_complete, 9);
        layoutIds.put(LayoutRes.activity_viewed, 10);
        layoutIds.put(LayoutRes.chat_message_view, 11);
        layoutIds.put(LayoutRes.contact_view, 12);
        layoutIds.put(LayoutRes.content_marker_detail, 13);
        layoutIds.put(LayoutRes.header_contact_view, 14);
        layoutIds.put(LayoutRes.header_viewed_view, 15);
        layoutIds.put(LayoutRes.home_fragment, 16);
        layoutIds.put(LayoutRes.message_view, 17);
        layoutIds.put(LayoutRes.preview_profile_view, 18);
        layoutIds.put(LayoutRes.profile_list_fragment, 19);
        layoutIds.put(LayoutRes.send_rating_layout, 20);
        // This is the highest case number, so a further layout would need the next number, 22,
        // here and a matching case in the switch.
        layoutIds.put(LayoutRes.viewed_view, 21);
    }

    /**
     * Devuelve los mappers de los módulos de los que depende este módulo
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Five slots, one per mapper added below.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(5);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.elvelin.common.DataBinderMapperImpl());
        dependencies.add(new com.elvelin.local.DataBinderMapperImpl());
        dependencies.add(new com.elvelin.navigation.DataBinderMapperImpl());
        dependencies.add(new com.elvelin.repository.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component, View view, int layoutId) {
        // Worked example: a layoutId equal to LayoutRes.home_fragment returns 16, which selects
        // the case building MainFragmentBindingImpl. A layout id that is not in the table returns
        // the SparseIntArray default 0, and the method answers null without reading the view.
        int i = layoutIds.get(layoutId);
        if (i <= 0) {
            return null;
        }
        // The tag is read once and shared by every case; a view without one is treated as a hard
        // error rather than as an unhandled layout.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares the tag against a string made of "layout/", the layout name and "_0".
        // Calling equals on the literal means a tag that is not a String simply fails the
        // comparison.
        switch (i) {
            case 1: {
                // For example, a view tagged "layout/activity_chat_0" gets a
                // ListScreenBindingImpl. The binding class is fixed by the case number, not
                // derived from the layout name, so each case pairs one layout with one class.
                if ("layout/activity_chat_0".equals(tag)) {
                    return new ListScreenBindingImpl(component, view);
                }
                // A known layout whose view carries another tag throws here, with the received tag
                // in the message, instead of returning null.
                throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_contact_0".equals(tag)) {
                    return new LoadingSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_home_0".equals(tag)) {
                    return new DrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_image_0".equals(tag)) {
                    return new TextFieldsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_messages_0".equals(tag)) {
                    return new ContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_messages is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_personal_data_complete_0".equals(tag)) {
                    return new FormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_data_complete is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_profile_0".equals(tag)) {
                    // Classes with and without the Impl suffix, such as SessionBinding here, are
                    // built the same way, from the component and the view.
                    return new SessionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_sport_data_club_0".equals(tag)) {
                    return new ListFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sport_data_club is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_sport_data_complete_0".equals(tag)) {
                    // Case 9 pairs activity_sport_data_complete with FragmentProfileBinding.
                    // Renumbering table entries without moving these cases would attach layouts to
                    // the wrong binding classes.
                    return new FragmentProfileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sport_data_complete is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_viewed_0".equals(tag)) {
                    return new ListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_viewed is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/chat_message_view_0".equals(tag)) {
                    return new TitleSubtitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chat_message_view is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/contact_view_0".equals(tag)) {
                    return new ActionButtonsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for contact_view is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/content_marker_detail_0".equals(tag)) {
                    return new ProfileCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_marker_detail is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/header_contact_view_0".equals(tag)) {
                    return new ButtonGridBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for header_contact_view is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/header_viewed_view_0".equals(tag)) {
                    return new ItemHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for header_viewed_view is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/home_fragment_0".equals(tag)) {
                    return new MainFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/message_view_0".equals(tag)) {
                    return new ItemStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for message_view is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/preview_profile_view_0".equals(tag)) {
                    return new ProfileMarkerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for preview_profile_view is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/profile_list_fragment_0".equals(tag)) {
                    return new LottieListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_list_fragment is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/send_rating_layout_0".equals(tag)) {
                    return new ReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for send_rating_layout is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/viewed_view_0".equals(tag)) {
                    // This is the last case; the switch covers every value from 1 to 21 put into
                    // the table.
                    return new ItemCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for viewed_view is invalid. Received: " + tag);
            }
        }
        // Reached only when the table holds a value with no case. With the current entries this
        // return is not hit, since unknown layouts already return null earlier.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For one layout spread over several views, this returns null for a null or empty array
        // and for layouts not in the table, and throws when the first view has no tag. Otherwise
        // it still returns null, since none of the 21 cases is handled here.
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; tags on the remaining views are not read.
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

}
