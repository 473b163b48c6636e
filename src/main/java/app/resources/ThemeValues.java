package app.resources;

import android.graphics.Typeface;

/** The list fonts' styles, as fonts.FontResources takes them: new messages stand out in bold. */
public final class ThemeValues {
    public static final int highlightFont = Typeface.BOLD;
    public static final int nameFont = Typeface.NORMAL;
    public static final int contentFont = Typeface.NORMAL;
    public static final int panel_font = Typeface.NORMAL;
}
