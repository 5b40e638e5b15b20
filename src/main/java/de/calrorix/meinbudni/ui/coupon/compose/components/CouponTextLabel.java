/*
 * Draws a short text label on a coloured background as a restartable composable: renderText builds
 * a change mask, skips or resolves defaults and draws through TextKt.b, then registers a restart
 * lambda that re-enters renderText via renderText$lambda$0 with the resolved values and the
 * original flags.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components;

import a0.w_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import theme.AppThemeKt;

public abstract class CouponTextLabel {
	private static final Unit renderText$lambda$0(Modifier modifier, String text, long fontSize, long lineHeight, int changed, int defaults, Composer composer, int force) {
		renderText(modifier, text, fontSize, lineHeight, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
		return Unit.a;
	}

	public static final void renderText(Modifier modifier, String text, long fontSize, long lineHeight, Composer composer, int changed, int defaults) {
		Composer restartComposer = composer.p(940635972);
		// Compose change flags, one group of bits per parameter
		int dirty = changed;
		// Defaults bits: 1 modifier, 2 text, 4 fontSize, 8 lineHeight; text is checked with Q, and
		// fontSize and lineHeight with j.
		if ((defaults & 1) != 0) {
			dirty |= 6;
		} else if ((changed & 14) == 0) {
			dirty |= restartComposer.Q(modifier) ? 4 : 2;
		}
		int textDefaulted = defaults & 2;
		if (textDefaulted != 0) {
			dirty |= 48;
		} else if ((changed & 112) == 0) {
			dirty |= restartComposer.Q(text) ? 32 : 16;
		}
		int fontSizeDefaulted = defaults & 4;
		if (fontSizeDefaulted != 0) {
			dirty |= 384;
		} else if ((changed & 896) == 0) {
			dirty |= restartComposer.j(fontSize) ? 256 : 128;
		}
		int lineHeightDefaulted = defaults & 8;
		if (lineHeightDefaulted != 0) {
			dirty |= 3072;
		} else if ((changed & 7168) == 0) {
			dirty |= restartComposer.j(lineHeight) ? 2048 : 1024;
		}
		// Same test as the switch: with 1170 = 2+16+128+1024, only a call whose bit 0 is clear and
		// whose every group holds 2 or the defaulted 6 can skip.
		if ((dirty & 5851) == 1170 && restartComposer.s()) {
			restartComposer.A();
		} else {
			if ((defaults & 1) != 0) {
				modifier = Modifier.a_5;
			}
			if (textDefaulted != 0) {
				// Text defaults to "12 %", fontSize to w_2.h(18) and lineHeight to w_2.h(24), so a
				// caller passing only a modifier gets that 18/24 label.
				text = "12 %";
			}
			if (fontSizeDefaulted != 0) {
				fontSize = w_2.h(18);
			}
			if (lineHeightDefaulted != 0) {
				lineHeight = w_2.h(24);
			}
			MaterialTheme materialTheme = MaterialTheme.a;
			int themeFlags = MaterialTheme.b;
			long background = AppThemeKt.labelBackground(materialTheme.a(restartComposer, themeFlags), restartComposer, 0);
			Modifier paddedModifier = PaddingKt.j(BackgroundKt.a(modifier, background, RoundedCornerShapeKt.c(a0.i_2.k(6))), a0.i_2.k(6), a0.i_2.k(2));
			// The style is the theme's j() style with Color.b.g(), fontSize and lineHeight
			// substituted through TextStyle.c; (dirty >> 3) & 14 forwards only text's change
			// group, moved from bits 4-6 to 1-3.
			TextKt.b(text, paddedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.c(materialTheme.c(restartComposer, themeFlags).j(), Color.b.g(), fontSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646140, null), restartComposer, (dirty >> 3) & 14, 0, 65532);
		}
		ScopeUpdateScope scope = restartComposer.x();
		if (scope != null) {
			Modifier finalModifier = modifier;
			String finalText = text;
			long finalFontSize = fontSize;
			long finalLineHeight = lineHeight;
			scope.a((nextComposer, force) -> renderText$lambda$0(finalModifier, finalText, finalFontSize, finalLineHeight, changed, defaults, (Composer) nextComposer, (int) force));
		}
	}
}
