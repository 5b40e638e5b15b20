/*
 * BaseView extension that shows a list of category groups or an empty state.
 */
package de.calrorix.meinbudni.ui.categories;

import de.calrorix.meinbudni.ui.common.BaseView;

import de.calrorix.meinbudni.model.common.Obnetia;

import java.util.List;

public interface CategoriesView extends BaseView {
  void showCategories(List<Obnetia> groups);

  void showEmpty();
}
