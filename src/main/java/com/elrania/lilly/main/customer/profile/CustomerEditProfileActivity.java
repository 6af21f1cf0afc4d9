/*
 * Lets a customer edit first name, last name, email and phone, prefilled from the user record in
 * shared preferences, and saves the changes to the server. A tap on save runs validate.
 * performProfileUpdate then sends the form with the stored access token and user id on an I/O
 * thread and handles the reply on the main thread. On status "200" the stored record is replaced
 * with the server's copy and the profile screen opens; a TK_400 error refreshes tokens and retries
 * the call. The progress bar and save button swap visibility while a request runs.
 */
package com.elrania.lilly.main.customer.profile;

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
import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.profile.EditProfileActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.customer.CustomerUpdateProfileBody;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.customer.profileupdateresponse.CustomerProfileUpdateResponse;
import com.elrania.lilly.service.CustomerService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.validator.Validator;

import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerEditProfileActivity extends AppCompatActivity {
    private String TAG = EditProfileActivity.class.getSimpleName();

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
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * The service, token and user record are loaded once in onCreate and reused by every save
     * attempt.
     */
    private CustomerService customerService;
    private String authorizationToken;
    private UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit_profile);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.edit_profile));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null));

        // Closing from the toolbar discards the edits. overridePendingTransition comes right after
        // finish so the slide animation applies to this exit.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trnas_left_out);
            }
        });

        customerService = ApiUtils.getCustomerService();

        // Access token stored under "accessToken" and sent with each update request.
        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");

        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");

        // With no stored record the form starts empty, and validate later refuses to save.
        if (userData != null) {
            setCustomerProfile(userData);
        }
    }

    private void setCustomerProfile(UserData userData) {
        firstNameView.setText(userData.getFirstName());
        lastNameView.setText(userData.getLastName());
        emailView.setText(userData.getEmail());
        phoneNumberView.setText(userData.getMobile());
    }

    @OnClick(R.id.save_button)
    public void saveProfile() {
        validate();
    }

    /**
     * Checks run in order: the four fields through Validator.validateFields, then that a user
     * record exists, then the format of the trimmed email. A failure at any stage stops before a
     * request is made.
     */
    private void validate() {
        EditText[] fields = new EditText[]{firstNameView, lastNameView, emailView, phoneNumberView};
        if (Validator.validateFields(getApplicationContext(), fields)) {
            if (userData == null) {
                // Without stored user data there is no id to update.
                Snackbar.make(lastNameView, getString(R.string.error_occured), Snackbar.LENGTH_LONG).show();
            } else if (Validator.isValidEmail(emailView.getText().toString().trim())) {
                performProfileUpdate();
            }
        }
    }

    /**
     * Returns Void, always null, so it can serve as the body of the Callable handed to
     * Token.refreshTokens for a retry.
     */
    private Void performProfileUpdate() {
        // Showing the progress bar hides the save button, so another tap cannot start a parallel
        // request until a callback restores it.
        showProgressBar();

        // Only the email is trimmed. Names and phone are sent exactly as typed, in the constructor
        // order email, first, last, phone.
        CustomerUpdateProfileBody customerUpdateProfileBody = new CustomerUpdateProfileBody(
                emailView.getText().toString().trim(),
                firstNameView.getText().toString(),
                lastNameView.getText().toString(),
                phoneNumberView.getText().toString()
        );

        // The user id is passed as a string. The request runs on the I/O scheduler, and the
        // callbacks run on the main thread, where views may be touched.
        customerService.updateCustomerProfile(authorizationToken, customerUpdateProfileBody, String.format("%s", userData.getId()))
              .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerProfileUpdateResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Completed");
                hideProgressBar();
            }

            @Override
            public void onError(Throwable e) {
                // The save button comes back first, so the user can try again even if the error
                // body cannot be read.
                hideProgressBar();
                Log.e(TAG, e.getMessage());
                try {
                    if (e instanceof HttpException) {
                        ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                        Log.e(TAG, errorResponseBody.toString());
                        // Only the TK_400 code triggers a token refresh followed by a new
                        // performProfileUpdate. Non-HTTP errors, other codes and failures while
                        // reading the body are only logged.
                        if (errorResponseBody.getError().equals("TK_400")) {
                            Log.e(TAG, "Found");
                            Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    return performProfileUpdate();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(CustomerProfileUpdateResponse customerProfileUpdateResponse) {
                hideProgressBar();
                try {
                    Log.e(TAG, customerProfileUpdateResponse.toString());
                    // The status is compared as the string "200"; any other value shows a generic
                    // error snackbar and keeps the old stored record.
                    if (customerProfileUpdateResponse.getStatus().equals("200")) {
                        // The old record is cleared before the new one is written. If building the
                        // new one throws, the catch below leaves the key cleared.
                        SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                        saveUpdatedUserData(customerProfileUpdateResponse);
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

    private void saveUpdatedUserData(CustomerProfileUpdateResponse customerProfileUpdateResponse) {
        // Copies id, email, mobile, user type and names from the first returned record; the
        // remaining constructor arguments are filled with empty strings and zeros.
        UserData updatedUserData = new UserData(
                customerProfileUpdateResponse.getData().get(0).getId(),
                customerProfileUpdateResponse.getData().get(0).getEmail(),
                customerProfileUpdateResponse.getData().get(0).getMobile(),
                customerProfileUpdateResponse.getData().get(0).getUserType(),
                customerProfileUpdateResponse.getData().get(0).getFirstName(),
                customerProfileUpdateResponse.getData().get(0).getLastName(),
                "", "", "", 0.0, 0.0
        );
        SharedPreference.setPreferenceObject(getApplicationContext(), updatedUserData, "user_data_shared_pref");

        Toast.makeText(getApplicationContext(), getString(R.string.profile_updated), Toast.LENGTH_SHORT).show();
        // Opens the profile screen and finishes this one, so the back key does not return to the
        // edit form.
        startActivity(new Intent(CustomerEditProfileActivity.this, CustomerProfileActivity.class));
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Together with hideProgressBar, keeps exactly one of the progress bar and the save button
     * visible.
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
