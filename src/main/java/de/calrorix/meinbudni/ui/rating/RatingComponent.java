package de.calrorix.meinbudni.ui.rating;

/**
 * Sub-graph of the application graph for the Rating screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface RatingComponent {
}
