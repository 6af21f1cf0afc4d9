/*
 * Connects CustomerTransactions to its layout: the constructor looks up each required view by id,
 * casts it into the activity's fields and routes date-spinner selections to selectDateTime, while
 * unbind reverses all of this.
 */
package com.elrania.lilly.main.customer.transactions;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;

/**
 * Keeps the target and the spinner view so that unbind can clear both; a second unbind throws
 * IllegalStateException.
 */
public class CustomerTransactions_ViewBinding implements Unbinder {
  private CustomerTransactions target;

  private View view7f0900a2;

  @UiThread
  public CustomerTransactions_ViewBinding(CustomerTransactions target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTransactions_ViewBinding(final CustomerTransactions target, View source) {
    this.target = target;

    View view;
    target.transactionListsView = Utils.findRequiredViewAsType(source, R.id.transaction_lists, "field 'transactionListsView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTimeView' and method 'selectDateTime'");
    target.dateTimeView = Utils.castView(view, R.id.date_time, "field 'dateTimeView'", NoDefaultSpinner.class);
    // The spinner is kept here so its listener can be removed in unbind.
    view7f0900a2 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.selectDateTime(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTransactions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.transactionListsView = null;
    target.dateTimeView = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.toolbar = null;

    ((AdapterView<?>) view7f0900a2).setOnItemSelectedListener(null);
    view7f0900a2 = null;
  }
}
