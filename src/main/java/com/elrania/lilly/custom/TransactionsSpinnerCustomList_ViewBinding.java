/*
 * Generated ButterKnife binding for the spinner adapter. It sets the adapter's dateTime field from
 * the row's date_time view, and unbind() clears that field again.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class TransactionsSpinnerCustomList_ViewBinding implements Unbinder {
  private TransactionsSpinnerCustomList target;

  public TransactionsSpinnerCustomList_ViewBinding(TransactionsSpinnerCustomList target,
      View source) {
    this.target = target;

    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionsSpinnerCustomList target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTime = null;
  }
}
