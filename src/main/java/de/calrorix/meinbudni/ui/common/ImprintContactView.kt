/*
 * ListPresenter calls showLoading before each load, then showContent with the loaded list, or
 * showError when the load fails.
 */
package de.calrorix.meinbudni.ui.common

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * A screen that loads one list of content (imprint, contact, events) and shows it, a spinner while
 * it loads, or an error with retry.
 */
interface ImprintContactView : MvpView {

    fun showLoading()

    fun showError()

    fun showContent(content: List<Any>)
}
