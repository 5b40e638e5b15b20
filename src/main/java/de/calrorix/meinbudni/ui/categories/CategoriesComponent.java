package de.calrorix.meinbudni.ui.categories;

/**
 * Sub-graph of the application graph for the Categories screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface CategoriesComponent {
}
