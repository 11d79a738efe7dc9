/*
 * Builds the choice page: a self-advancing horizontal banner, one featured everyday app card, and
 * three grids (center left, center right, bottom) whose adapters each get a part of the single
 * ChoiceViewBean that ChoiceViewModel publishes. initViews binds the views first, because initData
 * uses them to set up layout managers and adapters, subscribe to the view model and wire exposure
 * tracking. A Handler message loop moves the banner on every 4000 ms while the fragment is
 * resumed, and touches or arrow clicks restart that delay. Adapters report views with their
 * exposure data into one shared map, and scroll changes send one impression for each of those
 * views that is on screen, then drop it. A login change subscribes to the page data again.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.BannerAdapter;
import com.telvovex.app.store.hd.adapters.ChoiceBottomAdapter;
import com.telvovex.app.store.hd.adapters.ChoiceCenterLeftFunctionAdapter;
import com.telvovex.app.store.hd.adapters.ChoiceCenterRightFunctionAdapter;
import com.telvovex.app.store.hd.ui.activity.MainActivity;
import com.telvovex.app.store.hd.ui.entities.BannerViewBean;
import com.telvovex.app.store.hd.ui.entities.BatchInstallViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceBottomViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceLeftViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceRightViewBean;
import com.telvovex.app.store.hd.ui.entities.ChoiceViewBean;
import com.telvovex.app.store.hd.ui.entities.EveryDayChoseViewBean;
import com.telvovex.app.store.hd.ui.entities.GamerCenterViewBean;
import com.telvovex.app.store.hd.ui.entities.GoodGameViewBean;
import com.telvovex.app.store.hd.ui.entities.HighSoreGameViewBean;
import com.telvovex.app.store.hd.ui.entities.NewGamesStationViewBean;
import com.telvovex.app.store.hd.ui.entities.PraiseGameViewBean;
import com.telvovex.app.store.hd.ui.entities.RankingGameViewBean;
import com.telvovex.app.store.hd.ui.entities.SoarGameViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicViewBean;
import com.telvovex.app.store.hd.ui.entities.WonderfulGameViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.QrCodeDialog;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.ui.widget.other.TopLayoutManager;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.telvovex.app.store.hd.viewModels.ChoiceViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import com.blankj.utilcode.util.SPUtils;
import unnamed.ResultCallback;

/**
 * 精选界面
 */
