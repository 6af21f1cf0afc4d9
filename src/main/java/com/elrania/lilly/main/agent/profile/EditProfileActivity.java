/*
 * Lets an agent edit their profile. On start the form is filled from the user data cached in
 * shared preferences. The save button runs validation, then a connectivity check, then an update
 * request through the agent service. The request runs on an IO thread, its results arrive on the
 * main thread, and while it is in flight the progress bar takes the place of the save button. A
 * successful response replaces the cached user data and opens the profile screen, while an HTTP
 * error whose body carries the code TK_400 leads to a token refresh that repeats the whole update.
 */
package com.elrania.lilly.main.agent.profile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.updateprofilebody.UpdateProfileBody;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.agent.profileupdateresponse.DataItem;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileActivity extends AppCompatActivity {

    private String TAG = EditProfileActivity.class.getSimpleName();
    /**
     * ButterKnife.bind in onCreate fills each view field below from the layout id in its
     * annotation, so none of them may be touched before that call.
     */
    @BindView(R.id.save_button)
    ImageButton saveButton;
    @BindView(R.id.first_name)
    EditText firstNameView;
    @BindView(R.id.last_name)
    EditText lastNameView;
    @BindView(R.id.email)
    EditText emailView;
    @BindView(R.id.phone_number)
    EditText phoneNumberView;
    @BindView(R.id.alt_phone_number)
    EditText altPhoneNumberView;
    @BindView(R.id.street)
    EditText street;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private ContentItem contentItem;
    private AgentService agentService;
    private String authorizationToken;
    /**
     * Cached profile read once in onCreate; when nothing is stored it is null and the form keeps
     * whatever the layout provides.
     */
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must run after setContentView, because binding looks views up in the inflated layout,
        // and before the toolbar calls below, which would otherwise hit a null field.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.edit_profile));

        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_close_black_24dp, null));
        // Closing through the navigation icon discards any edits, since nothing is saved on this
        // path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trnas_left_out);
            }
        });

        String data = getIntent().getStringExtra("user_info");
        contentItem = new Gson().fromJson(data, ContentItem.class);
        agentService = ApiUtils.getAgentService();
        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");

        if (userData != null) {
            setAgentProfile(userData);
        }

    }

    private void setAgentProfile(UserData userData) {
        firstNameView.setText(userData.getFirstName());
        lastNameView.setText(userData.getLastName());
        emailView.setText(userData.getEmail());
        phoneNumberView.setText(userData.getMobile());
        altPhoneNumberView.setText(userData.getAltMobileNo());
        street.setText(userData.getAddress());
    }

    @OnClick(R.id.save_button)
    public void saveProfile() {
        validate();
    }

    /**
     * The checks run in order and each must pass before the next: the five required fields (the
     * alternate phone is not passed to the validator), then the trimmed email format, then
     * connectivity. Only a connectivity failure shows a message from this method itself.
     */
    private void validate() {
        EditText[] inputFields = {
                firstNameView,
                lastNameView,
                emailView,
                phoneNumberView,
                street
        };
        if (Validator.validateFields(getApplicationContext(), inputFields)) {
            if (Validator.isValidEmail(emailView.getText().toString().trim())) {
                if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                    performProfileUpdate();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns Void, always null, so the same method can serve as the body of the Callable given to
     * Token.refreshTokens; it returns right after subscribing, before any response arrives.
     */
    private Void performProfileUpdate() {
        showProgressBar();
        String firstName = firstNameView.getText().toString();
        String lastName = lastNameView.getText().toString().trim();
        String street = this.street.getText().toString().trim();
        String altPhone = altPhoneNumberView.getText().toString().trim();
        // The role id, and the agent's id (also when no user data is stored), come from the first
        // entry of the stored agent login response.
        DataItem agent = SharedPreference.getAgentPreferenceData(getApplicationContext(), "agent_login_response_data").getData().get(0);
        int role_id = agent.getRole().getId();
        int userId = agent.getId();

        String mobileNo = phoneNumberView.getText().toString().trim();
        String email = emailView.getText().toString().trim();

        // The user id is not part of the body; it is passed to the service call as a separate
        // argument.
        UpdateProfileBody updateProfileBody = new UpdateProfileBody(firstName, lastName, street, altPhone, role_id, mobileNo, email);
        Log.e(TAG, userId + firstNameView.getText().toString() + lastNameView.getText().toString() +
                this.street.getText().toString() + phoneNumberView.getText().toString() + emailView.getText().toString());
        // The token is read from preferences again here rather than from the field set in
        // onCreate, so a retry after a refresh sends the refreshed token. subscribeOn moves the
        // network call off the main thread, and observeOn brings the callbacks back to it so they
        // may touch views.
        agentService.performProfileUpdate(SharedPreference.getPreferenceString(getApplicationContext(),
                "accessToken"), userId, updateProfileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentProfileUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress bar is hidden before the error body is parsed, so the save
                        // button comes back even if parsing throws; any such exception is caught
                        // and only printed.
                        try {
                            Log.e(TAG, String.valueOf(e.getMessage()));
                            hideProgressBar();
                            if (e instanceof HttpException) {
                                // Expired token: refresh it and retry the update
                                if (ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody())
                                        .getError().equals("TK_400")) {
                                    // The retry calls performProfileUpdate again, which shows the
                                    // progress bar, rereads the form fields and the token, and
                                    // sends a fresh request.
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return performProfileUpdate();
                                        }
                                    });
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(AgentProfileUpdateResponse agentProfileUpdateResponse) {
                        try {
                            hideProgressBar();
                            Log.e(TAG, agentProfileUpdateResponse.toString());
                            // The status compared here is the string field in the response body,
                            // not the HTTP status code; any other value shows a snackbar anchored
                            // on the last-name view.
                            if (agentProfileUpdateResponse.getStatus().equals("200")) {
                                // The old cached profile is removed before saveUpdatedUserData
                                // writes the new one under the same key.
                                SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                                saveUpdatedUserData(agentProfileUpdateResponse);
                            } else {
                                Snackbar.make(lastNameView, getString(R.string.error_occured), Snackbar.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }

    /**
     * Builds a UserData from the first data item of the response, passing its eleven values in
     * constructor order, and stores it under the key that onCreate reads, so later screens and the
     * next edit see the new values. It then opens the profile screen and finishes this one so that
     * Back does not return to the form.
     */
    private void saveUpdatedUserData(AgentProfileUpdateResponse agentProfileUpdateResponse) {
        UserData userData = new UserData(agentProfileUpdateResponse.getData().get(0).getId(),
                agentProfileUpdateResponse.getData().get(0).getEmail(),
                agentProfileUpdateResponse.getData().get(0).getMobile(),
                agentProfileUpdateResponse.getData().get(0).getUserType(),
                agentProfileUpdateResponse.getData().get(0).getFirstName(),
                agentProfileUpdateResponse.getData().get(0).getLastName(),
                agentProfileUpdateResponse.getData().get(0).getAddress(),
                agentProfileUpdateResponse.getData().get(0).getAltMobileNo(),
                agentProfileUpdateResponse.getData().get(0).getProfileImage(),
                agentProfileUpdateResponse.getData().get(0).getWalletBalance(),
                agentProfileUpdateResponse.getData().get(0).getWalletCommissionBalance());
        SharedPreference.setPreferenceObject(getApplicationContext(), userData, "user_data_shared_pref");
        Toast.makeText(getApplicationContext(), getString(R.string.profile_updated), Toast.LENGTH_SHORT)
                .show();
        startActivity(new Intent(EditProfileActivity.this, ProfileActivity.class));
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * This method and hideProgressBar are a pair: the progress bar and the save button are never
     * both visible, and because the button is gone while a request is in flight, a second save
     * cannot start.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }
}
