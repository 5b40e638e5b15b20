/*
 * Reports a SyvoLia filter being selected or deselected, one call each.
 */
package de.calrorix.meinbudni.ui.syvolia.filter;

import app.search.criteria.SyvoLiaFilter;

public interface FilterSelectionListener {
    void onFilterSelected(SyvoLiaFilter syvoLiaFilter);
    void onFilterDeselected(SyvoLiaFilter syvoLiaFilter);
}
