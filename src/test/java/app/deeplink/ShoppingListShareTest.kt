/*
 * Calls ProductFormatter.shareShoppingList on a Robolectric activity and reads the started intent
 * back to check the shared text. ServiceUrls is built over the activity's own SharedPreferences,
 * and the counts map is keyed by product id.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.PrefsConfigStore
import app.config.ServiceUrls
import de.calrorix.meinbudni.model.common.ShoppingListProduct
import de.calrorix.meinbudni.model.common.remote.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shopping list shared as text through the system chooser. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListShareTest {

    @Test
    fun sharedTextListsEachProductWithItsCountBetweenHeaderAndFooter() {
        // setup() drives the activity through its lifecycle so that it can start the chooser.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("rcm_config_store", Context.MODE_PRIVATE)
        val urls = ServiceUrls(PrefsConfigStore(prefs, "https://config.example/v1"))
        // Id 7 matches the map entry 7L to 2, so Shampoo is listed as 2 x.
        val shampoo = ShoppingListProduct(Product(id = 7L, displayName = "Shampoo"))
        val bread = ShoppingListProduct("Brot", -3L)

        // The free text has no stored count and is listed once.
        ProductFormatter.shareShoppingList(activity, listOf(shampoo, bread), urls, mapOf(7L to 2))

        // Robolectric records the started intent. It is the chooser, which carries the ACTION_SEND
        // intent as its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is a header line, then one line per product in list order, then the footer,
        // joined by newlines with none at the end.
        assertEquals(
            "Meine Einkaufsliste:\n2 x Shampoo\n1 x Brot\nGeteilt aus meiner Drogerie-App",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }
}
