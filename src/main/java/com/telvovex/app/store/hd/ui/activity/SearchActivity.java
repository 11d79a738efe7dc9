/*
 * Search screen: it shows either a recommendation page with the search history, or, once a word is
 * searched, a result page with an official app card, a more-channel grid and a bottom
 * recommendation grid. initData creates the view model first. It then opens the default page, or
 * searches at once when the launching intent carries a "searchWords" extra. doSearch builds the
 * result widgets lazily through initResultView and fills them from the view model's LiveData.
 * Adapters hand back item views with their exposure events; these wait in two maps until a scroll
 * makes the view visible, when an impression event is sent and the entry is dropped.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.adapters.SearchDefaultAdapter;
import com.telvovex.app.store.hd.adapters.SearchResultBottomAdapter;
import com.telvovex.app.store.hd.adapters.SearchResultMoreChannelAdapter;
import com.telvovex.app.store.hd.ui.entities.CardWithVLogoViewBean;
import com.telvovex.app.store.hd.ui.entities.MoreChannelGameViewBean;
import com.telvovex.app.store.hd.ui.entities.OfficialViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchDefaultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultRecommendViewBean;
import com.telvovex.app.store.hd.ui.entities.SearchResultViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.QrCodeDialog;
import com.telvovex.app.store.hd.ui.widget.other.GridSpacingItemDecoration;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.ui.widget.viewgroup.FlowLayout;
import com.telvovex.app.store.hd.viewModels.SearchViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Analytics;
import unnamed.ActivityNavigator;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.ExposureEvent;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import com.blankj.utilcode.util.SPUtils;
import unnamed.ResultCallback;
import unnamed.Sequencer;
import com.blankj.utilcode.util.StringUtils;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    public EditText searchEditText;
    public ImageButton backButton, clearButton;
    public RecyclerView defaultRecycler;
    public RecyclerView moreChannelRecycler;
    public RecyclerView resultRecycler;
    public SearchViewModel viewModel;
    public TextView historyTitleView;
    public FlowLayout historyFlowLayout;
    public ScrollView defaultScroll;
    public ScrollView resultScroll;
    public RedPointImageView redPointButton;
    public SearchDefaultAdapter defaultAdapter;
    public SearchResultBottomAdapter resultBottomAdapter;
    public SearchResultMoreChannelAdapter moreChannelAdapter;
    public ImageButton searchButton;
    public ImageButton qrCodeButton;
    public TextView noResultView;
    /**
     * Item views of the recommendation page that still wait for their first impression report. The
     * default adapter's callback fills this map and initScrollListener empties it entry by entry.
     */
    public Map<View, ExposureEvent> defaultExposureMap = new HashMap<>();
    /**
     * Same as defaultExposureMap, but for item views handed back by the result bottom adapter.
     * Their impressions are reported under page_search_result.
     */
    public Map<View, ExposureEvent> resultExposureMap = new HashMap<>();
    /**
     * Official app of the latest search result. It is null before any result arrives and when that
     * result had none. The QR code button and onDestroy both check it.
     */
    public OfficialViewBean officialViewBean;
    public MoreChannelGameViewBean moreChannelGameViewBean;
    public TextView officialNameView;
    public TextView officialScoreView;
    public TextView officialDownloadInfoView;
    public TextView officialDescribeView;
    public ImageView officialLogoView;
    public RatingStarView officialRatingView;

    public TextView moreChannelTitleView;
    /**
     * Word of the last accepted search. doSearch ignores a request equal to it, so searching the
     * same word again neither reloads results nor adds history.
     */
    public String lastSearchWord;
    public DownloadButton officialDownloadButton;
    public DownloadManager downloadManager;
    public ImageLoader imageLoader;
    public ConstraintLayout moreChannelLayout;
    public ConstraintLayout officialLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // initData and the search methods dereference these view fields, so they rely on initView
        // having run first.
        searchEditText = findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.clear);
        historyTitleView = findViewById(R.id.title_history);
        backButton = findViewById(R.id.back);
        searchButton = findViewById(R.id.search);
        redPointButton = findViewById(R.id.btn_notification);
        defaultRecycler = findViewById(R.id.recycler_default);
        moreChannelLayout = findViewById(R.id.layout_more_channel);
        officialLayout = findViewById(R.id.layout_official);
        noResultView = findViewById(R.id.no_result);
        officialLogoView = findViewById(R.id.logo);
        officialNameView = findViewById(R.id.name);
        officialScoreView = findViewById(R.id.score);
        officialDownloadInfoView = findViewById(R.id.downloadInfo);
        officialDescribeView = findViewById(R.id.describe);
        qrCodeButton = findViewById(R.id.ic_qr_code);
        officialRatingView = findViewById(R.id.rating_star);
        officialDownloadButton = findViewById(R.id.download);
        moreChannelTitleView = findViewById(R.id.title);
        moreChannelRecycler = findViewById(R.id.recycler_more_channel);
        resultRecycler = findViewById(R.id.recycler_result);
        defaultScroll = findViewById(R.id.scroll_default);
        resultScroll = findViewById(R.id.scroll_result);
        historyFlowLayout = findViewById(R.id.history_label);

        // All five buttons share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        redPointButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Enter searches the typed text, or the hint when the field is empty, so the suggested
        // keyword can be searched without typing. When both the text and the hint are empty,
        // nothing is searched.
        searchEditText.setOnKeyListener(new unnamed.OnKeyListener() {
            @Override
            public boolean onEnter(View view) {
                String word = searchEditText.getText().toString();
                if (StringUtils.isEmpty(word)) {
                    CharSequence hint = searchEditText.getHint();
                    if (hint != null) word = hint.toString();
                }
                if (!StringUtils.isEmpty(word)) doSearch(word);
                return true;
            }
        });
        // These are fetched before the branch below because both initDefaultView and doSearch use
        // viewModel. The result observer also uses imageLoader and downloadManager.
        imageLoader = ImageLoader.getInstance();
        downloadManager = DownloadManager.getInstance();
        viewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        Intent intent = getIntent();
        String word = null;
        if (intent != null) {
            word = intent.getStringExtra("searchWords");
        }
        // Without a "searchWords" extra the recommendation page is built. Otherwise the activity
        // goes straight to results; initDefaultView is then not called and defaultAdapter stays
        // null.
        if (StringUtils.isEmpty(word)) {
            initDefaultView();
        } else {
            doSearch(word);
        }
        // Registered after either page is set up, so exposure entries from both adapters are
        // checked by one listener.
        initScrollListener();
    }

    public final void doSearch(String word) {
        // Result widgets are created before the checks below, so even an ignored request leaves
        // them built. initResultView does its work only on its first call.
        initResultView();
        // A blank or whitespace-only word stops here. The word must not be null, since trim is
        // called on it.
        if (StringUtils.isEmpty(word.trim())) return;
        if (lastSearchWord != null && lastSearchWord.equals(word)) return;
        // The field is rewritten so that a word from a history label or the intent shows in the
        // box, with the cursor placed at its end.
        searchEditText.setText(word);
        searchEditText.setSelection(word.length());
        lastSearchWord = word;
        // Switches from the recommendation page to the result page. Nothing in this class makes
        // defaultScroll visible again.
        defaultScroll.setVisibility(View.GONE);
        resultScroll.setVisibility(View.VISIBLE);
        // History entries are compared as exact strings, and the word is not trimmed here, so
        // "abc" and "abc " are separate entries. New words are appended, so the newest is last.
        if (!Sequencer.searchHistory.contains(word)) {
            Sequencer.searchHistory.add(word);
        }
        Analytics.SearchEvent event = new Analytics.SearchEvent();
        event.setEventName("nox_search");
        event.setPage("page_search_result");
        event.setKeyWords(word);
        event.track();

        // Each accepted search observes the LiveData returned for that word, with this activity as
        // owner. A null value hides both result blocks and shows the no-result text.
        viewModel.getSearchResult(word).observe(this, new Observer<SearchResultViewBean>() {
            @Override
            public void onChanged(SearchResultViewBean searchResultViewBean) {
                if (searchResultViewBean != null) {
                    officialViewBean = searchResultViewBean.getOfficialViewBean();
                    moreChannelGameViewBean = searchResultViewBean.getMoreChannelGameViewBean();
                    List<CardWithVLogoViewBean> list = null;
                    if (moreChannelGameViewBean != null) {
                        list = moreChannelGameViewBean.getCardWithVLogoViewBeans();
                    }
                    // No official app: the card is hidden, and the download button gets empty stat
                    // info and is detached from the download manager, so it stops following the
                    // previous result's app.
                    if (officialViewBean == null) {
                        officialLayout.setVisibility(View.GONE);
                        officialDownloadButton.setStatInfo("", "", "");
                        downloadManager.unbindObserver(officialDownloadButton);
                    } else {

                        // An impression for the official card is tracked each time a result with a
                        // non-null official app is delivered.
                        Analytics.ImpressionEvent event = new Analytics.ImpressionEvent();
                        event.setPage("page_search_result");
                        event.setPos("pos_search_official");
                        event.setPackageName(officialViewBean.getPackageName());
                        event.setAppName(officialViewBean.getName());
                        event.track();

                        officialLayout.setVisibility(View.VISIBLE);
                        imageLoader.loadRoundedImage(SearchActivity.this,
                                officialViewBean.getLogoUrl(),
                                DensityUtils.dp2px(8.0F),
                                CornerRadiusOptions.CornerPosition.ALL,
                                officialLogoView);
                        officialNameView.setText(officialViewBean.getName());
                        // Once real text arrives, the background these views had before the data
                        // came is cleared.
                        officialNameView.setBackground(null);
                        officialScoreView.setText(String.valueOf(officialViewBean.getScore()));
                        // Counts above 10000 are shown in units of ten thousand using integer
                        // division. For example, 25000 becomes "2W", while exactly 10000 stays
                        // "10000". The size is formatted by MediaUtils.formatSize.
                        int downloadInt = officialViewBean.getDownloadCount();
                        int size = officialViewBean.getApkSize();
                        String downloadStr = "下载：";
                        if (downloadInt > 10000) {
                            downloadStr += downloadInt / 10000 + "W";
                        } else {
                            downloadStr += downloadInt;
                        }
                        downloadStr += " /文件大小：" + MediaUtils.formatSize(size);
                        officialDownloadInfoView.setText(downloadStr);
                        officialDownloadInfoView.setBackground(null);
                        officialDescribeView.setText(officialViewBean.getDescribe());
                        officialDescribeView.setBackground(null);
                        officialRatingView.setRating(officialViewBean.getScore());
                        officialDownloadButton.setStatInfo("page_search_result", "pos_search_official", "");
                        // Binding lets the download manager drive the button for this app. It is
                        // undone when a later result has no official app, and in onDestroy.
                        downloadManager.bindObserver(officialDownloadButton, officialViewBean);
                        // The listener reads the field when clicked, so it opens whichever
                        // official app the latest result set.
                        officialLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                Analytics.ClickEvent event = new Analytics.ClickEvent();
                                event.setPage("page_search_result");
                                event.setPos("pos_search_official");
                                event.setPackageName(officialViewBean.getPackageName());
                                event.setAppName(officialViewBean.getName());
                                event.setAction("action_app_detail");
                                event.track();
                                ActivityNavigator.openAppDetailById(SearchActivity.this, officialViewBean.getGameId()
                                        , officialViewBean.getPackageName(),
                                        officialViewBean.getName());
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    // The more-channel block shows only when there is at least one card. Its title
                    // is visible only while the official card is visible, so without an official
                    // app the grid has no header.
                    if (list != null && list.size() > 0) {
                        moreChannelLayout.setVisibility(View.VISIBLE);
                        moreChannelTitleView.setVisibility(View.GONE);
                        moreChannelTitleView.setText(moreChannelGameViewBean.getTitle());
                        moreChannelTitleView.setVisibility(officialLayout.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
                        moreChannelAdapter.setCards(list);
                    } else {
                        moreChannelLayout.setVisibility(View.GONE);
                    }
                    // The no-result text depends on the visibilities set just above, so this check
                    // has to stay after both blocks.
                    if (officialLayout.getVisibility() == View.GONE && moreChannelLayout.getVisibility() == View.GONE) {
                        noResultView.setVisibility(View.VISIBLE);
                    } else {
                        noResultView.setVisibility(View.GONE);
                    }

                } else {
                    officialLayout.setVisibility(View.GONE);
                    moreChannelLayout.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // trackViewOnClick after the switch runs for every click, including ids that match no
        // case.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_notification:
                Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                clickEvent.setPage("page_search_result");
                clickEvent.setPos("pos_tab_download");
                clickEvent.track();
                ActivityNavigator.openDownloadManager(this);
                break;
            case R.id.clear:
                searchEditText.setText("");
                break;
            // Unlike the Enter path, the typed text is trimmed here. The hint fallback works the
            // same way.
            case R.id.search: {
                String word = searchEditText.getText().toString().trim();
                if (StringUtils.isEmpty(word)) {
                    CharSequence hint = searchEditText.getHint();
                    if (!StringUtils.isEmpty(hint)) word = hint.toString();
                }
                if (!StringUtils.isEmpty(word)) doSearch(word);
            }
            break;
            case R.id.ic_qr_code:
                // The QR dialog needs the official app from a search result. Before one arrives,
                // or when the last result had none, the button does nothing.
                if (officialViewBean != null) {
                    QrCodeDialog qrCodeDialog = new QrCodeDialog(this,
                            officialViewBean.getPackageName(),
                            officialViewBean.getLogoUrl());
                    qrCodeDialog.show();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public final void initDefaultView() {

        // A page-view event is tracked each time this runs, which initData does only when the
        // intent brought no search word.
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_search_recommend");
        event.track();
        // The stored "keyWords" value becomes the hint, and so becomes the word searched when
        // Enter or the search button is used on an empty field.
        String hint = SPUtils.getInstance().getString("keyWords");
        if (StringUtils.isEmpty(hint)) {
            searchEditText.setHint("搜索游戏/应用…");
        } else {
            searchEditText.setHint(hint);
        }
        // History labels are built once from the shared list. Searches made afterwards are not
        // added to this layout.
        List<String> list = Sequencer.searchHistory;
        if (list != null && list.size() > 0) {
            historyTitleView.setVisibility(View.VISIBLE);
            historyFlowLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F), 0);
            // Iterating from the end puts the newest word first, since doSearch appends to the
            // list.
            for (int i = list.size() - 1; i >= 0; i--) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.label_category, null);
                textView.setText(list.get(i));
                // Each label searches its own text when clicked, going through doSearch like a
                // typed word.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Analytics.ClickEvent event = new Analytics.ClickEvent();
                        event.setPage("page_search_result");
                        event.setPos("pos_search_label");
                        event.track();
                        String word = ((TextView) v).getText().toString();
                        doSearch(word);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                historyFlowLayout.addView(textView, layoutParams);
            }
        } else {
            historyTitleView.setVisibility(View.GONE);
            historyFlowLayout.setVisibility(View.GONE);
        }
        defaultAdapter = new SearchDefaultAdapter(this);
        // The adapter reports each item view with its exposure event through this callback. The
        // pairs wait in defaultExposureMap for the scroll listener.
        defaultAdapter.setClickListener(new ResultCallback() {
            @Override
            public void onResult(Object clickedObj, ExposureEvent exposure) {
                defaultExposureMap.put((View) clickedObj, exposure);
            }
        });
        // Four columns, with vertical scrolling turned off in the layout manager, so the list does
        // not scroll by itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Items of view type 0 span all four columns; every other type takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return defaultAdapter.getItemViewType(position) != 0 ? 1 : 4;
            }
        });
        defaultRecycler.setLayoutManager(gridLayoutManager);
        defaultRecycler.setAdapter(defaultAdapter);
        defaultRecycler.setFocusable(false);
        defaultRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
            @Override
            public int getSpanSize(int position) {
                return defaultAdapter.getItemViewType(position) != 0 ? 4 : 1;
            }

            @Override
            public int getColumn(int position) {
                // Column table for spacing: positions 1–4, 5–8, 10–13 and 14–17 map to columns 0–3
                // in turn. Positions 0 and 9, and any position past 17, count as column 0.
                switch (position) {
                    case 0:
                    case 1:
                    case 5:
                    case 9:
                    case 10:
                    case 14:
                        return 0;
                    case 2:
                    case 6:
                    case 11:
                    case 15:
                        return 1;
                    case 3:
                    case 7:
                    case 12:
                    case 16:
                        return 2;
                    case 4:
                    case 8:
                    case 13:
                    case 17:
                        return 3;
                    default:
                        return 0;
                }
            }
        });
        // Null recommendation values are ignored, so the adapter keeps whatever data it had.
        viewModel.getDefaultSearchRecommend().observe(this, new Observer<SearchDefaultRecommendViewBean>() {
            @Override
            public void onChanged(SearchDefaultRecommendViewBean searchDefaultRecommendViewBean) {
                if (searchDefaultRecommendViewBean != null) {
                    defaultAdapter.setRecommendViewBean(searchDefaultRecommendViewBean);
                }
            }
        });
    }

    public final void initResultView() {
        // A null adapter marks the first call. Everything below, including the page-view event and
        // the recommendation observer, runs once per activity.
        if (resultBottomAdapter == null) {
            Analytics.PageViewEvent event = new Analytics.PageViewEvent();
            event.setPage("page_search_result");
            event.track();
            resultBottomAdapter = new SearchResultBottomAdapter(this);
            resultBottomAdapter.setClickListener(new ResultCallback() {
                @Override
                public void onResult(Object clickedObj, ExposureEvent exposure) {
                    resultExposureMap.put((View) clickedObj, exposure);
                }
            });
            // Twelve spans let a row hold either four items of three spans or six items of two
            // spans.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 12) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Type 0 fills the row with 12 spans, and type 6 takes 2 spans so six fit per
                    // row. All other types take 3 spans, so four fit.
                    switch (resultBottomAdapter.getItemViewType(position)) {
                        case 0:
                            return 12;
                        case 6:
                            return 2;
                        default:
                            return 3;
                    }
                }
            });
            resultRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
                @Override
                public int getSpanSize(int position) {
                    switch (resultBottomAdapter.getItemViewType(position)) {
                        case 0:
                            return 1;
                        case 6:
                            return 6;
                        default:
                            return 4;
                    }
                }

                @Override
                public int getColumn(int position) {
                    // Spacing columns come from the position. Type 1 items count from position 1
                    // and other non-zero types from position 5; for example, a type 6 item at
                    // position 7 gets column 2.
                    switch (resultBottomAdapter.getItemViewType(position)) {
                        case 0:
                            return 0;
                        case 1:
                            return position - 1;
                        default:
                            return position - 5;
                    }
                }
            });


            resultRecycler.setLayoutManager(gridLayoutManager);
            resultRecycler.setFocusable(false);
            resultRecycler.setAdapter(resultBottomAdapter);

            moreChannelAdapter = new SearchResultMoreChannelAdapter(this);
            // No span lookup is set, so each card takes one of the six spans and six cards fill a
            // row.
            GridLayoutManager moreChannelLayoutManager = new GridLayoutManager(this, 6) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Spacing uses the item position directly as its column, with every item given 6 as
            // span size.
            moreChannelRecycler.addItemDecoration(new GridSpacingItemDecoration(DensityUtils.dp2px(20.0F)) {
                @Override
                public int getSpanSize(int position) {
                    return 6;
                }

                @Override
                public int getColumn(int position) {
                    return position;
                }
            });
            moreChannelRecycler.setLayoutManager(moreChannelLayoutManager);
            moreChannelRecycler.setFocusable(false);
            moreChannelRecycler.setAdapter(moreChannelAdapter);
            viewModel.getSearchResultRecommend().observe(this, new Observer<SearchResultRecommendViewBean>() {
                @Override
                public void onChanged(SearchResultRecommendViewBean searchResultRecommendViewBean) {
                    // Null values are ignored here too, leaving the bottom adapter's previous
                    // data.
                    if (searchResultRecommendViewBean != null) {
                        resultBottomAdapter.setRecommendViewBean(searchResultRecommendViewBean);
                    }
                }
            });
        }
    }

    /**
     * Adapters are detached from all three lists. The download button is unbound only while an
     * official app is held, matching when the result observer bound it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        defaultRecycler.setAdapter(null);
        moreChannelRecycler.setAdapter(null);
        resultRecycler.setAdapter(null);
        if (officialViewBean != null) {
            downloadManager.unbindObserver(officialDownloadButton);
        }
        redPointButton.release();
    }


    public final void initScrollListener() {
        // The listener is added to the view tree observer reached through resultRecycler, so it
        // fires for scroll changes in that view tree, not only in this list. Both maps are checked
        // on each call.
        resultRecycler.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // 上报已进入可见区域的条目曝光，上报后移除
                if (defaultExposureMap.size() > 0 || resultExposureMap.size() > 0) {
                    Iterator<Map.Entry<View, ExposureEvent>> defaultIt = defaultExposureMap.entrySet().iterator();
                    Iterator<Map.Entry<View, ExposureEvent>> resultIt = resultExposureMap.entrySet().iterator();
                    Rect rect = new Rect();
                    resultRecycler.getHitRect(rect);
                    while (defaultIt.hasNext()) {
                        Map.Entry<View, ExposureEvent> emt = defaultIt.next();
                        View view = emt.getKey();
                        ExposureEvent exposureEvent = emt.getValue();
                        // getLocalVisibleRect returns true when part of the view is on screen, and
                        // writes that part into rect. Such an entry is tracked once and removed
                        // through the iterator; removing from the HashMap directly while iterating
                        // would throw ConcurrentModificationException.
                        if (view.getLocalVisibleRect(rect)) {
                            Analytics.ImpressionEvent event = new Analytics.ImpressionEvent();
                            event.setPage("page_search_recommend");
                            event.setPos(exposureEvent.getPos());
                            event.setEle(exposureEvent.getEle());
                            event.setPackageName(exposureEvent.getPackageName());
                            event.setAppName(exposureEvent.getAppName());
                            event.track();
                            defaultIt.remove();
                        }
                    }
                    // Result-page entries go through the same check, but are reported under
                    // page_search_result instead of page_search_recommend.
                    while (resultIt.hasNext()) {
                        Map.Entry<View, ExposureEvent> emt = resultIt.next();
                        View view = emt.getKey();
                        ExposureEvent exposureEvent = emt.getValue();
                        if (view.getLocalVisibleRect(rect)) {
                            Analytics.ImpressionEvent event = new Analytics.ImpressionEvent();
                            event.setPage("page_search_result");
                            event.setPos(exposureEvent.getPos());
                            event.setEle(exposureEvent.getEle());
                            event.setPackageName(exposureEvent.getPackageName());
                            event.setAppName(exposureEvent.getAppName());
                            event.track();
                            resultIt.remove();
                        }
                    }
                }

            }
        });
    }
}
