/*
 * Serves as the app-level data binding mapper. collectDependencies returns a new list holding the
 * base adapters library mapper and one mapper from each of nine app modules. The two getDataBinder
 * overloads here resolve no layout of their own, and both follow the same lookup-then-tag-check
 * path through the shared static table.
 */
package com.elvelin.elvelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the binding mappers of all app modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The table is empty, so get returns 0 for every layout id. The tag check never runs, and both
   * getDataBinder methods always return null.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 equals the ten mappers added below. The list is built again on each call, so no
    // caller shares it with another.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.elvelin.access.DataBinderMapperImpl());
    result.add(new com.elvelin.common.DataBinderMapperImpl());
    result.add(new com.elvelin.home.DataBinderMapperImpl());
    result.add(new com.elvelin.local.DataBinderMapperImpl());
    result.add(new com.elvelin.navigation.DataBinderMapperImpl());
    result.add(new com.elvelin.pitch.DataBinderMapperImpl());
    result.add(new com.elvelin.profile.DataBinderMapperImpl());
    result.add(new com.elvelin.repository.DataBinderMapperImpl());
    result.add(new com.elvelin.splash.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so layoutId 7, for example, gives 0 and the
    // branch is skipped.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns before indexing, so views[0] below is only read from a non-empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
