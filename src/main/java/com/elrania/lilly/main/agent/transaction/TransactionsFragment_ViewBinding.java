/*
 * Connects TransactionsFragment's annotated view fields to the inflated layout and sends the date
 * spinner's item selections to selectDateTime. unbind reverses this and can run only once.
 */
package com.elrania.lilly.main.agent.transaction;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  /**
   * Keeps the spinner view so that unbind can remove the listener set on it.
   */
  private View view7f0900a2;

  @UiThread
  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    View view;
    target.transactionListsView = Utils.findRequiredViewAsType(source, R.id.transaction_lists, "field 'transactionListsView'", RecyclerView.class);
    // A required lookup; a missing view throws, and the description text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTimeView' and method 'selectDateTime'");
    target.dateTimeView = Utils.castView(view, R.id.date_time, "field 'dateTimeView'", NoDefaultSpinner.class);
    view7f0900a2 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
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
    TransactionsFragment target = this.target;
    // A second call to unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionListsView = null;
    target.dateTimeView = null;
    target.progressBar = null;
    target.errorMessage = null;

    ((AdapterView<?>) view7f0900a2).setOnItemSelectedListener(null);
    view7f0900a2 = null;
  }
}
