/*
 * Connects the activity to its layout in the usual ButterKnife way: it looks up required views by
 * id, casts them into the activity's package-visible fields, and forwards spinner selections to
 * selectDateTime. unbind clears those fields and the listener, and a second call throws.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;

public class AgentWalletTransactions_ViewBinding implements Unbinder {
  private AgentWalletTransactions target;

  /**
   * Kept so unbind can detach the selection listener from the spinner.
   */
  private View view7f0900a2;

  public AgentWalletTransactions_ViewBinding(AgentWalletTransactions target) {
    // With no source given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentWalletTransactions_ViewBinding(final AgentWalletTransactions target, View source) {
    this.target = target;

    View view;
    target.walletListsView = Utils.findRequiredViewAsType(source, R.id.wallet_lists, "field 'walletListsView'", RecyclerView.class);
    // Looked up without a cast first, so the same view can receive the item-selected listener
    // below.
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTimeView' and method 'selectDateTime'");
    target.dateTimeView = Utils.castView(view, R.id.date_time, "field 'dateTimeView'", NoDefaultSpinner.class);
    view7f0900a2 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes each selection straight to the activity, which reads the position as an index
        // into its label list.
        target.selectDateTime(parent, itemView, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AgentWalletTransactions target = this.target;
    // Clearing target makes a second unbind fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletListsView = null;
    target.dateTimeView = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.walletBalance = null;
    target.toolbar = null;

    ((AdapterView<?>) view7f0900a2).setOnItemSelectedListener(null);
    view7f0900a2 = null;
  }
}
