/*
 * Stand-in for the sign-in SDK's login request (the sign-in SDK is not served here): a phone, the
 * SMS code typed for it and the request token the code was sent under.
 */
package unnamed;

public class LoginRequest {

    public final String phone;
    public final String code;
    public final String requestToken;

    public LoginRequest(String phone, String code, String requestToken) {
        this.phone = phone;
        this.code = code;
        this.requestToken = requestToken;
    }
}
