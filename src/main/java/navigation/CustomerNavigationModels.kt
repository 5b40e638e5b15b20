/*
 * Builds an adapter delegate that takes the Customer items of a mixed list. It inflates the
 * customer card binding and fills four text views from optional parts of the customer.
 */
package navigation

import app.binding.ItemAccountCustomerBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import de.calrorix.meinbudni.model.account.remote.Customer
import de.calrorix.meinbudni.model.startpage.remote.Navigation
import de.calrorix.meinbudni.ui.home.NavigationView
import ui.extensions.setTextOrGone

/**
 * The customer's card in the account list: name, address and e-mail; a tap on the card leads to
 * the personal data.
 */
object CustomerNavigationModels {

    fun create(onNavigateToListener: NavigationView): AdapterDelegate<List<Any>> =
        adapterDelegateViewBinding<Customer, Any, ItemAccountCustomerBinding>(
            { layoutInflater, root -> ItemAccountCustomerBinding.inflate(layoutInflater, root, false) }
        ) {
            // Set once per created view holder rather than on each bind, since the target does not
            // depend on the item; every tap asks the NavigationView for MY_DATA.
            binding.itemAccountCustomerCv.setOnClickListener {
                onNavigateToListener.navigateTo(Navigation(Navigation.NavigationType.MY_DATA))
            }
            bind {
                // Each value is read through a nullable chain, so missing core data, address or
                // contact gives null for that view.
                binding.itemAccountCustomerNameTv.setTextOrGone(item.coreData?.displayFullName)
                binding.itemAccountCustomerStreetTv.setTextOrGone(item.address?.streetWithHouseNumber)
                binding.itemAccountCustomerCityTv.setTextOrGone(item.address?.cityWithZipPrefix)
                binding.itemAccountCustomerMailTv.setTextOrGone(item.contact?.email)
            }
        }
}
