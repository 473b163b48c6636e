/*
 * Turns an inflated layout's resource id and root view into the matching generated binding object.
 * The static block fills a table from nine LayoutRes ids to local constants 1 to 9. The
 * single-view getDataBinder looks up that constant, requires the view's tag to equal the expected
 * "layout/<name>_0" string, and constructs the paired binding class. Ids not in the table give
 * null, and a wrong tag throws. The array overload has no cases, so it returns null or throws on
 * an untagged first view. collectDependencies lists five other mappers.
 */
package com.elvelin.profile;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ButtonBindingImpl;
import app.binding.CalendarDialogBindingImpl;
import app.binding.CalendarFormBindingImpl;
import app.binding.DialogBindingImpl;
import app.binding.FormBindingImpl;
import app.binding.FormCardBindingImpl;
import app.binding.PictureEditorBindingImpl;
import app.binding.ProfileFragmentBindingImpl;
import app.binding.ProfileViewFinishBinding;

import app.status.ui.LayoutRes;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants start at 1 so that 0, which SparseIntArray.get returns for a missing key, can
   * stand for a layout this module does not handle.
   */
  private static final int LAYOUT_CALENDARDIALOG = 1;

  private static final int LAYOUT_PROFILEFRAGMENT = 2;

  private static final int LAYOUT_PROFILEVIEWFINISH = 3;

  private static final int LAYOUT_PROFILEVIEWFOURCLUB = 4;

  private static final int LAYOUT_PROFILEVIEWONE = 5;

  private static final int LAYOUT_PROFILEVIEWPERMISSIONS = 6;

  private static final int LAYOUT_PROFILEVIEWTHREECLUB = 7;

  private static final int LAYOUT_PROFILEVIEWTWOCLUB = 8;

  private static final int LAYOUT_SELECTIMAGEVIEWFINISH = 9;

  /**
   * Keys are resource ids and values are the local constants above; capacity 9 matches the nine
   * puts in the static block.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    // Runs once when the class loads, before any lookup. If two LayoutRes fields had the same
    // value, the later put would replace the earlier mapping.
    layoutIds.put(LayoutRes.calendar_dialog, LAYOUT_CALENDARDIALOG);
    layoutIds.put(LayoutRes.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    layoutIds.put(LayoutRes.profile_view_finish, LAYOUT_PROFILEVIEWFINISH);
    layoutIds.put(LayoutRes.profile_view_four_club, LAYOUT_PROFILEVIEWFOURCLUB);
    layoutIds.put(LayoutRes.profile_view_one, LAYOUT_PROFILEVIEWONE);
    layoutIds.put(LayoutRes.profile_view_permissions, LAYOUT_PROFILEVIEWPERMISSIONS);
    layoutIds.put(LayoutRes.profile_view_three_club, LAYOUT_PROFILEVIEWTHREECLUB);
    layoutIds.put(LayoutRes.profile_view_two_club, LAYOUT_PROFILEVIEWTWOCLUB);
    layoutIds.put(LayoutRes.select_image_view_finish, LAYOUT_SELECTIMAGEVIEWFINISH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elvelin.common.DataBinderMapperImpl());
    result.add(new com.elvelin.local.DataBinderMapperImpl());
    result.add(new com.elvelin.navigation.DataBinderMapperImpl());
    result.add(new com.elvelin.repository.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: layoutId equal to LayoutRes.profile_view_one maps to 5, the LAYOUT_PROFILEVIEWONE
    // case, which needs the tag "layout/profile_view_one_0" and returns a FormCardBindingImpl.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for known layouts; a null tag fails here with a RuntimeException
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARDIALOG: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the IllegalArgumentException, whose message includes the received tag.
          if ("layout/calendar_dialog_0".equals(tag)) {
            return new CalendarDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEVIEWFINISH: {
          if ("layout/profile_view_finish_0".equals(tag)) {
            return new ProfileViewFinishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_view_finish is invalid. Received: " + tag);
        }
        // Binding class names do not follow the layout names, for example profile_view_four_club
        // builds a FormBindingImpl; this switch is the only place shown that pairs them.
        case  LAYOUT_PROFILEVIEWFOURCLUB: {
          if ("layout/profile_view_four_club_0".equals(tag)) {
            return new FormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_view_four_club is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEVIEWONE: {
          if ("layout/profile_view_one_0".equals(tag)) {
            return new FormCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_view_one is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEVIEWPERMISSIONS: {
          if ("layout/profile_view_permissions_0".equals(tag)) {
            return new ButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_view_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEVIEWTHREECLUB: {
          if ("layout/profile_view_three_club_0".equals(tag)) {
            return new CalendarFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_view_three_club is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEVIEWTWOCLUB: {
          if ("layout/profile_view_two_club_0".equals(tag)) {
            return new DialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_view_two_club is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTIMAGEVIEWFINISH: {
          if ("layout/select_image_view_finish_0".equals(tag)) {
            return new PictureEditorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_image_view_finish is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known id with a tagged first view the empty switch falls through to null; an untagged
    // first view throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

}
