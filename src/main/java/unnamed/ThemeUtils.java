package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {
    /**
     * Whether the context's theme is a light one (android.R.attr.isLightTheme). A theme without
     * that attribute counts as light, as in StretchEdgeEffect.
     */
    public static boolean isLightTheme(Context context) {
        TypedValue isLightTheme = new TypedValue();
        return !context.getTheme().resolveAttribute(android.R.attr.isLightTheme, isLightTheme, true)
                || isLightTheme.data != 0;
    }
}
