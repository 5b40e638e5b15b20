package de.calrorix.meinbudni.ui.service;

import de.calrorix.meinbudni.data.remote.ShoppingListProductRepository;

import javax.inject.Provider;

public abstract class ServiceContentPresenterFactory implements Provider<ServiceContentPresenter> {
  public static ServiceContentPresenter newInstance(ShoppingListProductRepository localData) {
    return new ServiceContentPresenter(localData);
  }
}
