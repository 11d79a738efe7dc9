/*
 * Stand-in for the sign-in SDK's second login platform class (QQ/WeChat; the sign-in SDK is not
 * served here). Only its class is passed, to AccountApi.init.
 */
package unnamed;

public class SecondLoginPlatform {
}
