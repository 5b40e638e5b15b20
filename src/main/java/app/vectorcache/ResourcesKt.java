/*
 * Composable accessor that returns the Resources of the Context taken from LocalContext, with
 * optional trace events around the lookup.
 */
package app.vectorcache;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ResourcesKt {
   /**
    * Both string helpers call this and pass 0 for $changed, which only affects the trace event.
    */
   public static final Resources getResources2(Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1554054999, $changed, -1, "androidx.compose.ui.res.resources (Resources.android.kt:30)");
      }

      // Reading the configuration makes callers recompose when it changes.
      $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
      // The Resources object comes from the current Context, so lookups on it follow that
      // context's configuration.
      Resources resources = ((Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return resources;
   }
}
