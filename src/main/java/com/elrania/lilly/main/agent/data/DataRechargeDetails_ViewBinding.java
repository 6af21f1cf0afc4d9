/*
 * Connects a DataRechargeDetails activity to its views. The constructor looks up each required
 * view by id, stores it in the activity's matching field, and attaches click listeners that call
 * checkCommissionWalletStatus and proceedToRecharge. Only those two views are kept in private
 * fields, so unbind can remove their listeners after nulling the activity's fields. A second
 * unbind throws.
 */
package com.elrania.lilly.main.agent.data;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DataRechargeDetails_ViewBinding implements Unbinder {
  private DataRechargeDetails target;

  private View walletSwitchSource;

  private View rechargeSource;

  @UiThread
  public DataRechargeDetails_ViewBinding(DataRechargeDetails target) {
    // Searches from the window's decor view, so any view in the activity's window can be found;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataRechargeDetails_ViewBinding(final DataRechargeDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", TextView.class);
    target.networkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'networkView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountView'", TextView.class);
    target.commissiionWalletBalanceView = Utils.findRequiredViewAsType(source, R.id.commission_wallet_balance, "field 'commissiionWalletBalanceView'", TextView.class);
    target.nairaSignView = Utils.findRequiredViewAsType(source, R.id.naira_sign, "field 'nairaSignView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_switch, "field 'walletSwitchView' and method 'checkCommissionWalletStatus'");
    target.walletSwitchView = Utils.castView(view, R.id.wallet_switch, "field 'walletSwitchView'", SwitchCompat.class);
    walletSwitchSource = view;
    // The switch has already toggled when this runs, so checkCommissionWalletStatus sees the new
    // checked state; rapid repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkCommissionWalletStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'proceedToRecharge'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeSource = view;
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
  @CallSuper
  public void unbind() {
    DataRechargeDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails at the check above.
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

    // The stored source views are used here because the activity fields were already nulled.
    walletSwitchSource.setOnClickListener(null);
    walletSwitchSource = null;
    rechargeSource.setOnClickListener(null);
    rechargeSource = null;
  }
}
