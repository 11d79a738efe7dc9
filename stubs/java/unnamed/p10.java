/*
 * Stand-in for Tencent Tinker's DefaultPatchReporter, under the short name TinkerApplicationLike
 * calls. Tinker is not served here; a refused patch is written to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class p10 {

    public p10(Context context) {
    }

    public void onPatchReceiveFail(File patchFile, int errorCode) {
        Log.i("Tinker.PatchReporter", "patch refused: " + patchFile + ", code " + errorCode);
    }
}
