/*
 * Hosts the fullscreen barcode screen. Callers build the launch Intent with createIntent, which
 * stores the BarcodeInfo as an extra. onCreate passes that extra to FullscreenBarcodeFragment,
 * which does the drawing, and the Up button closes the activity.
 */
package de.calrorix.meinbudni.ui.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import de.calrorix.meinbudni.R

class FullscreenBarcodeActivity: AppCompatActivity() {

    /**
     * Null if the activity was started without the extra; the key must match the one in
     * createIntent.
     */
    private val barcodeInfo: BarcodeInfo? by lazy {
        intent.getParcelableExtra<BarcodeInfo>("de.calrorix.meinbudni.EXTRA_BARCODE_INFO")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_fitssystemwindows)

        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, FullscreenBarcodeFragment.newInstance(barcodeInfo))
                    .commit();
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> { finish(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, barcodeInfo: BarcodeInfo): Intent {
            return Intent(
                context,
                FullscreenBarcodeActivity::class.java
            ).apply { putExtra("de.calrorix.meinbudni.EXTRA_BARCODE_INFO", barcodeInfo) }
        }
    }
}
