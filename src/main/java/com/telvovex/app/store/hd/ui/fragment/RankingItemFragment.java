/*
 * Shows one ranking as a paged grid of cards and reports analytics for it. initViews must run
 * before initData, which reads the ranking id and name from the arguments, builds the adapter,
 * layout manager, spacing decoration and scroll listener, and then requests the first page through
 * the view model. When the list settles on its last item after a downward scroll, loadMoreData
 * requests the next page, and the adapter's footer state both gates and records each load. The
 * adapter hands card views to onResult, and a view-tree scroll listener turns each one into a
 * single impression event once it becomes visible.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.RankingItemCommonAdapter;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.RankingViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.viewModels.RankItemViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.ExposureEvent;
import unnamed.ResultCallback;
import com.blankj.utilcode.util.StringUtils;

public class RankingItemFragment extends BaseFragment implements ResultCallback {

    public static final String TAG = RankingItemFragment.class.getSimpleName();

    public RankingItemCommonAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Direction of the most recent onScrolled delta: a downward move sets it, and any other move,
     * including a dy of zero, clears it.
     */
    public boolean scrollingDown = false;
    public int rankingId;
    public String rankingName;
    /**
     * Next page to request. It starts at 0 and is post-incremented by each request, so the first
     * load asks for page 0 and each later load asks for the following page.
     */
    public int pageIndex;
    /**
     * Page length passed to every request; the first page counts as the last one when it returns
     * fewer cards than this.
     */
    public int pageSize = 27;
    public RankItemViewModel viewModel;
    /**
     * Card views still waiting for their first visible moment, keyed by view. A second onResult
     * for the same view replaces its pending event.
     */
    public HashMap<View, ExposureEvent> exposedItems = new HashMap<>();

    /**
     * Stores the ranking id and name in the arguments bundle, where initData reads them back, so a
     * fragment recreated by the system keeps them.
     */
    public static RankingItemFragment newInstance(int rankingId, String rankingName) {
        RankingItemFragment fragment = new RankingItemFragment();
        Bundle args = new Bundle();
        args.putInt("rankingId", rankingId);
        args.putString("rankingName", rankingName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View mView) {
        recyclerView = mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Without arguments the id stays 0 and the name stays null, so no page view is tracked and
        // no page is loaded.
        if (args != null) {
            rankingId = args.getInt("rankingId");
            rankingName = args.getString("rankingName");
        }

        if (!StringUtils.isEmpty(rankingName)) {
            Analytics.PageViewEvent pageViewEvent = new Analytics.PageViewEvent();
            pageViewEvent.setPage("page_ranking_" + rankingName);
            pageViewEvent.track();
        }

        // Runs after the arguments are read because the adapter is created with rankingName.
        initRecyclerView();
        initScrollTracking();

        viewModel = ViewModelProviders.of(this).get(RankItemViewModel.class);
        if (rankingId > 0) {
            // The first request uses page 0. A result with fewer than 27 cards sets footer state
            // 2, which the scroll listener never accepts for loading more; the cards are appended
            // either way.
            viewModel.getRankingList(String.valueOf(rankingId), pageIndex++, pageSize).observe(this,
                    new Observer<RankingViewBean>() {
                        @Override
                        public void onChanged(RankingViewBean rankingViewBean) {
                            if (rankingViewBean != null) {
                                if(rankingViewBean.getCardWithVLogoViewBeans().size() < pageSize) {
                                    adapter.setFooterState(2);
                                }
                                adapter.appendCards(rankingViewBean.getCardWithVLogoViewBeans());
                            }
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_item;
    }

    public final void initRecyclerView() {
        RankingViewBean rankingViewBean = new RankingViewBean();
        rankingViewBean.setCardWithVLogoViewBeans(new ArrayList<CardWithVLogoViewBean>());
        // Starts from an empty card list so the grid exists before the first page arrives; pages
        // are then added with appendCards.
        adapter = new RankingItemCommonAdapter(getActivity(),rankingName,rankingViewBean);
        adapter.setExposureListener(this);
        // Six spans per row: normal cards take one span each, so six sit side by side, while the
        // two full-row types fill all six spans.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // View types 9 and 19 take the whole row
                return viewType == 9
                        || viewType == 19 ? 6 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20)) {
            @Override
            public int getColumn(int position) {
                // Column index used for spacing. Full-row types report column 0, and other
                // positions count from 1, so position 1 gives 0, position 6 gives 5 and position 7
                // wraps back to 0.
                int viewType = adapter.getItemViewType(position);
                if (viewType == 9
                        || viewType == 19) {
                    return 0;
                }
                return (position - 1) % 6;
            }

            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == 9
                        || viewType == 19 ? 1 : 6;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the footer is in state 3,
                // the last adapter position is visible and the last movement was downward. For
                // example, with 28 items, position 27 must be visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter.getFooterState() == 3
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1
                        && scrollingDown) {
                    loadMoreData();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollingDown = dy > 0;
            }
        });
    }

    public final void initScrollTracking() {
        // Runs on any scroll change in the window's view tree, not only the list's. It walks the
        // pending views and reports each one that has some part on screen.
        final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (exposedItems.size() > 0) {
                    Iterator<Map.Entry<View, ExposureEvent>>
                            iter = exposedItems.entrySet().iterator();
                    Rect rect = new Rect();
                    recyclerView.getHitRect(rect);
                    while (iter.hasNext()) {
                        Map.Entry<View, ExposureEvent> entry = iter.next();
                        View view = entry.getKey();
                        ExposureEvent event = entry.getValue();
                        // getLocalVisibleRect fills rect with the view's visible area and returns
                        // false when none of it is on screen. Views that are still hidden stay in
                        // the map for a later scroll.
                        if (view.getLocalVisibleRect(rect)) {
                            Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                            impressionEvent.setPage("page_ranking_" + rankingName);
                            impressionEvent.setPos(event.getPos());
                            impressionEvent.setEle(event.getEle());
                            impressionEvent.setPackageName(event.getPackageName());
                            impressionEvent.setAppName(event.getAppName());
                            impressionEvent.track();
                            // Removing through the iterator avoids a concurrent modification error
                            // and makes each pending view report only one impression.
                            iter.remove();
                        }
                    }
                }
            }
        };
        // A view tree observer is tied to the window the list is attached to, so the listener is
        // added on each attach and removed on detach; a detached list then stops receiving scroll
        // changes.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            }
        });
        // Covers a list that is already attached, because the attach callback fires only for later
        // attaches.
        if (ViewCompat.isAttachedToWindow(recyclerView)) {
            recyclerView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    public final void loadMoreData() {
        // Setting footer state 1 means the scroll listener, which requires state 3, starts no
        // second request while this one is pending.
        adapter.setFooterState(1);
        viewModel.getRankingList(String.valueOf(rankingId), pageIndex++, pageSize).observe(this,
                new Observer<RankingViewBean>() {
                    @Override
                    public void onChanged(RankingViewBean rankingViewBean) {
                        if (rankingViewBean != null) {
                            List<CardWithVLogoViewBean> beans = rankingViewBean.getCardWithVLogoViewBeans();
                            // A null or empty page sets state 2 and stops further loads. A
                            // non-empty page is appended, and state 3 re-enables loading.
                            if(beans == null || beans.size() <= 0) {
                                adapter.setFooterState(2);
                            } else {
                                adapter.appendCards(rankingViewBean.getCardWithVLogoViewBeans());
                                adapter.setFooterState(3);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResult(Object type, ExposureEvent value) {
        exposedItems.put((View) type, value);
    }
}
