/*
 * Connects EditProfileActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity, and gives the save button a
 * debounced click listener that calls saveProfile. unbind undoes this by nulling every field and
 * removing that listener, and it can succeed only once.
 */
package com.elrania.lilly.main.agent.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  /**
   * Keeps the save button view so unbind can remove its click listener after the activity's own
   * field has been nulled.
   */
  private View view7f0901f2;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and the
    // method so the error message can point to them.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'saveProfile'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", ImageButton.class);
    view7f0901f2 = view;
    // DebouncingOnClickListener drops clicks that come in too quickly after one it has just
    // handled, so a fast double tap calls saveProfile only once.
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
    EditProfileActivity target = this.target;
    // A second call throws here because target was set to null by the first call.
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

    // Uses the stored view because target.saveButton has already been cleared above.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
