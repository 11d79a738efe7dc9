/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.lib.tinker.TinkerLoadResult (Tinker is not
 * served here): what a loaded patch says about itself. Written from its caller MainActivity
 * (getPackageConfig("patchVersion")).
 */
package com.tencent.tinker.lib.tinker;

import java.util.HashMap;
import java.util.Map;

public class TinkerLoadResult {

    private final Map<String, String> packageConfig = new HashMap<>();

    public String getPackageConfig(String name) {
        return packageConfig.get(name);
    }
}
