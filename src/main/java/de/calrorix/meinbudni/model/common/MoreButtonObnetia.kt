package de.calrorix.meinbudni.model.common

import de.calrorix.meinbudni.model.startpage.remote.Navigation

data class MoreButtonObnetia(val navigation: Navigation?) : Obnetia {

    override fun areItemsTheSame(other: Obnetia): Boolean {
        // A null navigation matches any other MoreButtonObnetia; otherwise both navigations must
        // be the same item.
        return (other is MoreButtonObnetia) && (navigation == null || other.navigation?.areItemsTheSame(navigation) ?: false)
    }
}
