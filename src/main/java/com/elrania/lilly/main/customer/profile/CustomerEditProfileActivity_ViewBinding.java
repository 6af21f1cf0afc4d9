/*
 * Binds the edit-profile activity's seven views to its fields and routes save button taps to
 * saveProfile through a debouncing listener. The one-argument constructor looks views up under the
 * window's decor view, so the content view must be set first. A missing or mistyped view throws
 * here. unbind may run only once and clears every field as well as the save button's listener.
 */
package com.elrania.lilly.main.customer.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class CustomerEditProfileActivity_ViewBinding implements Unbinder {
  private CustomerEditProfileActivity target;

  /**
   * Save button, kept so unbind can detach its listener after the field is nulled.
   */
  private View view7f0901f2;

  public CustomerEditProfileActivity_ViewBinding(CustomerEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerEditProfileActivity_ViewBinding(final CustomerEditProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // Save is found untyped first because the same view fills a field and also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'saveProfile'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", ImageButton.class);
    view7f0901f2 = view;
    // Repeated taps arriving while one is still being handled are ignored, so a burst of taps does
    // not fire saveProfile again and again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveProfile();
      }
    });
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", EditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CustomerEditProfileActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveButton = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.emailView = null;
    target.phoneNumberView = null;
    target.progressBar = null;
    target.toolbar = null;

    // Removing the listener drops its reference to the activity through target.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
