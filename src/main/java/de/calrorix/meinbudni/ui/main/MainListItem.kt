/*
 * Defines the row models for a list: a sealed interface whose two data-class variants are a switch
 * row and a plain text section, both pointing at string resources. Switch rows carry a
 * TrackingProvider tag, a closed set of four objects whose text form is their own name.
 */
package de.calrorix.meinbudni.ui.main

import androidx.annotation.StringRes

sealed interface MainListItem {
    /**
     * Switch row that is unchecked, enabled and tagged Other unless told otherwise.
     */
    data class SwitchSectionItem(
        @StringRes
        val title: Int,
        @StringRes
        val description: Int,
        val checked: Boolean = false,
        val enabled: Boolean = true,
        val type: TrackingProvider = TrackingProvider.Other
    ) : MainListItem




    /**
     * Only the description is required. The title may be null and links defaults to an empty list.
     */
    data class SectionItem(
        @StringRes
        val title: Int? = null,
        @StringRes
        val description: Int, val links: List<Int> = emptyList()
    ) : MainListItem


    /**
     * Each object's toString returns a fixed name, so the text form of a provider is one of
     * exactly four strings.
     */
    sealed class TrackingProvider {
        data object ATInternet : TrackingProvider(){
            override fun toString(): String = "ATInternet"
        }

        data object Adjust : TrackingProvider(){
            override fun toString(): String = "Adjust"
        }

        data object MetaPixel : TrackingProvider(){
            override fun toString(): String = "MetaPixel"
        }

        data object Other : TrackingProvider(){
            override fun toString(): String = "Other"
        }
    }
}
