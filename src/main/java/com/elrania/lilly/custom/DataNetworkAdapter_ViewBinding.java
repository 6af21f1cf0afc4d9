/*
 * Points a DataNetworkAdapter's four TextView fields at the views of one inflated data product
 * row, and clears them. Each getView call in the adapter creates a new binding, which overwrites
 * the fields. Each lookup fails at once if the id is missing from the row or the view is not a
 * TextView.
 */
package com.elrania.lilly.custom;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class DataNetworkAdapter_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private DataNetworkAdapter target;

  public DataNetworkAdapter_ViewBinding(DataNetworkAdapter target, View source) {
    this.target = target;

    target.dataName = Utils.findRequiredViewAsType(source, R.id.data_name, "field 'dataName'", TextView.class);
    target.dataId = Utils.findRequiredViewAsType(source, R.id.data_id, "field 'dataId'", TextView.class);
    target.dataCode = Utils.findRequiredViewAsType(source, R.id.data_code, "field 'dataCode'", TextView.class);
    target.dataAmount = Utils.findRequiredViewAsType(source, R.id.data_amount, "field 'dataAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataNetworkAdapter target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The adapter reference is dropped before its fields are nulled.
    this.target = null;

    target.dataName = null;
    target.dataId = null;
    target.dataCode = null;
    target.dataAmount = null;
  }
}
