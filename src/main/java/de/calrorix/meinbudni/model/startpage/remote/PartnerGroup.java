/*
 * Adds to TeaserGroup a partner list that Gson fills from the JSON key data; getPartners returns
 * it as stored, null if absent.
 */
package de.calrorix.meinbudni.model.startpage.remote;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.common.remote.Partner;

import java.util.List;

public class PartnerGroup extends TeaserGroup {

  @SerializedName("data")
  private List<Partner> mPartners;

  public List<Partner> getPartners() {
    return mPartners;
  }
}
