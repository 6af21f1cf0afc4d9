/*
 * Checks the code the agent types against the code that came with the launching intent, confirms
 * the mobile number with the server, then refreshes the stored profile and opens the dashboard.
 * onCreate reads the "message" and "mobile_number" extras and installs the PIN listener through
 * performCodeVerification. A matching PIN sends the mobile verification request, and a "200" reply
 * calls getProfileUpdate, which rewrites the user data and agent response in SharedPreference
 * before goToDashboard. showBar and hideBar bracket each request by showing the spinner and
 * locking PIN entry. The resend link only runs a thirty-second countdown that re-enables it when
 * done.
 */
package com.elrania.lilly.main.agent.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.PinEntryEditText;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.common.verifymobileresponse.MobileVerificationResponse;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;

import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerificationCodeActivity extends AppCompatActivity {

    @BindView(R.id.txt_pin_entry) PinEntryEditText pinEntryEditText;
    @BindView(R.id.progressbar) ProgressBar progressBar;

    @BindView(R.id.verification_title) TextView verificationTitle;
    @BindView(R.id.resend_code) TextView resendCode;

    private AgentService agentService;
    private String TAG = VerificationCodeActivity.class.getSimpleName();
    /**
     * The code to match, taken from the "message" extra; if that extra is missing, no entered PIN
     * can match and every attempt shows the wrong-code message.
     */
    private String message;
    private String mobileNumber;
    /**
     * Read once in onCreate; each request reads the token from SharedPreference again when it is
     * sent.
     */
    private String authorizationToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        agentService = ApiUtils.getAgentService();

        message = getIntent().getStringExtra("message");
        mobileNumber = getIntent().getStringExtra("mobile_number");

        // The title is the localized prompt, a space, then the number; a missing extra is printed
        // as "null".
        verificationTitle.setText(String.format("%s %s", getString(R.string.enter_verification_code), mobileNumber));

        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");

        performCodeVerification();
    }

    private Void performCodeVerification(){

        // The listener fires when the PIN view reports a complete entry, and the comparison with
        // message is made locally before any request.
        if (pinEntryEditText != null) {
            pinEntryEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    if (str.toString().equals(message)) {

                        // call verification

                        showBar();
                        // showBar disables PIN entry first, so a second complete entry cannot
                        // start another request while this one runs.
                        agentService.performMobileVerification(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<MobileVerificationResponse>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(TAG,String.valueOf(e.getMessage()));
                                        hideBar();
                                        try {
                                            // Only an HTTP error whose body carries the code
                                            // "TK_400" triggers Token.refreshTokens. The Callable
                                            // passed to it re-runs onPinEntered with the same PIN,
                                            // which repeats both the local check and the request.
                                            if (e instanceof retrofit2.adapter.rxjava.HttpException) {
                                                ErrorResponseBody errorApiResponse = ErrorResponse.getErrorResponseBody(((retrofit2.adapter.rxjava.HttpException) e).response().errorBody());
                                                if (errorApiResponse.getError().equals("TK_400")) {
                                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                                        @Override
                                                        public Void call() throws Exception {
                                                            onPinEntered(str);
                                                            return null;
                                                        }
                                                    });
                                                }
                                            }
                                        }catch (Exception e1){
                                            e1.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onNext(MobileVerificationResponse mobileVerificationResponse) {
                                        Log.e(TAG,mobileVerificationResponse.getMessage());
                                        hideBar();
                                        // Only status "200" moves on to the profile fetch; hideBar
                                        // has already re-enabled entry, so any other status lets
                                        // the agent try again.
                                        if (mobileVerificationResponse.getStatus().equals("200")){
                                            //Redirect to the APP
                                            getProfileUpdate();
                                        }
                                    }
                                });

                    } else {
                        // A wrong code shows a snackbar anchored on the resend link's view and
                        // clears the entry for a new try.
                        Snackbar.make(resendCode, getString(R.string.wrong_code), Snackbar.LENGTH_SHORT).show();
                        pinEntryEditText.setText(null);
                    }
                }
            });
        }
        return null;
    }

    private void goToDashboard(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }

    /**
     * Hides the spinner with GONE, so it stops taking space, and re-enables PIN entry; every
     * request outcome calls this.
     */
    public void hideBar(){
        progressBar.setVisibility(View.GONE);
        pinEntryEditText.setEnabled(true);
    }

    public void showBar(){
        progressBar.setVisibility(View.VISIBLE);
        pinEntryEditText.setEnabled(false);
    }

    /**
     * Only updates the link and starts the countdown: the link is disabled and white and shows the
     * wait text until the timer's first tick replaces it.
     */
    @OnClick(R.id.resend_code)
    public void resendCode(){
        reverseTimer(30, resendCode);
        resendCode.setEnabled(false);
        resendCode.setTextColor(ResourcesCompat.getColor ( getResources (), R.color.white, null ));
        resendCode.setText(getString(R.string.please_wait_time));
    }

    /**
     * Counts down Seconds plus one second in one-second ticks, so 30 gives 31000 ms. Each tick
     * shows the remaining whole seconds as minutes and seconds: 30999 ms left gives 30 s and shows
     * 00:30, and 75000 ms shows 01:15.
     */
    public void reverseTimer(int Seconds, final TextView tv){

        new CountDownTimer(Seconds* 1000+1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;
                // Locale.ENGLISH keeps the %02d digits in ASCII whatever the device locale is.
                tv.setText(String.format(Locale.ENGLISH,"%s %02d:%02d", getString(R.string.please_wait_time), minutes, seconds));
            }

            // When the countdown ends, the link's text, yellow colour and clickability are
            // restored, so resendCode can run again.
            public void onFinish() {
                tv.setText(getString(R.string.resend_code));
                tv.setTextColor(ResourcesCompat.getColor (getResources (), R.color.yellow, null));
                tv.setEnabled(true);
            }
        }.start();
    }

    /**
     * The same profile fetch as after a password change, except that a "200" reply always goes to
     * the dashboard without checking the mobile-verified flag. The Void return, always null, lets
     * a Callable return this call when a 401 starts a token refresh.
     */
    public Void getProfileUpdate(){
        agentService.getAgentProfileUpdate(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentProfileUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG,"Completed");
                        hideBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,String.valueOf(e.getMessage()));
                        hideBar();
                        try {
                            // A failure that is not an HTTP error makes this cast throw
                            // ClassCastException, which the catch prints, so only a real 401 leads
                            // to a refresh and a repeat of this request.
                            int code = ((HttpException) e).code();
                            if (code == 401){
                                Log.e(TAG,"Found");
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
                                // Both keys are cleared before they are rewritten.
                                // saveUpdatedUserData catches its own errors, so an empty data
                                // list leaves no user data stored, yet the response is still saved
                                // and the dashboard still opens.
                                SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                                saveUpdatedUserData(profileResponse);
                                SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
                                SharedPreference.setPreferenceObject(getApplicationContext(), profileResponse, "agent_login_response_data");
                                goToDashboard();
                                // Runs after goToDashboard has called finish, which only marks the
                                // activity to close, so the views are still present.
                                hideBar();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Copies eleven fields of the first data item into a UserData stored under
     * "user_data_shared_pref". Any exception, such as get(0) on an empty list, is caught and
     * printed here instead of reaching onNext.
     */
    private void saveUpdatedUserData(AgentProfileUpdateResponse profileResponse){

        try {
            UserData userData = new UserData(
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
