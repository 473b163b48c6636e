/*
 * Answers every binding lookup with null, whatever the layout id, so a merged mapper asking it
 * falls through to the mappers that do have layouts.
 */
package com.elvelin.splash;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The splash module's mapper, which the other mappers list. The module has no binding layouts, so it
 * binds nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The single-view lookup: always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  /**
   * The lookup over several root views: always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
}
