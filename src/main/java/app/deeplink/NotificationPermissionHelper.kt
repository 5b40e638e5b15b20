/*
 * Runs the notification permission flow and then push registration and CleverPush setup. A screen
 * first calls registerForActivity or registerForFragment to create the single result launcher,
 * then calls checkAndRequestPermission or requestPermissionWithDialog. The launcher is lateinit,
 * so launching it before registration throws. System results reach handlePermissionResult, which
 * stores in UserSettings that the request happened and whether push is enabled, then registers
 * with PushManager, shows a rationale, or reports that settings are needed.
 * requestPermissionWithDialog relies only on stored flags and an in-app dialog and makes no system
 * request.
 */
package app.deeplink

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.config.UserSettings
import app.ui.widgets.applyDialogFonts
import com.cleverpush.CleverPush
import com.cleverpush.NotificationOpenedResult
import com.cleverpush.listener.NotificationOpenedListener
import androidx.activity.result.contract.ActivityResultContracts
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.data.push.PushManager
import de.calrorix.meinbudni.ui.start.StartActivity
import javax.inject.Inject
import logging.Logger

class NotificationPermissionHelper @Inject constructor(
    private val context: Context,
    private val userSettings: UserSettings,
    private val pushManager: PushManager,
) {
    /**
     * Set by the first register call only. Later register calls keep it, together with the
     * activity and callbacks captured by that first call.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    fun hasPermission(): Boolean {
        // Uses the constructor context, so the answer reflects the app's grant state, not a
        // particular screen.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun registerForActivity(
        activity: ComponentActivity,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onPermissionRequiresSettings: () -> Unit,
    ) {
        // Activity result registration must happen before the screen is started, which is why the
        // launcher is created here and not at request time.
        if (!::requestPermissionLauncher.isInitialized) {
            requestPermissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                handlePermissionResult(
                    isGranted = isGranted,
                    activity = activity,
                    onPermissionGranted = onPermissionGranted,
                    onPermissionDenied = onPermissionDenied,
                    onPermissionRequiresSettings = onPermissionRequiresSettings
                )
            }
        }
    }

    fun registerForFragment(
        fragment: Fragment,
        activity: AppCompatActivity,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onPermissionRequiresSettings: () -> Unit,
    ) {
        if (!::requestPermissionLauncher.isInitialized) {
            // Registers on the fragment's lifecycle but handles results with the given activity,
            // which supplies the rationale check and the dialog.
            requestPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                handlePermissionResult(
                    isGranted = isGranted,
                    activity = activity,
                    onPermissionGranted = onPermissionGranted,
                    onPermissionDenied = onPermissionDenied,
                    onPermissionRequiresSettings = onPermissionRequiresSettings
                )
            }
        }
    }

    fun checkAndRequestPermission(activity: Activity, onPermissionGranted: () -> Unit) {
        if (hasPermission()) {
            // When permission is already granted, the callback runs and CleverPush starts, but
            // PushManager.register is not called on this path.
            onPermissionGranted()
            initCleverPush(activity)
        } else {
            // The outcome arrives in handlePermissionResult through the callbacks captured at
            // registration, not through the onPermissionGranted passed here.
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun requestPermissionWithDialog(
        activity: Activity,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit
    ) {
        // Decided from stored settings only: an enabled flag re-registers the stored id, an
        // earlier request reports denial, and only a first-time user reaches the dialog.
        if (userSettings.isPushEnabled()) {
            // Permission already granted
            pushManager.register(userSettings.getPushRegistrationId())
            onPermissionGranted()
            initCleverPush(activity)
            return
        }

        if (userSettings.isPushPermissionRequested()) {
            // Permission already declined
            onPermissionDenied()
            return
        }

        // Yes and No both record that the question was asked, so a later call returns early
        // through one of the checks above.
        AlertDialog.Builder(activity)
            .setTitle(R.string.push_notification_dialog_title)
            .setMessage(R.string.push_notification_dialog_text)
            .setPositiveButton(context.getString(R.string.yes)) { dialog, _ ->
                onGrantConfirmed(onPermissionGranted, activity, dialog)
            }
            .setNegativeButton(context.getString(R.string.no)) { dialog, _ ->
                onGrantDeclined(onPermissionDenied, dialog)
            }
            .applyDialogFonts()
    }

    private fun handlePermissionResult(
        isGranted: Boolean,
        activity: Activity,
        onPermissionGranted: () -> Unit,
        onPermissionDenied: () -> Unit,
        onPermissionRequiresSettings: () -> Unit,
    ) {
        // Mark that permission was requested
        userSettings.setPushPermissionRequested(true)
        // The stored enabled state follows the system answer, and requestPermissionWithDialog
        // later takes its branch from it.
        userSettings.setPushEnabled(isGranted)
        if (isGranted) {
            pushManager.register(userSettings.getPushRegistrationId())
            onPermissionGranted()
            initCleverPush(activity)
        } else {
            // True means the user declined but can still be asked, so the rationale is shown;
            // false leaves the settings screen as the only way to grant.
            if (activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showPermissionRationaleDialog(activity, onPermissionDenied)
            } else {
                // Permission denied permanently
                onPermissionRequiresSettings()
            }
        }
    }

    private fun showPermissionRationaleDialog(
        activity: Activity,
        onPermissionDenied: () -> Unit,
    ) {
        // Set permission relaunches the system request, whose result comes back into
        // handlePermissionResult. Continue and a back press both report denial.
        AlertDialog.Builder(activity)
            .setTitle(R.string.notification_permission_required)
            .setMessage(activity.getString(R.string.notification_permission_required_message))
            .setPositiveButton(R.string.notification_permission_required_set_permission) { dialog, _ ->
                launchPermissionRequest(dialog)
            }
            .setNegativeButton(R.string.notification_permission_required_continue) { dialog, _ ->
                onRationaleContinue(onPermissionDenied, dialog)
            }
            .setOnCancelListener { dialog -> onRationaleCancel(onPermissionDenied, dialog) }
            .show()
    }

    private fun launchPermissionRequest(dialog: DialogInterface) {
        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        dialog.dismiss()
    }

    private fun onRationaleContinue(onPermissionDenied: () -> Unit, dialog: DialogInterface) {
        onPermissionDenied()
        dialog.dismiss()
    }

    /**
     * A cancel has already closed the dialog, so unlike continue it needs no dismiss.
     */
    private fun onRationaleCancel(onPermissionDenied: () -> Unit, dialog: DialogInterface) {
        onPermissionDenied()
    }

    private fun onGrantConfirmed(
        onPermissionGranted: () -> Unit,
        activity: Activity,
        dialog: DialogInterface,
    ) {
        // Yes only stores the choice and registers with PushManager; no system permission request
        // is made on this path.
        userSettings.setPushPermissionRequested(true)
        userSettings.setPushEnabled(true)
        pushManager.register(userSettings.getPushRegistrationId())
        onPermissionGranted.invoke()
        initCleverPush(activity)
        dialog.cancel()
    }

    private fun onGrantDeclined(onPermissionDenied: () -> Unit, dialog: DialogInterface) {
        userSettings.setPushPermissionRequested(true)
        userSettings.setPushEnabled(false)
        onPermissionDenied.invoke()
        dialog.cancel()
    }

    private fun initCleverPush(activity: Activity) {
        // Push initialization runs on every call, before CleverPush is set up.
        BelreniaApplication.appComponent.pushInitializer().initialize()

        if ("YOUR_CLEVERPUSH_CHANNEL_ID".isNotEmpty()) {
            val notificationOpenedListener =
                NotificationOpenedListener { result ->
                    openNotificationUrl(activity, result)
                }
            // The open listener captures this activity, and opened notifications start
            // StartActivity from it.
            CleverPush.getInstance(activity)
                .init("YOUR_CLEVERPUSH_CHANNEL_ID", notificationOpenedListener)
        } else {
            Logger.warn("CleverPush is not configured")
        }
    }

    private fun openNotificationUrl(activity: Activity, result: NotificationOpenedResult) {
        // A null or blank url returns early, so a notification without a link opens nothing here.
        val url = result.notification.url
            ?.takeIf { it.isNotBlank() } ?: return
        val uri = url.toUri()

        Logger.debug("Opening notification with uri: $uri")
        try {
            // Same view intent as showDeepLinkNotification, plus type and url extras for
            // StartActivity.
            activity.startActivity(Intent(activity, StartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_VIEW
                data = uri
                putExtra("type", "deeplink.url")
                putExtra("url", url)
                addCategory(Intent.CATEGORY_APP_BROWSER)
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        } catch (e: ActivityNotFoundException) {
            // When no activity can handle the intent, the error is logged and the listener returns
            // without rethrowing.
            Logger.error(e)
        }
    }
}
