package app.analytics;

import android.os.Bundle;

public interface BundleProvider {
   abstract class DefaultImpls {
      /**
       * Ignores the provider and always returns a new empty bundle.
       */
      public static Bundle createBundle(BundleProvider provider) {
         return new Bundle();
      }
   }
}
