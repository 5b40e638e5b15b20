/*
 * Opens the system app-details settings screen for the activity's own package, then runs the given
 * callback when the user returns.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Use to open settings diretctly for current app
 */
class AppSettingsOpener(
        activity: AppCompatActivity,
        onReturnedFromSettings: () -> Unit) {


    private val packageUri: String by lazy {
        "package:${activity.packageName}"
    }

    /**
     * Registered at construction because result launchers must be registered before the activity
     * starts.
     */
    private val launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { onReturnedFromSettings() }
    )


    /**
     * The result code is ignored, so the callback runs whenever the user comes back.
     */
    fun openSettings() {
        launcher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(packageUri)))
    }
}
