/*
 * Restart block that reruns PrivacyDialogContent with the arguments captured when it was built.
 * Compose calls invoke with a Composer and a changed value whenever this scope has to recompose.
 * Every field is final, so each rerun passes the same modifier, page state, product list,
 * callbacks and content. Only the first flags word is adjusted before the call. The second is
 * passed on as it was captured.
 */
package de.calrorix.meinbudni.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenLambda implements Function2 {
   	public final Modifier modifier;
   	public final PrivacyDialogViewModel.DialogPage state;
   	public final List products;
   	public final Function0 onBack;
   	public final Function0 onRefresh;
   	public final Function1 onItemClick;
   	public final Function0 onRetry;
   	public final Function2 content;
   	public final Function1 onPromoClick;
   	/**
   	 * First changed-flags word from the original call; invoke ORs in bit 1 and runs it through
   	 * updateChangedFlags on every rerun.
   	 */
   	public final int flags;
   	/**
   	 * Second flags word, forwarded to PrivacyDialogContent unchanged on each rerun.
   	 */
   	public final int changedFlags;
   
   	public MainScreenLambda(Modifier modifier, PrivacyDialogViewModel.DialogPage state, List products, Function0 onBack, Function0 onRefresh, Function1 onItemClick, Function0 onRetry, Function2 content, Function1 onPromoClick, int flags, int changedFlags) {
   		this.modifier = modifier;
   		this.state = state;
   		this.products = products;
   		this.onBack = onBack;
   		this.onRefresh = onRefresh;
   		this.onItemClick = onItemClick;
   		this.onRetry = onRetry;
   		this.content = content;
   		this.onPromoClick = onPromoClick;
   		this.flags = flags;
   		this.changedFlags = changedFlags;
   	}
   
   	@Override
   	public final Object invoke(Object composer, Object changed) {
   		// The change argument is cast to Integer; any other type throws ClassCastException.
   		// Restarts the page with the captured arguments; bit 1 forces every argument to be compared again.
   		int unused = (Integer)changed;
   		// Example: flags 0 becomes 0 | 1 = 1 before updateChangedFlags, so the rerun is marked as
   		// forced whatever was captured.
   		PrivacyPageKt.PrivacyDialogContent(this.modifier, this.state, this.products, this.onBack, this.onRefresh, this.onItemClick, this.onRetry, this.content, this.onPromoClick, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
   		return Unit.INSTANCE;
   	}
 }
