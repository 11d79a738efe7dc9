/*
 * Lets a logged-in user edit their nickname. initData fills the input with the stored nickname and
 * registers this activity as a login-state listener, and onDestroy removes it. Saving trims and
 * validates the input and closes at once if the name is unchanged. Otherwise it asks
 * NickNameViewModel to check the name and, only on a true result, writes it through
 * AccountManager.AccountEditor and closes. A logout reported to the listener closes the screen.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.viewModels.NickNameViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import com.blankj.utilcode.util.StringUtils;
import unnamed.ToastHelper;

/**
 * 功能描述:昵称
 */

public class NickNameActivity extends BaseActivity implements View.OnClickListener, AccountManager.LoginStateListener {

    public EditText nickNameInput;
    public Button saveButton;
    /**
     * Trimmed input captured by checkInput. onClick and the check-result observer read it
     * afterwards.
     */
    public String newNickname;
    /**
     * Nickname loaded in initData. A save with identical text closes without any request.
     */
    public String originalNickname;
    public AccountManager loginManager;
    public NickNameViewModel viewModel;
    public ImageButton backButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initData() {
        loginManager = AccountManager.getInstance();
        viewModel = ViewModelProviders.of(this).get(NickNameViewModel.class);
        loginManager.registerOnLoginStateChangeListener(this);
        originalNickname = loginManager.getNickName();
        if (!StringUtils.isEmpty(originalNickname)) {
            nickNameInput.setText(originalNickname);
            // Moves the cursor to the end of the prefilled name.
            nickNameInput.setSelection(originalNickname.length());
        }
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.head_leftButton);
        nickNameInput = findViewById(R.id.nick_name_input);
        saveButton = findViewById(R.id.btn_save_nick_name);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public final boolean checkInput() {
        // Trimming means input made only of spaces counts as empty and is rejected with a toast.
        newNickname = nickNameInput.getText().toString().trim();
        if (StringUtils.isEmpty(newNickname)) {
            ToastHelper.showToast("昵称不可为空");
            return false;
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_leftButton:
                finish();
                break;
            case R.id.btn_save_nick_name:
                if (checkInput()) {
                    if (originalNickname.equals(newNickname)) {
                        finish();
                        break;
                    }
                    // When the check result is false the screen stays open with the user's text,
                    // and no nickname is written.
                    viewModel.checkNickName(newNickname).observe(this, aBoolean -> {
                        if (aBoolean) {
                            AccountManager.AccountEditor accountEditor = new AccountManager.AccountEditor();
                            accountEditor.setNickName(newNickname);
                            accountEditor.apply();
                            finish();
                        }

                    });
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loginManager is set only in initData, so the check skips unregistering if the activity
        // is destroyed before that ran.
        if (null != loginManager) {
            loginManager.unRegisterOnLoginStateChangeListener(this);
        }
    }

    @Override
    public void onLoginStateChange(boolean isLogin) {
        // Only a logout closes the screen. A login notification is ignored.
        if (!isLogin) {
            finish();
        }
    }
}
