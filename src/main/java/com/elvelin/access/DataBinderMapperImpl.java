/*
 * Maps layout resource ids of this module to their binding objects and lists the binding mappers
 * of the modules it depends on. A static table turns a layout id into a case number. getDataBinder
 * looks that number up, insists on a view tag, and builds AccessFragmentBinding only when the tag
 * equals the expected string. The array overload validates its input but never builds a binding.
 */
package com.elvelin.access;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import navigation3.AccessIds;

import accessbinding.AccessFragmentBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Values start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not handled here.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // Carga del layout en el SparseArray
        layoutIds.put(AccessIds.accesss_fragment, 1);
    }

    /**
     * Devuelve los mappers de los módulos de los que depende este módulo
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five mappers added below.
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
        int i = layoutIds.get(layoutId);
        // A layout id from outside this table yields 0, so the method returns null before touching
        // the view.
        if (i <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (i) {
            case 1: {
                if ("layout/accesss_fragment_0".equals(tag)) {
                    return new AccessFragmentBinding(component, view);
                }
                // A known layout whose view has the wrong tag fails with an exception that
                // includes the received tag, instead of returning null.
                throw new IllegalArgumentException("The tag for accesss_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

}
