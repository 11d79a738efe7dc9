/*
 * Stand-in for the device host's facts (DeviceInfo), read by Analytics.init. The host is not
 * served here: plain fixed values. getSystemInfo is "innerVersion;romVersion;openGL;cpu", where
 * "1" means intel for the last two.
 */
package unnamed;

import android.content.Context;

public class DeviceInfo {

    public static int getVersionCode(Context context) {
        return 1;
    }

    public static String getToken() {
        return "device-token";
    }

    public static String getSystemInfo() {
        return "1.0.0;1.0.0;1;1";
    }
}
