/*
 * Shared marker subscription that always reports itself unsubscribed and ignores unsubscribe
 * calls.
 */
package app.rx;

import rx.Subscription;

public enum EmptySubscription implements Subscription {
   INSTANCE;

   @Override
   public boolean isUnsubscribed() {
      return true;
   }

   @Override
   public void unsubscribe() {
   }
}
