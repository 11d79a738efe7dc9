/*
 * Hosts the store's four-page main screen: a ViewPager of Choice, Discover, Ranking and
 * Classification fragments with matching tab labels, plus search, download and account buttons.
 * The base class must call initView before initData, because initData uses the views it looks up.
 * Tab state lives in currentTabId. selectTab changes it on taps and onPageSelected changes it on
 * swipes, so the highlighted label follows the visible page. initData also applies any incoming
 * deep link through handleIntent, loads the search hint, and asks the view model for update info,
 * which may show an update dialog or start an update.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.MainContentAdapter;
import com.telvovex.app.store.hd.service.AppCenterCNService;
import com.telvovex.app.store.hd.ui.fragment.ChoiceFragment;
import com.telvovex.app.store.hd.ui.fragment.ClassificationFragment;
import com.telvovex.app.store.hd.ui.fragment.DiscoverFragment;
import com.telvovex.app.store.hd.ui.fragment.RankingFragment;
import com.telvovex.app.store.hd.ui.widget.dialog.ForceUpdateDialog;
import com.telvovex.app.store.hd.ui.widget.dialog.UpdateDialog;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.viewModels.MainActivityViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.DownloadCallback2;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import unnamed.TinkerManager;
import unnamed.UpdateManager;

/**
 * 功能描述:主界面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * vp
     */
    public ViewPager viewPager;

    /**
     * fragment适配器
     */
    public MainContentAdapter contentAdapter;

    /**
     * loginManager
     */
    public AccountManager loginManager;

    /**
     * preferences
     */
    public SPUtils preferences;

    /**
     * searchHint视图
     */
    public TextView searchHintView;

    /**
     * 主界面viewModel
     */
    public MainActivityViewModel viewModel;

    /**
     * 当前tab id
     */
    public int currentTabId;

    /**
     * 精选
     */
    public TextView choiceTab;

    /**
     * 发现
     */
    public TextView discoverTab;

    /**
     * 排行
     */
    public TextView rankingTab;

    /**
     * 分类
     */
    public TextView classificationTab;

    /**
     * 用户按钮
     */
    public ImageButton accountButton;

    /**
     * 搜索按钮
     */
    public ImageButton searchButton;

    /**
     * 下载按钮
     */
    public RedPointImageView downloadButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // The order of these steps matters. The adapter must be attached before selectTab moves
        // the pager. preferences and viewModel must be set before handleIntent, initSearchHint and
        // checkUpdate, which all read them.
        loginManager = AccountManager.getInstance();
        List<Fragment> fragments = new ArrayList<>();
        // The list order fixes the page indexes used elsewhere: 0 is Choice, 1 is Discover, 2 is
        // Ranking and 3 is Classification. selectTab, onPageSelected and refreshRanking all
        // hard-code these indexes.
        fragments.add(ChoiceFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(RankingFragment.newInstance());
        fragments.add(ClassificationFragment.newInstance());
        contentAdapter = new MainContentAdapter(getSupportFragmentManager(), fragments);
        // There are only four pages, so a limit of 4 keeps every fragment alive once it is
        // created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(contentAdapter);
        viewPager.addOnPageChangeListener(this);
        // currentTabId is still 0 here, so this call cannot hit the early return, and it marks
        // Choice as the starting tab.
        selectTab(R.id.tab_choice);
        preferences = SPUtils.getInstance();
        viewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        startAppCenterService();
        handleIntent(getIntent());
        initSearchHint();
        checkUpdate();
    }

    @Override
    public void initView() {
        choiceTab = findViewById(R.id.tab_choice);
        accountButton = findViewById(R.id.navigation_account_button);
        searchButton = findViewById(R.id.navigation_search_button);
        discoverTab = findViewById(R.id.tab_discover);
        rankingTab = findViewById(R.id.tab_ranking);
        classificationTab = findViewById(R.id.tab_classification);
        viewPager = findViewById(R.id.main_content);
        searchHintView = findViewById(R.id.navigation_search_hint_view);
        downloadButton = findViewById(R.id.navigation_download_button);
        choiceTab.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        rankingTab.setOnClickListener(this);
        classificationTab.setOnClickListener(this);
        searchHintView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
    }

    /**
     * 初始化搜索提示
     */
    public final void initSearchHint() {
        // The hint shows the cached keyword first, or a default text when none is stored. The
        // observer then replaces and re-caches it whenever the view model delivers a non-empty
        // value, so an empty update leaves the previous hint in place.
        String keyWords = preferences.getString("keyWords");
        searchHintView.setHint(StringUtils.isEmpty(keyWords) ? "搜索游戏/应用…" : keyWords);
        viewModel.getKeyWords().observe(this, s -> {
            if (!StringUtils.isEmpty(s)) {
                SPUtils.getInstance().put("keyWords", s);
                searchHintView.setHint(s);
            }
        });
    }

    /***
     * 检测更新
     */
    public final void checkUpdate() {
        // 0 is sent when no patch is loaded. It is also sent when the patchVersion entry is
        // missing or not numeric, because Integer.valueOf throws NumberFormatException for a null
        // or non-numeric value and that exception is swallowed. For example, a loaded patch
        // configured with "3" sends 3.
        int patchVersion = 0;
        try {
            TinkerManager manager = TinkerManager.getInstance(getApplicationContext());
            if (manager.isTinkerLoaded()) {
                patchVersion = Integer.valueOf(manager.getLoadResult().getPackageConfig("patchVersion"));
            }
        } catch (NumberFormatException ignored) {
        }
        viewModel.getUpdateInfo(patchVersion).observe(this, viewBean -> {
            if (null != viewBean) {
                // The user chose to skip this version code. When nothing has been stored the
                // default is 0, so only an update whose version code is 0 is suppressed.
                int ignoreVersionCode = SPUtils.getInstance().getInt("ignoreVersion", 0);
                if (viewBean.getVersionCode() == ignoreVersionCode) {
                    return;
                }
                // updateType 1 shows a dialog, forced or optional depending on isForceUpdate. Type
                // 2 hands the update straight to UpdateManager. Any other type does nothing.
                switch (viewBean.getUpdateType()) {
                    case 1:
                        if (viewBean.isForceUpdate()) {
                            ForceUpdateDialog updateDialog = new ForceUpdateDialog(this);
                            updateDialog.setUpDateInfoViewBean(viewBean);
                            updateDialog.show();
                        } else {
                            UpdateDialog updateDialog = new UpdateDialog(this);
                            updateDialog.setUpDateInfoViewBean(viewBean);
                            updateDialog.show();
                        }

                        break;
                    case 2:
                        UpdateManager.getInstance().startUpdate(viewBean);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 开启应用中心服务
     */
    public final void startAppCenterService() {
        // An explicit intent with an init action. startService delivers it to the service each
        // time this runs, which includes every new creation of the activity.
        Intent intent = new Intent(this, AppCenterCNService.class);
        intent.setAction("com.telvovex.app.store.hd.init");
        startService(intent);
    }

    /**
     * 跳转至排行
     */
    public void refreshRanking() {
        selectTab(R.id.tab_ranking);
        // Index 2 is the Ranking page, because of the order the fragments were added in initData.
        Fragment fragment = contentAdapter.getItem(2);
        if (fragment instanceof RankingFragment) {
            ((RankingFragment) fragment).scrollToFirst();
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the activity closes even if super only
        // popped something else.
        super.onBackPressed();
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Search, download and account clicks each record an analytics click on page_main_tab and
        // then navigate. Tab clicks go through selectTab, which records its own event.
        switch (view.getId()) {
            case R.id.navigation_search_button:
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_main_tab");
                clickEvent.setPos("pos_tab_search");
                clickEvent.track();
                // The current hint is passed on, so search opens with the cached keyword, or with
                // the default hint text when no keyword exists. The hint view passes null instead.
                ActivityNavigator.openSearch(this, searchHintView.getHint().toString());
                break;
            case R.id.navigation_search_hint_view:
                Analytics.ClickEvent clickEvent3 = new Analytics.ClickEvent();
                clickEvent3.setPage("page_main_tab");
                clickEvent3.setPos("pos_tab_search");
                clickEvent3.track();
                ActivityNavigator.openSearch(this, null);
                break;
            case R.id.navigation_download_button:
                Analytics.ClickEvent clickEvent1 = new Analytics.ClickEvent();
                clickEvent1.setPage("page_main_tab");
                clickEvent1.setPos("pos_tab_download");
                clickEvent1.track();
                ActivityNavigator.openDownloadManager(this);
                break;
            case R.id.tab_classification:
            case R.id.tab_choice:
            case R.id.tab_discover:
            case R.id.tab_ranking:
                selectTab(view.getId());
                break;
            case R.id.navigation_account_button:
                Analytics.ClickEvent clickEvent2 = new Analytics.ClickEvent();
                clickEvent2.setPage("page_main_tab");
                clickEvent2.setPos("pos_tab_account");
                clickEvent2.track();
                // A logged-out user is sent to login with the accountInfo action rather than to
                // the account screen.
                if (loginManager.isLogin()) {
                    ActivityNavigator.openAccount(this);
                } else {
                    ActivityNavigator.openLoginWithAction(this, "accountInfo");
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled directly without setIntent, so getIntent() still returns the
        // intent that created the activity.
        handleIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 处理外链
     *
     * @param intent intent
     */
    public final void handleIntent(Intent intent) {
        // Only intents that carry a data URI are acted on. intentType picks at most one action.
        // giftid is read separately afterwards, so one link can both switch or search and open a
        // gift. For example, ?intentType=search&searchWords=abc opens search with abc, and adding
        // &giftid=12 also opens gift 12.
        Uri uri = intent.getData();
        if (null != uri) {
            String type = uri.getQueryParameter("intentType");
            if (!StringUtils.isEmpty(type)) {
                switch (type) {
                    case "navigateToChoice":
                        selectTab(R.id.tab_choice);
                        break;
                    case "search":
                        String searchWords = uri.getQueryParameter("searchWords");
                        if (!StringUtils.isEmpty(searchWords)) {
                            ActivityNavigator.openSearch(this, searchWords);
                        }
                        break;
                    case "download":
                        String packageName = uri.getQueryParameter("packageName");
                        if (!StringUtils.isEmpty(packageName)) {
                            // The confirmation dialog appears only after the view model returns a
                            // non-null app detail for the package. If the result is null, the link
                            // is silently dropped.
                            viewModel.getAppDetailByName(packageName).observe(this, appDetailViewBean -> {
                                if (null != appDetailViewBean) {
                                    new AlertDialog.Builder(this)
                                            .setMessage("是否下载 " + packageName + "?")
                                            .setPositiveButton("下载", (dialog, which) -> {
                                                // Confirming starts the download on the NOX_DOWNLOAD
                                                // channel, then opens the download manager. The zero
                                                // animations replace the transition.
                                                DownloadCallback2.DownloadConfigHolder.getInstance(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD)
                                                        .download(appDetailViewBean);
                                                ActivityNavigator.openDownloadManager(this);
                                                overridePendingTransition(0, 0);
                                            })
                                            .setNegativeButton("取消", null)
                                            .show();
                                }
                            });
                        }
                        break;
                    case "open":
                    default:
                        break;
                }
            }
            String id = uri.getQueryParameter("giftid");
            try {
                if (!StringUtils.isEmpty(id)) {
                    // A giftid that is not a number is ignored through the catch below and opens
                    // nothing.
                    ActivityNavigator.openGiftDetail(this, Integer.valueOf(id));
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab labels in sync when the user swipes. Unlike selectTab, this path sends no
        // analytics. When the change came from selectTab, currentTabId already equals the new tab,
        // so this just clears and re-sets the same label.
        if (currentTabId > 0) {
            findViewById(currentTabId).setSelected(false);
        }
        switch (position) {
            case 0:
                choiceTab.setSelected(true);
                currentTabId = R.id.tab_choice;
                break;
            case 1:
                discoverTab.setSelected(true);
                currentTabId = R.id.tab_discover;
                break;
            case 2:
                rankingTab.setSelected(true);
                currentTabId = R.id.tab_ranking;
                break;
            case 3:
                classificationTab.setSelected(true);
                currentTabId = R.id.tab_classification;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 选择指定tab
     *
     * @param viewId viewId
     */
    public synchronized void selectTab(int viewId) {
        // Re-selecting the current tab does nothing, and it sends no analytics event either. The
        // previous label is deselected before currentTabId changes so that exactly one label stays
        // highlighted. An id that is not one of the four tabs still becomes currentTabId but moves
        // no page.
        if (currentTabId == viewId) {
            return;
        }
        if (currentTabId > 0) {
            findViewById(currentTabId).setSelected(false);
        }
        currentTabId = viewId;
        switch (viewId) {
            case R.id.tab_classification:
                Analytics.ClickEvent clickEvent0 = new Analytics.ClickEvent();
                clickEvent0.setPage("page_main_tab");
                clickEvent0.setPos("pos_main_tab_classification");
                clickEvent0.track();
                classificationTab.setSelected(true);
                // The animated page change fires onPageSelected for the new index, which finds
                // currentTabId already updated.
                viewPager.setCurrentItem(3, true);
                break;
            case R.id.tab_ranking:
                Analytics.ClickEvent clickEvent1 = new Analytics.ClickEvent();
                clickEvent1.setPage("page_main_tab");
                clickEvent1.setPos("pos_main_tab_ranking");
                clickEvent1.track();
                rankingTab.setSelected(true);
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.tab_discover:
                Analytics.ClickEvent clickEvent2 = new Analytics.ClickEvent();
                clickEvent2.setPage("page_main_tab");
                clickEvent2.setPos("pos_main_tab_discover");
                clickEvent2.track();
                discoverTab.setSelected(true);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.tab_choice:
                Analytics.ClickEvent clickEvent3 = new Analytics.ClickEvent();
                clickEvent3.setPage("page_main_tab");
                clickEvent3.setPos("pos_main_tab_choice");
                clickEvent3.track();
                choiceTab.setSelected(true);
                viewPager.setCurrentItem(0, true);
                break;
            default:
                break;
        }
    }
}
