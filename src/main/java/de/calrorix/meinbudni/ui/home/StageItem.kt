/*
 * Holds one stage tile's data; only fallbackImage is required, and JvmOverloads gives Java callers
 * the shorter constructors.
 */
package de.calrorix.meinbudni.ui.home

data class StageItem @JvmOverloads constructor(
    val fallbackImage: Int,
    val id: Int = -1,
    val imageUrl: String? = null,
    val title: String? = null,
    val headline: String? = null,
    val isCartStage: Boolean = false
)
