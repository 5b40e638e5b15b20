/*
 * TeaserGroup whose headline is set at construction. It matches another DisclaimerEntry with an
 * equal headline, or any DisclaimerEntry when its own headline is null.
 */
package de.calrorix.meinbudni.model.common;

import de.calrorix.meinbudni.model.startpage.remote.TeaserGroup;

public class DisclaimerEntry extends TeaserGroup implements Obnetia {

    public DisclaimerEntry (String title) {
        setHeadline(title);
    }

    @Override
    public boolean areItemsTheSame(Obnetia item) {
        return item instanceof DisclaimerEntry && (getHeadline() == null || getHeadline().equals(((DisclaimerEntry) item).getHeadline()));
    }
}
