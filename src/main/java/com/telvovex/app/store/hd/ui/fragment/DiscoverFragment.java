/*
 * Builds the discover page as a vertical stack of section views inside a scroll view. Each section
 * is a non-scrolling six-column grid whose first item spans the full row. initData subscribes to
 * login changes, shows three placeholder sections, starts impression tracking on the scroll view,
 * then observes the view model's list. A non-empty list replaces all sections and clears pending
 * impressions. Section adapters report card views through onResult into exposureMap, which the
 * scroll listener drains as cards become visible. A login change re-runs observeData on the UI
 * thread, and onDestroy unregisters from the account manager.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.DiscoverItemAdapter;
import com.telvovex.app.store.hd.ui.entities.DiscoverViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.viewModels.DiscoverViewModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.DensityUtils;
import unnamed.ExposureEvent;
import unnamed.ResultCallback;

public class DiscoverFragment extends BaseFragment implements ResultCallback, AccountManager.LoginStateListener {
    private LinearLayout container;

    private DiscoverViewModel viewModel;

    /**
     * Holds only the adapter of the most recently built section, because each createSectionView
     * call overwrites it.
     */
    private DiscoverItemAdapter adapter;

    private AccountManager loginManager;

    /**
     * 当前滚动scrollview位置
     */
    private ScrollView sv_local_view;

    /**
     * Last list received from the view model, possibly null. onResult ignores views reported while
     * it is null or empty, such as those from placeholder sections.
     */
    private List<DiscoverViewBean> discoverViewBeans;

    /**
     * 滚动曝光监听
     */
    private HashMap<View, ExposureEvent> exposureMap = new HashMap<>();

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_discover;
    }

    /**
     * 先把占位view添加进去
     */
    private void addPlaceholderViews() {
        // Three sections built from empty beans stand in until the first non-empty list replaces
        // them.
        for (int i = 0; i < 3; i++) {
            View placeView = createSectionView(new DiscoverViewBean());
            container.addView(placeView);
        }
    }


    private void registerExposureListener() {
        sv_local_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Runs on every scroll of the page. Each registered card that is at least partly
                // visible is logged and removed, so it is logged once.
                Iterator<Map.Entry<View, ExposureEvent>> iterator = exposureMap.entrySet().iterator();
                Rect rect = new Rect();
                // rect is overwritten by each getLocalVisibleRect call; only the boolean result
                // decides logging.
                sv_local_view.getHitRect(rect);
                while (iterator.hasNext()) {
                    Map.Entry<View, ExposureEvent> next = iterator.next();
                    View view = next.getKey();
                    ExposureEvent exposureEvent = next.getValue();
                    if (view.getLocalVisibleRect(rect)) {
                        Analytics.ImpressionEvent impressionEvent = new Analytics.ImpressionEvent();
                        impressionEvent.setPage("page_discover");
                        impressionEvent.setPos(exposureEvent.getPos());
                        impressionEvent.setEle(exposureEvent.getEle());
                        impressionEvent.setPackageName(exposureEvent.getPackageName());
                        impressionEvent.setAppName(exposureEvent.getAppName());
                        impressionEvent.track();
                        iterator.remove();
                    }
                }
            }
        });
    }

    private void observeData() {
        viewModel.getDiscoverList().observe(this, new Observer<List<DiscoverViewBean>>() {
            @Override
            public void onChanged(@Nullable List<DiscoverViewBean> discoverViewBeans) {
                // Stored even when null or empty, which makes onResult drop later reports. Views
                // are rebuilt only for a non-empty list.
                DiscoverFragment.this.discoverViewBeans = discoverViewBeans;
                if (discoverViewBeans != null && discoverViewBeans.size() > 0) {
                    container.removeAllViews();
                    // Cleared together with the views, so events tied to removed sections are
                    // dropped. The new sections' adapters register their cards again through
                    // onResult.
                    exposureMap.clear();
                    for (int i = 0; i < discoverViewBeans.size(); i++) {
                        DiscoverViewBean discoverViewBean = discoverViewBeans.get(i);
                        View sectionView = createSectionView(discoverViewBean);
                        container.addView(sectionView);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        loginManager = AccountManager.getInstance();
        // Paired with the unregister call in onDestroy.
        loginManager.registerOnLoginStateChangeListener(this);

        viewModel = ViewModelProviders.of(this).get(DiscoverViewModel.class);
        // Placeholders go in before observing, so the page has sections to show until data
        // arrives.
        addPlaceholderViews();
        registerExposureListener();
        observeData();
    }

    @Override
    public void initViews(View root) {
        // Logged from initViews, so each time the view is built.
        Analytics.PageViewEvent pageViewEvent = new Analytics.PageViewEvent();
        pageViewEvent.setPage("page_discover");
        pageViewEvent.track();
        sv_local_view = root.findViewById(R.id.sv_local_view);
        container = root.findViewById(R.id.container);
    }

    private View createSectionView(DiscoverViewBean discoverViewBean) {
        View sectionView = LayoutInflater.from(getActivity()).inflate(R.layout.item_discover_section, null, false);
        RecyclerView recyclerView = sectionView.findViewById(R.id.sectionRecyclerView);
        // Vertical scrolling is turned off so that vertical scrolling is left to the outer
        // ScrollView.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //占满
                if (position == 0) {
                    return 6;
                }

                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscoverItemAdapter(getActivity(), discoverViewBean);
        adapter.setExposureListener(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getColumn(int position) {
                //占满
                if (position != 0) {
                    // Position 0 is the full-width header, so later items count columns from
                    // position 1. For example, position 7 gives (7 - 1) % 6 = 0, the start of a
                    // new row.
                    return (position - 1) % 6;
                }

                return 0;
            }

            @Override
            public int getSpanSize(int position) {
                //占满
                if (position != 0) {
                    return 6;
                }

                return 1;
            }
        });
        return sectionView;
    }


    /**
     * 曝光监听回调
     */
    @Override
    public void onResult(Object object, ExposureEvent extra) {
        // Reports that arrive before real data, for example from placeholder sections, are not
        // stored.
        if (discoverViewBeans != null && discoverViewBeans.size() > 0) {
            exposureMap.put((View) object, extra);
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {

        // Does nothing once the fragment has no activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Posted to the UI thread because observeData rebuilds views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                observeData();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The account manager is shared, so it would keep this fragment after it is gone.
        if (loginManager != null) {
            loginManager.unRegisterOnLoginStateChangeListener(this);
        }
    }
}
