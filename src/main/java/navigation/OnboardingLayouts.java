/*
 * Gathers the intro's three page layout ids in page order, from LAYOUT_1 to LAYOUT_3.
 */
package navigation;

/**
 * The intro's page layouts, as the generated R holds them.
 */
public final class OnboardingLayouts {
    public static final int LAYOUT_1 = com.elvelin.elvelin.R.layout.page_one;
    public static final int LAYOUT_2 = com.elvelin.elvelin.R.layout.page_two;
    public static final int LAYOUT_3 = com.elvelin.elvelin.R.layout.page_three;
}
