/*
 * Shows the signed-in account's nickname, signature and rounded avatar, along with three counts
 * read from local DAOs, and keeps them current while the screen is open. BaseActivity.onCreate
 * calls initView and then initData. initData fetches the singletons, registers this activity with
 * four managers, renders the cached profile and the counts, then observes the view model's account
 * data and writes back only the fields that differ. Callbacks that affect a count re-read it from
 * its DAO through runOnUiThread, profile callbacks update their views directly, and onDestroy
 * removes every listener initData added.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.entities.AccountViewBean;
import com.telvovex.app.store.hd.viewModels.AccountViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.ActivityNavigator;
import unnamed.AppMonitor;
import unnamed.AppStatsManager;
import unnamed.CollectionDao;
import unnamed.CollectionEntity;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.GiftEntity;
import unnamed.GiftDao;
import unnamed.GiftStateManager;
import unnamed.ImageLoader;
import com.blankj.utilcode.util.StringUtils;
import unnamed.SubscribeGame;
import unnamed.SubscribeGameDao;

public class AccountActivity extends BaseActivity implements View.OnClickListener,
        AccountManager.NickNameListener,
        AccountManager.HeadLogoListener,
        AccountManager.AutographListener,
        AppStatsManager.Listener,
        AppMonitor.PackageChangeListener,
        GiftStateManager.OnGiftChangedListener,
        AccountManager.LoginStateListener {

    public View headLayout;
    public View nickNameLayout;
    public TextView nickNameView;
    public View autographLayout;
    public TextView autographView;
    public ImageView headLogoView;
    /**
     * Bound in initView to the tv_order_size view and filled by refreshCollectionCount;
     * subscribeCountView likewise sits on tv_address_size.
     */
    public TextView collectionCountView;
    public Button logoutButton;
    public ImageButton backButton;
    public TextView subscribeCountView;
    public TextView giftCountView;
    public AccountViewModel viewModel;
    public CollectionDao collectionDao;
    public SubscribeGameDao subscribeDao;
    public GiftDao giftDao;
    public AccountManager userManager;
    public ImageLoader imageLoader;
    /**
     * loginHelper, nickNameHelper and phoneHelper hold the AppStatsManager, AppMonitor and
     * GiftStateManager singletons. initData adds this activity to each as a listener and onDestroy
     * removes it, so all three must be assigned before onDestroy can release them.
     */
    public AppStatsManager loginHelper;
    public AppMonitor nickNameHelper;
    public GiftStateManager phoneHelper;
    public DbHelper dbHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        headLayout = findViewById(R.id.fl_head);
        nickNameLayout = findViewById(R.id.fl_nickname);
        autographLayout = findViewById(R.id.fl_autograph);
        nickNameView = findViewById(R.id.tv_nickname);
        autographView = findViewById(R.id.tv_autograph);
        backButton = findViewById(R.id.ib_back);
        logoutButton = findViewById(R.id.btn_logout);
        headLogoView = findViewById(R.id.iv_head_logo);
        // The three count views must be found here before initData runs the refresh methods, which
        // write into them without null checks; BaseActivity.onCreate guarantees that order.
        collectionCountView = findViewById(R.id.tv_order_size);
        subscribeCountView = findViewById(R.id.tv_address_size);
        giftCountView = findViewById(R.id.tv_gift_size);

        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        autographLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A page-view event is sent each time initData runs, which is once per onCreate, so a
        // recreated activity sends it again.
        Analytics.PageViewEvent pageEvent = new Analytics.PageViewEvent();
        pageEvent.setPage("page_account");
        pageEvent.track();

        viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        dbHelper = DbHelper.getInstance();
        // Each DAO feeds one count: collectionDao the collection count, subscribeDao the subscribe
        // count, and giftDao the gift count.
        subscribeDao = dbHelper.getSettingDao();
        collectionDao = dbHelper.getTaskDao();
        giftDao = dbHelper.getRecordDao();

        imageLoader = ImageLoader.getInstance();
        userManager = AccountManager.getInstance();
        loginHelper = AppStatsManager.getInstance();
        nickNameHelper = AppMonitor.getInstance();
        phoneHelper = GiftStateManager.getInstance();

        // Each singleton keeps a reference to this activity until onDestroy unregisters it, so any
        // listener added here needs a matching removal there.
        loginHelper.addListener(this);
        nickNameHelper.addListener(this);
        phoneHelper.addListener(this);
        userManager.registerOnLoginStateChangeListener(this);
        userManager.registerOnHeadLogoChangeListener(this);
        userManager.registerOnNickNameChangeListener(this);
        userManager.registerOnAutographChangeListener(this);

        // The observer below compares against these values, read once here. They are never
        // updated, so every later emission is checked against the profile as it was at startup,
        // not as it was last saved.
        final String headLogoUrl = userManager.getHeadLogo();
        String nickName = userManager.getNickName();
        final String cachedNickName = nickName;
        String autograph = userManager.getAutograph();
        final String cachedAutograph = autograph;
        String bindPhone = userManager.getBindPhone();
        final String cachedBindPhone = bindPhone;
        nickNameView.setText(StringUtils.isEmpty(nickName) ? "" : nickName);
        // A null or empty signature shows the prefix with the 'not set' text; otherwise the prefix
        // is followed by the signature. onAutographChange uses the same rule.
        autographView.setText(StringUtils.isEmpty(autograph) ? "签名：未设置" : "签名：" + autograph);
        // Uses 25 dp converted to pixels on all corners. onHeadLogoChange passes the same values, so
        // both paths render the logo alike.
        imageLoader.loadRoundedImage(this, headLogoUrl, DensityUtils.dp2px(25.0F), CornerRadiusOptions.CornerPosition.ALL, headLogoView);
        // The DAOs are read synchronously on the calling thread before the observer is registered,
        // so the screen shows local counts without waiting for the account data.
        refreshCollectionCount();
        refreshSubscribeCount();
        refreshGiftCount();
        // Store only the account fields that differ from the cached values
        viewModel.getAccount().observe(this, new Observer<AccountViewBean>() {
            @Override
            public void onChanged(AccountViewBean userInfoResp) {
                // A null emission leaves both the views and the stored account untouched.
                if (userInfoResp == null) return;
                String headLogo = userInfoResp.getHeadLogo();
                String nickName = userInfoResp.getNickName();
                String autograph = userInfoResp.getAutograph();
                String bindPhone = userInfoResp.getBindPhone();
                // Only changed fields go on the editor. For example, if the cached nickname is
                // 'A', the response holds 'B' and the other fields match, only setNickName('B') is
                // queued. apply runs even when nothing differs.
                AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                if (!StringUtils.equals(headLogoUrl, headLogo)) {
                    editor.setHeadLogo(headLogo);
                }
                if (!StringUtils.equals(cachedNickName, nickName)) {
                    editor.setNickName(nickName);
                }
                if (!StringUtils.equals(cachedAutograph, autograph)) {
                    editor.setAutograph(autograph);
                }
                if (!StringUtils.equals(cachedBindPhone, bindPhone)) {
                    editor.setBindPhone(bindPhone);
                }
                editor.apply();
            }
        });
    }

    /**
     * The collection count is the number of rows collectionDao.getAll returns.
     */
    public final void refreshCollectionCount() {
        // Only the size of the list from getAll is used, so it must not be null; an empty list
        // shows 0.
        List<CollectionEntity> collections = collectionDao.getAll();
        collectionCountView.setText(String.valueOf(collections.size()));
    }

    public final void refreshGiftCount() {
        // Counts every row from getAllGifts, with an empty list shown as 0; onRefresh(int) and
        // onReload both land here.
        List<GiftEntity> gifts = giftDao.getAllGifts();
        giftCountView.setText(String.valueOf(gifts.size()));
    }

    /**
     * The subscribe count adds both lists' sizes. For example, 3 recommended plus 2 subscribed shows
     * 5.
     */
    public final void refreshSubscribeCount() {
        List<SubscribeGame> recommendedGames = subscribeDao.getRecommendedGames();
        List<SubscribeGame> subscribedGames = subscribeDao.getSubscribedGames();
        int subscribeSize = recommendedGames.size() + subscribedGames.size();
        subscribeCountView.setText(String.valueOf(subscribeSize));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each release is null-checked because these fields are assigned in initData, not in field
        // initialisers.
        if (userManager != null){
            userManager.unRegisterOnHeadLogoChangeListener(this);
            userManager.unRegisterOnNickNameChangeListener(this);
            userManager.unRegisterOnAutographChangeListener(this);
            userManager.unRegisterOnLoginStateChangeListener(this);
        }
        if (loginHelper != null) {
            loginHelper.removeListener(this);
        }
        if (nickNameHelper != null){
            nickNameHelper.removeListener(this);
        }
        if (phoneHelper != null){
            phoneHelper.removeListener(this);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rows open screens by id: fl_head opens the collection screen, fl_nickname the subscribe
        // screen, fl_autograph the gift screen, and btn_logout the settings screen rather than
        // logging out; back finishes. Unknown ids fall through, and the click is tracked for every
        // id.
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.fl_head:
                ActivityNavigator.openCollection(this);
                break;
            case R.id.fl_nickname:
                ActivityNavigator.openSubscribe(this);
                break;
            case R.id.fl_autograph:
                ActivityNavigator.openGift(this);
                break;
            case R.id.btn_logout:
                ActivityNavigator.openSettings(this);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onLogout() {
        // Logout here only refreshes the subscribe count; closing the screen on sign-out is
        // handled by onLoginStateChange.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshSubscribeCount();
            }
        });
    }

    @Override
    public void onRefresh(int size) {
        // The passed size is not shown; the gift count is re-read from giftDao so the label always
        // matches the stored rows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshGiftCount();
            }
        });
    }

    @Override
    public void onReload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshGiftCount();
            }
        });
    }

    @Override
    public void increaseSubscribeCount(final String nickName) {
        // The nickname argument is not read; the total is recomputed from both subscribe lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshSubscribeCount();
            }
        });
    }

    @Override
    public void onAutographChange(String autograph) {
        autographView.setText(StringUtils.isEmpty(autograph) ? "签名：未设置" : "签名：" + autograph);
    }

    @Override
    public void onNickNameChange(String nickName) {
        // Unlike the initData path, the value is set as given, with no empty-string fallback.
        nickNameView.setText(nickName);
    }

    @Override
    public void onHeadLogoChange(String headLogoUrl) {
        imageLoader.loadRoundedImage(this, headLogoUrl, DensityUtils.dp2px(25.0F), CornerRadiusOptions.CornerPosition.ALL, headLogoView);
    }


    @Override
    public void onLoginStateChange(boolean state) {
        // Only a false state closes the screen; a true state leaves it as is.
        if (!state) {
            finish();
        }
    }

    @Override
    public void onCollectionAdded(String order) {
        // Additions, removals and the no-argument onRefresh all recount collections from
        // collectionDao rather than adjusting the number shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCollectionCount();
            }
        });
    }

    @Override
    public void onCollectionRemoved(String packageName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCollectionCount();
            }
        });
    }

    @Override
    public void decreaseSubscribeCount(String address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshSubscribeCount();
            }
        });
    }

    @Override
    public void onRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCollectionCount();
            }
        });
    }
}
