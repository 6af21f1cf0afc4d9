/*
 * Connects the view fields of a recent-transactions row holder to the child views of an inflated
 * row, and releases them again. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's class name and calls this constructor with the row view. The constructor copies one
 * view per id into the matching holder field. unbind later sets the same seven fields back to
 * null.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class RecentTransactionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentTransactionsRecyclerAdapter.ViewHolder target;

  public RecentTransactionsRecyclerAdapter$ViewHolder_ViewBinding(RecentTransactionsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the row. The status marker is kept as a
    // plain View because only its background is ever set.
    target.transactionStatusImage = Utils.findRequiredView(source, R.id.transaction_status_image, "field 'transactionStatusImage'");
    // The AsType lookups also cast to the given class. They fail with the quoted field name in the
    // message when the view has another type.
    target.transactionNumber = Utils.findRequiredViewAsType(source, R.id.transaction_phone_number, "field 'transactionNumber'", TextView.class);
    target.transactionDateTime = Utils.findRequiredViewAsType(source, R.id.transaction_date, "field 'transactionDateTime'", TextView.class);
    target.transactionNetwork = Utils.findRequiredViewAsType(source, R.id.transaction_network, "field 'transactionNetwork'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transactionAmount'", TextView.class);
    target.transactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'transactionType'", TextView.class);
    target.repeatRecharge = Utils.findRequiredViewAsType(source, R.id.repeat_recharge, "field 'repeatRecharge'", Button.class);
  }

  @Override
  public void unbind() {
    RecentTransactionsRecyclerAdapter.ViewHolder target = this.target;
    // The target is copied to a local and the field is cleared before the holder is touched. A
    // second unbind therefore hits this check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionStatusImage = null;
    target.transactionNumber = null;
    target.transactionDateTime = null;
    target.transactionNetwork = null;
    target.transactionAmount = null;
    target.transactionType = null;
    target.repeatRecharge = null;
  }
}
