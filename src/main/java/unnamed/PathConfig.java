package unnamed;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Directories the app writes to, under its private files directory: downloaded APKs, the
 * self-update package, and images (saved bitmaps and camera captures). Each is created when this
 * class is first used.
 */
public class PathConfig {

    public static final String apkDir = dir("apk");

    public static final String downloadDir = dir("download");

    public static final String imageDir = dir("image");

    public static final String imagePath = imageDir;

    private static String dir(String name) {
        String path = new File(Utils.getApp().getFilesDir(), name).getAbsolutePath();
        FileUtils.createOrExistsDir(path);
        return path;
    }
}
