/*
 * Checks the store's deep links and another app's install request on a Robolectric device with a
 * 1280×800 landscape screen, against the backend the runner provides. StoreActivity turns a
 * request into a link, the platform routes that link to MainActivity, and MainActivity either asks
 * before queueing a download or opens the search, gift or main page it names. The tests share the
 * application's started-activity queue and the download-task table. For that reason the table is
 * emptied before each test, and each started intent is taken off the queue before the next action.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.activity.GiftDetailActivity;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.ApiCacheDao;
import unnamed.DownloadTask;

/**
 * Another app's install request through StoreActivity and the nox://app.center.cn/open
 * links MainActivity reads, against the backend replacement.
 */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LinksJobsTest {
    /**
     * The package names come from DownloadScreensJobsTest, so both tests request the same two
     * backend apps.
     */
    static final String ABYSS = DownloadScreensJobsTest.ABYSS;
    static final String MUSIC = DownloadScreensJobsTest.MUSIC;

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same DAO is emptied before each test and queried after each confirmed download.
     */
    final ApiCacheDao tasks = DbHelper.getInstance().getAppDao();

    @Before
    public void newUser() {
        // Deletes every stored task row so that each findByPackageName hit in a test comes from a
        // download that test queued.
        for (DownloadTask task : tasks.getAll()) {
            tasks.delete(task);
        }
    }

    @Test
    public void installRequestsFromAnotherAppAskAndQueueBothDownloads() {
        // Stays null until the first link. The second link then reaches the same activity through
        // newIntent, as it would on a device where MainActivity is already running.
        ActivityController<MainActivity> main = null;
        for (String packageName : new String[]{ABYSS, MUSIC}) {
            // An explicit intent to StoreActivity that carries only the package name under the
            // packageurl extra, as another app would send it.
            Intent request = new Intent().setClassName(app, StoreActivity.class.getName()).putExtra("packageurl", packageName);
            Robolectric.buildActivity(StoreActivity.class, request).setup();
            // StoreActivity starts the link through the application, so the link is read from the
            // application's queue rather than from the activity's queue.
            Intent link = shadowOf(app).getNextStartedActivity();
            assertEquals("nox://app.center.cn/open?intentType=download&packageName=" + packageName, link.getDataString());
            // Android starts MainActivity for the link, or hands it to the running one (singleTask)
            assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            if (main == null) {
                main = Robolectric.buildActivity(MainActivity.class, link).setup();
            } else {
                main.newIntent(link);
            }
            // The dialog appears after asynchronous work. The condition also requires isShowing,
            // so a dialog that is no longer shown does not end the wait.
            StoreTestRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否下载 " + packageName + "?", shadowOf(ask).getMessage().toString());
            // Confirming is what queues the download. Idling the main looper afterwards runs the
            // posted work before the table is checked.
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(tasks.findByPackageName(packageName));
            // the download manager opens, and the downloaded APK goes to the installer
            List<Intent> opened = DownloadScreensJobsTest.started(2, DownloadScreensJobsTest.MANAGER.or(DownloadScreensJobsTest.INSTALLER));
            assertTrue(opened.stream().anyMatch(DownloadScreensJobsTest.MANAGER));
            assertTrue(opened.stream().anyMatch(DownloadScreensJobsTest.INSTALLER));
        }
    }

    @Test
    public void aSearchLinkOpensTheSearchForItsWords() {
        // A search link makes MainActivity start SearchActivity at once, so the intent is taken
        // from the activity's own queue.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link("intentType=search&searchWords=深渊")).setup().get();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The words arrive in the edit text straight from the intent. The matching app name only
        // appears once the asynchronous search answers, hence the wait.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals("深渊", screen.searchEditText.getText().toString());
        StoreTestRunner.waitFor(() -> "深渊回响".contentEquals(screen.officialNameView.getText()));
    }

    @Test
    public void choiceAndOpenLinksBringUpTheMainScreen() {
        // An open link lands on page 0. Clicking the ranking tab moves the pager to page 2, which
        // gives the next links a state to keep or reset.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("intentType=open")).setup();
        MainActivity main = controller.get();
        assertEquals(0, main.viewPager.getCurrentItem());
        main.findViewById(R.id.tab_ranking).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());

        // A repeated open link leaves the page as it is and starts no other screen.
        controller.newIntent(link("intentType=open"));
        assertEquals(2, main.viewPager.getCurrentItem());
        assertNull(shadowOf(app).getNextStartedActivity());
        // navigateToChoice resets to page 0 and selects the choice tab instead. The check for no
        // alert dialog shows that, unlike a download link, it asks nothing.
        controller.newIntent(link("intentType=navigateToChoice"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.choiceTab.isSelected());
        assertFalse(main.rankingTab.isSelected());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aGiftLinkOpensThatGift() {
        // A link that has only a giftid parameter makes MainActivity start GiftDetailActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link("giftid=1")).setup().get();
        Intent gift = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), gift.getComponent().getClassName());
        GiftDetailActivity screen = Robolectric.buildActivity(GiftDetailActivity.class, gift).setup().get();
        // The gift's name is loaded from the backend after setup, so the test waits for it instead
        // of reading it once.
        StoreTestRunner.waitFor(() -> "深渊回响新手礼包".contentEquals(screen.giftNameText.getText()));
    }

    static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("nox://app.center.cn/open?" + query));
    }
}
