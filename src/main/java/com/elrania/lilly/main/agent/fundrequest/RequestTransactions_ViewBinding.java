/*
 * Connects RequestTransactions' list, spinner, progress bar and error text to its fields and sends
 * spinner selections to selectDateTime. The spinner is also kept in this binding so unbind can
 * remove its listener. unbind clears everything and throws if it is called again.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class RequestTransactions_ViewBinding implements Unbinder {
  private RequestTransactions target;

  private View dateTimeSourceView;

  public RequestTransactions_ViewBinding(final RequestTransactions target, View source) {
    this.target = target;

    View view;
    target.transactionListsView = Utils.findRequiredViewAsType(source, R.id.transaction_lists, "field 'transactionListsView'", RecyclerView.class);
    // The description string names both the field and the handler, so a failure for a missing
    // date_time id points at both.
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTimeView' and method 'selectDateTime'");
    target.dateTimeView = Utils.castView(view, R.id.date_time, "field 'dateTimeView'", Spinner.class);
    dateTimeSourceView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Every selection, including one made by code, reaches selectDateTime with the arguments
        // unchanged.
        target.selectDateTime(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestTransactions target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionListsView = null;
    target.dateTimeView = null;
    target.progressBar = null;
    target.errorMessage = null;

    ((AdapterView<?>) dateTimeSourceView).setOnItemSelectedListener(null);
    // The listener was removed just above, before this reference is dropped.
    dateTimeSourceView = null;
  }
}
