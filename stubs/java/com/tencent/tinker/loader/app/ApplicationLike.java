/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.loader.app.ApplicationLike (Tinker is not
 * served here): the delegate TinkerApplication creates by class name and hands the application's
 * lifecycle to. Written from its subclass TinkerApplicationLike.
 */
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public abstract class ApplicationLike {

    private final Application application;
    private final int tinkerFlags;

    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        this.application = application;
        this.tinkerFlags = tinkerFlags;
    }

    public Application getApplication() {
        return application;
    }

    public int getTinkerFlags() {
        return tinkerFlags;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }

    public void onTerminate() {
    }
}
