/*
 * Binds a ServiceFragment's two layout areas to click handlers: tapping the airtime area calls
 * displayAirtimePage, and tapping the data area calls displayDataPage. unbind detaches both
 * listeners and drops the stored views, and it throws if the binding was already cleared.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Holds the airtime view so unbind can clear its click listener; view7f090063 does the same for
   * the data view.
   */
  private View view7f090062;

  private View view7f090063;

  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buy_airtime_layout, "method 'displayAirtimePage'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayAirtimePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_data_layout, "method 'displayDataPage'");
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.displayDataPage();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // Clearing target first makes any later call fail at this check instead of touching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
