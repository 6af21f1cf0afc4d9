/*
 * Connects ProfileActivity to its layout. The constructor looks up the edit button, six text views
 * and the toolbar by id, stores them in the activity, and gives the edit button a debounced click
 * listener that calls editProfile. unbind nulls every field, removes that listener and throws if
 * it is called a second time.
 */
package com.elrania.lilly.main.agent.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Keeps the edit button view so its click listener can still be removed in unbind once the
   * activity's field is null.
   */
  private View view7f0900ba;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Looks views up from the window's decor view, so this only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'editProfile'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", TextView.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", TextView.class);
    target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", TextView.class);
    // This layout uses the id alternate_phone, not the alt_phone_number id that the edit screen
    // uses, so the two layouts do not share that id.
    target.altPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.alternate_phone, "field 'altPhoneNumberView'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editButton = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.emailView = null;
    target.phoneNumberView = null;
    target.altPhoneNumberView = null;
    target.address = null;
    target.toolbar = null;

    // Detaching the listener breaks the link from the button back to the activity through the
    // anonymous listener, which holds target.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
