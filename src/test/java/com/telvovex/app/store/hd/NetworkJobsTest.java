/*
 * Calls the repository and ApiClient directly, with no screen, and checks the view beans built
 * from the backend's answers. The repository returns LiveData that is filled asynchronously, so
 * await polls until a value is set. The error cases set the stored account first, because the
 * /cas/ endpoints and the token refresh depend on the uid and token that AccountManager holds. The
 * sign-out case checks the effects spread over the account, the database and the started-activity
 * queue.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.repositories.api.entities.AppDetailBean;
import com.telvovex.app.store.hd.repositories.api.entities.BannerBean;
import com.telvovex.app.store.hd.ui.activity.LoginActivity;
import com.telvovex.app.store.hd.ui.entities.AccountViewBean;
import com.telvovex.app.store.hd.ui.entities.AppDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.ClassificationGameViewBean;
import com.telvovex.app.store.hd.ui.entities.ViewBeanConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.AppRepository;
import unnamed.CollectionEntity;
import unnamed.ConvertException;

/** The repository turns the backend's answers into view beans; its error paths. */
@RunWith(StoreTestRunner.class)
public class NetworkJobsTest {

    /**
     * Built once per test instance through the factory rather than taken from a screen's view
     * model.
     */
    private final AppRepository repository = AppRepository.RepositoryFactory.create();

    /**
     * Polls until the LiveData holds a value and then returns it. An answer the converter rejects
     * leaves the LiveData empty, so await fits only the success paths.
     */
    private static <T> T await(LiveData<T> data) {
        StoreTestRunner.waitFor(() -> data.getValue() != null);
        return data.getValue();
    }

    /** The category list (ClassificationItemViewModel): tag 2's released apps, most downloaded first. */
    @Test
    public void categoryListBecomesCards() {
        // The exact list comparison pins both the membership and the order of the cards, so a
        // change to ranking or filtering on the backend fails it.
        ClassificationGameViewBean list = await(repository.getClassificationGames("2", 0, 24));
        List<String> names = new ArrayList<>();
        for (CardWithVLogoViewBean card : list.getCardWithVLogoViewBeans()) {
            names.add(card.getName());
        }
        assertEquals(List.of("星野农场", "像素冒险岛", "方块迷城", "萌宠乐园", "糖果消消乐", "花园物语", "星野农场 渠道服"), names);
        CardWithVLogoViewBean first = list.getCardWithVLogoViewBeans().get(0);
        assertEquals("com.example.games.starfarm", first.getPackageName());
        assertEquals(1, first.getGameId());
        // Built from the configured base URL, so the check follows whatever address the runner
        // gave the backend.
        assertEquals(ApiUrls.getInstance().baseUrl + "/files/apk/com.example.games.starfarm-112.apk", first.getDownloadUrl());
    }

    /** The detail screen (AppDetailViewModel.getAppDetailById). */
    @Test
    public void appDetailBecomesViewBean() {
        AppDetailViewBean detail = await(repository.getAppDetailById(2));
        assertEquals("深渊回响", detail.getName());
        assertEquals("com.example.games.abyssecho", detail.getPackageName());
        assertEquals(2, detail.getGameId());
        assertTrue(detail.getDownloadUrl().endsWith("/files/apk/com.example.games.abyssecho-305.apk"));
        assertFalse(detail.getVideoOrImageViewBeans().isEmpty());
    }

    /**
     * A non-zero code is no data: the detail converter gives no view bean (so the repository's LiveData stays
     * unset) and the banner converter throws ConvertException, here for the answer to a /cas/ call without a session.
     */
    @Test
    public void nonZeroCodeIsNoViewBean() throws Exception {
        // Clears the session so that the /cas/ request below goes out without valid credentials.
        new AccountManager.AccountEditor().setFlag(false).setUserId("").setToken("").apply();
        // blockingFirst waits on the calling thread for the first emission, which bypasses the
        // repository and its LiveData.
        AppDetailBean unknown = ApiClient.getInstance().fetchAppDetail(99999).blockingFirst();
        assertEquals(10002, unknown.getCode());
        assertNull(ViewBeanConvert.AppDetailBean2AppDetailViewBean(unknown));

        // The raw body is read as a string and parsed with Gson, so the converter sees the error
        // answer exactly as the backend sent it.
        String answer = ApiClient.getInstance().fetchLatestList().blockingFirst().string();
        BannerBean banner = new Gson().fromJson(answer, BannerBean.class);
        assertThrows(ConvertException.class, () -> ViewBeanConvert.BannerBean2BannerViewBean(banner));
    }

    /** Code 10000: ApiClient refreshes the token through the sign-in service and sends the request again. */
    @Test
    public void expiredTokenIsRefreshedAndRequestResent() {
        // The token has the form tk-<uid>-<issue seconds> and is dated three hours back. With now
        // at 1,000,000 s, it reads tk-u13800000001-989200 (1,000,000 − 10,800).
        String expired = "tk-u13800000001-" + (System.currentTimeMillis() / 1000 - 3 * 3600);
        new AccountManager.AccountEditor().setFlag(true).setUserId("u13800000001").setToken(expired).apply();
        // The account request is answered with code 10000 first. ApiClient then refreshes the
        // token and resends, so the uid arrives on the retried request.
        AccountViewBean account = await(repository.getAccount());
        assertEquals("u13800000001", account.getUid());
        assertNotEquals(expired, AccountManager.getInstance().getToken());
        assertTrue(AccountManager.getInstance().isLogin());
    }

    /** A refresh that fails signs the user out, wipes the user's tables and opens the login screen. */
    @Test
    public void failedRefreshSignsOut() {
        // The signed-in flag is set, but the token has no form the sign-in service can refresh.
        new AccountManager.AccountEditor().setFlag(true).setUserId("u13800000002").setToken("not-a-token").apply();
        CollectionEntity collected = new CollectionEntity();
        collected.setPackageName("com.example.games.starfarm");
        // Leaves a row in the table that the sign-out is expected to wipe, so the empty check
        // below proves the wipe took place.
        DbHelper.getInstance().getTaskDao().insert(collected);

        AccountViewBean account = await(repository.getAccount());
        // The LiveData still receives a bean, but one with no uid, so await returns instead of
        // waiting for data that never comes.
        assertNull(account.getUid());
        assertFalse(AccountManager.getInstance().isLogin());
        assertEquals("", AccountManager.getInstance().getToken());
        assertTrue(DbHelper.getInstance().getTaskDao().getAll().isEmpty());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
