package listitems

import de.calrorix.meinbudni.model.startpage.remote.Navigation

/**
 * A row of the account list that leads to [navigation], e.g. the registration link shown for
 * external cards.
 */
data class NavigationItem(val navigation: Navigation)
