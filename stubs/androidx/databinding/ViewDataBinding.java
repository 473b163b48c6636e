// Stands in for the androidx.databinding runtime (databinding-runtime), which the registry doesn't serve.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class of the binding classes in app.databinding and app.binding.
 *
 * <p>Subclasses keep their own dirty flags. This class schedules the rebinds: requestRebind posts
 * one pass to the main thread, and executePendingBindings runs executeBindings while
 * hasPendingBindings is true. LiveData fields registered through updateLiveDataRegistration are
 * observed with the lifecycle owner. A change calls onFieldChange(localFieldId, liveData, 0), and
 * a true result requests a rebind.
 */
public abstract class ViewDataBinding implements ViewBinding {

    /**
     * Key of the view tag that holds the binding attached to a root view. View.setTag(int, Object)
     * only accepts keys whose top byte is 2 or more. Package 0x02 holds no resources in an app, so
     * the key can't collide with an id from R.
     */
    static final int BINDING_TAG_KEY = 0x02db0001;

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    /**
     * Rebinds are posted to a Handler on the main looper. The library instead posts a
     * Choreographer frame callback on API 16 and above, so there a pass runs with the next frame
     * rather than as the next queued message.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, LiveDataListener> mLiveDataListeners = new HashMap<>();

    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartObserver;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    /** True while a LiveData observer is being added, so its first synchronous call is ignored. */
    private boolean mInLiveDataRegisterObserver;

    /**
     * In this stub the pass runs even when the root is detached from its window. The library's
     * runnable checks isAttachedToWindow and, if the root is detached, waits for it to be attached
     * again before binding.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * localFieldCount is ignored and the thread is not checked. The library sizes its array of
     * field observers from localFieldCount and throws IllegalStateException when the binding is
     * built on a thread without a Looper.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = toBindingComponent(bindingComponent);
        mRoot = root;
    }

    // ---------------------------------------------------------------------------------------------
    // What the generated subclasses implement.

    /** Writes the current values to the views. It is called only while hasPendingBindings is true. */
    protected abstract void executeBindings();

    /** Returns true if any variable or observed field has changed since the last executeBindings. */
    public abstract boolean hasPendingBindings();

    /** Marks every expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /**
     * Called when the LiveData registered at localFieldId changes. fieldId is always 0 here.
     * Returns true if the binding marked itself dirty.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Sets a layout variable by its BR id. This default knows no variable and returns false;
     * a binding that has variables overrides it.
     */
    public boolean setVariable(int variableId, Object value) {
        // The library declares setVariable abstract, so there every binding class must define it.
        return false;
    }

    // ---------------------------------------------------------------------------------------------
    // Public API used by the screens.

    @Override
    public View getRoot() {
        return mRoot;
    }

