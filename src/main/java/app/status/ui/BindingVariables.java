/*
 * Two fixed binding variable ids, held as the compile-time int constants 0 and 1.
 */
package app.status.ui;

/**
 * The binding variable ids (BR) of the profile module's bindings.
 */
public final class BindingVariables {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
