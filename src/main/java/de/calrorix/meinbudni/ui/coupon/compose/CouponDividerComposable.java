/*
 * Renders the dividerContent lambda: unless the skip test passes, it calls AppBarKt.c with the
 * shared titleContent as its first argument, plus the white colour resource and a0.i_2.k(0).
 */
package de.calrorix.meinbudni.ui.coupon.compose;

import P.b_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import de.calrorix.meinbudni.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CouponDividerComposable implements Function2 {

	public static final CouponDividerComposable INSTANCE = new CouponDividerComposable();

	public final void renderDivider(Composer composer, int changed) {
		// Masking with 11 keeps bits 0, 1 and 3 of changed; the result is 2 only when bit 1 alone
		// is set among them, and only then can a true composer.s() lead to composer.A() instead of
		// the drawing.
		if ((changed & 11) == 2 && composer.s()) {
			composer.A();
		} else {
			Modifier modifierAndFillWidth = SizeKt.h(Modifier.a_5, 0.0f, 1, null);
			long whiteColor = b_2.a(R.color.white, composer, 0);
			float dividerThickness = a0.i_2.k(0);
			AppBarKt.c(CouponComposables.INSTANCE.getTitleContent(), modifierAndFillWidth, null, null, whiteColor, 0L, dividerThickness, composer, 1572918, 44);
		}
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		// Unboxes the Function2 arguments; a non-Composer first or non-Number second argument
		// throws ClassCastException.
		renderDivider((Composer) obj, ((Number) obj2).intValue());
		return Unit.a;
	}
}
