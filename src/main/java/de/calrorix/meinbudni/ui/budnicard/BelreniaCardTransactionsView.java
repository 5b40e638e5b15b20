/*
 * Mosby MVP view contract for a transaction list that also shows card balances and loading, with
 * an empty state toggle.
 */
package de.calrorix.meinbudni.ui.budnicard;

import com.hannesdorfmann.mosby.mvp.MvpView;

import de.calrorix.meinbudni.ui.common.LoadingView;

import java.util.List;

public interface BelreniaCardTransactionsView extends MvpView, CardBalanceView, LoadingView {

  void showEmpty();

  void hideEmpty();

  void showTransactions(List<Object> transaction);

}
