/*
 * Links the activity's annotated fields and its click handler to views. The constructor looks up
 * each view by id, checks its type, stores it in the target and sets a debouncing listener on the
 * recharge button that calls performQuickRecharge. unbind reverses this by setting the fields to
 * null and removing the listener, and it may run only once.
 */
package com.elrania.lilly.main.customer.quickrecharge;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class CustomerQuickRechargeDetails_ViewBinding implements Unbinder {
  private CustomerQuickRechargeDetails target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View rechargeBtnView;

  public CustomerQuickRechargeDetails_ViewBinding(CustomerQuickRechargeDetails target) {
    // Searches from the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerQuickRechargeDetails_ViewBinding(final CustomerQuickRechargeDetails target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", TextView.class);
    target.networkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'networkView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TextView.class);
    target.nairaSignView = Utils.findRequiredViewAsType(source, R.id.naira_sign, "field 'nairaSignView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'performQuickRecharge'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    // A debouncing listener ignores rapid repeat clicks, which keeps a double tap from starting
    // payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performQuickRecharge();
      }
    });
    target.quickRechargeButtonLayout = Utils.findRequiredViewAsType(source, R.id.quick_recharge_button_layout, "field 'quickRechargeButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CustomerQuickRechargeDetails target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberView = null;
    target.networkView = null;
    target.amountView = null;
    target.nairaSignView = null;
    target.rechargeBtn = null;
    target.quickRechargeButtonLayout = null;
    target.progressBar = null;
    target.toolbar = null;

    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
