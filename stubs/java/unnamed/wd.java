/*
 * Stand-in for the video player library's playback error (ExoPlaybackException), under the short
 * name VideoPlayer uses. The library is not served here; the ue stand-in reports its
 * android.media.MediaPlayer errors with it.
 */
package unnamed;

public class wd extends Exception {

    public wd(String message, Throwable cause) {
        super(message, cause);
    }
}
