/*
 * Binds the nine row views of an airtime or data transaction item to the fields of its ViewHolder
 * and later clears them. The ViewHolder constructor's ButterKnife.bind call creates this binding.
 * The constructor looks each view up by resource id in the inflated row; a missing id, or a view
 * of the wrong class, fails at that point rather than at first use. unbind nulls the same fields
 * and can run only once.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.AirtimeDataTransactionsRecyclerAdapter.ViewHolder;

public class AirtimeDataTransactionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ViewHolder target;

  public AirtimeDataTransactionsRecyclerAdapter$ViewHolder_ViewBinding(ViewHolder target,
      View source) {
    this.target = target;

    // The status image is looked up as a plain View, with no class check, because the holder only
    // sets a background on it.
    target.transactionStatusImage = Utils.findRequiredView(source, R.id.transaction_status_image, "field 'transactionStatusImage'");
    target.transactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_phone_number, "field 'transactionNumber'", TextView.class);
    target.transactionDateTime = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transactionDateTime'", TextView.class);
    target.transactionNetwork = Utils.findRequiredViewAsType(source, R.id.transaction_network, "field 'transactionNetwork'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
    target.commissionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_commission_amount, "field 'commissionAmount'", TextView.class);
    // The retry control must be a Button in the row layout, or this typed lookup throws.
    target.retryCharge = Utils.findRequiredViewAsType(source, R.id.retry_recharge, "field 'retryCharge'", Button.class);
    target.referenceId = Utils.findRequiredViewAsType(source, R.id.reference_id, "field 'referenceId'", TextView.class);
    target.transactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'transactionType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // on to the holder.
    this.target = null;

    target.transactionStatusImage = null;
    target.transactionNumber = null;
    target.transactionDateTime = null;
    target.transactionNetwork = null;
    target.transactionAmount = null;
    target.commissionAmount = null;
    target.retryCharge = null;
    target.referenceId = null;
    target.transactionType = null;
  }
}
