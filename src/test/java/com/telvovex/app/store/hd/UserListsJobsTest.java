/*
 * Drives the subscribe, collect and gift flows through the app's real activities under Robolectric
 * at a 1280x800 landscape size, with StoreTestRunner pointing the app at a local backend server. A
 * test signs in by writing an account through AccountManager's editor, navigates with
 * ActivityNavigator or a click, then takes the queued start intent and builds that activity itself
 * through open. Answers from the backend arrive on other threads, so every check that depends on
 * one goes through StoreTestRunner.waitFor, which idles the main looper until the condition holds.
 * Results are read from the screens' fields, from the local tables via DbHelper, and from the
 * backend through AppRepository.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.service.AppCenterCNService;
import com.telvovex.app.store.hd.ui.activity.AppDetailActivity;
import com.telvovex.app.store.hd.ui.activity.BindPhoneActivity;
import com.telvovex.app.store.hd.ui.activity.CollectionActivity;
import com.telvovex.app.store.hd.ui.activity.GiftActivity;
import com.telvovex.app.store.hd.ui.activity.GiftDetailActivity;
import com.telvovex.app.store.hd.ui.activity.LoginActivity;
import com.telvovex.app.store.hd.ui.activity.SubscribeActivity;
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.BindPhoneDialog;
import com.telvovex.app.store.hd.ui.widget.dialog.SubscribeSuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.AccountManager;
import unnamed.ActivityNavigator;
import unnamed.AppRepository;
import unnamed.DownloadStatus;
import unnamed.GiftEntity;
import unnamed.SubscribeGame;

/** Subscribe, collect and gifts, from the screens that open them, against the backend stand-in. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class UserListsJobsTest {

    /**
     * The current test's application: navigation starts activities from it, and its shadow queues
     * the intents that open and the sign-in checks consume.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void emptyLocalLists() {
        // the database outlives one test's application; start each test as a fresh install would
        DbHelper db = DbHelper.getInstance();
        // These are the subscription (SubscribeGame), collection (CollectionEntity) and gift
        // (GiftEntity) tables, as StorageTest uses the same DAOs.
        db.getSettingDao().deleteAll();
        db.getTaskDao().deleteAll();
        db.getRecordDao().deleteAll();
    }

    /** Saves a signed-in account for phone user `phone` (bound phone optional), as sign-in leaves it. */
    private static void signIn(String phone, boolean phoneBound) {
        // User id is "u" plus the phone and the token is "tk-u", the phone, "-" and the current
        // epoch second, so phone P at second S gives user uP and token tk-uP-S.
        AccountManager.AccountEditor editor = new AccountManager.AccountEditor().setFlag(true)
                .setUserId("u" + phone).setToken("tk-u" + phone + "-" + System.currentTimeMillis() / 1000);
        // Without setBindPhone the account has no bound phone, which is what makes a subscribe
        // click open the bind-phone dialog in the first test.
        if (phoneBound) {
            editor.setBindPhone(phone);
        }
        editor.apply();
    }

    /**
     * Precondition: the code under test has just queued an activity start; getNextStartedActivity
     * takes the next unconsumed intent, its class is checked, and setup() runs the activity
     * through create, start and resume.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Passes an empty package and waits until the page's appDetail has been loaded, so callers
     * read the buttons after the backend's answer has been applied.
     */
    private AppDetailActivity openDetail(int gameId, String appName) {
        ActivityNavigator.openAppDetailById(app, gameId, "", appName);
        AppDetailActivity detail = open(AppDetailActivity.class);
        StoreTestRunner.waitFor(() -> detail.appDetail != null);
        return detail;
    }

    private static View row(RecyclerView list, int position) {
        // A laid-out pass at the window size is needed for the RecyclerView to bind view holders;
        // without it findViewHolderForAdapterPosition has no holder for the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void subscribeAsksForSignInThenAPhoneThenSubscribes() {
        // a card of an unreleased game carries the placeholder package its bound bean got
        ActivityNavigator.openAppDetailById(app, 10, "com.telvovex.fictitious10", "幻海传说");
        AppDetailActivity detail = open(AppDetailActivity.class);
        StoreTestRunner.waitFor(() -> detail.appDetail != null);
        // An unreleased game shows gameType 1, the subscribe count and the SUBSCRIBE state; the
        // starting count is kept so the end of the test can expect exactly one more.
        assertEquals(1, detail.gameType);
        assertEquals(View.VISIBLE, detail.subscribeCountLayout.getVisibility());
        assertEquals(DownloadStatus.SUBSCRIBE, detail.downloadButton.state);
        int count = Integer.parseInt(detail.subscribeCountView.getText().toString());

        // Signed out, the click only starts LoginActivity; the intent is consumed here and that
        // activity is never built.
        detail.downloadButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000101", false);
        shadowOf(Looper.getMainLooper()).idle();
        detail.downloadButton.performClick();
        // Signed in without a bound phone, the click shows a BindPhoneDialog, whose button starts
        // BindPhoneActivity and closes the dialog.
        BindPhoneDialog bindPhone = (BindPhoneDialog) ShadowDialog.getLatestDialog();
        bindPhone.btnBindPhone.performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(bindPhone.isShowing());

        // Signing in again for the same phone with the phone bound lets the third click go on to
        // subscribe.
        signIn("13800000101", true);
        detail.downloadButton.performClick();
        StoreTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeSuccessDialog);
        // The row is stored under the package passed to navigation, with classification 0 and
        // gameType 2: the values StorageTest's getRecommendedGames counts as pending.
        SubscribeGame row = DbHelper.getInstance().getSettingDao().getByPackageName("com.telvovex.fictitious10");
        assertNotNull(row);
        assertEquals(0, row.getClassification());
        assertEquals(2, row.getGameType());
        // The button state and count change after the success dialog appears, so the test waits
        // for SUBSCRIBED before comparing the count with count + 1.
        StoreTestRunner.waitFor(() -> detail.downloadButton.state == DownloadStatus.SUBSCRIBED);
        assertEquals(String.valueOf(count + 1), detail.subscribeCountView.getText().toString());
    }

    @Test
    public void aPendingReservationMovesToTheReleasedListOnceItsDetailShowsTheGameOut() {
        signIn("13800000107", true);
        // reserved while unreleased: stored under the placeholder package
        SubscribeGame reserved = new SubscribeGame();
        reserved.setPackageName("com.telvovex.fictitious3");
        reserved.setGameId(3);
        reserved.setName("极速飙车");
        reserved.setClassification(0);
        reserved.setGameType(2);
        DbHelper.getInstance().getSettingDao().insert(reserved);

        // The backend reports a real package for game 3, so after the page loads the row is
        // expected under that package with classification 1 and gameType 0, and no pending row is
        // left.
        openDetail(3, "极速飙车");
        SubscribeGame moved = DbHelper.getInstance().getSettingDao().getByPackageName("com.example.games.velocityrush");
        assertNotNull(moved);
        assertEquals(1, moved.getClassification());
        assertEquals(0, moved.getGameType());
        assertTrue(DbHelper.getInstance().getSettingDao().getRecommendedGames().isEmpty());
    }

    /** The backend's view of this user's reservations, through the app's own repository. */
    private static List<SubscribeViewBean> serverSubscribes() {
        // blockingFirst blocks the test thread until the repository emits; inside waitFor each
        // poll asks the backend again.
        return AppRepository.Holder.getInstance().observeSubscribes().blockingFirst();
    }

    @Test
    public void subscriptionsListPendingAndReleasedGamesCancelAndClear() {
        // Game 3 is subscribed only on the backend here; the local table gets it through the
        // service's sync below.
        signIn("13800000102", true);
        // subscribed earlier to a game that has since been released
        assertTrue(AppRepository.Holder.getInstance().subscribeGame(3).blockingFirst());
        // after sign-in the service syncs the reservations
        Robolectric.buildService(AppCenterCNService.class,
                new Intent("com.telvovex.app.store.hd.syncSubscribe")).create().startCommand(0, 1);
        // The sync is expected to store game 3 as the single released row that getSubscribedGames
        // counts.
        StoreTestRunner.waitFor(() -> DbHelper.getInstance().getSettingDao().getSubscribedGames().size() == 1);
        // and now to an unreleased one
        AppDetailActivity detail = openDetail(10, "幻海传说");
        // The account has a bound phone, so this click subscribes directly and shows the success
        // dialog.
        detail.downloadButton.performClick();
        StoreTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubscribeSuccessDialog);

        ActivityNavigator.openSubscribe(app);
        SubscribeActivity subscribe = open(SubscribeActivity.class);
        // The pending tab lists only game 10; game 3 belongs to the released tab opened next.
        StoreTestRunner.waitFor(() -> subscribe.effectiveFragment.adapter.getItemCount() == 1);
        View pending = row(subscribe.effectiveFragment.listView, 0);
        assertEquals("幻海传说", ((TextView) pending.findViewById(R.id.name_view)).getText().toString());

        // The released tab's adapter can still be null until the pager has built that page, hence
        // the null check inside the wait.
        subscribe.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        StoreTestRunner.waitFor(() -> subscribe.invalidFragment.adapter != null && subscribe.invalidFragment.adapter.getItemCount() == 1);
        assertEquals("极速飙车", ((TextView) row(subscribe.invalidFragment.listView, 0).findViewById(R.id.name_view)).getText().toString());
        assertEquals(View.VISIBLE, subscribe.actionButton.getVisibility());

        // cancel the pending one; a second quick tap on the leaving row does nothing
        pending.findViewById(R.id.view_action).performClick();
        pending.findViewById(R.id.view_action).performClick();
        // The row leaves the adapter at once, checked without waiting, while the backend removal
        // is polled until only game 3 remains there.
        assertEquals(0, subscribe.effectiveFragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, subscribe.effectiveFragment.emptyText.getVisibility());
        StoreTestRunner.waitFor(() -> serverSubscribes().size() == 1);

        // clear the released ones
        subscribe.actionButton.performClick();
        // Clearing empties the adapter and the local released rows at once; the backend list is
        // polled until it is empty.
        assertEquals(0, subscribe.invalidFragment.adapter.getItemCount());
        assertTrue(DbHelper.getInstance().getSettingDao().getSubscribedGames().isEmpty());
        StoreTestRunner.waitFor(() -> serverSubscribes().isEmpty());
    }

    @Test
    public void collectAndUncollectFromTheDetailPage() {
        // No signIn has run in this test, so the first collect click is expected to start
        // LoginActivity.
        AppDetailActivity detail = openDetail(1, "星野农场");
        assertEquals("收藏", detail.collectButton.getText().toString());
        detail.collectButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000103", true);
        // After sign-in the test waits for the button to be clickable again before using it to
        // collect.
        StoreTestRunner.waitFor(() -> detail.collectButton.isClickable());

        detail.collectButton.performClick();
        // Collecting is expected to update both buttons and to store a local row under the app's
        // real package.
        StoreTestRunner.waitFor(() -> "已收藏".equals(detail.collectButton.getText().toString()));
        assertEquals("已收藏", detail.topCollectButton.getText().toString());
        assertNotNull(DbHelper.getInstance().getTaskDao().getByPackageName("com.example.games.starfarm"));
        // the backend keeps it: a new visit shows it collected
        assertEquals("已收藏", openDetail(1, "星野农场").collectButton.getText().toString());

        // Uncollecting from the top button is expected to revert both labels, delete the local
        // row, and show uncollected on a newly opened page.
        detail.topCollectButton.performClick();
        StoreTestRunner.waitFor(() -> "收藏".equals(detail.collectButton.getText().toString()));
        assertNull(DbHelper.getInstance().getTaskDao().getByPackageName("com.example.games.starfarm"));
        assertEquals("收藏", openDetail(1, "星野农场").collectButton.getText().toString());
    }

    @Test
    public void collectionListsCollectedAppsAndRemovesOne() {
        signIn("13800000104", true);
        // Each collect waits for its label before the next, so both apps are stored before the
        // list opens.
        for (int id : new int[]{1, 2}) {
            AppDetailActivity detail = openDetail(id, "");
            detail.collectButton.performClick();
            StoreTestRunner.waitFor(() -> "已收藏".equals(detail.collectButton.getText().toString()));
        }
        ActivityNavigator.openCollection(app);
        CollectionActivity collection = open(CollectionActivity.class);
        StoreTestRunner.waitFor(() -> collection.adapter.getItemCount() == 2);
        View first = row(collection.recyclerView, 0);
        assertEquals("深渊回响", ((TextView) first.findViewById(R.id.title)).getText().toString());

        // Two taps on the same row leave one item, not zero: the second tap on the leaving row has
        // no effect.
        first.findViewById(R.id.action_button).performClick();
        first.findViewById(R.id.action_button).performClick();
        assertEquals(1, collection.adapter.getItemCount());
        assertNull(DbHelper.getInstance().getTaskDao().getByPackageName("com.example.games.abyssecho"));
        StoreTestRunner.waitFor(() -> AppRepository.Holder.getInstance().observeCollections().blockingFirst().size() == 1);

        // the remaining row opens its detail page; uncollecting there empties the list
        row(collection.recyclerView, 0).performClick();
        // The row click starts the detail page; uncollecting there is expected to reach the
        // still-open collection screen, empty its adapter and show emptyView.
        AppDetailActivity detail = open(AppDetailActivity.class);
        StoreTestRunner.waitFor(() -> detail.appDetail != null);
        detail.collectButton.performClick();
        StoreTestRunner.waitFor(() -> collection.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, collection.emptyView.getVisibility());
        StoreTestRunner.waitFor(() -> AppRepository.Holder.getInstance().observeCollections().blockingFirst().isEmpty());
    }

    /** The stock line of gift 5 (200 codes) after `used` claims. */
    private static String stock(int used) {
        // Integer arithmetic multiplies before dividing, so the percent truncates: used 3 gives
        // 100*197/200 = 19700/200 = 98, the line "剩余98% 3人领取"; used 0 gives 100.
        return "剩余" + 100 * (200 - used) / 200 + "% " + used + "人领取";
    }

    @Test
    public void giftCodeIsReceivedCopiedAndASecondClaimGetsTheBackendsAnswer() {
        // Game 8's page lists one gift; the intent its button starts is kept as toGift to build a
        // second page and to deliver the result later.
        AppDetailActivity detail = openDetail(8, "像素冒险岛");
        StoreTestRunner.waitFor(() -> detail.giftAdapter.getItemCount() == 1);
        row(detail.giftRecycler, 0).findViewById(R.id.item_action_button).performClick();
        Intent toGift = shadowOf(app).getNextStartedActivity();
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, toGift).setup().get();
        StoreTestRunner.waitFor(() -> gift.giftDetail != null);
        assertEquals("像素冒险岛皮肤礼包", gift.giftNameText.getText().toString());
        // stock of 200; other users of this backend may have claimed some already
        int used = gift.giftDetail.getUsedCount();
        // Comparing against stock(used) instead of a fixed string keeps the check valid whatever
        // count the backend already holds.
        assertEquals(stock(used), gift.usageText.getText().toString());

        // signed out: receiving asks for sign-in
        gift.receiveButton.performClick();
        // Receiving while signed out only starts LoginActivity; no code is shown.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000105", false);
        // a second page for the same gift, left open in the background
        GiftDetailActivity stale = Robolectric.buildActivity(GiftDetailActivity.class, toGift).setup().get();
        // The second page loads the gift before the claim, so it still offers receive afterwards.
        StoreTestRunner.waitFor(() -> stale.giftDetail != null);

        // The claim works without a bound phone: the code appears, receive is hidden, usage rises
        // to used + 1, and gift 5 is stored locally with classification 0.
        gift.receiveButton.performClick();
        StoreTestRunner.waitFor(() -> gift.giftCodeText.getVisibility() == View.VISIBLE);
        String code = gift.giftCodeText.getText().toString();
        assertTrue(code, code.startsWith("PIXEL-"));
        assertEquals("领取成功", gift.stateDialog.tvStateNotice.getText().toString());
        assertEquals(View.GONE, gift.receiveButton.getVisibility());
        StoreTestRunner.waitFor(() -> stock(used + 1).equals(gift.usageText.getText().toString()));
        GiftEntity stored = DbHelper.getInstance().getRecordDao().getGiftByGiftId(5);
        assertEquals(0, stored.getClassification());

        // Copy is expected to put the shown code on the clipboard and show a toast whose message
        // view reads "复制成功".
        gift.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
        assertEquals("复制成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());

        // The older page still offers receive; its claim gets the backend's already-claimed notice
        // and shows no code.
        stale.receiveButton.performClick();
        StoreTestRunner.waitFor(() -> stale.stateDialog != null && "您已领取过该礼包".equals(stale.stateDialog.tvStateNotice.getText().toString()));
        assertEquals(View.GONE, stale.giftCodeText.getVisibility());

        // back on the detail page the gift's stock is reloaded
        gift.finish();
        // Activities built separately get no results from each other, so the gift page's result is
        // handed to the detail page with the intent that started it; the row's count then reloads
        // to used + 1.
        shadowOf(detail).receiveResult(toGift, shadowOf(gift).getResultCode(), shadowOf(gift).getResultIntent());
        StoreTestRunner.waitFor(() -> stock(used + 1).equals(((TextView) row(detail.giftRecycler, 0)
                .findViewById(R.id.item_count)).getText().toString()));

        // a sold-out gift can't be received
        ActivityNavigator.openGiftDetail(app, 3);
        // Gift 3's stock is not 200, so its line is given literally instead of through stock: 50
        // claims and 0% left, and receive is not clickable.
        GiftDetailActivity soldOut = open(GiftDetailActivity.class);
        StoreTestRunner.waitFor(() -> soldOut.giftDetail != null);
        assertEquals("剩余0% 50人领取", soldOut.usageText.getText().toString());
        assertFalse(soldOut.receiveButton.isClickable());
    }

    @Test
    public void giftListsShowUsableAndExpiredGiftsAndClearTheExpired() {
        // No bound phone is needed to claim a gift, as the previous test also shows.
        signIn("13800000106", false);
        // claim a gift
        ActivityNavigator.openGiftDetail(app, 1);
        GiftDetailActivity gift = open(GiftDetailActivity.class);
        StoreTestRunner.waitFor(() -> gift.giftDetail != null);
        gift.receiveButton.performClick();
        StoreTestRunner.waitFor(() -> gift.giftCodeText.getVisibility() == View.VISIBLE);
        // a gift claimed long ago, stored as usable by an earlier sync; its time is over now
        GiftEntity old = new GiftEntity();
        // Update time 1 is the value this test relies on for the detail page to treat the gift as
        // over.
        old.setGiftId(4);
        old.setGameId(5);
        old.setName("王国守卫开服礼包");
        old.setClassification(0);
        old.setUpdateTime(1);
        DbHelper.getInstance().getRecordDao().insert(old);

        ActivityNavigator.openGift(app);
        GiftActivity gifts = open(GiftActivity.class);
        // The usable list is expected to hold the gift just claimed at row 0 and the old gift 4 at
        // row 1.
        StoreTestRunner.waitFor(() -> gifts.effectiveFragment.adapter.getItemCount() == 2);
        assertEquals("深渊回响新手礼包", ((TextView) row(gifts.effectiveFragment.listView, 0).findViewById(R.id.module_tv_name)).getText().toString());

        // opening the old gift shows it is over: it moves to the expired list
        row(gifts.effectiveFragment.listView, 1).findViewById(R.id.module_btn_action).performClick();
        GiftDetailActivity expired = open(GiftDetailActivity.class);
        StoreTestRunner.waitFor(() -> expired.giftDetail != null);
        // Opening the page is expected to set gift 4 to classification 1, and the open list drops
        // it without being reopened.
        assertEquals(1, DbHelper.getInstance().getRecordDao().getGiftByGiftId(4).getClassification());
        StoreTestRunner.waitFor(() -> gifts.effectiveFragment.adapter.getItemCount() == 1);

        // As on the subscribe screen, the expired tab's adapter may be null until the pager builds
        // the page.
        gifts.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        StoreTestRunner.waitFor(() -> gifts.invalidFragment.adapter != null && gifts.invalidFragment.adapter.getItemCount() == 1);
        assertEquals("王国守卫开服礼包", ((TextView) row(gifts.invalidFragment.listView, 0).findViewById(R.id.name_view)).getText().toString());

        // Clearing is expected to empty the expired tab, show its empty text and delete the
        // classification-1 rows while keeping the claimed gift.
        gifts.clearButton.performClick();
        assertEquals(0, gifts.invalidFragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, gifts.invalidFragment.emptyText.getVisibility());
        assertTrue(DbHelper.getInstance().getRecordDao().getClassificationOneGifts().isEmpty());
        assertEquals(1, DbHelper.getInstance().getRecordDao().getClassificationZeroGifts().size());
    }
}
