/*
 * Connects EditAgentProfileActivity's annotated fields to views looked up by id under a root view,
 * and makes the save button call saveProfile. The single-argument constructor uses the activity
 * window's decor view as that root. Every lookup is required, so a layout missing any of these ids
 * fails at bind time rather than later. unbind clears all of this and can run once only.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class EditAgentProfileActivity_ViewBinding implements Unbinder {
  private EditAgentProfileActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after target.saveButton has been
   * set to null.
   */
  private View saveButtonView;

  public EditAgentProfileActivity_ViewBinding(EditAgentProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAgentProfileActivity_ViewBinding(final EditAgentProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'saveProfile'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", ImageButton.class);
    saveButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // does not start several profile updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", EditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", EditText.class);
    target.altPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.alt_phone_number, "field 'altPhoneNumberView'", EditText.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EditAgentProfileActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveButton = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.emailView = null;
    target.phoneNumberView = null;
    target.altPhoneNumberView = null;
    target.street = null;
    target.progressBar = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable after unbinding.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
