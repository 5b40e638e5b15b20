/*
 * Builds the adapter delegate for NavigationItem rows in a list of mixed items. It inflates the
 * card layout through view binding and, when the row is tapped, passes the bound item's navigation
 * to the given NavigationView.
 */
package contentnavigation

import app.binding.ItemAccountDeutschlandCardBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.ui.home.NavigationView
import listitems.NavigationItem

/**
 * The partner-card row of the account list; a tap follows the item's navigation.
 */
object ContentNavigationModels {

    fun create(onNavigateToListener: NavigationView): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<NavigationItem, Any, ItemAccountDeutschlandCardBinding>(
            { layoutInflater, root -> ItemAccountDeutschlandCardBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.root.setOnClickListener { onNavigateToListener.navigateTo(item.navigation) }
        }
}
