/*
 * Stand-in for the video player library's ExoPlayerFactory (yd.b = newSimpleInstance), under the
 * short name VideoPlayer uses. The library is not served here.
 */
package unnamed;

import android.content.Context;

public class yd {

    public static ue b(Context context) {
        return new ue();
    }
}
