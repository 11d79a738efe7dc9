/*
 * Stand-in for the video player library's Util (lr.a = the user agent), under the short name
 * VideoPlayer uses. The library is not served here; android.media.MediaPlayer sends its own user
 * agent, so this is only the application name given.
 */
package unnamed;

import android.content.Context;

public class lr {

    public static String a(Context context, String applicationName) {
        return applicationName;
    }
}
