package com.xk.maker.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sizes of files and folders.
 */
public class FileSizeUtil {

    /** sizeType: bytes */
    private static final int SIZETYPE_B = 1;
    /** sizeType: kilobytes */
    private static final int SIZETYPE_KB = 2;
    /** sizeType: megabytes */
    private static final int SIZETYPE_MB = 3;
    /** sizeType: gigabytes */
    private static final int SIZETYPE_GB = 4;

    private FileSizeUtil() {
    }

    /**
     * Size of the file, or of everything under the folder, at filePath. sizeType 1 gives bytes,
     * 2 KB, 3 MB, 4 GB (1024 based), rounded to two decimals. A missing path gives 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        return getFileOrFilesSize(new File(filePath), sizeType);
    }

    /**
     * As getFileOrFilesSize(String, int), for a File.
     */
    public static double getFileOrFilesSize(File file, int sizeType) {
        long bytes = 0;
        if (file != null && file.exists()) {
            bytes = file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return formatFileSize(bytes, sizeType);
    }

    private static long getFolderSize(File folder) {
        long size = 0;
        File[] children = folder.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static double formatFileSize(long bytes, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_B:
                value = bytes;
                break;
            case SIZETYPE_KB:
                value = bytes / 1024d;
                break;
            case SIZETYPE_MB:
                value = bytes / (1024d * 1024d);
                break;
            case SIZETYPE_GB:
                value = bytes / (1024d * 1024d * 1024d);
                break;
            default:
                value = bytes;
                break;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
