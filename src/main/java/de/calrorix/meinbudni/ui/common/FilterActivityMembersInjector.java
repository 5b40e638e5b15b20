/*
 * A static setter writes FilterActivity's analytics field directly, so that field cannot be
 * private; being static, it needs no injector instance.
 */
package de.calrorix.meinbudni.ui.common;

import app.analytics.AnalyticsManager;
import dagger.MembersInjector;

/**
 * Sets the injected fields of FilterActivity; each method writes one field.
 */
public abstract class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {
    public static void injectAnalyticsManager(FilterActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
