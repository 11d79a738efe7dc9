/*
 * Shows the detail page of one app or game, looked up by the game id or package name from the
 * launching intent. initView reads the intent and binds the views, and initData then creates the
 * helpers, registers for package and login callbacks, sets up the three lists and starts the load.
 * The loaded AppDetailViewBean arrives in onChanged, which fills every section and, depending on
 * the game type, binds the download buttons and adjusts the local subscription and collection
 * records. Collect taps go through the view model and, on success, make the same change in the
 * local collection table and the stats manager. Views placed in trackedViews are reported once
 * each as impressions while the page scrolls, and onDestroy removes the listeners and download
 * observers registered here.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.AppDetailGiftAdapter;
import com.telvovex.app.store.hd.adapters.AppDetailPlayingAdapter;
import com.telvovex.app.store.hd.adapters.AppDetailVideoImageAdapter;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AppDetailRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.AppDetailViewBean;
import com.telvovex.app.store.hd.ui.entities.CardWithImageViewBean;
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;
import com.telvovex.app.store.hd.ui.entities.IVideoOrImageViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.QrCodeDialog;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.ui.widget.other.TopLayoutManager;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.ui.widget.viewgroup.FlowLayout;
import com.telvovex.app.store.hd.viewModels.AppDetailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.ActivityNavigator;
import unnamed.AccountManager;
import unnamed.AppMonitor;
import unnamed.AppStatsManager;
import unnamed.CollectionDao;
import unnamed.CollectionEntity;
import unnamed.CornerRadiusOptions;
import com.blankj.utilcode.util.TimeUtils;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.DownloadTaskManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import unnamed.ResultCallback;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SubscribeGame;
import unnamed.SubscribeGameDao;

/**
 * One instance handles clicks, exposure callbacks (ResultCallback), detail LiveData updates, login
 * changes and package change events, so every registration made with this instance in initData is
 * removed again in onDestroy.
 */
