/*
 * These are compile-time int constants, so Java copies them into the calling code, and changing a
 * number means recompiling the callers. For example, a binding notified of change 8 treats it as
 * viewModel, while 0 stands for every variable.
 */
package app.resources;

/**
 * The binding variable ids (BR) of the home module's bindings. _all is 0, the id every LiveData
 * change is reported with; the bindings' checks against all and liveData are that same id. The variables follow in name order.
 */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int liveData = _all;
    public static final int itemViewModel = 1;
    public static final int model = 2;
    public static final int primaryText = 3;
    public static final int profile = 4;
    public static final int reviewDraft = 5;
    public static final int reviewModel = 6;
    public static final int secondaryText = 7;
    public static final int viewModel = 8;
}
