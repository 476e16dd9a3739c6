/*
 * Copies an InputStream into a file. writeStreamToFile first makes sure the target exists as a
 * regular file, creating missing parent directories through ensureDirectoryExists. It then streams
 * the bytes in 8192-byte chunks through a buffered output stream. Failures print a stack trace and
 * come back as false rather than being thrown.
 */
package com.prirara.tribe.android.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileStreamUtils {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static int DEFAULT_BUFFER_STREAM_BUFFER_SIZE = 8192;

    public static boolean writeStreamToFile(File dstFile, InputStream inputStream, boolean append) {
        boolean written = false;
        boolean fileExists = createFileIfAbsent(dstFile);

        // A null stream, or a path that could not be made into a regular file, returns false
        // before anything is opened, so in that case the caller's stream is left open.
        if (fileExists && inputStream != null) {
            BufferedOutputStream bufferedOutputStream = null;
            boolean skipSuccess = false;

            try {
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(dstFile, append));
                byte[] bytes = new byte[DEFAULT_BUFFER_STREAM_BUFFER_SIZE];

                int len;
                while ((len = inputStream.read(bytes, 0, DEFAULT_BUFFER_STREAM_BUFFER_SIZE)) != -1) {
                    bufferedOutputStream.write(bytes, 0, len);
                }

                // Both flags are set only after read returns -1, so an IOException mid-copy
                // returns false and may leave a partly written file behind.
                skipSuccess = true;
                written = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(inputStream, bufferedOutputStream);
            }

            return skipSuccess ? written : false;
        } else {
            return false;
        }
    }

    private static boolean createFileIfAbsent(File file) {
        boolean successfulCreate = false;
        if (file != null) {
            if (file.exists()) {
                // An existing path succeeds only if it is a regular file; a directory with that
                // name makes the whole write fail.
                successfulCreate = file.isFile();
            } else {
                boolean parentMkdirs = ensureDirectoryExists(file.getParentFile());
                if (parentMkdirs) {
                    try {
                        successfulCreate = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return successfulCreate;
    }

    private static boolean ensureDirectoryExists(File dirFile) {
        boolean successfulCreate = false;

        if (dirFile != null) {
            if (dirFile.exists()) {
                if (dirFile.isDirectory()) {
                    successfulCreate = true;
                }
            } else {
                successfulCreate = dirFile.mkdirs();
            }
        }

        return successfulCreate;
    }
}
