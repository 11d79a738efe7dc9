/*
 * Shows a topic's apps in a six-column grid, loading 24 cards per page through
 * TopicDetailViewModel and adding the next page when the user scrolls down to the last item.
 * initView reads topicId and topicName from the launching Intent and binds the views, and initData
 * needs both to set up the grid, exposure tracking and the first request. The adapter hands card
 * views to onResult, which stores them in exposureMap. A scroll listener on the view tree sends an
 * impression event the first time each stored view becomes visible, then drops it from the map.
 * The header buttons log click events and open the download manager or search.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.TopicDetailAdapter;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicDetailViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.viewModels.TopicDetailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.ExposureEvent;
import unnamed.ResultCallback;
import com.blankj.utilcode.util.StringUtils;

public class TopicDetailActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    public int topicId;
    public String topicName;
    /**
     * Zero-based page index sent with the next request. Each request uses the current value and
     * then increments it, so the first call asks for page 0 and the next for page 1.
     */
    public int page = 0;
    /**
     * Cards per page; a first page with fewer cards than this marks the list as having no more
     * data.
     */
    public int pageSize = 24;
    /**
     * True when the latest onScrolled delta moved the content down (dy > 0). A drag that ends
     * moving up, or not moving, keeps the next page from loading.
     */
    public boolean scrolledDown;
    public TextView titleView;
    public ImageButton backButton;
    public ImageButton searchButton;
    public RecyclerView recyclerView;
    public RedPointImageView downloadButton;
    public TopicDetailViewModel viewModel;
    public TopicDetailAdapter adapter;

    /**
     * 曝光事件
     */
    public HashMap<View, ExposureEvent> exposureMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initData() {
        // With no topic name from the Intent, the title keeps its layout text and background. A
        // name replaces the text and clears the background.
        if(!StringUtils.isEmpty(topicName)){
            titleView.setText(topicName);
            titleView.setBackground(null);
        }
        //初始化推荐列表
        initRecyclerView();
        //初始化曝光追踪
        initExposureTracking();
        // A missing topicId extra defaults to -1, so no view model is created and nothing is
        // requested.
        if(topicId > 0) {
            viewModel = ViewModelProviders.of(this).get(TopicDetailViewModel.class);
            viewModel.getTopicDetail(topicId, pageSize, page++).observe(this, new Observer<TopicDetailViewBean>() {
                @Override
                public void onChanged(TopicDetailViewBean topicDetail) {
                    if (topicDetail != null) {
                        List<CardWithVLogoViewBean> viewBeans = topicDetail.getCardWithVLogoViewBeanList();
                        // A first page shorter than pageSize, or with no card list, puts the
                        // adapter in load state 2 so no further page is requested. A full page
                        // leaves the load state as the adapter already has it.
                        if (viewBeans == null || viewBeans.size() < pageSize) {
                            // 不足一页,没有更多数据
                            adapter.setLoadState(2);
                        }
                        // The first page hands over the whole bean; later pages in loadNextPage
                        // only append their card lists.
                        adapter.setTopicDetail(topicDetail);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if(intent != null){
            topicId = intent.getIntExtra("topicId", -1);
            topicName = intent.getStringExtra("topicName");
        }
        //页面浏览-神策埋点
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_topic_detail");
        // topicName is null here when the Intent carries no such extra.
        event.setTopicName(topicName);
        event.track();

        titleView = findViewById(R.id.tv_topic_detail_title);
        backButton = findViewById(R.id.btn_topic_detail_back);
        downloadButton = findViewById(R.id.btn_topic_detail_download);
        searchButton = findViewById(R.id.iv_topic_detail_search);
        recyclerView = findViewById(R.id.rv_topic_detail_recommend);
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    public final void initRecyclerView() {
        // Six spans per row. Items of type 2 or 19 take all six, and every other card takes one,
        // giving six cards per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // 类型2和19占满整行
                if (type == 2 || type == 19) {
                    return 6;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TopicDetailAdapter(this, topicName);
        adapter.setExposureTracker(this);
        recyclerView.setAdapter(adapter);
        // The 20 dp gap is converted to pixels, and the overrides below give the decoration a
        // column and span value for each position.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getColumn(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 2 || type == 19) {
                    return 0;
                }
                // Cards are counted from position 1, so position 1 maps to column 0 and position 7
                // wraps back to column 0. For example, position 4 gives (4 - 1) % 6 = 3.
                return (position - 1) % 6;
            }

            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 2 || type == 19) {
                    return 1;
                }
                return 6;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果有更多数据,则加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter.getLoadState() == 3
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
                        && scrolledDown) { // 只有向下滑动时才会触发无限滚动
                    // All four conditions must hold: scrolling has stopped, the adapter is in load
                    // state 3, the last item is visible, and the last movement was downward.
                    // loadNextPage switches the state to 1 at once, so another idle event cannot
                    // start a second request while one is pending.
                    loadNextPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Overwritten on every scroll step, so only the direction of the final step before
                // the list settles counts.
                scrolledDown = dy > 0;
            }
        });

    }

    public final void initExposureTracking() {
        //初始化曝光追踪,View可见时发送曝光事件,并移除当前曝光View
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Skips the rectangle work when no view is waiting.
                if (exposureMap.size() > 0) {
                    Iterator<Map.Entry<View, ExposureEvent>> iterator = exposureMap.entrySet().iterator();
                    Rect rect = new Rect();
                    // The same rect is reused: getLocalVisibleRect below writes each target's
                    // visible area into it.
                    recyclerView.getHitRect(rect);
                    while (iterator.hasNext()) {
                        Map.Entry<View, ExposureEvent> entry = iterator.next();
                        View target = entry.getKey();
                        ExposureEvent event = entry.getValue();
                        //如果曝光,则发送并移除,否则继续追踪
                        if (target.getLocalVisibleRect(rect)) {
                            //组件曝光-神策埋点
                            Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                            // Reached only when getLocalVisibleRect reports part of the view as
                            // visible; views still off-screen stay in the map for the next scroll.
                            // A null topicName becomes the text "null" in this page name through
                            // string concatenation.
                            impressionEvent.setPage("page_topic_detail_" + topicName);
                            impressionEvent.setPos(event.getPos());
                            impressionEvent.setEle(event.getEle());
                            impressionEvent.setPackageName(event.getPackageName());
                            impressionEvent.setAppName(event.getAppName());
                            impressionEvent.track();

                            //移除该曝光
                            iterator.remove();
                        }
                    }
                }
            }
        });

    }

    /**
     * Sets the adapter to loading (state 1) before the request and observes a new LiveData for
     * this page. A non-empty result appends the cards and returns to state 3, so the next scroll
     * to the bottom can load again. An empty or missing list sets state 2, which stops paging.
     * viewModel exists only when initData saw a positive topicId.
     */
    public final void loadNextPage() {
        // 加载中
        adapter.setLoadState(1);
        viewModel.getTopicDetail(topicId, pageSize, page++).observe(this, new Observer<TopicDetailViewBean>() {
            @Override
            public void onChanged(TopicDetailViewBean topicDetail) {
                if (topicDetail != null) {
                    List<CardWithVLogoViewBean> viewBeans = topicDetail.getCardWithVLogoViewBeanList();
                    if (viewBeans != null && viewBeans.size() > 0) {
                        adapter.appendCards(viewBeans);
                        adapter.setLoadState(3);
                    } else {
                        adapter.setLoadState(2);
                    }
                }
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click, including back, also goes to SensorsDataAutoTrackHelper after the switch.
        switch (v.getId()){
            case R.id.btn_topic_detail_back:
                finish();
                break;

            case R.id.btn_topic_detail_download:
                //TAB点击-神策埋点
                Analytics.ClickEvent downloadClickEvent = new Analytics.ClickEvent();
                downloadClickEvent.setPage("page_topic_detail");
                downloadClickEvent.setPos("pos_tab_download");
                downloadClickEvent.track();
                ActivityNavigator.openDownloadManager(TopicDetailActivity.this);
                break;

            case R.id.iv_topic_detail_search:
                //TAB点击-神策埋点
                Analytics.ClickEvent searchClickEvent = new Analytics.ClickEvent();
                searchClickEvent.setPage("page_topic_detail");
                searchClickEvent.setPos("pos_tab_search");
                searchClickEvent.track();
                ActivityNavigator.openSearch(this, null);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        recyclerView.setAdapter(null);
        downloadButton.release();
    }

    /**
     * Callback registered with the adapter through setExposureTracker. target must be a View, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onResult(Object target, ExposureEvent event) {
        //记录需要追踪曝光的View及其埋点数据
        exposureMap.put((View) target, event);
    }

}
