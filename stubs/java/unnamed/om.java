/*
 * Stand-in for the video player library's ExtractorMediaSource (om.a = its Factory), under the
 * short names VideoPlayer uses. The library is not served here; a source is the media's Uri and
 * the context to open it with.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public class om {

    public final Context context;
    public final Uri uri;

    public om(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static class a {

        private final rp dataSourceFactory;

        public a(rp dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public om a(Uri uri) {
            return new om(dataSourceFactory.context, uri);
        }
    }
}
