/*
 * Display contract for the event detail presenter: the event itself, the list of items below it,
 * or an error state.
 */
package de.calrorix.meinbudni.ui.service;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.service.remote.Event;

import java.util.List;

public interface EventDetailView extends MvpView {
  void showItems(List<Obnetia> items);

  void showEvent(Event event);

  void showError();
}