public class ChoiceFragment extends BaseFragment implements View.OnClickListener, ResultCallback, ChoiceCenterRightFunctionAdapter.MoreClickListener,
        AccountManager.LoginStateListener {
    /**
     * Also used as the fragment-manager tag when the batch-install dialog is shown, through
     * getFragmentTag.
     */
    public static final String TAG = ChoiceFragment.class.getSimpleName();
    /**
     * Outer scroller of the page; its view tree observer drives the exposure checks set up in
     * initExposureTracking.
     */
    public ScrollView scrollView;
    public RecyclerView bannerRecyclerView;
    // 曝光事件 使用view作为key 防止重复添加
    public HashMap<View, ExposureEvent> exposureEvents = new HashMap<>(256);
    public ImageButton leftButton; // 焦点图左按钮
    public ImageButton rightButton; // 焦点图右按钮
    public ImageButton qrCodeButton; // 每日一荐二维码按钮
    public ConstraintLayout everydayLayout; // 每日一荐布局
    public ImageView everydayBackground; // 每日一荐背景图
    public ImageView everydayLogo; // 每日一荐应用图标
    public RecyclerView centerLeftRecyclerView; // 中间左侧功能模块
    public RecyclerView centerRightRecyclerView; // 中间右侧功能模块
    public RecyclerView bottomRecyclerView; // 底部功能模块
    public TextView everydayName; // 每日一荐应用名称
    public TextView everydayDescription; // 每日一荐应用描述
    public TextView everydayScore; // 每日一荐应用评分文字
    public RatingStarView everydayRating; // 每日一荐应用评分星级
    public DownloadButton everydayDownloadButton; // 每日一荐 下载按钮
    public BannerAdapter bannerAdapter;
    public ChoiceCenterLeftFunctionAdapter centerLeftAdapter;
    public ChoiceCenterRightFunctionAdapter centerRightAdapter;
    public ChoiceBottomAdapter bottomAdapter;
    /**
     * Stays null until the first non-null ChoiceViewBean arrives, and onClick ignores taps on the
     * card and its QR button until then.
     */
    public EveryDayChoseViewBean everyDayChoseViewBean;
    public ImageLoader imageLoader;
    /**
     * Kept as a field because both the auto-advance tick and the arrow clicks read its last
     * visible position to pick a scroll target.
     */
    public TopLayoutManager bannerLayoutManager;
    public ChoiceViewModel viewModel;
    public DownloadManager downloadManager;
    public AccountManager accountManager;
    /**
     * Message 1 is the only one handled, and each run posts the next one, so a single repeating
     * loop runs until removeMessages(1) in onPause stops it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) { // 焦点图自动滑动
                // Scrolls so the last visible banner comes fully into view; for example, with
                // positions 50000 and 50001 on screen the target is 50001.
                bannerRecyclerView.smoothScrollToPosition(bannerLayoutManager.findLastVisibleItemPosition());
                // Clearing first keeps at most one tick queued, even if a touch or an arrow click
                // has already posted one.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 4000);
            }
        }
    };

    public static ChoiceFragment newInstance() {
        return new ChoiceFragment();
    }

    public static String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice;
    }

    @Override
    public void initData() {
        // The listener registered here is removed again in onDestroy.
        accountManager = AccountManager.getInstance();
        downloadManager = DownloadManager.getInstance();
        accountManager.registerOnLoginStateChangeListener(this);
        // Scoped to this fragment, so the data survives a configuration change but is dropped when
        // the fragment is finally destroyed.
        viewModel = ViewModelProviders.of(ChoiceFragment.this).get(ChoiceViewModel.class);
        // Order matters: the init*View calls create the adapters, observeViewModel pushes data
        // into them, and initExposureTracking calls setters on them, so it must run last.
        initBannerView();
        initPlaceholder();
        initLeftView();
        initRightView();
        initBottomView();
        observeViewModel();
        observeBatchInstall();
        initExposureTracking();
    }

    public final void initPlaceholder() {

    }

    public final void initBannerView() {
        // Always reports no vertical scrolling, so the banner only moves sideways.
        bannerLayoutManager = new TopLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerRecyclerView.setLayoutManager(bannerLayoutManager);
        bannerAdapter = new BannerAdapter(getActivity());
        // Any touch restarts the 4000 ms countdown, so the banner does not advance on its own
        // while the user handles it; returning false lets the RecyclerView still process the
        // touch.
        bannerRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 4000);
                return false;
            }
        });
        bannerRecyclerView.setAdapter(bannerAdapter);
        // Starts far from position 0 before any data arrives; the data observer later moves it to
        // a multiple of the banner count.
        bannerRecyclerView.scrollToPosition(100000);
    }

    public final void observeBatchInstall() {
        // The flag defaults to true, so the first load subscribes; it is cleared before the dialog
        // is shown, so later loads of this fragment skip the subscription entirely.
        if (SPUtils.getInstance().getBoolean("showBatchInstall", true)) {
            viewModel.getBatchInstallList().observe(this, new Observer<List<BatchInstallViewBean>>() {
                @Override
                public void onChanged(List<BatchInstallViewBean> beanList) {
                    // A null list shows nothing and leaves the flag set, so a later non-null value
                    // can still trigger the dialog.
                    if (beanList != null) {
                        synchronized (this) {
                            SPUtils.getInstance().put("showBatchInstall", false);
                            BatchInstallFragment batchInstall = BatchInstallFragment.newInstance(beanList);
                            batchInstall.show(getActivity().getSupportFragmentManager(), ChoiceFragment.getFragmentTag());
                        }
                    }
                }
            });
        }
    }

    public final void initBottomView() {
        // Twelve spans divide evenly into rows of 1, 4 or 6 items, which the span lookup below
        // uses.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 12) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 0 fills a row with all 12 spans; types 1 and 5 take 3 spans, so four share
                // a row; type 6 takes 2, so six share a row; any other type takes 1 span.
                int type = bottomRecyclerView.getAdapter().getItemViewType(position);
                switch (type) {
                    case 0:
                        return 12;
                    case 1:
                    case 5:
                        return 3;
                    case 6:
                        return 2;
                    default:
                }
                return 1;
            }
        });
        bottomRecyclerView.setLayoutManager(layoutManager);
        bottomAdapter = new ChoiceBottomAdapter(getActivity());
        // Adds 20 dp gaps. Its getSpanSize values equal the items per row under the layout above:
        // 12/3 = 4 for types 1 and 5, 12/2 = 6 for type 6, and 1 for type 0, which sits alone.
        bottomRecyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20)) {
            @Override
            public int getSpanSize(int position) {
                int type = bottomRecyclerView.getAdapter().getItemViewType(position);
                switch (type) {
                    case 0:
                        return 1;
                    case 1:
                    case 5:
                        return 4;
                    case 6:
                        return 6;
                    default:
                }
                return 1;
            }

            // Maps fixed adapter positions to their column within a row, and any position not
            // listed gives 0. For example, positions 6 to 11 read as columns 0 to 5. These tables
            // assume the item order ChoiceBottomAdapter produces, so a change in that order needs
            // matching changes here.
            @Override
            public int getColumn(int position) {
                switch (position) {
                    case 2:
                    case 7:
                    case 14:
                    case 19:
                    case 25:
                        return 1;
                    case 3:
                    case 8:
                    case 15:
                    case 20:
                    case 26:
                        return 2;
                    case 4:
                    case 9:
                    case 16:
                    case 21:
                    case 27:
                        return 3;
                    case 10:
                    case 22:
                    case 28:
                        return 4;
                    case 11:
                    case 23:
                    case 29:
                        return 5;
                }
                return 0;
            }
        });
        // The grid container itself does not take focus.
        bottomRecyclerView.setFocusable(false);
        bottomRecyclerView.setAdapter(bottomAdapter);
    }

    public final void initLeftView() {
        // Three spans: type 0 spans all three, and every other type takes a single cell, as the
        // lookup below returns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = centerLeftRecyclerView.getAdapter().getItemViewType(position);
                switch (type) {
                    case 0:
                        return 3;
                    default:
                }
                return 1;
            }
        });
        centerLeftRecyclerView.setLayoutManager(layoutManager);
        centerLeftAdapter = new ChoiceCenterLeftFunctionAdapter(getActivity());
        // Same 20 dp spacing, with items per row given by type: 3 for types 1, 3, 4 and 5, and 1
        // for type 0 and any other type.
        centerLeftRecyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20)) {
            @Override
            public int getSpanSize(int position) {
                int type = centerLeftRecyclerView.getAdapter().getItemViewType(position);
                switch (type) {
                    case 0:
                        return 1;
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        return 3;
                    default:
                }
                return 1;
            }

            // Positions 0, 1, 4, 7, 8, 11 and 12 read as column 0; 2, 5, 9 and 13 as column 1; 3,
            // 6, 10 and 14 as column 2. So positions 4, 5 and 6 form one row across columns 0 to
            // 2. Positions 15 and above fall back to 0.
            @Override
            public int getColumn(int position) {
                switch (position) {
                    case 0:
                    case 1:
                    case 4:
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                        return 0;
                    case 2:
                    case 5:
                    case 9:
                    case 13:
                        return 1;
                    case 3:
                    case 6:
                    case 10:
                    case 14:
                        return 2;
                }
                return 0;
            }
        });
        centerLeftRecyclerView.setFocusable(false);
        centerLeftRecyclerView.setAdapter(centerLeftAdapter);
    }

    public final void initRightView() {
        // A single column that never scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        centerRightRecyclerView.setLayoutManager(layoutManager);
        centerRightRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Only positions 1 and 3 get a 10 dp top gap; positions 0 and 2 sit flush against
                // the item above, and the rule follows position, not item type.
                int pos = parent.getChildLayoutPosition(view);
                if (pos == 1 || pos == 3) {
                    outRect.top = DensityUtils.dp2px(10);
                }
            }
        });
        // Passing this fragment as the MoreClickListener routes the adapter's "more" action to
        // onMoreClick.
        centerRightAdapter = new ChoiceCenterRightFunctionAdapter(getActivity(), this);
        centerRightRecyclerView.setFocusable(false);
        centerRightRecyclerView.setAdapter(centerRightAdapter);
    }

    public final void initExposureTracking() {
        // All four adapters report into onResult; the center-left one uses setResultCallback,
        // while the others use setExposureListener with this same fragment.
        bannerAdapter.setExposureListener(this);
        centerLeftAdapter.setResultCallback(this);
        centerRightAdapter.setExposureListener(this);
        bottomAdapter.setExposureListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // With nothing pending, a scroll costs no bounds work.
                if (exposureEvents.size() > 0) {
                    // An explicit iterator is used so entries can be removed during the loop
                    // without a ConcurrentModificationException.
                    Iterator iter = exposureEvents.entrySet().iterator();
                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        View view = (View) entry.getKey();
                        ExposureEvent exposureEvent = (ExposureEvent) entry.getValue();
                        // getLocalVisibleRect writes into scrollBounds and returns true if any
                        // part of the view is visible, so a single visible pixel counts as an
                        // exposure.
                        if (view.getLocalVisibleRect(scrollBounds)) {
                            String pos = exposureEvent.getPos();
                            // Topic entries send the topic name, and all other positions send
                            // package and app name instead.
                            if (pos.equals("pos_choice_topic")) {
                                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                impressionEvent.setPage("page_choice");
                                impressionEvent.setPos(pos);
                                impressionEvent.setEle(exposureEvent.getEle());
                                impressionEvent.setTopicName(exposureEvent.getTopicName());
                                impressionEvent.track();
                            } else {
                                Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                                impressionEvent.setPage("page_choice");
                                impressionEvent.setPos(pos);
                                impressionEvent.setEle(exposureEvent.getEle());
                                impressionEvent.setPackageName(exposureEvent.getPackageName());
                                impressionEvent.setAppName(exposureEvent.getAppName());
                                impressionEvent.track();
                            }
                            // Removal makes each registered view report once; a later onResult for
                            // the same view registers it again.
                            iter.remove();
                        }
                    }
                }
            }
        });
    }

    public final void observeViewModel() {
        viewModel.getChoice().observe(this, new Observer<ChoiceViewBean>() {
            @Override
            public void onChanged(ChoiceViewBean choiceViewBean) {
                // A null value is ignored, so whatever is already shown stays.
                if (choiceViewBean != null) {
                    List<BannerViewBean> bannerViewBeans = choiceViewBean.getBannerViewBeans();
                    everyDayChoseViewBean = choiceViewBean.getEveryDayChoseViewBean();
                    GoodGameViewBean goodGameViewBean = choiceViewBean.getGoodGameViewBean();
                    TopicViewBean topicViewBean = choiceViewBean.getTopicViewBean();
                    NewGamesStationViewBean newGamesStationViewBean = choiceViewBean.getNewGamesStationViewBean();
                    GamerCenterViewBean gamerCenterViewBean = choiceViewBean.getGamerCenterViewBean();
                    RankingGameViewBean rankingGameViewBean = choiceViewBean.getRankingGameViewBean();
                    HighSoreGameViewBean highSoreGameViewBean = choiceViewBean.getHighSoreGameViewBean();
                    PraiseGameViewBean praiseGameViewBean = choiceViewBean.getPraiseGameViewBean();
                    WonderfulGameViewBean wonderfulGameViewBean = choiceViewBean.getWonderfulGameViewBean();
                    SoarGameViewBean soarGameViewBean = choiceViewBean.getSoarGameViewBean();
                    // Positions the banner at size × 10000, for example 50000 for 5 banners, a
                    // position divisible by the banner count.
                    if (bannerViewBeans != null) {
                        bannerAdapter.setBanners(bannerViewBeans);
                        bannerRecyclerView.scrollToPosition(bannerViewBeans.size() * 10000);
                    }
                    if (everyDayChoseViewBean != null) {
                        // The card background is a fixed resource, whatever the data holds.
                        everydayBackground.setImageResource(R.mipmap.bg_everyday_crossword_bet617n);
                        imageLoader.loadRoundedImage(getActivity(), everyDayChoseViewBean.getLogoUrl(), DensityUtils.dp2px(8), CornerRadiusOptions.CornerPosition.ALL, everydayLogo);
                        everydayName.setText(everyDayChoseViewBean.getName());
                        // Clears any background the text views had before data arrived; the same
                        // is done for the description below.
                        everydayName.setBackground(null);
                        everydayDescription.setText(everyDayChoseViewBean.getRecommendDescribe());
                        everydayDescription.setBackground(null);
                        everydayScore.setText(String.valueOf(everyDayChoseViewBean.getScore()));
                        everydayRating.setRating(everyDayChoseViewBean.getScore());
                        // Stat info uses element "0", matching the exposure event registered for
                        // this card.
                        everydayDownloadButton.setStatInfo("page_choice", "pos_choice_everyday_chose", "0");
                        downloadManager.bindObserver(everydayDownloadButton, everyDayChoseViewBean);
                        // Keyed by everydayLayout, so a repeated data update replaces the pending
                        // event for the card instead of adding a second one.
                        exposureEvents.put(everydayLayout, new ExposureEvent("pos_choice_everyday_chose", String.valueOf(0), everyDayChoseViewBean.getPackageName(), everyDayChoseViewBean.getName()));
                    }
                    // The composite beans are always created and passed on, even when every part
                    // is null, so each adapter always receives an object; parts that are missing
                    // are simply not set.
                    ChoiceLeftViewBean choiceLeftViewBean = new ChoiceLeftViewBean();
                    if (goodGameViewBean != null) {
                        choiceLeftViewBean.setGoodGameViewBean(goodGameViewBean);
                    }
                    if (topicViewBean != null) {
                        choiceLeftViewBean.setTopicViewBean(topicViewBean);
                    }
                    if (newGamesStationViewBean != null) {
                        choiceLeftViewBean.setNewGamesStationViewBean(newGamesStationViewBean);
                    }
                    centerLeftAdapter.setData(choiceLeftViewBean);
                    ChoiceRightViewBean choiceRightViewBean = new ChoiceRightViewBean();
                    if (gamerCenterViewBean != null) {
                        choiceRightViewBean.setGamerCenterViewBean(gamerCenterViewBean);
                    }
                    if (rankingGameViewBean != null) {
                        choiceRightViewBean.setRankingGameViewBean(rankingGameViewBean);
                    }
                    centerRightAdapter.setChoiceBean(choiceRightViewBean);
                    ChoiceBottomViewBean choiceBottomViewBean = new ChoiceBottomViewBean();
                    if (highSoreGameViewBean != null) {
                        choiceBottomViewBean.setHighSoreGameViewBean(highSoreGameViewBean);
                    }
                    if (praiseGameViewBean != null) {
                        choiceBottomViewBean.setPraiseGameViewBean(praiseGameViewBean);
                    }
                    if (wonderfulGameViewBean != null) {
                        choiceBottomViewBean.setWonderfulGameViewBean(wonderfulGameViewBean);
                    }
                    if (soarGameViewBean != null) {
                        choiceBottomViewBean.setSoarGameViewBean(soarGameViewBean);
                    }
                    bottomAdapter.setViewBean(choiceBottomViewBean);
                }
            }
        });
    }

    @Override
    public void initViews(View rootView) {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_choice");
        event.track();
        scrollView = rootView.findViewById(R.id.sv_choice);
        bannerRecyclerView = rootView.findViewById(R.id.rv_choice_banner);
        leftButton = rootView.findViewById(R.id.ib_choice_left);
        rightButton = rootView.findViewById(R.id.ib_choice_right);
        everydayLayout = rootView.findViewById(R.id.cl_choice_everyday);
        everydayBackground = rootView.findViewById(R.id.iv_choice_everyday_image);
        everydayLogo = rootView.findViewById(R.id.iv_choice_everyday_logo);
        centerLeftRecyclerView = rootView.findViewById(R.id.rv_choice_center_left);
        centerRightRecyclerView = rootView.findViewById(R.id.rv_choice_center_right);
        bottomRecyclerView = rootView.findViewById(R.id.rv_choice_bottom);
        everydayName = rootView.findViewById(R.id.tv_choice_everyday_title);
        everydayDescription = rootView.findViewById(R.id.tv_choice_everyday_recommend_desc);
        everydayScore = rootView.findViewById(R.id.tv_choice_everyday_score);
        everydayRating = rootView.findViewById(R.id.rsv_choice_everyday);
        everydayDownloadButton = rootView.findViewById(R.id.db_choice_everyday_download);
        qrCodeButton = rootView.findViewById(R.id.ib_choice_everyday_qr);
        qrCodeButton.setOnClickListener(this);
        everydayLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every case breaks out to the trackViewOnClick call at the end, so each click is also
        // auto-tracked.
        switch (v.getId()) {
            case R.id.ib_choice_everyday_qr:
                // Nothing happens before the everyday data has loaded.
                if (everyDayChoseViewBean != null) {
                    Analytics.ClickEvent event = new Analytics.ClickEvent();
                    event.setPage("page_choice");
                    event.setPos("pos_choice_everyday_chose");
                    event.setPackageName(everyDayChoseViewBean.getPackageName());
                    event.setAppName(everyDayChoseViewBean.getName());
                    event.setAction("action_qr_code");
                    event.track();
                    QrCodeDialog qrCodeDialog = new QrCodeDialog(getActivity(), everyDayChoseViewBean.getPackageName(), everyDayChoseViewBean.getLogoUrl());
                    qrCodeDialog.show();
                }
                break;
            case R.id.cl_choice_everyday:
                // Same guard as the QR button; the detail screen opens with the game id, package
                // and name from the loaded bean.
                if (everyDayChoseViewBean != null) {
                    Analytics.ClickEvent event = new Analytics.ClickEvent();
                    event.setPage("page_choice");
                    event.setPos("pos_choice_everyday_chose");
                    event.setPackageName(everyDayChoseViewBean.getPackageName());
                    event.setAppName(everyDayChoseViewBean.getName());
                    event.setAction("action_app_detail");
                    event.track();
                    ActivityNavigator.openAppDetailById(getActivity(), everyDayChoseViewBean.getGameId(), everyDayChoseViewBean.getPackageName(), everyDayChoseViewBean.getName());
                }
                break;
            case R.id.ib_choice_left:
                Analytics.ClickEvent leftClick = new Analytics.ClickEvent();
                leftClick.setPage("page_choice");
                leftClick.setPos("pos_choice_banner");
                leftClick.setAction("action_arrow_left");
                leftClick.track();
                // Restarts the auto-advance delay so the loop does not fire right after a manual
                // move.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 4000);
                // Scrolls back two from the last visible position; for example, when the last
                // visible is 50001 the target is 49999.
                bannerRecyclerView.smoothScrollToPosition(bannerLayoutManager.findLastVisibleItemPosition() - 2);
                break;
            case R.id.ib_choice_right:
                Analytics.ClickEvent rightClick = new Analytics.ClickEvent();
                rightClick.setPage("page_choice");
                rightClick.setPos("pos_choice_banner");
                rightClick.setAction("action_arrow_right");
                rightClick.track();
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 4000);
                // Uses the same target as the auto-advance tick, moving the banner one step
                // forward.
                bannerRecyclerView.smoothScrollToPosition(bannerLayoutManager.findLastVisibleItemPosition());
                break;
            default:
        }
        // Runs for every click, including ids outside the switch and taps ignored because the data
        // is null.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the auto-advance loop while hidden; onResume starts it again with a fresh 4000 ms
        // delay.
        handler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first automatic move comes 4000 ms after the fragment resumes.
        handler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The account manager is shared, so it would keep this fragment after it is gone.
        if (accountManager != null) {
            accountManager.unRegisterOnLoginStateChangeListener(this);
        }
    }

    @Override
    public void onResult(Object view, ExposureEvent event) {
        // The cast requires adapters to pass a View; reporting the same view again replaces its
        // pending event in the map.
        exposureEvents.put((View) view, event);
    }

    @Override
    public void onMoreClick() {
        // The cast requires the host to be MainActivity; getActivity is null once the fragment is
        // detached, and then nothing happens.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.refreshRanking();
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        // The callback may arrive off the UI thread, so the subscription is posted to it, and it
        // is skipped when the fragment has no activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // LiveData delivers its latest value to a newly added observer once the owner
                    // is active, so the page is filled again from current data.
                    observeViewModel();
                }
            });
        }
    }

}
