package com.alritro.repository.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Conversions between files and content URIs through this app's FileProvider.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /** The FileProvider authority: {@code <package>.fileprovider}. */
    public static String getFileProviderAuthority() {
        return Utils.getApp().getPackageName() + ".fileprovider";
    }

    public static Uri file2Uri(File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(Utils.getApp(), getFileProviderAuthority(), file);
    }

    /**
     * A file URI gives its file; a content URI gives the file that its _data column names, or a
     * copy of its content in the cache directory.
     */
    public static File uri2File(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = queryData(Utils.getApp(), uri);
        if (path != null && !isInPrivateDir(path) && new File(path).canRead()) {
            return new File(path);
        }
        String name = uriToFileNameApiQ(Utils.getApp(), uri);
        if (name != null) {
            name = new File(name).getName();
        }
        if (StringUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return copyUri2Cache(uri, name);
    }

    /** The display name that the content provider gives for the URI, or null. */
    public static String uriToFileNameApiQ(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Copies the URI's content to {@code <cache dir>/<fileName>}; null if it cannot be read. */
    public static File copyUri2Cache(Uri uri, String fileName) {
        // Only the last path segment is kept, so a provider's name cannot leave the cache dir.
        File file = new File(Utils.getApp().getCacheDir(), new File(fileName).getName());
        try (InputStream is = Utils.getApp().getContentResolver().openInputStream(uri)) {
            if (is == null || !FileIoUtils.writeFileFromIS(file.getAbsolutePath(), is)) {
                return null;
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isInPrivateDir(String path) {
        try {
            String dir = new File(Utils.getApp().getApplicationInfo().dataDir).getCanonicalPath();
            String p = new File(path).getCanonicalPath();
            return p.equals(dir) || p.startsWith(dir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    static String queryData(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
