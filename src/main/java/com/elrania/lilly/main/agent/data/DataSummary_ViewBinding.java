/*
 * Links DataSummary's annotated fields to views in its layout and routes clicks on the retry and
 * back buttons to retryRecharge and goBack. The constructor looks up each view by id and fails at
 * once if a view is missing or has the wrong type. unbind clears every field and listener so the
 * activity no longer holds the views. unbind works only once; a second call throws.
 */
package com.elrania.lilly.main.agent.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DataSummary_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private DataSummary target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0901ed;

  private View view7f090054;

  @UiThread
  public DataSummary_ViewBinding(DataSummary target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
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
    // Looks the view up once and uses it for both the field and the click handler, so the field
    // and the listener act on the same button.
    view = Utils.findRequiredView(source, R.id.retry_recharge, "field 'retryRecharge' and method 'retryRecharge'");
    target.retryRecharge = Utils.castView(view, R.id.retry_recharge, "field 'retryRecharge'", Button.class);
    view7f0901ed = view;
    // The debouncing listener ignores extra clicks that arrive before the first has been handled,
    // so one tap cannot launch MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryRecharge();
      }
    });
    target.commisionAmountView = Utils.findRequiredViewAsType(source, R.id.commission_amount, "field 'commisionAmountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backBtn' and method 'goBack'");
    target.backBtn = Utils.castView(view, R.id.back_button, "field 'backBtn'", ImageButton.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataSummary target = this.target;
    // Guards against a second unbind, since the fields below were already cleared.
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

    // Listeners are removed before dropping the references so the views no longer call back into
    // the cleared activity.
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
