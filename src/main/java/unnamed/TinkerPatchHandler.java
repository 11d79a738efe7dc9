/*
 * Validates a patch file and then either passes it to TinkerPatchService or reports a receive
 * failure with the error code. checkPatch returns 0 when all checks pass, otherwise the code of
 * the first failed check, in this order: Tinker disabled -1, illegal file -2, patching blocked -4,
 * a patch already running -3, isVmJit true -5, same MD5 as the loaded, enabled patch -6, and not
 * allowed by PatchInfoStore -7.
 */
package unnamed;

import android.content.Context;

import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;

/**
 * @Description: tinker补丁处理
 */
public class TinkerPatchHandler implements PatchHandler {

    public final Context context;

    public TinkerPatchHandler(Context context) {
        this.context = context;
    }

    @Override
    public int applyPatch(String path) {
        File patchFile = new File(path);
        String patchMd5 = SharePatchFileUtil.getMD5(patchFile);
        int errType = checkPatch(path, patchMd5);
        if (errType == 0) {
            // A return of 0 only means the checks passed and the path was handed on; the same code
            // is returned to the caller in both branches.
            TinkerPatchService.a(context, path);
        } else {
            TinkerManager.getInstance(context).getReporter().onPatchReceiveFail(patchFile, errType);
        }
        return errType;
    }

    /**
     * 检查是否满足补丁合成的条件
     */
    public int checkPatch(String path, String newVersionMd5) {
        TinkerManager tinker = TinkerManager.getInstance(context);
        //check Tinker is enable
        if (!tinker.isEnabled() || !ShareTinkerInternals.isTinkerEnableWithSharedPreferences(context)) {
            return -1;
        }
        File patchFile = new File(path);
        if (!SharePatchFileUtil.isLegalFile(patchFile)) {
            return -2;
        }
        if (tinker.isPatchBlocked()) {
            return -4;
        }
        if (TinkerUtils.isPatchRunning(context)) {
            return -3;
        }
        if (ShareTinkerInternals.isVmJit()) {
            return -5;
        }
        if (tinker.isLoaded()) {
            //check old
            PatchInfo oldInfo = tinker.getPatchInfo();
            if (oldInfo != null) {
                if (!oldInfo.disabled) {
                    // Only an enabled patch that is already loaded with the same MD5 is rejected;
                    // a disabled one with that MD5 passes this check.
                    if (newVersionMd5.equals(oldInfo.md5)) {
                        return -6;
                    }
                }
            }
        }
        if (!PatchInfoStore.getInstance(context).isAllowed(newVersionMd5)) {
            return -7;
        }
        return 0;
    }
}
