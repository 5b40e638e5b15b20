/*
 * Contract a filter presenter drives: showLoading while loading, then showFilters with the loaded
 * list or showError.
 */
package de.calrorix.meinbudni.ui.common

import com.hannesdorfmann.mosby.mvp.MvpView
import de.calrorix.meinbudni.model.common.Obnetia

/**
 * The filter screen: loading, the filters (with their group titles) or an error.
 */
interface FilterView : MvpView {
    fun showLoading()

    fun showFilters(filters: List<Obnetia>)

    fun showError()
}
