/*
 * Keeps one shared top-bar lambda, built at class initialisation by y.c_2.c from
 * TopBarLambda.INSTANCE with key -175445222.
 */
package de.calrorix.meinbudni.ui.main;

import kotlin.jvm.functions.Function2;

public final class TopBarComposables {

    public static final TopBarComposables INSTANCE = new TopBarComposables();
    public static Function2 topBarLambda = y.c_2.c(-175445222, false, TopBarLambda.INSTANCE);

    public final Function2 getTopBarLambda() {
        return topBarLambda;
    }
}
