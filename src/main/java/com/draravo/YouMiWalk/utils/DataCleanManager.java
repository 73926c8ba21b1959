package com.draravo.YouMiWalk.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache dir and external cache dir.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static boolean clearAllCache(Context context) {
        return deleteContents(context.getCacheDir()) & deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteContents(child) & child.delete();
            }
        }
        return ok;
    }

    /** "0.0Byte", "12.3KB", "1.2MB", "1.0GB", "2.0TB". */
    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size / 1024 < 1) {
            return size + "Byte";
        }
        int i = -1;
        while (i < units.length - 1 && size >= 1024) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(Double.toString(size)).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