public class AppDetailActivity extends BaseActivity implements View.OnClickListener, ResultCallback,
        Observer<AppDetailViewBean>, AccountManager.LoginStateListener, AppMonitor.PackageChangeListener {

    public TextView subscribeLabel;
    public TextView nameView;
    public TextView categoryView;
    public TextView recommendTitleView;
    public TextView languageView;
    public TextView classificationView;
    public TextView recommendDescribeView;
    public TextView describeTopView;
    public TextView payTypeLabel;
    public TextView labelsTitleView;
    public TextView subscribeCountView;
    public TextView updateTimeLabel;
    public TextView giftLabel;
    public TextView payTypeView;
    public TextView updateTimeView;
    public TextView downloadCountView;
    public TextView scoreView;
    public TextView sizeView;
    public TextView updateLabel;
    public TextView categoryLabel;
    public TextView introductionLabel;
    public TextView videoTitleView;
    public TextView updateTextView;
    public TextView describeView;
    public TextView versionView;
    public TextView titleView;
    public TextView manufacturerLabel;
    public TextView manufacturerView;
    public TextView rankView;
    public TextView introductionView;

    /**
     * Visible only for game types -1 and 0 when the ranking is positive.
     */
    public LinearLayout rankLayout;
    public LinearLayout standLayout;
    /**
     * Visible only for game types 1 and 2, where it shows the subscriber count in place of rank
     * and score.
     */
    public LinearLayout subscribeCountLayout;

    public RatingStarView ratingView;

    public ImageButton hoverQrButton;
    public ImageButton detailQrButton;
    public ImageButton backButton;
    public ImageButton searchButton;

    public Button spreadButton;
    public Button topCollectButton;
    public Button collectButton;

    public NestedScrollView scrollView;

    public ConstraintLayout recommendLayout;
    public ConstraintLayout videoLayout;
    public ConstraintLayout topBarLayout;
    public ConstraintLayout subscribeLayout;

    public ImageView iconView;
    public ImageView headerImageView;

    public FlowLayout labelsLayout;

    /**
     * Both download buttons are bound to the same loaded detail in onChanged and unbound in
     * onDestroy.
     */
    public DownloadButton downloadButton;
    public DownloadButton hoverDownloadButton;

    public RecyclerView topRecycler;
    public RecyclerView giftRecycler;
    public RecyclerView playingRecycler;

    /**
     * Its badge state is cleared in onDestroy.
     */
    public RedPointImageView downloadTabButton;

    /**
     * Receives the recommended cards from the observer set up in initData.
     */
    public AppDetailPlayingAdapter playingAdapter;
    /**
     * Receives the gift list from onChanged, and only once initGiftList has created it.
     */
    public AppDetailGiftAdapter giftAdapter;
    public AppDetailVideoImageAdapter videoImageAdapter;
    public TopLayoutManager topLayoutManager;


    /**
     * Source of every LiveData used here: detail, recommendations, and the two collect requests.
     */
    public AppDetailViewModel viewModel;
    /**
     * Binds download state to both DownloadButtons and moves or refreshes download records by
     * package name.
     */
    public DownloadManager downloadHelper;
    public SubscribeGameDao subscribeDao;
    public CollectionDao collectionDao;
    public ImageLoader imageLoader;

    /**
     * Kept in step with collectionDao: each insert of a collection row in this activity is paired
     * with addCollection, and each delete with removeCollection.
     */
    public AppStatsManager collectionManager;
    public AppMonitor packageChangeNotifier;
    public AccountManager loginManager;

    /**
     * The first page (index 0) of recommended apps, three per page. Both values are read only
     * once, in initData.
     */
    public int pageIndex = 0;
    public int pageSize = 3;
    /**
     * Holds the intent value for the page's whole life. onChanged uses a local variable of the
     * same name instead, so the subscribe count callbacks compare against the package the page was
     * opened with.
     */
    public String packageName;
    public String appName;
    /**
     * Copied from each loaded detail. It selects the branch in onChanged and is stored in
     * collection rows created after a collect tap.
     */
    public int gameType;
    /**
     * Starts as the intent extra (-1 when absent) and is replaced by the loaded detail's id in
     * onChanged. Later reloads and collect requests therefore use the id from the server.
     */
    public int gameId;

    /**
     * True while the introduction is expanded. toggleSpread reads it and then flips it.
     */
    public boolean isSpread;
    /**
     * Set from the server flag on every load and flipped only after a collect or uncollect request
     * reports success.
     */
    public boolean isCollected;
    /**
     * Null until the first detail arrives. The QR, collect and sync code paths do nothing while it
     * is null.
     */
    public AppDetailViewBean appDetail;

    /**
     * Views waiting for their one-time impression report, each mapped to the event to send.
     * Entries come from onResult and from onChanged, and the scroll listener removes them once
     * reported.
     */
    public HashMap<View, ExposureEvent> trackedViews = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Relies on initView having run first, because it uses the bound views and the packageName and
     * gameId read from the intent. The recommendation observer changes the title and cards only
     * when the result carries them, so a null or empty result leaves the current content in place.
     */
    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(AppDetailViewModel.class);
        imageLoader = ImageLoader.getInstance();

        downloadHelper = DownloadManager.getInstance();

        DownloadTaskManager.getInstance();

        subscribeDao = DbHelper.getInstance().getSettingDao();
        collectionDao = DbHelper.getInstance().getTaskDao();

        collectionManager = AppStatsManager.getInstance();
        packageChangeNotifier = AppMonitor.getInstance();
        loginManager = AccountManager.getInstance();

        // onDestroy removes both of these registrations.
        packageChangeNotifier.addListener(this);
        loginManager.registerOnLoginStateChangeListener(this);

        // The adapters are created here, before loadDetail is called, so they already exist when
        // onChanged hands them data.
        initScrollListener();
        initVideoList();
        initPlayingList();
        initGiftList();
        loadDetail();

        viewModel.getRecommendedApps(pageIndex, pageSize).observe(this, new Observer<AppDetailRecommendViewBean>() {
            @Override
            public void onChanged(AppDetailRecommendViewBean appDetailRecommendCardViewBean) {
                if (appDetailRecommendCardViewBean != null) {
                    String title = appDetailRecommendCardViewBean.getTitle();
                    List<CardWithImageViewBean> cardWithImageViewBeans = appDetailRecommendCardViewBean.getCardWithImageViewBeans();
                    // An empty title keeps whatever text the title view already shows.
                    if (!StringUtils.isEmpty(title)) {
                        recommendTitleView.setText(title);
                    }
                    if ((cardWithImageViewBeans != null) && cardWithImageViewBeans.size() > 0) {
                        playingAdapter.setCards(cardWithImageViewBeans);
                    }
                }
            }
        });
    }

    /**
     * Reads the launch extras before binding any views. If there is no intent, the activity
     * finishes and returns early, leaving every view field null.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        // A missing extra becomes -1. loadDetail uses the id only when it is above zero, so -1
        // makes it look the app up by package name.
        gameId = intent.getIntExtra("gameId", -1);
        packageName = intent.getStringExtra("packageName");
        // appName from the intent keeps being used for analytics after the detail loads, while
        // collection rows take the name from the loaded detail.
        appName = intent.getStringExtra("appName");

        subscribeLabel = findViewById(R.id.subscribed_label);
        categoryView = findViewById(R.id.category_view);
        recommendTitleView = findViewById(R.id.recommend_title_view);
        nameView = findViewById(R.id.name_view);
        titleView = findViewById(R.id.title_view);
        describeView = findViewById(R.id.describe_view);
        ratingView = findViewById(R.id.rating_view);
        languageView = findViewById(R.id.language_view);
        downloadCountView = findViewById(R.id.download_count_view);
        versionView = findViewById(R.id.version_view);
        sizeView = findViewById(R.id.size_view);
        updateTimeLabel = findViewById(R.id.update_time_label);
        updateTimeView = findViewById(R.id.update_time_view);
        categoryLabel = findViewById(R.id.category_label);
        payTypeLabel = findViewById(R.id.pay_type_label);
        payTypeView = findViewById(R.id.pay_type_view);
        manufacturerLabel = findViewById(R.id.manufacturer_label);
        manufacturerView = findViewById(R.id.manufacturer_view);
        describeTopView = findViewById(R.id.describe_top_view);
        videoTitleView = findViewById(R.id.video_title_view);
        labelsTitleView = findViewById(R.id.labels_title_view);
        updateTextView = findViewById(R.id.update_text);

        subscribeCountLayout = findViewById(R.id.subscribe_count_layout);
        standLayout = findViewById(R.id.stand_layout);
        rankLayout = findViewById(R.id.rank_layout);

        updateLabel = findViewById(R.id.update_label);
        rankView = findViewById(R.id.rank_view);
        subscribeCountView = findViewById(R.id.subscribe_count_view);
        classificationView = findViewById(R.id.classification_view);
        recommendDescribeView = findViewById(R.id.recommend_describe_view);
        subscribeLayout = findViewById(R.id.subscribe_layout);
        recommendLayout = findViewById(R.id.recommend_layout);

        videoLayout = findViewById(R.id.video_layout);
        scoreView = findViewById(R.id.score_view);

        backButton = findViewById(R.id.back_button);

        scrollView = findViewById(R.id.scroll_view);
        downloadTabButton = findViewById(R.id.download_tab_button);
        searchButton = findViewById(R.id.search_button);
        iconView = findViewById(R.id.icon_view);
        headerImageView = findViewById(R.id.header_image_view);
        topBarLayout = findViewById(R.id.top_bar_layout);
        topRecycler = findViewById(R.id.top_recycler);
        giftRecycler = findViewById(R.id.gift_recycler);
        playingRecycler = findViewById(R.id.playing_recycler);

        giftLabel = findViewById(R.id.gift_label);
        introductionLabel = findViewById(R.id.introduction_label);
        introductionView = findViewById(R.id.introduction_view);

        spreadButton = findViewById(R.id.spread_button);
        labelsLayout = findViewById(R.id.labels_layout);

        detailQrButton = findViewById(R.id.detail_qr_button);
        hoverQrButton = findViewById(R.id.hover_qr_button);

        downloadButton = findViewById(R.id.download_button);
        hoverDownloadButton = findViewById(R.id.hover_download_button);

        topCollectButton = findViewById(R.id.top_collect_button);
        collectButton = findViewById(R.id.collect_button);


        // All of these controls share this activity's onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        spreadButton.setOnClickListener(this);
        detailQrButton.setOnClickListener(this);
        hoverQrButton.setOnClickListener(this);
        downloadTabButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        topCollectButton.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. QR and collect taps do nothing until appDetail is
     * loaded, while back, download tab and search always work.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.spread_button:
                toggleSpread();
                break;
            // Both QR buttons open the same dialog, built from the loaded package name and logo.
            // They differ only in the analytics position they send.
            case R.id.detail_qr_button:
                if (appDetail != null) {
                    Analytics.ClickEvent event = new Analytics.ClickEvent();
                    event.setPage("page_app_detail");
                    event.setPos("pos_app_detail_qr_code");
                    event.setPackageName(packageName);
                    event.setAppName(appName);
                    event.setAction("action_qr_code");
                    event.track();

                    QrCodeDialog qrCodeDialog = new QrCodeDialog(this, appDetail.getPackageName(),
                            appDetail.getLogoUrl());
                    qrCodeDialog.show();
                }
                break;
            case R.id.hover_qr_button:
                if (appDetail != null) {
                    Analytics.ClickEvent event = new Analytics.ClickEvent();
                    event.setPage("page_app_detail");
                    event.setPos("pos_app_detail_hover_qr_code");
                    event.setPackageName(packageName);
                    event.setAppName(appName);
                    event.setAction("action_qr_code");
                    event.track();

                    QrCodeDialog qrCodeDialog = new QrCodeDialog(this, appDetail.getPackageName(),
                            appDetail.getLogoUrl());
                    qrCodeDialog.show();
                }
                break;
            case R.id.download_tab_button:
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_app_detail");
                clickEvent.setPos("pos_tab_download");
                clickEvent.track();
                ActivityNavigator.openDownloadManager(this);
                break;
            case R.id.search_button:
                Analytics.ClickEvent clickEvent2 = new Analytics.ClickEvent();
                clickEvent2.setPage("page_app_detail");
                clickEvent2.setPos("pos_tab_search");
                clickEvent2.track();
                ActivityNavigator.openSearch(this, null);
                break;
            // Both collect buttons share one handler, and both have their text and clickability
            // changed together.
            case R.id.top_collect_button:
            case R.id.collect_button:
                if (appDetail != null) {
                    // Only a logged-in user can change the collection. Otherwise the tap is logged
                    // and the login screen opens, and onLoginStateChange reloads the detail after
                    // sign-in.
                    if (loginManager.isLogin()) {
                        // Both collect buttons are disabled while the request is in flight, so a
                        // second tap cannot send a duplicate toggle. They are made clickable again
                        // once the request reports back.
                        topCollectButton.setClickable(false);
                        collectButton.setClickable(false);
                        // isCollected picks the request. When the app is already collected,
                        // getAppDetailFlag is observed and a true result removes the local row.
                        // Otherwise getAppDetailStatus is observed and a true result inserts a
                        // row.
                        if (isCollected) {
                            Analytics.ClickEvent event = new Analytics.ClickEvent();
                            event.setPage("page_app_detail");
                            event.setPos("pos_collection");
                            event.setPackageName(appDetail.getPackageName());
                            event.setAppName(appDetail.getName());
                            event.setAction("action_uncollection");
                            event.track();
                            viewModel.getAppDetailFlag(gameId).observe(this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean flag) {
                                    topCollectButton.setClickable(true);
                                    collectButton.setClickable(true);
                                    if (flag) {
                                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                                        event.setPage("page_app_detail");
                                        event.setPos("pos_collection");
                                        event.setAction("action_uncollection_success");
                                        event.setPackageName(appDetail.getPackageName());
                                        event.setAppName(appDetail.getName());
                                        event.track();
                                        // After this flip, the next tap sends the opposite
                                        // request.
                                        isCollected = !isCollected;
                                        collectionDao.deleteByPackageName(appDetail.getPackageName());
                                        topCollectButton.setText("收藏");
                                        topCollectButton.setClickable(true);
                                        collectButton.setText("收藏");
                                        collectButton.setClickable(true);
                                        collectionManager.removeCollection(appDetail.getPackageName());
                                    }
                                }
                            });
                        } else {
                            Analytics.ClickEvent event = new Analytics.ClickEvent();
                            event.setPage("page_app_detail");
                            event.setPos("pos_collection");
                            event.setPackageName(appDetail.getPackageName());
                            event.setAppName(appDetail.getName());
                            event.setAction("action_collection");
                            event.track();
                            viewModel.getAppDetailStatus(gameId).observe(this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean flag) {
                                    topCollectButton.setClickable(true);
                                    collectButton.setClickable(true);
                                    if (flag) {
                                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                                        event.setPage("page_app_detail");
                                        event.setPos("pos_collection");
                                        event.setAction("action_collection_success");
                                        event.setPackageName(appDetail.getPackageName());
                                        event.setAppName(appDetail.getName());
                                        event.track();
                                        isCollected = !isCollected;
                                        // The row is built from the loaded detail plus the current
                                        // gameType. Its updateTime records when the app was
                                        // collected on this device.
                                        CollectionEntity collectionEntity = new CollectionEntity();
                                        collectionEntity.setPackageName(appDetail.getPackageName());
                                        collectionEntity.setName(appDetail.getName());
                                        collectionEntity.setLogoUrl(appDetail.getLogoUrl());
                                        collectionEntity.setGameId(appDetail.getGameId());
                                        collectionEntity.setDownloadUrl(appDetail.getDownloadUrl());
                                        collectionEntity.setDescribe(appDetail.getDescribe());
                                        collectionEntity.setGameType(gameType);
                                        collectionEntity.setUpdateTime(System.currentTimeMillis());
                                        collectionDao.insert(collectionEntity);
                                        topCollectButton.setText("已收藏");
                                        topCollectButton.setClickable(true);
                                        collectButton.setText("已收藏");
                                        collectButton.setClickable(true);
                                        collectionManager.addCollection(appDetail.getPackageName());
                                    }
                                }
                            });
                        }
                    } else {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_app_detail");
                        event.setPos("pos_collection");
                        event.setPackageName(appDetail.getPackageName());
                        event.setAppName(appDetail.getName());
                        event.setAction("action_navigate_to_login");
                        event.track();
                        ActivityNavigator.openLogin(this);
                    }
                }
                break;
        }
        // Reports the click to the analytics SDK after every branch, including ids not handled
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs on every scroll change of the NestedScrollView. It toggles the top bar and sends any
     * pending impressions.
     */
    public final void initScrollListener() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The top bar appears once the scroll reaches the header image's height. For
                // example, with a 300 px header, scrollY 299 keeps the bar hidden and 300 shows
                // it. INVISIBLE keeps the bar's space in the layout, unlike GONE.
                if (scrollView.getScrollY() >= headerImageView.getHeight()) {
                    topBarLayout.setVisibility(View.VISIBLE);
                } else {
                    topBarLayout.setVisibility(View.INVISIBLE);
                }

                // Report each registered view once, as soon as it becomes visible
                if (trackedViews.size() > 0) {
                    // An explicit Iterator lets reported entries be removed during the loop
                    // without a ConcurrentModificationException. A removed view is reported again
                    // only if it is put back into the map.
                    Iterator<Map.Entry<View, ExposureEvent>> iterator = trackedViews.entrySet().iterator();
                    Rect rect = new Rect();
                    scrollView.getHitRect(rect);
                    while (iterator.hasNext()) {
                        Map.Entry<View, ExposureEvent> entry = iterator.next();
                        View view = entry.getKey();
                        ExposureEvent exposureEntity = entry.getValue();
                        // getLocalVisibleRect returns true when any part of the view is on screen
                        // and overwrites rect with that part, so rect is reused from one view to
                        // the next.
                        if (view.getLocalVisibleRect(rect)) {
                            Analytics.ImpressionEvent event = new Analytics.ImpressionEvent();
                            event.setPage("page_app_detail");
                            event.setPos(exposureEntity.getPos());
                            event.setEle(exposureEntity.getEle());
                            event.setPackageName(exposureEntity.getPackageName());
                            event.setAppName(exposureEntity.getAppName());
                            event.track();
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Switches the introduction between five visible lines and 1000 lines, in effect unlimited,
     * and swaps the button text and arrow icon to match. isSpread is read before it is flipped, so
     * true means the text is expanded now and is about to collapse.
     */
    public final void toggleSpread() {
        Analytics.ClickEvent event = new Analytics.ClickEvent();
        event.setPage("page_app_detail");
        event.setPos("pos_app_detail_spread");
        event.track();

        introductionView.setMaxLines(isSpread ? 5 : 1000);
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(isSpread ? R.drawable.ic_spread_down : R.drawable.ic_spread_top);
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        // setCompoundDrawables uses the drawable's bounds exactly as set. The bounds are therefore
        // set to its minimum size first, or the icon would have zero size.
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        // The text, the icon and the flag change together while holding this activity's lock.
        synchronized (this) {
            spreadButton.setText(isSpread ? "展开" : "收起");
            spreadButton.setCompoundDrawables(null, null, drawable, null);
            isSpread = !isSpread;
        }
    }

    /**
     * Acts only for a logged-in user with a loaded detail and a non-empty package name. It moves
     * records kept under an id-based package name onto the real package name: download records
     * through movePackage, and the subscription and collection rows by rewriting their
     * packageName, setting gameType to 0 and stamping updateTime. For game id 42, the id-based
     * name is the fixed prefix followed by 42.
     */
    public final void syncDownloadState() {
        if ((appDetail == null) || (!loginManager.isLogin())) {
            return;
        }
        String packageName = appDetail.getPackageName();
        int gameId = appDetail.getGameId();

        if (!StringUtils.isEmpty(packageName)) {
            // Records may still be stored under the placeholder package name built from the game id
            String tmpPackageName = "com.telvovex.fictitious" + gameId;
            // Skips the move when the real package name already equals the id-based name, so
            // records are not moved onto themselves.
            if (!tmpPackageName.equals(packageName)) {
                downloadHelper.movePackage(tmpPackageName, packageName);
            }

            // The row under the id-based name is preferred. The row under the real name is used
            // only when no id-based row exists, so at most one subscription row is updated, and it
            // is also given classification 1.
            SubscribeGame subscribeGame = subscribeDao.getByPackageName("com.telvovex.fictitious" + gameId);
            if (subscribeGame == null) {
                subscribeGame = subscribeDao.getByPackageName(packageName);
            }
            if (subscribeGame != null) {
                subscribeGame.setClassification(1);
                subscribeGame.setGameType(0);
                subscribeGame.setPackageName(packageName);
                subscribeGame.setUpdateTime(System.currentTimeMillis());
                subscribeDao.update(subscribeGame);
            }

            // Same rule as for subscriptions: the id-based row first, then the row under the real
            // name, and at most one row is updated.
            CollectionEntity collectionEntity = collectionDao.getByPackageName("com.telvovex.fictitious" + gameId);
            if (collectionEntity == null) {
                collectionEntity = collectionDao.getByPackageName(packageName);
            }
            if (collectionEntity != null) {
                collectionEntity.setGameType(0);
                collectionEntity.setUpdateTime(System.currentTimeMillis());
                collectionEntity.setPackageName(packageName);
                collectionDao.update(collectionEntity);
            }
            // Both names are refreshed even when the move was skipped; in that case the two calls
            // refresh the same name.
            downloadHelper.refreshPackage("com.telvovex.fictitious" + gameId);
            downloadHelper.refreshPackage(packageName);
        }
    }

    /**
     * Removes the local subscription row and the collection row for this package, and calls
     * removePackage on packageChangeNotifier and removeCollection on the stats manager. It uses
     * the same login and empty-name guards as syncDownloadState.
     */
    public final void deleteLocalRecords() {
        if ((appDetail == null) || (!loginManager.isLogin())) {
            return;
        }
        String packageName = appDetail.getPackageName();
        if (!StringUtils.isEmpty(packageName)) {
            subscribeDao.deleteByPackageName(packageName);
            packageChangeNotifier.removePackage(packageName);
            collectionDao.deleteByPackageName(packageName);
            collectionManager.removeCollection(packageName);
        }
    }

    /**
     * Ids above zero are looked up directly, while 0 or the -1 default falls back to the package
     * name. Either way the result is delivered to this activity's onChanged.
     */
    public final void loadDetail() {
        if (gameId > 0) {
            viewModel.getAppDetailById(gameId).observe(this, this);
        } else {
            viewModel.getAppDetail(packageName).observe(this, this);
        }
    }

    /**
     * Exposure callback handed to the playing and gift adapters. They pass a view and its event,
     * which wait in trackedViews until the scroll listener sees the view. taskObject is cast to
     * View, so callers must pass a View, and passing the same view again replaces its earlier
     * event.
     */
    @Override
    public void onResult(Object taskObject, ExposureEvent taskInfo) {
        trackedViews.put((View) taskObject, taskInfo);
    }

    /**
     * Applies one loaded detail to the whole page, and ignores null results. It first updates the
     * shared state (appDetail, gameId, isCollected, gameType), then fills the header texts and
     * matches the local collection row to the server's collect flag. It then configures buttons
     * and layouts by game type and shows or hides each optional section depending on whether its
     * data is present. Each text view that gets filled also has its background cleared.
     */
    @Override
    public void onChanged(AppDetailViewBean appDetailViewBean) {
        if (appDetailViewBean == null) {
            return;
        }
        appDetail = appDetailViewBean;
        gameId = appDetailViewBean.getGameId();
        isCollected = appDetailViewBean.isCollect();
        gameType = appDetailViewBean.getGameType();
        String logoUrl = appDetailViewBean.getLogoUrl();
        String name = appDetailViewBean.getName();
        String describe = appDetailViewBean.getDescribe();
        // This local variable hides the field of the same name. The field keeps the intent value,
        // while the rest of this method uses the loaded name.
        String packageName = appDetailViewBean.getPackageName();
        float score = appDetailViewBean.getScore();
        int subscribeCount = appDetailViewBean.getSubscribeCount();
        int ranking = appDetailViewBean.getRanking();
        String classificationName = appDetailViewBean.getClassificationName();
        String recommendDescribe = appDetailViewBean.getRecommendDescribe();
        List<IVideoOrImageViewBean> videoOrImageViewBeans = appDetailViewBean.getVideoOrImageViewBeans();
        List<GiftViewBean> giftViewBeans = appDetailViewBean.getGiftViewBeans();
        String gameIntroduction = appDetailViewBean.getGameIntroduction();
        String updateIntroduction = appDetailViewBean.getUpdateIntroduction();
        List<String> labels = appDetailViewBean.getLabels();
        String language = appDetailViewBean.getLanguage();
        int downloadCount = appDetailViewBean.getDownloadCount();
        String versionName = appDetailViewBean.getVersionName();
        int size = appDetailViewBean.getSize();
        long updateTime = appDetailViewBean.getUpdateTime();
        String gameCategory = appDetailViewBean.getGameCategory();
        String payType = appDetailViewBean.getPayType();
        String manufactor = appDetailViewBean.getManufactor();

        // The same logo is loaded into both the header image and the icon, each with 8 dp rounded
        // corners.
        imageLoader.loadRoundedImage(this, logoUrl, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, headerImageView);
        imageLoader.loadRoundedImage(this, logoUrl, DensityUtils.dp2px(8.0F), CornerRadiusOptions.CornerPosition.ALL, iconView);
        nameView.setText(name);
        nameView.setBackground(null);
        titleView.setText(name);
        titleView.setBackground(null);
        describeTopView.setText(describe);
        describeTopView.setBackground(null);
        describeView.setText(describe);
        describeView.setBackground(null);

        // The server flag decides. A collected app with no local row gets one inserted, and an
        // uncollected app with a local row has it deleted, each with the matching stats-manager
        // call. A row inserted here gets no gameType, unlike the one created after a collect tap.
        if (isCollected) {
            collectButton.setText("已收藏");
            topCollectButton.setText("已收藏");
            CollectionEntity entity = collectionDao.getByPackageName(packageName);
            if (entity == null) {
                entity = new CollectionEntity();
                entity.setPackageName(appDetailViewBean.getPackageName());
                entity.setName(appDetailViewBean.getName());
                entity.setLogoUrl(appDetailViewBean.getLogoUrl());
                entity.setGameId(appDetailViewBean.getGameId());
                entity.setDownloadUrl(appDetailViewBean.getDownloadUrl());
                entity.setDescribe(appDetailViewBean.getDescribe());
                entity.setUpdateTime(System.currentTimeMillis());
                collectionDao.insert(entity);
                collectionManager.addCollection(packageName);
            }
        } else {
            collectButton.setText("收藏");
            topCollectButton.setText("收藏");
            CollectionEntity entity = collectionDao.getByPackageName(packageName);
            if (entity != null) {
                collectionDao.deleteByPackageName(packageName);
                collectionManager.removeCollection(packageName);
            }
        }

        // Only types -1, 0, 1 and 2 are handled. Any other value leaves both download buttons
        // unbound and the type-specific layouts as they were. Types -1 and 0 show rank and score;
        // types 1 and 2 show the subscriber count and hide the subscribe layout and label.
        switch (gameType) {
            // For type -1, the collect and QR buttons are hidden, and any local subscription and
            // collection rows for the package are deleted through deleteLocalRecords.
            case -1: {
                Analytics.PageViewEvent event = new Analytics.PageViewEvent();
                event.setPage("page_app_detail");
                event.setSecondaryTopic("stand");
                event.setPackageName(packageName);
                event.setAppName(appName);
                event.track();

                // Each button gets its stat position before it is bound to the download state, and
                // the hover copy uses its own position.
                downloadButton.setStatInfo("page_app_detail", "pos_app_detail_download", "");
                downloadHelper.bindObserver(downloadButton, appDetailViewBean);
                hoverDownloadButton.setStatInfo("page_app_detail", "pos_app_detail_hover_download", "");
                downloadHelper.bindObserver(hoverDownloadButton, appDetailViewBean);

                standLayout.setVisibility(View.VISIBLE);
                // A ranking of 0 or below hides the rank row. For example, a ranking of 7 is shown
                // as #7 next to the classification name.
                if (ranking > 0) {
                    rankLayout.setVisibility(View.VISIBLE);
                    rankView.setText("#" + ranking);
                    rankView.setBackground(null);
                    classificationView.setText(classificationName);
                    classificationView.setBackground(null);
                } else {
                    rankLayout.setVisibility(View.GONE);
                }
                subscribeCountLayout.setVisibility(View.GONE);
                scoreView.setText(String.valueOf(score));
                scoreView.setBackground(null);
                ratingView.setRating(score);

                topCollectButton.setVisibility(View.GONE);
                collectButton.setVisibility(View.GONE);

                hoverQrButton.setVisibility(View.GONE);
                detailQrButton.setVisibility(View.GONE);

                deleteLocalRecords();
                break;
            }
            // For type 0, the layout is the same as for -1, but the QR buttons are shown, the
            // collect buttons keep their current visibility, and syncDownloadState moves records
            // from the id-based name to the real package.
            case 0: {
                Analytics.PageViewEvent event = new Analytics.PageViewEvent();
                event.setPage("page_app_detail");
                event.setSecondaryTopic("stand");
                event.setPackageName(packageName);
                event.setAppName(appName);
                event.track();

                downloadButton.setStatInfo("page_app_detail", "pos_app_detail_download", "");
                downloadHelper.bindObserver(downloadButton, appDetailViewBean);
                hoverDownloadButton.setStatInfo("page_app_detail", "pos_app_detail_hover_download", "");
                downloadHelper.bindObserver(hoverDownloadButton, appDetailViewBean);

                standLayout.setVisibility(View.VISIBLE);
                if (ranking > 0) {
                    rankLayout.setVisibility(View.VISIBLE);
                    rankView.setText("#" + ranking);
                    rankView.setBackground(null);
                    classificationView.setText(classificationName);
                    classificationView.setBackground(null);
                } else {
                    rankLayout.setVisibility(View.GONE);
                }
                subscribeCountLayout.setVisibility(View.GONE);
                scoreView.setText(String.valueOf(score));
                scoreView.setBackground(null);
                ratingView.setRating(score);

                hoverQrButton.setVisibility(View.VISIBLE);
                detailQrButton.setVisibility(View.VISIBLE);

                syncDownloadState();
                break;
            }
            // Types 2 and 1 differ only in the page-view topic they send.
            case 2: {
                Analytics.PageViewEvent event = new Analytics.PageViewEvent();
                event.setPage("page_app_detail");
                event.setSecondaryTopic("subscribed");
                event.setPackageName(packageName);
                event.setAppName(appName);
                event.track();

                standLayout.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
                subscribeCountLayout.setVisibility(View.VISIBLE);
                subscribeCountView.setText(String.valueOf(subscribeCount));
                subscribeCountView.setBackground(null);
                downloadButton.setStatInfo("page_app_detail", "pos_app_detail_download", "");
                downloadHelper.bindObserver(downloadButton, appDetailViewBean);
                hoverDownloadButton.setStatInfo("page_app_detail", "pos_app_detail_hover_download", "");
                downloadHelper.bindObserver(hoverDownloadButton, appDetailViewBean);

                hoverQrButton.setVisibility(View.GONE);
                detailQrButton.setVisibility(View.GONE);

                subscribeLabel.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.GONE);
                break;
            }
            case 1: {
                Analytics.PageViewEvent event = new Analytics.PageViewEvent();
                event.setPage("page_app_detail");
                event.setSecondaryTopic("subscribe");
                event.setPackageName(packageName);
                event.setAppName(appName);
                event.track();

                standLayout.setVisibility(View.GONE);
                rankLayout.setVisibility(View.GONE);
                subscribeCountLayout.setVisibility(View.VISIBLE);
                subscribeCountView.setText(String.valueOf(subscribeCount));
                subscribeCountView.setBackground(null);
                downloadButton.setStatInfo("page_app_detail", "pos_app_detail_download", "");
                downloadHelper.bindObserver(downloadButton, appDetailViewBean);
                hoverDownloadButton.setStatInfo("page_app_detail", "pos_app_detail_hover_download", "");
                downloadHelper.bindObserver(hoverDownloadButton, appDetailViewBean);

                hoverQrButton.setVisibility(View.GONE);
                detailQrButton.setVisibility(View.GONE);

                subscribeLabel.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.GONE);
                break;
            }
        }

        // An empty recommendation text hides the whole recommendation block.
        if (StringUtils.isEmpty(recommendDescribe)) {
            recommendLayout.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendDescribeView.setText(recommendDescribe);
            recommendDescribeView.setBackground(null);
        }

        // The media strip and its title are shown only when at least one video or image is
        // present. A null or empty list hides both.
        if ((videoOrImageViewBeans != null) && (videoOrImageViewBeans.size() > 0)) {
            videoLayout.setVisibility(View.VISIBLE);
            videoTitleView.setVisibility(View.VISIBLE);
            videoImageAdapter.setItems(videoOrImageViewBeans);
        } else {
            videoLayout.setVisibility(View.GONE);
            videoTitleView.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(gameIntroduction)) {
            introductionLabel.setVisibility(View.GONE);
            introductionView.setVisibility(View.GONE);
        } else {
            introductionLabel.setVisibility(View.VISIBLE);
            introductionView.setVisibility(View.VISIBLE);
            introductionView.setText(gameIntroduction);
            introductionView.setBackground(null);
        }

        // The spread button, and its impression, appear only when the introduction spans more than
        // five lines, which is the collapsed height toggleSpread uses.
        int lineCount = introductionView.getLineCount();
        spreadButton.setVisibility(lineCount > 5 ? View.VISIBLE : View.GONE);

        if (lineCount > 5) {
            // This view is registered here rather than through an adapter, so the scroll listener
            // reports the spread button once it scrolls into view.
            trackedViews.put(spreadButton, new ExposureEvent("page_app_detail", "pos_app_detail_spread",
                    packageName, appName));
        }

        if (StringUtils.isEmpty(updateIntroduction)) {
            updateLabel.setVisibility(View.GONE);
            updateTextView.setVisibility(View.GONE);
        } else {
            updateLabel.setVisibility(View.VISIBLE);
            updateTextView.setVisibility(View.VISIBLE);
            updateTextView.setText(updateIntroduction);
            updateTextView.setBackground(null);
        }

        // The label chips are rebuilt from scratch on every load, and removeAllViews stops
        // repeated loads from duplicating them. All chips share one LayoutParams with a 5 dp
        // margin on the left, top and right and none at the bottom.
        if ((labels != null) && (labels.size() > 0)) {
            labelsTitleView.setVisibility(View.VISIBLE);
            labelsLayout.setVisibility(View.VISIBLE);
            labelsLayout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F), 0);
            for (String label : labels) {
                // Inflated with a null parent, so the chip's own root layout params are dropped
                // and the shared params above apply.
                TextView labelView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_detail_label, null);
                labelView.setText(label);
                labelsLayout.addView(labelView, layoutParams);
            }
            labelsLayout.setBackground(null);
        } else {
            labelsTitleView.setVisibility(View.GONE);
            labelsLayout.setVisibility(View.GONE);
        }

        languageView.setText(language);
        languageView.setBackground(null);
        // Counts above 10000 are shown in units of ten thousand using integer division and a W
        // suffix. For example, 25000 becomes 2W and 19999 becomes 1W, while exactly 10000 is shown
        // as 10000.
        downloadCountView.setText(downloadCount > 10000 ? downloadCount / 10000 + "W" : String.valueOf(downloadCount));
        downloadCountView.setBackground(null);
        versionView.setText(versionName);
        versionView.setBackground(null);
        sizeView.setText(MediaUtils.formatSize(size));
        sizeView.setBackground(null);

        // An update time of zero or less hides both the label and the value. Otherwise the epoch
        // milliseconds are shown as a date.
        if (updateTime <= 0) {
            updateTimeLabel.setVisibility(View.GONE);
            updateTimeView.setVisibility(View.GONE);
        } else {
            updateTimeLabel.setVisibility(View.VISIBLE);
            updateTimeView.setVisibility(View.VISIBLE);
            updateTimeView.setText(TimeUtils.millis2String(updateTime, "yyyy/MM/dd"));
            updateTimeView.setBackground(null);
        }

        // Category, pay type and manufacturer follow the same rule: an empty value hides both the
        // label and the value.
        if (StringUtils.isEmpty(gameCategory)) {
            categoryLabel.setVisibility(View.GONE);
            categoryView.setVisibility(View.GONE);
        } else {
            categoryLabel.setVisibility(View.VISIBLE);
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(gameCategory);
            categoryView.setBackground(null);
        }

        if (StringUtils.isEmpty(payType)) {
            payTypeLabel.setVisibility(View.GONE);
            payTypeView.setVisibility(View.GONE);
        } else {
            payTypeLabel.setVisibility(View.VISIBLE);
            payTypeView.setVisibility(View.VISIBLE);
            payTypeView.setText(payType);
            payTypeView.setBackground(null);
        }

        if (StringUtils.isEmpty(manufactor)) {
            manufacturerLabel.setVisibility(View.GONE);
            manufacturerView.setVisibility(View.GONE);
        } else {
            manufacturerLabel.setVisibility(View.VISIBLE);
            manufacturerView.setVisibility(View.VISIBLE);
            manufacturerView.setText(manufactor);
            manufacturerView.setBackground(null);
        }

        // A null or empty gift list hides the gift section. Gifts are handed over only when
        // initGiftList has already created the adapter.
        if ((giftViewBeans != null) && (giftViewBeans.size() > 0)) {
            giftLabel.setVisibility(View.VISIBLE);
            giftRecycler.setVisibility(View.VISIBLE);
            if (giftAdapter != null) {
                giftAdapter.setGifts(giftViewBeans);
            }
        } else {
            giftLabel.setVisibility(View.GONE);
            giftRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * A returned intent carrying a positive giftId reloads the detail, so gift changes made on the
     * other screen appear. No intent, a non-positive id, or a missing gift adapter leaves the page
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((data != null) && (data.getIntExtra("giftId", -1) > 0) && (giftAdapter != null)) {
            loadDetail();
        }
    }

    /**
     * Package change callback. When the event is for the package this page was opened with, it
     * adjusts the subscriber count shown on screen by parsing the current text, so "12" becomes
     * "13". Text that is not a plain integer, such as an empty string, makes the parse throw and
     * the update is skipped.
     */
    @Override
    public void increaseSubscribeCount(String packageName) {
        try {
            if (this.packageName != null && this.packageName.equals(packageName)) {
                Integer subscribed = Integer.valueOf(this.subscribeCountView.getText().toString().trim());
                this.subscribeCountView.setText(String.valueOf(Integer.valueOf(subscribed + 1)));
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Works like increaseSubscribeCount in the other direction, so "12" becomes "11", with the
     * same parse guard.
     */
    @Override
    public void decreaseSubscribeCount(String packageName) {
        try {
            if (this.packageName != null && this.packageName.equals(packageName)) {
                Integer subscribed = Integer.valueOf(this.subscribeCountView.getText().toString().trim());
                this.subscribeCountView.setText(String.valueOf(Integer.valueOf(subscribed - 1)));
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * A login reloads the detail on the UI thread, because loadDetail observes LiveData and
     * LiveData must be observed on the main thread. A logout closes the page.
     */
    @Override
    public void onLoginStateChange(boolean isLoggedIn) {
        if (isLoggedIn) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadDetail();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onLogout() {

    }

    /**
     * Sets up the horizontal media strip. The adapter is created with the packageName and appName
     * read by initView, which is one reason initView must run first.
     */
    public final void initVideoList() {
        topLayoutManager = new TopLayoutManager(this);
        topRecycler.setLayoutManager(topLayoutManager);

        videoImageAdapter = new AppDetailVideoImageAdapter(this, packageName, appName);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        topRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With four items, position 0 gets 50 dp on the left and 10 dp on the right,
                // positions 1 and 2 get 10 dp on the right, and position 3 gets 50 dp on the
                // right. A single item matches only the first branch, so it gets no 50 dp end
                // margin.
                int itemPosition = parent.getChildLayoutPosition(view);
                int itemCount = videoImageAdapter.getItemCount();

                if (itemPosition == 0) {
                    outRect.left = DensityUtils.dp2px(50.0F);
                    outRect.right = DensityUtils.dp2px(10.0F);
                } else if (itemPosition == (itemCount - 1)) {
                    outRect.right = DensityUtils.dp2px(50.0F);
                } else {
                    outRect.right = DensityUtils.dp2px(10.0F);
                }
            }
        });

        topRecycler.setAdapter(videoImageAdapter);
    }

    /**
     * Three-column grid of recommended apps, filled by the recommendation observer in initData.
     * The adapter reports item exposures back through onResult.
     */
    public final void initPlayingList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        playingRecycler.setLayoutManager(layoutManager);

        playingAdapter = new AppDetailPlayingAdapter(this);
        playingAdapter.setExposureTracker(this);

        playingRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }

            @Override
            public int getColumn(int position) {
                return position;
            }
        });

        playingRecycler.setAdapter(playingAdapter);
    }

    /**
     * Uses the same grid, 20 dp spacing and exposure wiring as initPlayingList, for the gifts
     * supplied by onChanged.
     */
    public final void initGiftList() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        giftRecycler.setLayoutManager(layoutManager);

        giftAdapter = new AppDetailGiftAdapter(this);
        giftAdapter.setExposureTracker(this);

        giftRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getSpanSize(int position) {
                return 3;
            }

            @Override
            public int getColumn(int position) {
                return position;
            }
        });

        giftRecycler.setAdapter(giftAdapter);
    }

    /**
     * Undoes what this activity set up: the download observers on both buttons, the playing
     * adapter, the download tab badge, and the login and package listeners. The download buttons
     * are unbound only once a detail has loaded, since they are bound only in onChanged. Any
     * exception thrown during this cleanup is caught and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if ((appDetail != null) && (downloadHelper != null)) {
                downloadHelper.unbindObserver(downloadButton);
                downloadHelper.unbindObserver(hoverDownloadButton);
            }
            if (playingRecycler != null) {
                playingRecycler.setAdapter(null);
            }

            if (downloadTabButton != null) {
                downloadTabButton.clear();
            }

            if (loginManager != null) {
                loginManager.unRegisterOnLoginStateChangeListener(this);
            }

            if (packageChangeNotifier != null) {
                packageChangeNotifier.removeListener(this);
            }
        } catch (Exception e) {
        }
    }
}
