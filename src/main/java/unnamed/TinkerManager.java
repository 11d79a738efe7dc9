package unnamed;

import android.app.Application;
import android.content.Context;

import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.loader.app.ApplicationLike;

/**
 * The app's handle on Tinker: what was installed at start (u10) and what was loaded. No patch is
 * loaded here, so there is no load result and no loaded patch info.
 */
public class TinkerManager {

    public static TinkerManager instance;
    public Application application;

    public static synchronized TinkerManager getInstance() {
        if (instance == null) {
            instance = new TinkerManager();
        }
        return instance;
    }

    public static TinkerManager getInstance(Context context) {
        return getInstance();
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Enabled once Tinker was installed with non-zero flags.
     */
    public boolean isEnabled() {
        ApplicationLike applicationLike = u10.getApplicationLike();
        return applicationLike != null && applicationLike.getTinkerFlags() != 0;
    }

    public boolean isPatchBlocked() {
        return false;
    }

    public boolean isTinkerLoaded() {
        return false;
    }

    public boolean isLoaded() {
        return isTinkerLoaded();
    }

    public TinkerLoadResult getLoadResult() {
        return null;
    }

    public PatchInfo getPatchInfo() {
        return null;
    }

    public p10 getReporter() {
        return u10.getPatchReporter();
    }
}
