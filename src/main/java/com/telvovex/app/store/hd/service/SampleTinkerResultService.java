package com.telvovex.app.store.hd.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service Tinker is told to report patch results to. No patch is applied here, so no result
 * ever arrives.
 */
public class SampleTinkerResultService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
