/*
 * Shows one category's games as a paged six-column grid and reports which cards scrolled into
 * view. initData reads the id and name that newInstance stored, logs a page view, builds the grid
 * and starts impression tracking. It then requests page 0, but only when the id is above zero.
 * Later pages are requested from the scroll listener through loadNextPage, gated by the adapter's
 * load state. The adapter reports card views through onResult into exposureMap, and a
 * scroll-changed listener removes each entry once its view is visible, so each registration is
 * logged at most once.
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
import com.telvovex.app.store.hd.adapters.ClassificationItemCommonAdapter;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.ClassificationGameViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.viewModels.ClassificationItemViewModel;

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

/**
 * 分类item界面
 */
public class ClassificationItemFragment extends BaseFragment implements ResultCallback {

    private RecyclerView recyclerView;

    private int classificationId;

    private ClassificationItemCommonAdapter adapter;

    private ClassificationItemViewModel viewModel;

    /**
     * Card views registered by the adapter, each with its impression data. An entry is removed
     * once logged, and only a new onResult for that view can log it again.
     */
    private HashMap<View, ExposureEvent> exposureMap = new HashMap<>();

    private GridLayoutManager layoutManager;

    /**
     * Set by onScrolled from the most recent dy. The idle check loads a page only if the last
     * scroll moved downward.
     */
    private boolean scrollingDown = false;

    /**
     * Next page index to request, starting at 0. It is post-incremented when passed, so the first
     * request sends 0 and the next sends 1.
     */
    private int page;

    private String classificationName;

    /**
     * Expected page length. A first page shorter than this marks the list as finished.
     */
    private int pageSize = 24;

    /**
     * The arguments go into a Bundle so they survive the system re-creating the fragment; initData
     * reads them back.
     */
    public static ClassificationItemFragment newInstance(int classificationId, String classificationName) {
        ClassificationItemFragment fragment = new ClassificationItemFragment();
        Bundle args = new Bundle();
        args.putInt("classificationId", classificationId);
        args.putString("classificationName", classificationName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_classification_item;
    }

    @Override
    public void initViews(View root) {
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, which then fails the id > 0 check below.
            classificationId = arguments.getInt("classificationId");
            classificationName = arguments.getString("classificationName");
        }

        // The page name includes the category name, so nothing is logged for an empty or null
        // name.
        if (!StringUtils.isEmpty(classificationName)) {
            Analytics.PageViewEvent pageViewEvent = new Analytics.PageViewEvent();
            pageViewEvent.setPage("page_classification_" + classificationName);
            pageViewEvent.track();
        }

        setupRecyclerView();

        // 注册曝光监听
        registerExposureListener();
        viewModel = ViewModelProviders.of(this).get(ClassificationItemViewModel.class);
        // Ids of zero or below, such as the -1 placeholder, skip loading and leave the grid empty.
        if (classificationId > 0) {
            viewModel.getClassificationGames(classificationId + "", page++, pageSize).observe(this, new Observer<ClassificationGameViewBean>() {
                @Override
                public void onChanged(ClassificationGameViewBean classificationGameViewBean) {
                    if (classificationGameViewBean != null) {
                        List<CardWithVLogoViewBean> beans = classificationGameViewBean.getCardWithVLogoViewBeans();
                        // A short first page, for example 10 of 24 items, sets load state 2. The
                        // scroll listener loads more only in state 3, so this stops paging.
                        if (beans.size() < pageSize) {
                            adapter.setLoadState(2);
                        }
                        adapter.addItems(classificationGameViewBean.getCardWithVLogoViewBeans());
                    }
                }
            });
        }
    }

