/*
 * Shows a full-screen dialog that lists the games passed in through its arguments in a four-column
 * grid that does not scroll, lets the user tick entries, and hands each ticked game to the
 * downloader when Install is pressed. newInstance puts the list in the arguments bundle;
 * setupViews, called from onCreateView, reads it back, binds the three buttons and builds the
 * adapter. The adapter reports changes through onAllSelectedChanged, and the select-all button
 * drives the adapter the other way, both sharing the selectAll flag.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.BatchInstallAdapter;
import com.telvovex.app.store.hd.ui.entities.BatchInstallViewBean;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DownloadCallback2;

public class BatchInstallFragment extends AppCompatDialogFragment
    implements BatchInstallAdapter.SelectionListener, View.OnClickListener {

  public static BatchInstallFragment newInstance(List<BatchInstallViewBean> games) {
    Bundle args = new Bundle();
    // The cast requires the caller to pass an ArrayList; any other List type throws
    // ClassCastException here.
    args.putParcelableArrayList("games", (ArrayList<BatchInstallViewBean>) games);

    BatchInstallFragment fragment = new BatchInstallFragment();
    fragment.setArguments(args);

    return fragment;
  }

  public List<BatchInstallViewBean> games;

  public RecyclerView recyclerView;
  public Button installButton;
  public ImageButton selectAllButton;
  public Button skipButton;

  public BatchInstallAdapter adapter;
  public DownloadCallback2 downloader;
  /**
   * Starts true, so the first tap on the select-all button clears the selection.
   */
  public boolean selectAll = true;
  public View rootView;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent, so the layout params on the layout's root element are not
    // applied.
    rootView = inflater.inflate(R.layout.fragment_batch_install_show, null);

    setupViews();

    return rootView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Analytics.startPageStay("page_batch_install");
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    Analytics.endPageStay("page_batch_install");
  }

  public final void setupViews() {
    Bundle args = getArguments();
    // With no arguments there is no list to show, so the dialog closes; dismissAllowingStateLoss
    // avoids an exception if state was already saved.
    if (args == null) {
      dismissAllowingStateLoss();
      return;
    }

    Analytics.PageViewEvent pageViewEvent = new Analytics.PageViewEvent();
    pageViewEvent.setPage("page_batch_install");
    pageViewEvent.track();

    games = args.getParcelableArrayList("games");

    recyclerView = rootView.findViewById(R.id.gv_batch_install_list);
    installButton = rootView.findViewById(R.id.btn_batch_install_show);
    selectAllButton = rootView.findViewById(R.id.ib_batch_install_all);
    skipButton = rootView.findViewById(R.id.btn_batch_install_cancel);

    installButton.setOnClickListener(this);
    skipButton.setOnClickListener(this);
    selectAllButton.setOnClickListener(this);

    downloader =
        DownloadCallback2.DownloadConfigHolder.getInstance(DownloadCallback2.DownloadChannel.NOX_DOWNLOAD);

    // The grid itself never scrolls, so every row has to fit in the space the layout gives it; for
    // example, 10 games fill three rows of 4, 4 and 2.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return 1;
      }
    });
    recyclerView.setLayoutManager(layoutManager);

    adapter = new BatchInstallAdapter(getActivity(), games, this);
    recyclerView.setAdapter(adapter);
    // Spacing is 20 dp in pixels; getColumn gives an item's column (position 6 is column 2) and
    // getSpanSize gives the column count 4, which must match the layout manager.
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20f)) {
      @Override public int getColumn(int position) {
        return position % 4;
      }

      @Override public int getSpanSize(int position) {
        return 4;
      }
    });
  }

  @Override public void onAllSelectedChanged(boolean allSelected) {
    // Keeps the flag in step with the adapter so the next tap on the button goes the right way;
    // the _n image shows when all are selected, the _p image otherwise.
    selectAll = allSelected;
    selectAllButton.setBackgroundResource(allSelected ? R.mipmap.btn_bg_selected_all_n
        : R.mipmap.btn_bg_selected_all_p);
  }

  @Override @SensorsDataInstrumented public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_batch_install_cancel: {
        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
        clickEvent.setPage("page_batch_install");
        clickEvent.setPos("pos_batch_install_skip");
        clickEvent.track();

        dismissAllowingStateLoss();
        break;
      }
      case R.id.btn_batch_install_show: {
        StringBuilder packageName = new StringBuilder();
        StringBuilder appName = new StringBuilder();
        // Checked games are handed to the downloader in list order, and each one's package name
        // and name get a trailing comma, so two games "a" and "b" give "a,b," for the event.
        for (BatchInstallViewBean app : games) {
          if (app.isChecked()) {
            packageName.append(app.getPackageName() + ",");
            appName.append(app.getName() + ",");
            downloader.download(app);
          }
        }

        Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
        clickEvent.setPage("page_batch_install");
        clickEvent.setPos("pos_batch_install_run_install");
        clickEvent.setPackageName(packageName.toString());
        clickEvent.setAppName(appName.toString());
        clickEvent.track();

        dismissAllowingStateLoss();
        break;
      }
      case R.id.ib_batch_install_all: {
        // The toggle follows the flag, not the adapter, then flips the flag and updates the image
        // to match it.
        if (selectAll) {
          adapter.clearSelection();
        } else {
          adapter.selectAll();
        }
        selectAll = !selectAll;
        selectAllButton.setBackgroundResource(selectAll ? R.mipmap.btn_bg_selected_all_n
            : R.mipmap.btn_bg_selected_all_p);
        break;
      }
    }
    // Runs after every branch, including those that dismiss the dialog, so each click is reported
    // to the tracking helper.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
