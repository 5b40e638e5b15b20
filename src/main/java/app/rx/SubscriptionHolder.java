/*
 * Slot holding one Subscription, updated with lock-free compare-and-set loops.
 * EmptySubscription.INSTANCE marks the slot as disposed. Once disposed, any subscription passed to
 * either replace method is unsubscribed at once and false is returned.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

public final class SubscriptionHolder extends AtomicReference<Subscription> implements Subscription {
   private static final long serialVersionUID = 995205034283130269L;

   /**
    * Swaps in next without unsubscribing the previous value; null is accepted and simply clears
    * the slot.
    */
   public boolean replace(Subscription next) {
      Subscription current;
      do {
         current = this.get();
         // Re-checked on every retry, so a concurrent unsubscribe that lands first makes this call
         // reject next.
         if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
               next.unsubscribe();
            }

            return false;
         }
      } while(!this.compareAndSet(current, next));

      return true;
   }

   /**
    * Same as replace, except that the previous subscription is unsubscribed once, after the swap
    * has succeeded.
    */
   public boolean replaceAndUnsubscribe(Subscription next) {
      Subscription current;
      do {
         current = this.get();
         if (current == EmptySubscription.INSTANCE) {
            if (next != null) {
               next.unsubscribe();
            }

            return false;
         }
      } while(!this.compareAndSet(current, next));

      if (current != null) {
         current.unsubscribe();
      }

      return true;
   }

   @Override
   public boolean isUnsubscribed() {
      boolean unsubscribed;
      if (this.get() == EmptySubscription.INSTANCE) {
         unsubscribed = true;
      } else {
         unsubscribed = false;
      }

      return unsubscribed;
   }

   @Override
   public void unsubscribe() {
      Subscription current = this.get();
      EmptySubscription empty = EmptySubscription.INSTANCE;
      // The plain read skips work when the slot is already disposed. getAndSet then hands the old
      // value to exactly one caller, even when calls overlap.
      if (current != empty) {
         current = this.getAndSet(empty);
         // Null means nothing was ever set, and the marker means a concurrent call already
         // disposed the slot.
         if (current != null && current != empty) {
            current.unsubscribe();
         }
      }

   }
}
