/*
 * Re-exports appcompat's SearchView text field id under a local name.
 */
package widget;

/**
 * The ids of the views inside appcompat's SearchView, as the generated R holds them.
 */
public final class SearchViewIds {
    public static final int search_src_text = androidx.appcompat.R.id.search_src_text;
}
