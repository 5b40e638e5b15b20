/*
 * Analytics event for a viewed product detail page, with a zero value; it carries the product id
 * and name as bundle parameters.
 */
package app.analytics;

import android.os.Bundle;

public final class ProductDetailEvent extends AnalyticsEvent2 {
   private final long productId;
   private final String productName;

   public ProductDetailEvent(long productId, String productName) {
      super("Produktdetailseite", 0.0D);
      this.productId = productId;
      this.productName = productName;
   }

   @Override
   public Bundle toBundle() {
      // Builds on the parent's bundle so base parameters stay, then adds the product id and name.
      Bundle bundle = super.toBundle();
      bundle.putLong("PRODUCT_ID", this.productId);
      bundle.putString("PRODUCT_NAME", this.productName);
      return bundle;
   }
}
