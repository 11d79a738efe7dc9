/*
 * Shows a paged grid of game cards for one of six list sources, chosen by the int extra "from" in
 * the launching intent. initView reads that source and binds the views. initData then builds the
 * grid, starts exposure tracking and requests the first page, which sets the title, description
 * and first cards. When a downward scroll stops with the last item visible, loadPage asks for the
 * next page of the same source, with one page index per source and the loadingPage flag allowing
 * one request at a time. The adapter reports item views through onResult into exposedItems. Each
 * scroll change fires an impression event for each registered view that is on screen and then
 * drops that view.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.CommonGameListAdapter;
import com.telvovex.app.store.hd.ui.entities.CardViewBean;
import com.telvovex.app.store.hd.ui.entities.CommonGameListViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.viewModels.CommonGameListViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.ExposureEvent;
import unnamed.ResultCallback;

public class CommonGameListActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    public RedPointImageView redPointButton;
    public ImageButton helpButton;

    public ImageButton backButton;

    public String pageName;

    /**
     * Set from the "from" extra in initView. Values 1 to 6 pick the view model call, page name and
     * column layout. A missing extra leaves -1, which matches no case, so no page is requested.
     */
    public int sourceType = -1;
    /**
     * Each source has its own index and size pair. initData asks for the index as it is (0), and
     * each loadPage call increments it first, so source 4 requests index 0, then 1, then 2, with
     * 24 items each.
     */
    public int page1Index = 0;
    public int page1Size = 12;
    public int page2Index = 0;
    public int page2Size = 12;
    public int page3Index = 0;
    public int page3Size = 12;
    public int page4Index = 0;
    public int page4Size = 24;
    public int page5Index = 0;
    public int page5Size = 12;
    public int page6Index = 0;
    public int page6Size = 24;

    /**
     * Holds the direction of the most recent scroll only: onScrolled sets it true when dy > 0 and
     * false otherwise. The end-of-list check needs it to be true.
     */
    public boolean hasMore = false;

    /**
     * True from the moment a next-page request starts until its observer first receives a value,
     * so repeated idle events at the list end do not start overlapping requests.
     */
    private boolean loadingPage = false;

    public TextView titleView, describeView;

    public RecyclerView recyclerView;

    /**
     * Stays null until the first page arrives. While it is null, both span lookups fall back to
     * the four-per-row layout.
     */
    public CommonGameListViewBean viewBean;
    public CommonGameListViewModel viewModel;

    public CommonGameListAdapter adapter;

    /**
     * Item views that the adapter registered through onResult and that have not been reported yet.
     * The key is the view, so registering the same view again replaces its pending event.
     */
    public HashMap<View, ExposureEvent> exposedItems = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_game_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an intent the activity finishes before any view is bound or any source is read.
        if (intent == null) {
            finish();
            return;
        }
        sourceType = intent.getIntExtra("from", -1);
        titleView = findViewById(R.id.tvTitle);
        describeView = findViewById(R.id.tvDescribe);
        recyclerView = findViewById(R.id.rvGameList);
        backButton = findViewById(R.id.btnBack);
        redPointButton = findViewById(R.id.btnNotification);
        helpButton = findViewById(R.id.btnHelp);
        backButton.setOnClickListener(this);
        redPointButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    public final void setupRecyclerView() {
        adapter = new CommonGameListAdapter(this, new ArrayList<>());
        adapter.setExposureListener(this);
        // Twelve spans per row. A span size of 3 fits four items per row, 2 fits six, and type 19
        // takes all 12 as a full-width row.
        final GridLayoutManager manager = new GridLayoutManager(this, 12);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 19) {
                    return 12;
                } else if (viewBean != null && (itemViewType != 1) && (itemViewType != 5)) {
                    return 2; // 一行6个
                } else {
                    return 3; // 一行4个
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        // This decoration applies a 20dp gap. Its getColumn returns the item's column within its
        // row, and its getSpanSize returns items per row (6 or 4, matching span sizes 2 and 3
        // above), not grid spans.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getColumn(int position) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 19) {
                    return 0;
                } else if (viewBean != null) {
                    if (sourceType == 5) {
                        return position % 4; // 一行4个
                    } else if (sourceType == 1 ||
                            sourceType == 2 || sourceType == 3) {
                        // For sources 1 to 3, the first 12 positions are laid out four per row and
                        // later positions six per row. Position 5 gives column 5 % 4 = 1, and
                        // position 14 gives 14 % 6 = 2. The column here comes from the position
                        // alone, while the span lookup uses the view type.
                        return (position < 12) ? (position % 4) : (position % 6); // 一行6个
                    } else if (sourceType == 4 || sourceType == 6) {
                        return position % 6; // 一行6个
                    } else {
                        // Any other source with a loaded first page puts every item in column 0.
                        return 0;
                    }
                } else {
                    // Before the first page arrives, every non-full-width item is placed as if
                    // four per row.
                    return (position % 4); // 一行4个
                }
            }

            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                if (itemViewType == 19) {
                    return 1;
                } else if (viewBean != null && itemViewType != 1 && itemViewType != 5) {
                    return 6; // 一行6个
                } else {
                    return 4; // 一行4个
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading needs five things: the scroll has stopped, the load state is 3, the last
                // position is visible, the last scroll moved down, and no page request is in
                // flight. State 3 is set only after a page brought items. An empty page sets 2,
                // which ends paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getLoadState() == 3) {
                    // With 20 items the last position is 19, so loading starts only when item 19
                    // is visible.
                    if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1 && hasMore && !loadingPage) {
                        // The flag is set before the request is sent, so another idle event that
                        // arrives before the reply cannot send a second request.
                        loadingPage = true;
                        loadPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll up, or a purely sideways scroll, sets this false, so stopping after
                // such a scroll never loads a page.
                hasMore = dy > 0;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void setupExposureTracking() {
        // The listener is on the view tree observer, so it runs on any scroll change in the
        // window, not only scrolls of this list.
        recyclerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Report each registered item once it becomes visible, then stop tracking it
                if (exposedItems.size() > 0) {
                    Iterator<Map.Entry<View, ExposureEvent>> iterator = exposedItems.entrySet().iterator();
                    Rect rect = new Rect();
                    recyclerView.getHitRect(rect);
                    while (iterator.hasNext()) {
                        Map.Entry<View, ExposureEvent> next = iterator.next();
                        View key = next.getKey();
                        ExposureEvent value = next.getValue();
                        // getLocalVisibleRect writes the view's visible part into rect and returns
                        // true when any part of the view is on screen. That return value alone
                        // decides the report.
                        if (key.getLocalVisibleRect(rect)) {
                            Analytics.ImpressionEvent event = new Analytics.ImpressionEvent();
                            event.setPage(pageName);
                            event.setPos(value.getPos());
                            event.setEle(value.getEle());
                            event.setPackageName(value.getPackageName());
                            event.setAppName(value.getAppName());
                            event.track();
                            // The entry is removed through the iterator so the map can shrink
                            // during the loop without a ConcurrentModificationException, and each
                            // registration is reported only once.
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Each case pre-increments its own page index and then asks the matching view model method for
     * that index and size. Sources 1 to 3 pass false as the third argument, where initData passes
     * true. Each call adds a fresh observer to the LiveData it returns.
     */
    public final void loadPage() {
        switch (sourceType) {
            case 1:
                viewModel.getGameList(++page1Index, page1Size, false).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean more) {
                        // Cleared on every delivered value, even null. A null result leaves the
                        // load state unchanged, so a later scroll can try the next index again.
                        loadingPage = false;
                        if (more != null) {
                            List<CardViewBean> items = more.getCardViewBeans();
                            if (items != null && items.size() > 0) {
                                adapter.addItems(items);
                                // State 3 keeps paging open for the next idle scroll at the list
                                // end.
                                adapter.setLoadState(3);
                            } else {
                                // An empty or missing card list sets state 2, which fails the
                                // state check in onScrollStateChanged and ends paging for this
                                // source.
                                adapter.setLoadState(2);
                            }
                        }
                    }
                });
                break;
            case 2:
                viewModel.getGameListFiltered(++page2Index, page2Size, false).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean more) {
                        loadingPage = false;
                        if (more != null) {
                            List<CardViewBean> items = more.getCardViewBeans();
                            if (items != null && items.size() > 0) {
                                adapter.addItems(items);
                                adapter.setLoadState(3);
                            } else {
                                adapter.setLoadState(2);
                            }
                        }
                    }
                });
                break;
            case 3:
                viewModel.getGameListSorted(++page3Index, page3Size, false).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean more) {
                        loadingPage = false;
                        if (more != null) {
                            List<CardViewBean> items = more.getCardViewBeans();
                            if (items != null && items.size() > 0) {
                                adapter.addItems(items);
                                adapter.setLoadState(3);
                            } else {
                                adapter.setLoadState(2);
                            }
                        }
                    }
                });
                break;
            case 4:
                viewModel.getGameListPaged(++page4Index, page4Size).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean more) {
                        loadingPage = false;
                        if (more != null) {
                            List<CardViewBean> items = more.getCardViewBeans();
                            if (items != null && items.size() > 0) {
                                adapter.addItems(items);
                                adapter.setLoadState(3);
                            } else {
                                adapter.setLoadState(2);
                            }
                        }
                    }
                });
                break;
            case 5:
                viewModel.getGameListForCategory(++page5Index, page5Size).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean more) {
                        loadingPage = false;
                        if (more != null) {
                            List<CardViewBean> items = more.getCardViewBeans();
                            if (items != null && items.size() > 0) {
                                adapter.addItems(items);
                                adapter.setLoadState(3);
                            } else {
                                adapter.setLoadState(2);
                            }
                        }
                    }
                });
                break;
            case 6:
                viewModel.getGameListByTag(++page6Index, page6Size).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean more) {
                        loadingPage = false;
                        if (more != null) {
                            List<CardViewBean> items = more.getCardViewBeans();
                            if (items != null && items.size() > 0) {
                                adapter.addItems(items);
                                adapter.setLoadState(3);
                            } else {
                                adapter.setLoadState(2);
                            }
                        }
                    }
                });
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnNotification:
                // The notification button opens the download manager screen.
                ActivityNavigator.openDownloadManager(this);
                break;
            case R.id.btnHelp:
                ActivityNavigator.openSearch(this, null);
                break;
        }
        // The click is reported to the tracker after the button has been handled, whichever button
        // it was.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the RecyclerView drop its item views and the adapter before
        // the activity goes away.
        recyclerView.setAdapter(null);
        redPointButton.release();
    }

    @Override
    public void initData() {
        // The adapter must exist before the switch below calls setReferrer. setupRecyclerView and
        // setupExposureTracking also need recyclerView, which initView assigns.
        setupRecyclerView();
        setupExposureTracking();
        viewModel = ViewModelProviders.of(this).get(CommonGameListViewModel.class);
        switch (sourceType) {
            case 1:
                // pageName serves as the adapter's referrer and as the page of every impression
                // event sent by the exposure listener.
                pageName = "page_good_game_detail";
                adapter.setReferrer(pageName);
                Analytics.PageViewEvent event1 = new Analytics.PageViewEvent();
                event1.setPage("page_good_game_detail");
                event1.track();
                // The first page uses index 0 without incrementing it, so the first loadPage for
                // this source asks for index 1.
                viewModel.getGameList(page1Index, page1Size, true).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean first) {
                        if (first != null) {
                            // viewBean is stored before the items are added, so the new cards are
                            // laid out with the non-null branches of both span lookups.
                            viewBean = first;
                            titleView.setText(first.getTitle());
                            // The backgrounds of the title and description are cleared once their
                            // text is set.
                            titleView.setBackground(null);
                            describeView.setText(first.getDescribe());
                            describeView.setBackground(null);
                            // The first page adds its cards but changes neither the load state nor
                            // loadingPage.
                            adapter.addItems(first.getCardViewBeans());
                        }
                    }
                });
                break;
            case 2:
                pageName = "page_new_game_detail";
                adapter.setReferrer(pageName);
                Analytics.PageViewEvent event2 = new Analytics.PageViewEvent();
                event2.setPage("page_new_game_detail");
                event2.track();
                viewModel.getGameListFiltered(page2Index, page2Size, true).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean first) {
                        if (first != null) {
                            viewBean = first;
                            titleView.setText(first.getTitle());
                            titleView.setBackground(null);
                            describeView.setText(first.getDescribe());
                            describeView.setBackground(null);
                            adapter.addItems(first.getCardViewBeans());
                        }
                    }
                });
                break;
            case 3:
                pageName = "page_high_score_game_detail";
                adapter.setReferrer(pageName);
                Analytics.PageViewEvent event3 = new Analytics.PageViewEvent();
                event3.setPage("page_high_score_game_detail");
                event3.track();
                viewModel.getGameListSorted(page3Index, page3Size, true).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean first) {
                        if (first != null) {
                            viewBean = first;
                            titleView.setText(first.getTitle());
                            titleView.setBackground(null);
                            describeView.setText(first.getDescribe());
                            describeView.setBackground(null);
                            adapter.addItems(first.getCardViewBeans());
                        }
                    }
                });
                break;
            case 4:
                pageName = "page_praise_game_detail";
                adapter.setReferrer(pageName);
                Analytics.PageViewEvent event4 = new Analytics.PageViewEvent();
                event4.setPage("page_praise_game_detail");
                event4.track();
                // Sources 4 to 6 call view model methods that take only an index and a size.
                viewModel.getGameListPaged(page4Index, page4Size).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean first) {
                        if (first != null) {
                            viewBean = first;
                            titleView.setText(first.getTitle());
                            titleView.setBackground(null);
                            describeView.setText(first.getDescribe());
                            describeView.setBackground(null);
                            adapter.addItems(first.getCardViewBeans());
                        }
                    }
                });
                break;
            case 5:
                pageName = "page_wonderful_game_detail";
                adapter.setReferrer(pageName);
                Analytics.PageViewEvent event5 = new Analytics.PageViewEvent();
                event5.setPage("page_wonderful_game_detail");
                event5.track();
                viewModel.getGameListForCategory(page5Index, page5Size).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean first) {
                        if (first != null) {
                            viewBean = first;
                            titleView.setText(first.getTitle());
                            titleView.setBackground(null);
                            describeView.setText(first.getDescribe());
                            describeView.setBackground(null);
                            adapter.addItems(first.getCardViewBeans());
                        }
                    }
                });
                break;
            case 6:
                pageName = "page_topic_game_detail";
                adapter.setReferrer(pageName);
                Analytics.PageViewEvent event6 = new Analytics.PageViewEvent();
                event6.setPage("page_topic_game_detail");
                event6.track();
                viewModel.getGameListByTag(page6Index, page6Size).observe(this, new Observer<CommonGameListViewBean>() {
                    @Override
                    public void onChanged(@Nullable CommonGameListViewBean first) {
                        if (first != null) {
                            viewBean = first;
                            titleView.setText(first.getTitle());
                            titleView.setBackground(null);
                            describeView.setText(first.getDescribe());
                            describeView.setBackground(null);
                            adapter.addItems(first.getCardViewBeans());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResult(Object extra, ExposureEvent event) {
        // The adapter passes the item view as extra. The cast fails with a ClassCastException if
        // extra is not a View. The entry waits in exposedItems until a scroll change finds the
        // view on screen.
        exposedItems.put((View) extra, event);
    }
}
