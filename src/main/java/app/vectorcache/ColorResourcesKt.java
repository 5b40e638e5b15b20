/*
 * Composable color lookup. It takes the Context from LocalContext, lets ColorResources resolve the
 * themed color, and wraps the work in trace events when a composition trace is running.
 */
package app.vectorcache;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ColorResourcesKt {
   /**
    * $changed only feeds the trace event. The color is resolved again on every call; nothing is
    * remembered between calls.
    */
   public static final long colorResource(int id, Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1777644873, $changed, -1, "androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)");
      }

      Context context = (Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      long color = ColorResources.INSTANCE.getColor2(context, id);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return color;
   }
}
