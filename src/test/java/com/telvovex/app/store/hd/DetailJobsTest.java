/*
 * Opens app detail pages the way cards do, through ActivityNavigator, and drives what they lead
 * to: the screenshot viewer, the video player and the QR dialog. Each screen is built by
 * Robolectric from the intent the app has just started, and tests wait with
 * StoreTestRunner.waitFor until loaded data shows. The video tests register media with
 * ShadowMediaPlayer before VideoActivity is built and keep the shadow of the player it creates in
 * a static field. They then fire the surface callbacks by hand and advance the main looper to run
 * playback.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvovex.app.store.hd.ui.activity.AppDetailActivity;
import com.telvovex.app.store.hd.ui.activity.HDImageActivity;
import com.telvovex.app.store.hd.ui.activity.VideoActivity;
import com.telvovex.app.store.hd.ui.widget.dialog.QrCodeDialog;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.DownloadStatus;

/** App detail, screenshots, video and QR code, from the screens that open them, against the backend stand-in. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DetailJobsTest {

    /**
     * The application both starts the screens and holds Robolectric's queue of started intents,
     * which startedDetail and clickMedia read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Builds the detail screen from the intent the app just started. */
    private AppDetailActivity startedDetail() {
        // Takes the oldest started intent not yet read; setup runs create, start and resume, but
        // the window is not made visible here.
        return Robolectric.buildActivity(AppDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Opens the detail page the way a card does and waits for the backend's answer and the recommendations. */
    private AppDetailActivity openDetail(int gameId, String packageName, String appName) {
        ActivityNavigator.openAppDetailById(app, gameId, packageName, appName);
        AppDetailActivity detail = startedDetail();
        // Waiting for both the detail and a non-empty recommendation list means later assertions
        // do not race either request.
        StoreTestRunner.waitFor(() -> detail.appDetail != null && detail.playingAdapter.getItemCount() > 0);
        return detail;
    }

    /** Clicks item `position` of the screenshot/video strip. */
    private Intent clickMedia(AppDetailActivity detail, int position) {
        View item = detail.topRecycler.findViewHolderForAdapterPosition(position).itemView;
        // Video entries carry a play button and screenshots only a cover, so whether the play
        // button exists decides which view gets the click.
        View target = item.findViewById(R.id.item_play_button) != null ? item.findViewById(R.id.item_play_button)
                : item.findViewById(R.id.item_cover);
        // performClick returns true only when a click listener ran, so a row without a handler
        // fails here rather than with a null intent below.
        assertTrue(target.performClick());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void detailByGameIdShowsTheAppItsMediaGiftsAndRecommendations() {
        AppDetailActivity detail = openDetail(2, "com.example.games.abyssecho", "深渊回响");

        assertEquals("深渊回响", detail.nameView.getText().toString());
        assertEquals("暗黑风格动作角色扮演", detail.describeView.getText().toString());
        assertEquals("3.0.5", detail.versionView.getText().toString());
        // the category value goes beside its caption
        assertEquals("角色扮演", detail.categoryView.getText().toString());
        // a released game (gameType 0): stand/score block, QR shown, download button offers install
        assertEquals(0, detail.gameType);
        assertEquals(View.VISIBLE, detail.standLayout.getVisibility());
        assertEquals(View.GONE, detail.subscribeCountLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.detailQrButton.getVisibility());
        assertEquals(DownloadStatus.INSTALL, detail.downloadButton.state);
        assertEquals("收藏", detail.collectButton.getText().toString());
        // one video then two screenshots, two gifts, three "playing" recommendations
        assertEquals(3, detail.videoImageAdapter.getItemCount());
        assertEquals(15, detail.videoImageAdapter.getItemViewType(0));
        assertEquals(2, detail.giftAdapter.getItemCount());
        assertEquals(3, detail.playingAdapter.getItemCount());
        // the recommendations' title stands right over the recommended cards
        StoreTestRunner.waitFor(() -> detail.recommendTitleView.getText().length() > 0);
        // The recommendation title must share the card list's parent and sit at the child index
        // just before it.
        ViewGroup cards = (ViewGroup) detail.playingRecycler.getParent();
        assertSame(cards, detail.recommendTitleView.getParent());
        assertEquals(cards.indexOfChild(detail.playingRecycler) - 1, cards.indexOfChild(detail.recommendTitleView));
    }

    @Test
    public void detailByPackageNameLoadsTheSameAppAndDelistedOrUnknownAppsAsTheCodeDoes() {
        ActivityNavigator.openAppDetailByPackage(app, "com.example.games.starfarm", "星野农场");
        AppDetailActivity detail = startedDetail();
        StoreTestRunner.waitFor(() -> detail.appDetail != null);
        // The game id is resolved from the package name: starfarm must come out as game 1, the id
        // openDetail is given for it elsewhere.
        assertEquals(1, detail.gameId);
        assertEquals("星野农场", detail.titleView.getText().toString());

        // a delisted app (gameType -1): no collect and no QR controls
        ActivityNavigator.openAppDetailByPackage(app, "com.example.games.oldcastle", "旧日城堡");
        AppDetailActivity delisted = startedDetail();
        StoreTestRunner.waitFor(() -> delisted.appDetail != null);
        assertEquals(-1, delisted.gameType);
        assertEquals(View.GONE, delisted.collectButton.getVisibility());
        assertEquals(View.GONE, delisted.detailQrButton.getVisibility());
        assertEquals(DownloadStatus.OUTLINE, delisted.downloadButton.state);

        // an unknown package: the backend answers "not found", the page stays unfilled
        ActivityNavigator.openAppDetailByPackage(app, "com.example.nothing", "无");
        AppDetailActivity unknown = startedDetail();
        // With no detail to wait for, the test waits on the recommendations, which still load; the
        // screen must then hold no detail and must not have closed itself.
        StoreTestRunner.waitFor(() -> unknown.playingAdapter.getItemCount() > 0);
        assertNull(unknown.appDetail);
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void screenshotOpensFullScreenAtThatImageAndAVerticalSwipeClosesIt() {
        AppDetailActivity detail = openDetail(1, "com.example.games.starfarm", "星野农场");
        // strip = [video, shot0, shot1, shot2]; the third item is screenshot 1
        Intent intent = clickMedia(detail, 2);
        assertEquals(HDImageActivity.class.getName(), intent.getComponent().getClassName());

        HDImageActivity images = Robolectric.buildActivity(HDImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three image URLs, and the pager starts on index 1, the screenshot that was clicked.
        assertEquals(3, images.imageUrls.size());
        assertTrue(images.imageUrls.get(1).endsWith("/wide_yellow.png"));
        // Positions are compared modulo 3 because the pager wraps: adding 2 to a position at index
        // 1 lands on index 0, as 1 + 2 = 3 and 3 % 3 = 0.
        assertEquals(1, images.viewPager.getCurrentItem() % 3);
        images.viewPager.setCurrentItem(images.viewPager.getCurrentItem() + 2);
        assertEquals(0, images.viewPager.getCurrentItem() % 3); // pages wrap around

        // a tap on the image hides the bars
        View page = images.viewPager.getChildAt(0).findViewById(R.id.view_image);
        // The tap goes to the image view of the first page view the pager holds.
        page.performClick();
        assertEquals(View.GONE, images.topBar.getVisibility());

        // a short vertical drag springs back, a long one closes the screen
        View root = images.scrollFinishLayout;
        int height = root.getHeight();
        assertTrue(height > 0);
        // A 50 px drag, from 100 to 150, must leave the layout scrolled back to 0 and the screen
        // open; a drag of half the view's height must close it.
        drag(root, 600, 100, 150);
        assertFalse(images.isFinishing());
        assertEquals(0, root.getScrollY());
        drag(root, 600, 100, 100 + height / 2);
        assertTrue(images.isFinishing());
    }

    private static void drag(View view, float x, float fromY, float toY) {
        // All four events share down time t and are 10 ms apart; the first move goes halfway,
        // giving the layout two steps of movement before the release.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /**
     * Set by ShadowMediaPlayer's create listener in openVideo to the shadow of the player
     * VideoActivity creates; being static, it keeps that value across tests until the listener
     * fires again.
     */
    private static ShadowMediaPlayer createdPlayer;
    /**
     * Kept so a test can drive the video screen through pause, stop and destroy.
     */
    private ActivityController<VideoActivity> videoScreen;

    /** Opens the video from the detail page's strip; the device plays `durationMs` of media, optionally failing at `errorAtMs`. */
    private VideoActivity openVideo(int durationMs, int errorAtMs) {
        AppDetailActivity detail = openDetail(5, "com.example.games.kingdomguard", "王国守卫");
        Intent intent = clickMedia(detail, 0);
        String url = intent.getStringExtra("videoUrl");
        // The URL also serves as the data source key below, so the player created for that URL
        // gets the media info registered here.
        assertTrue(url.endsWith("/files/video/trailer.mp4"));

        // Duration in ms and a 100 ms preparation delay; the 200 ms idle at the end of this method
        // outlasts that delay, so playback has begun when openVideo returns.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(durationMs, 100);
        if (errorAtMs >= 0) {
            // The error fires errorAtMs into playback; a negative errorAtMs schedules none, as in
            // the tests that play to the end.
            media.scheduleErrorAtOffset(errorAtMs, 1, -1004);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), media);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> createdPlayer = shadow);

        videoScreen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity video = videoScreen.get();
        // the window's surface comes up
        for (SurfaceHolder.Callback callback : surfaceCallbacks(video)) {
            // Robolectric delivers no surface on its own, so surfaceCreated is called by hand on
            // each registered callback.
            callback.surfaceCreated(video.surfaceView.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return video;
    }

    private static List<SurfaceHolder.Callback> surfaceCallbacks(VideoActivity video) {
        // The callbacks are copied into a new list, so a callback that adds or removes callbacks
        // while being called does not disturb the loop.
        return new ArrayList<>(shadowOf(video.surfaceView).getFakeSurfaceHolder().getCallbacks());
    }

    @Test
    public void videoPlaysPausesMutesAndStopsAtTheEnd() {
        VideoActivity video = openVideo(65000, -1);
        // 65000 ms is 65 s, shown as minutes and seconds: 01:05.
        assertEquals("01:05", video.durationText.getText().toString());
        assertEquals(View.GONE, video.loadingIcon.getVisibility());
        assertTrue(video.player.isPlaying());
        assertTrue(createdPlayer.isReallyPlaying());
        // The button is checked by the resource its drawable was created from: the pause drawable
        // while playing, the play one after a pause.
        assertEquals(R.drawable.ic_video_pause_wrapper, shadowOf(video.playPauseButton.getDrawable()).getCreatedFromResId());

        video.soundButton.performClick();
        // Each press of the sound button toggles: left volume 0 after the first, back to 1 after
        // the second.
        assertEquals(0f, createdPlayer.getLeftVolume(), 0f);
        video.soundButton.performClick();
        assertEquals(1f, createdPlayer.getLeftVolume(), 0f);

        video.playPauseButton.performClick();
        assertFalse(createdPlayer.isReallyPlaying());
        assertEquals(R.drawable.ic_video_play_wrapper, shadowOf(video.playPauseButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, video.bottomControls.getVisibility());
        video.playPauseButton.performClick();
        assertTrue(createdPlayer.isReallyPlaying());

        // controls hide after 3 s of playback, and come back at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, video.bottomControls.getVisibility());
        // The 4 s above passed the 3 s hide delay; these 70 s run past the 65 s media, so playback
        // completes, the position returns to 0 and the controls show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertFalse(createdPlayer.isReallyPlaying());
        assertFalse(video.player.isPlaying());
        assertEquals(View.VISIBLE, video.bottomControls.getVisibility());
        assertEquals(0, createdPlayer.getCurrentPositionRaw());

        video.backButton.performClick();
        // Driving the lifecycle to destroy and idling 1 s must release the player, leaving the
        // field null.
        videoScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(video.player);
    }

    @Test
    public void seekingMovesPlaybackAndTheClockKeepsRunning() {
        VideoActivity video = openVideo(65000, -1);
        // The clock starts at 00:00 and shows 00:02 after 2 s of looper time, so its text follows
        // playback time.
        StoreTestRunner.waitFor(() -> "00:00".equals(video.currentTimeText.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StoreTestRunner.waitFor(() -> "00:02".equals(video.currentTimeText.getText().toString()));

        // the user drags the thumb to 0:30 and lets go
        video.onStartTrackingTouch(video.seekBar);
        // Progress is in milliseconds, so 30000 is 0:30; the start and stop tracking calls around
        // it are what the seek bar's listener receives from a drag.
        video.seekBar.setProgress(30000);
        video.onStopTrackingTouch(video.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, createdPlayer.getCurrentPositionRaw() / 1000);
        // 5 s after the seek, the clock and the bar must reach 0:35 (30 + 5), so the clock kept
        // running from the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StoreTestRunner.waitFor(() -> "00:35".equals(video.currentTimeText.getText().toString()));
        assertEquals(35, video.seekBar.getProgress() / 1000);

        // the user leaves the page and comes back: the surface goes and comes again, and the same playback goes on
        ShadowMediaPlayer playing = createdPlayer;
        for (SurfaceHolder.Callback callback : surfaceCallbacks(video)) {
            callback.surfaceDestroyed(video.surfaceView.getHolder());
        }
        for (SurfaceHolder.Callback callback : surfaceCallbacks(video)) {
            callback.surfaceCreated(video.surfaceView.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The same shadow means no new player was created across the surface loss, and its
        // position moved on by 1 s, from 35 to 36.
        assertSame(playing, createdPlayer);
        assertEquals(36, createdPlayer.getCurrentPositionRaw() / 1000);
    }

    @Test
    public void videoErrorStopsPlaybackAndLeavesTheScreenOpen() {
        // The error is scheduled 1 s into playback; after 2 s playback must have stopped, and the
        // screen stays open until back is pressed.
        VideoActivity video = openVideo(65000, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(createdPlayer.isReallyPlaying());
        assertFalse(video.isFinishing());
        video.backButton.performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void qrCodeEncodesTheDownloadLinkOfThatPackage() throws Exception {
        AppDetailActivity detail = openDetail(2, "com.example.games.abyssecho", "深渊回响");
        detail.detailQrButton.performClick();
        // The QR button shows a dialog instead of starting a screen, so the latest dialog
        // Robolectric recorded is the one to check.
        QrCodeDialog dialog = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The test waits until the image view holds a BitmapDrawable before reading pixels.
        StoreTestRunner.waitFor(() -> dialog.ivQrCode.getDrawable() instanceof BitmapDrawable);

        Bitmap bitmap = ((BitmapDrawable) dialog.ivQrCode.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels fills ARGB ints row by row with stride w, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader the image holds only the code, unrotated; the decoded text
        // must be the download link for this page's package.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("http://launcher.example/api/ext/app/downloadPkg/com.example.games.abyssecho", text);

        // The close button must dismiss the dialog.
        dialog.ibtnClose.performClick();
        assertFalse(dialog.isShowing());
    }
}
