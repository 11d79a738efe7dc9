/*
 * Stand-in for the sign-in SDK's entry point (the sign-in SDK is not served here). Written from
 * its callers LoginActivity, BindPhoneActivity, ApiClient, AppCenterCNService and
 * TinkerApplicationLike. It signs users in locally, in memory:
 * - the user id for a phone is "u" + phone, for a platform login "u" + the platform name given
 *   ("qq_login", "weixin_login");
 * - a token is "tk-" + user id + "-" + the epoch second it was issued; refreshToken gives a fresh
 *   token for the user id of any such token and fails (code -1) for anything else;
 * - an SMS code is "sent" to any non-empty phone under a new request token; a phone login or bind
 *   is accepted with any non-empty code and that request token, which is then used up;
 * - a platform login fails, as the SDK does, with "当前设备上未安装QQ" / "当前设备上未安装微信" when
 *   the platform's app (com.tencent.mobileqq / com.tencent.mm) is not installed on the device;
 * - a phone already bound to another user id is refused with code 10421; an accepted bind is
 *   handed on to the account's server (the store's /cas/ user update of ApiUrls), one account
 *   system, so the store's account answer carries the phone.
 * Callbacks are delivered on the main thread; refreshToken(String) answers at once.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccountApi {

    public static final int CODE_OK = 0;
    public static final int CODE_FAILED = -1;
    public static final int CODE_PHONE_BOUND = 10421;

    private static AccountApi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** request token of a sent SMS code -> the phone it was sent to */
    private final Map<String, String> smsRequests = new ConcurrentHashMap<>();
    /** bound phone -> user id */
    private final Map<String, String> boundPhones = new ConcurrentHashMap<>();
    private volatile boolean initialized;

    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public void init(Map<String, String> keys, List<Class<?>> platforms) {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        initialized = false;
    }

    public void sendSmsCode(String phone, SmsCallback callback) {
        requestSmsCode(phone, callback);
    }

    public void requestSmsCode(String phone, SmsCallback callback) {
        if (phone == null || phone.trim().isEmpty()) {
            deliver(callback, new SmsResponse(CODE_FAILED, "phone number is empty", null));
            return;
        }
        String requestToken = UUID.randomUUID().toString();
        smsRequests.put(requestToken, phone.trim());
        deliver(callback, new SmsResponse(CODE_OK, "", new JSONObject(Collections.singletonMap("requestToken", requestToken))));
    }

    public void loginByPhone(LoginRequest request, LoginCallback callback) {
        if (!useSmsCode(request)) {
            deliver(callback, new LoginResult(CODE_FAILED, "verification code is wrong", null, null));
            return;
        }
        deliver(callback, signedIn("u" + request.phone.trim()));
    }

    public void loginByPlatform(Activity activity, String platform, LoginCallback callback) {
        boolean qq = "qq_login".equals(platform);
        try {
            activity.getPackageManager().getPackageInfo(qq ? "com.tencent.mobileqq" : "com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            deliver(callback, new LoginResult(CODE_FAILED, qq ? "当前设备上未安装QQ" : "当前设备上未安装微信", null, null));
            return;
        }
        deliver(callback, signedIn("u" + platform));
    }

    public void bindPhone(String userId, String accessToken, LoginRequest request, SmsCallback callback) {
        if (!useSmsCode(request)) {
            deliver(callback, new SmsResponse(CODE_FAILED, "verification code is wrong", null));
            return;
        }
        String phone = request.phone.trim();
        String owner = boundPhones.putIfAbsent(phone, userId);
        if (owner != null && !owner.equals(userId)) {
            deliver(callback, new SmsResponse(CODE_PHONE_BOUND, "phone number is bound to another account", null));
            return;
        }
        new Thread(() -> {
            try {
                JSONObject auth = new JSONObject().put("uid", userId).put("token", accessToken);
                Request post = new Request.Builder().url(ApiUrls.getInstance().getUserUpdateUrl()).header("auth", auth.toString())
                        .post(RequestBody.create(MediaType.parse("application/json"), new JSONObject().put("phone", phone).toString()))
                        .build();
                try (Response answer = new OkHttpClient().newCall(post).execute()) {
                    JSONObject body = new JSONObject(answer.body().string());
                    if (body.optInt("code", CODE_FAILED) != CODE_OK) {
                        throw new IOException(body.optString("message"));
                    }
                }
                deliver(callback, new SmsResponse(CODE_OK, "", new JSONObject()));
            } catch (IOException | JSONException e) {
                boundPhones.remove(phone, userId);
                deliver(callback, new SmsResponse(CODE_FAILED, "bind failed: " + e.getMessage(), null));
            }
        }).start();
    }

    /**
     * Synchronous: answers with a fresh token for the token's user id, or code -1.
     */
    public LoginResult refreshToken(String token) {
        String userId = userIdOf(token);
        if (userId == null) {
            return new LoginResult(CODE_FAILED, "token is not valid", null, null);
        }
        String newToken = newToken(userId);
        return new LoginResult(CODE_OK, "", new LoginResult.TokenData(newToken),
                new LoginResult.UserInfo(userId, newToken, userId, ""));
    }

    public void refreshToken(String token, LoginCallback callback) {
        deliver(callback, refreshToken(token));
    }

    /**
     * True when the request carries a non-empty code and a request token issued for its phone;
     * the request token is used up.
     */
    private boolean useSmsCode(LoginRequest request) {
        if (TextUtils.isEmpty(request.code) || TextUtils.isEmpty(request.requestToken)
                || TextUtils.isEmpty(request.phone)) {
            return false;
        }
        return smsRequests.remove(request.requestToken, request.phone.trim());
    }

    private static LoginResult signedIn(String userId) {
        String token = newToken(userId);
        return new LoginResult(CODE_OK, "", new LoginResult.TokenData(token),
                new LoginResult.UserInfo(userId, token, userId, ""));
    }

    private static String newToken(String userId) {
        return "tk-" + userId + "-" + System.currentTimeMillis() / 1000;
    }

    /**
     * The user id of a "tk-<uid>-<epochSeconds>" token, or null when the token has another form.
     */
    private static String userIdOf(String token) {
        if (token == null || !token.startsWith("tk-")) {
            return null;
        }
        int dash = token.lastIndexOf('-');
        if (dash <= 3 || dash == token.length() - 1) {
            return null;
        }
        for (char c : token.substring(dash + 1).toCharArray()) {
            if (c < '0' || c > '9') {
                return null;
            }
        }
        return token.substring(3, dash);
    }

    private void deliver(LoginCallback callback, LoginResult result) {
        mainHandler.post(() -> {
            if (result.getCode() == CODE_OK) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
        });
    }

    private void deliver(SmsCallback callback, SmsResponse response) {
        mainHandler.post(() -> {
            if (response.getCode() == CODE_OK) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        });
    }
}
