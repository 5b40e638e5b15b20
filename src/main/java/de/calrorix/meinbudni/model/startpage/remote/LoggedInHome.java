/*
 * Holds a logged-in start page response that Gson fills from the JSON keys named in each
 * @SerializedName. Only the top article list has a getter.
 */
package de.calrorix.meinbudni.model.startpage.remote;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.common.remote.Partner;
import de.calrorix.meinbudni.model.common.remote.Product;

import java.util.List;

public class LoggedInHome {

  @SerializedName("moodImage")
  private String mMoodImage;

  @SerializedName("topArticles")
  private List<Product> mTopArticles;

  @SerializedName("promotions")
  private List<Product> mPromotions;

  @SerializedName("partners")
  private List<Partner> mPartners;

  /**
   * Returns the list as Gson stored it, which is null when the response has no topArticles key.
   */
  public List<Product> getTopArticles() {
    return mTopArticles;
  }
}
