/*
 * Plays one video from the videoUrl Intent extra in full screen, with overlay controls that hide
 * themselves three seconds after being shown. initData creates an ExoPlayer-backed VideoPlayer2
 * and waits for the surface. surfaceCreated starts playback and registers this activity as the
 * player listener. onPrepare sets the duration and seek bar range and subscribes the 200 ms
 * progress timer that startProgressTimer built earlier, so the timer must be built first. Control
 * visibility goes through uiHandler messages 2 (show) and 3 (hide), and onDestroy stops the
 * player, the timer and pending messages.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvovex.app.store.hd.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import unnamed.VideoPlayer2;

public class VideoActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, VideoPlayer2.PlayerListener, SeekBar.OnSeekBarChangeListener {
    /**
     * True means unmuted. The sound button flips it and passes the inverse to setMute.
     */
    public boolean soundEnabled = true;
    /**
     * Set only by uiHandler, and decides whether a tap on the video hides or shows the controls.
     */
    public boolean controlsVisible = true;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Scaled size applied to the surface. It stays zero until adjustVideoSize first runs, and once
     * both values are positive, later size reports are not applied.
     */
    public int videoWidth;
    public int videoHeight;
    public int screenWidth;
    public int screenHeight;
    public View topControls;
    public View bottomControls;
    public String videoUrl;
    public SurfaceView surfaceView;
    public ImageView loadingIcon;
    public TextView currentTimeText;
    public TextView durationText;
    public SeekBar seekBar;
    public ImageButton backButton;
    public ImageButton playPauseButton;
    public ImageButton soundButton;
    public VideoPlayer2 player;
    public RotateAnimation rotateAnimation;
    /**
     * Built by startProgressTimer but subscribed only in onPrepare; progressDisposable holds the
     * running subscription.
     */
    public Observable<Long> progressObservable;
    public Consumer<Long> progressConsumer;
    public Disposable progressDisposable;
    /**
     * Reused by formatTime, which clears it at the start of each call.
     */
    public StringBuilder timeBuilder = new StringBuilder();

    /**
     * Message 2 shows and message 3 hides every control, switching the system UI between visible
     * and fullscreen. Sending both through one handler lets removeMessages cancel a delayed hide.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2: //显示控制器
                    controlsVisible = true;
                    topControls.setVisibility(View.VISIBLE);
                    bottomControls.setVisibility(View.VISIBLE);
                    soundButton.setVisibility(View.VISIBLE);
                    durationText.setVisibility(View.VISIBLE);
                    seekBar.setVisibility(View.VISIBLE);
                    currentTimeText.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.VISIBLE);
                    playPauseButton.setVisibility(View.VISIBLE);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    break;

                case 3: //隐藏控制器
                    controlsVisible = false;
                    topControls.setVisibility(View.GONE);
                    bottomControls.setVisibility(View.GONE);
                    soundButton.setVisibility(View.GONE);
                    durationText.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                    currentTimeText.setVisibility(View.GONE);
                    backButton.setVisibility(View.GONE);
                    playPauseButton.setVisibility(View.GONE);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initData() {
        // An empty or missing URL leaves player null, so no surface callback is added and the
        // buttons that need the player do nothing.
        videoUrl = getIntent().getStringExtra("videoUrl");
        if(!StringUtils.isEmpty(videoUrl)) {
            player = VideoPlayer2.PlayerFactory.create(VideoPlayer2.PlayerType.EXOPlayer);
            // Playback starts only from surfaceCreated, so the player must exist before this
            // callback is added.
            surfaceView.getHolder().addCallback(this);
            //打开页面开始加载动画
            startLoadingAnimation();
            // Builds the timer without starting it; onPrepare subscribes once the duration is
            // known.
            startProgressTimer();
        }
        //打开页面显示控件3s后隐藏
        showControlsAutoHide();
    }

    @Override
    public void initView() {
        topControls = findViewById(R.id.cl_video_top);
        bottomControls = findViewById(R.id.cl_video_bottom);
        surfaceView = findViewById(R.id.sfv_video);
        loadingIcon = findViewById(R.id.iv_video_loading);
        currentTimeText = findViewById(R.id.tv_video_current_time);
        durationText = findViewById(R.id.tv_video_duration_time);
        seekBar = findViewById(R.id.sb_video_process);
        playPauseButton = findViewById(R.id.btn_video_play_pause);
        soundButton = findViewById(R.id.btn_video_sound_enabled);
        backButton = findViewById(R.id.btn_video_back);
        playPauseButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        surfaceView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }
    /**
     * 隐藏控制器
     */
    public final void hideControls() {
        uiHandler.sendEmptyMessage(3);
    }
    /**
     * 显示控制器
     */
    public final void showControls() {
        // Cancelling pending hides keeps the controls on screen until the next explicit hide, as
        // after a pause or at the end of playback.
        uiHandler.removeMessages(3);
        uiHandler.sendEmptyMessage(2);
    }
    /**
     * 显示控制器 3S后自动隐藏
     */
    public final void showControlsAutoHide() {
        // Dropping earlier hides restarts the countdown, so each call gives a full 3000 ms from
        // now.
        uiHandler.removeMessages(3);
        uiHandler.sendEmptyMessage(2);
        uiHandler.sendEmptyMessageDelayed(3, 3000);
    }
    /**
     * 加载动画
     */
    public final void startLoadingAnimation() {
        // Built once and reused, so later calls only restart it on the icon.
        if(rotateAnimation == null ) {
            rotateAnimation = new RotateAnimation(0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One full turn every 1.5 s at constant speed, repeating until onPrepare clears it.
            rotateAnimation.setDuration(1500);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        loadingIcon.startAnimation(rotateAnimation);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_video_play_pause: //播放、暂停
                if (player != null) {
                    // Pausing leaves the controls visible with no hide timer so the user can
                    // resume. Resuming schedules the 3 s hide and switches the icon to pause.
                    if (player.isPlaying()) {// 暂停播放
                        showControls();
                        player.pause();
                        playPauseButton.setImageResource(R.drawable.ic_video_play_wrapper);
                    } else {// 开始播放
                        showControlsAutoHide();
                        player.start();
                        playPauseButton.setImageResource(R.drawable.ic_video_pause_wrapper);
                    }
                }
                break;

            case R.id.btn_video_back: //返回
                if (player != null) {
                    player.pause();
                }
                finish();
                break;

            case R.id.btn_video_sound_enabled: //切换音量
                if (player != null) {
                    // The flag changes only while a player exists, so the icon and the mute state
                    // stay in step.
                    soundEnabled = !soundEnabled;
                    player.setMute(!soundEnabled);
                    soundButton.setBackgroundResource(soundEnabled ? R.drawable.ic_video_sound_wrapper : R.drawable.ic_video_no_sound_wrapper);
                }
                break;

            case R.id.sfv_video://隐藏显示控件
                if (controlsVisible) {
                    hideControls();
                } else {
                    showControlsAutoHide();
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPrepare() {
        //设置总时长及进度条最大值
        int duration = (int) player.getDuration();
        durationText.setText(formatTime(duration));
        seekBar.setMax(duration);
        //停止加载动画
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(View.GONE);
        //启动进度更新
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        progressDisposable = progressObservable.subscribe(progressConsumer);
    }

    @Override
    public void onBuffering() {
        //开始加载进度动画
        loadingIcon.setVisibility(View.VISIBLE);
        // Shows the spinner again while buffering; startLoadingAnimation reuses the existing
        // animation object.
        startLoadingAnimation();
    }

    public void onBufferingEnd() {
    }
    /**
     * 显示控制器
     */
    @Override
    public void onComplete() {
        // After the end, the controls stay visible, the timer stops, and the play icon returns, so
        // the next tap on the button calls start.
        showControls();
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        playPauseButton.setImageResource(R.drawable.ic_video_play_wrapper);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {
        adjustVideoSize(i, i1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pause, stop and release run in that order, then the field is cleared.
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
            player = null;
        }
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if(uiHandler != null){
            // Removing every pending show or hide message keeps the handler from touching views
            // after destruction.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for timer updates as well as user drags, so the time label follows the thumb while
        // the user drags it.
        currentTimeText.setText(formatTime(progress));
        seekBar.setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        // Cancels the pending auto-hide and stops the progress timer, so the timer does not move
        // the thumb while the user drags it.
        uiHandler.removeCallbacksAndMessages(null);
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        if (player != null) {
            // Seek bar progress is in milliseconds, matching the max set in onPrepare.
            player.seekTo(seekBar.getProgress());
        }
        //显示控制器3S后隐藏
        showControlsAutoHide();
        //启动进度更新
        startProgressTimer();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Creates a consumer that copies the player position into the label and seek bar, and a 200 ms
     * interval observed on the main thread so those view updates run there. Nothing runs until
     * something subscribes, which onPrepare does; calling this again only rebuilds both objects.
     */
    public final void startProgressTimer() {
        //定时更新进度条进度
        progressConsumer = new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Position in ms as an int, the same unit as the seek bar max.
                int position = (int) player.getCurrentPosition();
                //更新当前时间
                currentTimeText.setText(formatTime(position));
                //更新进度条
                seekBar.setProgress(position);
            }
        };
        progressObservable = Observable.interval(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Registered only in initData after the player was created, so player is non-null here. The
     * data source, unmuted audio and listener are all set before start.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //开始播放
        player.init(this, holder);
        player.setDataSource(videoUrl);
        player.setMute(false);
        player.registerOnPlayerListener(this);
        player.start();
        // The player follows its surface holder itself from here on, so a surface created again,
        // as when the user comes back to the page, keeps the playback where it is.
        holder.removeCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
    /**
     * 按屏幕尺寸等比缩放视频
     */
    public final void adjustVideoSize(int videoWidth, int videoHeight) {
        // Only the first size report is applied; once both stored sizes are positive, later calls
        // change nothing.
        if(this.videoHeight <=0 || this.videoWidth <= 0) {
            screenWidth = ScreenUtils.getScreenWidth();
            screenHeight = ScreenUtils.getScreenHeight();
            surfaceWidth = surfaceView.getWidth();
            surfaceHeight = surfaceView.getHeight();
            // Float division keeps the aspect ratio exact before it is compared with the screen's.
            float videoProportion = (float) videoWidth / videoHeight;

            // A screen wider than the video is filled by height. A 1920x1080 screen (1.78) and a
            // 720x1280 video (0.5625) give width 0.5625 x 1080 = 607 and height 1080.
            if ((float) screenWidth / screenHeight > videoProportion) {
                this.videoWidth = (int) (videoProportion * screenHeight);
                this.videoHeight = screenHeight;
            } else {
                // Otherwise the width is filled. A 1920x1200 screen (1.6) and a 1280x720 video
                // (1.78) give width 1920 and height 1920 x 720 / 1280 = 1080 in integer math.
                this.videoWidth = screenWidth;
                this.videoHeight = screenWidth * videoHeight / videoWidth;
            }

            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.width = this.videoWidth;
            layoutParams.height = this.videoHeight;
            surfaceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 格式化时间 xx:xx
     */
    public final String formatTime(int ms) {
        // Zero or negative input returns early. Values from 1 to 999 ms also give 00:00, since
        // only whole seconds are shown.
        if (ms <= 0) {
            return "00:00";
        }
        timeBuilder.setLength(0);
        int duration = ms / 1000;
        // Minutes are not wrapped into hours: 125000 ms gives 02:05, and 3725000 ms (3725 s) gives
        // 62:05.
        int minute = duration >= 60 ? duration / 60 : 0;
        int second = duration % 60;
        if (minute < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(minute);
        timeBuilder.append(":");
        if (second < 10) {
            timeBuilder.append("0");
        }
        timeBuilder.append(second);
        return timeBuilder.toString();

    }
}
