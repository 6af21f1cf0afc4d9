/*
 * Links CustomerProfileActivity's annotated fields and edit handler to views found under a root
 * view, and undoes that link. The constructor finds each required view by id, casts it to its
 * field's type and stores it on the activity, and gives the edit button a click listener that
 * calls editProfile. unbind nulls those fields and removes the listener; it works once, and a
 * later call throws.
 */
package com.elrania.lilly.main.customer.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrania.lilly.R;

public class CustomerProfileActivity_ViewBinding implements Unbinder {
    private CustomerProfileActivity target;

    private View editButtonView;

    /**
     * Uses the activity's decor view as the lookup root, so it only finds the views once
     * setContentView has run.
     */
    public CustomerProfileActivity_ViewBinding(CustomerProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerProfileActivity_ViewBinding(final CustomerProfileActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent from source this throws, and the description string names the field
        // and method in the error message.
        view = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton' and method 'editProfile'");
        target.editButton = Utils.castView(view, R.id.edit_button, "field 'editButton'", ImageButton.class);
        // Kept here so unbind can still detach the listener after the activity's field is set to
        // null.
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.editProfile();
            }
        });
        target.firstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameView'", TextView.class);
        target.lastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameView'", TextView.class);
        target.emailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailView'", TextView.class);
        target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        CustomerProfileActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editButton = null;
        target.firstNameView = null;
        target.lastNameView = null;
        target.emailView = null;
        target.phoneNumberView = null;
        target.toolbar = null;

        // Removing the listener drops its reference to the activity along with the button.
        editButtonView.setOnClickListener(null);
        editButtonView = null;
    }
}
