/*
 * Appends text to a file, opening and closing it on every call; no line break is added between
 * entries.
 */
package com.zalrelin.util;

import java.io.FileWriter;
import java.io.IOException;

public class Log2File {

    /**
     * 把内容追加到文件末尾，写失败只打印异常
     */
    public static void log2file(String path, String content) {
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
