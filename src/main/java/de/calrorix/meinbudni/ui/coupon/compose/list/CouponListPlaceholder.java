/*
 * Draws a placeholder card through CardKt.a whose content is CouponListScreenComposables'
 * couponListLambda, and registers a restart lambda that calls renderPlaceholder again.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.CardKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public abstract class CouponListPlaceholder {
	public static final void renderPlaceholder(Composer composer, int changed) {
		Composer restartComposer = composer.p(1173441384);
		// Unlike the other composables this tests the whole changed value: only 0 can skip, and
		// the restart path passes changed|1, so a restarted call always redraws the card.
		if (changed == 0 && restartComposer.s()) {
			restartComposer.A();
		} else {
			CardKt.a(PaddingKt.j(SizeKt.i(SizeKt.h(Modifier.a_5, 0.0f, 1, null), a0.i_2.k(168)), a0.i_2.k(16), a0.i_2.k(8)), MaterialTheme.a.b(restartComposer, MaterialTheme.b).c(), 0L, 0L, null, a0.i_2.k(4), CouponListScreenComposables.INSTANCE.getCouponListLambda(), restartComposer, 1769478, 28);
		}
		ScopeUpdateScope scope = restartComposer.x();
		if (scope != null) {
			scope.a((nextComposer, force) -> renderPlaceholder$lambda$0(changed, (Composer) nextComposer, (int) force));
		}
	}

	private static final Unit renderPlaceholder$lambda$0(int changed, Composer composer, int force) {
		renderPlaceholder(composer, RecomposeScopeImplKt.a(changed | 1));
		return Unit.a;
	}
}
