/*
 * Measures, empties and formats the size of a directory tree, with each walk recursing into
 * subdirectories.
 */
package com.renlaria.util;

import java.io.File;
import java.util.Locale;

public class FileUtil {

    /**
     * 目录下所有文件的字节数，目录不存在时为0
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for a missing path, a plain file or a read error, so each of these
        // counts as 0.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return size;
    }

    /**
     * 删除目录下所有文件和子目录，保留目录本身
     */
    public static void clearDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are removed first, since deleting a non-empty directory fails; delete
                // results are ignored.
                clearDirectory(file);
            }
            file.delete();
        }
    }

    /**
     * 字节数格式化为显示的缓存大小，如 512B、12.34KB、1.50MB
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Dividing stops at GB: 1536 gives 1.50KB, 1048576 gives 1.00MB, and anything past 1024 GB
        // stays in GB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }
}
