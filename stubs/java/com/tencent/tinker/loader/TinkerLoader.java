/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.loader.TinkerLoader (Tinker is not served
 * here), the loader App names by class name. The stand-in loads no patch: its result says so by
 * carrying nothing.
 */
package com.tencent.tinker.loader;

import android.content.Intent;

import com.tencent.tinker.loader.app.TinkerApplication;

public class TinkerLoader {

    public Intent tryLoad(TinkerApplication app) {
        return new Intent();
    }
}
