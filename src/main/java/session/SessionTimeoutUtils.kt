/*
 * Top-level helpers, exposed to Java as static methods of SessionTimeoutUtils, that keep the Scan
 * & Go inactivity clock in UserSettings.scoCheckedInTimestamp. That stored value is the only
 * shared state: activity writes the current time, a reset writes -1, and the expiry check reads it
 * back against the 30-minute limit.
 */
@file:JvmName("SessionTimeoutUtils")

package session

import androidx.fragment.app.FragmentManager
import app.config.UserSettings
import de.calrorix.meinbudni.R
import de.calrorix.meinbudni.model.common.InfoDialogData
import de.calrorix.meinbudni.ui.common.InfoDialogFragment
import java.util.concurrent.TimeUnit

/**
 * A Scan & Go session ends after this long without activity.
 */
private val SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)

/**
 * Clears the recorded activity time (-1), so the next session starts fresh.
 */
fun resetSessionTimeout(userSettings: UserSettings) {
    userSettings.scoCheckedInTimestamp = -1L
}

/**
 * The timeout counts from the last call here, so each call restarts the 30 minutes.
 */
fun updateLastActivity(userSettings: UserSettings) {
    userSettings.scoCheckedInTimestamp = System.currentTimeMillis()
}

/**
 * Only a recorded activity time can expire; with none (-1) the session is not expired.
 */
fun isSessionExpired(userSettings: UserSettings): Boolean {
    val lastActivity = userSettings.scoCheckedInTimestamp
    // Strictly greater: a stamp 1,800,001 ms old is expired, one exactly 1,800,000 ms old is not,
    // and a clock set back before the stamp gives a negative difference that never expires.
    return lastActivity != -1L && System.currentTimeMillis() - lastActivity > SESSION_TIMEOUT_MILLIS
}

/**
 * Shown under the tag the Scan & Go screen listens for when the dialog is dismissed.
 */
fun showSessionTimeoutDialog(fragmentManager: FragmentManager) {
    InfoDialogFragment.newInstance(
        InfoDialogData(
            titleResId = R.string.sco_session_timeout_title,
            descriptionResId = R.string.sco_session_timeout_description,
            dismissButtonResId = R.string.sco_session_timeout_button,
        )
    ).show(fragmentManager, "TAG_SCO_SESSION_TIMEOUT")
}
