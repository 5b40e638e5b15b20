/*
 * Composable body for the top bar, called through invoke with a Composer and changed flags. Unless
 * it may skip, it builds a modifier from Modifier.Companion and the value 32 via b0_2.l and
 * a0.i_2.k. It then resolves R.color.azur into a long tint through the composer. Finally it passes
 * both, with the composer and the fixed words 432 and 0, to Q_2.b.
 */
package de.calrorix.meinbudni.ui.main;

import androidx.compose.foundation.layout.b0_2;
import androidx.compose.material.Q_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import de.calrorix.meinbudni.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TopBarLambda implements Function2 {

    public static final TopBarLambda INSTANCE = new TopBarLambda();

    TopBarLambda() {
    }

    public final void content(Composer $composer, int $changed) {
        // Skip the content when its inputs are unchanged and skipping is allowed
        if (($changed & 11) == 2 && $composer.s()) {
            $composer.A();
        } else {
    Modifier modifier = b0_2.l(Modifier.Companion, a0.i_2.k(32));
                // The colour is looked up through the current composer each time this body runs,
                // not cached.
                long tint = P.b_2.a(R.color.azur, $composer, 0);
    Q_2.b(q.a_2.a(p.a_2.a.a()), null, modifier, tint, $composer, 432, 0);
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        this.content((Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
