/*
 * Exposes the access screen's layout resource id under a local name.
 */
package navigation3;

/**
 * The access module's binding layout, as the generated R holds it.
 */
public final class AccessIds {
    public static final int accesss_fragment = com.elvelin.elvelin.R.layout.accesss_fragment;
}
