/*
 * Base for fragments that inflate the layout from getLayoutId and wire it in initViews during
 * onCreateView, then load data through initData on the first onResume only. The lifecycle and
 * visibility callbacks call the superclass first and then report to the Sensors Data auto-track
 * helper. Subclasses supply the three abstract methods.
 */
package com.telvovex.app.store.hd.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseFragment<T> extends Fragment {

    public View rootView;

    public boolean firstResume = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public abstract void initData();

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Load data only on the first resume
        if (firstResume) {
            initData();
            // The flag belongs to the fragment object and is not reset when the view is recreated,
            // so initData runs once per instance.
            firstResume = false;
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
