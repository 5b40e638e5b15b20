/*
 * Keeps the server-side push configuration in step with the user's push preference and the current
 * FCM token. Registration reads the token, builds a configuration from it and the user hash, then
 * updates the stored configuration or creates a new one and saves the returned id. Unregistration
 * optionally deletes the token and then calls the push settings endpoint for the stored id. Both
 * paths share one subscription container that is cleared before each new request, so a later call
 * cancels one still running, and results are recorded as UserSettings flags rather than returned.
 */
package de.calrorix.meinbudni.data.push

import schedulers.IoScheduler
import com.google.firebase.messaging.FirebaseMessaging
import de.calrorix.meinbudni.data.remote.BelreniaRepository
import de.calrorix.meinbudni.model.push.remote.PushApiResponse
import de.calrorix.meinbudni.model.push.remote.PushConfiguration
import app.push.NoHashException
import ui.extensions.toSingle
import javax.inject.Inject
import logging.Logger
import rx.Completable
import rx.Observable
import rx.lang.kotlin.addTo
import rx.lang.kotlin.subscribeBy
import rx.subscriptions.CompositeSubscription
import app.config.UserSettings

class PushManager @Inject constructor(private val belreniaRepository: BelreniaRepository, private val userSettings: UserSettings) {
    private val disposables = CompositeSubscription()

    fun syncState() {
        val shouldBeEnabled = userSettings.isPushEnabled()
        val isSetup = userSettings.isPushSetUp()
        // First-run setup happens once: it sets Firebase auto-init from the preference and records
        // a disabled state when push is off.
        if (!isSetup) {
            FirebaseMessaging.getInstance().isAutoInitEnabled = shouldBeEnabled
            if (!shouldBeEnabled) userSettings.setPushDisabled(true)
            userSettings.setPushSetUp(true)
        }
        if (shouldBeEnabled) {
            // Re-registers only when a configuration id already exists; the first configuration is
            // created by a direct register or registerWithToken call, such as the one in
            // onNewToken.
            if (userSettings.hasPushConfigId() && userSettings.so1Hash() != "-1") {
                register(userSettings.so1Hash())
            }
        } else if (userSettings.isPushRegistered()) {
            unregister()
        }
    }

    fun setEnabled(enable: Boolean) {
        userSettings.setPushEnabled(enable)
        FirebaseMessaging.getInstance().isAutoInitEnabled = enable
        if (enable) {
            // Enabling does not register right away; it only flags that a registration is still
            // needed.
            userSettings.setPushRetryNeeded(true)
        } else {
            unregister()
        }
    }

    fun unregister(unregister: Boolean = true) {
        val seq: Completable = Completable.fromAction {
            if (unregister) {
                // Done inside the Completable so that the token deletion runs on the IO scheduler;
                // passing false skips it and goes straight to the server call.
                FirebaseMessaging.getInstance().deleteToken()
            }
        }

        val c = userSettings.pushConfigId()

        val observable: Completable = if (c != null) {
            seq.andThen(belreniaRepository.fetchPushSettings(c)).toCompletable()
        } else {
            seq
        }

        // Cancels any registration or unregistration still in flight so that its callbacks cannot
        // overwrite the flags set here.
        disposables.clear()
        observable.subscribeOn(IoScheduler.io()).subscribeBy({
                ex ->
            userSettings.setPushDisabled(true)
            Logger.logException(ex)
        }, {
            // Clearing the id makes the next registration create a new configuration instead of
            // updating the old one.
            userSettings.setPushConfigId(null)
            userSettings.setPushDisabled(false)
        }).addTo(disposables)
    }

    private fun registerWithHash(
        tokenLoad: Observable<String>,
        so1Hash: String
    ) {
        disposables.clear()
        tokenLoad
            .observeOn(IoScheduler.io())
            .map { token -> buildConfiguration(so1Hash, token) }
            .flatMap { c -> createOrUpdateRequest(c) }
            .subscribeBy({ resp -> storeRegistration(resp) }, { ex -> onRegisterError(ex) }).addTo(disposables)
    }

    private fun buildConfiguration(
        so1Hash: String,
        token: String
    ): PushConfiguration = if ("-1" == so1Hash) {
        // Throwing inside map sends the missing-hash case to onRegisterError, which flags a retry.
        throw NoHashException()
    } else {
        PushConfiguration(token, listOf(so1Hash))
    }

    private fun createOrUpdateRequest(c: PushConfiguration): Observable<PushApiResponse> {
        val pushConfigId = userSettings.pushConfigId()
        return if (pushConfigId != null) {
            belreniaRepository.updatePushConfiguration(pushConfigId, c).toObservable()
        } else {
            belreniaRepository.registerPushConfiguration(c).toObservable()
        }
    }

    private fun storeRegistration(r: PushApiResponse) {
        userSettings.setPushConfigId(r.id)
        userSettings.setPushRetryNeeded(false)
    }

    private fun onRegisterError(ex: Throwable) {
        Logger.logException(ex)
        // The retry flag stays set until a later registration succeeds.
        userSettings.setPushRetryNeeded(true)
    }

    fun register(so1Hash: String) =
        registerWithHash(FirebaseMessaging.getInstance().token.toSingle().toObservable(), so1Hash)

    fun registerWithToken(so1Hash: String, fcmToken: String) =
        registerWithHash(Observable.just(fcmToken), so1Hash)
}
