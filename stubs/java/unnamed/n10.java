/*
 * Stand-in for Tencent Tinker's UpgradePatch, under the short name TinkerApplicationLike calls.
 * Tinker is not served here and the stand-in applies no patch.
 */
package unnamed;

public class n10 {
}
