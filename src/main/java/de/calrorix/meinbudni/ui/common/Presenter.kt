package de.calrorix.meinbudni.ui.common

/**
 * Base interface for presenters.
 */
interface Presenter<V : BaseView> {

    /**
     * Detaches the view from this presenter.
     */
    fun detachView()

    /**
     * Attaches given [V] to this presenter.
     */
    fun attachView(view: V)
}
