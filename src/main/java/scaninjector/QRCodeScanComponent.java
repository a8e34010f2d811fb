package scaninjector;

import com.meltelor.danaai.module.scan.QRCodeScanActivity;

/**
 * The result of generatedComponent() is cast to this type to inject QRCodeScanActivity.
 */
public interface QRCodeScanComponent
{
    /** Injects dependencies into the injectable fields in {@code qRCodeScanActivity}. */
    void injectQRCodeScanActivity(QRCodeScanActivity qRCodeScanActivity);
}
