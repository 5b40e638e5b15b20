/*
 * Wraps the list of SealObnetia it is given, keeping that same reference. Every SealsGroup counts
 * as the same item as any other, whatever its seals.
 */
package de.calrorix.meinbudni.model.common;

import de.calrorix.meinbudni.model.common.remote.SealObnetia;

import java.util.List;

public class SealsGroup implements Obnetia {
    private List<SealObnetia> mSeals;

    public SealsGroup(List<SealObnetia> seals) {
        mSeals = seals;
    }

    public List<SealObnetia> getSeals() {
        return mSeals;
    }

    @Override
    public boolean areItemsTheSame(Obnetia item) {
        return item instanceof SealsGroup;
    }
}