    /**
     * Runs the pending bindings now, on the calling thread. An included binding hands the call to
     * the binding that contains it.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * Sets the owner whose lifecycle scopes the LiveData observers. Observed LiveData move to the
     * new owner. Rebinds wait until the owner is at least STARTED, and run on ON_START.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartObserver == null) {
                mOnStartObserver = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            executePendingBindings();
                        }
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartObserver);
        }
        for (LiveDataListener listener : mLiveDataListeners.values()) {
            listener.setLifecycleOwner(lifecycleOwner);
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Bindings have no observable properties of their own here: nothing in the code registers a
     * property callback on a binding, so there is no one to notify.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers for the generated subclasses.

    /**
     * Schedules executePendingBindings on the main thread. Several requests before it runs give
     * one pass. While the lifecycle owner is below STARTED nothing is posted; the pass runs on
     * ON_START instead.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null
                && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUiHandler.post(mRebindRunnable);
    }

    /** Attaches this binding to its root view, so bind(View) finds it again. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** Attaches this binding to each root view of a multi-root layout. */
    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_TAG_KEY, this);
        }
    }

    /**
     * Makes an included binding part of this one: its rebind requests and executePendingBindings
     * go to this binding, which runs it through executeBindingsOn.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Runs the pending bindings of an included binding, from the container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Observes observable in slot localFieldId, replacing whatever the slot observed before. A null
     * observable just drops the old observer. Returns true if the slot now observes a new object.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveDataListener listener = mLiveDataListeners.get(localFieldId);
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.unregister();
            mLiveDataListeners.remove(localFieldId);
        }
        if (observable == null) {
            return false;
        }
        listener = new LiveDataListener(localFieldId);
        mLiveDataListeners.put(localFieldId, listener);
        mInLiveDataRegisterObserver = true;
        try {
            listener.register(observable, mLifecycleOwner);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
        return true;
    }

    /** Resolves a color resource with the theme of the view's context. */
    protected static int getColorFromResource(View view, int resourceId) {
        // Context.getColor exists only from API 23. The library falls back to Resources.getColor
        // on older releases.
        return view.getContext().getColor(resourceId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** Unboxes a Boolean, reading null as false. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /**
     * Inflates layoutId and binds it through the mapper. bindingComponent must be null or a
     * DataBindingComponent.
     */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                toBindingComponent(bindingComponent));
    }

    /**
     * Walks the view tree under root and returns an array of numBindings slots:
     * <ul>
     * <li>the root, tagged "layout/&lt;name&gt;_0", goes to slot 0;</li>
     * <li>a view tagged "binding_N" goes to slot N;</li>
     * <li>an untagged view whose id is a key of viewsWithIds goes to the mapped slot;</li>
     * <li>a child of the view in slot N whose tag is "layout/&lt;name&gt;_0", where name is one of
     * the layouts given to includes.setIncludes(N, ...), is bound as its own layout, and the
     * binding goes to the slot given there.</li>
     * </ul>
     * The tree under an included layout, under another binding's root, or under a nested
     * "layout/..." root is not searched. The first view found for a slot wins.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    /** As mapBindings(View ...), for a layout with several roots. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    /**
     * Which layouts are included where. setIncludes(index, layouts, indexes, layoutIds): under the
     * view in slot index, an included root tagged "layout/layouts[k]_0" is bound with layout id
     * layoutIds[k], and its binding is stored in slot indexes[k].
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Internals.

    /** The binding whose root is view, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    private static DataBindingComponent toBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be"
                    + " an instance of DataBindingComponent, not " + bindingComponent.getClass());
        }
        return (DataBindingComponent) bindingComponent;
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            // A change made while binding: run again afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // The library also runs its OnRebindCallbacks around executeBindings, and one of them may
        // cancel the pass. This stub has no such callbacks.
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // executeBindings is registering this LiveData and reads its value right after.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            // Already the root of a binding (an include bound earlier).
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        boolean searchChildren = true;
        int index = -1;
        if (tagString != null && tagString.startsWith("layout")) {
            if (isRoot) {
                index = trailingNumber(tagString);
            } else {
                // The root of a nested binding layout: its binding_N tags are not ours.
                searchChildren = false;
            }
        } else if (tagString != null && tagString.startsWith("binding_")) {
            index = parseIndex(tagString.substring("binding_".length()));
        }
        if (index < 0 && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                index = viewsWithIds.get(id, -1);
            }
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!searchChildren || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = null;
        if (includes != null && index >= 0 && index < includes.layouts.length) {
            includedNames = includes.layouts[index];
        }
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            int k = includedNames == null ? -1 : includedLayoutIndex(includedNames, child.getTag());
            if (k >= 0) {
                int slot = includes.indexes[index][k];
                if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[index][k]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The position in names of the layout whose root tag is tag ("layout/<name>_0"), or -1. */
    private static int includedLayoutIndex(String[] names, Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String tagString = (String) tag;
        int slash = tagString.indexOf('/');
        if (!tagString.startsWith("layout") || slash < 0 || !tagString.endsWith("_0")) {
            return -1;
        }
        String name = tagString.substring(slash + 1, tagString.length() - 2);
        for (int k = 0; k < names.length; k++) {
            if (name.equals(names[k])) {
                return k;
            }
        }
        return -1;
    }

    /** The number after the last '_' of tag, or -1. */
    private static int trailingNumber(String tag) {
        int underscore = tag.lastIndexOf('_');
        return underscore < 0 ? -1 : parseIndex(tag.substring(underscore + 1));
    }

    private static int parseIndex(String digits) {
        if (digits.isEmpty()) {
            return -1;
        }
        int value = 0;
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9' || value > 100_000_000) {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Observes one LiveData slot and reports its changes to handleFieldChange. */
    private final class LiveDataListener implements Observer<Object> {
        /**
         * This listener holds its binding strongly, so an observed LiveData keeps the binding
         * reachable. The library's listener reaches its binding through a WeakReference.
         */
        final int localFieldId;
        LiveData<?> target;

        LiveDataListener(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        void register(LiveData<?> liveData, LifecycleOwner owner) {
            target = liveData;
            if (owner != null) {
                observe(liveData, owner);
            }
        }

        void unregister() {
            if (target != null) {
                target.removeObserver(this);
                target = null;
            }
        }

        void setLifecycleOwner(LifecycleOwner owner) {
            if (target == null) {
                return;
            }
            target.removeObserver(this);
            if (owner != null) {
                observe(target, owner);
            }
        }

        @SuppressWarnings("unchecked")
        private void observe(LiveData<?> liveData, LifecycleOwner owner) {
            ((LiveData<Object>) liveData).observe(owner, this);
        }

        @Override
        public void onChanged(Object value) {
            LiveData<?> liveData = target;
            if (liveData != null) {
                handleFieldChange(localFieldId, liveData, 0);
            }
        }
    }
}
