/*
 * Stand-in for the video player library's SimpleExoPlayer, under the short name VideoPlayer uses.
 * The library is not served here: this hands on to android.media.MediaPlayer. Listeners hear the
 * library's states (2 buffering while preparing or stalled, 3 ready, 4 ended), errors as wd, and
 * video sizes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ue {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<le.b> eventListeners = new CopyOnWriteArrayList<>();
    private final List<bs> videoListeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private boolean prepared;
    private SurfaceHolder surfaceHolder;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mediaPlayer.setDisplay(null);
        }
    };

    public ue() {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mediaPlayer.start();
            }
            notifyState(3);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                notifyState(2);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                notifyState(3);
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> notifyState(4));
        mediaPlayer.setOnSeekCompleteListener(mp -> notifyState(3));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyError(new wd("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            for (bs listener : videoListeners) {
                listener.a(width, height, 0, 1f);
            }
        });
    }

    /** setVideoSurfaceHolder: shows on its surface and follows it as it is destroyed and created again. */
    public void a(SurfaceHolder holder) {
        surfaceHolder = holder;
        mediaPlayer.setDisplay(holder);
        if (holder != null) {
            holder.addCallback(surfaceCallback);
        }
    }

    /** addListener */
    public void a(le.b listener) {
        eventListeners.add(listener);
    }

    /** addVideoListener */
    public void a(bs listener) {
        videoListeners.add(listener);
    }

    /** setVolume */
    public void a(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /** setPlayWhenReady: plays or pauses now when prepared, else once prepared. */
    public void a(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /** getPlayWhenReady */
    public boolean k() {
        return playWhenReady;
    }

    /** getDuration in ms, 0 until prepared */
    public long m() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    /** getCurrentPosition in ms, 0 until prepared */
    public long a() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** seekTo in ms */
    public void a(long positionMs) {
        if (prepared) {
            notifyState(2);
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** prepare: opens the source; failures reach the listeners as wd. */
    public void a(om mediaSource) {
        prepared = false;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mediaSource.context, mediaSource.uri);
            notifyState(2);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            notifyError(new wd("cannot open " + mediaSource.uri, e));
        }
    }

    /** release */
    public void n() {
        prepared = false;
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        mediaPlayer.release();
    }

    private void notifyState(int playbackState) {
        for (le.b listener : eventListeners) {
            listener.a(playWhenReady, playbackState);
        }
    }

    private void notifyError(wd error) {
        for (le.b listener : eventListeners) {
            listener.a(error);
        }
    }
}
