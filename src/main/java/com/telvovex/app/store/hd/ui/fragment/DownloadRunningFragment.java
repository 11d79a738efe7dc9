/*
 * Shows the downloads that are in progress and, when there are none, an empty view plus a one-time
 * recommendation grid. initData does four things in order: it registers the fragment with the
 * shared DownloadManager2 instance, logs a page view, builds both lists, and then observes the
 * view model's running downloads. After that, download callbacks from the manager go straight to
 * the running adapter, which can report back through onEmptyChanged. updateEmptyState is the
 * single place that switches between the list and the empty view, and it also triggers the
 * recommendation request. onDestroy detaches both adapters and unregisters from the manager.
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
import com.telvovex.app.store.hd.adapters.DownloadRecommendAdapter;
import com.telvovex.app.store.hd.adapters.DownloadRunningAdapter;
import com.telvovex.app.store.hd.ui.entities.DownloadRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.DownloadRunningViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.viewModels.DownloadRunningViewModel;

import java.util.List;

import unnamed.AppStatusListener;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DownloadManager2;

public class DownloadRunningFragment extends BaseFragment
        implements AppStatusListener, DownloadRunningAdapter.OnListEmptyListener {
    public ConstraintLayout emptyLayout;
    public RecyclerView runningList;
    public RecyclerView recommendList;
    public DownloadRunningAdapter runningAdapter;
    public DownloadRecommendAdapter recommendAdapter;
    public DownloadRunningViewModel viewModel;
    /**
     * Set on the first empty state, so the recommendation data is requested and observed at most
     * once per fragment instance.
     */
    public boolean recommendLoaded;
    /**
     * page and pageSize are only read in this class, so the single recommendation request asks for
     * page 0 with 4 entries.
     */
    public int page = 0;
    public int pageSize = 4;
    /**
     * Shared download manager, kept so onDestroy can unregister the same instance that initData
     * registered with.
     */
    public DownloadManager2 tracker;

    public static DownloadRunningFragment newInstance() {
        DownloadRunningFragment fragment = new DownloadRunningFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_running;
    }

    @Override
    public void initViews(View view) {
        runningList = view.findViewById(R.id.runningList);
        recommendList = view.findViewById(R.id.recommendList);
        emptyLayout = view.findViewById(R.id.emptyLayout);
    }

    @Override
    public void initData() {
        // The listener is added before initLists creates runningAdapter, so a callback can arrive
        // while the adapter is still null; every callback below checks for that.
        this.tracker = DownloadManager2.getInstance();
        this.tracker.addListener(this);

        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_download_running");
        event.track();

        this.initLists();

        this.viewModel = ViewModelProviders.of(this).get(DownloadRunningViewModel.class);
        this.viewModel.getRunningDownloads().observe(this, new Observer<List<DownloadRunningViewBean>>() {
            @Override
            public void onChanged(List<DownloadRunningViewBean> downloadRunningViewBeans) {
                // A null or empty list shows the empty view, and the first time also the
                // recommendations. Otherwise the items replace the adapter's and the running list
                // is shown.
                if (downloadRunningViewBeans != null && downloadRunningViewBeans.size() > 0) {
                    runningAdapter.setItems(downloadRunningViewBeans);
                    updateEmptyState(true);
                } else {
                    updateEmptyState(false);
                }
            }
        });
    }

    public final void initLists() {
        // Six spans with every item taking all six, so each running download gets its own
        // full-width row.
        GridLayoutManager runningLayoutManager = new GridLayoutManager(getActivity(), 6);
        runningLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 6;
            }
        });
        // Adds 10dp above and 20dp on each side of every running item; dp2px converts these to
        // pixels for the current density.
        runningList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtils.dp2px(10.0F);
                outRect.left = DensityUtils.dp2px(20.0F);
                outRect.right = DensityUtils.dp2px(20.0F);
            }
        });
        runningList.setLayoutManager(runningLayoutManager);
        // The fragment is passed as OnListEmptyListener, so the adapter can call onEmptyChanged
        // when its contents change.
        runningAdapter = new DownloadRunningAdapter(getActivity(), this);
        runningList.setAdapter(runningAdapter);

        // Four spans: position 0 fills the whole row and every later item takes one span. The
        // cells after the first are therefore laid out four per row, the same count as pageSize.
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(getActivity(), 4);
        recommendLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 4 : 1;
            }
        });
        recommendList.setLayoutManager(recommendLayoutManager);
        // 20dp spacing; the decoration's own span and column hooks are overridden so that position
        // 0 is treated apart from the cells that follow it.
        recommendList.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 1 : 4;
            }

            @Override
            public int getColumn(int position) {
                return position == 0 ? 0 : position - 1;
            }
        });
        recommendAdapter = new DownloadRecommendAdapter(getActivity());
        recommendList.setAdapter(recommendAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both lists are set in initViews; the null checks cover a fragment destroyed before that
        // ran.
        if (runningList != null) {
            runningList.setAdapter(null);
        }
        if (recommendList != null) {
            recommendList.setAdapter(null);
        }
        // tracker is null if initData never ran, in which case nothing was registered.
        if (this.tracker != null) {
            this.tracker.removeListener(this);
        }
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {
        // The adapter reports emptiness, while updateEmptyState takes the opposite flag (true
        // shows the list), hence the negation.
        updateEmptyState(!isEmpty);
    }

    /**
     * isShow true shows the running list and hides the empty layout; false does the reverse and,
     * the first time, starts the recommendation request. emptyLayout, runningList and viewModel
     * must already be set, so this is only valid after initViews and initData.
     */
    public void updateEmptyState(boolean isShow) {
        emptyLayout.setVisibility(isShow ? View.GONE : View.VISIBLE);
        runningList.setVisibility(isShow ? View.VISIBLE : View.GONE);

        // Recommendations are requested only once, the first time the list is empty
        if (!recommendLoaded && !isShow) {
            recommendLoaded = true;
            viewModel.getDownloadRecommendation(page, pageSize).observe(DownloadRunningFragment.this, new Observer<DownloadRecommendViewBean>() {
                @Override
                public void onChanged(DownloadRecommendViewBean downloadRecommendViewBean) {
                    // A null result leaves the recommendation adapter as it was.
                    if (downloadRecommendViewBean != null) {
                        recommendAdapter.setViewBean(downloadRecommendViewBean);
                    }
                }
            });
        }
    }

    @Override
    public void onDownloadWait(String pkn) {
        // A waiting download is added as a row in the running list.
        if (runningAdapter != null) {
            runningAdapter.addDownloadTask(pkn);
        }
    }

    /**
     * Install, subscribe, upgrade and download-finish events with an empty body leave the running
     * list unchanged.
     */
    @Override
    public void onInstall(String pkn) {

    }

    @Override
    public void onInstallStart(String pkn) {
        if (runningAdapter != null) {
            runningAdapter.hideProgressFor(pkn);
        }
    }

    @Override
    public void onDownloading(String pkn, String speed, long current, long total) {
        if (runningAdapter != null) {
            // Progress is forwarded exactly as received: the speed as the manager's text and
            // current/total as raw counts. Any ratio is left to the adapter.
            runningAdapter.updateProgress(pkn, speed, current, total);
        }
    }

    @Override
    public void onInstallFinish(String pkn) {
        if (runningAdapter != null) {
            // A finished install removes that package's row from the running list.
            runningAdapter.removeByPackage(pkn);
        }
    }

    @Override
    public void onUninstallFinish(String pkn) {
        if (runningAdapter != null) {
            runningAdapter.refreshStateFor(pkn);
        }
    }

    @Override
    public void onDownloadStop(String pkn) {
        if (runningAdapter != null) {
            // A stopped download goes through removeByPackageName, a different adapter call from
            // the removeByPackage used after installation finishes.
            runningAdapter.removeByPackageName(pkn);
        }
    }

    @Override
    public void onSubscribe(String pkn) {

    }

    @Override
    public void onSubscribed(String pkn) {

    }

    @Override
    public void onUpgrade(String pkn) {

    }

    @Override
    public void onConnection(String pkn) {
        if (runningAdapter != null) {
            // On connection the task goes through addDownloadTaskOnce, whereas onDownloadWait uses
            // addDownloadTask.
            runningAdapter.addDownloadTaskOnce(pkn);
        }
    }

    @Override
    public void onDownloadFinish(String pkn) {

    }

    @Override
    public void onError(String pkn) {
        if (runningAdapter != null) {
            runningAdapter.notifyEmptyState(pkn);
        }
    }

    @Override
    public void onDownloadPause(String pkn) {
        if (runningAdapter != null) {
            runningAdapter.resetSpeedFor(pkn);
        }
    }
}
