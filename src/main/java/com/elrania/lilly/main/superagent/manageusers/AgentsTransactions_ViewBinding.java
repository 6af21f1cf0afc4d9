/*
 * Binds the annotated view fields of AgentsTransactions by id from a root view, by default the
 * window's decor view, and routes the date spinner's item selections to selectDateTime. The
 * spinner view is kept so that unbind can detach its listener; unbind clears every bound field and
 * throws if it is called a second time.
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

public class AgentsTransactions_ViewBinding implements Unbinder {
  private AgentsTransactions target;

  private View dateTimeViewHandle;

  public AgentsTransactions_ViewBinding(AgentsTransactions target) {
    // Uses the activity's decor view as the root, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AgentsTransactions_ViewBinding(final AgentsTransactions target, View source) {
    this.target = target;

    // The view must exist and have the stated type; the quoted field name is used in the failure
    // message.
    target.transactionListsView = Utils.findRequiredViewAsType(source, R.id.transaction_lists, "field 'transactionListsView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.date_time, "field 'dateTimeView' and method 'selectDateTime'");
    target.dateTimeView = Utils.castView(view, R.id.date_time, "field 'dateTimeView'", NoDefaultSpinner.class);
    // Kept so unbind can remove the listener from this exact view.
    dateTimeViewHandle = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // The positional arguments are parent, clicked view, position and row id, in
        // selectDateTime's order.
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
  public void unbind() {
    AgentsTransactions target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionListsView = null;
    target.dateTimeView = null;
    target.progressBar = null;
    target.errorMessage = null;
    target.toolbar = null;

    ((AdapterView<?>) dateTimeViewHandle).setOnItemSelectedListener(null);
    dateTimeViewHandle = null;
  }
}
