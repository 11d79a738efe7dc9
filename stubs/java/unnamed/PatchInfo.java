/*
 * Stand-in for Tencent Tinker's SharePatchInfo, under the name TinkerPatchHandler reads: the
 * loaded patch's state.
 */
package unnamed;

public class PatchInfo {

    public boolean disabled;
    public String md5;
}
