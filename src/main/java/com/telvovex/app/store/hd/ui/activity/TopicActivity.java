/*
 * Shows topic cards in a four-column grid, loaded from TopicViewModel one page at a time. initData
 * asks for page 0. A scroll listener calls fetchNextPage when scrolling stops on the last item
 * after a downward move, while the adapter is in state 3. pageIndex, canLoadMore and the adapter
 * state are shared between the listener and fetchNextPage, and fetchNextPage changes the state to
 * stop requests from overlapping. The header buttons open the download manager or search.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.TopicAdapter;
import com.telvovex.app.store.hd.ui.entities.CardWithVMoreViewBean;
import com.telvovex.app.store.hd.ui.entities.TopicViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.viewModels.TopicViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.DensityUtils;

public class TopicActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Zero-based index of the last page requested; fetchNextPage raises it by one before each
     * further request.
     */
    public int pageIndex = 0;

    /**
     * Number of cards asked for per page. A first page shorter than this marks the end of the
     * list.
     */
    public int pageSize = 8;

    public ImageButton backButton;

    public RedPointImageView messageButton;

    public ImageButton searchButton;

    public RecyclerView recyclerView;

    public TopicViewModel viewModel;

    public TopicAdapter adapter;

    /**
     * True when the most recent scroll moved the list downward (dy > 0). Loading starts only after
     * such a move.
     */
    public boolean canLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.ib_left);
        messageButton = findViewById(R.id.ib_right_right);
        searchButton = findViewById(R.id.ib_close);
        recyclerView = findViewById(R.id.rv_topics);

        backButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_soar_game_detail");
        event.track();

        initRecyclerView();
        viewModel = ViewModelProviders.of(this).get(TopicViewModel.class);

        // A first page shorter than pageSize sets state 2 before its cards are added; for example,
        // 5 cards against a pageSize of 8 sets it. A full page of 8 leaves the adapter state as it
        // was.
        viewModel.getTopic(pageIndex, pageSize).observe(this, new Observer<TopicViewBean>() {
            @Override
            public void onChanged(TopicViewBean topicViewBean) {
                if (topicViewBean != null) {
                    List<CardWithVMoreViewBean> list = topicViewBean.getCardWithVMoreViewBeans();
                    if (list != null && list.size() < pageSize) {
                        adapter.setState(2);
                    }
                    adapter.addCards(list);
                }
            }
        });
    }

    public final void initRecyclerView() {
        adapter = new TopicAdapter(this, new ArrayList<>());
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // item type 19 takes a whole row, the others one of four columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) != 19 ? 1 : 4;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Uses 20dp spacing. getColumn returns position % 4 for ordinary items (position 6 gives
        // column 2) and 0 for type 19.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20f)) {
            @Override
            public int getColumn(int position) {
                return adapter.getItemViewType(position) != 19 ? position % 4 : 0;
            }

            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) != 19 ? 4 : 1;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All four conditions must hold: scrolling has stopped, the adapter is in state 3,
                // the last item is visible and the last move was downward. With 16 items, for
                // example, findLastVisibleItemPosition must return 15.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter.getState() == 3
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
                        && canLoadMore) {
                    fetchNextPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event overwrites the flag, so only the final movement counts. A
                // scroll that ends moving upward at the bottom does not load.
                canLoadMore = dy > 0;
            }
        });
    }

    /**
     * Sets state 1 first; the scroll listener needs state 3, so no second request can start while
     * this one runs. A non-empty page appends its cards and goes back to state 3. An empty or null
     * list sets state 2, which the listener does not accept, and a null bean leaves the adapter in
     * state 1. For example, a short page of 3 cards still returns to state 3, so the next fetch
     * happens, gets an empty list and ends in state 2.
     */
    public final void fetchNextPage() {
        adapter.setState(1);
        pageIndex += 1;

        // Each call observes a new LiveData for this page index, tied to the lifecycle of this
        // activity.
        viewModel.getTopic(pageIndex, pageSize).observe(this, new Observer<TopicViewBean>() {
            @Override
            public void onChanged(TopicViewBean topicViewBean) {
                if (topicViewBean != null) {
                    List<CardWithVMoreViewBean> list = topicViewBean.getCardWithVMoreViewBeans();
                    if (list != null && list.size() > 0) {
                        adapter.addCards(list);
                        adapter.setState(3);
                    } else {
                        adapter.setState(2);
                    }
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.ib_right_right:
                ActivityNavigator.openDownloadManager(this);
                break;
            case R.id.ib_close:
                ActivityNavigator.openSearch(this, null);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the adapter from the list, then calls release on the message button.
        recyclerView.setAdapter(null);
        messageButton.release();
    }
}
