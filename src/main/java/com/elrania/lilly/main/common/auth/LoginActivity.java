/*
 * Runs the sign-in screen: it checks the typed username and password, sends them to the agent
 * service and routes the user by the account flags in the reply. onCreate binds the views,
 * restores a remembered username and starts a background comparison of the store listing with the
 * installed version name. A login tap runs validate and then authenticateUser. A successful reply
 * goes through validateResponse, which stores tokens and user data first and then opens
 * change-password, SMS verification, the agent main screen, the customer dashboard or the
 * super-agent screen. The username and password fields hold the last submitted values and are read
 * again after the request returns.
 */
package com.elrania.lilly.main.common.auth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.auth.ChangePassword;
import com.elrania.lilly.main.agent.auth.VerificationCodeActivity;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.main.superagent.MainActivitySuperAgent;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.common.loginrequestmodel.AgentLoginRequestBody;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.loginresponse.AuthResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.common.verifysmsresponse.SmsResponse;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import java.net.SocketTimeoutException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Display the login activity for the lilly application
 */

public class LoginActivity extends AppCompatActivity{
    private String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.forgot_password_btn)
    Button forgotPasswordBtn;

    @BindView(R.id.login_btn)
    Button loginBtn;

    @BindView(R.id.username)
    EditText userNameView;

    @BindView(R.id.password)
    TextInputEditText passwordView;

    @BindView(R.id.login_button_layout)
    LinearLayout loginButtonLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.signup_btn)
    Button signUp;

    @BindView(R.id.error_message)
    TextView errorMessage;

    @BindView(R.id.continue_as_guest)
    Button continueAsGuest;

    @BindView(R.id.save_phone_or_email)
    CheckBox savePhoneEmailView;

    /**
     * Assigned in onCreate and used for both the login request and the SMS verification request.
     */
    private AgentService agentService;

    /**
     * Trimmed text set by validate. It is reused after the request returns, so it reflects the
     * last submission, not the live field.
     */
    private String username;

    private String password;

    /**
     * Installed versionName. It stays null if the package lookup fails, and in that case the store
     * check is never started.
     */
    private String currentVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView so the views exist, and before setSavedUserId,
        // which writes into the bound username field and checkbox.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        agentService = ApiUtils.getAgentService();

        setSavedUserId();
        checkAppCurrentVersion();
    }

    /**
     * Fills the username from the "savedId" preference and ticks the box only when that value is
     * non-empty. Ticking it here changes the checkbox state, so the bound listener fires
     * onCheckedChanged, which writes the same text back.
     */
    private void setSavedUserId() {
        userNameView.setText(SharedPreference.getPreferenceString(getApplicationContext(), "savedId"));
        if (!SharedPreference.getPreferenceString(getApplicationContext(), "savedId").isEmpty()) {
            savePhoneEmailView.setChecked(true);
        }
    }

    /**
     * Reads the box state rather than the isChecked argument; both carry the same value. The field
     * text is captured only when the box changes state, so text edited after ticking is not stored
     * by this handler. Unticking stores an empty string, which setSavedUserId treats as nothing
     * saved.
     */
    @OnCheckedChanged(R.id.save_phone_or_email)
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if(savePhoneEmailView.isChecked()) {
            SharedPreference.setPreferenceString(getApplicationContext(), userNameView.getText().toString().trim(), "savedId");
        } else {
            SharedPreference.setPreferenceString(getApplicationContext(), "", "savedId");
        }

    }

    @OnClick(R.id.forgot_password_btn)
    public void navigateToForgotPasswordView() {
        // Login is not finished here, so Back from that screen returns to this one.
        Intent forgotPasswordIntent = new Intent(LoginActivity.this, ForgotPassword.class);
        startActivity(forgotPasswordIntent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @OnClick(R.id.login_btn)
    public void authenticate() {
        validate();
    }

    /**
     * The checks run in a fixed order: first the Validator field check, then an email-or-phone
     * test on the username, and only then connectivity. An offline device with a malformed
     * username therefore sees the field error, not the Wi-Fi snackbar.
     */
    private void validate() {
        username = userNameView.getText().toString().trim();
        password = passwordView.getText().toString().trim();
        EditText[] editTexts = {userNameView, passwordView};
        if(Validator.validateFields(getApplicationContext(), editTexts)) {
            if(Validator.isValidEmail(username) || Validator.isValidPhoneNumber(username)) {
                if(InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                    authenticateUser();
                } else {
                    connectToWifi(getString(R.string.no_internet_connection));
                }
            } else {
                userNameView.setError(getString(R.string.invalid_email_or_phone_number));
                userNameView.requestFocus();
            }
        }
    }

    // No internet connection: offer to open the Wi-Fi picker.
    private void connectToWifi(String message) {
        // The snackbar is long-lived and anchored to the username view. Its OK action opens the
        // system Wi-Fi picker, and login is not retried automatically afterwards.
        Snackbar snackbar = Snackbar
                .make(userNameView, message, Snackbar.LENGTH_LONG)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(
                                new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
                    }
                }).setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        View snackbarView = snackbar.getView();
        errorMessage.setTextColor(Color.WHITE);

        snackbar.show();
    }

    /**
     * Switches the button to its in-progress state before sending the request. The request runs on
     * the io scheduler and its callbacks are delivered on the main thread, because they update
     * views and start activities. The button is reset in onNext, onCompleted and onError.
     */
    public void authenticateUser() {
        // Hide keyboard
        hideKeyboard();

        changeLoginButtonStatus(true);
        AgentLoginRequestBody agentLoginRequestBody = new AgentLoginRequestBody(username, password);
        agentService.logIn(agentLoginRequestBody, username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AuthResponse>() {
                    @Override
                    public void onCompleted() {
                        changeLoginButtonStatus(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The try covers the error handling itself. A failure while parsing the
                        // error body or showing feedback is printed and dropped, after the button
                        // has already been reset.
                        try {
                            Log.e(TAG, String.valueOf(e.getMessage()));
                            changeLoginButtonStatus(false);
                            // Only an HTTP 401 reaches the user, as a dialog with the server's
                            // message; other HTTP codes are only logged. A socket timeout gets its
                            // own toast, and any other error gets the generic network-error toast.
                            if(e instanceof HttpException) {
                                ErrorResponseBody body = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, body.toString());
                                if(((HttpException) e).code() == 401) {
                                    changeLoginButtonStatus(false);
                                    displayMessage(body.getMessage());
                                }
                            } else if(e instanceof SocketTimeoutException) {
                                Toast.makeText(getApplicationContext(), getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(AuthResponse agentResponse) {
                        Log.e(TAG, agentResponse.toString());
                        changeLoginButtonStatus(false);
                        validateResponse(agentResponse);
                    }

                });
    }

    // Hide the soft keyboard
    private void hideKeyboard() {
        // Uses the focused view's window token, so it does nothing when no view has focus or the
        // input service is unavailable.
        View view = this.getCurrentFocus();
        if(view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @OnClick(R.id.signup_btn)
    public void navigateToSigup() {
        Intent signUpIntent = new Intent(LoginActivity.this, SignupActivity.class);
        startActivity(signUpIntent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * true gives a lighter background, disables the button and shows the spinner; false reverses
     * all three. The spinner is made INVISIBLE rather than GONE, so the layout keeps its size.
     */
    private void changeLoginButtonStatus(boolean inProgress) {
        if(inProgress) {
            loginButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            loginBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loginButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            loginBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.continue_as_guest)
    public void navigateToQuickRechargeActivity() {
        // The guest path adds the "user_type" extra "GUEST" and leaves this screen open
        // underneath.
        Intent customerIntent = new Intent(LoginActivity.this, CustomerDashboard.class);
        customerIntent.putExtra("user_type", "GUEST");
        startActivity(customerIntent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Stores the reply before any routing so the next screen can read it. For an AGENT,
     * passwordChanged 0 opens change-password whether mobileVerified is 0 or 1. passwordChanged 1
     * with mobileVerified 0 requests an SMS code. Any other pair, such as 1 and 1, opens the main
     * screen. Only the last branch finishes this screen. A user type other than AGENT or CUSTOMER
     * reaches only the super-agent checks below.
     */
    private void validateResponse(AuthResponse agentResponse) {
        saveDataToSharedPreference(agentResponse);
        if (agentResponse.getUser().getUserType().equals("AGENT")) {
            if(agentResponse.getUser().getPasswordChanged() == 0 && agentResponse.getUser().getMobileVerified() == 0) {
                displayChangePassword(agentResponse);
            } else if(agentResponse.getUser().getPasswordChanged() == 0 && agentResponse.getUser().getMobileVerified() == 1) {
                displayChangePassword(agentResponse);
            } else if(agentResponse.getUser().getPasswordChanged() == 1 && agentResponse.getUser().getMobileVerified() == 0) {
                sendSmsVerification(agentResponse);
            } else {
                goToMainActivity();
                finish();
            }
        } else if(agentResponse.getUser().getUserType().equals("CUSTOMER")) {
            gotoCustomerDashboard();
        }
        // These flag checks run after the user-type branch, not instead of it. An AGENT or
        // CUSTOMER with either flag set also gets MainActivitySuperAgent started, landing on top.
        // With both flags set it is started once.
        if(agentResponse.getUser().getIsSuperAgent() == 1) {
            Intent superAgentIntent = new Intent(LoginActivity.this, MainActivitySuperAgent.class);
            startActivity(superAgentIntent);
            finish();
        } else if(agentResponse.getUser().getIsSubSuperAgent() == 1) {
            Intent superAgentIntent = new Intent(LoginActivity.this, MainActivitySuperAgent.class);
            startActivity(superAgentIntent);
            finish();
        }

    }

    /**
     * The same response object is stored under two keys, and the access and refresh tokens are
     * also stored as plain strings. A null profile image becomes "", so the stored UserData never
     * holds null for that field.
     */
    private void saveDataToSharedPreference(AuthResponse agentResponse) {
        SharedPreference.setPreferenceObject(getApplicationContext(), agentResponse, "loginResponse");
        SharedPreference.setPreferenceObject(getApplicationContext(), agentResponse, "agent_login_response_data");
        SharedPreference.setPreferenceString(getApplicationContext(), agentResponse.getAccessToken(), "accessToken");
        SharedPreference.setPreferenceString(getApplicationContext(), agentResponse.getRefreshToken(), "refreshToken");
        String imageLoc = agentResponse.getUser().getProfileImage() == null ? "" : agentResponse.getUser().getProfileImage().toString();

        // Eleven user fields are copied into a UserData object that is saved under its own key,
        // apart from the full response.
        UserData userData = new UserData(agentResponse.getUser().getId(),
                agentResponse.getUser().getEmail(),
                agentResponse.getUser().getMobile(),
                agentResponse.getUser().getUserType(),
                agentResponse.getUser().getFirstName(),
                agentResponse.getUser().getLastName(),
                agentResponse.getUser().getAddress(),
                agentResponse.getUser().getAltMobileNo(),
                imageLoc,
                agentResponse.getUser().getWalletBalance(),
                agentResponse.getUser().getWalletCommissionBalance());

        // Save shared preference data for later use
        SharedPreference.setPreferenceObject(getApplicationContext(), userData, "user_data_shared_pref");
    }

    private void goToMainActivity() {
        // Finishes this screen so Back from the main screen does not return to login.
        Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private void gotoCustomerDashboard() {
        Intent customerDashboardIntent = new Intent(LoginActivity.this, CustomerDashboard.class);
        startActivity(customerDashboardIntent);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Passes the password as typed at login under "default_password", together with the account's
     * mobile number. This screen stays open.
     */
    private void displayChangePassword(AuthResponse agentResponse) {
        Intent changePasswordIntent = new Intent(LoginActivity.this, ChangePassword.class);
        changePasswordIntent.putExtra("default_password", password);
        changePasswordIntent.putExtra("mobile_number", agentResponse.getUser().getMobile());
        startActivity(changePasswordIntent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Asks the server to send an SMS using the access token from the login reply, and puts the
     * button back into its in-progress state. Only onError resets the button. onNext opens the
     * verification screen only when the status equals the string "200"; any other status shows
     * nothing, and an exception such as a null status is printed and ignored.
     */
    private void sendSmsVerification(AuthResponse agentResponse) {
        changeLoginButtonStatus(true);
        agentService.performSmsVerification(agentResponse.getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        changeLoginButtonStatus(false);
                    }

                    @Override
                    public void onNext(SmsResponse smsResponse) {
                        Log.e(TAG, smsResponse.getMessage());
                        try {
                            String message = smsResponse.getMessage();
                            if(smsResponse.getStatus().equals("200")) {
                                displayPhoneVerificationActivity(message, agentResponse.getUser().getMobile());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void displayPhoneVerificationActivity(String message, String mobileNumber) {
        Intent phoneVerificationIntent = new Intent(LoginActivity.this, VerificationCodeActivity.class);
        // Hands the server's message and the account's mobile number to the verification screen.
        phoneVerificationIntent.putExtra("message", message);
        phoneVerificationIntent.putExtra("mobile_number", mobileNumber);
        startActivity(phoneVerificationIntent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Shows the server's 401 message. Pressing OK closes the dialog and empties the password
     * field, leaving the username in place.
     */
    private void displayMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setMessage(message)
                .setTitle(R.string.dialog_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                passwordView.setText("");
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly instead of running the default handling.
        this.finish();
    }

    /**
     * If the package lookup throws, the exception is swallowed and the async task is never
     * created. So whenever onPostExecute runs, currentVersion is non-null and can be compared
     * without a check.
     */
    private void checkAppCurrentVersion() {
        try {
            //Getting the app installed version
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);

            currentVersion = info.versionName;
            Log.e("Current version", currentVersion);

            //Implementing AsyncTask to check if new updates are available or not.
            new GetCurrentVersionCode().execute();
        }
        catch (PackageManager.NameNotFoundException e) {}

    }
    /**
     * Reads the published version from the app's store listing page in the background. Any failure,
     * including a page with fewer than eight matches, yields null, and no dialog is shown. The
     * timeout is 30000 ms, which is 30 s.
     */
    private class GetCurrentVersionCode extends AsyncTask<Void, String, String> {

        /**
         * Runs off the main thread because it performs a blocking network fetch and HTML parse.
         */
        @Override
        protected String doInBackground(Void... voids) {

            try {
                Document document = Jsoup.connect(ApiUtils.STORE_URL + getPackageName())
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                // The selector matches elements with class htlgb nested inside elements with class
                // hAyfc. Index 7 takes the eighth match, and ownText keeps only its direct text,
                // without text from child elements.
                Elements element = document.select(".hAyfc .htlgb");
                return element.get(7).ownText();
            } catch (Exception e) {
                return null;
            }
        }

        //Show the dialog to user
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            // A null or empty store version is ignored, and so is a result that comes back after
            // this screen has finished, since its window can no longer show a dialog.
            if (onlineVersion != null && !onlineVersion.isEmpty() && !isFinishing()) {
                // This is plain string equality, with no ordering. "1.4" against "1.4.1" shows the
                // dialog, and so does a store version that is older than the installed one.
                if (!currentVersion.equals(onlineVersion)) {

                    //fetch new updates string for The dialog
                    String updatesString = getString(R.string.onerecharge_update_descr) + " " + onlineVersion;
                    //instantiate the dialog and attach the updates string to it
                    AlertDialog.Builder upd8Dialog = new AlertDialog.Builder(LoginActivity.this);
                    // The custom layout is inflated without a parent, and its buttons are looked
                    // up before the dialog is built. The dialog variable is final so both click
                    // listeners can close it.
                    View view = getLayoutInflater().inflate(R.layout.update_app_layout, null);
                    upd8Dialog.setView(view);
                    TextView updateMessage = view.findViewById(R.id.update_message);
                    Button updateApp = view.findViewById(R.id.update_app);
                    Button cancelUpdate = view.findViewById(R.id.cancel_update);

                    updateMessage.setText(updatesString);
                    final AlertDialog dialog = upd8Dialog.create();
                    dialog.show();

                    cancelUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                        }
                    });

                    updateApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            // Opens the same store URL the version was read from, in whatever app
                            // handles ACTION_VIEW for it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUtils.STORE_URL + getPackageName()));
                            startActivity(intent);
                        }
                    });

                }
            }

        }
    }
}
