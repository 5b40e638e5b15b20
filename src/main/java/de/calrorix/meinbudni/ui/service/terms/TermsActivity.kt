/*
 * Shows a legal agreement page in the inherited web view. The intent says which terms type to
 * show, the injected presenter turns that type into a URL, and it calls back showAgreementUrl,
 * which loads the page with a basic-auth header. Injection must come before attachView, and
 * attachView before loadAgreement. onDestroy detaches the presenter, and reload asks it again for
 * the same type.
 */
package de.calrorix.meinbudni.ui.service.terms

import app.activitytracking.PageViewTrackerImpl
import app.activitytracking.ScreenTracker
import agreement.AgreementPresenter
import agreement.AgreementView
import agreement.TermsType
import app.analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.config.TrackingPrefs
import de.calrorix.meinbudni.BelreniaApplication
import de.calrorix.meinbudni.data.remote.CustomerRepository
import de.calrorix.meinbudni.data.remote.rest.NetworkModule
import de.calrorix.meinbudni.ui.web.WebActivity
import javax.inject.Inject
import app.tracking.PageCatalog

class TermsActivity : WebActivity(), AgreementView {

    private lateinit var termType: TermsType

    @Inject
    lateinit var presenter: AgreementPresenter

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var trackingPrefs: TrackingPrefs

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private val pageTracker: ScreenTracker = PageViewTrackerImpl(this)

    companion object {
        @JvmStatic
        fun createIntent(context: Context, termType: TermsType, withBottomSheet: Boolean): Intent {
            val intent = Intent(context, TermsActivity::class.java)
            intent.putExtra("de.calrorix.meinbudni.EXTRA_TYPE", termType as Parcelable)
            intent.putExtra("de.calrorix.meinbudni.EXTRA_WITH_BOTTOM_SHEET", withBottomSheet)
            return intent
        }
    }

    override fun showAgreementUrl(agreementUrl: String) {
        // The Authorization header is passed as an extra request header on this load call.
        webView.loadUrl(agreementUrl, mapOf(Pair("Authorization", NetworkModule.provideBasicAuthHeader())))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the presenter is used, because reading a lateinit field that was never
        // set throws.
        BelreniaApplication.appComponent.inject(this)

        // A missing type extra falls back to PRIVACY.
        termType = intent.getParcelableExtra<TermsType>("de.calrorix.meinbudni.EXTRA_TYPE") ?: TermsType.PRIVACY

        // Attaching first gives the presenter a view for its showAgreementUrl callback.
        presenter.attachView(this)
        presenter.loadAgreement(termType)

        when (termType) {
            TermsType.USAGE       -> pageTracker.track(PageCatalog.terms)
            TermsType.PRIVACY     -> pageTracker.track(PageCatalog.privacy)
            TermsType.ADVERTISEMENT -> pageTracker.track(PageCatalog.advertising)
            // The baby club terms have no tracking page of their own.
            TermsType.BABY_CLUB_USAGE, TermsType.BABY_CLUB_PRIVACY -> Unit
        }
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks from reaching an activity
        // that is being destroyed.
        presenter.detachView()

        super.onDestroy()
    }

    override fun reload() {
        presenter.loadAgreement(termType)
    }
}
