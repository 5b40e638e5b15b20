/*
 * Composable that draws the splash drawable at full size and cropped, aligned top-end on tablets
 * and top-start elsewhere. It follows the Compose restart-group protocol. The body runs inside a
 * restart group and is skipped when nothing changed and the composer allows skipping. On closing
 * the group it registers a lambda so the runtime can re-invoke the function on recomposition.
 */
package de.calrorix.meinbudni.ui.start;

import de.calrorix.meinbudni.R;
import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;


import kotlin.Unit;

/**
 * Full size splash logo, aligned differently on tablets.
 */
public abstract class SplashScreenKt {
   public static final void SplashScreen(Composer $composer, final int $changed) {
      $composer = $composer.startRestartGroup(274522708);
      // A $changed of 0 while the composer is skipping means no input changed, so the drawing is
      // skipped.
      if ($changed != 0 || !$composer.getSkipping()) {
         boolean tablet = PrimitiveResources_androidKt.booleanResource(R.bool.isTablet, $composer, 0);
         Painter logo = PainterResources_androidKt.painterResource(R.drawable.ic_belrenia_splash_screen, $composer, 0);
         Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
         ImageKt.Image(logo, (String)null, modifier, tablet ? Alignment.Companion.getTopEnd() : Alignment.Companion.getTopStart(), ContentScale.Companion.getCrop(), 0.0F, null, $composer, 25016, 96);
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // The registered lambda lets the runtime call SplashScreen again when this scope is
         // invalidated. Without it the splash could not recompose.
         scope.updateScope((composer, changed) -> recomposeSplashScreen($changed, composer, (int) changed));
      }
   }

   private static final Unit recomposeSplashScreen(final int $changed, Composer xx, int xxx) {
      SplashScreen(xx, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }
}
