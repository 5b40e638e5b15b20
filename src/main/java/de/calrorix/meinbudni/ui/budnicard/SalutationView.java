/*
 * Contract for a view that displays a salutation value.
 */
package de.calrorix.meinbudni.ui.budnicard;

import de.calrorix.meinbudni.model.common.SalutationType;

public interface SalutationView {
  void showSalutation(SalutationType salutation);
}
