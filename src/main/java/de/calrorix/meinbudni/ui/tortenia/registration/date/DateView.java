/*
 * BaseView extension for a date step that shows a date string and a chosen date state, and toggles
 * progress and input.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date;

import de.calrorix.meinbudni.ui.common.BaseView;

public interface DateView extends BaseView {

  void showDate(String date);

  void setDateOption(RegistrationDateState state);

  void setCanContinue(boolean enabled);

  void showProgress(boolean show);

  void setEnabled(boolean enabled);
}
