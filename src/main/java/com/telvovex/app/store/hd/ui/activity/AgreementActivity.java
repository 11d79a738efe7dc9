/*
 * Displays an agreement page in a WebView: initData configures the WebView, then observes the view
 * model and loads each non-empty URL it emits, while the back button closes the screen.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.viewModels.AgreementViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.blankj.utilcode.util.StringUtils;

public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    public ImageButton backButton;
    public WebView webView;
    public AgreementViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.ib_back);
        webView = findViewById(R.id.wv_agreement);
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(AgreementViewModel.class);
        // Settings are applied before observing, so the first URL loaded already runs with them.
        initWebSettings();
        viewModel.getAgreement().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Null or empty values are skipped; each non-empty value triggers a fresh load.
                if (!StringUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    public final void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode fit the page to the screen width. Zoom works by gesture
        // while the on-screen zoom buttons stay hidden.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_CACHE_ELSE_NETWORK serves cached copies even when they have expired, and goes to
        // the network only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back button is handled, but every click is still tracked.
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
