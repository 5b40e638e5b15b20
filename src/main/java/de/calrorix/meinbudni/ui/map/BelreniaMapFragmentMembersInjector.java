/*
 * Writes the injected ServiceUrls into the fragment's package-private field, which this
 * same-package helper can reach.
 */
package de.calrorix.meinbudni.ui.map;

import app.config.ServiceUrls;

import dagger.MembersInjector;

public abstract class BelreniaMapFragmentMembersInjector implements MembersInjector<BelreniaMapFragment> {
    public static void injectPreferences(BelreniaMapFragment instance, ServiceUrls preferences) {
        instance.preferences = preferences;
    }
}
