/*
 * Connects CustomerSignupFragment's annotated fields to views found under a given root view, and
 * routes the signup button's clicks to signUp. The constructor looks up each view by id and fails
 * if one is absent or of the wrong type. It keeps the button as signUpView so unbind can later
 * detach its listener. unbind nulls every bound field and that listener, and may run only once.
 */
package com.elrania.lilly.main.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.R;

public class CustomerSignupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CustomerSignupFragment target;

  /**
   * Kept apart from target.signUpBtn so the listener can still be removed after the target's
   * fields are nulled.
   */
  private View signUpView;

  @UiThread
  public CustomerSignupFragment_ViewBinding(final CustomerSignupFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", EditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneView'", EditText.class);
    target.altPhoneView = Utils.findRequiredViewAsType(source, R.id.alt_phone_number, "field 'altPhoneView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", TextInputEditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", TextInputEditText.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the plain View is also needed for the click listener.
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signUpBtn' and method 'signUp'");
    target.signUpBtn = Utils.castView(view, R.id.signup_btn, "field 'signUpBtn'", Button.class);
    signUpView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // calls signUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.signUpButtonLayout = Utils.findRequiredViewAsType(source, R.id.signup_button_layout, "field 'signUpButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerSignupFragment target = this.target;
    // A second call throws IllegalStateException rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameView = null;
    target.lastNameView = null;
    target.emailView = null;
    target.phoneView = null;
    target.altPhoneView = null;
    target.passwordView = null;
    target.confirmPasswordView = null;
    target.signUpBtn = null;
    target.signUpButtonLayout = null;
    target.progressBar = null;
    target.addressView = null;
    target.image = null;

    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
