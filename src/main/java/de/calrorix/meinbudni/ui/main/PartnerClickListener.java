/*
 * Reports a click on a partner and its branch, along with the clicked card view and a placement
 * string.
 */
package de.calrorix.meinbudni.ui.main;

import android.view.View;

import de.calrorix.meinbudni.model.common.remote.Partner;
import de.calrorix.meinbudni.model.common.remote.PartnerBranch;

public interface PartnerClickListener {
    void onPartnerClicked(Partner partner, PartnerBranch partnerBranch, View cardView, String placement);
}
