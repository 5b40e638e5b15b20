package de.calrorix.meinbudni.ui.scanner;

/**
 * Sub-graph of the application graph for the Scanner screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface ScannerComponent {
}
