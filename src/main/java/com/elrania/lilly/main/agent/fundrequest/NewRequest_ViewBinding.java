/*
 * Connects NewRequest's form views to its fields and sends its spinner selections and clicks to
 * its handler methods, then undoes all of it in unbind. The constructor looks up each view by id
 * in the source view and assigns it to the target. The four views that get listeners are also kept
 * in this binding so unbind can detach those listeners. unbind may run only once, because it
 * clears target and a second call throws.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;

public class NewRequest_ViewBinding implements Unbinder {
  private NewRequest target;

  /**
   * These fields hold the views that got a listener, so unbind can remove each listener after the
   * target's own fields are cleared.
   */
  private View paymentMeansSourceView;

  private View dateOfPaymentSourceView;

  private View uploadFileSourceView;

  private View previewFundRequestBtnSourceView;

  public NewRequest_ViewBinding(final NewRequest target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a failure raised for a missing id
    // points at what needed it.
    view = Utils.findRequiredView(source, R.id.payment_means, "field 'paymentMeansView' and method 'selectPaymentMode'");
    target.paymentMeansView = Utils.castView(view, R.id.payment_means, "field 'paymentMeansView'", NoDefaultSpinner.class);
    // The spinner gets an item-selected listener rather than a click listener; onNothingSelected
    // is left empty, so clearing the selection does nothing.
    paymentMeansSourceView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four callback arguments are passed to selectPaymentMode unchanged.
        target.selectPaymentMode(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tellerNoView = Utils.findRequiredViewAsType(source, R.id.teller_no_or_ref_no, "field 'tellerNoView'", EditText.class);
    target.depositorsName = Utils.findRequiredViewAsType(source, R.id.depositors_name, "field 'depositorsName'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.date_of_payment, "field 'dateOfPayment' and method 'showCalendar'");
    target.dateOfPayment = Utils.castView(view, R.id.date_of_payment, "field 'dateOfPayment'", EditText.class);
    dateOfPaymentSourceView = view;
    // DebouncingOnClickListener drops a further click that arrives before the first one has been
    // handled, so one tap opens one calendar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCalendar();
      }
    });
    // The upload area is a LinearLayout, and the whole layout acts as the click target for
    // uploadImage.
    view = Utils.findRequiredView(source, R.id.upload_file, "field 'uploadFileView' and method 'uploadImage'");
    target.uploadFileView = Utils.castView(view, R.id.upload_file, "field 'uploadFileView'", LinearLayout.class);
    uploadFileSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImage();
      }
    });
    target.uploadStatus = Utils.findRequiredViewAsType(source, R.id.upload_status, "field 'uploadStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.preview_fund_request_btn, "field 'previewFundRequestBtn' and method 'previewFundRequest'");
    target.previewFundRequestBtn = Utils.castView(view, R.id.preview_fund_request_btn, "field 'previewFundRequestBtn'", Button.class);
    previewFundRequestBtnSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewFundRequest();
      }
    });
    // zoomControls is bound as a plain Button with no handler attached here.
    target.zoomControls = Utils.findRequiredViewAsType(source, R.id.zoomControls, "field 'zoomControls'", Button.class);
    target.proofOfPaymentIImg = Utils.findRequiredViewAsType(source, R.id.proof_of_payment_image, "field 'proofOfPaymentIImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewRequest target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, and a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops it from keeping the views after unbinding.
    target.paymentMeansView = null;
    target.tellerNoView = null;
    target.depositorsName = null;
    target.amount = null;
    target.dateOfPayment = null;
    target.uploadFileView = null;
    target.uploadStatus = null;
    target.previewFundRequestBtn = null;
    target.zoomControls = null;
    target.proofOfPaymentIImg = null;

    ((AdapterView<?>) paymentMeansSourceView).setOnItemSelectedListener(null);
    // The listener is removed before the reference is dropped; the cast matches how it was set in
    // the constructor.
    paymentMeansSourceView = null;
    dateOfPaymentSourceView.setOnClickListener(null);
    dateOfPaymentSourceView = null;
    uploadFileSourceView.setOnClickListener(null);
    uploadFileSourceView = null;
    previewFundRequestBtnSourceView.setOnClickListener(null);
    previewFundRequestBtnSourceView = null;
  }
}
