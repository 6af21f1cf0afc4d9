/*
 * Attaches ForgotPassword's annotated fields to views found under a root view, and routes the
 * reset and login buttons' clicks to validate and navigateToLoginActivity. The one-argument
 * constructor uses the activity window's decor view as that root. Both buttons are also kept in
 * their own fields, so unbind can remove their listeners after nulling the target's fields. unbind
 * can run only once.
 */
package com.elrania.lilly.main.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, marking the bindings as cleared.
   */
  private ForgotPassword target;

  private View resetPasswordView;

  private View loginView;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // The decor view is the top of the window, so every id placed by setContentView can be found
    // under it; binding must therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    // The plain View is fetched first because it is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'resetPasswordBtn' and method 'validate'");
    target.resetPasswordBtn = Utils.castView(view, R.id.reset_btn, "field 'resetPasswordBtn'", Button.class);
    resetPasswordView = view;
    // Debounced so a quick double tap does not start two validations and two reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'navigateToLoginActivity'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToLoginActivity();
      }
    });
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time in onCreate rather than at a later click.
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.passwordResetTitle = Utils.findRequiredViewAsType(source, R.id.reset_password_title, "field 'passwordResetTitle'", TextView.class);
    target.resetPasswordButtonLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_button_layout, "field 'resetPasswordButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetPasswordBtn = null;
    target.loginBtn = null;
    target.emailView = null;
    target.passwordResetTitle = null;
    target.resetPasswordButtonLayout = null;
    target.progressBar = null;
    target.toolbar = null;

    // The anonymous listeners capture target, so removing them stops the buttons from holding on
    // to the activity.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
