/*
 * Loads one of two list screens through ListPresenter's loadData hook and turns the repository
 * response into a flat list of Obnetia rows. The serviceType set by setServiceType picks the
 * branch: IMPRINT maps an ImprintPrivacy response into a header followed by info, contact and
 * legal rows, and any other value maps a ContactPage into a header plus one row per contact.
 * setServiceType must run before loading for the imprint branch to be chosen.
 */
package de.calrorix.meinbudni.ui.service;

import de.calrorix.meinbudni.data.remote.BelreniaRepository;
import de.calrorix.meinbudni.model.common.Obnetia;
import de.calrorix.meinbudni.model.service.InfoHeader;
import de.calrorix.meinbudni.model.service.SingleContact;
import de.calrorix.meinbudni.model.service.remote.Contact;
import de.calrorix.meinbudni.model.service.remote.ContactPage;
import de.calrorix.meinbudni.model.service.remote.ImprintPrivacy;
import de.calrorix.meinbudni.model.service.remote.Info;
import de.calrorix.meinbudni.ui.common.ListPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ServiceContentPresenter extends ListPresenter<List<Obnetia>> {
  /**
   * Stays null until setServiceType runs; null and every non-IMPRINT value take the contact branch
   * in loadData.
   */
  private ImprintContactFragment.ContactType serviceType;

  @Inject
  ServiceContentPresenter(final BelreniaRepository localData) {
    super(localData);
  }

  private void addInfoItems(List<Info> infoList, List<Obnetia> items) {
    items.addAll(infoList);
  }

  /**
   * Always starts with an InfoHeader; a null contact list yields just that one row, and two
   * contacts give three rows.
   */
  private static List buildContactItems(final ContactPage contacts) {
    List<Obnetia> items = new ArrayList<>();
    items.add(new InfoHeader(contacts.getHeadlineTop(), contacts.getHeadlineBottom(), contacts.getSubline()));
    if (contacts.getContacts() != null) {
      for (Contact contact : contacts.getContacts()) {
        items.add(new SingleContact(contact));
      }
    }

    return items;
  }

  /**
   * Row order is fixed: header, info, contact, info2, legal, info3. Null or empty sections are
   * skipped, so an imprint with only two info entries and a contact gives four rows.
   */
  private List buildImprintItems(ImprintPrivacy imprint) {
    List<Obnetia> items = new ArrayList<>();
    items.add(new InfoHeader(imprint.getHeadlineTop(), imprint.getHeadlineBottom(), imprint.getSubline()));
    if (imprint.getInfo() != null && imprint.getInfo().size() > 0) {
      addInfoItems(imprint.getInfo(), items);
    }

    if (imprint.getContact() != null) {
      items.add(imprint.getContact());
    }

    if (imprint.getInfo2() != null && imprint.getInfo2().size() > 0) {
      addInfoItems(imprint.getInfo2(), items);
    }

    // Legal entries are rebuilt as new Info objects from name, value and the isSeparator flag
    // instead of being added as they come.
    if (imprint.getLegal() != null && imprint.getLegal().size() > 0) {
      for (int i = 0; i < imprint.getLegal().size(); i++) {
        final Info legal = imprint.getLegal().get(i);
        final String nameColor = legal.getName();
        final String value = legal.getValue();
        final boolean isLink = legal.isSeparator();
        Info newInfo = new Info(nameColor, value, isLink);
        items.add(newInfo);
      }
    }

    if (imprint.getInfo3() != null && imprint.getInfo3().size() > 0) {
      addInfoItems(imprint.getInfo3(), items);
    }

    return items;
  }


  private Func1<ContactPage, List<Obnetia>> contactMapper() {
    return ServiceContentPresenter::buildContactItems;
  }

  private Func1<ImprintPrivacy, List<Obnetia>> imprintMapper() {
    return this::buildImprintItems;
  }

  @Override
  protected Observable<List<Obnetia>> loadData() {
    // The constant comes first in the comparison, so a null serviceType fails the test instead of
    // throwing.
    if (ImprintContactFragment.ContactType.IMPRINT == serviceType) {
      return getRepository().fetchShoppingHistory()
          .map(imprintMapper());
    } else {
      return getRepository().fetchCardDetails()
          .map(contactMapper());
    }
  }

  void setServiceType(ImprintContactFragment.ContactType serviceType) {
    this.serviceType = serviceType;
  }
}
