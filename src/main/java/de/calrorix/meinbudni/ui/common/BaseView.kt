package de.calrorix.meinbudni.ui.common

/**
 * Base interface for the views a [Presenter] is attached to.
 */
interface BaseView
