/*
 * Stand-in for the sign-in SDK's first login platform class (QQ/WeChat; the sign-in SDK is not
 * served here). Only its class is passed, to AccountApi.init.
 */
package unnamed;

public class FirstLoginPlatform {
}
