/*
 * Binds the dashboard fragment's view fields to views in an inflated layout and later clears them.
 * The constructor looks up each required view by id under source, casts it to the expected widget
 * type and stores it in the matching field of the target. unbind nulls those same fields and drops
 * the target, so each binding can be cleared only once.
 */
package com.elrania.lilly.main.agent.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; ButterKnife
    // throws IllegalStateException, naming the quoted field, when the view is missing or of
    // another type, so a layout lacking any of these ids fails here.
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    target.commissionWalletBalance = Utils.findRequiredViewAsType(source, R.id.commission_wallet_balance, "field 'commissionWalletBalance'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.totalTransactions = Utils.findRequiredViewAsType(source, R.id.total_transactions, "field 'totalTransactions'", TextView.class);
    target.successfulTransactions = Utils.findRequiredViewAsType(source, R.id.successful_transactions, "field 'successfulTransactions'", TextView.class);
    target.failedTransactions = Utils.findRequiredViewAsType(source, R.id.failed_transactions, "field 'failedTransactions'", TextView.class);
    target.pendingTransactions = Utils.findRequiredViewAsType(source, R.id.pending_transactions, "field 'pendingTransactions'", TextView.class);
    target.transactionsView = Utils.findRequiredViewAsType(source, R.id.transaction_lists, "field 'transactionsView'", RecyclerView.class);
    target.mainWalletKobo = Utils.findRequiredViewAsType(source, R.id.main_wallet_kobo, "field 'mainWalletKobo'", TextView.class);
    target.commissionWalletKobo = Utils.findRequiredViewAsType(source, R.id.commission_wallet_kobo, "field 'commissionWalletKobo'", TextView.class);
    target.noRecentTransactionsLayout = Utils.findRequiredViewAsType(source, R.id.no_recent_transactions_layout, "field 'noRecentTransactionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy.
    target.walletBalance = null;
    target.commissionWalletBalance = null;
    target.progressBar = null;
    target.totalTransactions = null;
    target.successfulTransactions = null;
    target.failedTransactions = null;
    target.pendingTransactions = null;
    target.transactionsView = null;
    target.mainWalletKobo = null;
    target.commissionWalletKobo = null;
    target.noRecentTransactionsLayout = null;
  }
}
