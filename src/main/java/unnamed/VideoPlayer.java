/*
 * Wraps a player object created in init behind the VideoPlayer2 methods and forwards its callbacks
 * to a single PlayerListener. init must be called first, because it stores the context, creates
 * the player, and registers this object with it under both callback interfaces it implements. Most
 * control methods return quietly when there is no player. Several of them catch exceptions and
 * report them through onError instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

/**
 *
 * 视频播放器
 */

public class VideoPlayer implements VideoPlayer2 ,le.b, bs {

    private ue player;
    /**
     * Only one listener is held, so registering replaces the previous one; every callback checks
     * it for null.
     */
    private PlayerListener playerListener;
    private Context mContext;

    @Override
    public void init(Context context, SurfaceHolder holder) {
        this.mContext = context;
        player = yd.b(context);
        player.a(holder);
        player.a((le.b) this);
        player.a((bs)VideoPlayer.this);
        // onInit is sent only if a listener was registered before init.
        if(playerListener != null){
            playerListener.onInit();
        }
    }

    @Override
    public void setMute(boolean isMuted) {
        if(player == null){
            return;
        }
        // Passes 0.0 when muted and 1.0 otherwise.
        player.a(isMuted ? 0.0F : 1.0F);
    }

    @Override
    public void release() {
        // The context is cleared before anything else. If the player call throws, the player field
        // stays set and the listener gets onError.
        mContext = null;
        if(player != null ){
            try{
                player.n();
                player = null;
            }catch (Exception e)
            {
                if(playerListener != null){
                    playerListener.onError();
                }
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // With no player this returns false and also reports onError, whereas getDuration and
        // getCurrentPosition just return 0.
        boolean isPlaying = false;
        if(player != null ){
            isPlaying = player.k();
        }else {
            if(playerListener != null){
                playerListener.onError();
            }
        }
        return isPlaying;
    }

    @Override
    public void start() {
        if(player == null){
            return;
        }
        try{
            player.a(true);
        }catch (Exception e)
        {
            if(playerListener != null){
                playerListener.onError();
            }
        }
    }

    @Override
    public long getDuration() {
        if(player == null){
            return 0;
        }
        return  player.m();
    }

    @Override
    public void pause() {
        if(player == null){
            return;
        }
        try{
            player.a(false);
        }catch (Exception e)
        {
            if(playerListener != null){
                    playerListener.onError();
                }
        }
    }



    @Override
    public void stop() {
        if(player == null){
            return;
        }
        // Unlike start and pause, exceptions from these calls are not caught here.
        player.a(false);
        player.a(0L);
    }

    @Override
    public void unRegisterOnPlayerListener() {
        playerListener = null;
    }

    /**
     * 注册播放器监听
     * @param listener
     */
    @Override
    public void registerOnPlayerListener(PlayerListener listener){
        this.playerListener = listener;
    }
    @Override
    public void setDataSource(String url) {
        // Relies on init having run, since the stored context and player are used without null
        // checks. The context and a fixed package string build the factory that the media source
        // comes from.
        rp dataSourceFactory =
                new rp(mContext, lr.a(mContext, "com.example.appcenter"));
        om mediaSource =
                new om.a(dataSourceFactory).a(Uri.parse(url));

        player.a(mediaSource);
    }

    @Override
    public long getCurrentPosition() {
        if(player == null){
            return 0;
        }
        return player.a();
    }

    @Override
    public void seekTo(int pos) {
        if(player == null){
            return;
        }
        player.a(pos);
    }


    @Override
    public void a(wd error) {
        // Any error callback reaches the listener as a bare onError, without its details.
        if(playerListener != null){
            playerListener.onError();
        }
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Other state values are ignored. For state 4 the same two calls as stop are made before
        // onComplete is sent.
        switch (playbackState) {
            case 4: // 播放结束
                if(player != null){
                    player.a(false);
                    player.a(0L);
                }
                if(playerListener != null){
                    playerListener.onComplete();
                }
                break;
            case 2: // 缓冲中
                if(playerListener != null){
                    playerListener.onBuffering();
                }
                break;
            case 3: // 准备完成
                if(playerListener != null){
                    playerListener.onPrepare();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only width and height are forwarded; the rotation and pixel ratio are dropped.
        if(playerListener != null){
            playerListener.onVideoSizeChanged(width, height);
        }
    }
}
