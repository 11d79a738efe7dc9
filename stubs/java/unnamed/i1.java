/*
 * Stand-in for Tencent Tinker's DefaultLoadReporter, under the short name TinkerApplicationLike
 * calls. Tinker is not served here and the stand-in loads no patch, so there is nothing to report.
 */
package unnamed;

import android.content.Context;

public class i1 {

    public i1(Context context) {
    }
}
