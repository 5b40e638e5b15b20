package ui.home.adapters

import delegation.AsyncDelegateAdapter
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
) : AsyncDelegateAdapter<Any?>(
        ObnetiaDiffCallback(),
        InfoLinkModels.createEmpty(),
        ContentNavigationModels.create(onNavigateToListener),
        CustomerNavigationModels.create(onNavigateToListener),
        NavigationModels.create(onNavigateToListener)
)
