/*
 * Stand-in for Tencent Tinker's PatchListener, under the name TinkerPatchHandler implements:
 * takes a received patch file.
 */
package unnamed;

public interface PatchHandler {

    int applyPatch(String path);
}
