/*
 * Connects the views in an AgentDataActivity layout to the activity's fields, sends clicks on five
 * views to the activity's handler methods, and undoes that wiring in unbind. The constructor finds
 * each id under a root view and casts it to the field's type. For each clickable view it keeps the
 * view in a private field so that unbind can later remove its listener. unbind clears the
 * activity's fields and this object's own references, and a second call throws.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.elrania.lilly.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AgentDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private AgentDataActivity target;

  /**
   * These view fields exist only so unbind can remove the click listeners set on them. The two
   * configure views have no matching activity field, so these references are the only way back to
   * them.
   */
  private View airtimeDataTransactionsView;

  private View walletTransactionsView;

  private View profileView;

  private View configureAirtimeCommissionView;

  private View configureDataCommisionView;

  public AgentDataActivity_ViewBinding(AgentDataActivity target) {
    // Searching from the window's decor view lets any id in the activity's content hierarchy
    // resolve. The content must therefore be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AgentDataActivity_ViewBinding(final AgentDataActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type. Because the fields are assigned in order, a failure partway through leaves
    // the earlier ones already set on the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profilename = Utils.findRequiredViewAsType(source, R.id.name, "field 'profilename'", TextView.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAddress'", TextView.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", CircleImageView.class);
    target.wBalanceView = Utils.findRequiredViewAsType(source, R.id.w_balance, "field 'wBalanceView'", TextView.class);
    target.cWalletBalance = Utils.findRequiredViewAsType(source, R.id.c_balance, "field 'cWalletBalance'", TextView.class);
    target.totalTransactions = Utils.findRequiredViewAsType(source, R.id.total_transactions, "field 'totalTransactions'", TextView.class);
    target.successfulTransactions = Utils.findRequiredViewAsType(source, R.id.successful_transactions, "field 'successfulTransactions'", TextView.class);
    target.failedTransactions = Utils.findRequiredViewAsType(source, R.id.failed_transactions, "field 'failedTransactions'", TextView.class);
    target.pendingTransactions = Utils.findRequiredViewAsType(source, R.id.pending_transactions, "field 'pendingTransactions'", TextView.class);
    target.mainWalletKobo = Utils.findRequiredViewAsType(source, R.id.main_wallet_kobo, "field 'mainWalletKobo'", TextView.class);
    target.commissionWalletKobo = Utils.findRequiredViewAsType(source, R.id.commission_wallet_kobo, "field 'commissionWalletKobo'", TextView.class);
    target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.switch_status, "field 'statusSwitch'", SwitchButton.class);
    // For a view that is both a field and a click target, the raw view is found once, then cast
    // for the field. The same instance is stored for later listener removal. The description
    // string names both uses so that an error message points at either one.
    view = Utils.findRequiredView(source, R.id.airime_datatransactions, "field 'airtimeDataTransactionsBtn' and method 'showAirtimeDataTransactions'");
    target.airtimeDataTransactionsBtn = Utils.castView(view, R.id.airime_datatransactions, "field 'airtimeDataTransactionsBtn'", Button.class);
    airtimeDataTransactionsView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not run
    // showAirtimeDataTransactions more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAirtimeDataTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_transactions, "field 'walletTransactionsBtn' and method 'showWalletTransactions'");
    target.walletTransactionsBtn = Utils.castView(view, R.id.wallet_transactions, "field 'walletTransactionsBtn'", Button.class);
    walletTransactionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWalletTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "field 'profileBtn' and method 'showProfile'");
    target.profileBtn = Utils.castView(view, R.id.profile, "field 'profileBtn'", Button.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProfile();
      }
    });
    // The progress bar is bound only as a field and gets no listener, so unbind just nulls it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    // These two configure views are click targets only. They are never cast or stored on the
    // activity, so the layout may use any View type for them.
    view = Utils.findRequiredView(source, R.id.configure_airtime_commission, "method 'configureAirtimeCommission'");
    configureAirtimeCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configureAirtimeCommission();
      }
    });
    view = Utils.findRequiredView(source, R.id.configure_data_commission, "method 'configureDataCommision'");
    configureDataCommisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configureDataCommision();
      }
    });
  }

  @Override
  public void unbind() {
    AgentDataActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy, so the views are
    // not kept alive through the activity after unbind.
    target.toolbar = null;
    target.profilename = null;
    target.emailAddress = null;
    target.phoneNumberView = null;
    target.addressView = null;
    target.profileImageView = null;
    target.wBalanceView = null;
    target.cWalletBalance = null;
    target.totalTransactions = null;
    target.successfulTransactions = null;
    target.failedTransactions = null;
    target.pendingTransactions = null;
    target.mainWalletKobo = null;
    target.commissionWalletKobo = null;
    target.statusSwitch = null;
    target.airtimeDataTransactionsBtn = null;
    target.walletTransactionsBtn = null;
    target.profileBtn = null;
    target.progressBar = null;

    // Each listener captures the activity. Detaching the listener removes the path from the view
    // back to the activity, and then this object drops the view as well.
    airtimeDataTransactionsView.setOnClickListener(null);
    airtimeDataTransactionsView = null;
    walletTransactionsView.setOnClickListener(null);
    walletTransactionsView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    configureAirtimeCommissionView.setOnClickListener(null);
    configureAirtimeCommissionView = null;
    configureDataCommisionView.setOnClickListener(null);
    configureDataCommisionView = null;
  }
}
