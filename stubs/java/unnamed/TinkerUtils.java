/*
 * Stand-in for Tencent Tinker's TinkerServiceInternals, under the name TinkerPatchHandler calls.
 * The TinkerPatchService stand-in runs nothing in the background, so no patch is ever running.
 */
package unnamed;

import android.content.Context;

public class TinkerUtils {

    public static boolean isPatchRunning(Context context) {
        return false;
    }
}
