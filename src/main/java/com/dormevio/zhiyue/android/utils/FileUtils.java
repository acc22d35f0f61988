/*
 * Whole-file UTF-8 text reads and writes, plus a recursive delete of filtered directory entries
 * used by the cache cleaner.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Reads, writes and deletes files of the app's caches (text as UTF-8).
 */
public class FileUtils {

    static final Charset UTF8 = Charset.forName("UTF-8");

    public static String readString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from the length at the time of reading; bytes beyond that length
            // are not read.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // End of stream before the buffer is full means the file shrank; the loop stops
                // with what it has.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decodes only the bytes actually read.
            return new String(data, 0, read, UTF8);
        } finally {
            in.close();
        }
    }

    public static void writeString(String text, File file) throws IOException {
        // Parent directories are created first; an existing file is overwritten.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(UTF8));
        } finally {
            out.close();
        }
    }

    /**
     * Deletes the entries of dir that filter accepts; accepted directories go with their contents.
     */
    public static void deleteFiles(File dir, FileFilter filter) throws IOException {
        File[] files = dir.listFiles(filter);
        // listFiles gives null when dir is missing or not a directory, and then nothing is
        // deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A null filter accepts everything, so a directory is emptied before it is deleted
                // itself.
                deleteFiles(file, null);
            }
            if (!file.delete()) {
                // Stops at the first failure, leaving later entries in place.
                throw new IOException("cannot delete " + file);
            }
        }
    }
}
