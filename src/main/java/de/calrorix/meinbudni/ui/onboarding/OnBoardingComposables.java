/*
 * Holds one shared composable lambda that wraps OnBoardingContent. It is created once when the
 * class loads, and getContent hands it out.
 */
package de.calrorix.meinbudni.ui.onboarding;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class OnBoardingComposables {
   public static final OnBoardingComposables INSTANCE = new OnBoardingComposables();
   public static Function2 content = ComposableLambdaKt.composableLambdaInstance(1596407233, false, OnBoardingContent.INSTANCE);

   public final Function2 getContent() {
      return content;
   }
}
