/*
 * Static setter for Dagger's members injection; it writes a ShopUrls instance into
 * PartnerDetailFragment's itsImageResizer field.
 */
package de.calrorix.meinbudni.ui.partner;

import app.deeplink.ShopUrls;

import dagger.MembersInjector;

public abstract class PartnerFragmentMembersInjector implements MembersInjector<PartnerDetailFragment> {
  public static void injectImageLoader(PartnerDetailFragment instance, ShopUrls imageResizer) {
    instance.itsImageResizer = imageResizer;
  }
}
