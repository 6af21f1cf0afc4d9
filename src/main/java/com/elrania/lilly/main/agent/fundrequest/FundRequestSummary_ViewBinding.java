/*
 * Connects FundRequestSummary's annotated fields to views in its layout, and its submit handler to
 * the button. The one-argument constructor uses the activity window's decor view as the root, and
 * each lookup throws when a view is missing or has the wrong type. unbind reverses this by nulling
 * the fields and removing the click listener, and it may run only once.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class FundRequestSummary_ViewBinding implements Unbinder {
  private FundRequestSummary target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View view7f090238;

  public FundRequestSummary_ViewBinding(FundRequestSummary target) {
    this(target, target.getWindow().getDecorView());
  }

  public FundRequestSummary_ViewBinding(final FundRequestSummary target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.meansOfDeposit = Utils.findRequiredViewAsType(source, R.id.means_of_deposit, "field 'meansOfDeposit'", TextView.class);
    target.tellerNoView = Utils.findRequiredViewAsType(source, R.id.teller_no_or_ref_no, "field 'tellerNoView'", TextView.class);
    target.depositorsName = Utils.findRequiredViewAsType(source, R.id.depositors_name, "field 'depositorsName'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.dateOfPayment = Utils.findRequiredViewAsType(source, R.id.date_of_payment, "field 'dateOfPayment'", TextView.class);
    target.proofOfPaymentImageView = Utils.findRequiredViewAsType(source, R.id.proof_of_payment_image, "field 'proofOfPaymentImageView'", ImageView.class);
    // One lookup serves both the field and the click handler; the DebouncingOnClickListener drops
    // a tap that follows another too closely and forwards the rest to submitFundRequest.
    view = Utils.findRequiredView(source, R.id.submit_fund_request, "field 'submitFundRequestBtn' and method 'submitFundRequest'");
    target.submitFundRequestBtn = Utils.castView(view, R.id.submit_fund_request, "field 'submitFundRequestBtn'", Button.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFundRequest();
      }
    });
    target.zoomControls = Utils.findRequiredViewAsType(source, R.id.zoomControls, "field 'zoomControls'", ZoomControls.class);
    target.submitFundRequestLayout = Utils.findRequiredViewAsType(source, R.id.submit_fund_request_layout, "field 'submitFundRequestLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FundRequestSummary target = this.target;
    // Throws on a second call because the first one clears target; target is nulled before the
    // fields, so the check holds even if a later line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.meansOfDeposit = null;
    target.tellerNoView = null;
    target.depositorsName = null;
    target.amount = null;
    target.dateOfPayment = null;
    target.proofOfPaymentImageView = null;
    target.submitFundRequestBtn = null;
    target.zoomControls = null;
    target.submitFundRequestLayout = null;
    target.progressBar = null;

    // Removing the listener means the button no longer holds a reference to this binding and,
    // through it, the activity.
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
  }
}
