/*
 * Analytics event for adding a product to the shopping list; the caller supplies the event value.
 */
package app.analytics;

import android.os.Bundle;

public final class QuantityUpdate extends AnalyticsEvent2 {
   private final long productId;

   public QuantityUpdate(long productId, double value) {
      super("Einkaufsliste Produkt hinzugefuegt", value);
      this.productId = productId;
   }

   @Override
   public Bundle toBundle() {
      // Adds only the product id; the value goes to the parent constructor.
      Bundle result = super.toBundle();
      result.putLong("PRODUCT_ID", productId);
      return result;
   }
}
