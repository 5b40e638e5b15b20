/*
 * Converts dp to pixels by multiplying by the LocalDensity density inside a replaceable group; 8
 * dp at density 2.5 gives 20 px.
 */
package de.calrorix.meinbudni.ui.coupon.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class DimensionUtils {
	public static final float dpToPx(float dp, Composer composer, int changed) {
		composer.startReplaceableGroup(-1527441182);
		float px = dp * ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity();
		composer.endReplaceableGroup();
		return px;
	}
}
