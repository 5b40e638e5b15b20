/*
 * Callback that receives the PartnerBranch that was picked.
 */
package de.calrorix.meinbudni.ui.partner;

import de.calrorix.meinbudni.model.common.remote.PartnerBranch;

public interface PartnerBranchListener {

    void onBranchSelected(PartnerBranch branch);
}
