/*
 * Converts dp to whole pixels using the system display density, rounding to the nearest pixel.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtils {
    public static int dp2px(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28 px.
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }
}
