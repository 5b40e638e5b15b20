package de.calrorix.meinbudni.ui.account;

/**
 * Sub-graph of the application graph for the Account screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface AccountComponent {
}
