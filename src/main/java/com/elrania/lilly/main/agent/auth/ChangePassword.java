/*
 * Lets an agent replace a password, then refreshes the stored profile and routes on to phone
 * verification or the main screen. A tap on the change button runs validatePassword, which checks
 * the two new-password fields and calls processChangePassword. A "200" reply to that request calls
 * getProfileUpdate, which rewrites the user data and agent response kept in SharedPreference and
 * reads the mobile-verified flag back from storage. An unverified agent gets sendSmsVerification,
 * whose reply opens VerificationCodeActivity with the returned message and this activity's
 * "mobile_number" extra; a verified agent goes to MainActivity. Every request reads the access
 * token from SharedPreference when it is sent and delivers its result on the main thread.
 */
package com.elrania.lilly.main.agent.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.changepasswordbody.ChangePasswordRequestBody;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.agent.profileupdateresponse.DataItem;
import com.elrania.lilly.model.response.common.changepasswordresponse.ChangePasswordResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.common.verifysmsresponse.SmsResponse;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.validator.Validator;

import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePassword extends AppCompatActivity {

    private String TAG = ChangePassword.class.getSimpleName();
    /**
     * validatePassword fills these values and processChangePassword builds its request body from
     * them, so the request must only be sent after validatePassword has run; message holds the
     * text of the last SMS reply.
     */
    private String newPasswordValue, confirmPasswordValue, oldPasswordValue, message;
    private AgentService agentService;
    /**
     * Read once in onCreate; each request below reads the token from SharedPreference again when
     * it is sent, so a token refreshed after onCreate is still used.
     */
    private String authorizationToken;

    @BindView(R.id.default_password) EditText defaultPasswordView;
    @BindView(R.id.new_password) TextInputEditText newPasswordView;
    @BindView(R.id.confirm_password) TextInputEditText confirmPasswordView;

    @BindView(R.id.change_password_btn) Button changePasswordBtn;
    @BindView(R.id.back_button) ImageButton backButton;

    @BindView(R.id.login_button_layout) LinearLayout loginButtonLayout;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout; every @BindView field stays null until this call.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        agentService = ApiUtils.getAgentService();
        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");

    }

    /**
     * Clicks arrive here through the binder's debouncing listener; validation and the whole
     * request chain start from validatePassword.
     */
    @OnClick(R.id.change_password_btn)
    public void changePassword(){
        validatePassword();
    }

    /**
     * Starts LoginActivity and finishes this activity, so leaving always lands on the login screen
     * rather than on whatever opened this one.
     */
    @OnClick(R.id.back_button)
    public void navigateBack(){
        startActivity(new Intent(ChangePassword.this, LoginActivity.class));
        finish();
    }

    /**
     * The window token comes from the focused view, so the keyboard is hidden only when some view
     * has focus; with no focus or no input service nothing happens.
     */
    private void hideKeyboard(){
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Trimming means "secret1 " and "secret1" count as a match; a mismatch only shows a toast and
     * sends nothing.
     */
    private void validatePassword(){
        hideKeyboard();
        newPasswordValue = newPasswordView.getText().toString().trim();
        confirmPasswordValue = confirmPasswordView.getText().toString().trim();
        // The old password comes from the "default_password" extra of the launching intent, not
        // from a field on screen, and is null when that extra is absent.
        oldPasswordValue = getIntent().getStringExtra("default_password");

        EditText[] fieldList = {
                newPasswordView,
                confirmPasswordView
        };

        // Validator.validateFields receives only the two new-password fields; a false result ends
        // here with no request sent.
        if (!Validator.validateFields(getApplicationContext(), fieldList)) {
            return;
        }

        if (isPasswordSimilar(newPasswordValue, confirmPasswordValue)){
            processChangePassword();
        }else {
            Toast.makeText(getApplicationContext(), getString(R.string.password_does_not_match), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exact, case-sensitive comparison of the trimmed values, so "Pass1" and "pass1" differ;
     * neither argument can be null because both come from toString().
     */
    private boolean isPasswordSimilar(String newPasswordValue, String confirmPasswordValue) {
        return newPasswordValue.equals(confirmPasswordValue);
    }

    /**
     * Switches the button into its busy look, then sends the passwords with the stored token. The
     * arguments go in the order confirm, old, new, which must match the parameter order of
     * ChangePasswordRequestBody's constructor.
     */
    public void processChangePassword(){
        changeLoginButtonStatus(true);
        ChangePasswordRequestBody changePasswordRequestBody = new ChangePasswordRequestBody(
                confirmPasswordValue,
                oldPasswordValue,
                newPasswordValue
        );
        agentService.performChangePassword(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), changePasswordRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangePasswordResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The busy look is undone first. For an HTTP error the error body is
                        // parsed and logged, and the agent sees no message on failure.
                        changeLoginButtonStatus(false);
                        try {

                            if (e instanceof retrofit2.adapter.rxjava.HttpException) {
                                ErrorResponseBody errorApiResponse = ErrorResponse.getErrorResponseBody(((retrofit2.adapter.rxjava.HttpException) e).response().errorBody());
                                Log.e(TAG,errorApiResponse.toString());
                            }
                        } catch (ClassCastException ce) {
                            ce.printStackTrace();
                        }
                        Log.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onNext(ChangePasswordResponse changePasswordResponse) {
                        // The status is compared as the string "200". Any other value leaves the
                        // agent on this screen with the button reset, and a null status throws
                        // into the catch, where it is only printed.
                        changeLoginButtonStatus(false);
                        try {
                            Log.e(TAG, changePasswordResponse.getMessage());
                            if (changePasswordResponse.getStatus().equals("200")) {
                                getProfileUpdate();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Finishes this activity after opening the main screen, so pressing back there does not return
     * here.
     */
    private void goToMainActivity() {
        startActivity(new Intent(ChangePassword.this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Passes the SMS reply text and this activity's own "mobile_number" extra on to
     * VerificationCodeActivity. This activity is not finished, so it stays beneath the
     * verification screen.
     */
    private void displayPhoneVerificationActivity(String message) {
        Intent intent = new Intent(ChangePassword.this, VerificationCodeActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("mobile_number", getIntent().getStringExtra("mobile_number"));
        startActivity(intent);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Asks the server to send an SMS to the agent using the stored token; only a "200" status
     * moves on to the verification screen, and failures are only logged.
     */
    private void sendSmsVerification(){
        agentService.performSmsVerification(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            Log.e(TAG,e.getMessage());
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(SmsResponse smsResponse) {
                        try {
                            // the message carries the verification code
                            message = smsResponse.getMessage();
                            if (smsResponse.getStatus().equals("200")){
                                displayPhoneVerificationActivity(message);
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the agent's profile and stores it before routing. The Void return type, always null,
     * lets this same method be returned from a Callable when a 401 starts a token refresh.
     */
    public Void getProfileUpdate(){
        agentService.getAgentProfileUpdate(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentProfileUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG,"Completed");
                        // The button is reset on completion as well, because onNext resets it only
                        // when the status is "200".
                        changeLoginButtonStatus(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,String.valueOf(e.getMessage()));
                        changeLoginButtonStatus(false);
                        try {
                            // The cast throws ClassCastException for failures that are not HTTP
                            // errors, such as I/O errors; the catch prints it and no refresh is
                            // attempted.
                            int code = ((HttpException) e).code();
                            if (code == 401){
                                Log.e(TAG,"Found");
                                // Token.refreshTokens receives a Callable that, when called,
                                // issues this same profile request again.
                                Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        return getProfileUpdate();
                                    }
                                });
                            }
                        }catch (Exception e1){
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(AgentProfileUpdateResponse profileResponse) {
                        Log.e(TAG,profileResponse.toString());
                        try {
                            if (profileResponse.getStatus().equals("200")) {
                                // Each key is cleared before it is rewritten. saveUpdatedUserData
                                // has no catch of its own, so an empty data list throws after the
                                // user-data key has been cleared, skips the remaining steps and is
                                // only printed below.
                                SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                                saveUpdatedUserData(profileResponse);
                                SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
                                SharedPreference.setPreferenceObject(getApplicationContext(), profileResponse, "agent_login_response_data");
                                changeLoginButtonStatus(false);

                                // The flag is read back from the copy just stored, so it reflects
                                // this response's first data item. A value of 0 sends an SMS; any
                                // other value counts as verified.
                                DataItem agentData = SharedPreference.getAgentPreferenceData(getApplicationContext(), "agent_login_response_data").getData().get(0);

                                if (agentData.getMobileVerified() == 0) {
                                    // Send SMS
                                    sendSmsVerification();

                                } else {
                                    // Agent is Verified so redirect him to the dashboard
                                    goToMainActivity();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Copies eleven fields of the first data item into a UserData and stores it under
     * "user_data_shared_pref"; the argument order must match UserData's constructor.
     */
    private void saveUpdatedUserData(AgentProfileUpdateResponse profileResponse){
        UserData userData;
        userData = new UserData(
                profileResponse.getData().get(0).getId(),
                profileResponse.getData().get(0).getEmail(),
                profileResponse.getData().get(0).getMobile(),
                profileResponse.getData().get(0).getUserType(),
                profileResponse.getData().get(0).getFirstName(),
                profileResponse.getData().get(0).getLastName(),
                profileResponse.getData().get(0).getAddress(),
                profileResponse.getData().get(0).getAltMobileNo(),
                profileResponse.getData().get(0).getProfileImage(),
                profileResponse.getData().get(0).getWalletBalance(),
                profileResponse.getData().get(0).getWalletCommissionBalance()
        );
        // saving user data to shared preference
        SharedPreference.setPreferenceObject(getApplicationContext(),userData, "user_data_shared_pref");
    }

    /**
     * true shows the busy state with a lighter background and a visible spinner. false restores
     * the accent background and hides the spinner with INVISIBLE, so it keeps its space in the
     * layout.
     */
    private void changeLoginButtonStatus(boolean flag) {
        if (flag) {
            loginButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loginButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed(){
        startActivity(new Intent(ChangePassword.this, LoginActivity.class));
        finish();
    }
}
