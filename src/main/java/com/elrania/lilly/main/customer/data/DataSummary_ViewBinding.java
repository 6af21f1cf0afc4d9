/*
 * Binds the summary activity's eleven views to its fields and routes the retry and back buttons to
 * retryRecharge and goBack through debouncing click listeners. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. Any missing id or
 * mismatched type throws during construction. unbind is allowed once and reverses everything: the
 * fields are set to null and both listeners are removed.
 */
package com.elrania.lilly.main.customer.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DataSummary_ViewBinding implements Unbinder {
  private DataSummary target;

  /**
   * Back button, kept so unbind can clear its listener after the field is nulled.
   */
  private View view7f090054;

  /**
   * Retry button, kept for the same reason.
   */
  private View view7f0901ed;

  public DataSummary_ViewBinding(DataSummary target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataSummary_ViewBinding(final DataSummary target, View source) {
    this.target = target;

    View view;
    target.rechargeStatusMessage = Utils.findRequiredViewAsType(source, R.id.recharge_status_message, "field 'rechargeStatusMessage'", TextView.class);
    target.rechargeStatusImage = Utils.findRequiredViewAsType(source, R.id.recharge_status_image, "field 'rechargeStatusImage'", ImageView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'transactionId'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", TextView.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network_name, "field 'network'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TextView.class);
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data, "field 'dataView'", TextView.class);
    // The description names both the field and the handler method, so an error for a missing view
    // reports both bindings.
    view = Utils.findRequiredView(source, R.id.retry_recharge, "field 'retryRecharge' and method 'retryRecharge'");
    target.retryRecharge = Utils.castView(view, R.id.retry_recharge, "field 'retryRecharge'", Button.class);
    view7f0901ed = view;
    // The listener holds the activity through target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryRecharge();
      }
    });
    target.commisionAmountView = Utils.findRequiredViewAsType(source, R.id.commission_amount, "field 'commisionAmountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backBtn' and method 'goBack'");
    target.backBtn = Utils.castView(view, R.id.back_button, "field 'backBtn'", ImageButton.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    DataSummary target = this.target;
    // Calling unbind twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeStatusMessage = null;
    target.rechargeStatusImage = null;
    target.transactionId = null;
    target.dateTime = null;
    target.mobileNumber = null;
    target.network = null;
    target.amountView = null;
    target.dataView = null;
    target.retryRecharge = null;
    target.commisionAmountView = null;
    target.backBtn = null;

    // The kept button references let the listeners be detached even though the fields are already
    // null.
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
