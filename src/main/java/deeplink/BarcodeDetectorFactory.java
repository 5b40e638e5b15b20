package deeplink;

import android.content.Context;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Builds the barcode detector of the scanner: product codes (EAN, UPC) and the card, coupon and
 * self-checkout codes (QR, Code 128, Data Matrix).
 */
public final class BarcodeDetectorFactory {

    private static final int FORMATS = Barcode.EAN_13 | Barcode.EAN_8 | Barcode.UPC_A
            | Barcode.UPC_E | Barcode.QR_CODE | Barcode.CODE_128 | Barcode.DATA_MATRIX;

    private BarcodeDetectorFactory() {
    }

    /**
     * The vision detector takes the rotation of each frame from the frame's metadata, which the
     * camera source fills in; the display rotation the caller passes changes nothing here.
     */
    public static BarcodeDetector buildIndicator(Context context, int displayRotation) {
        return new BarcodeDetector.Builder(context)
                .setBarcodeFormats(FORMATS)
                .build();
    }
}
