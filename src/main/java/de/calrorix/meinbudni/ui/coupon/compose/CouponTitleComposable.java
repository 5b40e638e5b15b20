/*
 * Renders the titleContent lambda as one text: the coupon_list_title string resource, styled with
 * the theme's i() text style, aligned through Y.i_2.h and given a0.i_2.k(24) and a0.i_2.k(4)
 * through PaddingKt.m.
 */
package de.calrorix.meinbudni.ui.coupon.compose;

import P.i_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import de.calrorix.meinbudni.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class CouponTitleComposable implements Function2 {

	public static final CouponTitleComposable INSTANCE = new CouponTitleComposable();

	public final void renderTitle(Composer composer, int changed) {
		// Same skip test as the divider: only changed values whose bits 0, 1 and 3 read 0, 1, 0
		// can skip.
		if ((changed & 11) == 2 && composer.s()) {
			composer.A();
		} else {
			String title = i_2.a(R.string.coupon_list_title, composer, 0);
			MaterialTheme materialTheme = MaterialTheme.a;
			int themeFlags = MaterialTheme.b;
			TextStyle h1Style = materialTheme.c(composer, themeFlags).i();
			int textAlign = Y.i_2.b.a();
			TextKt.b(title, PaddingKt.m(Modifier.a_5, a0.i_2.k(24), a0.i_2.k(4), 0.0f, 0.0f, 12, null), 0L, 0L, null, null, null, 0L, null, Y.i_2.h(textAlign), 0L, 0, false, 0, 0, null, h1Style, composer, 48, 0, 65020);
		}
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		renderTitle((Composer) obj, ((Number) obj2).intValue());
		return Unit.a;
	}
}
