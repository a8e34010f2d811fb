package com.alritro.repository.util;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapUtils {

    /** WeChat refuses a share thumbnail above 32 KB. */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    private BitmapUtils() {
    }

    /** Writes the bitmap to the file (replacing it) at full quality. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file))) {
            return bitmap.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * JPEG bytes of the bitmap no larger than 32 KB: the quality is lowered first, then the
     * picture is scaled down.
     */
    public static byte[] compressBmpToBytes(Bitmap bitmap) {
        Bitmap bmp = bitmap;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while (baos.size() > MAX_THUMB_BYTES && quality > 10) {
                quality -= 10;
                baos.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            if (baos.size() <= MAX_THUMB_BYTES || bmp.getWidth() <= 1 || bmp.getHeight() <= 1) {
                return baos.toByteArray();
            }
            bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
        }
    }
}
