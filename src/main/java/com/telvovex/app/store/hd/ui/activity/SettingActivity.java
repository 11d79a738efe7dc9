/*
 * Shows the signed-in account's avatar, nickname, autograph and bound phone, lets the user change
 * each one, and logs the user out. initData reads the current values from the AccountManager
 * singleton and registers this activity for its change callbacks, which then update the views;
 * onDestroy removes those registrations. To change the avatar, a tap opens ObtainImageDialog,
 * which calls back onAlbumSelected or onCameraSelected. onActivityResult turns the result into a
 * bitmap, and uploadHeadImage sends it through the view model and stores the returned URL.
 * initData writes into views that initView looks up, so initView must run first.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.repositories.DbHelper;
import com.telvovex.app.store.hd.ui.widget.dialog.ObtainImageDialog;
import com.telvovex.app.store.hd.viewModels.SettingViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.CornerRadiusOptions;
import unnamed.DensityUtils;
import unnamed.DownloadManager;
import com.blankj.utilcode.util.FileUtils;
import unnamed.ImageLoader;
import unnamed.MediaUtils;
import unnamed.PathConfig;
import com.blankj.utilcode.util.StringUtils;
import unnamed.ToastHelper;

/**
 * Acts as its own click listener, as the image-source callback for the dialog, and as the listener
 * for five kinds of account change.
 */
