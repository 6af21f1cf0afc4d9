/*
 * Fills the four view fields of FundWalletRecyclerAdapter.ViewHolder from the row layout by id and
 * clears them on unbind; ButterKnife.bind in the holder constructor locates it by the holder's
 * binary name plus _ViewBinding.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class FundWalletRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundWalletRecyclerAdapter.ViewHolder target;

  public FundWalletRecyclerAdapter$ViewHolder_ViewBinding(
      FundWalletRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Typed lookups throw naming the field when the id is missing or the view's class differs.
    target.walletFundingAmount = Utils.findRequiredViewAsType(source, R.id.wallet_funding_amount, "field 'walletFundingAmount'", TextView.class);
    target.walletFundingDate = Utils.findRequiredViewAsType(source, R.id.wallet_funding_date, "field 'walletFundingDate'", TextView.class);
    target.referenceId = Utils.findRequiredViewAsType(source, R.id.reference_id, "field 'referenceId'", TextView.class);
    // The status view is looked up without a type check, as the field is a plain View; only a
    // missing id fails.
    target.transactionStatusImage = Utils.findRequiredView(source, R.id.transaction_status_image, "field 'transactionStatusImage'");
  }

  @Override
  public void unbind() {
    FundWalletRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletFundingAmount = null;
    target.walletFundingDate = null;
    target.referenceId = null;
    target.transactionStatusImage = null;
  }
}
