/*
 * Composable helper that reads a boolean resource through the Context from the composition's
 * LocalContext. While a composition trace is running, the lookup is wrapped in start and end trace
 * events.
 */
package app.vectorcache;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class BooleanResourcesKt {
   public static final boolean booleanResource(int id, Composer $composer, int $changed) {
      // Trace events are emitted only while a composition trace is running; $changed is used only
      // for the trace event.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-432394447, $changed, -1, "androidx.compose.ui.res.booleanResource (PrimitiveResources.android.kt:62)");
      }

      boolean result = ((Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources().getBoolean(id);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return result;
   }
}
