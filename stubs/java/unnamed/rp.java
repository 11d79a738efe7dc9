/*
 * Stand-in for the video player library's DefaultDataSourceFactory, under the short name
 * VideoPlayer uses. The library is not served here; android.media.MediaPlayer reads the media
 * itself, so this only carries the context.
 */
package unnamed;

import android.content.Context;

public class rp {

    public final Context context;

    public rp(Context context, String userAgent) {
        this.context = context;
    }
}
