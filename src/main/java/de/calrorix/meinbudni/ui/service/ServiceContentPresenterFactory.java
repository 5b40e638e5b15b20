/*
 * Creates a ServiceContentPresenter from a BelreniaRepository through the static newInstance,
 * calling the package-private constructor directly.
 */
package de.calrorix.meinbudni.ui.service;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;

import javax.inject.Provider;

public abstract class ServiceContentPresenterFactory implements Provider<ServiceContentPresenter> {
  public static ServiceContentPresenter newInstance(BelreniaRepository localData) {
    return new ServiceContentPresenter(localData);
  }
}
