/*
 * Converts density-independent and scale-independent sizes to pixels using the display metrics of
 * the given resources.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    /**
     * Convert Dp to Pixel
     */
    public static float dpToPx(Resources resources, float dp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Rounds to the nearest whole pixel; for example, 10dp at density 2.625 gives 26.25 + 0.5
        // = 26.75, which truncates to 26.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Convert Sp to Pixel
     */
    public static float spToPx(Resources resources, float sp) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return sp * displayMetrics.scaledDensity;
    }
}
