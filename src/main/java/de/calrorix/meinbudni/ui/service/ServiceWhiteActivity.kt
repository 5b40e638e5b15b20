/*
 * Reuses ServiceActivity unchanged and only adds a factory for intents that target this subclass.
 */
package de.calrorix.meinbudni.ui.service

import android.content.Context
import android.content.Intent

import de.calrorix.meinbudni.model.startpage.remote.Navigation

class ServiceWhiteActivity : ServiceActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, navigation: Navigation) = Intent(context, ServiceWhiteActivity::class.java).apply {
            // Only the navigation type is passed, not the whole Navigation object.
            putExtra("de.calrorix.meinbudni.EXTRA_NAVIGATION_TYPE", navigation.type)
        }
    }
}
