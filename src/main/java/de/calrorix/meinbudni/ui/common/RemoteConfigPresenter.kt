/*
 * Each loadConfig applies the configuration on the IO scheduler and answers the view on the main
 * thread. The single subscription field lets a repeated call cancel the earlier one and lets
 * detachView end it.
 */
package de.calrorix.meinbudni.ui.common

import app.config.UserSettings
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import config.RemoteConfig
import logging.Logger
import mainthread.MainScheduler
import rx.Subscription
import schedulers.IoScheduler

/**
 * Applies the remote configuration and tells the view whether an app update is asked for.
 */
open class RemoteConfigPresenter<V : ProgressView>(
    protected val mUserSettings: UserSettings,
    private val remoteConfig: RemoteConfig
) : MvpBasePresenter<V>() {

    private var subscription: Subscription? = null

    /**
     * A configuration that asks for an update shows the dialog; otherwise, and when the
     * configuration cannot be loaded, the view goes on with the stored values.
     */
    fun loadConfig() {
        subscription?.unsubscribe()
        subscription = remoteConfig.apply()
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe({ upToDate ->
                val updateData = remoteConfig.appUpdateInfo
                // There are three outcomes. Not up to date with update data shows the dialog. Up
                // to date, or not up to date but without update data, goes on.
                if (!upToDate && updateData != null) {
                    view?.showUpdateDialog(updateData)
                } else {
                    view?.onUpdateConfirmed()
                }
            }, { error ->
                Logger.e(error, "remote config not applied")
                view?.onUpdateConfirmed()
            })
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        // Unsubscribed even when the instance is retained, so a view attached again must call
        // loadConfig itself to get an answer.
        subscription?.unsubscribe()
        subscription = null
    }
}
