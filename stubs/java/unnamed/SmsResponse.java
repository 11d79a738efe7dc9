/*
 * Stand-in for the sign-in SDK's SMS answer (the sign-in SDK is not served here). Code 0 is
 * success; the data of a sent code holds its "requestToken".
 */
package unnamed;

import org.json.JSONObject;

public class SmsResponse {

    private final int code;
    private final String message;
    private final JSONObject data;

    public SmsResponse(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }
}
