/*
 * Binds RechargeDetailsActivity's fields to views in a source view tree and routes clicks on the
 * wallet switch and the recharge button to the activity's methods. Only those two views get
 * listeners, and they are kept here so that unbind can detach them. unbind nulls the activity's
 * ten bound fields and these references, and throws if called again.
 */
package com.elrania.lilly.main.agent.quickrecharge;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class RechargeDetailsActivity_ViewBinding implements Unbinder {
  private RechargeDetailsActivity target;

  private View view2131296930;

  private View view2131296730;

  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    // Uses the window's decor view as the root, so it finds views only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeDetailsActivity_ViewBinding(final RechargeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the requested type, so layout
    // errors fail at binding time rather than when the field is used.
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", TextView.class);
    target.networkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'networkView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TextView.class);
    target.commissiionWalletBalanceView = Utils.findRequiredViewAsType(source, R.id.commission_wallet_balance, "field 'commissiionWalletBalanceView'", TextView.class);
    target.nairaSignView = Utils.findRequiredViewAsType(source, R.id.naira_sign, "field 'nairaSignView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_switch, "field 'walletSwitchView' and method 'checkCommissionWalletStatus'");
    target.walletSwitchView = Utils.castView(view, R.id.wallet_switch, "field 'walletSwitchView'", SwitchCompat.class);
    view2131296930 = view;
    // Switch clicks call checkCommissionWalletStatus once the switch has toggled; the debouncing
    // listener ignores a second tap before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCommissionWalletStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'proceedToRecharge'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    view2131296730 = view;
    // Recharge clicks call proceedToRecharge; a debounced double tap cannot start two requests
    // through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedToRecharge();
      }
    });
    target.quickRechargeButtonLayout = Utils.findRequiredViewAsType(source, R.id.quick_recharge_button_layout, "field 'quickRechargeButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    // Guard that makes unbind single use; target is then cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberView = null;
    target.networkView = null;
    target.amountView = null;
    target.commissiionWalletBalanceView = null;
    target.nairaSignView = null;
    target.walletSwitchView = null;
    target.rechargeBtn = null;
    target.quickRechargeButtonLayout = null;
    target.progressBar = null;
    target.toolbar = null;

    // Detached through the stored references, since the activity's own fields were nulled above.
    view2131296930.setOnClickListener(null);
    view2131296930 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
  }
}
