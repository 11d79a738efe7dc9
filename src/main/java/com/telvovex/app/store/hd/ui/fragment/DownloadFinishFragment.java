/*
 * Shows finished downloads as a one-per-row list. When that list is empty it shows an empty view
 * plus a four-column recommendation grid instead. initData registers with the PackageWatcher
 * instance, logs a page view, builds both grids, then observes finished downloads, routing each
 * result to setContentVisible. Install and uninstall events go to the finish adapter, which
 * reports back through onEmptyStateChanged. The recommendation request runs at most once per
 * fragment instance, guarded by recommendLoading. onDestroy detaches both adapters and the package
 * listener.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.DownloadFinishAdapter;
import com.telvovex.app.store.hd.adapters.DownloadRecommendAdapter;
import com.telvovex.app.store.hd.ui.entities.DownloadFinishViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadRecommendViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.viewModels.DownloadFinishViewModel;

import java.util.List;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.PackageWatcher;

public class DownloadFinishFragment extends BaseFragment implements PackageWatcher.PackageStateListener, DownloadFinishAdapter.EmptyStateListener {

    private PackageWatcher downloadObserver;

    private ConstraintLayout emptyView;

    private RecyclerView recommendRecyclerView;

    private RecyclerView finishRecyclerView;

    private DownloadFinishViewModel viewModel;

    private DownloadFinishAdapter finishAdapter;

    private DownloadRecommendAdapter recommendAdapter;

    private int recommendOffset = 0;

    /**
     * One request of four items, which fills a single row of the four-column grid under the
     * header.
     */
    private int recommendPageSize = 4;

    /**
     * Set true when the recommendation request starts and never reset.
     */
    private boolean recommendLoading;

    public static DownloadFinishFragment newInstance() {
        return new DownloadFinishFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_download_finish;
    }

    @Override
    public void initViews(View root) {
        emptyView = root.findViewById(R.id.emptyView);
        recommendRecyclerView = root.findViewById(R.id.recommendRecyclerView);
        finishRecyclerView = root.findViewById(R.id.finishRecyclerView);
    }


    @Override
    public void initData() {

        //安装监听
        downloadObserver = PackageWatcher.getInstance();
        downloadObserver.addListener(this);

        Analytics.PageViewEvent pageViewEvent = new Analytics.PageViewEvent();
        pageViewEvent.setPage("page_download_finish");
        pageViewEvent.track();

        setupRecyclerViews();

        viewModel = ViewModelProviders.of(this).get(DownloadFinishViewModel.class);

        /**
         * 下载完成的列表
         */
        viewModel.getFinishedDownloads().observe(this, new Observer<List<DownloadFinishViewBean>>() {
            @Override
            public void onChanged(List<DownloadFinishViewBean> downloadFinishViewBeans) {
                if (downloadFinishViewBeans != null && downloadFinishViewBeans.size() > 0) {
                    finishAdapter.setItems(downloadFinishViewBeans);
                    setContentVisible(true);
                } else {
                    setContentVisible(false);

                }
            }
        });
    }

    /**
     * Clears the items and switches to the empty state, which may start the recommendation
     * request. It needs initViews to have run, because setContentVisible uses emptyView.
     */
    public void clearList() {
        if (finishAdapter != null)
            finishAdapter.clearItems();
        setContentVisible(false);
    }

    private void setupRecyclerViews() {

        GridLayoutManager finishLayoutManager = new GridLayoutManager(getActivity(), 6);
        finishLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every finished item spans all six columns, so the grid behaves as a
                // single-column list.
                return 6;

            }
        });

        finishRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets a 10dp gap above it and 20dp on each side.
                outRect.top = DensityUtils.dp2px(10.0F);
                outRect.left = DensityUtils.dp2px(20.0F);
                outRect.right = DensityUtils.dp2px(20.0F);
            }
        });
        finishRecyclerView.setLayoutManager(finishLayoutManager);
        finishAdapter = new DownloadFinishAdapter(getActivity(), this);
        finishRecyclerView.setAdapter(finishAdapter);

        GridLayoutManager recommendLayoutManager = new GridLayoutManager(getActivity(), 4);
        recommendLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header spanning all four columns; each recommendation takes
                // one column.
                if (position == 0) {
                    return 4;
                }

                return 1;

            }
        });
        recommendRecyclerView.setLayoutManager(recommendLayoutManager);
        recommendRecyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getColumn(int position) {
                if (position == 0) {
                    return 0;
                }

                // Recommendations map to columns by position - 1. With four items, positions 1 to
                // 4 map to columns 0 to 3.
                return position - 1;
            }

            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 1;
                }

                return 4;
            }
        });
        recommendAdapter = new DownloadRecommendAdapter(getActivity());
        recommendRecyclerView.setAdapter(recommendAdapter);
    }

    /**
     * The null check covers package events that arrive before setupRecyclerViews has made the
     * adapter.
     */
    @Override
    public void onUninstallFinish(String packageName) {
        if (finishAdapter != null)
            finishAdapter.onUninstallFinish(packageName);
    }

    @Override
    public void onInstallFinish(String packageName) {
        if (finishAdapter != null)
            finishAdapter.onInstallFinish(packageName);
    }


    /**
     * Both lists drop their adapters, and the listener is removed, because the PackageWatcher is
     * obtained through getInstance and would otherwise keep calling this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishRecyclerView != null) {
            finishRecyclerView.setAdapter(null);
        }
        if (recommendRecyclerView != null) {
            recommendRecyclerView.setAdapter(null);
        }
        if (downloadObserver != null)
            downloadObserver.removeListener(this);
    }


    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        setContentVisible(!isEmpty);
    }

    public void setContentVisible(boolean hasItems) {
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        finishRecyclerView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        // When viewModel is still null, the request is skipped but recommendLoading stays false,
        // so a later empty state can still make it.
        if (!recommendLoading && !hasItems && viewModel != null) {
            /**一个fragment 生命周期中只走一次这个请求*/
            recommendLoading = true;
            viewModel.getDownloadRecommendation(recommendOffset, recommendPageSize).observe(this, new Observer<DownloadRecommendViewBean>() {
                @Override
                public void onChanged(DownloadRecommendViewBean downloadRecommendViewBean) {
                    if (downloadRecommendViewBean != null)
                        recommendAdapter.setViewBean(downloadRecommendViewBean);
                }
            });
        }
    }


}
