/*
 * Holds one shared format mask and builds every detector from it; the private constructor keeps
 * the class from being instantiated.
 */
package deeplink;

import android.content.Context;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

/**
 * Builds the barcode detector of the scanner: product codes (EAN, UPC) and the card, coupon and
 * self-checkout codes (QR, Code 128, Data Matrix).
 */
public final class BarcodeDetectorFactory {

    /**
     * The formats are bit flags, so OR-ing them gives one mask that the builder reads as a set.
     */
    private static final int FORMATS = Barcode.EAN_13 | Barcode.EAN_8 | Barcode.UPC_A
            | Barcode.UPC_E | Barcode.QR_CODE | Barcode.CODE_128 | Barcode.DATA_MATRIX;

    private BarcodeDetectorFactory() {
    }

    /**
     * One detector reads every format the app scans; the barcode formats the caller passes
     * change nothing here.
     */
    public static BarcodeDetector buildIndicator(Context context, int barcodeFormats) {
        return new BarcodeDetector.Builder(context)
                .setBarcodeFormats(FORMATS)
                .build();
    }
}
