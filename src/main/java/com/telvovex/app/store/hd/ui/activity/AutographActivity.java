/*
 * Edits the user's signature. initData loads the stored signature into the text field. Save trims
 * the input and closes at once if it is unchanged; otherwise it asks the view model to check the
 * text, saving through AccountEditor and closing only when the check reports true. A sign-out
 * closes the screen, and onDestroy removes the login listener.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.viewModels.AutographViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.AccountManager;
import com.blankj.utilcode.util.StringUtils;

public class AutographActivity extends BaseActivity implements View.OnClickListener,
        AccountManager.LoginStateListener {

    public ImageButton backButton;
    public EditText autographEditText;
    public Button saveButton;
    public AutographViewModel viewModel;

    /**
     * originalAutograph is read once in initData and is the baseline Save compares against;
     * newAutograph is filled by readInput.
     */
    public String originalAutograph;
    public String newAutograph;
    public AccountManager userManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_autograph;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.ib_back);
        autographEditText = findViewById(R.id.et_autograph);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        userManager = AccountManager.getInstance();
        viewModel = ViewModelProviders.of(this).get(AutographViewModel.class);
        userManager.registerOnLoginStateChangeListener(this);
        originalAutograph = userManager.getAutograph();
        if (!StringUtils.isEmpty(originalAutograph)) {
            autographEditText.setText(originalAutograph);
            // Placing the selection at the text length puts the cursor after the last character.
            autographEditText.setSelection(originalAutograph.length());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (readInput()) {
                    if (originalAutograph.equals(newAutograph)) {
                        this.finish();
                    } else {
                        // Each Save with changed text subscribes a new observer to the data
                        // checkAutograph returns. A false result leaves the screen open with the
                        // text as typed.
                        viewModel.checkAutograph(newAutograph).observe(this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean state) {
                                if (state) {
                                    AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                                    editor.setAutograph(newAutograph);
                                    editor.apply();
                                    finish();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.ib_back:
                this.finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final boolean readInput() {
        // Surrounding whitespace is dropped before comparing, so '  hi ' is compared and saved as
        // 'hi'. The method returns true for every input, including an empty one.
        newAutograph = autographEditText.getText().toString().trim();
        return true;
    }

    @Override
    public void onLoginStateChange(boolean state) {
        // Only a sign-out (false) closes the screen; a true state is ignored.
        if (!state) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userManager != null){
            userManager.unRegisterOnLoginStateChangeListener(this);
        }

    }
}
