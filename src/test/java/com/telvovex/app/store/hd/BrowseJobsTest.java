/*
 * Drives the store's browsing screens on a landscape 1280×800 configuration through
 * StoreTestRunner, launching the main screen with StartApp and waiting until the text the backend
 * serves appears. Helpers turn user actions into main-looper time. item scrolls a row into place
 * and idles so its view holder exists. flingToEnd and idleFor advance the looper in 100 ms steps,
 * and follow turns the next intent the app started into a running activity. The cache test and the
 * batch-install test undo part of what they change in finally blocks, so later tests find that
 * state as before.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.activity.AppDetailActivity;
import com.telvovex.app.store.hd.ui.activity.CommonGameListActivity;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.activity.TopicActivity;
import com.telvovex.app.store.hd.ui.activity.TopicDetailActivity;
import com.telvovex.app.store.hd.ui.entities.CardImageViewBean;
import com.telvovex.app.store.hd.ui.fragment.BatchInstallFragment;
import com.telvovex.app.store.hd.ui.fragment.ChoiceFragment;
import com.telvovex.app.store.hd.ui.fragment.RankingFragment;
import com.telvovex.app.store.hd.ui.fragment.RankingItemFragment;
import com.telvovex.app.store.hd.ui.widget.other.TopLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AccountManager;
import unnamed.ApiClient;
import unnamed.DownloadCallback2;
import unnamed.HomeRepository;

/** Browsing the store from the program's start — picks, first-run batch install, discover, rankings, categories, "more" lists, topics. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class BrowseJobsTest {

    /**
     * Shares StartApp's way of collecting the text of a view tree, so waits here and in the launch
     * helper read screens alike.
     */
    private static List<String> texts(View view) {
        return StartApp.texts(view);
    }

    /**
     * Robolectric keeps started intents as a queue: each call removes and returns the oldest one
     * not yet taken, or null when nothing was started, so each click is followed by one read of
     * its own intent.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app just asked for, as Android would, and shows it. */
    private static <T extends Activity> T follow(Class<T> type) {
        // Taking the intent here also removes it, so a later follow or nextStarted sees only
        // starts made after this one.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, so it receives the extras the clicked
        // card put there; setup runs create, start and resume, and visible attaches the window so
        // views are laid out and can be clicked.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static View item(RecyclerView list, int position) {
        // Scrolling first and then idling the main looper lets the RecyclerView lay out the row;
        // for a row that was never laid out findViewHolderForAdapterPosition returns null and the
        // next line would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's fling to the end of a list; the list settles there. */
    private static void flingToEnd(RecyclerView list) {
        // 100000 px is far more than these lists hold, so the smooth scroll runs until the list
        // can move no further; the forty 100 ms steps, 4 s of looper time, let the animation
        // finish and let any load-more it triggers post its results.
        list.smoothScrollBy(0, 100000);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static ChoiceFragment picks(MainActivity main) {
        // Page 0 of the main screen's content adapter is the picks page; other tests reach
        // discover at 1, rankings at 2 and categories at 3 in the same way.
        return (ChoiceFragment) main.contentAdapter.getItem(0);
    }

    /** Picks (ChoiceFragment): every section of the page endpoint is shown. */
    @Test
    public void picksPageShowsEverySectionFromTheBackend() throws InterruptedException {
        ChoiceFragment choice = picks(StartApp.launch());
        StoreTestRunner.waitFor(() -> texts(choice.getView()).containsAll(List.of(
                "深渊回响 第七章上线",                  // banner
                "精选游戏", "星野农场",                 // good games
                "精选专题", "周末田园时光",              // topics
                "新游推荐",                             // new games
                "活动中心", "玩家安利", "云朵音乐",       // gamer centre, ranking preview
                "高分佳作", "口碑好评", "精彩视频", "飙升游戏")));
        assertFalse(choice.everydayName.getText().toString().isEmpty());
        // An empty list means no card slot was left blank on its grey placeholder; on failure the
        // list names the unfilled slots by resource id.
        assertEquals(List.of(), emptyGreySlots(choice.getView()));

        // The banner strip: ▶ shows the next banner, ◀ the previous one, and after 4 s it moves on by one.
        // Each smooth scroll is taken to where it ends (its target at the strip's start), so that its frames
        // do not run the 4 s clock.
        StoreTestRunner.settle();
        // The first visible position is read before the layout manager is swapped, so it can be
        // restored on the new one.
        int first = choice.bannerLayoutManager.findFirstVisibleItemPosition();
        // The replacement jumps straight to the target with offset 0, putting that item at the
        // strip's start in one frame instead of animating, so findFirstVisibleItemPosition reports
        // exactly the target.
        choice.bannerLayoutManager = new TopLayoutManager(choice.getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                scrollToPositionWithOffset(position, 0);
            }
        };
        // The new manager is set horizontal to match the strip before it is attached and scrolled
        // back to the recorded position.
        choice.bannerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        choice.bannerRecyclerView.setLayoutManager(choice.bannerLayoutManager);
        choice.bannerLayoutManager.scrollToPosition(first);
        // Each idleFor(100) is a single 100 ms step: enough for the click's scroll and layout to
        // run, far short of the 4 s auto-advance.
        idleFor(100);
        choice.getView().findViewById(R.id.ib_choice_right).performClick();
        idleFor(100);
        assertEquals(first + 1, choice.bannerLayoutManager.findFirstVisibleItemPosition());
        choice.getView().findViewById(R.id.ib_choice_left).performClick();
        idleFor(100);
        assertEquals(first, choice.bannerLayoutManager.findFirstVisibleItemPosition());
        // Forty 100 ms steps make 4 s, after which the strip must have moved on by exactly one
        // from where the left click left it.
        idleFor(4000);
        assertEquals(first + 1, choice.bannerLayoutManager.findFirstVisibleItemPosition());
    }

    private static void idleFor(int millis) {
        // millis is consumed in whole 100 ms steps and any remainder is dropped: idleFor(150)
        // idles 100 ms and idleFor(50) idles nothing.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Card names and texts left empty on their grey placeholder: slots that the backend did not fill. */
    private static List<String> emptyGreySlots(View view) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
        // sections never count as empty slots.
        if (view.getVisibility() != View.VISIBLE) return out;
        // A slot is reported only when all three hold: no text, a plain ColorDrawable background,
        // and that colour equal to R.color.placeholder; a TextView with text, or with any other
        // background, is not reported.
        if (view instanceof TextView && ((TextView) view).getText().length() == 0 && view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == view.getContext().getColor(R.color.placeholder)) {
            // The slot is named by its resource entry name, so a failing assertion shows which
            // view id stayed empty.
            out.add(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order and their results appended, so the list follows the
            // view tree depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(emptyGreySlots(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Picks: the page kept as cache type 18 is shown on a start without network. */
    @Test
    public void picksShowTheCachedPageWhenTheNetworkFails() throws IOException {
        ChoiceFragment online = picks(StartApp.launch());
        StoreTestRunner.waitFor(() -> texts(online.getView()).contains("高分佳作"));
        // The online launch must already have stored the picks page under cache type 18; the
        // offline launch below can only show it from that row.
        assertNotNull(DbHelper.getInstance().getDownloadDao().findByCacheType(18));

        // Both singletons are saved before goOffline clears them and are put back in finally, so
        // later tests get the working client again even when an assertion here fails.
        ApiClient client = ApiClient.instance;
        HomeRepository repository = HomeRepository.instance;
        try {
            goOffline();
            // Confirms the fresh client really fails: blockingFirst rethrows the request's error
            // as a RuntimeException, so the page shown below can only come from the cache.
            assertThrows(RuntimeException.class, () -> ApiClient.getInstance().fetchChoice().blockingFirst());
            ChoiceFragment offline = picks(StartApp.launch());
            StoreTestRunner.waitFor(() -> texts(offline.getView()).containsAll(List.of("深渊回响 第七章上线", "精选游戏", "高分佳作")));
        } finally {
            ApiClient.instance = client;
            HomeRepository.instance = repository;
        }
    }

    /** The app's next network client reaches no server (every connection is refused). */
    static void goOffline() throws IOException {
        int closedPort;
        // Binding to port 0 lets the system pick a free port; try-with-resources closes the socket
        // at once, leaving a local port nothing listens on, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ProxySelector system = ProxySelector.getDefault();
        // Any URI is routed through an HTTP proxy on that closed port, and connectFailed does
        // nothing with the failure.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Clearing both singletons and calling HomeRepository.getInstance() while this selector is
        // the default builds the next instances under it; the finally restores the system
        // selector, so only what is built inside this try sees the refusing one.
        try {
            ApiClient.instance = null;
            HomeRepository.instance = null;
            HomeRepository.getInstance();
        } finally {
            ProxySelector.setDefault(system);
        }
    }

    /** First run: the essentials not yet installed are offered; the chosen ones are queued; the offer is not made again. */
    @Test
    public void firstRunBatchInstallQueuesTheChosenApps() {
        // Forces the first-run offer on; once the offer has been made, the test expects this flag
        // to read false.
        SPUtils.getInstance().put("showBatchInstall", true);
        // Marks one package as installed; the offer must then list only the three apps checked
        // below.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.apps.cloudmusic";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // Deleting these packages from the app DAO first means the later findByPackageName checks
        // can only pass if this run queued them.
        for (String pkg : List.of("com.example.apps.vistaplayer", "com.example.apps.filekeeper", "com.example.apps.calculator")) {
            DbHelper.getInstance().getAppDao().deleteByPackageName(pkg);
        }

        MainActivity main = StartApp.launch();
        try {
            // The offer is added under the tag ChoiceFragment.getFragmentTag() returns; waiting
            // for it and then idling lets its list bind before it is read.
            StoreTestRunner.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ChoiceFragment.getFragmentTag()) != null);
            BatchInstallFragment offer = (BatchInstallFragment) main.getSupportFragmentManager().findFragmentByTag(ChoiceFragment.getFragmentTag());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("视界播放器", "文件管家", "万能计算器"), texts(offer.recyclerView));
            // A null background shows the first name cell is not sitting on a placeholder.
            assertNull(item(offer.recyclerView, 0).findViewById(R.id.item_name).getBackground());
            assertFalse(SPUtils.getInstance().getBoolean("showBatchInstall", true));

            // After row 1's select control is clicked, install is expected to queue rows 0 and 2
            // only: vistaplayer and calculator get DAO entries, filekeeper none.
            item(offer.recyclerView, 1).findViewById(R.id.select_control_button).performClick();
            offer.installButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The offer must have removed itself once install was pressed.
            assertNull(main.getSupportFragmentManager().findFragmentByTag(ChoiceFragment.getFragmentTag()));
            assertNotNull(DbHelper.getInstance().getAppDao().findByPackageName("com.example.apps.vistaplayer"));
            assertNotNull(DbHelper.getInstance().getAppDao().findByPackageName("com.example.apps.calculator"));
            assertNull(DbHelper.getInstance().getAppDao().findByPackageName("com.example.apps.filekeeper"));
        } finally {
            // Deletes the two queued packages from the NOX_DOWNLOAD channel, so later tests do not
            // start with them queued.
            for (String pkg : List.of("com.example.apps.vistaplayer", "com.example.apps.calculator")) {
                DownloadCallback2.DownloadConfigHolder.getInstance(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD).delete(pkg);
            }
        }
    }

    /** Discover tab: one section per discover entry, each with its apps; the closed screen's pages are let go. */
    @Test
    public void discoverTabShowsEverySection() {
        // launchScreen hands back the ActivityController, which the end of this test needs to
        // drive the screen through to destroy.
        ActivityController<MainActivity> screen = StartApp.launchScreen();
        MainActivity main = screen.get();
        main.findViewById(R.id.tab_discover).performClick();
        View page = main.contentAdapter.getItem(1).getView();
        StoreTestRunner.waitFor(() -> texts(page).containsAll(List.of(
                "角色扮演精品", "深渊回响", "休闲时光", "方块迷城", "即将上线", "幻海传说", "实用工具", "万能计算器")));

        // Both page fragments must be registered as AccountManager listeners while the screen
        // lives, and destroying the screen must remove each; otherwise the static listener list
        // would keep holding them.
        assertTrue(AccountManager.mListeners.containsAll(List.of(main.contentAdapter.getItem(0), main.contentAdapter.getItem(1))));
        screen.pause().stop().destroy();
        assertFalse(AccountManager.mListeners.contains(main.contentAdapter.getItem(0)));
        assertFalse(AccountManager.mListeners.contains(main.contentAdapter.getItem(1)));
    }

    /** Rankings (the picks' ranking "more" opens the tab): the backend's rankings as tabs; each tab a ranked list that ends with "no more". */
    @Test
    public void rankingTabsShowRankedListsThatEnd() {
        MainActivity main = StartApp.launch();
        ChoiceFragment choice = picks(main);
        StoreTestRunner.waitFor(() -> texts(choice.getView()).contains("玩家安利"));
        // Row 2 of the centre-right list holds the ranking preview; its choice_gamer control must
        // switch the main pager to page 2, the rankings.
        item(choice.centerRightRecyclerView, 2).findViewById(R.id.choice_gamer).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        RankingFragment ranking = (RankingFragment) main.contentAdapter.getItem(2);
        StoreTestRunner.waitFor(() -> ranking.tabLayout.getTabCount() == 5);
        assertEquals("热门榜", ranking.tabLayout.getTabAt(0).getText());
        assertEquals("预约榜", ranking.tabLayout.getTabAt(4).getText());

        // The page's fragment is reached through the pager's own adapter, so the test works on the
        // RankingItemFragment the pager shows.
        RankingItemFragment hot = (RankingItemFragment) ranking.viewPager.getAdapter().instantiateItem(ranking.viewPager, 0);
        // 27 cards make the first page; the later wait compares against this count to see that a
        // second page was appended.
        StoreTestRunner.waitFor(() -> hot.adapter.cardBeans.size() == 27);
        assertEquals("云朵音乐", hot.adapter.cardBeans.get(0).getName());
        assertTrue(texts(hot.recyclerView).toString(), texts(hot.recyclerView).containsAll(List.of("云朵音乐", "视界播放器", "深渊回响", "王国守卫")));
        flingToEnd(hot.recyclerView);
        // As these waits read the states, footer state 3 with more than 27 cards means a page was
        // appended and more may follow; after the next fling, state 2 together with the no-more
        // text marks the end.
        StoreTestRunner.waitFor(() -> hot.adapter.getFooterState() == 3 && hot.adapter.cardBeans.size() > 27);
        flingToEnd(hot.recyclerView);
        StoreTestRunner.waitFor(() -> texts(hot.recyclerView).contains("没有更多了"));
        assertEquals(2, hot.adapter.getFooterState());
        // Set.add returns false for a name already seen, so any card repeated across pages fails
        // with that name as the message.
        Set<String> names = new HashSet<>();
        hot.adapter.cardBeans.forEach(card -> assertTrue(card.getName(), names.add(card.getName())));

        // Selecting tab 2 moves the pager there, so page 2's fragment is created and runs its own
        // load.
        ranking.tabLayout.getTabAt(2).select();
        RankingItemFragment praised = (RankingItemFragment) ranking.viewPager.getAdapter().instantiateItem(ranking.viewPager, 2);
        StoreTestRunner.waitFor(() -> praised.adapter.cardBeans.size() > 0);
        assertEquals("深渊回响", praised.adapter.cardBeans.get(0).getName());
    }

    /** Categories tab: the backend's tags as tabs; each tab the tag's apps, ending with "no more". */
    @Test
    public void categoryTabsShowEachTagsApps() {
        MainActivity main = StartApp.launch();
        main.findViewById(R.id.tab_classification).performClick();
        View page = main.contentAdapter.getItem(3).getView();
        // Tabs and pager come from page 3's own view; waiting for 8 tabs means the backend's tags
        // have arrived.
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        ViewPager pager = page.findViewById(R.id.viewPager);
        StoreTestRunner.waitFor(() -> tabs.getTabCount() == 8);
        assertEquals("角色扮演", tabs.getTabAt(0).getText());
        StoreTestRunner.waitFor(() -> texts(pager).containsAll(List.of("深渊回响", "剑影江湖", "没有更多了")));

        tabs.getTabAt(1).select();
        // Page 1's fragment is fetched after the tab select, and only its own view is searched, so
        // text from page 0 cannot satisfy the wait.
        Fragment casual = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        StoreTestRunner.waitFor(() -> texts(casual.getView()).containsAll(List.of("星野农场", "像素冒险岛", "方块迷城", "没有更多了")));
    }

    /** "More" (CommonGameListActivity, from 1–6) from each picks section: the section's full list; new games page on and stop. */
    @Test
    public void moreListsOpenFromEveryPicksSection() {
        ChoiceFragment choice = picks(StartApp.launch());
        StoreTestRunner.waitFor(() -> texts(choice.getView()).contains("飙升游戏"));
        // Each row holds the list containing the section, the row position of its header, the id
        // of its more control, and the title the list screen must show; row index + 1 is the
        // source type that screen must receive.
        Object[][] sections = {
                {choice.centerLeftRecyclerView, 0, R.id.tv_header, "精选游戏"},
                {choice.centerLeftRecyclerView, 11, R.id.tv_header, "新游推荐"},
                {choice.bottomRecyclerView, 0, R.id.txv_choice_title, "高分佳作"},
                {choice.bottomRecyclerView, 5, R.id.txv_choice_title, "口碑好评"},
                {choice.bottomRecyclerView, 12, R.id.txv_choice_title, "精彩视频"},
                {choice.bottomRecyclerView, 17, R.id.txv_choice_title, "飙升游戏"}};
        for (int from = 1; from <= 6; from++) {
            Object[] section = sections[from - 1];
            TextView more = item((RecyclerView) section[0], (Integer) section[1]).findViewById((Integer) section[2]);
            // isShown and a positive width require the control to be on screen and laid out, not
            // merely present in the tree.
            assertTrue(more.isShown() && more.getWidth() > 0);
            assertEquals("更多", more.getText().toString());
            more.performClick();
            // follow takes this click's intent, so each round works only on the screen it started
            // itself.
            CommonGameListActivity list = follow(CommonGameListActivity.class);
            assertEquals(from, list.sourceType);
            // The wait needs both the right title and more than three texts, so a screen showing
            // its title over an empty list does not pass.
            StoreTestRunner.waitFor(() -> section[3].equals(list.titleView.getText().toString())
                    && texts(list.recyclerView).size() > 3);
        }
    }

    /** New games (from 2) is longer than a page: further pages append, then the list stops paging. */
    @Test
    public void moreListPagesOnAndStopsAtTheEnd() {
        ChoiceFragment choice = picks(StartApp.launch());
        StoreTestRunner.waitFor(() -> texts(choice.getView()).contains("新游推荐"));
        item(choice.centerLeftRecyclerView, 11).findViewById(R.id.tv_header).performClick();
        CommonGameListActivity list = follow(CommonGameListActivity.class);
        // 12 cards plus one footer row; each page adds up to 12, giving 12, then 24, then 33 when
        // the third page brings 9.
        StoreTestRunner.waitFor(() -> list.adapter.getItemCount() == 12 + 1);

        flingToEnd(list.recyclerView);
        StoreTestRunner.waitFor(() -> list.adapter.getItemCount() == 24 + 1);
        // Load state 3 after the second page: more pages may still come.
        assertEquals(3, list.adapter.getLoadState());
        flingToEnd(list.recyclerView);
        StoreTestRunner.waitFor(() -> list.adapter.getItemCount() == 33 + 1);
        flingToEnd(list.recyclerView);
        // After the third page the next fling ends paging with state 2; one more fling must then
        // leave 34 rows and page2Index at 3.
        StoreTestRunner.waitFor(() -> list.adapter.getLoadState() == 2);
        flingToEnd(list.recyclerView);
        assertEquals(33 + 1, list.adapter.getItemCount());
        assertEquals(3, list.page2Index);
    }

    /** Topics (TopicActivity) from the picks' topic section: every topic card with its first apps; the list ends. */
    @Test
    public void topicListOpensFromPicks() {
        ChoiceFragment choice = picks(StartApp.launch());
        StoreTestRunner.waitFor(() -> texts(choice.getView()).contains("精选专题"));
        // Row 7 of the centre-left list is the topics header; clicking it must start
        // TopicActivity.
        item(choice.centerLeftRecyclerView, 7).findViewById(R.id.tv_header).performClick();
        TopicActivity topics = follow(TopicActivity.class);
        StoreTestRunner.waitFor(() -> texts(topics.recyclerView).containsAll(List.of(
                "周末田园时光", "星野农场", "硬核动作合集", "新游抢先看", "装机必备", "万能计算器", "没有更多了")));
        // State 2 is the end state, matching the no-more text in the wait above.
        assertEquals(2, topics.adapter.getState());
    }

    /** One topic (TopicDetailActivity) from its card: the topic's introduction and apps, then the end. */
    @Test
    public void topicDetailOpensFromItsCard() {
        // The topic list is started directly from an intent, without going through picks.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, list).setup().visible().get();
        StoreTestRunner.waitFor(() -> texts(topics.recyclerView).contains("周末田园时光"));
        // The browse action on the first card, the topic whose title is checked below, starts
        // TopicDetailActivity.
        item(topics.recyclerView, 0).findViewById(R.id.btn_item_browse_topic_action).performClick();
        TopicDetailActivity topic = follow(TopicDetailActivity.class);
        assertEquals("周末田园时光", topic.titleView.getText().toString());
        StoreTestRunner.waitFor(() -> texts(topic.recyclerView).containsAll(List.of(
                "几款节奏舒缓的休闲游戏，适合周末放松。", "星野农场", "方块迷城", "像素冒险岛", "星野农场 渠道服", "儿童识字", "没有更多了")));
        assertEquals(2, topic.adapter.getLoadState());
    }

    /** Banner and gamer-centre cards open what their openType says: 1 detail, 2 a notice, 3 the browser. */
    @Test
    public void bannerAndGamerCentreCardsOpenByType() {
        ChoiceFragment choice = picks(StartApp.launch());
        StoreTestRunner.waitFor(() -> texts(choice.getView()).contains("深渊回响 第七章上线"));

        // These adapter positions lie deep in the strip; item scrolls there first, so the rows
        // exist wherever they fall.
        item(choice.bannerRecyclerView, 3 * 10000).performClick();
        Intent detail = nextStarted();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("gameId", 0));

        item(choice.bannerRecyclerView, 3 * 10000 + 2).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("/static/activity.html?id=3"));

        CardImageViewBean card = choice.centerRightAdapter.choiceBean.getGamerCenterViewBean().getCardImageViewBean();
        item(choice.centerRightRecyclerView, 1).findViewById(R.id.image_view).performClick();
        Intent opened = nextStarted();
        // openType comes from the loaded data, so the test checks whichever case the backend sent;
        // for 2 no activity starts and nextStarted returns null.
        switch (card.getOpenType()) {
            case 1:
                assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(card.getGameId(), opened.getIntExtra("gameId", 0));
                break;
            case 2:
                assertNull(opened);
                break;
            default:
                assertEquals(3, card.getOpenType());
                assertEquals(card.getTurnUrl(), opened.getDataString());
        }
    }
}
