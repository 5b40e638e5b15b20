/*
 * Captures one coupon, its actions, seven modifiers and the layout and colour values as final
 * fields so they can be invoked as a two-argument Function2; invoke passes all sixteen fields, in
 * declaration order, plus the composer and integer flags to CouponListKt.CouponItem.
 */
package de.calrorix.meinbudni.ui.coupon.compose.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import de.calrorix.meinbudni.model.coupon.AcardoCoupon;

import kotlin.jvm.functions.Function2;

public final class CouponListItemLambda implements Function2 {

	public final AcardoCoupon coupon;
	public final CouponListActions actions;
	public final Modifier modifier;
	public final Modifier contentModifier;
	public final Modifier cardModifier;
	public final Modifier titleModifier;
	public final Modifier priceModifier;
	public final Modifier buttonModifier;
	public final Modifier dividerModifier;
	public final int topPadding;
	public final int bottomPadding;
	public final long backgroundColor;
	public final long textColor;
	public final int elevation;
	public final int maxLines;
	public final int flags;

	/**
	 * No argument is checked; a null coupon or modifier is stored as given and reaches CouponItem
	 * unchanged.
	 */
	public CouponListItemLambda(AcardoCoupon coupon,
						 CouponListActions actions,
						 Modifier modifier,
						 Modifier contentModifier,
						 Modifier cardModifier,
						 Modifier titleModifier,
						 Modifier priceModifier,
						 Modifier buttonModifier,
						 Modifier dividerModifier,
						 int topPadding,
						 int bottomPadding,
						 long backgroundColor,
						 long textColor,
						 int elevation,
						 int maxLines,
						 int flags) {
		this.coupon = coupon;
		this.actions = actions;
		this.modifier = modifier;
		this.contentModifier = contentModifier;
		this.cardModifier = cardModifier;
		this.titleModifier = titleModifier;
		this.priceModifier = priceModifier;
		this.buttonModifier = buttonModifier;
		this.dividerModifier = dividerModifier;
		this.topPadding = topPadding;
		this.bottomPadding = bottomPadding;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.elevation = elevation;
		this.maxLines = maxLines;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The second argument is cast to Integer, not Number, so a boxed value of another numeric
		// type throws ClassCastException; the result is whatever CouponItem returns.
		return CouponListKt.CouponItem(coupon, actions, modifier, contentModifier,
				cardModifier, titleModifier, priceModifier, buttonModifier, dividerModifier, topPadding,
				bottomPadding, backgroundColor, textColor, elevation, maxLines, flags, (Composer) obj, (Integer) obj2);
	}
}
