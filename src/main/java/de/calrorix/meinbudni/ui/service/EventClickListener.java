/*
 * Callback for a tapped event, passing the event and its View.
 */
package de.calrorix.meinbudni.ui.service;

import android.view.View;

import de.calrorix.meinbudni.model.service.remote.Event;

public interface EventClickListener {
  void onEventClick(Event event, View view);
}
