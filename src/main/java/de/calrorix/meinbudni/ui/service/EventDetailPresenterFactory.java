package de.calrorix.meinbudni.ui.service;

import android.content.res.Resources;

import app.config.UserSettings;

import de.calrorix.meinbudni.data.remote.ShoppingListProductRepository;

import javax.inject.Provider;

public abstract class EventDetailPresenterFactory implements Provider<EventDetailPresenter> {
  public static EventDetailPresenter newInstance(ShoppingListProductRepository belreniaApi,
      UserSettings shopPreferences, Resources resources) {
    return new EventDetailPresenter(belreniaApi, shopPreferences, resources);
  }
}
