/*
 * Looks up the six row views of FundRequestTransactionsRecyclerAdapter.ViewHolder by id when
 * ButterKnife.bind runs in the holder's constructor, and sets them back to null on unbind. The
 * class is found by the holder's binary name plus _ViewBinding, so a rename of the holder needs a
 * matching rename here.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class FundRequestTransactionsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FundRequestTransactionsRecyclerAdapter.ViewHolder target;

  public FundRequestTransactionsRecyclerAdapter$ViewHolder_ViewBinding(
      FundRequestTransactionsRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call throws with the quoted field name if the layout lacks the id or holds a different
    // view type; fund_request_layout must be a LinearLayout.
    target.fundRequestReferenceNo = Utils.findRequiredViewAsType(source, R.id.fund_request_reference_no, "field 'fundRequestReferenceNo'", TextView.class);
    target.depositType = Utils.findRequiredViewAsType(source, R.id.deposit_type, "field 'depositType'", TextView.class);
    target.fundRequestDate = Utils.findRequiredViewAsType(source, R.id.fund_request_date, "field 'fundRequestDate'", TextView.class);
    target.fundRequestAmount = Utils.findRequiredViewAsType(source, R.id.fund_request_amount, "field 'fundRequestAmount'", TextView.class);
    target.fundRequestStatus = Utils.findRequiredViewAsType(source, R.id.fund_request_status, "field 'fundRequestStatus'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.fund_request_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FundRequestTransactionsRecyclerAdapter.ViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fundRequestReferenceNo = null;
    target.depositType = null;
    target.fundRequestDate = null;
    target.fundRequestAmount = null;
    target.fundRequestStatus = null;
    target.layout = null;
  }
}
