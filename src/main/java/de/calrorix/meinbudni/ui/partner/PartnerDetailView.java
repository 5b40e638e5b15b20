/*
 * MVP view for a single partner: shows the Partner's details and, separately, a list of Obnetia
 * items as its products.
 */
package de.calrorix.meinbudni.ui.partner;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.model.common.remote.Partner;

import java.util.List;

import de.calrorix.meinbudni.model.common.Obnetia;

public interface PartnerDetailView extends MvpView {

    void showPartnerDetail(Partner partner);

    void showProducts(List<Obnetia> products);
}
