/*
 * Static helpers that write a string, byte array or stream into a file and read a file back as a
 * string. Both write helpers end in writeStream, which buffers each side, copies with IoUtils.copy
 * and closes both streams in a finally block.
 */
package com.elrenor.winback.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    private FileUtils() {
    }

    public static void writeString(String content, File file) throws IOException {
        // getBytes() encodes with the platform default charset, not a fixed one.
        writeStream(new ByteArrayInputStream(content.getBytes()), file);
    }

    public static void writeBytes(byte[] content, File file) throws IOException {
        writeStream(new ByteArrayInputStream(content), file);
    }

    public static String readString(File file) throws IOException {
        return IoUtils.readFully(new FileInputStream(file));
    }

    public static void writeStream(InputStream inputStream, File file) throws IOException {
        InputStream bufferedInput = null;
        OutputStream outputStream = null;
        try {
            bufferedInput = new BufferedInputStream(inputStream);
            // FileOutputStream creates the file or truncates an existing one, and a missing parent
            // directory makes it throw before any copying.
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            IoUtils.copy(bufferedInput, outputStream);
        } finally {
            IoUtils.closeQuietly(bufferedInput);
            IoUtils.closeQuietly(outputStream);
        }
    }
}
