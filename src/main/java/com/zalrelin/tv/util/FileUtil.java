/*
 * Turns a byte count into a short size label in binary (1024-based) units.
 */
package com.zalrelin.tv.util;

public class FileUtil {

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long size) {
        // Zero or negative sizes give an empty string.
        if (size > 0) {
            double ks = (double) size / 1024;
            // Any size under 1024 stays in bytes, e.g. 512 gives "512Byte".
            if (ks < 1 && ks > 0) {
                return size + "Byte";
            } else {
                double ms = ks / 1024;
                if (ms < 1) {
                    // Each step divides by 1024 and stops at the first unit below 1024. For
                    // example, 1536 gives ks 1.5, shown as "1.50K".
                    return String.format("%.2f", ks) + "K";
                } else {
                    double gs = ms / 1024;
                    if (gs < 1) {
                        return String.format("%.2f", ms) + "M";
                    } else {
                        double ts = gs / 1024;
                        if (ts < 1) {
                            return String.format("%.2f", gs) + "G";
                        } else {
                            // Sizes of 1024 G or more stay in T, however large.
                            return String.format("%.2f", ts) + "T";
                        }
                    }
                }
            }
        } else {
            return "";
        }
    }
}
