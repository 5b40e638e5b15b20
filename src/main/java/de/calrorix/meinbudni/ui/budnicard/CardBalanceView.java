/*
 * Contract for showing a bonus points balance footer or a single account record.
 */
package de.calrorix.meinbudni.ui.budnicard;

import bonuspoints.model.BonusPointsAccountFooter;
import bonuspoints.model.BonusPointsAccountRecord;

public interface CardBalanceView {

  void showCardBalance(BonusPointsAccountFooter value);

  void showCardTransaction(BonusPointsAccountRecord value);
}
