/*
 * Starts the program through StartApp and clicks each of the four main tabs in turn. After each
 * click it waits until the pager shows at least one of the backend's app names, then checks that
 * the search hint names one of them too.
 */
package com.telvovex.app.store.hd;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telvovex.app.store.hd.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The program's start (StartApp): each of the main screen's four tabs shows the backend's apps. */
@RunWith(StoreTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainStartTest {

    /**
     * Any one of these names counts as proof that a page was filled from the backend, so the test
     * does not depend on which apps a page ranks first.
     */
    private static final List<String> BACKEND_APPS = Arrays.asList("星野农场", "深渊回响", "极速飙车", "方块迷城",
            "王国守卫", "剑影江湖", "篮球热血", "像素冒险岛", "视界播放器", "云朵音乐", "文件管家", "儿童识字", "万能计算器");

    @Test
    public void everyTabShowsTheBackendsApps() {
        MainActivity main = StartApp.launch();
        for (int tab : new int[]{R.id.tab_choice, R.id.tab_discover, R.id.tab_ranking, R.id.tab_classification}) {
            main.findViewById(tab).performClick();
            // Copied into an effectively final local so that the waitFor lambda can read it.
            View page = main.viewPager;
            StoreTestRunner.waitFor(() -> StartApp.texts(page).stream().anyMatch(BACKEND_APPS::contains));
        }
        // Joining hint and text with a string literal turns a null part into the text "null"
        // instead of throwing. The joined string doubles as the failure message.
        assertTrue(main.searchHintView.getHint() + "" + main.searchHintView.getText(), BACKEND_APPS.stream()
                .anyMatch(name -> (main.searchHintView.getHint() + "" + main.searchHintView.getText()).contains(name)));
    }
}
