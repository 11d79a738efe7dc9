package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * The player the video screens drive; VideoPlayer is its one implementation.
 */
public interface VideoPlayer2 {

    /**
     * Creates the player and attaches it to the surface.
     */
    void init(Context context, SurfaceHolder holder);

    void setDataSource(String url);

    void start();

    void pause();

    /**
     * Pauses and rewinds to the start; the source stays loaded.
     */
    void stop();

    void release();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(int pos);

    void setMute(boolean isMuted);

    void registerOnPlayerListener(PlayerListener listener);

    void unRegisterOnPlayerListener();

    /**
     * Player events; a listener overrides the ones it needs.
     */
    interface PlayerListener {
        /** the player was created and attached to the surface */
        default void onInit() {
        }

        /** ready to play; the duration is known */
        default void onPrepare() {
        }

        default void onBuffering() {
        }

        default void onComplete() {
        }

        default void onError() {
        }

        default void onVideoSizeChanged(int width, int height) {
        }
    }

    enum PlayerType {
        EXOPlayer
    }

    class PlayerFactory {
        public static VideoPlayer2 create(PlayerType type) {
            return new VideoPlayer();
        }
    }
}
