/*
 * Lists the gifts the view model reports as invalid and can clear them all at once. initData logs
 * a page view and gets the view model, the record DAO from DbHelper and the shared
 * GiftStateManager. It then registers as the manager's listener, builds the list and observes the
 * data; onReload and onRefresh observe again. clearAll wipes the view model data, the stored
 * records and the adapter, then calls the manager's refresh, and onDestroy unregisters from the
 * manager.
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
import com.telvovex.app.store.hd.adapters.InvalidGiftAdapter;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;
import com.telvovex.app.store.hd.viewModels.InvalidGiftViewModel;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.GiftDao;
import unnamed.GiftStateManager;
import unnamed.Analytics;

public class InvalidGiftFragment extends BaseFragment implements GiftStateManager.OnGiftChangedListener {

    public InvalidGiftAdapter adapter;
    public InvalidGiftViewModel viewModel;
    public TextView emptyText;
    public RecyclerView listView;
    /**
     * Record DAO from DbHelper, used only by clearAll.
     */
    public GiftDao dao;
    public GiftStateManager tracker;

    public InvalidGiftFragment() {
        // Required empty public constructor
    }

    public static InvalidGiftFragment newInstance() {
        InvalidGiftFragment fragment = new InvalidGiftFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invalid_gift;
    }

    @Override
    public void initViews(View view) {
        emptyText = view.findViewById(R.id.emptyText);
        listView = view.findViewById(R.id.invalidGiftList);
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_invalid_gift");
        event.track();

        viewModel = ViewModelProviders.of(this).get(InvalidGiftViewModel.class);
        dao = DbHelper.getInstance().getRecordDao();
        tracker = GiftStateManager.getInstance();
        tracker.addListener(this);
        initList();
        observeData();
    }

    @Override
    public void onReload() {
        observeData();
    }

    public final void observeData() {
        viewModel.getInvalidGifts().observe(InvalidGiftFragment.this, new Observer<List<GiftViewBean>>() {
            @Override
            public void onChanged(List<GiftViewBean> subscribeViewBeans) {
                // Null or empty shows the empty text and hides the list; any items replace the
                // adapter's contents and show the list.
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
        adapter = new InvalidGiftAdapter(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(10.0F);
            }
        });
        listView.setAdapter(adapter);
    }

    public final void updateEmptyState(boolean isEmpty) {
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The position is ignored; every change notice from the manager re-observes the invalid list.
     */
    @Override
    public void onRefresh(int position) {
        observeData();
    }

    /**
     * viewModel is null-checked but dao, adapter and tracker are not, so clearAll must only be
     * called after initData has run. The view model, the deleteClassificationOneGifts records and
     * the adapter are all cleared before tracker.refresh. The empty state is then set directly
     * rather than waiting for an observer.
     */
    public void clearAll() {
        if (viewModel != null) {
            viewModel.clearInvalidGifts();
        }
        dao.deleteClassificationOneGifts();
        adapter.clearItems();
        tracker.refresh();
        updateEmptyState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.tracker != null) {
            this.tracker.removeListener(this);
        }
    }
}
