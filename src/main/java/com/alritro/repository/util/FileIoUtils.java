/*
 * Writes a stream or a byte array to a file, first making sure the parent directory exists, and
 * reports success as a boolean instead of throwing. Both writers replace any existing content and
 * rely on the shared parent check.
 */
package com.alritro.repository.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIoUtils {

    private FileIoUtils() {
    }

    /** Writes the stream to the file (replacing it) and closes the stream. */
    public static boolean writeFileFromIS(String filePath, InputStream is) {
        if (filePath == null || is == null) {
            return false;
        }
        File file = new File(filePath);
        if (!createOrExistsParent(file)) {
            return false;
        }
        // Declaring is as a resource closes the caller's stream together with the output, even
        // when a read or write fails.
        try (InputStream in = is; OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (file == null || bytes == null || !createOrExistsParent(file)) {
            return false;
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean createOrExistsParent(File file) {
        // The absolute form gives a relative path such as "a.txt" a parent; a parent that exists
        // but is not a directory makes the result false.
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && (parent.exists() ? parent.isDirectory() : parent.mkdirs());
    }
}
