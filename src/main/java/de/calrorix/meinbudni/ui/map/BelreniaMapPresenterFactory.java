/*
 * Builds a BelreniaMapPresenter straight from a repository, for code that needs one without going
 * through the provider.
 */
package de.calrorix.meinbudni.ui.map;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;

import javax.inject.Provider;

public abstract class BelreniaMapPresenterFactory implements Provider<BelreniaMapPresenter> {

    public static BelreniaMapPresenter create(BelreniaRepository repository) {
        return new BelreniaMapPresenter(repository);
    }

}
