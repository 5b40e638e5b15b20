/*
 * Hosts fragment navigation and passes the activity's callbacks on to one CameraPermissionDelegate
 * that is made on demand. The delegate is built the first time a permission is requested or a
 * result listener is set. From then on it receives onResume, activity results and permission
 * results. Until it exists, those callbacks go only to the superclass.
 */
package de.calrorix.meinbudni.ui.common

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.util.delegates.CameraPermissionDelegate

/**
 * Activity that shows its screens as fragments in R.id.content; the results it receives go on to
 * the listener a fragment set (e.g. the map's location settings dialog).
 */
abstract class BaseActivity : AppCompatActivity(), ActivityResultHost {

    /**
     * Shows the fragment in R.id.content; the step before it stays on the back stack, so Back
     * returns to it.
     */
    fun navigateTo(fragment: Fragment) {
        // replace removes whatever fragment sits in R.id.content, and addToBackStack(null) records
        // the step without a name. commit runs the transaction later on the main thread and throws
        // IllegalStateException once the activity's state has been saved.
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
        permissionDelegate().attach(listener, session)
    }

    /**
     * Creates the delegate once and caches it, so the permission request, the result listener and
     * the forwarded callbacks all share one instance.
     */
    private fun permissionDelegate() = cameraPermissionDelegate ?: CameraPermissionDelegate(this).also { cameraPermissionDelegate = it }

    override fun setActivityResultListener(listener: ActivityResultListener) {
        permissionDelegate().setActivityResultListener(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraPermissionDelegate?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        cameraPermissionDelegate?.onResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on; the permission names are dropped.
        cameraPermissionDelegate?.onRequestPermissionsResult(requestCode, grantResults)
    }
}
