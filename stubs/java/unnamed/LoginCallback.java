/*
 * Stand-in for the sign-in SDK's login callback (the sign-in SDK is not served here).
 */
package unnamed;

public interface LoginCallback {

    void onSuccess(LoginResult result);

    void onFailure(LoginResult result);
}
