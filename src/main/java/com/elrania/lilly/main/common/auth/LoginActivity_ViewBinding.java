/*
 * Connects LoginActivity's annotated view fields and handlers to views found by id in a layout
 * tree, and disconnects them again. The one-argument constructor uses the activity window's decor
 * view as that tree. Each view is looked up as required and cast to its field's type; the quoted
 * description names the field and method for the error raised if the lookup or cast fails. unbind
 * clears the fields and listeners and works only once per binding.
 */
package com.elrania.lilly.main.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept privately so unbind can detach the listeners after the activity's fields have been set to
   * null.
   */
  private View forgotPasswordBtnView;
  private View loginBtnView;
  private View signUpView;
  private View continueAsGuestView;
  private View savePhoneEmailView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.forgot_password_btn, "field 'forgotPasswordBtn' and method 'navigateToForgotPasswordView'");
    target.forgotPasswordBtn = Utils.castView(view, R.id.forgot_password_btn, "field 'forgotPasswordBtn'", Button.class);
    forgotPasswordBtnView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so a quick double tap on login
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToForgotPasswordView();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'authenticate'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authenticate();
      }
    });
    // These four fields take no listener, so only the typed lookup is needed and no view reference
    // is kept for unbind.
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNameView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", TextInputEditText.class);
    target.loginButtonLayout = Utils.findRequiredViewAsType(source, R.id.login_button_layout, "field 'loginButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signUp' and method 'navigateToSigup'");
    target.signUp = Utils.castView(view, R.id.signup_btn, "field 'signUp'", Button.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSigup();
      }
    });
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_as_guest, "field 'continueAsGuest' and method 'navigateToQuickRechargeActivity'");
    target.continueAsGuest = Utils.castView(view, R.id.continue_as_guest, "field 'continueAsGuest'", Button.class);
    continueAsGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToQuickRechargeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_phone_or_email, "field 'savePhoneEmailView' and method 'onCheckedChanged'");
    target.savePhoneEmailView = Utils.castView(view, R.id.save_phone_or_email, "field 'savePhoneEmailView'", CheckBox.class);
    savePhoneEmailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordBtn = null;
    target.loginBtn = null;
    target.userNameView = null;
    target.passwordView = null;
    target.loginButtonLayout = null;
    target.progressBar = null;
    target.signUp = null;
    target.errorMessage = null;
    target.continueAsGuest = null;
    target.savePhoneEmailView = null;

    // Removing the listeners stops the views from holding this binding, and through it the
    // activity, after unbind.
    forgotPasswordBtnView.setOnClickListener(null);
    forgotPasswordBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    continueAsGuestView.setOnClickListener(null);
    continueAsGuestView = null;
    ((CompoundButton) savePhoneEmailView).setOnCheckedChangeListener(null);
    savePhoneEmailView = null;
  }
}
