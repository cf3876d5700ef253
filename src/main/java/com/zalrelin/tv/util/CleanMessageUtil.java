/*
 * Deletes everything inside the app's internal and external cache directories by walking each tree
 * depth-first. The two cache directories themselves stay in place.
 */
package com.zalrelin.tv.util;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class CleanMessageUtil {

    /** Empties the app's internal and external cache folders. */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A null directory (no external cache) or a null listing ends that branch with nothing
        // deleted.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Recursing first empties a folder, so the delete after it can remove the folder.
            // Individual delete failures are ignored.
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
