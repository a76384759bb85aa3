// stubs/ replacement, killua UI (not served): the app's cache folders.
package com.killua.ui.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class CacheDataManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = 0;
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            size += walk(dir, false);
        }
        return String.format(Locale.US, "%.1fM", size / (1024.0 * 1024.0));
    }

    public static void clearAllCache(Context context) {
        walk(context.getCacheDir(), true);
        walk(context.getExternalCacheDir(), true);
    }

    /** The size of the files below dir, which delete deletes. */
    private static long walk(File dir, boolean delete) {
        File[] files = dir == null ? null : dir.listFiles();
        long size = 0;
        for (File file : files == null ? new File[0] : files) {
            size += file.isDirectory() ? walk(file, delete) : file.length();
            if (delete) {
                file.delete();
            }
        }
        return size;
    }
}
