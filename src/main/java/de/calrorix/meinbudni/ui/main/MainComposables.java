/*
 * Holds one shared composable lambda, built once at class initialisation. It wraps
 * MainContentLambda.INSTANCE with key -181598209 and tracking off, and the getter returns whatever
 * the field currently holds.
 */
package de.calrorix.meinbudni.ui.main;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MainComposables {

    public static final MainComposables INSTANCE = new MainComposables();
    public static Function2 mainContentLambda = ComposableLambdaKt.composableLambdaInstance(-181598209, false, MainContentLambda.INSTANCE);

    public final Function2 getMainContentLambda() {
        return mainContentLambda;
    }
}
