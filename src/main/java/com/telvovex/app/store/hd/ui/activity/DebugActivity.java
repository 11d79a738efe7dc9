/*
 * Shows a debug screen that simulates download progress on two download buttons, plays a typed
 * video URL on a surface, and holds test buttons for text reset, MD5 hashing and permission
 * toasts. A message handler advances the fake progress in steps of 10, every 300 ms, until it
 * reaches 100. Play clicks read the URL field and the playerReady flag to choose between resuming
 * the player and rebuilding it with a new source. That flag is set by the player listener's onInit
 * and cleared on error, release and configuration change, and onDestroy releases the player.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.widget.view.AppStateButton;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.telvovex.app.store.hd.ui.widget.viewgroup.RoundFrameLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DownloadCallback2;
import unnamed.DownloadConfig;
import unnamed.DownloadStatus;
import unnamed.ImageLoader;
import com.blankj.utilcode.util.EncryptUtils;
import unnamed.ToastHelper;
import unnamed.VideoPlayer;
import unnamed.VideoPlayer2;

public class DebugActivity extends BaseActivity implements View.OnClickListener {

    // Simulates download progress on the two download buttons in steps of 10
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // msg.what picks the button: 1 drives downloadButton1 and 2 drives downloadButton2.
            // Each message queues its successor 300 ms later with arg1 raised by 10, and only then
            // shows its own value.
            switch (msg.what) {
                case 1:
                    Message progressMessage = Message.obtain();
                    progressMessage.what = 1;
                    progressMessage.arg1 = msg.arg1 + 10;
                    progressHandler.sendMessageDelayed(progressMessage, 300);
                    downloadButton1.setDownloadProgress(msg.arg1);
                    // Starting from arg1 0, the bar shows 0, 10, …, 100, ten delays or about 3
                    // seconds in all. When 100 is shown, the successor carrying 110 is already
                    // queued, so removeMessages drops it and the chain ends.
                    if (msg.arg1 >= 100) {
                        progressHandler.removeMessages(1);
                    }
                    break;
                case 2:
                    Message progressMessage2 = Message.obtain();
                    progressMessage2.what = 2;
                    progressMessage2.arg1 = msg.arg1 + 10;
                    progressHandler.sendMessageDelayed(progressMessage2, 300);
                    downloadButton2.setDownloadProgress(msg.arg1);
                    if (msg.arg1 >= 100) {
                        progressHandler.removeMessages(2);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Assigned in initView and read by the handler, so progress messages must not run before
     * initView.
     */
    public DownloadButton downloadButton1;
    public DownloadButton downloadButton2;
    public String videoUrl = "https://media-test.example/media/2019/10/24/1f14bc1679394f4d9f1ac66dc5a7aa49.mp4";
    /**
     * Holds the URL last given to setDataSource. A play click compares it with the typed URL to
     * choose between resuming and reloading.
     */
    public String currentVideoUrl = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    public String imageUrl = "http://b-ssl.duitang.com/uploads/blog/201312/04/20131204184148_hhXUT.jpeg";

    @Override
    public void initData() {
        // Uses downloadButton2, so initView must have run first. The listener registered here is
        // what later sets playerReady when the player reports onInit.
        DownloadConfig.INSTANCE.setDownloadChannel(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD);
        player = VideoPlayer.PlayerFactory.create(VideoPlayer.PlayerType.EXOPlayer);
        player.registerOnPlayerListener(playerListener);
        ImageLoader.getInstance();
        downloadButton2.bindEvent(DownloadStatus.SUBSCRIBED);
    }

    public SurfaceView surfaceView;
    public EditText urlEditText;
    public SurfaceHolder surfaceHolder;
    public VideoPlayer2 player;
    /**
     * Set in onInit and cleared on configuration change, on a playback error and on release. It
     * chooses whether a play click may resume or must stop the current source first.
     */
    public boolean playerReady;
    /**
     * Only onError and onInit change state here; the other callbacks do nothing.
     */
    public VideoPlayer.PlayerListener playerListener = new VideoPlayer.PlayerListener() {
        @Override
        public void onPrepare() {

        }

        public void onStart() {
        }

        @Override
        public void onError() {
            // playerReady is cleared, so the next play click binds the display and sets the source again.
            playerReady = false;
            if (player != null) {
                player.stop();
            }
        }

        public void onProgress(int currentPosition, int duration) {
        }

        @Override
        public void onInit() {
            playerReady = true;
        }

        @Override
        public void onComplete() {
        }
    };
    public EditText textEditText;

    @Override
    public void initView() {
        TextView  nameText = findViewById(R.id.tv_name);
        TextView  priceText = findViewById(R.id.tv_price);
        TextView categoryText = findViewById(R.id.tv_category);
        TextView tagText = findViewById(R.id.tv_tag);
        TextView sizeText = findViewById(R.id.tv_size);

        findViewById(R.id.btn_down_1).setOnClickListener(this);
        findViewById(R.id.btn_down_2).setOnClickListener(this);
        findViewById(R.id.btn_down_3).setOnClickListener(this);
        findViewById(R.id.btn_down_4).setOnClickListener(this);
        findViewById(R.id.btn_down_5).setOnClickListener(this);

        findViewById(R.id.btn_download_1).setOnClickListener(this);
        findViewById(R.id.btn_download_2).setOnClickListener(this);
        findViewById(R.id.btn_download_3).setOnClickListener(this);
        findViewById(R.id.btn_download_4).setOnClickListener(this);
        findViewById(R.id.btn_download_5).setOnClickListener(this);
        surfaceView = findViewById(R.id.surface_view);
        urlEditText = findViewById(R.id.et_url);
        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_play_release).setOnClickListener(this);
        findViewById(R.id.btn_clear_url).setOnClickListener(this);
        // The callback only records the holder once the surface is created. Until then
        // surfaceHolder is null, and a play click passes that null to player.init.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        findViewById(R.id.btn_md5).setOnClickListener(this);
        findViewById(R.id.btn_reset_text).setOnClickListener(this);

        ImageView imageView = findViewById(R.id.iv_iamge);
        TextView textView = findViewById(R.id.tv_text);
        textEditText = findViewById(R.id.et_text);
        findViewById(R.id.btn_request_permission_again).setOnClickListener(this);
        findViewById(R.id.btn_request_permission).setOnClickListener(this);
        ImageView image1 = findViewById(R.id.iv_image_1);
        RoundFrameLayout frameLayout = findViewById(R.id.ffv_app_icon);
        // Decodes the corner marker bitmap from a mipmap resource and hands it to the rounded icon
        // frame.
        frameLayout.setCornerMarker(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_recommond_mark_mask_download_manager));
        RatingStarView starView = findViewById(R.id.rsv_app_rating);
        starView.setRating(4.7f);
        downloadButton2 = findViewById(R.id.db_download_2);
        downloadButton1 = findViewById(R.id.db_download_1);

        AppStateButton button = findViewById(R.id.btn_app_state);
    }


    /**
     * sendEmptyMessage leaves arg1 at 0, so each call starts the downloadButton1 progress chain
     * from 0.
     */
    public final void downloadGameApkAlt(String url) {
        progressHandler.sendEmptyMessage(1);
    }

    /**
     * Same as the method above, but it uses message code 2, which drives downloadButton2.
     */
    public final void downloadGameApk(String url) {
        progressHandler.sendEmptyMessage(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_down_1:
                downloadGameApkAlt("https://apps.example/games/download/apk/web/8029");
                break;
            case R.id.btn_down_2:
                downloadGameApkAlt("https://apps.example/games/download/apk/web/11205");
                break;
            case R.id.btn_down_3:
                downloadGameApkAlt("https://apps.example/games/download/apk/web/8041");
                break;
            case R.id.btn_down_4:
                downloadGameApkAlt("https://apps.example/games/download/apk/web/8035");
                break;
            case R.id.btn_down_5:
                downloadGameApkAlt("https://apps.example/games/download/apk/web/8038");
                break;
            case R.id.btn_download_1:
                downloadGameApk("https://apps.example/games/download/apk/web/8029");
                break;
            case R.id.btn_download_2:
                downloadGameApk("https://apps.example/games/download/apk/web/11205");
                break;
            case R.id.btn_download_3:
                downloadGameApk("https://apps.example/games/download/apk/web/8041");
                break;
            case R.id.btn_download_4:
                downloadGameApk("https://apps.example/games/download/apk/web/8035");
                break;
            case R.id.btn_download_5:
                downloadGameApk("https://apps.example/games/download/apk/web/8038");
                break;
            case R.id.btn_clear_url:
                urlEditText.setText(videoUrl);
                break;
            case R.id.btn_play:
                synchronized (this) {
                    // The text is trimmed, so leading or trailing spaces alone do not count as a
                    // new URL.
                    String text = urlEditText.getText().toString().trim();
                    // If ready and the URL is unchanged, the player only starts when it is not
                    // already playing. If ready with a different URL, it stops, binds the surface,
                    // sets the new source and starts. If not ready, it does the same without
                    // stopping first.
                    if (playerReady) {
                        if (text.equals(currentVideoUrl)) {
                            if (!player.isPlaying()) {
                                player.start();
                            }
                        } else {
                            currentVideoUrl = text;
                            player.stop();
                            player.init(DebugActivity.this, surfaceHolder);
                            player.setDataSource(currentVideoUrl);
                            player.start();
                        }
                    } else {
                        currentVideoUrl = text;
                        player.init(DebugActivity.this, surfaceHolder);
                        player.setDataSource(currentVideoUrl);
                        player.start();
                    }
                }
                break;
            case R.id.btn_play_release:
                // Release clears the ready flag, so the next play click runs init and
                // setDataSource again. The player field itself stays set.
                synchronized (this) {
                    if (player != null) {
                        player.release();
                    }
                    playerReady = false;
                }
                break;
            case R.id.btn_reset_text: {
                textEditText.setText(imageUrl);
            }
            break;
            case R.id.btn_md5: {
                EncryptUtils.encryptMD5ToString(textEditText.getText().toString().trim());
            }
            break;
            case R.id.btn_request_permission: {
                requestPermission();
            }
            break;
            case R.id.btn_request_permission_again: {
                requestPermissionAgain();
            }
            break;
        }
        // Runs for every click, whether or not its id matched a case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows a fixed toast; the same message as requestPermission.
     */
    public final void requestPermissionAgain() {
        ToastHelper.showToast("权限允许");
    }

    public final void requestPermission() {
        ToastHelper.showToast("权限允许");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.activity_debug);
        playerReady = false;
        player.stop();
        initView();
    }

    @Override
    public void onDestroy() {
        // Nulling the player after release lets the null checks in onError and the release click
        // skip it.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
