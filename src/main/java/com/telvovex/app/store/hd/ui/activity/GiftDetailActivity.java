/*
 * Shows one gift package, identified by the "giftId" int extra, and lets the user claim and copy
 * its code. initData obtains the view model, the DAOs and the shared managers, then fetchGift
 * observes getGiftDetail with this activity as observer, so each result lands in onChanged, which
 * fills the views and stores the bean in giftDetail for the click handlers. A claim goes through
 * viewModel.getGiftCode; on success it refetches the detail, inserts a local GiftEntity if none
 * exists and marks the gift received. A logout reported through AccountManager closes the page,
 * and onDestroy releases the dialog, download binding and listener.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.GetGiftCodeViewBean;
import com.telvovex.app.store.hd.ui.entities.GiftDetailViewBean;
import com.telvovex.app.store.hd.ui.widget.dialog.StateDialog;
import com.telvovex.app.store.hd.ui.widget.view.DownloadButton;
import com.telvovex.app.store.hd.ui.widget.view.RatingStarView;
import com.telvovex.app.store.hd.ui.widget.view.RedPointImageView;
import com.telvovex.app.store.hd.viewModels.GiftDetailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.ActivityNavigator;
import unnamed.AppMonitor;
import unnamed.AppStatsManager;
import unnamed.CollectionDao;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import unnamed.GiftEntity;
import unnamed.GiftDao;
import unnamed.GiftStateManager;
import unnamed.ImageLoader;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SubscribeGameDao;
import unnamed.ToastHelper;

/**
 * 礼包详情
 */
public class GiftDetailActivity extends BaseActivity implements View.OnClickListener, AccountManager.LoginStateListener, Observer<GiftDetailViewBean> {

    /**
     * Latest detail bean from onChanged; null until the first delivery, and the receive and
     * recommendation click handlers do nothing while it is null.
     */
    public GiftDetailViewBean giftDetail;
    /**
     * 礼包id
     */
    public int giftId;
    public GiftDetailViewModel viewModel;
    /**
     * 下载助手，用于管理下载
     */
    public DownloadManager gameDownloadHelper;
    /**
     * 礼包管理数据库操作
     */
    public GiftDao giftDao;
    /**
     * Used only in onChanged, together with collectionDao, to delete rows for a recommended
     * package whose game type is -1.
     */
    public SubscribeGameDao subscribeDao;
    public CollectionDao collectionDao;
    /**
     * Created lazily on the first claim, reused for later claims and released in onDestroy.
     */
    public StateDialog stateDialog;
    /**
     * Filled either from a detail of gift type 1 or from a successful claim result; the copy
     * button does nothing while it is null or empty.
     */
    public String giftCode;
    public ImageButton closeButton;
    public RedPointImageView messageButton;
    public ImageButton shareButton;
    public Button receiveButton;
    public TextView giftCodeText;
    public Button copyButton;
    public ImageView logoView;
    public TextView giftNameText;
    public TextView usageText;
    public TextView descriptionText;
    public TextView validityText;
    public TextView explainText;
    public ImageView recommendIconView;
    public TextView recommendNameText;
    public TextView recommendScoreText;
    public RatingStarView ratingStarView;
    public DownloadButton downloadButton;
    public View recommendLayout;
    public ImageLoader imageLoader;
    public AccountManager loginManager;
    public GiftStateManager giftStateManager;
    public AppMonitor appMonitor;
    public AppStatsManager statsManager;

    @Override
    public void initView() {
        closeButton = findViewById(R.id.ib_gift_detail_bar_close);
        messageButton = findViewById(R.id.iv_gift_detail_bar_msg);
        shareButton = findViewById(R.id.ib_gift_detail_bar_search);
        receiveButton = findViewById(R.id.btn_gift_detail_receive_code);
        giftCodeText = findViewById(R.id.tv_gift_detail_code_value);
        copyButton = findViewById(R.id.btn_gift_detail_code_copy);
        logoView = findViewById(R.id.iv_gift_detail_logo);
        giftNameText = findViewById(R.id.tv_gift_detail_name);
        usageText = findViewById(R.id.tv_gift_detail_remain_user);
        descriptionText = findViewById(R.id.tv_gift_detail_desc_content);
        validityText = findViewById(R.id.tv_gift_detail_limit_value);
        explainText = findViewById(R.id.tv_gift_detail_desc_useway);
        recommendIconView = findViewById(R.id.iv_recommend_app_icon);
        recommendNameText = findViewById(R.id.tv_recommend_appname);
        recommendScoreText = findViewById(R.id.tv_recommend_score);
        ratingStarView = findViewById(R.id.rsv_recommend_appscore);
        downloadButton = findViewById(R.id.dbtn_recommend_appDownload);
        recommendLayout = findViewById(R.id.layout_gift_detail_recommend);
        closeButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
        // The receive button stays unclickable until onChanged delivers a detail, so a claim
        // cannot start before giftDetail exists.
        receiveButton.setClickable(false);
    }

