/*
 * Composable string lookups built on getResources2, so their callers also react to configuration
 * changes. One variant formats arguments into the string. Both wrap the lookup in trace events
 * while a composition trace is running.
 */
package app.vectorcache;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.Arrays;

public abstract class StringResourcesKt {
   public static final String stringResource(int id, Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1223887937, $changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:32)");
      }

      // Passes 0 as $changed, which only reaches the nested trace event.
      String string = ResourcesKt.getResources2($composer, 0).getString(id);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return string;
   }

   public static final String stringResourceWithArgs(int id, Object[] args, Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2071230100, $changed, -1, "androidx.compose.ui.res.stringResource (StringResources.android.kt:46)");
      }

      // The arguments are copied into a new array before formatting, and a null args array throws
      // NullPointerException at args.length.
      String string = ResourcesKt.getResources2($composer, 0).getString(id, Arrays.copyOf(args, args.length));
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return string;
   }
}
