package qrresult

import android.graphics.Bitmap

/** A rendered QR code. */
class QrCodeResult(val bitmap: Bitmap)
