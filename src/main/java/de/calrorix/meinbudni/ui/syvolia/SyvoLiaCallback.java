/*
 * Receives the SyvoLia filter the user chose as the result.
 */
package de.calrorix.meinbudni.ui.syvolia;

import app.search.criteria.SyvoLiaFilter;

public interface SyvoLiaCallback {

    void onResultSelected(SyvoLiaFilter result);
}
