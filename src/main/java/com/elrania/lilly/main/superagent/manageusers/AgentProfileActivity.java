/*
 * Shows one agent's details read-only. onCreate binds the views, styles the toolbar, parses the
 * "user_info" JSON extra into a ContentItem with Gson and copies six of its fields into text
 * views. Forwarding the raw JSON string to the edit screen, instead of serialising the parsed
 * object again, keeps fields this screen does not show.
 */
package com.elrania.lilly.main.superagent.manageusers;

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

import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;

/**
 * Shows the agent passed by AgentDataActivity as the Gson "user_info" extra.
 */
public class AgentProfileActivity extends AppCompatActivity {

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
        setContentView(R.layout.activity_agent_profile);
        // Must follow setContentView so the bound ids exist in the inflated layout before they are
        // used.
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

        // Gson.fromJson returns null for a null string, and setAgentProfile reads the result
        // without a check, so the extra is required. Gson ignores JSON keys that do not match a
        // ContentItem field.
        ContentItem contentItem = new Gson().fromJson(getIntent().getStringExtra("user_info"), ContentItem.class);
        setAgentProfile(contentItem);
    }

    private void setAgentProfile(ContentItem contentItem) {
        // A field absent from the JSON keeps its Java default in ContentItem when it is shown
        // here.
        firstNameView.setText(contentItem.getFirstName());
        lastNameView.setText(contentItem.getLastName());
        emailView.setText(contentItem.getEmail());
        phoneNumberView.setText(contentItem.getMobile());
        altPhoneNumberView.setText(contentItem.getAltMobileNo());
        address.setText(contentItem.getAddress());
    }

    /**
     * EditAgentProfileActivity reads the same "user_info" extra, so it is passed on unchanged.
     */
    @OnClick(R.id.edit_button)
    public void editProfile() {
        Intent intent = new Intent(AgentProfileActivity.this, EditAgentProfileActivity.class);
        intent.putExtra("user_info", getIntent().getStringExtra("user_info"));
        startActivity(intent);
        // Uses the same slide-in animation that ProfileActivity uses for its own edit screen.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
