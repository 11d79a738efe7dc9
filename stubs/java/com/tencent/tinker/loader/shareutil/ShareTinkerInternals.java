/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.loader.shareutil.ShareTinkerInternals (Tinker
 * is not served here). Written from its caller TinkerPatchHandler: Tinker is never switched off
 * here, and the host runs no JIT-only VM that would refuse patches.
 */
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

public class ShareTinkerInternals {

    public static boolean isTinkerEnableWithSharedPreferences(Context context) {
        return true;
    }

    public static boolean isVmJit() {
        return false;
    }
}
