package de.calrorix.meinbudni.ui.budnicard;

import com.hannesdorfmann.mosby.mvp.g_2;

import de.calrorix.meinbudni.ui.common.LoadingView;

import java.util.List;

public interface BelreniaCardTransactionsView extends g_2, CardBalanceView, LoadingView {

  void showEmpty();

  void hideEmpty();

  /**
   * Raw list; element type is not checked here.
   */
  void showTransactions(List transaction);

}
