package ui.home.adapters

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import navigation.CustomerNavigationModels
import app.adapter2.createNavigationDelegate
import app.obnetia.diff.ObnetiaDiffCallback
import app.ui.adapter.InfoLinkModels
import de.calrorix.meinbudni.ui.home.NavigationView
import contentnavigation.ContentNavigationModels

/**
 * Delegates are passed in this order; InfoLinkModels.createDelegate is listed first among them.
 */
class HomeNavigationAdapter(
        onNavigateToListener: NavigationView
) : AsyncListDifferDelegationAdapter<Any>(
        ObnetiaDiffCallback(),
        InfoLinkModels.createDelegate(),
        ContentNavigationModels.create(onNavigateToListener),
        CustomerNavigationModels.create(onNavigateToListener),
        createNavigationDelegate(onNavigateToListener)
)
