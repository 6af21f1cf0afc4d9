/*
 * ButterKnife view binding for the transaction row holder. The constructor finds each row view by
 * id in the inflated row and stores it in the holder's package-private fields. unbind() clears
 * those fields again. A binding can be unbound only once.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class TransactionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionsRecyclerAdapter.ViewHolder target;

  /**
   * The holder calls this through ButterKnife.bind. The required lookups fail with an exception
   * naming the field if the row layout lacks one of these ids, so the layout and the holder fields
   * must stay in step.
   */
  public TransactionsRecyclerAdapter$ViewHolder_ViewBinding(TransactionsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The status image is looked up as a plain View without a type check, because the adapter only
    // sets its background.
    target.transactionStatusImage = Utils.findRequiredView(source, R.id.transaction_status_image, "field 'transactionStatusImage'");
    target.transactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_phone_number, "field 'transactionNumber'", TextView.class);
    target.transactionDateTime = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transactionDateTime'", TextView.class);
    target.transactionNetwork = Utils.findRequiredViewAsType(source, R.id.transaction_network, "field 'transactionNetwork'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
    target.commissionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_commission_amount, "field 'commissionAmount'", TextView.class);
    // The retry button must be a Button, or the typed lookup fails.
    target.retryCharge = Utils.findRequiredViewAsType(source, R.id.retry_recharge, "field 'retryCharge'", Button.class);
    target.referenceId = Utils.findRequiredViewAsType(source, R.id.reference_id, "field 'referenceId'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind() throws instead of silently doing nothing, because target is cleared before
    // the holder's fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionStatusImage = null;
    target.transactionNumber = null;
    target.transactionDateTime = null;
    target.transactionNetwork = null;
    target.transactionAmount = null;
    target.commissionAmount = null;
    target.retryCharge = null;
    target.referenceId = null;
  }
}
