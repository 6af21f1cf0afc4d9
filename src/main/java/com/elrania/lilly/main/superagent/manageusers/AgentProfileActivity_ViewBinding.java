/*
 * Binds the AgentProfileActivity layout's edit button and text views into the activity's fields,
 * makes the edit button call editProfile, and reverses all of this in unbind. The only clickable
 * view is kept in editButtonView so unbind can detach its listener. unbind throws if the bindings
 * were already cleared.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class AgentProfileActivity_ViewBinding implements Unbinder {
  private AgentProfileActivity target;

  private View editButtonView;

  public AgentProfileActivity_ViewBinding(AgentProfileActivity target) {
    // Using the decor view as the search root lets any id in the activity's window be found, once
    // its content is set.
    this(target, target.getWindow().getDecorView());
  }

  public AgentProfileActivity_ViewBinding(final AgentProfileActivity target, View source) {
    this.target = target;

    View view;
    // The edit button is looked up once, cast to ImageButton for the field, and kept for listener
    // removal. A missing or wrongly typed view throws with the field named in the message.
    view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'editProfile'");
    target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
    editButtonView = view;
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
    target.altPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.alternate_phone, "field 'altPhoneNumberView'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AgentProfileActivity target = this.target;
    // target is nulled on the next line, so a repeated unbind fails here.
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

    // Removing the listener drops the view's reference to the activity captured in the click
    // handler.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
