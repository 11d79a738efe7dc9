/*
 * Captures a directory's total and free byte counts from StatFs, and toString prints them as [path
 * : free / total].
 */
package unnamed;

import android.os.StatFs;

import java.io.File;

public class StorageInfo {
    public File dir;

    public File getDir() {
        return this.dir;
    }

    public long getFree() {
        return this.free;
    }

    public long free;

    public long getTotal() {
        return this.total;
    }

    public long total;

    public void setDir(File file) {
        this.dir = file;
    }

    public void setFree(long free) {
        this.free = free;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Reads the path from dir, so dir has to be set before toString is called.
        return String.format("[%s : %d / %d]", getDir().getAbsolutePath(), Long.valueOf(getFree()), Long.valueOf(getTotal()));
    }

    public static StorageInfo fromFile(File file) {
        StorageInfo storageInfo = new StorageInfo();
        storageInfo.setDir(file);
        StatFs statFs = new StatFs(file.getAbsolutePath());
        // Block values are held in long variables before multiplying, so sizes above the int range
        // do not overflow, e.g. 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes.
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        // Available blocks are those free to applications, which can be fewer than all free blocks
        // on the file system.
        long availableBlocks = statFs.getAvailableBlocks();
        storageInfo.setTotal(blockCount * blockSize);
        storageInfo.setFree(availableBlocks * blockSize);
        return storageInfo;
    }
}
