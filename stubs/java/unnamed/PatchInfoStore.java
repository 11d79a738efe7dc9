/*
 * Stand-in for Tencent Tinker's UpgradePatchRetry, under the name TinkerPatchHandler calls. Tinker
 * is not served here; no patch has been retried, so every patch may be tried.
 */
package unnamed;

import android.content.Context;

public class PatchInfoStore {

    private static PatchInfoStore instance;

    public static synchronized PatchInfoStore getInstance(Context context) {
        if (instance == null) {
            instance = new PatchInfoStore();
        }
        return instance;
    }

    public boolean isAllowed(String md5) {
        return true;
    }
}
