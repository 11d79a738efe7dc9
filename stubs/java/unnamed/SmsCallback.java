/*
 * Stand-in for the sign-in SDK's SMS callback (the sign-in SDK is not served here). Its callers
 * take a failure under two names: LoginActivity overrides onFailure, BindPhoneActivity onError.
 * The SDK calls onFailure, which hands on to onError unless overridden.
 */
package unnamed;

public interface SmsCallback {

    void onSuccess(SmsResponse result);

    default void onFailure(SmsResponse result) {
        onError(result);
    }

    default void onError(SmsResponse result) {
    }
}
