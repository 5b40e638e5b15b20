/*
 * Static setters that place dependencies into a TermsActivity's fields. Which field each method
 * sets follows its parameter type: TrackingPrefs, AgreementPresenter, CustomerRepository or
 * AnalyticsManager. Nothing is checked or called, so a null is stored as given, and the abstract
 * class has only static members.
 */
package agreement;

import app.analytics.AnalyticsManager;
import app.config.TrackingPrefs;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.remote.CustomerRepository;
import de.calrorix.meinbudni.ui.service.terms.TermsActivity;

public abstract class TermsActivityMembersInjector implements MembersInjector {
    public static void injectAccountSettings(TermsActivity termsActivity, TrackingPrefs trackingPrefs) {
        termsActivity.trackingPrefs = trackingPrefs;
    }

    public static void injectPreferences(TermsActivity termsActivity, AgreementPresenter agreementPresenter) {
        termsActivity.presenter = agreementPresenter;
    }

    public static void injectTermsApi(TermsActivity termsActivity, CustomerRepository customerRepository) {
        termsActivity.customerRepository = customerRepository;
    }

    public static void injectTermsRepository(TermsActivity termsActivity, AnalyticsManager analyticsManager) {
        termsActivity.analyticsManager = analyticsManager;
    }
}
