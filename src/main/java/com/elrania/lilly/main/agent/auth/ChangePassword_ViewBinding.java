/*
 * Connects ChangePassword's bound fields and click handlers to the views of its layout, and later
 * detaches them. The constructor looks each view up by id, assigns it to the matching field, and
 * wraps the two buttons' clicks in debouncing listeners that call changePassword and navigateBack.
 * unbind reverses all of this and may run only once.
 */
package com.elrania.lilly.main.agent.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.R;

public class ChangePassword_ViewBinding implements Unbinder {
  private ChangePassword target;

  private View view7f090074;

  private View view7f090054;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassword_ViewBinding(final ChangePassword target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error.
    target.defaultPasswordView = Utils.findRequiredViewAsType(source, R.id.default_password, "field 'defaultPasswordView'", EditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordView'", TextInputEditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_btn, "field 'changePasswordBtn' and method 'changePassword'");
    target.changePasswordBtn = Utils.castView(view, R.id.change_password_btn, "field 'changePasswordBtn'", Button.class);
    // The click views are kept so that unbind can remove their listeners.
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'navigateBack'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateBack();
      }
    });
    target.loginButtonLayout = Utils.findRequiredViewAsType(source, R.id.login_button_layout, "field 'loginButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChangePassword target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultPasswordView = null;
    target.newPasswordView = null;
    target.confirmPasswordView = null;
    target.changePasswordBtn = null;
    target.backButton = null;
    target.loginButtonLayout = null;
    target.progressBar = null;

    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
