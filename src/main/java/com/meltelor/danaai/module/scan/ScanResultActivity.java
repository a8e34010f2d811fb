/*
 * Shows the text of a QR code, either passed in directly or decoded from an image file. With
 * intent type 1, the default, the obj extra is displayed as it is. With any other type, obj is
 * treated as an image path: a progress dialog is shown and a background thread runs parseCode.
 * parseCode loads the bitmap, turns it into a grayscale BitmapLuminanceSource and runs ZXing's
 * QRCodeReader. The result, or null on any failure, is posted back to the UI thread for
 * showResult.
 */
package com.meltelor.danaai.module.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelor.danaai.R;
import com.alritro.repository.mvp.base.BaseActivity;

import listener.OnNoDoubleClickListener;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import com.google.zxing.qrcode.QRCodeReader;

public class ScanResultActivity extends BaseActivity {
    public LinearLayout backButton;
    public TextView resultText;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_result);
    }

    @Override
    public void initViewData(Bundle savedInstanceState) {
        // Reads resultText, so initViews must already have assigned it.
        if (getIntent().getIntExtra("type", 1) == 1) {
            resultText.setText(getIntent().getStringExtra("obj"));
        } else {
            showProgressDialog(getString(R.string.dn_57), true);
            decodeImagePath(getIntent().getStringExtra("obj"));
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.scan_titlebar_left_back_btn);
        resultText = findViewById(R.id.tv_result);
    }

    public final void decodeImagePath(final String picturePath) {
        // An empty or missing path skips decoding but still closes the progress dialog that
        // initViewData opened.
        if (TextUtils.isEmpty(picturePath)) {
            hideProgressDialog();
            return;
        }
        // Decoding runs off the main thread; only showResult touches views, through runOnUiThread.
        new Thread(() -> decodeInBackground(picturePath)).start();
    }

    private void decodeInBackground(String picturePath) {
        Result result = parseCode(picturePath);
        runOnUiThread(() -> showResult(result));
    }

    public static Result parseCode(String imgpath) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        Bitmap scanBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        BitmapLuminanceSource source = null;
        // Retries until a luminance source is built: each OutOfMemoryError doubles inSampleSize,
        // so attempts load the image at full size, then at 1/2 and 1/4 of each dimension, and so
        // on.
        while (source == null) {
            scanBitmap = null;
            try {
                scanBitmap = BitmapFactory.decodeFile(imgpath, options);
                // 图片无法解码时直接返回失败
                if (scanBitmap == null) {
                    return null;
                }
                source = new BitmapLuminanceSource(scanBitmap);
                // The source keeps its own luminance bytes, so the bitmap can be recycled at once.
                scanBitmap.recycle();
            } catch (OutOfMemoryError e) {
                if (scanBitmap != null) {
                    scanBitmap.recycle();
                }
                options.inSampleSize *= 2;
            }
        }
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        // NotFound, Checksum and Format errors are only logged, and the method then returns null
        // just as it does for an unreadable file.
        try {
            return reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            Log.e("scanlog", "NotFoundException");
        } catch (ChecksumException e) {
            Log.e("scanlog", "ChecksumException");
        } catch (FormatException e) {
            Log.e("scanlog", "FormatException");
        }
        return null;
    }

    private void showResult(final Result rawResult) {
        hideProgressDialog();
        // Null covers both an unreadable file and an image without a readable QR code, and both
        // show the same toast.
        if (rawResult == null) {
            showCommonToast(getString(R.string.fail_decode_qr_image));
            return;
        }
        final Map<String, Object> resultInfo = new HashMap<>();
        resultInfo.put("status", "success");
        resultInfo.put("source", "photo");
        resultInfo.put("result", rawResult);
        resultInfo.put("format", rawResult.getBarcodeFormat().name());
        resultInfo.put("text", rawResult.getText());
        resultText.setText(rawResult.getText());
    }

    /**
     * Adapts an Android Bitmap for ZXing by storing one luminance byte per pixel, row by row,
     * width times height bytes in all.
     */
    public static final class BitmapLuminanceSource extends LuminanceSource {
        public final byte[] luminances;

        public BitmapLuminanceSource(Bitmap bitmap) {
            super(bitmap.getWidth(), bitmap.getHeight());

            // 首先，要取得该图片的像素数组内容
            int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
            this.luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(data, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // 将int数组转换为byte数组，即计算每个像素的亮度值
            for (int i = 0; i < data.length; i++) {
                // Pixels are ARGB ints; the shifts extract red, green and blue and drop alpha.
                int r = (data[i] >> 16) & 0xff;
                int g = (data[i] >> 8) & 0xff;
                int b = data[i] & 0xff;
                // Green counts double for colour pixels, e.g. r=200, g=100, b=0 gives
                // (200+100+100+0)>>2 = 100; values above 127 become negative bytes, which ZXing
                // reads back as unsigned.
                if (r == g && g == b) {
                    //灰度图，颜色的r、g、b是相同的，然后对于灰色来说，值越大+灰度值应该更大
                    luminances[i] = (byte) r;
                } else {
                    //非灰度图,使用RGB得出灰度图,
                    luminances[i] = (byte) ((r + g + g + b) >> 2);
                }
            }
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            if (y < 0 || y >= getHeight()) {
                throw new IllegalArgumentException("Requested row is outside the image: " + y);
            }
            int width = getWidth();
            // The caller's buffer is reused when it holds at least width bytes; otherwise a new
            // array is returned, so callers must use the return value.
            if (row == null || row.length < width) {
                row = new byte[width];
            }
            // Row y starts at offset y*width; with width 640, row 2 is bytes 1280 to 1919.
            System.arraycopy(luminances, y * width, row, 0, width);
            return row;
        }


        @Override
        public byte[] getMatrix() {
            // Returns the internal array itself, so a caller that writes to it changes this
            // source.
            return luminances;
        }
    }
}
