/*
 * Links each view field of AgentSignupFragment to the view with its id under a given root, and
 * routes clicks on the signup button to signUp. Each lookup is required, so a missing id or a view
 * of another class fails the bind. unbind nulls every field, detaches the click listener and may
 * run only once.
 */
package com.elrania.lilly.main.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.R;

public class AgentSignupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks bindings already cleared.
   */
  private AgentSignupFragment target;

  /**
   * Holds the signup button so unbind can remove the click listener set on it.
   */
  private View view7f090217;

  public AgentSignupFragment_ViewBinding(final AgentSignupFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", EditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneView'", EditText.class);
    target.altPhoneView = Utils.findRequiredViewAsType(source, R.id.alt_phone_number, "field 'altPhoneView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordView'", TextInputEditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", TextInputEditText.class);
    // Looked up once as a plain View so the same view can be cast for the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signUpBtn' and method 'signUp'");
    target.signUpBtn = Utils.castView(view, R.id.signup_btn, "field 'signUpBtn'", Button.class);
    view7f090217 = view;
    // The debouncing listener ignores rapid repeat clicks, which limits double signUp calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    target.signUpButtonLayout = Utils.findRequiredViewAsType(source, R.id.signup_button_layout, "field 'signUpButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AgentSignupFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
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
    target.imageView = null;

    // Detaching the listener drops its reference to the fragment held through target.
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
  }
}
