/*
 * Interface whose default toBundle returns a new, empty Bundle for implementers to fill.
 */
package app.analytics;

import android.os.Bundle;

public interface BundleProvider {
   default Bundle toBundle() {
      return new Bundle();
   }
}
