/*
 * Shows the stored customer's first name, last name, email and mobile number on a screen with a
 * toolbar and an edit button. onCreate inflates the layout, binds the annotated fields through
 * ButterKnife, styles the toolbar so its back arrow closes the screen, then reads UserData from
 * shared preferences and fills the text views only when that read returns data. Tapping the edit
 * button opens CustomerEditProfileActivity with a slide animation.
 */
package com.elrania.lilly.main.customer.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrania.lilly.R;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.common.userdata.UserData;

public class CustomerProfileActivity extends AppCompatActivity {

    @BindView(R.id.edit_button)
    ImageButton editButton;
    @BindView(R.id.first_name)
    TextView firstNameView;
    @BindView(R.id.last_name)
    TextView lastNameView;
    @BindView(R.id.email)
    TextView emailView;
    @BindView(R.id.phone_number)
    TextView phoneNumberView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the annotated fields stay unset otherwise.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.profile));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(),
                R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // When this returns null, setCustomerProfile is skipped and the text views keep whatever
        // their layout gives them.
        UserData userData = SharedPreference.getUserPreferenceData(getApplicationContext(),
                "user_data_shared_pref");
        if (userData != null) {
            setCustomerProfile(userData);
        }

    }

    /**
     * Requires the views to be bound already, so it runs only after ButterKnife.bind in onCreate.
     */
    private void setCustomerProfile(UserData userData) {
        firstNameView.setText(userData.getFirstName());
        lastNameView.setText(userData.getLastName());
        emailView.setText(userData.getEmail());
        phoneNumberView.setText(userData.getMobile());
    }

    @OnClick(R.id.edit_button)
    public void editProfile() {
        // overridePendingTransition has to come right after startActivity to replace the default
        // animation for this transition.
        startActivity(new Intent(CustomerProfileActivity.this, CustomerEditProfileActivity.class));
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
