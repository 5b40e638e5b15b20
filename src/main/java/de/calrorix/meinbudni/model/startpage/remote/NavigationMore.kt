/*
 * Wraps a Navigation as its own list item and counts wrappers as the same when the wrapped names
 * are equal, ignoring nameResId.
 */
package de.calrorix.meinbudni.model.startpage.remote

import de.calrorix.meinbudni.model.common.Obnetia

data class NavigationMore(val navigation: Navigation) : Obnetia {
    override fun areItemsTheSame(other: Obnetia): Boolean {
        return other is NavigationMore &&
            other.navigation.name == navigation.name
    }
}
