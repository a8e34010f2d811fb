package com.meltelor.danaai;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meltelor.danaai.module.scan.ScanActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Issue 18: the generic QR scanner, scene denoise, the receivers. */
public class SceneBoxScanTest extends AppTest {

    @Test
    public void scannerDecodesAnAlbumPicture() throws Exception {
        grantPrivacy();
        File picture = new File(app().getCacheDir(), "album-code.png");
        BitMatrix code = new QRCodeWriter().encode("hello from the album", BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        ImageIO.write(image, "png", picture);
        ScanActivity scan = launch(ScanActivity.class);
        click(scan.findViewById(R.id.select_from_album_btn));
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        Shadows.shadowOf(scan).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity result = next(scan);
        TextView text = result.findViewById(R.id.tv_result);
        waitFor("the decoded text", () -> text.getText().length() > 0);
        assertEquals("hello from the album", text.getText().toString());
    }
}
