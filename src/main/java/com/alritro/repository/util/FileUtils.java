/*
 * Checks, creates and deletes files and directories by path, and forwards URI conversions to
 * UriUtils. Deletion is recursive: delete removes a directory by first emptying it through
 * deleteAllInDir, which calls delete on each entry, while deleteFilesInDir walks the same tree but
 * removes only plain files. The deletion methods treat a path that does not exist as already done.
 */
package com.alritro.repository.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        // An existing plain file at the path gives false instead of being replaced by a directory.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean delete(String filePath) {
        return filePath != null && delete(new File(filePath));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        // A directory must be emptied first, since File.delete fails on a non-empty directory; the
        // first entry that cannot be deleted stops the walk and leaves the rest in place.
        if (file.isDirectory() && !deleteAllInDir(file)) {
            return false;
        }
        return file.delete();
    }

    /** Deletes everything inside the directory and keeps the directory. */
    public static boolean deleteAllInDir(String dirPath) {
        return dirPath != null && deleteAllInDir(new File(dirPath));
    }

    private static boolean deleteAllInDir(File dir) {
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error, which is treated like an empty directory and
        // counts as success.
        if (files != null) {
            for (File f : files) {
                if (!delete(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Deletes the files in the directory and in its subdirectories; directories stay. */
    public static boolean deleteFilesInDir(String dirPath) {
        return dirPath != null && deleteFilesInDir(new File(dirPath));
    }

    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Anything that is not a plain file is recursed into as a directory, so
                // subdirectories stay but are emptied of files.
                if (f.isFile() ? !f.delete() : !deleteFilesInDir(f)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static Uri file2Uri(File file) {
        return UriUtils.file2Uri(file);
    }

    public static String getFileProviderAuthority() {
        return UriUtils.getFileProviderAuthority();
    }

    public static String uriToFileNameApiQ(Context context, Uri uri) {
        return UriUtils.uriToFileNameApiQ(context, uri);
    }

    public static File copyUri2Cache(Uri uri, String fileName) {
        return UriUtils.copyUri2Cache(uri, fileName);
    }

    /** The file system path of a file or media URI, or null. */
    public static String getPath(Context context, Uri uri) {
        // A file URI carries its path directly; any other scheme is resolved by a query through
        // UriUtils.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        return UriUtils.queryData(context, uri);
    }
}
