package de.calrorix.meinbudni.ui.common

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.util.delegates.CameraPermissionDelegate

/**
 * Activity that shows its screens as fragments in R.id.content.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shows the fragment in R.id.content; the step before it stays on the back stack, so Back
     * returns to it.
     */
    fun navigateTo(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    // Created on the first camera permission request; it needs onResume and the permission
    // results forwarded to it.
    private var cameraPermissionDelegate: CameraPermissionDelegate? = null

    /**
     * Asks for the camera permission and tells the listener how it ended; without settings the
     * system dialog is always requested.
     */
    fun requestCameraPermission(listener: CameraPermissionResultListener, session: UserSettings?) {
        val delegate = cameraPermissionDelegate ?: CameraPermissionDelegate(this).also { cameraPermissionDelegate = it }
        delegate.attach(listener, session)
    }

    override fun onResume() {
        super.onResume()
        cameraPermissionDelegate?.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        cameraPermissionDelegate?.onRequestPermissionsResult(requestCode, grantResults)
    }
}
