/*
 * Binds thirteen views from a dashboard fragment's layout to that fragment's fields, and sets them
 * all back to null in unbind. No click handlers are attached, so the binding holds only the
 * target. The caller passes in the root view to search. Each lookup throws if its id is missing or
 * if the view found is not of the expected class.
 */
package com.elrania.lilly.main.superagent.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DashFragmentSuperAgent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private DashFragmentSuperAgent target;

  /**
   * There is no one-argument form, so the caller always supplies the root view that is searched.
   */
  public DashFragmentSuperAgent_ViewBinding(DashFragmentSuperAgent target, View source) {
    this.target = target;

    target.subSuperAgentCountView = Utils.findRequiredViewAsType(source, R.id.sub_superagentcountview, "field 'subSuperAgentCountView'", TextView.class);
    target.agentView = Utils.findRequiredViewAsType(source, R.id.agents_countview, "field 'agentView'", TextView.class);
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    target.commissionWalletBalance = Utils.findRequiredViewAsType(source, R.id.commission_wallet_balance, "field 'commissionWalletBalance'", TextView.class);
    // This id is progressbar without an underscore, so the layout must use exactly that name.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.totalTransactions = Utils.findRequiredViewAsType(source, R.id.total_transactions, "field 'totalTransactions'", TextView.class);
    target.successfulTransactions = Utils.findRequiredViewAsType(source, R.id.successful_transactions, "field 'successfulTransactions'", TextView.class);
    target.failedTransactions = Utils.findRequiredViewAsType(source, R.id.failed_transactions, "field 'failedTransactions'", TextView.class);
    target.pendingTransactions = Utils.findRequiredViewAsType(source, R.id.pending_transactions, "field 'pendingTransactions'", TextView.class);
    target.transactionsView = Utils.findRequiredViewAsType(source, R.id.transaction_lists, "field 'transactionsView'", RecyclerView.class);
    // The two kobo views are separate text views from walletBalance and commissionWalletBalance,
    // so each balance is split across two views.
    target.mainWalletKobo = Utils.findRequiredViewAsType(source, R.id.main_wallet_kobo, "field 'mainWalletKobo'", TextView.class);
    target.commissionWalletKobo = Utils.findRequiredViewAsType(source, R.id.commission_wallet_kobo, "field 'commissionWalletKobo'", TextView.class);
    target.noRecentTransactionsLayout = Utils.findRequiredViewAsType(source, R.id.no_recent_transactions_layout, "field 'noRecentTransactionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashFragmentSuperAgent target = this.target;
    // May be called at most once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the fragment no longer holds references to views from the released
    // layout.
    target.subSuperAgentCountView = null;
    target.agentView = null;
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
