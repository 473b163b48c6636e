// Stands in for the androidx.databinding runtime (databinding-runtime), which the registry doesn't serve.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates binding layouts and finds their binding classes through the app's mapper,
 * androidx.databinding.DataBinderMapperImpl.
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /** The component bindings get when none is passed. Nothing sets one, so it is null. */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    /**
     * Inflates layoutId like LayoutInflater.inflate(layoutId, parent, attachToParent) and returns
     * the binding of the inflated layout. Returns null if no mapper knows layoutId.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * Sets layoutId as the activity's content view and returns its binding, or null if no mapper
     * knows layoutId.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, contentView, 0, layoutId);
    }

    /**
     * Returns the binding of a binding layout's root view: the one already attached to it, or a
     * new one. The layout is named by the root's tag "layout/&lt;name&gt;_0"; the mappers'
     * getLayoutId is asked first, then the app's layout resources.
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        @SuppressWarnings("unchecked")
        T existing = (T) ViewDataBinding.getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout: its tag is " + tag);
        }
        String tagString = (String) tag;
        int layoutId = sMapper.getLayoutId(tagString);
        if (layoutId == 0) {
            // Unlike the library's bind, which throws as soon as the mappers return 0 for the tag,
            // this stub also looks the layout name up among the app's resources before giving up.
            layoutId = layoutIdFromTag(root, tagString);
        }
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagString);
        }
        return bind(sDefaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    /** Binds the children that inflation added to parent from index startChildren on. */
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }

    /** Resolves "layout/<name>_<n>" to R.layout.<name> of the view's package, or 0. */
    private static int layoutIdFromTag(View view, String tag) {
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout") || slash < 0 || underscore <= slash + 1) {
            return 0;
        }
        // For "layout/item_row_0" the name is "item_row", the text between the first slash and the
        // last underscore.
        String name = tag.substring(slash + 1, underscore);
        return view.getResources().getIdentifier(name, "layout",
                view.getContext().getPackageName());
    }
}
