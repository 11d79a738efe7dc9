/*
 * Stand-in for SensorsData's com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
 * (SensorsData is not served here). The app calls these hooks from its click and fragment
 * handlers; the stand-in does no auto-tracking, so they do nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.os.Bundle;
import android.view.View;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
    }

    public static void trackFragmentResume(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
