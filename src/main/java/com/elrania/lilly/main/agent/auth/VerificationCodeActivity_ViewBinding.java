/*
 * Binds views from the verification screen to fields on a VerificationCodeActivity and sends taps
 * on the resend view to its resendCode method, while unbind undoes all of it. The constructor
 * looks up each view by id under a root view and throws if one is missing or has the wrong type.
 * It keeps the resend view so its listener can be removed later.
 */
package com.elrania.lilly.main.agent.auth;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.PinEntryEditText;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View view7f0901e7;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.pinEntryEditText = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'pinEntryEditText'", PinEntryEditText.class);
    view = Utils.findRequiredView(source, R.id.resend_code, "field 'resendCode' and method 'resendCode'");
    target.resendCode = Utils.castView(view, R.id.resend_code, "field 'resendCode'", TextView.class);
    view7f0901e7 = view;
    // ButterKnife's debouncing listener suppresses near-simultaneous repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resendCode();
      }
    });
    target.verificationTitle = Utils.findRequiredViewAsType(source, R.id.verification_title, "field 'verificationTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinEntryEditText = null;
    target.resendCode = null;
    target.verificationTitle = null;
    target.progressBar = null;

    // Removing the listener drops its hold on the activity.
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
  }
}
