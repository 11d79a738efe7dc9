/*
 * Stand-in for Tencent Tinker's installer (TinkerInstaller.install), under the short name
 * TinkerApplicationLike calls. Tinker is not served here: install keeps what it is given so that
 * TinkerManager can hand it out.
 */
package unnamed;

import android.app.Service;

import com.tencent.tinker.loader.app.ApplicationLike;

public class u10 {

    private static ApplicationLike applicationLike;
    private static p10 patchReporter;
    private static PatchHandler patchListener;

    public static void a(ApplicationLike appLike, i1 loadReporter, p10 patchReporter, PatchHandler patchListener,
                         Class<? extends Service> resultServiceClass, n10 upgradePatch) {
        u10.applicationLike = appLike;
        u10.patchReporter = patchReporter;
        u10.patchListener = patchListener;
    }

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static p10 getPatchReporter() {
        return patchReporter;
    }

    public static PatchHandler getPatchListener() {
        return patchListener;
    }
}
