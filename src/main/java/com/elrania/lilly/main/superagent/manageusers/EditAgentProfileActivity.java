/*
 * Lets a user edit another agent's profile, which arrives as JSON, and sends the changes to the
 * agent service. onCreate decodes the "user_info" extra into contentItem and fills the form from
 * it. The save button calls validate, which runs performProfileUpdate only when the
 * required-field, email and connectivity checks all pass. The update request runs on an IO thread
 * and its results are handled on the main thread. Success opens the super-agent main screen, a
 * TK_400 error refreshes tokens and runs the update again, and any other HTTP error shows a dialog
 * with the server's message.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.elrania.lilly.main.agent.profile.EditProfileActivity;
import com.elrania.lilly.main.superagent.MainActivitySuperAgent;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.updateprofilebody.UpdateProfileBody;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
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

public class EditAgentProfileActivity extends AppCompatActivity {

    private String TAG = EditProfileActivity.class.getSimpleName();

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

    @BindView(R.id.save_button)
    ImageButton saveButton;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Read from preferences only to decide, in onCreate, whether the form gets filled; its
     * contents are not used in this class.
     */
    private UserData userData;

    private AgentService agentService;
    private String authorizationToken;
    /**
     * The agent being edited, decoded from the intent. Its id chooses which profile the request
     * updates, and its role id is sent back unchanged in the body.
     */
    private ContentItem contentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_agent_profile);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.edit_profile));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null));
        toolbar.setNavigationOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trnas_left_out);
        });
        // The form is filled only when stored user data exists. Even when it is not filled, save
        // still reads contentItem for the id and role.
        String user = getIntent().getStringExtra("user_info");
        contentItem = new Gson().fromJson(user, ContentItem.class);
        agentService = ApiUtils.getAgentService();
        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        if (userData != null) {
            setAgentProfile(contentItem);
        }

    }

    private void setAgentProfile(ContentItem contentItem) {
        firstNameView.setText(contentItem.getFirstName());
        lastNameView.setText(contentItem.getLastName());
        emailView.setText(contentItem.getEmail());
        phoneNumberView.setText(contentItem.getMobile());
        altPhoneNumberView.setText(contentItem.getAltMobileNo());
        street.setText(contentItem.getAddress());
    }

    @OnClick(R.id.save_button)
    public void saveProfile() {
        validate();
    }

    /**
     * The checks run in order and stop at the first failure. The alternate phone is left out of
     * the required fields, so it may be empty. When offline, a toast is shown and no request is
     * made.
     */
    private void validate() {
        EditText[] editTexts = {firstNameView, lastNameView, emailView, phoneNumberView, street};
        if (Validator.validateFields(getApplicationContext(), editTexts)) {
            if (Validator.isValidEmail(emailView.getText().toString().trim())) {
                if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                    performProfileUpdate();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns Void, always null, so that the Callable passed to Token.refreshTokens can return
     * this call directly to retry the update.
     */
    private Void performProfileUpdate() {
        showProgressBar();
        // The arguments must follow UpdateProfileBody's constructor order: first name (the only
        // value not trimmed), last name, street, alternate phone, role id, phone, then email.
        UpdateProfileBody updateProfileBody = new UpdateProfileBody(
                firstNameView.getText().toString(),
                lastNameView.getText().toString().trim(),
                street.getText().toString().trim(),
                altPhoneNumberView.getText().toString().trim(),
                contentItem.getRole().getId(),
                phoneNumberView.getText().toString().trim(),
                emailView.getText().toString().trim()
        );

        Log.e(TAG, contentItem.getId() + firstNameView.getText().toString() + lastNameView.getText().toString() +
                street.getText().toString() + phoneNumberView.getText().toString() + emailView.getText().toString());
        // The token is read from preferences at call time rather than taken from
        // authorizationToken. This means a token stored after onCreate is the one sent.
        // Subscribing on Schedulers.io keeps the network call off the UI thread, and observing on
        // the main thread lets the callbacks touch views.
        agentService.performProfileUpdate(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), contentItem.getId(), updateProfileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AgentProfileUpdateResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Completed");
                hideProgressBar();
            }

            @Override
            public void onError(Throwable e) {
                // Only HttpException gets user-visible handling; any other error just logs and
                // restores the save button. An exception thrown while parsing the error body is
                // caught and printed, so onError never throws.
                try {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    hideProgressBar();
                    if (e instanceof HttpException) {
                        ErrorResponseBody errorBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                        // On retry, performProfileUpdate shows the progress bar again and builds a
                        // new body from whatever the fields hold at that moment.
                        if (errorBody.getError().equals("TK_400")) {
                            // Token expired: refresh it, then retry the update
                            Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    return performProfileUpdate();
                                }
                            });
                        } else {
                            Log.e(TAG, errorBody.toString());
                            String msg = errorBody.getMessage();
                            String statusCode = String.format("%s", errorBody.getStatus());
                            processResponse(statusCode, msg);
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onNext(AgentProfileUpdateResponse agentProfileUpdateResponse) {
                try {
                    hideProgressBar();
                    Log.e(TAG, agentProfileUpdateResponse.toString());
                    // The status is compared as the string "200". Any other value shows a generic
                    // snackbar anchored on lastNameView and leaves the form open for another try.
                    if (agentProfileUpdateResponse.getStatus().equals("200")) {
                        showStatus(agentProfileUpdateResponse);
                    } else {
                        Snackbar.make(lastNameView, getString(R.string.error_occured), Snackbar.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return null;
    }


    /**
     * Starts MainActivitySuperAgent with "fragmentno" set to 1, then finishes, so Back does not
     * return to this form.
     */
    private void showStatus(AgentProfileUpdateResponse agentProfileUpdateResponse) {
        Toast.makeText(getApplicationContext(), getString(R.string.profile_updated), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(EditAgentProfileActivity.this, MainActivitySuperAgent.class);
        intent.putExtra("fragmentno", 1);
        startActivity(intent);
        finish();
    }


    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog shows only the server message. statusCode is passed in but not displayed, and OK
     * simply cancels the dialog.
     */
    private void processResponse(String statusCode, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format("%s", message)).setTitle(R.string.dialog_title);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