    private void setupRecyclerView() {
        adapter = new ClassificationItemCommonAdapter(getActivity(), classificationName, new ArrayList<>());
        adapter.setExposureListener(this);
        // Six columns. The span lookup below gives ordinary items one column and view-type 19
        // items the whole row.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 类型为 19 的 item 占满整行
                if (adapter.getItemViewType(position) == 19) {
                    return 6;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Gives the spacing decoration a column index for each position. An ordinary item at
        // position 13 gets column 13 % 6 = 1, and view-type 19 items get column 0.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getColumn(int position) {
                if (adapter.getItemViewType(position) != 19) {
                    return position % 6;
                }
                return 0;
            }

            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) != 19) {
                    return 6;
                }
                //占满
                return 1;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滚动、上一页已加载完、最后一项可见且向下滑动时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getLoadState() == 3) {
                    // The last adapter position must be visible and the last scroll must have been
                    // downward. For example, with 48 items, position 47 must be on screen.
                    if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrollingDown) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //true 向下  false 向上
                scrollingDown = dy > 0;
            }
        });
    }

    /**
     * The scroll-changed listener lives on the view tree, so it is added when the RecyclerView
     * attaches and removed when it detaches. A tree the list has left then stops calling it. The
     * explicit add below covers a list that is already attached when this runs, since no attach
     * callback would fire for it.
     */
    private void registerExposureListener() {
        final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Skips the work on each scroll when no card is waiting to be logged.
                if (exposureMap.size() <= 0) {
                    return;
                }
                Iterator<Map.Entry<View, ExposureEvent>> iterator = exposureMap.entrySet().iterator();

                // getHitRect fills rect with the list's bounds, but getLocalVisibleRect then
                // overwrites it for each card. Only that call's boolean result is used.
                Rect rect = new Rect();
                recyclerView.getHitRect(rect);
                while (iterator.hasNext()) {
                    Map.Entry<View, ExposureEvent> next = iterator.next();
                    View view = next.getKey();
                    ExposureEvent exposureEvent = next.getValue();
                    // True when any part of the card is on screen.
                    if (view.getLocalVisibleRect(rect)) {
                        Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                        impressionEvent.setPage("page_classification_" + classificationName);
                        impressionEvent.setPos(exposureEvent.getPos());
                        impressionEvent.setEle(exposureEvent.getEle());
                        impressionEvent.setPackageName(exposureEvent.getPackageName());
                        impressionEvent.setAppName(exposureEvent.getAppName());
                        impressionEvent.track();
                        // Removing through the iterator avoids a ConcurrentModificationException,
                        // and it is what limits each registration to one impression.
                        iterator.remove();
                    }
                }
            }
        };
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
        if (ViewCompat.isAttachedToWindow(recyclerView)) {
            recyclerView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Sets load state 1 before requesting, so the idle check, which needs state 3, cannot start a
     * second request while this one is pending. A null or empty page sets state 2 to stop paging.
     * Otherwise the items are appended and the state returns to 3. The page index advances just as
     * in the first load.
     */
    private void loadNextPage() {
        if (classificationId > 0) {

            adapter.setLoadState(1);
            viewModel.getClassificationGames(classificationId + "", page++, pageSize).observe(this, new Observer<ClassificationGameViewBean>() {
                @Override
                public void onChanged(ClassificationGameViewBean classificationGameViewBean) {
                    if (classificationGameViewBean != null) {
                        List<CardWithVLogoViewBean> cardWithVLogoViewBeans = classificationGameViewBean.getCardWithVLogoViewBeans();
                        if (cardWithVLogoViewBeans == null || cardWithVLogoViewBeans.size() <= 0) {
                            adapter.setLoadState(2);
                        } else {
                            adapter.addItems(cardWithVLogoViewBeans);
                            adapter.setLoadState(3);
                        }
                    }
                }
            });
        }

    }

    /**
     * Called by the adapter with a card view, so the cast needs callers to pass a View. A second
     * call for the same view replaces its pending event.
     */
    @Override
    public void onResult(Object view, ExposureEvent exposureEvent) {
        exposureMap.put((View) view, exposureEvent);
    }
}
