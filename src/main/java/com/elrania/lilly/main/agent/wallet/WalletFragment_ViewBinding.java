/*
 * Wires WalletFragment to its inflated view. The constructor looks up each required view by id,
 * stores it in the fragment's package-private fields and attaches listeners that call the
 * fragment's spinner and click handlers. The four views that carry listeners are kept here so
 * unbind can detach them and clear every binding. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.elrania.lilly.main.agent.wallet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null value marks the bindings as already released.
   */
  private WalletFragment target;

  /**
   * These four references exist only so unbind can remove their listeners.
   */
  private View dateTimeSpinnerView;

  private View floatingBarBackgroundView;

  private View fundRequestView;

  private View fundWalletView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent, and the quoted description names the
    // field in the message.
    target.walletListsView = Utils.findRequiredViewAsType(source, R.id.wallet_lists, "field 'walletListsView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTimeView' and method 'selectDateTime'");
    target.dateTimeView = Utils.castView(view, R.id.date_time, "field 'dateTimeView'", NoDefaultSpinner.class);
    dateTimeSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.selectDateTime(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floating_bar_background, "field 'floatingBarView' and method 'hideFloatingBarMenu'");
    target.floatingBarView = view;
    floatingBarBackgroundView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hideFloatingBarMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_request, "field 'fundRequest' and method 'viewFundRequestPage'");
    target.fundRequest = Utils.castView(view, R.id.fund_request, "field 'fundRequest'", FloatingActionButton.class);
    fundRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewFundRequestPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.fund_wallet, "field 'fundWallet' and method 'viewFundWalletPage'");
    target.fundWallet = Utils.castView(view, R.id.fund_wallet, "field 'fundWallet'", FloatingActionButton.class);
    fundWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewFundWalletPage();
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletListsView = null;
    target.dateTimeView = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.walletBalance = null;
    target.floatingBarView = null;
    target.fundRequest = null;
    target.fundWallet = null;

    ((AdapterView<?>) dateTimeSpinnerView).setOnItemSelectedListener(null);
    dateTimeSpinnerView = null;
    floatingBarBackgroundView.setOnClickListener(null);
    floatingBarBackgroundView = null;
    fundRequestView.setOnClickListener(null);
    fundRequestView = null;
    fundWalletView.setOnClickListener(null);
    fundWalletView = null;
  }
}
