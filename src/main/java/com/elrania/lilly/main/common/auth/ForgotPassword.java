/*
 * Lets a user ask for a password reset by email or phone number, and on success swaps the form for
 * the server's message and a login button. onCreate binds the views, sets up the toolbar, whose
 * back arrow finishes the activity, and obtains the common service. The reset button runs
 * validate, which stores the trimmed input in username. validate calls performResetPassword only
 * if the field is filled, looks like an email or phone number, and the device is online.
 * performResetPassword reads username, so validate must set it first; results arrive on the main
 * thread and change the views directly.
 */
package com.elrania.lilly.main.common.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrania.lilly.R;
import com.elrania.lilly.model.response.common.passwordresetresponse.PasswordResetResponse;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPassword extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reset_btn)
    Button resetPasswordBtn;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.email)
    EditText emailView;
    @BindView(R.id.reset_password_title)
    TextView
            passwordResetTitle;
    @BindView(R.id.reset_password_button_layout)
    LinearLayout resetPasswordButtonLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Written by validate and read by performResetPassword; holds either an email or a phone
     * number.
     */
    private String username;
    CommonService commonService;

    private String TAG = ForgotPassword.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);

        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.reset_password));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commonService = ApiUtils.getCommonService();
    }

    @OnClick(R.id.reset_btn)
    public void validate(){

        // The keyboard is hidden first so it does not cover the field error or the toast that may
        // follow.
        hideKeyboard();

        username = emailView.getText().toString().trim();

        EditText[] editTextArray = new EditText[]{emailView};

        if(Validator.validateFields(getApplicationContext(), editTextArray)) {

            // Either format is accepted in the same field; input matching neither marks the field
            // with an error and focuses it, and nothing is sent.
            if (Validator.isValidEmail(username) || Validator.isValidPhoneNumber(username)) {
                if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                    performResetPassword();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else {
                emailView.setError(getString(R.string.invalid_email_or_phone_number));
                emailView.requestFocus();
            }
        }
    }

    @OnClick(R.id.login_btn)
    public void navigateToLoginActivity(){
        // Finishing removes this screen from the back stack, so Back from login does not return
        // here. The transition is overridden after startActivity and finish, which is where it
        // takes effect.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private void hideKeyboard() {
        // The focused view's window token is needed to hide the keyboard; with nothing focused
        // there is no keyboard to hide.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Sends the username stored by validate, so validate must have run first. The button is
     * disabled and the spinner shown until onNext or onError.
     */
    public void performResetPassword() {
        changeResetButtonStatus(true);
        // The network call runs on the IO scheduler, and each callback runs on the main thread so
        // it can change views.
        commonService.performPasswordReset(username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PasswordResetResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        changeResetButtonStatus(false);
                    }

                    @Override
                    public void onNext(PasswordResetResponse passwordResetResponse) {
                        Log.e(TAG, passwordResetResponse.toString());
                        // The button is re-enabled here and in onError rather than in onCompleted,
                        // which only logs.
                        changeResetButtonStatus(false);

                        try {

                            // Only status "200" changes the screen: the title shows the server's
                            // message, the form and button layout are hidden, and the login button
                            // appears. Any other status leaves the form as it was, with no
                            // message. A null status throws in equals, and that is caught below
                            // and printed.
                            if(passwordResetResponse.getStatus().equals("200")){
                                passwordResetTitle.setText(passwordResetResponse.getMessage());
                                resetPasswordButtonLayout.setVisibility(View.GONE);
                                emailView.setVisibility(View.GONE);
                                loginBtn.setVisibility(View.VISIBLE);

                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    /**
     * true shows the busy look and disables the button so a second request cannot start. false
     * undoes both and hides the spinner while keeping its space.
     */
    private void changeResetButtonStatus(boolean flag){
        if(flag){
            resetPasswordButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            resetPasswordBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        }else {
            resetPasswordButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            resetPasswordBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
