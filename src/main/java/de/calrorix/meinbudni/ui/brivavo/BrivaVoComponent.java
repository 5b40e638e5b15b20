package de.calrorix.meinbudni.ui.brivavo;

/**
 * Sub-graph of the application graph for the BrivaVo screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface BrivaVoComponent {
}
