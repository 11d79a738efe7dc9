/*
 * Shows the user's collected apps in a vertical list and shows an empty-state text whenever that
 * list has no rows. initData records a page view, gets the view model and registers with the
 * shared AppStatsManager. It then builds the list and observes the view model's collections,
 * replacing all adapter items on each change. The listener callbacks add or remove single rows by
 * package name and recompute the empty state. setupRecyclerView uses recyclerView, and the empty
 * state uses emptyView, so initView must have assigned both before initData runs.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.CollectionAdapter;
import com.telvovex.app.store.hd.ui.entities.CollectionViewBean;
import com.telvovex.app.store.hd.viewModels.CollectionViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.AppStatsManager;
import unnamed.DensityUtils;

public class CollectionActivity extends BaseActivity implements View.OnClickListener, CollectionAdapter.OnCollectionRemoveListener, AppStatsManager.Listener {

    public ImageButton backButton;

    public RecyclerView recyclerView;

    public TextView emptyView;

    public CollectionViewModel viewModel;

    public CollectionAdapter adapter;

    /**
     * Null until initData registers this activity with it. onDestroy checks for null before
     * unregistering so it does not fail when initData never ran.
     */
    public AppStatsManager exposureTracker;

    @Override
    public void onItemRemoved(int gameId) {
        viewModel.isCollected(gameId);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCollectionAdded(String packageName) {
        // The listener is registered before setupRecyclerView creates the adapter, so a callback
        // that arrives in that gap finds a null adapter and is ignored.
        if (adapter != null) {
            adapter.addApp(packageName);
            // The count is read after the change, so removing the last of one app leaves a count
            // of 0 and shows the empty text.
            setEmptyVisible(adapter.getItemCount() <= 0);
        }
    }

    @Override
    public void onCollectionRemoved(String packageName) {
        if (adapter != null) {
            adapter.removeByPackage(packageName);
            setEmptyVisible(adapter.getItemCount() <= 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_collection");
        event.track();
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelProviders.of(this).get(CollectionViewModel.class);
        exposureTracker = AppStatsManager.getInstance();
        exposureTracker.addListener(this);
        setupRecyclerView();
        // The observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and stops at destroy.
        viewModel.getCollections().observe(this, new Observer<List<CollectionViewBean>>() {
            @Override
            public void onChanged(@Nullable List<CollectionViewBean> items) {
                // A null or empty list clears the adapter's items and shows the empty text.
                if (items != null && items.size() > 0) {
                    adapter.setItems(items);
                    setEmptyVisible(false);
                } else {
                    adapter.setItems(new ArrayList<CollectionViewBean>());
                    setEmptyVisible(true);
                }
            }
        });
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.btnBack);
        recyclerView = findViewById(R.id.rvTopics);
        emptyView = findViewById(R.id.tvEmpty);
        backButton.setOnClickListener(this);
    }

    public final void setupRecyclerView() {
        adapter = new CollectionAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each item gets a bottom gap of 10dp, converted to pixels for the current screen
                // density.
                outRect.bottom = DensityUtils.dp2px(10.0F);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
        // Every click is reported to the tracker, including the back click after finish() has been
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the shared AppStatsManager instance from keeping a reference to this
        // destroyed activity and calling back into it.
        super.onDestroy();
        if (exposureTracker != null) {
            exposureTracker.removeListener(this);
        }
    }

    public final void setEmptyVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden text takes no layout space.
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