    @Override
    public void initData() {

        //页面浏览上报
        Analytics.PageViewEvent pageViewEvent = new Analytics.PageViewEvent();
        pageViewEvent.setPage("page_gift_detail");
        pageViewEvent.track();

        // The view model is scoped to this activity, so both the detail request and the claim
        // request go through the same instance.
        this.viewModel = ViewModelProviders.of(this).get(GiftDetailViewModel.class);

        giftDao = DbHelper.getInstance().getRecordDao();
        subscribeDao = DbHelper.getInstance().getSettingDao();
        collectionDao = DbHelper.getInstance().getTaskDao();
        gameDownloadHelper = DownloadManager.getInstance();
        loginManager = AccountManager.getInstance();
        imageLoader = ImageLoader.getInstance();
        giftStateManager = GiftStateManager.getInstance();
        appMonitor = AppMonitor.getInstance();
        statsManager = AppStatsManager.getInstance();

        // Registered here and unregistered in onDestroy; the callback only acts on logout.
        loginManager.registerOnLoginStateChangeListener(this);
        // A missing extra gives -1, and any id of 0 or below skips the fetch, leaving the page
        // unfilled with an unclickable receive button.
        giftId = getIntent().getIntExtra("giftId", -1);
        if (giftId > 0) {
            fetchGift();
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (!isLogin) {
            finish();
        }
    }

    @Override
    public void onChanged(GiftDetailViewBean giftDetailViewBean) {
        giftDetail = giftDetailViewBean;
        receiveButton.setClickable(true);

        // An ineffective gift marks its stored record with classification 1 and the current time. The
        // check on 1 makes this happen only once, so later deliveries do not rewrite the record or
        // refresh the manager again.
        if (!giftDetailViewBean.isEffective()) {
            GiftEntity record = giftDao.getGiftByGiftId(giftId);
            if (record != null && record.getClassification() != 1) {
                record.setClassification(1);
                record.setUpdateTime(System.currentTimeMillis());
                giftDao.update(record);
                giftStateManager.refresh();
            }
        }

        imageLoader.loadRoundedImage(this, giftDetailViewBean.getLogoUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.ALL, logoView);
        giftNameText.setText(giftDetailViewBean.getName());
        // Each text view's background is cleared once real text has been set; the same step
        // follows the other filled fields below.
        giftNameText.setBackground(null);

        // Remaining share is an integer percentage, truncated: total 200 and used 50 give 100 *
        // 150 / 200 = 75, shown as "剩余75% 50人领取"; total 3 and used 1 give 66. A total of 0 shows
        // 0% instead of dividing by zero.
        int total = giftDetailViewBean.getTotalCount(), num = giftDetailViewBean.getUsedCount();
        usageText.setText("剩余" + (total > 0 ? 100 * (total - num) / total : 0) + "% " + num + "人领取");
        usageText.setBackground(null);
        // Type 0 shows the receive button, type 1 shows the stored code with the copy button, and
        // type 2 keeps the receive button visible but unclickable with a different drawable; any
        // other value leaves the layout as it was.
        switch (giftDetailViewBean.getGiftType()) {
            case 0:
                updateReceivedLayout(false);
                break;
            case 1:
                giftCode = giftDetailViewBean.getGiftCode();
                giftCodeText.setText(giftCode);
                updateReceivedLayout(true);
                break;
            case 2:
                receiveButton.setBackgroundResource(R.drawable.inadequate_selecter_btn);
                receiveButton.setClickable(false);
                updateReceivedLayout(false);
                break;
        }

        descriptionText.setText(giftDetailViewBean.getDescribe());
        descriptionText.setBackground(null);
        validityText.setText(giftDetailViewBean.getValidityTime());
        validityText.setBackground(null);

        explainText.setText(giftDetailViewBean.getExplain());
        explainText.setBackground(null);

        // The recommendation block is filled only when the detail carries a recommended game.
        GiftDetailViewBean.GiftDetailRecommendGame recommendApp = giftDetailViewBean.getGiftDetailRecommendGame();
        if (recommendApp != null) {
            imageLoader.loadRoundedImage(this, recommendApp.getLogoUrl(), DensityUtils.dp2px(6.0F), CornerRadiusOptions.CornerPosition.ALL, recommendIconView);
            recommendNameText.setText(recommendApp.getName());
            recommendNameText.setBackground(null);
            recommendScoreText.setText(String.valueOf(recommendApp.getScore()));
            ratingStarView.setRating(recommendApp.getScore());
            downloadButton.setStatInfo("page_gift_detail","pos_gift_detail_game","");
            // Binds the download button to the recommended app's download state; onDestroy unbinds
            // it whenever giftDetail is non-null.
            gameDownloadHelper.bindObserver(downloadButton, recommendApp);

            // For a logged-in user and a recommended game of type -1 the whole recommendation is
            // hidden and its package is removed from the subscription and collection stores, the
            // monitor and the stats manager. With an empty package name the method returns after
            // hiding, and nothing is deleted.
            if(recommendApp.getGameType() == -1 && loginManager.isLogin()){
                recommendLayout.setVisibility(View.GONE);
                recommendIconView.setVisibility(View.GONE);
                recommendNameText.setVisibility(View.GONE);
                recommendScoreText.setVisibility(View.GONE);
                ratingStarView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                String packageName = recommendApp.getPackageName();
                if (StringUtils.isEmpty(packageName)) {
                    return;
                }
                subscribeDao.deleteByPackageName(packageName);
                appMonitor.removePackage(packageName);
                collectionDao.deleteByPackageName(packageName);
                statsManager.removeCollection(packageName);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // All branches end at the tracking call after the switch, including those that break
        // early.
        switch (v.getId()) {
            case R.id.ib_gift_detail_bar_close:
                finish();
                break;
            case R.id.iv_gift_detail_bar_msg:
                ActivityNavigator.openDownloadManager(GiftDetailActivity.this);
                break;
            case R.id.ib_gift_detail_bar_search:
                ActivityNavigator.openSearch(GiftDetailActivity.this, null);
                break;
            case R.id.btn_gift_detail_receive_code:
                if (giftDetail == null) {
                    break;
                }
                Analytics.ClickEvent clickEvent_receiveCodeButton = new Analytics.ClickEvent();
                clickEvent_receiveCodeButton.setPage("page_gift_detail");
                clickEvent_receiveCodeButton.setPos("pos_receiver_gift");
                clickEvent_receiveCodeButton.setAction("action_receiver_gift");
                clickEvent_receiveCodeButton.setGiftName(giftDetail.getName());
                clickEvent_receiveCodeButton.track();

                // Logged-in path: the button is disabled, a loading dialog is shown and result
                // code 2 with the gift id is set for the caller before the claim outcome is known.
                if (loginManager.isLogin()) {
                    receiveButton.setClickable(false);
                    if (stateDialog == null) {
                        stateDialog = new StateDialog(this);
                    }
                    stateDialog.refreshState(StateDialog.State.LOADING, "领取中..");
                    stateDialog.show();
                    Intent intent = new Intent();
                    intent.putExtra("giftId", giftId);
                    GiftDetailActivity.this.setResult(2, intent);
                    // The claim result decides the outcome. On state 1 the button gets the
                    // inadequate drawable and stays unclickable, since nothing here re-enables it,
                    // and the dialog shows the server message or "请稍后再试" when that message is
                    // empty. On state 0 the claim is recorded. Any other state leaves the loading
                    // dialog as it is.
                    viewModel.getGiftCode(giftId).observe(this, new Observer<GetGiftCodeViewBean>() {
                        @Override
                        public void onChanged(GetGiftCodeViewBean getGiftCodeViewBean) {
                            switch (getGiftCodeViewBean.getState()) {
                                case 1:
                                    receiveButton.setBackgroundResource(R.drawable.inadequate_selecter_btn);
                                    String errorText = getGiftCodeViewBean.getMessage();
                                    stateDialog.refreshState(StateDialog.State.ERROR, StringUtils.isEmpty(errorText) ? "请稍后再试" : errorText);
                                    break;
                                case 0:
                                    // Refetching sends a fresh detail to onChanged, which redraws
                                    // the page with the server's view of the claimed gift.
                                    fetchGift();

                                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                                    clickEvent.setPage("page_gift_detail");
                                    clickEvent.setPos("pos_receiver_gift");
                                    clickEvent.setAction("action_receiver_gift_success");
                                    clickEvent.setGiftName(giftDetail.getName());
                                    clickEvent.track();

                                    // The percentage uses giftDetail as it stands at this point,
                                    // with the same formula and zero-total guard as in onChanged.
                                    int total = giftDetail.getTotalCount(), num = giftDetail.getUsedCount();
                                    usageText.setText("剩余" + (total > 0 ? 100 * (total - num) / total : 0) + "% " + num + "人领取");

                                    // A record is inserted only if none exists for this gift, so
                                    // claiming again does not add duplicates. Update time is the
                                    // claim time. Classification 0 here contrasts with the 1 set
                                    // for ineffective gifts.
                                    GiftEntity record = giftDao.getGiftByGiftId(giftDetail.getGiftId());
                                    // A record is only inserted when no record exists for this
                                    // gift, so claiming again adds no duplicate; an existing
                                    // record, for example one marked ineffective with
                                    // classification 1, keeps its values.
                                    if(record == null) {
                                        record = new GiftEntity();
                                        record.setGiftId(giftDetail.getGiftId());
                                        record.setValidityTime(giftDetail.getValidityTime());
                                        record.setLogoUrl(giftDetail.getLogoUrl());
                                        record.setDescribe(giftDetail.getDescribe());
                                        record.setClassification(0);
                                        record.setName(giftDetail.getName());
                                        record.setGameId(giftDetail.getGameId());
                                        record.setUpdateTime(System.currentTimeMillis());
                                        giftDao.insert(record);
                                    }
                                    updateReceivedLayout(true);
                                    giftCode = getGiftCodeViewBean.getGiftCode();
                                    giftCodeText.setText(giftCode);
                                    stateDialog.refreshState(StateDialog.State.SUCCESS, "领取成功");
                                    // Tells the shared gift state manager that this gift id is now
                                    // claimed, after the local record and the code display are
                                    // updated.
                                    giftStateManager.markReceived(giftId);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    //未登录
                    Analytics.ClickEvent clickEvent = new Analytics.ClickEvent();
                    clickEvent.setPage("page_gift_detail");
                    clickEvent.setGiftName(giftDetail.getName());
                    clickEvent.setAction("action_navigate_to_login");
                    clickEvent.track();
                    ActivityNavigator.openLogin(GiftDetailActivity.this);
                }
                break;
            case R.id.btn_gift_detail_code_copy:
                // Copy only acts when a code is present; any exception from the clipboard service
                // is swallowed, in which case no toast appears.
                if (!StringUtils.isEmpty(giftCode)) {
                    Analytics.ClickEvent clickEvent_copyCodeButton = new Analytics.ClickEvent();
                    clickEvent_copyCodeButton.setPage("page_gift_detail");
                    clickEvent_copyCodeButton.setGiftName(giftDetail.getName());
                    clickEvent_copyCodeButton.setAction("action_copy_gift_code");
                    clickEvent_copyCodeButton.track();
                    try {
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(giftCode);
                        ToastHelper.showToast("复制成功");
                    } catch (Exception e) {
                        //Ignore
                    }

                }
                break;
            case R.id.layout_gift_detail_recommend:
                // A recommendation click needs both a loaded detail and a recommended game;
                // otherwise it only falls through to tracking.
                if (giftDetail == null) {
                    break;
                }
                GiftDetailViewBean.GiftDetailRecommendGame recommendApp = giftDetail.getGiftDetailRecommendGame();
                if (recommendApp == null) {
                    break;
                }

                Analytics.ClickEvent clickEvent_recommendAppLayout = new Analytics.ClickEvent();
                clickEvent_recommendAppLayout.setPage("page_gift_detail");
                clickEvent_recommendAppLayout.setGiftName(giftDetail.getName());
                clickEvent_recommendAppLayout.setPos("pos_gift_detail_game");
                clickEvent_recommendAppLayout.setPackageName(recommendApp.getPackageName());
                clickEvent_recommendAppLayout.setAppName(recommendApp.getName());
                clickEvent_recommendAppLayout.track();

                ActivityNavigator.openAppDetailById(GiftDetailActivity.this, recommendApp.getGameId(), recommendApp.getPackageName(), recommendApp.getName());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 获取数据
     */
    public final void fetchGift() {

        // Passing this activity as both lifecycle owner and observer routes every detail result to
        // onChanged while the activity is active.
        viewModel.getGiftDetail(giftId).observe(this, this);
    }

    /**
     * 更新领取礼包后界面UI
     */
    public final void updateReceivedLayout(boolean isReceived) {
        // Switches between the claim state (receive button) and the claimed state (code text plus
        // copy button); the two groups are never visible together.
        if (isReceived) {
            receiveButton.setVisibility(View.GONE);
            giftCodeText.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);
        } else {
            receiveButton.setVisibility(View.VISIBLE);
            giftCodeText.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageButton != null) {
            messageButton.release();
        }
        if (stateDialog != null) {
            stateDialog.release();
        }
        // The download observer is unbound only when a detail was delivered, since the binding can
        // only have happened inside onChanged.
        if (giftDetail != null && gameDownloadHelper != null) {
            gameDownloadHelper.unbindObserver(downloadButton);
        }
        if (loginManager != null) {
            loginManager.unRegisterOnLoginStateChangeListener(this);
        }
    }
}