public class SettingActivity extends BaseActivity implements
        View.OnClickListener,
        ObtainImageDialog.ObtainImageCallback,
        AccountManager.HeadLogoListener,
        AccountManager.NickNameListener,
        AccountManager.AutographListener,
        AccountManager.BindPhoneListener,
        AccountManager.LoginStateListener {

    public ImageButton backButton;

    public View headLayout;
    public View nickNameLayout;
    public View autographLayout;
    public View bindPhoneLayout;
    public TextView nickNameText;
    public TextView autographText;
    public TextView bindPhoneText;
    public ImageView headImage;

    public Button logoutButton;

    public SettingViewModel viewModel;

    public AccountManager accountManager;

    public ImageLoader imageLoader;

    public DbHelper dbHelper;

    /**
     * Created on the first avatar tap and reused on later taps.
     */
    public ObtainImageDialog obtainImageDialog;

    /**
     * Target file for the full-size camera photo on API 24 and up. onCameraSelected sets it and
     * onActivityResult reads it back for request code 1; on older versions it is not assigned
     * there.
     */
    public File tempImageFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.ib_left);

        headLayout = findViewById(R.id.rl_head);
        nickNameLayout = findViewById(R.id.rl_nickName);
        autographLayout = findViewById(R.id.rl_autograph);
        bindPhoneLayout = findViewById(R.id.rl_bindPhone);

        headImage = findViewById(R.id.iv_head);
        nickNameText = findViewById(R.id.tv_nickName);
        autographText = findViewById(R.id.tv_autograph);
        bindPhoneText = findViewById(R.id.tv_bindPhone);

        logoutButton = findViewById(R.id.bt_logout);

        backButton.setOnClickListener(this);

        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        autographLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);

        logoutButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Analytics.PageViewEvent event = new Analytics.PageViewEvent();
        event.setPage("page_setting");
        event.track();

        // The view model is scoped to this activity and is used here only for the avatar upload.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        DownloadManager.getInstance();

        imageLoader = ImageLoader.getInstance();
        accountManager = AccountManager.getInstance();

        dbHelper = DbHelper.getInstance();

        // Each registration is paired with an unregister in onDestroy, so the singleton stops
        // calling back into this activity once it is gone.
        accountManager.registerOnHeadLogoChangeListener(this);
        accountManager.registerOnNickNameChangeListener(this);
        accountManager.registerOnAutographChangeListener(this);
        accountManager.registerOnBindPhoneChangeListener(this);
        accountManager.registerOnLoginStateChangeListener(this);

        String headLogoUrl = accountManager.getHeadLogo();
        String nickName = accountManager.getNickName();
        String autograph = accountManager.getAutograph();
        String bindPhone = accountManager.getBindPhone();

        // Empty values get fallback text: the nickname shows blank, while the autograph and the
        // phone show fixed placeholder strings.
        nickNameText.setText(StringUtils.isEmpty(nickName) ? "" : nickName);
        autographText.setText(StringUtils.isEmpty(autograph) ? "未填写" : autograph);
        bindPhoneText.setText(StringUtils.isEmpty(bindPhone) ? "未绑定" : bindPhone);

        // 25dp radius on all corners. onHeadLogoChange uses the same values, so change both
        // together.
        imageLoader.loadRoundedImage(this,
                headLogoUrl,
                DensityUtils.dp2px(25f),
                CornerRadiusOptions.CornerPosition.ALL,
                headImage);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.rl_head:
                Analytics.ClickEvent headEvent = new Analytics.ClickEvent();
                headEvent.setPage("page_setting");
                headEvent.setPos("pos_change_head");
                headEvent.track();

                if (obtainImageDialog == null) {
                    obtainImageDialog = new ObtainImageDialog(this, this);
                }
                obtainImageDialog.show();
                break;
            case R.id.rl_nickName:
                Analytics.ClickEvent nickNameEvent = new Analytics.ClickEvent();
                nickNameEvent.setPage("page_setting");
                nickNameEvent.setPos("pos_change_nick_name");
                nickNameEvent.track();
                ActivityNavigator.openNickName(this);
                break;
            case R.id.rl_autograph:
                Analytics.ClickEvent autographEvent = new Analytics.ClickEvent();
                autographEvent.setPage("page_setting");
                autographEvent.setPos("pos_change_autograph");
                autographEvent.track();
                ActivityNavigator.openAutograph(this);
                break;
            case R.id.rl_bindPhone:

                Analytics.ClickEvent bindPhoneEvent = new Analytics.ClickEvent();
                bindPhoneEvent.setPage("page_setting");
                bindPhoneEvent.setPos("pos_change_bind_phone");
                bindPhoneEvent.track();

                // The bind screen opens only while no phone is stored. Once a phone is bound, a
                // tap only shows a toast.
                if (StringUtils.isEmpty(accountManager.getBindPhone())) {
                    ActivityNavigator.openBindPhone(this);
                } else {
                    ToastHelper.showToast("暂不支持修改手机号～");
                }
                break;
            case R.id.bt_logout:
                logout();
                break;
            default:
                break;
        }
        // Runs after the switch, so every click is reported to the analytics SDK, including ids
        // that fall to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears the task, setting and record tables, then blanks every account field, sets the flag
     * to false and applies the change in one editor. Finally it opens the main screen with the
     * "navigateToChoice" intent type.
     */
    public final void logout() {
        dbHelper.getTaskDao().deleteAll();
        dbHelper.getSettingDao().deleteAll();
        dbHelper.getRecordDao().deleteAll();

        AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
        editor.setFlag(false);
        editor.setUserId("");
        editor.setToken("");
        editor.setNickName("");
        editor.setHeadLogo("");
        editor.setBindPhone("");
        editor.setAutograph("");
        editor.setOpenId("");
        editor.setNickName("");
        editor.apply();

        ActivityNavigator.openMainByIntentType(this, "navigateToChoice");
    }

    /**
     * Request code 2 marks album results in onActivityResult. If no app can handle the pick
     * intent, the exception is caught and a toast is shown.
     */
    @Override
    public void onAlbumSelected() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            ToastHelper.showToast("无法打开相册");
        }
    }

    /**
     * Uses request code 1. On API 24 and up the camera gets a FileProvider URI for a fresh file,
     * so it writes the full photo there. Below that no output URI is given, and the camera returns
     * a small bitmap in the "data" extra instead.
     */
    @Override
    public void onCameraSelected() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定开启系统相机的Action
            //去调用相机拍摄
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The file is named by capture time, e.g. a time of 123456 ms gives
                // imagePath/123456.jpg. createFileByDeleteOldFile leaves an empty file in place of
                // any file with that name.
                tempImageFile = new File(PathConfig.imagePath + "/" + System.currentTimeMillis() + ".jpg");
                FileUtils.createFileByDeleteOldFile(tempImageFile);
                Uri uri = FileProvider.getUriForFile(this, "com.telvovex.app.store.hd.fileprovider", tempImageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app access the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ToastHelper.showToast("无法打开相机");
        }
    }

    /**
     * Both cases upload only when they end with a non-null bitmap; other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // camera
            case 1:
                Bitmap bitmap = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(String.valueOf(tempImageFile));
                    // The file was created empty before the capture, so a length of 0 means the
                    // camera wrote nothing and no upload happens.
                    if (file.length() > 0) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                } else {
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            bitmap = (Bitmap) extras.get("data");
                        }
                    }
                }
                if (bitmap != null) {
                    uploadHeadImage(bitmap);
                }
                break;
            // album
            case 2:
                if (data != null) {
                    // MediaUtils decodes the content URI that the picker returned. A null result
                    // skips the upload.
                    Bitmap temp = MediaUtils.decodeBitmapFromUri(this, data.getData());
                    if (temp != null) {
                        uploadHeadImage(temp);
                    }
                }
                break;
        }
    }

    /**
     * Observes the LiveData from uploadAvatar for the lifetime of this activity. A non-empty URL
     * is saved as the head logo through AccountEditor, while an empty or null URL leaves the
     * stored avatar as it was. The image view is not touched here; onHeadLogoChange redraws it.
     */
    public final void uploadHeadImage(Bitmap bitmap) {
        viewModel.uploadAvatar(bitmap).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String headLogoUrl) {
                if (!StringUtils.isEmpty(headLogoUrl)) {
                    AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                    editor.setHeadLogo(headLogoUrl);
                    editor.apply();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has assigned
        // accountManager.
        if (accountManager != null) {
            accountManager.unRegisterOnHeadLogoChangeListener(this);
            accountManager.unRegisterOnNickNameChangeListener(this);
            accountManager.unRegisterOnAutographChangeListener(this);
            accountManager.unRegisterOnBindPhoneChangeListener(this);
            accountManager.unRegisterOnLoginStateChangeListener(this);
        }
    }

    @Override
    public void onNickNameChange(String nickName) {
        nickNameText.setText(nickName);
    }

    @Override
    public void onAutographChange(String autograph) {
        // Unlike onNickNameChange, an empty value is replaced by a placeholder string.
        autographText.setText(StringUtils.isEmpty(autograph) ? "未设置" : autograph);
    }

    @Override
    public void onBindPhoneChange(String phoneNumber) {
        bindPhoneText.setText(phoneNumber);
    }

    @Override
    public void onHeadLogoChange(String headLogoUrl) {
        imageLoader.loadRoundedImage(
                this,
                headLogoUrl,
                DensityUtils.dp2px(25f),
                CornerRadiusOptions.CornerPosition.ALL,
                headImage);
    }

    /**
     * Leaving the logged-in state closes this screen. A change to logged-in does nothing.
     */
    @Override
    public void onLoginStateChange(boolean isLogin) {
        if (!isLogin) {
            finish();
        }
    }
}
