/*
 * Drives search from the program's start: the hint fetched and stored by the main screen,
 * SearchActivity opened from the main screen or TopicActivity, and the default page, result and
 * no-result views. Each test launches through StartApp and waits for the hint before it clicks.
 * followToSearch then takes the started intent from the application's queue and builds the search
 * screen from it. The searched words go into Sequencer.searchHistory, which is shared between
 * tests, so the tests only check that given words are or are not present.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.activity.SearchActivity;
import com.telvovex.app.store.hd.ui.activity.TopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.HomeRepository;
import unnamed.Sequencer;

/** Search from the program's start — hint, default page with history, results, no result, no word. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SearchJobsTest {

    /** The keywords endpoint's word: the most downloaded game this week. */
    private static final String HOT_WORD = "深渊回响";

    /**
     * Delegates to StartApp.texts so that these tests read views the same way MainStartTest does.
     */
    private static List<String> texts(View view) {
        return StartApp.texts(view);
    }

    /**
     * Takes the next intent the application started, checks that it targets SearchActivity, and
     * builds that screen visible, so that clicks and key events reach its views.
     */
    private static SearchActivity followToSearch() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    /**
     * Returns only after the hint equals the keywords endpoint's word, so that buttons which
     * search the hint have a word to use.
     */
    private static MainActivity startWithHint() {
        MainActivity main = StartApp.launch();
        StoreTestRunner.waitFor(() -> HOT_WORD.equals(String.valueOf(main.searchHintView.getHint())));
        return main;
    }

    /**
     * Sets the words and clicks the search button. Results arrive asynchronously, so callers wait
     * on the views afterwards.
     */
    private static void search(SearchActivity search, String word) {
        search.searchEditText.setText(word);
        search.findViewById(R.id.search).performClick();
    }

    /** The main screen's hint comes from the keywords endpoint and is kept: a start without network still shows it. */
    @Test
    public void searchHintComesFromTheKeywordsEndpointAndIsKept() throws Exception {
        // Removing the stored word forces this launch to fetch it, and the fetched word must then
        // be written back under the same key.
        SPUtils.getInstance().remove("keyWords");
        startWithHint();
        assertEquals(HOT_WORD, SPUtils.getInstance().getString("keyWords"));

        // goOffline changes the shared client and repository. The finally block puts the saved
        // instances back, so later tests run online even if an assertion fails.
        ApiClient client = ApiClient.instance;
        HomeRepository repository = HomeRepository.instance;
        try {
            BrowseJobsTest.goOffline();
            // Proves that the endpoint cannot be reached before the offline launch is checked, so
            // the hint can only come from the stored preference.
            assertThrows(RuntimeException.class, () -> ApiClient.getInstance().fetchKeyWords().blockingFirst());
            MainActivity offline = StartApp.launch();
            assertEquals(HOT_WORD, offline.searchHintView.getHint().toString());
        } finally {
            ApiClient.instance = client;
            HomeRepository.instance = repository;
        }
    }

    /** The main search button searches the hint; another screen's search icon opens the default page: recommended apps and the history. */
    @Test
    public void defaultPageShowsRecommendedAppsAndTheHistory() {
        // Clicking the main search button with an empty field searches the hint. The result
        // scroll, and not the default page, is therefore expected.
        startWithHint().findViewById(R.id.navigation_search_button).performClick();
        SearchActivity fromMain = followToSearch();
        StoreTestRunner.waitFor(() -> HOT_WORD.equals(fromMain.officialNameView.getText().toString()));
        assertEquals(View.VISIBLE, fromMain.resultScroll.getVisibility());
        assertTrue(Sequencer.searchHistory.contains(HOT_WORD));

        // TopicActivity's search icon opens the search screen with no word, which shows the
        // default page and offers the hint in the edit text.
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        topics.searchButton.performClick();
        SearchActivity fromTopics = followToSearch();
        assertEquals(View.VISIBLE, fromTopics.defaultScroll.getVisibility());
        assertEquals(HOT_WORD, fromTopics.searchEditText.getHint().toString());
        StoreTestRunner.waitFor(() -> texts(fromTopics.defaultRecycler).containsAll(List.of(
                "热门游戏", "深渊回响", "像素冒险岛", "热门应用", "云朵音乐", "儿童识字")));
        assertEquals(View.VISIBLE, fromTopics.historyFlowLayout.getVisibility());
        List<String> labels = new ArrayList<>();
        // Collects each history label's text so that the hot word's label can be found by its
        // position.
        for (int i = 0; i < fromTopics.historyFlowLayout.getChildCount(); i++) {
            labels.add(((TextView) fromTopics.historyFlowLayout.getChildAt(i)).getText().toString());
        }
        // One label per history entry, so no history entry is dropped from the layout.
        assertEquals(labels.size(), Sequencer.searchHistory.size());
        // Clicking a history label runs that search again, and the official card then names the
        // hot word.
        fromTopics.historyFlowLayout.getChildAt(labels.indexOf(HOT_WORD)).performClick();
        StoreTestRunner.waitFor(() -> HOT_WORD.equals(fromTopics.officialNameView.getText().toString()));
    }

    /** A keyword with an official app and channel versions: the official card, "more channels", the recommendation below; the word enters the history. */
    @Test
    public void searchShowsTheOfficialCardAndMoreChannels() {
        startWithHint().findViewById(R.id.navigation_search_hint_view).performClick();
        SearchActivity search = followToSearch();
        // A partial word is enough to find the official app and its channel build.
        search(search, "星野");
        StoreTestRunner.waitFor(() -> "星野农场".equals(search.officialNameView.getText().toString()));
        assertEquals(View.VISIBLE, search.officialLayout.getVisibility());
        assertTrue(search.officialDownloadInfoView.getText().toString().startsWith("下载：18W /文件大小："));
        assertEquals(View.VISIBLE, search.moreChannelLayout.getVisibility());
        assertEquals("其他渠道版本", search.moreChannelTitleView.getText().toString());
        assertEquals(View.VISIBLE, search.moreChannelTitleView.getVisibility());
        // The exact list means the channel card shows only the build's name and one other text.
        assertEquals(List.of("星野农场 渠道服", "4.2"), texts(search.moreChannelRecycler));
        assertEquals(View.GONE, search.noResultView.getVisibility());
        StoreTestRunner.waitFor(() -> texts(search.resultRecycler).containsAll(List.of("精选游戏", "飙升游戏")));
        assertTrue(Sequencer.searchHistory.contains("星野"));
    }

    /** No match (an unreleased game is not offered): the no-result view with the recommendation below. No word: Enter on blanks searches nothing; the button searches the hint. */
    @Test
    public void noMatchShowsNoResultAndNoWordFallsBackToTheHint() {
        startWithHint().findViewById(R.id.navigation_search_hint_view).performClick();
        SearchActivity search = followToSearch();

        // Blank input with Enter must leave the default page in place and must not record the
        // blanks in the history.
        search.searchEditText.setText("   ");
        search.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.defaultScroll.getVisibility());
        assertEquals(View.GONE, search.resultScroll.getVisibility());
        assertFalse(Sequencer.searchHistory.contains("   "));

        // This name belongs to a game that is not released, so no official card or channel list
        // appears, only the no-result view and the recommendation.
        search(search, "幻海传说");
        StoreTestRunner.waitFor(() -> search.noResultView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.officialLayout.getVisibility());
        assertEquals(View.GONE, search.moreChannelLayout.getVisibility());
        StoreTestRunner.waitFor(() -> texts(search.resultRecycler).containsAll(List.of("精选游戏", "星野农场")));

        // An empty search falls back to the hint: the field is filled with the hot word and its
        // result is shown.
        search(search, "");
        StoreTestRunner.waitFor(() -> HOT_WORD.equals(search.officialNameView.getText().toString()));
        assertEquals(HOT_WORD, search.searchEditText.getText().toString());
        assertEquals(View.GONE, search.noResultView.getVisibility());
    }
}
