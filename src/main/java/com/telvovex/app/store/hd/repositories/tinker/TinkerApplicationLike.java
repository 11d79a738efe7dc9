/*
 * Bootstraps the app process as a Tinker application delegate. When the base context is attached,
 * it installs multidex and then hands this delegate, a TinkerPatchHandler, the
 * SampleTinkerResultService class and other helper objects to u10.a. onCreate stores the host
 * Application in a static field and then starts the blankj utilities, Tinker, analytics, the
 * stored account, a table reset and the login SDK, in that order. onTerminate releases the login
 * SDK that onCreate set up.
 */
package com.telvovex.app.store.hd.repositories.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.service.SampleTinkerResultService;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.loader.app.ApplicationLike;

import java.util.Arrays;
import java.util.Map;

import unnamed.AccountApi;
import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.FirstLoginPlatform;
import unnamed.p10;
import unnamed.i1;
import unnamed.n10;
import unnamed.SecondLoginPlatform;
import unnamed.u10;
import unnamed.TinkerManager;
import unnamed.TinkerPatchHandler;

public class TinkerApplicationLike extends ApplicationLike {

    /**
     * Static handle to the host Application, assigned in onCreate; getInstance returns null until
     * onCreate has run, and every init method below reads this field rather than calling
     * getApplication.
     */
    public static Application instance;

    public static Application getInstance() {
        return instance;
    }

    public TinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installs the secondary dex files right after the base context is attached and before
        // u10.a runs, so classes outside the primary dex can be loaded by the objects created on
        // the next line.
        MultiDex.install(base);

        u10.a(this, new i1(base), new p10(base), new TinkerPatchHandler(base), SampleTinkerResultService.class, new n10());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls because each of them reads instance; initUtils goes first
        // because blankj NetworkUtils, used later in initDb, gets its Context through Utils.
        instance = getApplication();
        //utils
        initUtils();
        //初始化Tinker
        initTinker();
        //数据统计
        initSensor();
        //帐号
        initAccount();
        //表
        initDb();
        //登录sdk
        initLoginSdk();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the AccountApi that initLoginSdk set up in onCreate.
        AccountApi.getInstance().release();
    }

    private void initAccount() {
        AccountManager.getInstance().load(instance);

    }

    private void initDb() {
        // Clears the table behind getSettingDao only when NetworkUtils.isConnected() is true.
        // AppCenterCNService.syncSubscribe only inserts into this same table, so this is where its
        // old rows are cleared.
        if (NetworkUtils.isConnected()) {
            DbHelper.getInstance().getSettingDao().deleteAll();
        }
    }

    private void initLoginSdk() {
        // Map.of builds an immutable map and throws on any null key or value or on a repeated key,
        // so each entry here must be non-null and each key distinct.
        AccountApi.getInstance().init(Map.of(
                                              "key_client_id", "YOUR_CLIENT_ID",
                                              "key_client_secret", "YOUR_CLIENT_SECRET",

                                              "weixin_key_app_id", "YOUR_WEIXIN_APP_ID",
                                              "weixin_key_secret", "YOUR_WEIXIN_SECRET",
                                              "qq_key_app_id", "YOUR_QQ_APP_ID",
                                              "qq_key_app_secret", "YOUR_QQ_APP_SECRET"
        ), Arrays.asList(FirstLoginPlatform.class, SecondLoginPlatform.class));
    }

    private void initSensor() {
        Analytics.init(instance);
    }

    private void initTinker() {
        TinkerManager.getInstance().init(instance);
    }

    private void initUtils() {
        Utils.init(instance);
    }
}
