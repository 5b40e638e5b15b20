/*
 * Builds an EventDetailPresenter through the static newInstance, passing its three dependencies
 * unchanged to the package-private constructor.
 */
package de.calrorix.meinbudni.ui.service;

import android.content.res.Resources;

import app.config.UserSettings;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;

import javax.inject.Provider;

public abstract class EventDetailPresenterFactory implements Provider<EventDetailPresenter> {
  public static EventDetailPresenter newInstance(BelreniaRepository belreniaApi,
      UserSettings shopPreferences, Resources resources) {
    return new EventDetailPresenter(belreniaApi, shopPreferences, resources);
  }
}
