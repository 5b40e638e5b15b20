/*
 * Draws a switch as a restartable composable: drawSwitch builds a change mask, either skips or
 * resolves defaults and calls SwitchKt.a with colours from colour resources and the theme, then
 * registers a restart lambda that re-enters drawSwitch through updateSwitch; drawSwitch$lambda$0
 * is the no-op default callback.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components;

import P.b_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import de.calrorix.meinbudni.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CouponSwitch {
	private static final Unit drawSwitch$lambda$0(boolean checked) {
		return Unit.a;
	}

	private static final Unit updateSwitch(Modifier modifier, boolean checked, boolean enabled, Function1 keepIntegrity, int changed, int defaults, Composer composer, int force) {
		drawSwitch(modifier, checked, enabled, keepIntegrity, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
		return Unit.a;
	}

	public static final void drawSwitch(Modifier modifier, boolean checked, boolean enabled, Function1 onCheckedChange, Composer composer, int changed, int defaults) {
		boolean enabledValue;
		Composer restartComposer = composer.p(1963444678);
		// Compose change flags, one group of bits per parameter
		int dirty = changed;
		// Defaults bits mark unsupplied parameters: 1 modifier, 2 checked, 4 enabled, 8
		// onCheckedChange. A defaulted group gets 6, and 6 & 10 is 2, so the skip test treats it
		// like a check that returned false.
		if ((defaults & 1) != 0) {
			dirty |= 6;
		} else if ((changed & 14) == 0) {
			dirty |= restartComposer.Q(modifier) ? 4 : 2;
		}
		if ((defaults & 2) != 0) {
			dirty |= 48;
		} else if ((changed & 112) == 0) {
			dirty |= restartComposer.c(checked) ? 32 : 16;
		}
		int enabledDefaulted = defaults & 4;
		if (enabledDefaulted != 0) {
			dirty |= 384;
			enabledValue = enabled;
		} else if ((changed & 896) == 0) {
			enabledValue = enabled;
			dirty |= restartComposer.c(enabledValue) ? 256 : 128;
		} else {
			enabledValue = enabled;
		}
		int onChangeDefaulted = defaults & 8;
		if (onChangeDefaulted != 0) {
			dirty |= 3072;
		} else if ((changed & 7168) == 0) {
			dirty |= restartComposer.l(onCheckedChange) ? 2048 : 1024;
		}
		boolean resolvedEnabled = enabledValue;
		Function1 onChange = onCheckedChange;
		// 5851 keeps bit 0 and the low and high bit of each group; 1170 is 2+16+128+1024, so
		// skipping needs bit 0 clear and every group at 2 or defaulted.
		if ((dirty & 5851) != 1170 || !restartComposer.s()) {
			if ((defaults & 1) != 0) {
				modifier = Modifier.a_5;
			}
			if (enabledDefaulted != 0) {
				resolvedEnabled = true;
			}
			if (onChangeDefaulted != 0) {
				onChange = value -> drawSwitch$lambda$0((boolean) value);
			}
			long whiteAlabaster = b_2.a(R.color.white_alabaster, restartComposer, 0);
			long primary = MaterialTheme.a.a(restartComposer, MaterialTheme.b).h();
			long focusBorder = Color.l(primary, 0.4f, 0.0f, 0.0f, 0.0f, 14, null);
			long greyCc = b_2.a(R.color.pinkish_grey, restartComposer, 0);
			// The shifts move checked from bits 4-6 to 1-3, onChange from 10-12 to 4-6 and enabled
			// from 7-9 to 13-15; the modifier's group is dropped because BackgroundKt.b's result
			// is passed instead of modifier.
			SwitchKt.a(checked, onChange, BackgroundKt.b(modifier, whiteAlabaster, null, 2, null), null, resolvedEnabled, SwitchDefaults.a.b(whiteAlabaster, primary, 0L, 0L, whiteAlabaster, greyCc, whiteAlabaster, 0L, 0L, focusBorder, 0L, 0L, whiteAlabaster, greyCc, whiteAlabaster, 0L, restartComposer, 0, SwitchDefaults.c << 18, 36236), null, restartComposer, (dirty >> 3) & 14 | (dirty >> 6) & 112 | (dirty << 6) & 57344, 72);
		} else {
			restartComposer.A();
		}
		ScopeUpdateScope scope = restartComposer.x();
		if (scope != null) {
			Modifier finalModifier = modifier;
			boolean finalEnabled = resolvedEnabled;
			Function1 finalOnChange = onChange;
			// The restart uses the original changed and defaults; changed|1 sets bit 0, so the
			// re-entered call never matches 1170 and always redraws, resolving defaults again.
			scope.a((nextComposer, force) -> updateSwitch(finalModifier, checked, finalEnabled, finalOnChange, changed, defaults, (Composer) nextComposer, (int) force));
		}
	}
}
