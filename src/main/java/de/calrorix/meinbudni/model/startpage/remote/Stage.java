/*
 * Holds a stage image URL parsed from the imageURL key and decides item identity from that URL.
 */
package de.calrorix.meinbudni.model.startpage.remote;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.common.Obnetia;

public class Stage implements Obnetia {

  @SerializedName("imageURL")
  private String mImageUrl;

  @Override
  public boolean areItemsTheSame(Obnetia other) {
    // A stage with a null URL matches every Stage, so a null-URL stage matches one with URL a,
    // while the reverse comparison returns false.
    return other instanceof Stage
        && (mImageUrl == null || mImageUrl.equals(((Stage) other).mImageUrl));
  }

  public String getImageUrl() {
    return mImageUrl;
  }
}
