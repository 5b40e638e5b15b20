/*
 * Contract for toggling loading and setting or showing a child type by index.
 */
package de.calrorix.meinbudni.ui.tortenia.registration;

import de.calrorix.meinbudni.model.tortenia.ChildType;

public interface RegistrationView {

  void setLoading(boolean active);

  void setChildType(int index, ChildType childType);

  void showChildType(ChildType childType);
}
