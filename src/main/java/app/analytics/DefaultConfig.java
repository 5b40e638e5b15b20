/*
 * Applies the user's crash-reporting consent. It switches Crashlytics collection on or off, then
 * looks for a CrashlyticsTree among the Logger's trees. On opt-out it removes the first one found;
 * on opt-in it adds a new one only when none is present.
 */
package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger;
import app.logging2.CrashlyticsTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DefaultConfig {
   public DefaultConfig() {
   }

   public final void updateConsent(boolean optedOut) {
      // Collection is enabled exactly when the user has not opted out.
      FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!optedOut);
      Iterable trees = (Iterable)Logger.INSTANCE.getTrees();
      // Filters the logger's trees down to CrashlyticsTree instances; only the first match is used
      // below.
      Collection crashlyticsTrees = (Collection)(new ArrayList());
      Iterator iterator = trees.iterator();

      Object element;
      while(iterator.hasNext()) {
         element = iterator.next();
         if (element instanceof CrashlyticsTree) {
            crashlyticsTrees.add(element);
         }
      }

      List found = (List)crashlyticsTrees;
      CrashlyticsTree tree = (CrashlyticsTree)CollectionsKt.firstOrNull(found);
      // Checking for an existing tree before adding means repeated opt-in calls do not register
      // duplicates.
      if (optedOut) {
         if (tree != null) {
            Logger.INSTANCE.removeTree(tree);
         }
      } else if (tree == null) {
         Logger.INSTANCE.addTree(new CrashlyticsTree());
      }

   }
}
