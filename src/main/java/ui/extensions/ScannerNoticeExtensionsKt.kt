/*
 * Shows a scan-result notice in a TextView, then re-enables scanning on the preview. The work runs
 * in the lifecycle scope, so it is cancelled along with that lifecycle, including during the
 * delay.
 */
package ui.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import de.calrorix.meinbudni.util.delegates.CameraPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun CameraPreview.showScannerNotice(
    scannerNoticeTextView: TextView,
    lifecycleScope: LifecycleCoroutineScope,
    scannerNoticeReadyForScanText: String,
    scannerNoticeScannedText: String,
    iconRes: Int? = null,
    delayMs: Long? = 2000L
) {
    lifecycleScope.launch {
        scannerNoticeTextView.text = scannerNoticeScannedText
        // A null iconRes clears any previous left drawable.
        val drawable = iconRes?.let { ContextCompat.getDrawable(scannerNoticeTextView.context, it) }
        scannerNoticeTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

        // With a null delay the scanned text stays on screen and scanning resumes at once.
        if (delayMs == null) {
            setScanningEnabled(true)
        } else {
            delay(delayMs)

            // The icon set above remains next to the ready text; the pulse only runs when an icon
            // was given.
            scannerNoticeTextView.text = scannerNoticeReadyForScanText

            if (iconRes != null) {
                TextViewUtils.pulse(scannerNoticeTextView)
            }

            setScanningEnabled(true)
        }
    }
}
