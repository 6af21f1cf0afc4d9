/*
 * Lets a signed-in user change their password: the button runs validatePassword, which checks
 * required fields, new and confirm match, and connectivity before calling processChangePassword.
 * That method sends old, new and confirm passwords with the stored access token through
 * agentService. On a "TK_400" error it refreshes the tokens and retries itself through a callback;
 * other errors show a toast. On status "200" it clears five stored preference keys and shows a
 * dialog that can only be left through OK, which opens LoginActivity.
 */
package com.elrania.lilly.main.common.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.auth.ChangePassword;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.changepasswordbody.ChangePasswordRequestBody;
import com.elrania.lilly.model.response.common.changepasswordresponse.ChangePasswordResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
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

public class ChangePasswordByUser extends AppCompatActivity {
    /**
     * The tag comes from the ChangePassword class, so this activity's log lines appear under that
     * class's name.
     */
    private String TAG = ChangePassword.class.getSimpleName();
    @BindView(R.id.default_password)
    TextInputEditText defaultPasswordView;
    @BindView(R.id.new_password)
    TextInputEditText newPasswordView;
    @BindView(R.id.confirm_password)
    TextInputEditText confirmPasswordView;
    @BindView(R.id.change_password_btn)
    Button changePasswordBtn;
    @BindView(R.id.change_password_button_layout)
    LinearLayout changePasswordButtonLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private AgentService agentService;
    /**
     * The three password values are captured in validatePassword and reused unchanged by every
     * retry of processChangePassword.
     */
    private String newPasswordValue;
    private String confirmPasswordValue;
    private String oldPasswordValue;
    /**
     * Read once in onCreate; processChangePassword reads the preference again on each call, so a
     * retry after a token refresh sends the new token.
     */
    private String authorizationToken;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_by_user);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setupToolbar();

        // Must be set before any button tap, since processChangePassword uses it directly.
        agentService = ApiUtils.getAgentService();

        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");
    }

    private void setupToolbar() {
        // Toolbar
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.change_password));

        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        // The toolbar's back arrow just finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.change_password_btn)
    public void changePassword() {
        validatePassword();
    }

    /**
     * Values are read before validation, so the fields hold the latest text even when validation
     * fails.
     */
    private void validatePassword() {
        newPasswordValue = newPasswordView.getText().toString().trim();
        confirmPasswordValue = confirmPasswordView.getText().toString().trim();
        oldPasswordValue = defaultPasswordView.getText().toString().trim();
        EditText[] requiredFields = {defaultPasswordView, newPasswordView, confirmPasswordView};
        // Any missing field ends the check here with no request.
        boolean fieldsAreValid = Validator.validateFields(getApplicationContext(), requiredFields);
        if (!fieldsAreValid) {
            return;
        }

        //Check if both passwords match
        boolean isPasswordSimilar = isPasswordSimilar(newPasswordValue, confirmPasswordValue);
        if (isPasswordSimilar) {
            //check is device connected
            boolean isDeviceConnected = InternetConnectivity.isDeviceConnected(getApplicationContext());

            if (isDeviceConnected) {
                //perform request
                processChangePassword();
            } else {
                //urge user to turn on internet connection.
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shows the mismatch on the confirm field and focuses it.
            confirmPasswordView.setError(getString(R.string.password_does_not_match));
            confirmPasswordView.requestFocus();
        }
    }

    private boolean isPasswordSimilar(String password, String confirmPassword) {
        if (password.equals(confirmPassword)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always returns null. The request body takes confirm, old and new passwords in that order,
     * matching ChangePasswordRequestBody's constructor.
     */
    public Void processChangePassword() {
        changeButtonStatus(true);
        ChangePasswordRequestBody body = new ChangePasswordRequestBody(confirmPasswordValue, oldPasswordValue, newPasswordValue);

        agentService.performChangePassword(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangePasswordResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        // Restored before the body is parsed, so the button is usable again even
                        // if parsing throws.
                        changeButtonStatus(false);
                        try {
                            if (e instanceof HttpException) {
                                // ErrorResponse turns the HTTP error body into ErrorResponseBody.
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());

                                // Any code other than "TK_400", or none, shows the server's message.
                                String errorCode = errorResponseBody.getError();

                                // Expired access token: refresh and retry
                                if ("TK_400".equals(errorCode)) {
                                    Log.e(TAG, "Found");
                                    // After the refresh, the callback runs processChangePassword
                                    // again with the same captured values. A retry that again gets
                                    // "TK_400" triggers another refresh and retry.
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            processChangePassword();
                                            return null;
                                        }
                                    });
                                } else {
                                    Toast.makeText(getApplicationContext(), errorResponseBody.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Failures that are not HTTP errors, such as a dropped connection,
                                // get the generic network error text.
                                Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e1) {
                            // A parse failure or null field in the error body is swallowed here
                            // without a message.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(ChangePasswordResponse changePasswordResponse) {
                        Log.e(TAG, changePasswordResponse.getMessage());
                        changeButtonStatus(false);
                        try {
                            // Compared as the string "200"; any other status only restores the
                            // button, and a null status throws into the catch below.
                            if (changePasswordResponse.getStatus().equals("200")) {
                                // The session data is cleared before the dialog, so the user must
                                // sign in again with the new password.
                                clearData();
                                displayMessage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Removes the login response, user data, both tokens and the stored login result, ending the
     * current session on this device.
     */
    private void clearData() {
        SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
        SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
        SharedPreference.clearData(getApplicationContext(), "accessToken");
        SharedPreference.clearData(getApplicationContext(), "refreshToken");
        SharedPreference.clearData(getApplicationContext(), "loginResponse");
    }

    /**
     * true shows the busy state (light background, disabled button, visible progress bar); false
     * restores the normal state.
     */
    private void changeButtonStatus(boolean bool) {
        if (bool) {
            changePasswordButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            changePasswordBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            changePasswordButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            changePasswordBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses the quick_recharge_feedback layout as a success notice. Back and outside taps are
     * disabled, so OK is the only way out, and it leads to login.
     */
    private void displayMessage() {
        final Dialog dialog = new Dialog(ChangePasswordByUser.this);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.quick_recharge_feedback);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getString(R.string.msg));

        // Found inside the dialog's own content, which setContentView above must already have set.
        TextView statusMessage = dialog.findViewById(R.id.recharge_status_message);
        ImageView status = dialog.findViewById(R.id.recharge_status_image);
        Button okBtn = dialog.findViewById(R.id.ok);

        status.setImageResource(R.drawable.ic_beenhere_black_48dp);
        statusMessage.setText(getString(R.string.password_changed_successfully));

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Finishing keeps Back from returning to this screen after the session was
                // cleared.
                startActivity(new Intent(ChangePasswordByUser.this, LoginActivity.class));
                finish();
            }
        });
        dialog.show();
    }

}
