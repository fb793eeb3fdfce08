/*
 * Reports free and total bytes on the internal data partition and on primary external storage,
 * each computed from StatFs as block size times block count. hasEnoughSpace compares free data
 * space against a fixed 200 MB floor. The external-storage methods check the mount state first and
 * throw a RuntimeException when storage is not mounted, so callers should check isSdcardMounted
 * first or catch the exception.
 */
package app.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 
 *         存储管理
 */
public class StorageUtil {
    private static final String TAG = "MemoryManager";

    // 可用存储最小值
    private static final int MIN_AVAILABLE_SIZE = 200 * 1024 * 1024;

    /**
     * 内存够不够
     */
    public static boolean hasEnoughSpace() {
        return getDataAvailableSize() >= MIN_AVAILABLE_SIZE;
    }

    /**
     * 可用data内存大小
     */
    public static long getDataAvailableSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both values are widened to long before multiplying, so large partitions do not overflow,
        // e.g. 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * data内存总大小
     */
    public static long getDataTotalSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * sdcard可用大小
     */
    public static long getSdcardAvailableSize() {
        if (!isSdcardMounted()) {
            throw new RuntimeException("Don't have sdcard.");
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * sdcard总大小
     */
    public static long getSdcardTotalSize() {
        if (!isSdcardMounted()) {
            throw new RuntimeException("Don't have sdcard.");
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return blockSize * totalBlocks;
    }

    /**
     * SDcard存在的情况下
     */
    public static boolean isSdcardMounted() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state and returns
        // false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

}
