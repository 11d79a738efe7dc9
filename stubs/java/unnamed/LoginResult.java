/*
 * Stand-in for the sign-in SDK's login answer (the sign-in SDK is not served here). Code 0 is
 * success; a successful answer carries the signed-in account and its token.
 */
package unnamed;

public class LoginResult {

    public static class UserInfo {
        private final String userId;
        private final String accessToken;
        private final String nickName;
        private final String avatar;

        public UserInfo(String userId, String accessToken, String nickName, String avatar) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.nickName = nickName;
            this.avatar = avatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class TokenData {
        private final String token;

        public TokenData(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }

    private final int code;
    private final String message;
    private final TokenData data;
    private final UserInfo accountInfo;

    public LoginResult(int code, String message, TokenData data, UserInfo accountInfo) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.accountInfo = accountInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TokenData getData() {
        return data;
    }

    public UserInfo getAccountInfo() {
        return accountInfo;
    }
}
