/*
 * Converts between encoded bytes and bitmaps and saves a bitmap into the shared DCIM folder under
 * the app's package name. From Android Q it writes through a MediaStore insert that stays pending
 * until the data is written; on older versions it writes a file directly and asks the media
 * scanner to index it.
 */
package com.alritro.repository.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        // decodeByteArray also returns null when the bytes are not a decodable image.
        return bytes == null || bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Saves the bitmap into the shared Pictures collection under a time-stamped name and returns
     * the file, or null if it could not be written.
     */
    @SuppressWarnings("deprecation")
    public static File save2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        // JPEG gets the "jpg" extension and the "image/jpeg" type; other formats use their
        // lower-cased enum name, so PNG gives "png" and "image/png".
        String ext = format == Bitmap.CompressFormat.JPEG ? "jpg" : format.name().toLowerCase();
        String fileName = System.currentTimeMillis() + "." + ext;
        String mime = "image/" + (format == Bitmap.CompressFormat.JPEG ? "jpeg" : ext);
        ContentResolver resolver = Utils.getApp().getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + Utils.getApp().getPackageName());
            // IS_PENDING 1 keeps the entry hidden from other apps until it is set back to 0 after
            // the bitmap is written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream os = resolver.openOutputStream(uri)) {
                if (os == null || !bitmap.compress(format, 100, os)) {
                    // A failed open or compress deletes the inserted row so no empty entry is left
                    // in the collection.
                    resolver.delete(uri, null, null);
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return null;
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            String path = UriUtils.queryData(Utils.getApp(), uri);
            // When no path can be queried, a File holding only the bare file name is returned, so
            // a successful save never returns null.
            return path == null ? new File(fileName) : new File(path);
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), Utils.getApp().getPackageName());
        File file = new File(dir, fileName);
        if (!BitmapUtils.save(bitmap, file, format)) {
            return null;
        }
        // The broadcast asks the media scanner to add the new file to the gallery.
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        Utils.getApp().sendBroadcast(scan);
        return file;
    }
}
