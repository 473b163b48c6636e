// Stands in for the androidx.databinding runtime (databinding-runtime), which the registry doesn't serve.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to a new instance of its binding class. Each module has one
 * (com.elvelin.*.DataBinderMapperImpl); the app-level MergedDataBinderMapper asks them all.
 */
public abstract class DataBinderMapper {

    /** The binding of the single-root layout layoutId rooted at view, or null if not ours. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding of the multi-root layout layoutId with these roots, or null if not ours. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * The layout id for a root tag "layout/&lt;name&gt;_0", or 0 if this mapper doesn't know it.
     * This default knows none.
     */
    public int getLayoutId(String tag) {
        // The library declares this method and convertBrIdToString abstract, so every mapper must
        // implement them; this stub gives defaults instead.
        return 0;
    }

    /** The name of a BR variable id, or null if this mapper doesn't know it. This default knows none. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one depends on. This default has none. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
