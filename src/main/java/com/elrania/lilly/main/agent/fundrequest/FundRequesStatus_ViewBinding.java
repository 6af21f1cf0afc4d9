/*
 * Looks up FundRequesStatus's six annotated views by id and assigns them to its fields, failing at
 * once if any view is missing or has the wrong type. unbind sets every field back to null. No
 * click listeners are set here; the toolbar's close action is wired in onCreate.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class FundRequesStatus_ViewBinding implements Unbinder {
  private FundRequesStatus target;

  @UiThread
  public FundRequesStatus_ViewBinding(FundRequesStatus target) {
    // The decor view is the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundRequesStatus_ViewBinding(FundRequesStatus target, View source) {
    this.target = target;

    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.fundStatusImage = Utils.findRequiredViewAsType(source, R.id.fund_status_image, "field 'fundStatusImage'", ImageView.class);
    target.responseMessage = Utils.findRequiredViewAsType(source, R.id.response_message, "field 'responseMessage'", TextView.class);
    target.requestStatusMessage = Utils.findRequiredViewAsType(source, R.id.request_status_message, "field 'requestStatusMessage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundRequesStatus target = this.target;
    // unbind may run once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTime = null;
    target.amount = null;
    target.fundStatusImage = null;
    target.responseMessage = null;
    target.requestStatusMessage = null;
    target.toolbar = null;
  }
}
