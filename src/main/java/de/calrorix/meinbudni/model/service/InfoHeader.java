/*
 * Holds two header lines and a subline as an Obnetia item, and its identity check looks only at
 * the top header.
 */
package de.calrorix.meinbudni.model.service;

import de.calrorix.meinbudni.model.common.Obnetia;

public class InfoHeader implements Obnetia {
    private String mHeaderBottom;
    private String mHeaderTop;
    private String mSubline;

    public InfoHeader(String headerTop, String headerBottom, String subLine) {
        mHeaderTop = headerTop;
        mHeaderBottom = headerBottom;
        mSubline = subLine;
    }

    @Override
    public boolean areItemsTheSame(Obnetia newObnetia) {
        // When this top header is null, any InfoHeader matches. Otherwise the other top header
        // must be equal, so the bottom line and subline never matter, and a null argument fails
        // the instanceof test.
        return (newObnetia instanceof InfoHeader)
                && ((mHeaderTop == null) || (mHeaderTop.equals(((InfoHeader) newObnetia).mHeaderTop)));
    }

    public String getHeaderBottom() {
        return mHeaderBottom;
    }

    public String getHeaderTop() {
        return mHeaderTop;
    }

    public String getSubline() {
        return mSubline;
    }
}
