/*
 * Stand-in for the video player library's Player (its EventListener is le.b), under the short
 * names VideoPlayer uses. The library is not served here.
 */
package unnamed;

public interface le {

    interface b {

        /**
         * playbackState: 2 buffering, 3 ready, 4 ended.
         */
        void a(boolean playWhenReady, int playbackState);

        void a(wd error);
    }
}
