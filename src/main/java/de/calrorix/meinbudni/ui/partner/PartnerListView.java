package de.calrorix.meinbudni.ui.partner;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * View for the partner list, with separate methods for partners, branches, a filtered list and
 * favorites.
 */
public interface PartnerListView extends MvpView {

    void showPartners(List partners);

    void showBranches(List branches);

    void showPartnerList(List filter);

    void showFavorites(List partners);
}
