/*
 * Stateless Compose body that renders the splash screen. invoke adapts the generic Function2 call
 * made through the composable lambda into render.
 */
package de.calrorix.meinbudni.ui.onboarding;

import androidx.compose.runtime.Composer;

import de.calrorix.meinbudni.ui.start.SplashScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class OnBoardingContent implements Function2 {
   public static final OnBoardingContent INSTANCE = new OnBoardingContent();

   public final void render(Composer $composer, int $changed) {
      // skip when the composer reports nothing has changed
      if (($changed & 0xb) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         SplashScreenKt.SplashScreen($composer, 0);
      }
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // The change mask arrives boxed as a Number and is unboxed to an int before render uses it.
      this.render((Composer) p1, ((Number) p2).intValue());
      return Unit.INSTANCE;
   }
}
