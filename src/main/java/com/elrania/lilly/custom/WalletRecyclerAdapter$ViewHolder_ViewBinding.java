/*
 * Generated ButterKnife binding for the wallet row holder. It assigns the amount, date, reference
 * and status views from the row layout by id, and unbind() sets them back to null. unbind() works
 * once only.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class WalletRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WalletRecyclerAdapter.ViewHolder target;

  public WalletRecyclerAdapter$ViewHolder_ViewBinding(WalletRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup fails if the id is missing from wallet_list_items or the view there is not
    // a TextView.
    target.walletFundingAmount = Utils.findRequiredViewAsType(source, R.id.wallet_funding_amount, "field 'walletFundingAmount'", TextView.class);
    target.walletFundingDate = Utils.findRequiredViewAsType(source, R.id.wallet_funding_date, "field 'walletFundingDate'", TextView.class);
    target.referenceId = Utils.findRequiredViewAsType(source, R.id.reference_id, "field 'referenceId'", TextView.class);
    // The status image is found untyped, since only its background is set.
    target.transactionStatusImage = Utils.findRequiredView(source, R.id.transaction_status_image, "field 'transactionStatusImage'");
  }

  @Override
  public void unbind() {
    WalletRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletFundingAmount = null;
    target.walletFundingDate = null;
    target.referenceId = null;
    target.transactionStatusImage = null;
  }
}
