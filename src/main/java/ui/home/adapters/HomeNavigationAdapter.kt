package ui.home.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import navigation.CustomerNavigationModels
import navigation.NavigationModels
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import de.calrorix.meinbudni.ui.home.NavigationView
import contentnavigation.ContentNavigationModels

/**
 * Delegates are passed in this order; InfoLinkModels.createEmpty is listed first among them. The
 * list type allows null items.
 */
class HomeNavigationAdapter(
        onNavigateToListener: NavigationView
) : AsyncListDifferDelegationAdapter<Any?>(
        ObnetiaDiffCallback(),
        InfoLinkModels.createEmpty(),
        ContentNavigationModels.create(onNavigateToListener),
        CustomerNavigationModels.create(onNavigateToListener),
        NavigationModels.create(onNavigateToListener)
)
