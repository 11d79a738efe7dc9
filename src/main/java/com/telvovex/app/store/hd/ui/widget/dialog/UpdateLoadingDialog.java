/*
 * Shows download progress for an app update and installs the downloaded package once it passes
 * checks. The bean must be set before show(), which clears the cancel flag, creates the
 * update-channel downloader once with this dialog as its listener, and starts a download built
 * from the bean. Progress callbacks are moved onto the UI thread of the Activity passed as
 * context. onComplete installs only when the file's MD5 and signatures check out. In a forced
 * update, back or cancel ends the whole process instead of closing the dialog.
 */
package com.telvovex.app.store.hd.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.entities.AppViewBean;
import com.telvovex.app.store.hd.ui.entities.UpdateInfoViewBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AppDownloader;
import com.blankj.utilcode.util.AppUtils;
import unnamed.DownloadCallback;
import unnamed.DownloadCallback2;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Arrays;

public class UpdateLoadingDialog extends AppCompatDialog implements View.OnClickListener, DownloadCallback {
    public View mView;
    public ProgressBar progressBar;
    public AppCompatButton btnCancel;
    public Context context;
    public UpdateInfoViewBean upDateInfoViewBean;
    public DownloadCallback2 iDownloadHelper;
    public AppCompatTextView tvSpeed, tvPercentage;
    /**
     * Volatile so that a cancel set on the UI thread is seen by download callbacks running on
     * another thread. Cancelling only suppresses the later install; the download itself is not
     * told to stop here.
     */
    private volatile boolean cancelled;

    public UpdateLoadingDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.mView = LayoutInflater.from(context).inflate(R.layout.dialog_update_loading, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.UpdateDialogAnimation);
        }
        setContentView(mView);
        this.tvSpeed = mView.findViewById(R.id.tv_speed);
        this.progressBar = mView.findViewById(R.id.progress_bar);
        this.tvPercentage = mView.findViewById(R.id.tv_percentage);
        this.btnCancel = mView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (null != upDateInfoViewBean) {
            if (upDateInfoViewBean.isForceUpdate()) {
                // System.exit(0) ends the whole process, so a forced update gives no way to keep
                // using the app without updating.
                System.exit(0);
            } else {
                cancelled = true;
                dismiss();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (null != upDateInfoViewBean) {
                    if (upDateInfoViewBean.isForceUpdate()) {
                        System.exit(0);
                    } else {
                        cancelled = true;
                        dismiss();
                    }
                }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        // Cleared after super.show(), so a dialog shown again after a cancel will install when its
        // next download completes.
        cancelled = false;
        if (upDateInfoViewBean != null) {
            // The downloader is made once per dialog and reused by later shows. The cast requires
            // the channel factory to return an AppDownloader.
            if (iDownloadHelper == null) {
                iDownloadHelper = DownloadCallback2.DownloadConfigHolder.create(DownloadCallback2.DownloadChannel.UPDATE_DOWNLOAD);
                ((AppDownloader) iDownloadHelper).setListener(this);
            }
            AppViewBean appViewBean = new AppViewBean();
            appViewBean.setName(upDateInfoViewBean.getTitle());
            appViewBean.setGameType(0);
            appViewBean.setDownloadUrl(upDateInfoViewBean.getDownloadUrl());
            appViewBean.setDescribe(upDateInfoViewBean.getUpdateInfo());
            // The package name is hard-coded to this app's own rather than taken from the bean.
            appViewBean.setPackageName("com.telvovex.app.store.hd");
            iDownloadHelper.download(appViewBean);
        }
    }

    /**
     * The context must be an Activity, because that cast is how progress updates reach the main
     * thread.
     */
    @Override
    public void onDownloading(String speed, long progress, long max) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The long arithmetic before the int cast keeps large files from overflowing:
                // progress 512 and max 2048 give 51200 / 2048 = 25. max must be positive, since 0
                // throws inside the runnable.
                int p = (int) (progress * 100 / max);
                tvSpeed.setText(speed);
                tvPercentage.setText(p + "%");
                progressBar.setProgress(p);
            }
        });
    }

    @Override
    public void onComplete(final String filePath) {
        // Installs only if not cancelled, the MD5 is non-empty, equals the expected one ignoring
        // hex case, and the signatures match. Otherwise nothing happens and the dialog stays open.
        if (null != upDateInfoViewBean && !cancelled) {
            String md5 = FileUtils.getFileMD5ToString(filePath);
            if (!StringUtils.isEmpty(md5) && md5.equalsIgnoreCase(upDateInfoViewBean.getMd5())
                    && hasInstalledAppSignature(context, filePath)) {
                AppUtils.installApp(filePath);
            }
        }
    }

    /**
     * The failure takes the speed's place. The dialog stays open, so cancel works as before.
     */
    @Override
    public void onError(Throwable e) {
        tvSpeed.setText("下载失败");
    }

    public static boolean hasInstalledAppSignature(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the downloaded APK's signing certificates without installing it. A file that
            // can't be parsed, or one with no signatures, returns false.
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same certificates in the same order, so any difference in
            // signers rejects the update.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Reached when the running app's own package can't be looked up, which counts as a
            // mismatch.
            return false;
        }
    }

    /**
     * Unlike UpdateDialog, this only stores the bean. It must be called before show(), or no
     * download starts.
     */
    public void setUpDateInfoViewBean(UpdateInfoViewBean upDateInfoViewBean) {
        this.upDateInfoViewBean = upDateInfoViewBean;
    }
}
