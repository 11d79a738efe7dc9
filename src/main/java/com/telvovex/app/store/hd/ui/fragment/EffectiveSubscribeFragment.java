/*
 * Lists the reservations the view model reports as effective and shows an empty text when there
 * are none. initData logs a page view, builds the list, then observes the view model. Removals
 * made through the adapter come back through onRemoved, which updates the empty text from the
 * adapter's remaining count.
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
import com.telvovex.app.store.hd.adapters.EffectiveSubscribeAdapter;
import com.telvovex.app.store.hd.ui.entities.SubscribeViewBean;
import com.telvovex.app.store.hd.viewModels.EffectiveSubscribeViewModel;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.Analytics;

public class EffectiveSubscribeFragment extends BaseFragment implements EffectiveSubscribeAdapter.OnSubscribeRemovedListener {

    public EffectiveSubscribeAdapter adapter;
    public EffectiveSubscribeViewModel viewModel;
    public TextView emptyText;
    public RecyclerView listView;

    public EffectiveSubscribeFragment() {
        // Required empty public constructor
    }

    public static EffectiveSubscribeFragment newInstance() {
        EffectiveSubscribeFragment fragment = new EffectiveSubscribeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effective_subscribe;
    }

    @Override
    public void initViews(View view) {
        emptyText = view.findViewById(R.id.emptyText);
        listView = view.findViewById(R.id.effectiveSubscribeList);
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_effective_subscribe");
        event.track();

        // initList runs first, so the adapter exists before the observer can call setItems.
        initList();
        viewModel = ViewModelProviders.of(this).get(EffectiveSubscribeViewModel.class);
        viewModel.getEffectiveSubscribes().observe(this, new Observer<List<SubscribeViewBean>>() {
            @Override
            public void onChanged(List<SubscribeViewBean> subscribeViewBeans) {
                // A null or empty list only shows the empty text; the adapter keeps whatever items
                // it already had.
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
        // The fragment is the adapter's removal listener, which is how onRemoved gets called.
        adapter = new EffectiveSubscribeAdapter(getActivity(), this);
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
     * Only emptyText is toggled; listView keeps its visibility whether or not items remain.
     */
    public final void updateEmptyState(boolean isEmpty) {
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRemoved(int gameId) {
        // The view model cancels the reservation of that game.
        viewModel.removeSubscribe(gameId);
        // Reads the adapter's current count, not the view model's data: a count of 0 shows the
        // empty text and any positive count hides it.
        updateEmptyState(adapter.getItemCount() <= 0);
    }
}
