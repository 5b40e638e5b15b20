/*
 * It holds no data, so every DisclaimerHeadline counts as the same item.
 */
package de.calrorix.meinbudni.model.common;

public class DisclaimerHeadline implements Obnetia {

    @Override
    public boolean areItemsTheSame(Obnetia item) {
        return item instanceof DisclaimerHeadline;
    }
}
