/*
 * Runs the login screen, which offers SMS-code login by phone and third-party login through WeChat
 * or QQ. Typing a phone number updates phoneValid, and a successful code request clears
 * canSendCode and starts a countdown; the get-code button is enabled only while both flags are
 * true. A successful code request also keeps a request token that loginByPhone later sends with
 * the code. Every successful login goes through saveLoginInfo, which stores the account and
 * observes the view model's account LiveData. onChanged then saves the profile, starts four sync
 * actions on AppCenterCNService and closes the screen.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.service.AppCenterCNService;
import com.telvovex.app.store.hd.ui.entities.AccountViewBean;
import com.telvovex.app.store.hd.viewModels.LoginViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.AccountManager;
import unnamed.ActivityNavigator;
import unnamed.Analytics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import unnamed.LoginCallback;
import unnamed.LoginRequest;
import unnamed.LoginResult;
import io.reactivex.Observable;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import unnamed.SmsCallback;
import unnamed.SmsResponse;
import com.blankj.utilcode.util.StringUtils;
import unnamed.ToastHelper;

public class LoginActivity extends BaseActivity implements View.OnClickListener, Observer<AccountViewBean>, TextWatcher {

    /**
     * Written both by checkPhone (trimmed) and by onTextChanged (raw text), so sendCode uses
     * whichever of the two ran last.
     */
    public String phone;
    public String code;
    public Button getCodeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public Button phoneLoginButton;
    public ImageButton backButton;
    public ImageButton wechatButton;
    public ImageButton qqButton;
    public SPUtils localCache;
    public AccountApi accountApi;
    public LoginViewModel viewModel;
    public LiveData<AccountViewBean> accountLiveData;
    /**
     * Together with canSendCode this gates the get-code button in refreshGetCodeButton; both must
     * be true for it to be clickable.
     */
    public boolean phoneValid;
    public boolean canSendCode;
    public TextView agreementText;
    public Disposable countdownDisposable;
    /**
     * Length of the resend lockout in seconds, used both for a fresh countdown and to work out the
     * time left in restoreCountdown.
     */
    public int countdownSeconds = 60;
    /**
     * Data from the last successful SMS send; its "requestToken" goes into the phone login
     * request. It stays null until a code is sent from this activity instance.
     */
    public JSONObject requestInfo;
    public String action, userId, accessToken, nickName, avatar;
    /**
     * Parallel to appNames: index 0 is WeChat and index 1 is QQ, matching the install dialogs in
     * loginByWechat and loginByQq.
     */
    public String[] appPackages = {"com.tencent.mm", "com.tencent.mobileqq"};
    public String[] appNames = {"微信", "QQ"};

    @Override
    public int getLayoutId() {
        return R.layout.nox_activity_login;
    }


    @Override
    public void initData() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        accountApi = AccountApi.getInstance();
        localCache = SPUtils.getInstance();
        action = getIntent().getStringExtra ("action");
        Analytics.PageViewEvent pageEvent = new Analytics.PageViewEvent();
        pageEvent.setPage("page_login");
        pageEvent.track();
        // The send time is persisted, so the lockout carries over when the screen is opened again
        // within the countdown window.
        restoreCountdown();
    }

    @Override
    public void initView() {
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        getCodeButton = findViewById(R.id.btn_get_code);
        phoneLoginButton = findViewById(R.id.btn_phone_login);
        backButton = findViewById(R.id.ib_back);
        wechatButton = findViewById(R.id.ib_wechat);
        qqButton = findViewById(R.id.ib_qq);
        agreementText = findViewById(R.id.tv_agreement_p);
        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        phoneLoginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        // Only the phone field is watched; the code field has no watcher and is read just when
        // login is pressed.
        phoneInput.addTextChangedListener(this);
    }


    /**
     * Trims the input into phone and shows a toast, returning false, when it is empty or fails
     * RegexUtils.isMobileSimple.
     */
    public final boolean checkPhone() {
        phone = phoneInput.getText().toString ().trim();
        if (StringUtils.isEmpty (phone)) {
            ToastHelper.showToast ("请输入手机号");
            return false;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastHelper.showToast ("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * requestInfo is not restored with the countdown, so after the screen is recreated the user
     * must request a new code even while the countdown still runs.
     */
    public final boolean checkRequestInfo() {
        if (requestInfo == null) {
            ToastHelper.showToast ("请重新获取验证码");
            return false;
        }
        return true;
    }

    public final boolean checkCode() {
        code = codeInput.getText().toString().trim();
        if (StringUtils.isEmpty (code)) {
            ToastHelper.showToast ("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each branch records a click event with page "page_login" and its own position before
        // acting; clicks on other views only reach the auto-track call below.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_wechat:
                Analytics.ClickEvent wechatEvent = new Analytics.ClickEvent();
                wechatEvent.setPage("page_login");
                wechatEvent.setPos("pos_login_wechat");
                wechatEvent.track();
                loginByWechat();
                break;
            case R.id.ib_qq:
                Analytics.ClickEvent qqEvent = new Analytics.ClickEvent();
                qqEvent.setPage("page_login");
                qqEvent.setPos("pos_login_qq");
                qqEvent.track();
                loginByQq();
                break;
            case R.id.btn_phone_login:
                Analytics.ClickEvent phoneEvent = new Analytics.ClickEvent();
                phoneEvent.setPage("page_login");
                phoneEvent.setPos("pos_login_phone");
                phoneEvent.track();
                loginByPhone();
                break;
            case R.id.btn_get_code:
                Analytics.ClickEvent codeEvent = new Analytics.ClickEvent();
                codeEvent.setPage("page_login");
                codeEvent.setPos("pos_login_code");
                codeEvent.track();
                sendCode();
                break;
            case R.id.tv_agreement_p:
                Analytics.ClickEvent agreementEvent = new Analytics.ClickEvent();
                agreementEvent.setPage("page_login");
                agreementEvent.setPos("pos_login_agreement");
                agreementEvent.track();
                ActivityNavigator.openAgreement(this);
                break;
        }
        // Runs after the switch for every click, whatever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so its ticks no longer update getCodeButton once the activity is
        // gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // observeForever is not tied to the lifecycle, so the observer must be removed here or the
        // LiveData keeps a reference to this activity.
        if (accountLiveData != null) {
            try {
                accountLiveData.removeObserver(this);
            } catch (Exception e1) {
                e1.printStackTrace ();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Uses the raw, untrimmed text, unlike checkPhone.
        phone = charSequence.toString();
        phoneValid = !StringUtils.isEmpty (phone) && RegexUtils.isMobileSimple(phone);
        refreshGetCodeButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }



    public final void loginByPhone() {
        // The checks run in order and stop at the first failure, so one toast at most appears:
        // with an empty code field, the code prompt shows and requestInfo is not checked.
        if (checkPhone() && checkCode() && checkRequestInfo()) {
            // optString returns an empty string when "requestToken" is absent from the send
            // response.
            LoginRequest request = new LoginRequest(phone, code, requestInfo.optString ("requestToken"));
            accountApi.loginByPhone(request, new LoginCallback() {
                @Override
                public void onSuccess(final LoginResult result) {
                    // UI and analytics work is posted to the main thread before touching views or
                    // the view model.
                    runOnUiThread (new Runnable() {
                        @Override
                        public void run() {
                            Analytics.LoginEvent loginEvent = new Analytics.LoginEvent ();
                            loginEvent.setEventName ("nox_login_success");
                            loginEvent.setPage ("page_login");
                            loginEvent.setLoginType ("phone");
                            loginEvent.track ();
                            saveLoginInfo(result);
                        }
                    });

                }

                @Override
                public void onFailure(LoginResult result) {
                    runOnUiThread (new Runnable() {
                        @Override
                        public void run() {
                            // Every phone login failure shows this one message; the result passed
                            // in is not read.
                            ToastHelper.showToast ("验证码输入错误，请重新输入");
                        }
                    });
                }
            });

        }
    }

    public final void loginByQq() {
        // "qq_login" selects the platform inside AccountApi; success follows the same path as
        // phone login, with a login type of "QQ".
        accountApi.loginByPlatform(this, "qq_login", new LoginCallback() {
            @Override
            public void onSuccess(final LoginResult result) {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        Analytics.LoginEvent loginEvent = new Analytics.LoginEvent ();
                        loginEvent.setEventName ("nox_login_success");
                        loginEvent.setPage ("page_login");
                        loginEvent.setLoginType ("QQ");
                        loginEvent.track ();
                        saveLoginInfo(result);
                    }
                });

            }

            @Override
            public void onFailure(final LoginResult result) {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        // An empty message is replaced by a fixed fallback text, and a non-empty
                        // one is shown as received.
                        String statusMessage = result.getMessage ();
                        if (StringUtils.isEmpty (statusMessage)) {
                            statusMessage = StringUtils.isEmpty (statusMessage) ? "登录失败，请稍后重试" : statusMessage;
                        } else {
                            // Offer to install QQ when it is missing on the device
                            if (statusMessage.contains ("当前设备上未安装QQ")) {
                                // The toast below is still shown after the install dialog is
                                // opened.
                                ActivityNavigator.showInstallDialog(LoginActivity.this, appPackages[1], appNames[1]);
                            }
                        }
                        ToastHelper.showToast (statusMessage);

                    }
                });

            }
        });
    }

    public final void loginByWechat() {
        // Same flow as loginByQq, with the "weixin_login" key, login type "we_chat" and WeChat's
        // install prompt.
        accountApi.loginByPlatform(this, "weixin_login", new LoginCallback() {
            @Override
            public void onSuccess(final LoginResult result) {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        Analytics.LoginEvent loginEvent = new Analytics.LoginEvent ();
                        loginEvent.setEventName ("nox_login_success");
                        loginEvent.setPage ("page_login");
                        loginEvent.setLoginType ("we_chat");
                        loginEvent.track ();
                        saveLoginInfo(result);
                    }
                });

            }

            @Override
            public void onFailure(LoginResult result) {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        // Same fallback and install check as the QQ failure path, using the WeChat
                        // entries of the arrays.
                        String statusMessage = result.getMessage ();
                        if (StringUtils.isEmpty (statusMessage)) {
                            statusMessage = StringUtils.isEmpty (statusMessage) ? "登录失败，请稍后重试" : statusMessage;
                        } else {
                            // Offer to install WeChat when it is missing on the device
                            if (statusMessage.contains ("当前设备上未安装微信")) {
                                ActivityNavigator.showInstallDialog(LoginActivity.this, appPackages[0], appNames[0]);
                            }
                        }
                        ToastHelper.showToast (statusMessage);

                    }
                });

            }
        });
    }

    public final void saveLoginInfo(LoginResult result) {

        // Keeps the four values in fields and writes them through AccountEditor; apply() saves
        // them before the profile is requested.
        userId = result.getAccountInfo().getUserId();
        accessToken = result.getAccountInfo().getAccessToken();
        nickName = result.getAccountInfo().getNickName();
        avatar = result.getAccountInfo().getAvatar();

        AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
        editor.setUserId(userId);
        editor.setToken(accessToken);
        editor.setNickName(nickName);
        editor.setHeadLogo(avatar);
        editor.apply();
        // The profile is loaded next; onChanged finishes the login
        accountLiveData = viewModel.getAccount();
        // onChanged is called once the LiveData holds a value; the observer is removed only in
        // onDestroy.
        accountLiveData.observeForever(this);

    }


    @Override
    public void onChanged(AccountViewBean accountViewBean) {
        // A null value means the profile could not be loaded, so the login written in
        // saveLoginInfo is cleared.
        if (null != accountViewBean) {
            AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
            editor.setBindPhone(accountViewBean.getBindPhone());
            editor.setAutograph(accountViewBean.getAutograph());
            editor.setHeadLogo(accountViewBean.getHeadLogo());
            editor.setNickName(accountViewBean.getNickName());
            // After the profile fields are stored, the flag is set to true in the same apply().
            editor.setFlag(true);
            editor.apply();
            ToastHelper.showToast ("登录成功");
            // One Intent is reused and only its action changes; each startService call sends the
            // action set just before it, so four sync requests are started in order.
            Intent newIntent = new Intent(this, AppCenterCNService.class);
            newIntent.setAction("com.telvovex.app.store.hd.syncSubscribe");
            startService(newIntent);
            newIntent.setAction("com.telvovex.app.store.hd.syncCollection");
            startService(newIntent);
            newIntent.setAction("com.telvovex.app.store.hd.syncGift");
            startService(newIntent);
            newIntent.setAction("com.telvovex.app.store.hd.syncOnLineGame");
            startService(newIntent);
            // The screen is closed first; when the launching intent carried action "accountInfo"
            // the account page is opened next, and other action values are ignored.
            finish();
            if (!StringUtils.isEmpty (action)) {
                switch (action) {
                    case "accountInfo":
                        ActivityNavigator.openAccount(LoginActivity.this);
                        break;
                }
            }

        } else {
            // No profile could be loaded: clear the stored login
            AccountManager.AccountEditor editor = new AccountManager.AccountEditor();
            // Only the four values from saveLoginInfo are cleared; bind phone, autograph and the
            // flag are not changed.
            editor.setUserId("");
            editor.setToken("");
            editor.setNickName("");
            editor.setHeadLogo("");
            editor.apply();
        }
    }

    public final void sendCode() {
        // phone is not validated here; the button's clickable state, set from phoneValid, is what
        // keeps invalid numbers from being sent.
        accountApi.sendSmsCode(phone, new SmsCallback() {
            @Override
            public void onFailure(final SmsResponse result) {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        // Two server codes have their own fixed messages; any other code shows the
                        // server message, or a fallback when it is empty.
                        int code = result.getCode();
                        switch (code) {
                            case 10005:
                                ToastHelper.showToast ("短信验证码发送次数已达每日上限，请24小时后再试～");
                                break;
                            case 10121:
                                ToastHelper.showToast ("验证码输入错误次数已达到5次，请24小时后再试～");
                                break;
                            default:
                                String msg = result.getMessage();
                                msg = StringUtils.isEmpty(msg) ? "请重新获取验证码" : msg;
                                ToastHelper.showToast(msg);
                                break;
                        }
                    }
                });

            }

            @Override
            public void onSuccess(final SmsResponse result) {
                runOnUiThread (new Runnable() {
                    @Override
                    public void run() {
                        // Stores the token for loginByPhone and saves the send time under
                        // "codeTime" so restoreCountdown can resume the lockout.
                        canSendCode = false;
                        requestInfo = result.getData();
                        localCache.put("codeTime", System.currentTimeMillis ());
                        ToastHelper.showToast ("验证码已发送");
                        startCountdown(countdownSeconds);
                        refreshGetCodeButton();
                    }
                });
            }
        });
    }

    /**
     * interval(0, 1, SECONDS) emits 0 at once and then one value per second, and take keeps
     * tottalTime values. For 60 the label runs from 59 down to 1, and tick 59, about 59 seconds
     * in, resets it and re-enables sending. Any previous countdown is disposed first, so only one
     * updates the button.
     */
    public void startCountdown(final int tottalTime) {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(tottalTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long seconds) throws Exception {
                        // seconds counts from 0, so the last tick is tottalTime - 1, and the label
                        // shows the seconds left before that tick.
                        if (seconds < tottalTime - 1) {
                            getCodeButton.setText ("获取验证码(" + (tottalTime - seconds - 1) + ")");
                        } else {
                            getCodeButton.setText ("发送验证码");
                            canSendCode = true;
                            refreshGetCodeButton();
                        }
                    }
                });
    }

    // Resumes the resend countdown if a code was sent recently
    public final void restoreCountdown() {
        // flag > 0 skips the resume when no send time has been stored.
        long flag = localCache.getLong("codeTime");
        long time = System.currentTimeMillis ();
        // Integer division truncates: a code sent 15.9 s ago gives diff 15, and a countdown of 45
        // is started.
        int diff = (int) ((time - flag) / 1000);
        if (flag > 0 && diff < countdownSeconds) {
            startCountdown(countdownSeconds - diff);
            canSendCode = false;
        } else {
            canSendCode = true;
        }
        refreshGetCodeButton();
    }

    /**
     * Both the clickable state and the background change together, so the button looks disabled
     * whenever it cannot be pressed.
     */
    public final void refreshGetCodeButton() {
        if (phoneValid && canSendCode) {
            getCodeButton.setClickable(true);
            getCodeButton.setBackgroundResource(R.drawable.bg_login_code_selector);
        } else {
            getCodeButton.setClickable(false);
            getCodeButton.setBackgroundResource(R.drawable.bg_login_code);
        }
    }

}
