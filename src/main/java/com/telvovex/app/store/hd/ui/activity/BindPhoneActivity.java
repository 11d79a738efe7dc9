/*
 * Binds a phone number to the signed-in account with an SMS code. Typing validates the number and
 * toggles the send button. A successful send stores the returned token data, records the send time
 * under 'codeTime' in SPUtils and starts a resend countdown. Bind checks the number, code and
 * token in that order, then calls the account API with the user id and token, saving the phone
 * through AccountEditor on success. Because the send time persists, restoreCountdown resumes an
 * unfinished countdown when the screen reopens. Every API callback touches views through
 * runOnUiThread.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.viewModels.BindPhoneViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.LoginRequest;
import io.reactivex.Observable;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import unnamed.SmsCallback;
import unnamed.SmsResponse;
import com.blankj.utilcode.util.StringUtils;
import unnamed.ToastHelper;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, AccountManager.LoginStateListener {

    public EditText phoneEditText;
    public EditText codeEditText;
    public Button sendCodeButton;
    public Button bindButton;
    public ImageButton backButton;

    /**
     * The send button is clickable only while phoneValid and canResend are both true. phoneValid
     * changes on each keystroke; canResend changes with the countdown.
     */
    public boolean phoneValid;
    public boolean canResend;
    public AccountApi accountRepository;
    /**
     * Written untrimmed by onTextChanged and trimmed by checkPhone; sendVerifyCode sends whatever
     * it last held.
     */
    public String phone;
    public SPUtils cache;
    /**
     * Set only by a successful send in this instance and not persisted. After reopening during a
     * countdown, checkTokenData blocks Bind until a new code is sent.
     */
    public JSONObject tokenData;
    public String verifyCode;
    /**
     * Length of the resend wait in seconds; restoreCountdown also compares elapsed time against
     * it.
     */
    public int countdownSeconds = 60;

    public AccountManager userManager;
    public Disposable countdownDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        phoneEditText = findViewById(R.id.et_phone);
        codeEditText = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.btn_send_code);
        bindButton = findViewById(R.id.btn_bind);
        backButton = findViewById(R.id.ib_back);
        backButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        BindPhoneViewModel viewModel = ViewModelProviders.of(this).get(BindPhoneViewModel.class);

        accountRepository = AccountApi.getInstance();
        cache = SPUtils.getInstance();
        userManager = AccountManager.getInstance();
        userManager.registerOnLoginStateChangeListener(this);

        // Must run after cache is assigned, since it reads the stored send time from it.
        restoreCountdown();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_send_code:
                sendVerifyCode();
                break;
            case R.id.btn_bind:
                // The && chain stops at the first failing check, so only one toast shows. The
                // first two checks also store the trimmed phone and code that bindPhone sends.
                if (checkPhone() && checkVerifyCode() && checkTokenData()) {
                    bindPhone();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void bindPhone() {
        // The request token comes from the data of the last successful send; optString does not
        // throw if the key is missing.
        LoginRequest loginRequest = new LoginRequest(phone,
                verifyCode, tokenData.optString("requestToken"));
        accountRepository.bindPhone(userManager.getUserId(),
                userManager.getToken(),
                loginRequest,
                new SmsCallback() {
                    @Override
                    public void onError(SmsResponse result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int code = result.getCode();
                                String message = result.getMessage();
                                // Code 10421 has a dedicated message. Any other code shows the
                                // server message, or a generic failure text when that is empty.
                                switch (code) {
                                    case 10421:
                                        ToastHelper.showToast("手机号已经被绑定");
                                        break;
                                    default:
                                        ToastHelper.showToast(StringUtils.isEmpty(message) ? "绑定失败，请稍后再试" : message);
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onSuccess(SmsResponse result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.showToast("绑定成功");
                                // The local account copy is updated only after the server confirms
                                // the binding.
                                AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
                                editor.setBindPhone(phone);
                                editor.apply();
                                finish();
                            }
                        });
                    }
                });
    }

    public final boolean checkTokenData() {
        if (tokenData == null) {
            ToastHelper.showToast("请重新获取验证码");
            return false;
        }
        return true;
    }

    public final boolean checkVerifyCode() {
        verifyCode = codeEditText.getText().toString().trim();
        if (StringUtils.isEmpty(verifyCode)) {
            ToastHelper.showToast("验证码不可为空");
            return false;
        }
        return true;
    }

    public final boolean checkPhone() {
        // The number is trimmed before checking, so surrounding spaces never fail RegexUtils'
        // simple mobile-number check.
        phone = phoneEditText.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastHelper.showToast("手机号码不可为空");
            return false;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastHelper.showToast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so no tick writes to the button after the activity is
        // gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (userManager != null) {
            userManager.unRegisterOnLoginStateChangeListener(this);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        phone = s.toString();
        // Validity is recomputed on every keystroke from the raw text; an empty field is invalid.
        phoneValid = !StringUtils.isEmpty(phone) && RegexUtils.isMobileSimple(phone);
        refreshSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final void sendVerifyCode() {
        accountRepository.requestSmsCode(phone, new SmsCallback() {
            @Override
            public void onError(SmsResponse result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int code = result.getCode();
                        switch (code) {
                            // The two limit codes return after their own message. Other codes show
                            // the server message or a prompt to request again. No branch changes
                            // canResend.
                            case 10121:
                                ToastHelper.showToast("验证码输入错误次数已达到5次，请24小时后再试～");
                                return;
                            case 10005:
                                ToastHelper.showToast("短信验证码发送次数已达每日上限，请24小时后再试～");
                                return;
                            default:
                                String message = result.getMessage();
                                ToastHelper.showToast(StringUtils.isEmpty(message) ? "请重新获取验证码" : message);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onSuccess(SmsResponse result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // canResend is cleared before the countdown starts, and the send time in
                        // milliseconds is stored so restoreCountdown can work out what remains
                        // after a reopen.
                        canResend = false;
                        tokenData = result.getData();
                        cache.put("codeTime", System.currentTimeMillis());
                        ToastHelper.showToast("验证码已发送");
                        startCountdown(countdownSeconds);
                        refreshSendButton();
                    }
                });
            }
        });
    }

    // Resumes the resend countdown if a code was sent less than countdownSeconds ago
    public final void restoreCountdown() {
        long lastSent = cache.getLong("codeTime");
        // A code sent 20 s ago gives 20, which is under 60, so the countdown resumes at 40. A
        // missing or non-positive stored time, or 60 s or more elapsed, allows resending at once.
        // Elapsed time is truncated to whole seconds.
        int currentTime = (int) ((System.currentTimeMillis() - lastSent) / 1000);
        if (lastSent > 0 && currentTime < countdownSeconds) {
            startCountdown(countdownSeconds - currentTime);
            canResend = false;
        } else {
            canResend = true;
        }
        refreshSendButton();
    }

    public final void refreshSendButton() {
        if (phoneValid && canResend) {
            sendCodeButton.setClickable(true);
            sendCodeButton.setBackgroundResource(R.drawable.shape_btn_gradient_blue_color);
        } else {
            sendCodeButton.setClickable(false);
            sendCodeButton.setBackgroundResource(R.drawable.shape_btn_gradient_gray_color);
        }
    }

    public void startCountdown(final int countdownSeconds) {
        // An earlier countdown is disposed first, so two timers never write the label at once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // interval emits 0, 1, 2 and so on, with the first tick immediately, and take keeps n
        // ticks. With n = 60, ticks 0 to 58 show 59 down to 1, and tick 59 restores the label and
        // re-enables sending. observeOn keeps the view updates on the main thread.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong < countdownSeconds - 1) {
                            sendCodeButton.setText("获取验证码(" + (countdownSeconds - aLong - 1) + ")");
                        } else {
                            sendCodeButton.setText("发送验证码");
                            canResend = true;
                            refreshSendButton();
                        }
                    }
                });
    }

    @Override
    public void onLoginStateChange(boolean state) {
        // Only a false state closes the screen.
        if (!state) {
            finish();
        }
    }
}
