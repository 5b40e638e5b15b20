/*
 * Shows the loader_item layout as an Epoxy row with no state of its own.
 */
package app.startpage.models;

import com.airbnb.epoxy.EpoxyModel;

import de.calrorix.meinbudni.R;

public class LoaderModel extends EpoxyModel {
  @Override
  protected int getDefaultLayout() {
    return R.layout.loader_item;
  }
}
