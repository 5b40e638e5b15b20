/*
 * Singleton that turns the stored branch type and card number from UserSettings into fixed text
 * labels. The settings object is fetched from the application component once, when the class is
 * first initialized, so that component must be available before the first use.
 */
package app.analytics;

import app.config.CardNumber;
import app.config.UserSettings;
import de.calrorix.meinbudni.BelreniaApplication;
import de.calrorix.meinbudni.model.shop.remote.BranchType;

import kotlin.NoWhenBranchMatchedException;

public final class StoreCardInfo {
   public static final StoreCardInfo INSTANCE;
   public static final int LIMIT = 8;
   private static final UserSettings repository;

   static {
      StoreCardInfo instance = new StoreCardInfo();
      INSTANCE = instance;
      // Resolved once during class initialization; every method below reads through this same
      // settings object.
      repository = BelreniaApplication.Companion.getAppComponent().getUserSettings();
   }

   private StoreCardInfo() {
   }

   public final String getBranchLabel() {
      BranchType branchType = repository.getBranchType();
      String label;
      // NON_SMARAGD and FIT share one label. A null branch type throws NullPointerException at the
      // switch, and any other constant throws NoWhenBranchMatchedException.
      switch (branchType) {
         case SMARAGD:
            label = "Shopco 2.0 doppelte BP";
            break;
         case SMARAGD_BASIC:
            label = "Shopco 2.0 einfach";
            break;
         case NON_SMARAGD:
         case FIT:
            label = "Shopco 1.0 doppelte Bonuspunkte (BP)";
            break;
         case FIT_BASIC:
            label = "Shopco 1.0 einfach";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return label;
   }

   public final String getCardLabel() {
      CardNumber card = repository.getConsentState();
      // A card without a number is treated like no card at all, so it ends up as "NA".
      if (!card.hasNumber()) {
         card = null;
      }

      String label;
      // Null fails both instanceof checks, and any other CardNumber subtype also yields "NA".
      if (card instanceof CardNumber.BelreniaCard) {
         label = "Shopco-Karte";
      } else if (card instanceof CardNumber.DeutschlandCard) {
         label = "DeutschlandCard";
      } else {
         label = "NA";
      }

      return label;
   }
}
