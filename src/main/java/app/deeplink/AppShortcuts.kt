/*
 * Publishes and clears the launcher's dynamic card shortcut. Nothing here checks the login state,
 * so the shortcut exists only as far as the add and remove calls keep it. addCardShortcut starts
 * from the package's launch intent and turns it into a VIEW intent for the card deep link, limited
 * to this package. It wraps that intent with labels and an icon under a fixed id and pushes it.
 * removeDynamicShortcuts drops every dynamic shortcut at once.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import de.calrorix.meinbudni.R

/**
 * The launcher's dynamic shortcuts: the card shortcut exists only while a card is logged in.
 */
object AppShortcuts {

    private const val CARD_SHORTCUT_ID = "shortcut_card"

    /**
     * The card page as a deep link; the launcher activity resolves it through DeepLinkRouter
     * (logged out it leads to onboarding instead).
     */
    private const val CARD_DEEP_LINK = "https://www.shop.example/meine-belrenia-karte"

    /**
     * Adds (or replaces) the card shortcut. No context, as from a detached fragment, adds nothing.
     */
    @JvmStatic
    fun addCardShortcut(context: Context?) {
        if (context == null) return
        // The app's launcher activity handles the deep link; a shortcut needs an intent action.
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse(CARD_DEEP_LINK))
            .setPackage(context.packageName)
        // Without a launch intent, the empty Intent above still gets the action, link and package,
        // so the shortcut is always built.
        val shortcut = ShortcutInfoCompat.Builder(context, CARD_SHORTCUT_ID)
            .setShortLabel(context.getString(R.string.shortcut_card_short_label))
            .setLongLabel(context.getString(R.string.shortcut_card_long_label))
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_card))
            .setIntent(intent)
            .build()
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }

    /**
     * Removes every dynamic shortcut, as on logout; the static ones of the manifest stay.
     */
    @JvmStatic
    fun removeDynamicShortcuts(context: Context) {
        // Not limited to CARD_SHORTCUT_ID, so any other dynamic shortcut is removed as well.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }
}
