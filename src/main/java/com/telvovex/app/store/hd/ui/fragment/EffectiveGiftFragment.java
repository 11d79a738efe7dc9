/*
 * Lists the gifts the view model reports as effective and switches to an empty text when there are
 * none. initData logs a page view, gets the view model, registers with the shared
 * GiftStateManager, builds the list and starts observing. onReload and the manager's onRefresh
 * callback both observe the data again, and onDestroy unregisters from the manager.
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
import com.telvovex.app.store.hd.adapters.EffectiveGiftAdapter;
import com.telvovex.app.store.hd.ui.entities.GiftViewBean;
import com.telvovex.app.store.hd.viewModels.EffectiveGiftViewModel;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.GiftStateManager;
import unnamed.Analytics;

public class EffectiveGiftFragment extends BaseFragment implements GiftStateManager.OnGiftChangedListener {

    public EffectiveGiftAdapter adapter;
    public EffectiveGiftViewModel viewModel;
    public TextView emptyText;
    public RecyclerView listView;
    /**
     * Shared gift state manager, kept so onDestroy unregisters the same instance that initData
     * registered with.
     */
    public GiftStateManager tracker;

    public EffectiveGiftFragment() {
        // Required empty public constructor
    }

    public static EffectiveGiftFragment newInstance() {
        EffectiveGiftFragment fragment = new EffectiveGiftFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_effective_gift;
    }

    @Override
    public void initViews(View view) {
        emptyText = view.findViewById(R.id.emptyText);
        listView = view.findViewById(R.id.effectiveGiftList);
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_effective_gift");
        event.track();

        viewModel = ViewModelProviders.of(this).get(EffectiveGiftViewModel.class);
        tracker = GiftStateManager.getInstance();
        tracker.addListener(this);
        // initList runs before observeData, so the adapter exists when the first result is
        // delivered.
        initList();
        observeData();
    }

    @Override
    public void onReload() {
        observeData();
    }

    /**
     * Observes with the fragment as lifecycle owner. A null or empty list shows the empty text;
     * otherwise the gifts replace the adapter's items and the list is shown.
     */
    public final void observeData() {
        viewModel.getEffectiveGifts().observe(this, new Observer<List<GiftViewBean>>() {
            @Override
            public void onChanged(List<GiftViewBean> giftViewBeans) {
                if (giftViewBeans != null && giftViewBeans.size() > 0) {
                    adapter.setGifts(giftViewBeans);
                    updateEmptyState(false);
                } else {
                    updateEmptyState(true);
                }
            }
        });
    }

    public final void initList() {
        adapter = new EffectiveGiftAdapter(getActivity());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Leaves a 10dp gap below every item, converted to pixels for the screen density.
        listView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = DensityUtils.dp2px(10.0F);
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.tracker != null) {
            this.tracker.removeListener(this);
        }
    }

    /**
     * Shows exactly one of emptyText and listView.
     */
    public final void updateEmptyState(boolean isEmpty) {
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The position argument is not used; any change the manager reports re-observes the whole
     * list.
     */
    @Override
    public void onRefresh(int position) {
        observeData();
    }
}
