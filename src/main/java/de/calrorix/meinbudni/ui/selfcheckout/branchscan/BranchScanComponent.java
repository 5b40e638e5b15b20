package de.calrorix.meinbudni.ui.selfcheckout.branchscan;

/**
 * Sub-graph of the application graph for the BranchScan screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface BranchScanComponent {
}
