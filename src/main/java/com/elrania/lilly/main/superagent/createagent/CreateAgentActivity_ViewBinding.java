/*
 * Connects the fields of CreateAgentActivity to the views in its layout, attaches two click
 * handlers, and removes both again in unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor searches whatever root view it is given. Each
 * lookup throws at once if the id is missing or the view has a different class, and the error
 * message names the field. unbind may run only once; afterwards the activity's view fields are
 * null and both listeners are detached.
 */
package com.elrania.lilly.main.superagent.createagent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateAgentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private CreateAgentActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view object it was attached to.
   */
  private View editProfileImageListenerView;
  private View signUpListenerView;

  public CreateAgentActivity_ViewBinding(CreateAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateAgentActivity_ViewBinding(final CreateAgentActivity target, View source) {
    this.target = target;

    View view;
    target.profileImgView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImgView'", CircleImageView.class);
    // One lookup serves both the field and the click listener, so the description names both of
    // them.
    view = Utils.findRequiredView(source, R.id.edit_profile_image, "field 'editProfimeImgBtn' and method 'uploadImage'");
    target.editProfimeImgBtn = Utils.castView(view, R.id.edit_profile_image, "field 'editProfimeImgBtn'", ImageButton.class);
    editProfileImageListenerView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap calls uploadImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadImage();
      }
    });
    target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", EditText.class);
    target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", EditText.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneView'", EditText.class);
    target.altPhoneView = Utils.findRequiredViewAsType(source, R.id.alt_phone_number, "field 'altPhoneView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signup_btn, "field 'signUpBtn' and method 'signUp'");
    target.signUpBtn = Utils.castView(view, R.id.signup_btn, "field 'signUpBtn'", Button.class);
    signUpListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
    target.signUpButtonLayout = Utils.findRequiredViewAsType(source, R.id.signup_button_layout, "field 'signUpButtonLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CreateAgentActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImgView = null;
    target.editProfimeImgBtn = null;
    target.firstNameView = null;
    target.lastNameView = null;
    target.emailView = null;
    target.phoneView = null;
    target.altPhoneView = null;
    target.signUpBtn = null;
    target.signUpButtonLayout = null;
    target.progressBar = null;
    target.addressView = null;
    target.toolbar = null;

    // Clearing the listeners drops the anonymous classes' captured reference to the activity, so
    // these views no longer keep it reachable.
    editProfileImageListenerView.setOnClickListener(null);
    editProfileImageListenerView = null;
    signUpListenerView.setOnClickListener(null);
    signUpListenerView = null;
  }
}
