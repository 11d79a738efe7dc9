/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.lib.service.TinkerPatchService (Tinker is not
 * served here). TinkerPatchHandler hands it a checked patch file to apply; the stand-in applies
 * nothing and records the path, which getLastPatchPath() returns.
 */
package com.tencent.tinker.lib.service;

import android.content.Context;

public class TinkerPatchService {

    private static volatile String lastPatchPath;

    public static void a(Context context, String path) {
        lastPatchPath = path;
    }

    public static String getLastPatchPath() {
        return lastPatchPath;
    }
}
