/*
 * Robolectric tests that drive the account flows through real activities. Each test launches the
 * main screen with StartApp and clicks through to a screen. It then rebuilds the activity the app
 * actually started, from the recorded intent, with open. Network calls reach the test backend at
 * the address in the store.baseUrl system property, and asynchronous results are awaited with
 * StoreTestRunner.waitFor or by idling the main looper. Every test starts signed out; tests that
 * need an account create one with signedInAs, and some set server state with post before opening
 * screens.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.telvovex.app.store.hd.service.AppCenterCNService;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.activity.AccountActivity;
import com.telvovex.app.store.hd.ui.activity.AgreementActivity;
import com.telvovex.app.store.hd.ui.activity.AppDetailActivity;
import com.telvovex.app.store.hd.ui.activity.AutographActivity;
import com.telvovex.app.store.hd.ui.activity.BindPhoneActivity;
import com.telvovex.app.store.hd.ui.activity.LoginActivity;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.activity.NickNameActivity;
import com.telvovex.app.store.hd.ui.activity.SettingActivity;
import com.telvovex.app.store.hd.ui.widget.dialog.BindPhoneDialog;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AccountApi;
import unnamed.AccountManager;
import unnamed.ActivityNavigator;
import unnamed.CollectionEntity;
import unnamed.DownloadStatus;
import unnamed.GiftEntity;
import unnamed.LoginRequest;
import unnamed.SubscribeGame;

/** Sign-in, agreement, account hub and settings, from the program's start against the backend replacement. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class AccountJobsTest {

    private Application app;

    /**
     * Runs before each test. It clears the stored code-request time so the send-code button starts
     * unlocked, then overwrites every account field with an empty value and the signed-in flag
     * with false, so no test inherits another test's session.
     */
    @Before
    public void signedOut() {
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().remove("codeTime");
        // A user who has already set the store's update aside (the update dialog is ServiceJobsTest's).
        SPUtils.getInstance().put("ignoreVersion", 308);
        new AccountManager.AccountEditor().setFlag(false).setUserId("").setToken("").setNickName("")
                .setHeadLogo("").setAutograph("").setBindPhone("").apply();
    }

    /** Builds the activity the app has just started, with the intent the app built. */
    private <T extends Activity> T open(Class<T> type) {
        // Robolectric's getNextStartedActivity removes the recorded intent it returns, so
        // successive calls to open check the app's starts in order. Calling open twice for a
        // single start fails with the nothing-was-started message.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Building from the app's own intent lets its extras, such as the package name checked
        // later, reach the activity; setup takes it through creation to resumed.
        return Robolectric.buildActivity(type, started).setup().visible().get();
    }

    /**
     * Reads the view with id message from the latest toast's view, so it needs a toast built with
     * a view. It returns null when no toast has been shown yet.
     */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    /**
     * Drains every recorded service start, asserts that each targets AppCenterCNService, and
     * returns their actions in order. Draining also empties the queue, so a later call sees only
     * starts made after this one.
     */
    private List<String> startedServiceActions() {
        List<String> actions = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(AppCenterCNService.class.getName(), i.getComponent().getClassName());
            actions.add(i.getAction());
        }
        return actions;
    }

    /**
     * Runs the tasks already queued on the main looper, for example the callback that shows a
     * toast after a send-code click. Work finishing on other threads needs waitFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in account, saved as the sign-in saves it (test set-up for the jobs after sign-in). */
    private static void signedInAs(String userId, String nickName, String bindPhone) {
        // The token joins the user id and the current time in whole seconds, so user u1 at 42
        // seconds since the epoch gets tk-u1-42.
        new AccountManager.AccountEditor().setFlag(true).setUserId(userId)
                .setToken("tk-" + userId + "-" + System.currentTimeMillis() / 1000)
                .setNickName(nickName).setBindPhone(bindPhone).apply();
    }

    /** Main screen → account button → account hub (signed in). */
    private AccountActivity openAccountHub() {
        // With a signed-in account the main screen's account button starts AccountActivity; the
        // signed-out tests see the same button start LoginActivity.
        StartApp.launch().findViewById(R.id.navigation_account_button).performClick();
        return open(AccountActivity.class);
    }

    /** Account hub → its settings button. */
    private SettingActivity openSettings() {
        // The hub's btn_logout is its settings button (its text is asserted as the settings
        // label), so clicking it opens SettingActivity and does not sign out.
        openAccountHub().findViewById(R.id.btn_logout).performClick();
        return open(SettingActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Server-side state for the signed-in user, set up over the backend's own API. */
    private static void post(String path, String json) throws IOException {
        // The auth header is a JSON object with the current account's uid and token, so an account
        // must be set with signedInAs first. Any response body not starting with code 0 fails the
        // test.
        AccountManager account = AccountManager.getInstance();
        Request request = new Request.Builder().url(System.getProperty("store.baseUrl") + path)
                .header("auth", "{\"uid\":\"" + account.getUserId() + "\",\"token\":\"" + account.getToken() + "\"}")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response, and with it the connection, after its body has
        // been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().startsWith("{\"code\":0"));
        }
    }

    /** Another account has bound this phone through the sign-in SDK. */
    private static void phoneBoundElsewhere(String phone) {
        // Binds the phone to a different user, uother, by calling AccountApi directly.
        // requestSmsCode's callback builds a LoginRequest from the phone, "1" and the requestToken
        // in the reply, then calls bindPhone. The one-element array lets the final callback set a
        // flag that waitFor polls, which keeps the test from going on before the bind has
        // finished.
        AccountApi api = AccountApi.getInstance();
        boolean[] bound = {false};
        api.requestSmsCode(phone, sent -> api.bindPhone("uother", "tk-uother-" + System.currentTimeMillis() / 1000,
                new LoginRequest(phone, "1", sent.getData().optString("requestToken")), done -> bound[0] = true));
        StoreTestRunner.waitFor(() -> bound[0]);
    }

    @Test
    public void signInBySmsCodeFromTheAccountButton() {
        MainActivity main = StartApp.launch();
        // Discards the service starts made during launch, so the count after sign-in holds only
        // the starts that sign-in made.
        startedServiceActions();
        main.findViewById(R.id.navigation_account_button).performClick();
        LoginActivity login = open(LoginActivity.class);
        TextView phone = login.findViewById(R.id.et_phone);
        TextView code = login.findViewById(R.id.et_code);

        // A seven-digit number keeps the send-code button unclickable, and tapping sign-in with it
        // only shows the invalid-number toast.
        phone.setText("1380013");
        assertFalse(login.findViewById(R.id.btn_get_code).isClickable());
        code.setText("1234");
        login.findViewById(R.id.btn_phone_login).performClick();
        assertEquals("请输入正确的手机号码", lastToast());

        // An eleven-digit number makes the button clickable. After the click and an idle, the
        // code-sent toast appears, the button locks again and codeTime holds a positive value.
        phone.setText("13800138001");
        assertTrue(login.findViewById(R.id.btn_get_code).isClickable());
        login.findViewById(R.id.btn_get_code).performClick();
        idle();
        assertEquals("验证码已发送", lastToast());
        assertFalse(login.findViewById(R.id.btn_get_code).isClickable());
        assertTrue(SPUtils.getInstance().getLong("codeTime") > 0);
        // The lock outlives the screen: a new sign-in screen keeps the button locked.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login.getIntent()).setup().get();
        ((TextView) again.findViewById(R.id.et_phone)).setText("13800138001");
        assertFalse(again.findViewById(R.id.btn_get_code).isClickable());

        // Sign-in finishes asynchronously, so the test waits on isLogin. The account id is u
        // followed by the phone number, the bound phone is that number, and the sign-in screen
        // finishes.
        login.findViewById(R.id.btn_phone_login).performClick();
        StoreTestRunner.waitFor(() -> AccountManager.getInstance().isLogin());
        assertEquals("登录成功", lastToast());
        assertEquals("u13800138001", AccountManager.getInstance().getUserId());
        assertEquals("13800138001", AccountManager.getInstance().getBindPhone());
        assertTrue(login.isFinishing());
        // One intent is started four times with a changing action (syncSubscribe, syncCollection, syncGift,
        // syncOnLineGame); Robolectric keeps the one object, so only its last action is seen here.
        List<String> actions = startedServiceActions();
        assertEquals(4, actions.size());
        assertEquals("com.telvovex.app.store.hd.syncOnLineGame", actions.get(3));
        // A successful sign-in also starts the account hub; this open checks that it did and
        // consumes the recorded start.
        open(AccountActivity.class);
    }

    /** QQ missing on the device: the toast and the offer to install it (its detail page, found by package); WeChat installed: signed in. */
    @Test
    public void signInByTheWechatAndQqButtons() {
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.navigation_account_button).performClick();
        LoginActivity login = open(LoginActivity.class);
        // With the ib_qq app's package absent, its button shows the not-installed toast and leaves
        // the user signed out. The dialog's positive button then opens that app's detail page,
        // which is found by the package name passed as an extra.
        login.findViewById(R.id.ib_qq).performClick();
        idle();
        assertEquals("当前设备上未安装QQ", lastToast());
        assertFalse(AccountManager.getInstance().isLogin());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AppDetailActivity qq = open(AppDetailActivity.class);
        StoreTestRunner.waitFor(() -> qq.appDetail != null);
        assertEquals("QQ", qq.nameView.getText().toString());
        assertEquals("com.tencent.mobileqq", qq.getIntent().getStringExtra("packageName"));

        // Registering a package in the package-manager shadow makes the ib_wechat app count as
        // installed. Sign-in then completes with the user id uweixin_login, which also becomes the
        // nickname.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        login.findViewById(R.id.ib_wechat).performClick();
        StoreTestRunner.waitFor(() -> AccountManager.getInstance().isLogin());
        assertEquals("uweixin_login", AccountManager.getInstance().getUserId());
        assertEquals("uweixin_login", AccountManager.getInstance().getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementOpensFromTheSignInScreen() {
        StartApp.launch().findViewById(R.id.navigation_account_button).performClick();
        open(LoginActivity.class).findViewById(R.id.tv_agreement_p).performClick();
        AgreementActivity agreement = open(AgreementActivity.class);
        WebView web = agreement.findViewById(R.id.wv_agreement);
        // The agreement page loads its URL asynchronously, so the test waits until the WebView
        // shadow records a load before comparing it with the backend's static agreement path.
        StoreTestRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("store.baseUrl") + "/static/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void accountHubShowsTheProfileAndTheThreeCounts() throws Exception {
        signedInAs("u13800138002", "旧昵称", "13800138002");
        // Empties the three local tables the hub counts, then seeds two collections, two
        // subscribed-game rows (classifications 0 and 1) and three gifts.
        DbHelper db = DbHelper.getInstance();
        db.getTaskDao().deleteAll();
        db.getSettingDao().deleteAll();
        db.getRecordDao().deleteAll();
        for (String pkg : new String[]{"com.example.games.starfarm", "com.example.games.pixelisle"}) {
            CollectionEntity collected = new CollectionEntity();
            collected.setPackageName(pkg);
            db.getTaskDao().insert(collected);
        }
        // The two game rows differ in classification and game type, yet the reservation count
        // reads 2, so the hub counts both rows.
        for (int classification = 0; classification < 2; classification++) {
            SubscribeGame game = new SubscribeGame();
            game.setPackageName("com.example.games.reserved" + classification);
            game.setClassification(classification);
            game.setGameType(classification == 0 ? 2 : 0);
            db.getSettingDao().insert(game);
        }
        for (int id = 1; id <= 3; id++) {
            GiftEntity gift = new GiftEntity();
            gift.setGiftId(id);
            db.getRecordDao().insert(gift);
        }

        AccountActivity hub = openAccountHub();
        // each row says what it opens, with its count; the button says it opens Settings
        assertEquals(List.of("收藏", "2"), StartApp.texts(hub.findViewById(R.id.fl_head)));
        assertEquals("预约", StartApp.texts(hub.findViewById(R.id.fl_nickname)).get(1));
        assertEquals("2", text(hub, R.id.tv_address_size));
        assertEquals("礼包", StartApp.texts(hub.findViewById(R.id.fl_autograph)).get(1));
        assertEquals("3", text(hub, R.id.tv_gift_size));
        assertEquals("设置", text(hub, R.id.btn_logout));
        assertEquals("签名：未设置", text(hub, R.id.tv_autograph));
        // The server's profile (nickname = uid for a new account) replaces the stale local one.
        StoreTestRunner.waitFor(() -> text(hub, R.id.tv_nickname).equals("u13800138002"));
        assertEquals("u13800138002", AccountManager.getInstance().getNickName());

        // A collection sync landing while the hub is open updates its count.
        post("/cas/collect/v1.1/update", "{\"gameId\":5,\"status\":1}");
        Intent sync = new Intent(app, AppCenterCNService.class).setAction("com.telvovex.app.store.hd.syncCollection");
        // Calls the service's sync handler directly on a built service, so the sync runs without a
        // real service start. The test then waits for tv_order_size to read 1, the single
        // collection just posted to the server.
        Robolectric.buildService(AppCenterCNService.class, sync).create().get().onHandleIntent(sync);
        StoreTestRunner.waitFor(() -> text(hub, R.id.tv_order_size).equals("1"));
    }

    /** Under the start's graphics mode (StartApp), as the user sees it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromAlbumOrCameraIsUploadedAndShown() throws Exception {
        signedInAs("u13800138003", "u13800138003", "13800138003");
        SettingActivity settings = openSettings();
        byte[] png;
        // Copies the PNG fixture into the cache directory so the album result can return a file
        // URI that points to it.
        try (InputStream in = getClass().getResourceAsStream("/backend/files/img/icon_red.png")) {
            png = in.readAllBytes();
        }
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png);

        // Album path: the head row opens a chooser dialog, and the test answers the ACTION_PICK
        // request with the file URI. It then waits until the stored head logo begins with the
        // user's upload prefix and the image view has a drawable.
        settings.findViewById(R.id.rl_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_album).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String uploads = System.getProperty("store.baseUrl") + "/files/upload/u13800138003-";
        StoreTestRunner.waitFor(() -> AccountManager.getInstance().getHeadLogo().startsWith(uploads));
        String fromAlbum = AccountManager.getInstance().getHeadLogo();
        ImageView head = settings.findViewById(R.id.iv_head);
        StoreTestRunner.waitFor(() -> head.getDrawable() != null);

        // Camera path: the capture intent must carry EXTRA_OUTPUT. The test writes the PNG into
        // the activity's tempImageFile and returns RESULT_OK with null data, then expects a new
        // upload URL that differs from the album one.
        settings.findViewById(R.id.rl_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_from_camera).performClick();
        Intent capture = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Files.write(settings.tempImageFile.toPath(), png);
        shadowOf(settings).receiveResult(capture, Activity.RESULT_OK, null);
        StoreTestRunner.waitFor(() -> AccountManager.getInstance().getHeadLogo().startsWith(uploads)
                && !AccountManager.getInstance().getHeadLogo().equals(fromAlbum));
    }

    @Test
    public void nickNameIsSavedAndAnEmptyOneRefused() {
        signedInAs("u13800138004", "u13800138004", "13800138004");
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.rl_nickName).performClick();
        NickNameActivity edit = open(NickNameActivity.class);
        EditText input = edit.findViewById(R.id.nick_name_input);
        assertEquals("u13800138004", input.getText().toString());

        // Input of spaces only counts as empty: the refusal toast appears and the editor stays
        // open.
        input.setText("   ");
        edit.findViewById(R.id.btn_save_nick_name).performClick();
        assertEquals("昵称不可为空", lastToast());
        assertFalse(edit.isFinishing());

        // A valid nickname is saved asynchronously. Once the editor finishes, both the stored
        // account and the settings row show the new name.
        input.setText("星空旅人");
        edit.findViewById(R.id.btn_save_nick_name).performClick();
        StoreTestRunner.waitFor(edit::isFinishing);
        assertEquals("星空旅人", AccountManager.getInstance().getNickName());
        assertEquals("星空旅人", text(settings, R.id.tv_nickName));
    }

    @Test
    public void autographIsSaved() {
        signedInAs("u13800138005", "u13800138005", "13800138005");
        SettingActivity settings = openSettings();
        // An unset signature shows a placeholder in settings; saving one updates both the account
        // and the settings row.
        assertEquals("未填写", text(settings, R.id.tv_autograph));
        settings.findViewById(R.id.rl_autograph).performClick();
        AutographActivity edit = open(AutographActivity.class);
        ((EditText) edit.findViewById(R.id.et_autograph)).setText("今天也要开心");
        edit.findViewById(R.id.btn_save).performClick();
        StoreTestRunner.waitFor(edit::isFinishing);
        assertEquals("今天也要开心", AccountManager.getInstance().getAutograph());
        assertEquals("今天也要开心", text(settings, R.id.tv_autograph));
    }

    /** A phone bound in Settings is the account's phone: reopening the hub (the backend's account answer) keeps it. */
    @Test
    public void phoneIsBoundFromSettingsOnlyOnce() {
        signedInAs("uqq-bind", "uqq-bind", "");
        SettingActivity settings = openSettings();
        // With no phone bound, each settings row lists its label and its value, and the phone row
        // shows the not-bound text.
        assertEquals(List.of("头像"), StartApp.texts(settings.findViewById(R.id.rl_head)));
        assertEquals(List.of("昵称", "uqq-bind"), StartApp.texts(settings.findViewById(R.id.rl_nickName)));
        assertEquals("签名", StartApp.texts(settings.findViewById(R.id.rl_autograph)).get(0));
        assertEquals(List.of("绑定手机", "未绑定"), StartApp.texts(settings.findViewById(R.id.rl_bindPhone)));
        settings.findViewById(R.id.rl_bindPhone).performClick();
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900139001");
        bind.findViewById(R.id.btn_send_code).performClick();
        idle();
        assertEquals("验证码已发送", lastToast());
        ((EditText) bind.findViewById(R.id.et_code)).setText("5678");
        bind.findViewById(R.id.btn_bind).performClick();
        // The bind result comes back asynchronously, so the test waits for the success toast
        // before checking the account and the settings row.
        StoreTestRunner.waitFor(() -> "绑定成功".equals(lastToast()));
        assertTrue(bind.isFinishing());
        assertEquals("13900139001", AccountManager.getInstance().getBindPhone());
        assertEquals("13900139001", text(settings, R.id.tv_bindPhone));

        // The local nickname is made stale before the hub reopens, so seeing uqq-bind again shows
        // that the hub reloaded the profile from the backend. The later phone row then shows that
        // this reload kept the bound number.
        new AccountManager.AccountEditor().setNickName("旧昵称").apply();
        AccountActivity hub = openAccountHub();
        StoreTestRunner.waitFor(() -> text(hub, R.id.tv_nickname).equals("uqq-bind"));
        hub.findViewById(R.id.btn_logout).performClick();
        settings = open(SettingActivity.class);
        assertEquals("13900139001", text(settings, R.id.tv_bindPhone));

        settings.findViewById(R.id.rl_bindPhone).performClick();
        // Once a phone is bound, tapping the row only shows a toast; the null next start shows
        // that no activity was opened.
        assertEquals("暂不支持修改手机号～", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void subscribingWithoutAPhoneOffersBindingAndABoundPhoneIsRefused() {
        signedInAs("uwx-dialog", "uwx-dialog", "");
        // Another user binds this number first, so binding it from this account must fail.
        phoneBoundElsewhere("13900139002");
        // Game 10 is not released yet: its detail page offers a reservation.
        ActivityNavigator.openAppDetailById(app, 10, "com.example.games.phantomsea", "Phantom Sea");
        AppDetailActivity detail = open(AppDetailActivity.class);
        DownloadButton button = detail.findViewById(R.id.download_button);
        // The button reaches the SUBSCRIBE state only after the detail page has loaded. A click
        // without a bound phone shows BindPhoneDialog, and that dialog's bind button dismisses it
        // and opens BindPhoneActivity.
        StoreTestRunner.waitFor(() -> button.state == DownloadStatus.SUBSCRIBE);
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindPhoneDialog);
        dialog.findViewById(R.id.btn_bind_phone).performClick();
        assertFalse(dialog.isShowing());

        BindPhoneActivity bind = open(BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900139002");
        bind.findViewById(R.id.btn_send_code).performClick();
        idle();
        ((EditText) bind.findViewById(R.id.et_code)).setText("5678");
        bind.findViewById(R.id.btn_bind).performClick();
        idle();
        // The refused bind shows the already-bound toast, keeps the bind screen open and leaves
        // the account's phone empty.
        assertEquals("手机号已经被绑定", lastToast());
        assertFalse(bind.isFinishing());
        assertEquals("", AccountManager.getInstance().getBindPhone());
    }

    @Test
    public void logOutClearsTheAccountAndItsTablesAndReturnsToThePicksTab() {
        signedInAs("u13800138006", "u13800138006", "13800138006");
        MainActivity main = StartApp.launch();
        // The ranking tab puts the pager on page 2, so a later return to page 0 shows that signing
        // out reset the tab.
        main.findViewById(R.id.tab_ranking).performClick();
        ViewPager pager = main.findViewById(R.id.main_content);
        assertEquals(2, pager.getCurrentItem());
        DbHelper db = DbHelper.getInstance();
        // One row goes into each of the three tables, so their being empty afterwards shows that
        // signing out cleared each one.
        CollectionEntity collected = new CollectionEntity();
        collected.setPackageName("com.example.games.starfarm");
        db.getTaskDao().insert(collected);
        SubscribeGame reserved = new SubscribeGame();
        reserved.setPackageName("com.example.games.phantomsea");
        db.getSettingDao().insert(reserved);
        GiftEntity gift = new GiftEntity();
        gift.setGiftId(1);
        db.getRecordDao().insert(gift);

        main.findViewById(R.id.navigation_account_button).performClick();
        AccountActivity hub = open(AccountActivity.class);
        hub.findViewById(R.id.btn_logout).performClick();
        SettingActivity settings = open(SettingActivity.class);
        // bt_logout on the settings screen signs out: the account fields become empty, all three
        // tables are cleared, settings and the hub finish, and MainActivity is started again.
        settings.findViewById(R.id.bt_logout).performClick();

        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals("", AccountManager.getInstance().getUserId());
        assertEquals("", AccountManager.getInstance().getToken());
        assertTrue(db.getTaskDao().getAll().isEmpty());
        assertTrue(db.getSettingDao().getRecommendedGames().isEmpty() && db.getSettingDao().getSubscribedGames().isEmpty());
        assertTrue(db.getRecordDao().getAllGifts().isEmpty());
        assertTrue(settings.isFinishing());
        assertTrue(hub.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The recorded intent is delivered by hand to the existing main screen, and handling it
        // must move the pager back to page 0.
        main.onNewIntent(back);
        assertEquals(0, pager.getCurrentItem());
    }
}
