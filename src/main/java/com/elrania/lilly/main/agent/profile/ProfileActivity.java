/*
 * Shows the agent's own profile read-only. onCreate binds the views, styles the toolbar, then
 * fills six text views once from the saved UserData. The fields are filled only in onCreate, so
 * they show the data as it was when the screen was created. The edit button opens
 * EditProfileActivity with a slide-in animation and leaves this screen on the back stack.
 */
package com.elrania.lilly.main.agent.profile;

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

/**
 * Shows the logged-in agent's profile as stored in "user_data_shared_pref".
 */
public class ProfileActivity extends AppCompatActivity {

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
    @BindView(R.id.alternate_phone)
    TextView altPhoneNumberView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Has to follow setContentView so the bound ids exist in the inflated layout before the
        // toolbar and text views are touched.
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

        UserData userData = SharedPreference.getUserPreferenceData(getApplicationContext(),
                "user_data_shared_pref");
        // When no UserData is stored, the text views keep whatever the layout gives them.
        if (userData != null) {
            setAgentProfile(userData);
        }
    }

    private void setAgentProfile(UserData userData) {
        // Each getter's value is shown as it is. A null value from a getter shows as empty text,
        // since TextView treats null as an empty string.
        firstNameView.setText(userData.getFirstName());
        lastNameView.setText(userData.getLastName());
        emailView.setText(userData.getEmail());
        phoneNumberView.setText(userData.getMobile());
        altPhoneNumberView.setText(userData.getAltMobileNo());
        address.setText(userData.getAddress());
    }

    @OnClick(R.id.edit_button)
    public void editProfile() {
        // overridePendingTransition must run right after startActivity so the trans_right
        // animations apply to this transition.
        startActivity(new Intent(ProfileActivity.this, EditProfileActivity.class));
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
