/*
 * Builds a CustomerRepository from five injected providers. Each get() call resolves every
 * provider and casts the untyped result to the parameter type that newInstance needs. The
 * providers are taken in the order api, endpoints, preferences, gson, clock, and get() passes
 * their values to the repository constructor in that order. The static create builds the factory,
 * and newInstance builds the repository directly from resolved values.
 */
package de.calrorix.meinbudni.data.remote;

import app.config.ServiceUrls;
import app.config.UserSettings;

import com.google.gson.Gson;

import de.calrorix.meinbudni.data.remote.rest.MeinBelreniaApi;

import javax.inject.Provider;

import org.threeten.bp.Clock;

public final class RemoteDataSourceFactory implements Provider {
    /**
     * The providers are raw, so get() casts each result; a provider that yields the wrong type
     * fails with ClassCastException only when get() runs.
     */
    private final Provider apiProvider;
    private final Provider endpointsProvider;
    private final Provider preferencesProvider;
    private final Provider gsonProvider;
    /**
     * Supplies the Clock that fills the parameter named zoneId.
     */
    private final Provider zoneIdProvider;

    public RemoteDataSourceFactory(final Provider apiProvider,
                                   final Provider endpointsProvider,
                                   final Provider preferencesProvider,
                                   final Provider gsonProvider,
                                   final Provider zoneIdProvider) {
        this.apiProvider = apiProvider;
        this.endpointsProvider = endpointsProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.zoneIdProvider = zoneIdProvider;
    }

    @Override
    public CustomerRepository get() {
        // Every call asks each provider again and builds a new repository, so nothing is cached
        // here; whether instances are shared depends on what the providers return.
        return newInstance(
                (MeinBelreniaApi) this.apiProvider.get(),
                (ServiceUrls) this.endpointsProvider.get(),
                (UserSettings) this.preferencesProvider.get(),
                (Gson) this.gsonProvider.get(),
                (Clock) this.zoneIdProvider.get()
        );
    }

    public static RemoteDataSourceFactory create(final Provider apiProvider,
                                                 final Provider endpointsProvider,
                                                 final Provider preferencesProvider,
                                                 final Provider gsonProvider,
                                                 final Provider zoneIdProvider) {
        return new RemoteDataSourceFactory(apiProvider,
                endpointsProvider,
                preferencesProvider,
                gsonProvider,
                zoneIdProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies skip the providers; get() delegates
     * here.
     */
    public static CustomerRepository newInstance(
            final MeinBelreniaApi api,
            final ServiceUrls endpoints,
            final UserSettings preferences,
            final Gson gson,
            final Clock zoneId) {
        return new CustomerRepository(api, endpoints, preferences, gson, zoneId);
    }
}
