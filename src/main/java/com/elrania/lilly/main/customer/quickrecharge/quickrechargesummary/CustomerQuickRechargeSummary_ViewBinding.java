/*
 * Connects the summary activity's views and click handlers by looking up each id under a root
 * view, failing if a required view is missing or has the wrong type. The one-argument constructor
 * uses the window's decor view as that root. The retry and back buttons get debouncing listeners
 * that call retryRecharge and goToQuickRechargePage. Their views are kept in two fields so unbind
 * can detach those listeners, and unbind can succeed only once.
 */
package com.elrania.lilly.main.customer.quickrecharge.quickrechargesummary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class CustomerQuickRechargeSummary_ViewBinding implements Unbinder {
  private CustomerQuickRechargeSummary target;

  /**
   * Retry button, held so unbind can remove its click listener.
   */
  private View view2131296749;

  /**
   * Back button, held for the same reason.
   */
  private View view2131296340;

  public CustomerQuickRechargeSummary_ViewBinding(CustomerQuickRechargeSummary target) {
    // Uses the decor view, so the activity's content must already be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerQuickRechargeSummary_ViewBinding(final CustomerQuickRechargeSummary target,
      View source) {
    this.target = target;

    View view;
    target.rechargeStatusMessage = Utils.findRequiredViewAsType(source, R.id.recharge_status_message, "field 'rechargeStatusMessage'", TextView.class);
    target.rechargeStatusImage = Utils.findRequiredViewAsType(source, R.id.recharge_status_image, "field 'rechargeStatusImage'", ImageView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'transactionId'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", TextView.class);
    target.network = Utils.findRequiredViewAsType(source, R.id.network, "field 'network'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TextView.class);
    // Lookup and cast are split because the same view also receives a listener; the message names
    // both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.retry_recharge, "field 'retryRecharge' and method 'retryRecharge'");
    target.retryRecharge = Utils.castView(view, R.id.retry_recharge, "field 'retryRecharge'", Button.class);
    view2131296749 = view;
    // The debouncing listener ignores repeat clicks arriving before the first is handled, so a
    // double tap does not start two recharge screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'goToQuickRechargePage'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToQuickRechargePage();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerQuickRechargeSummary target = this.target;
    // target is nulled just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeStatusMessage = null;
    target.rechargeStatusImage = null;
    target.transactionId = null;
    target.dateTime = null;
    target.mobileNumber = null;
    target.network = null;
    target.amountView = null;
    target.retryRecharge = null;
    target.backButton = null;

    // Listeners are detached before the references are dropped so the views no longer call back
    // into the activity.
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
