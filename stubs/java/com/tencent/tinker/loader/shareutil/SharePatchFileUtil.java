/*
 * Stand-in for Tencent Tinker's com.tencent.tinker.loader.shareutil.SharePatchFileUtil (Tinker is
 * not served here). Written from its caller TinkerPatchHandler.
 */
package com.tencent.tinker.loader.shareutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SharePatchFileUtil {

    /**
     * A patch file is usable when it is a readable, non-empty regular file.
     */
    public static boolean isLegalFile(File file) {
        return file != null && file.exists() && file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * Lower-case hex MD5 of the file's bytes, or null when the file is not legal or can't be read.
     */
    public static String getMD5(File file) {
        if (!isLegalFile(file)) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
