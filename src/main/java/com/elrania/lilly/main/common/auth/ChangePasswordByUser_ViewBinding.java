/*
 * Links each view field of ChangePasswordByUser to the view with its id, and routes change
 * password button clicks to changePassword. Required lookups fail on a missing id or wrong view
 * class. unbind clears the fields and the listener and may run only once.
 */
package com.elrania.lilly.main.common.auth;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.R;

public class ChangePasswordByUser_ViewBinding implements Unbinder {
  private ChangePasswordByUser target;

  /**
   * Holds the change password button so unbind can remove its click listener.
   */
  private View view7f090074;

  public ChangePasswordByUser_ViewBinding(ChangePasswordByUser target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordByUser_ViewBinding(final ChangePasswordByUser target, View source) {
    this.target = target;

    View view;
    target.defaultPasswordView = Utils.findRequiredViewAsType(source, R.id.default_password, "field 'defaultPasswordView'", TextInputEditText.class);
    target.newPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordView'", TextInputEditText.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordView'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.change_password_btn, "field 'changePasswordBtn' and method 'changePassword'");
    target.changePasswordBtn = Utils.castView(view, R.id.change_password_btn, "field 'changePasswordBtn'", Button.class);
    view7f090074 = view;
    // Rapid repeat clicks are filtered, which limits duplicate changePassword calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    target.changePasswordButtonLayout = Utils.findRequiredViewAsType(source, R.id.change_password_button_layout, "field 'changePasswordButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordByUser target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultPasswordView = null;
    target.newPasswordView = null;
    target.confirmPasswordView = null;
    target.changePasswordBtn = null;
    target.changePasswordButtonLayout = null;
    target.progressBar = null;
    target.toolbar = null;

    // Removing the listener drops the last reference from the button back to the activity.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
