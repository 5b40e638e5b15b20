/*
 * MVP view for partner listings. It takes Obnetia lists for partners, for a filtered list and for
 * favorites, plus Filter entries for branches.
 */
package de.calrorix.meinbudni.ui.partner;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

import de.calrorix.meinbudni.model.common.Filter;
import de.calrorix.meinbudni.model.common.Obnetia;

public interface PartnerListView extends MvpView {

    void showPartners(List<Obnetia> partners);

    void showBranches(List<Filter> branches);

    void showPartnerList(List<Obnetia> filter);

    void showFavorites(List<Obnetia> partners);
}
