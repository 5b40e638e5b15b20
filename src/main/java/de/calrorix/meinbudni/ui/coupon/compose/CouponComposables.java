/*
 * Keeps two static Function2 lambdas, built once at class load by c_2.c from singleton objects,
 * and hands them out through INSTANCE; the divider lambda fetches titleContent through
 * getTitleContent whenever it runs.
 */
package de.calrorix.meinbudni.ui.coupon.compose;

import kotlin.jvm.functions.Function2;

import y.c_2;

public final class CouponComposables {

	public static final CouponComposables INSTANCE = new CouponComposables();
	public static Function2 titleContent = c_2.c(1191407829, false,
			CouponTitleComposable.INSTANCE);
	// Top app bar that shows titleContent
	public static Function2 dividerContent = c_2.c(-1036551407, false,
			CouponDividerComposable.INSTANCE);

	public final Function2 getTitleContent() {
		return titleContent;
	}

	public final Function2 getDividerContent() {
		return dividerContent;
	}
}
