/*
 * Lists the reservations the view model reports as invalid and lets the screen clear them all.
 * initData logs a page view and takes the view model, the DAO returned by getSettingDao and the
 * shared AppMonitor. It then builds the list and observes the view model once. Unlike the gift
 * screens, this fragment does not register as a listener with the monitor; clearAll is its only
 * use of it.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.InvalidSubscribeAdapter;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;
import com.telvovex.app.store.hd.viewModels.InvalidSubscribeViewModel;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.SubscribeGameDao;
import unnamed.Analytics;
import unnamed.AppMonitor;

public class InvalidSubscribeFragment extends BaseFragment {

    public InvalidSubscribeAdapter adapter;
    public InvalidSubscribeViewModel viewModel;
    public TextView emptyText;
    public RecyclerView listView;
    /**
     * DAO from DbHelper.getSettingDao, used only by clearAll.
     */
    public SubscribeGameDao dao;
    public AppMonitor tracker;

    public InvalidSubscribeFragment() {
        // Required empty public constructor
    }

    public static InvalidSubscribeFragment newInstance() {
        InvalidSubscribeFragment fragment = new InvalidSubscribeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invalid_subscribe;
    }

    @Override
    public void initViews(View view) {
        emptyText = view.findViewById(R.id.emptyText);
        listView = view.findViewById(R.id.invalidSubscribeList);
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_invalid_subscribe");
        event.track();

        viewModel = ViewModelProviders.of(this).get(InvalidSubscribeViewModel.class);
        dao = DbHelper.getInstance().getSettingDao();
        tracker = AppMonitor.getInstance();
        initList();
        viewModel.getInvalidSubscribes().observe(this, new Observer<List<SubscribeViewBean>>() {
            @Override
            public void onChanged(List<SubscribeViewBean> subscribeViewBeans) {
                // Null or empty only shows the empty text; the adapter's earlier items are left in
                // place.
                if (subscribeViewBeans != null && subscribeViewBeans.size() > 0) {
                    adapter.setItems(subscribeViewBeans);
                    updateEmptyState(false);
                } else {
                    updateEmptyState(true);
                }
            }
        });
    }

    public final void initList() {
        adapter = new InvalidSubscribeAdapter(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(10.0F);
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Only emptyText changes; listView keeps its visibility.
     */
    public final void updateEmptyState(boolean isEmpty) {
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * dao, adapter and tracker are set in initData and used without checks, so this must only run
     * after it. The view model, the rows removed by deleteByClassification and the adapter are
     * cleared before tracker.refresh. The empty text is then shown right away.
     */
    public void clearAll() {
        if (viewModel != null) {
            viewModel.clearInvalidSubscribes();
        }
        dao.deleteByClassification();
        adapter.clearItems();
        tracker.refresh();
        updateEmptyState(true);
    }
}
