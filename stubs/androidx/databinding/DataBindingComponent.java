// Stands in for the androidx.databinding runtime (databinding-runtime), which the registry doesn't serve.
package androidx.databinding;

/**
 * Supplies instances to non-static binding adapters. The adapters used here are all static, so
 * the interface has no methods; bindings only pass it along.
 */
public interface DataBindingComponent {
}
