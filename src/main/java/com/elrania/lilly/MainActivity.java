/*
 * This is the agent home screen. On create it binds views, reads the cached user data and starts
 * an asynchronous profile request whose result rewrites two cached preference entries. It then
 * shows one of five fragments, and the bottom navigation switches between them by index. If the
 * launching intent carries an "msisdn" extra, the dashboard is then replaced by the airtime or
 * data fragment, with the recharge values passed as arguments. A 401 on the profile request hands
 * a callback to Token.refreshTokens that calls the same request method again, and the toolbar menu
 * opens the profile or password screens or logs out by clearing stored preferences.
 */
package com.elrania.lilly;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrania.lilly.custom.BottomNavigationViewHelper;
import com.elrania.lilly.main.agent.auth.ChangePassword;
import com.elrania.lilly.main.agent.auth.VerificationCodeActivity;
import com.elrania.lilly.main.agent.dashboard.DashboardFragment;
import com.elrania.lilly.main.agent.data.DataFragment;
import com.elrania.lilly.main.agent.profile.ProfileActivity;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeFragment;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.main.common.auth.ChangePasswordByUser;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.common.verifysmsresponse.SmsResponse;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;

import java.util.concurrent.Callable;

import org.jsoup.Jsoup;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before getProfileUpdate runs, so no network call may start before that
     * assignment.
     */
    private AgentService agentService;
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Read once in onCreate from "user_data_shared_pref"; saveUpdatedUserData stores a new
     * UserData under that key but never assigns it here, so this field keeps the copy read at
     * creation.
     */
    private UserData userData;
    /**
     * Maps each bottom navigation id to a toolbar title and a changeFragment index (home 0, wallet
     * 1, recharge 2, data 3, transactions 4). Returning true marks the item as selected; an
     * unknown id returns false, so the selection does not change.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    toolbar.setTitle(getString(R.string.title_dashboard));
                    changeFragment(0);
                    return true;
                case R.id.navigation_wallet:
                    toolbar.setTitle(getString(R.string.wallet));
                    changeFragment(1);
                    return true;
                case R.id.navigation_recharge:
                    toolbar.setTitle(getString(R.string.buy_airtime));
                    changeFragment(2);
                    return true;
                case R.id.navigation_data:
                    toolbar.setTitle(getString(R.string.buy_data));
                    changeFragment(3);
                    return true;
                case R.id.navigation_transactions:
                    toolbar.setTitle(getString(R.string.transactions));
                    changeFragment(4);
                    return true;
            }
            return false;
        }
    };
    /**
     * Filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding; both fields are
     * null until then.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    private String selectedContactNumber;
    /**
     * Installed versionName, set by checkAppCurrentVersion and compared with the store version in
     * GetCurrentVersionCode.onPostExecute.
     */
    private String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before setToolbar, inflateTitlebarMenu and setOnClickListenerToMenuItems, which
        // all dereference the bound toolbar.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        agentService = ApiUtils.getAgentService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(),
                "user_data_shared_pref");

        // The response arrives later on the main thread, so the preference entries it rewrites are
        // not yet updated when the rest of onCreate runs.
        getProfileUpdate();
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);

        setToolbar();
        inflateTitlebarMenu();
        setOnClickListenerToMenuItems();
        // Same view as the bound bottomNavigationView field, looked up again by id.
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setBackgroundColor(Color.WHITE);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The dashboard is committed first; when the intent carries "msisdn", the later replace in
        // changeFragmentToQuickRecharge is committed after it and ends up shown.
        changeFragment(0);
        // When recharge_repeat_type is missing or is neither AIRTIME_TRANSFER nor DATA_TRANSFER,
        // changeFragmentToQuickRecharge throws a NullPointerException. This catch logs it, and the
        // dashboard stays in place.
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("msisdn")) {
                    Bundle rechargeExtras = new Bundle();
                    rechargeExtras.putString("msisdn", getIntent().getStringExtra("msisdn"));
                    rechargeExtras.putString("network_name", getIntent().getStringExtra("network_name"));
                    rechargeExtras.putString("amount", getIntent().getStringExtra("amount"));
                    rechargeExtras.putString("recharge_repeat_type", getIntent().getStringExtra("recharge_repeat_type"));
                    changeFragmentToQuickRecharge(rechargeExtras);

                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Reads the cached profile response and checks its first record. If password_changed and
     * mobile_verified are both 0, it opens the change-password screen. If the password is changed
     * (1) but the mobile is unverified (0), it requests an SMS code. Any other combination does
     * nothing. A non-null data list is expected to have at least one entry.
     */
    private void validateAgentStatus() {

        AgentProfileUpdateResponse profileUpdateResponse = SharedPreference
                .getAgentPreferenceData(getApplicationContext(), "agent_login_response_data");
        if (profileUpdateResponse.getData() != null) {
            if (profileUpdateResponse.getData().get(0).getPasswordChanged() == 0
                    && profileUpdateResponse.getData().get(0).getMobileVerified() == 0) {
                displayChangePassword(profileUpdateResponse);
                // Finishing right after starting the next screen keeps Back from returning to this
                // activity.
                finish();
            } else if (profileUpdateResponse.getData().get(0).getPasswordChanged() == 1
                    && profileUpdateResponse.getData().get(0).getMobileVerified() == 0) {
                sendSmsVerification(profileUpdateResponse);
                finish();
            }
        }

    }

    /**
     * Requests an SMS code using the stored access token, off the main thread. On status "200" it
     * opens the verification screen with the server message and the mobile number from the
     * userData field. Errors are only logged.
     */
    private void sendSmsVerification(AgentProfileUpdateResponse profileUpdateResponse) {
        Log.e(TAG + " New ", profileUpdateResponse.toString());
        agentService.performSmsVerification(
                SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(SmsResponse smsResponse) {
                        Log.e(TAG, smsResponse.getMessage());
                        String message = smsResponse.getMessage();
                        // Status is compared as the string "200", not as a number.
                        if (smsResponse.getStatus().equals("200")) {
                            displayPhoneVerificationActivity(message, userData.getMobile());
                        }
                    }
                });
    }

    private void displayPhoneVerificationActivity(String message, String contact) {
        Intent mobileVerification = new Intent(this, VerificationCodeActivity.class);
        mobileVerification.putExtra("message", message);
        mobileVerification.putExtra("mobile_number", contact);
        startActivity(mobileVerification);
    }

    /**
     * Passes an empty default password and the mobile number of the first profile record to the
     * change-password screen.
     */
    private void displayChangePassword(AgentProfileUpdateResponse agentProfileUpdateResponse) {
        Intent changePassword = new Intent(this, ChangePassword.class);
        changePassword.putExtra("default_password", "");
        changePassword.putExtra("mobile_number", agentProfileUpdateResponse.getData().get(0).getMobile());
        startActivity(changePassword);
    }

    private void inflateTitlebarMenu() {
        toolbar.inflateMenu(R.menu.dashboard_menu);
    }

    /**
     * Profile and change password open their screens, and logout clears the session. Terms and
     * privacy policy are consumed without doing anything.
     */
    private void setOnClickListenerToMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.profile) {
                    Intent profile = new Intent(MainActivity.this, ProfileActivity.class);
                    startActivity(profile);
                    return true;
                } else if (id == R.id.terms_services) {
                    return true;
                } else if (id == R.id.privacy_policy) {
                    return true;
                } else if (id == R.id.change_password) {
                    Intent change_password = new Intent(MainActivity.this, ChangePasswordByUser.class);
                    startActivity(change_password);
                    return true;
                } else if (id == R.id.logout) {
                    clearUserData();
                    return true;
                }
                return onMenuItemClick(item);
            }
        });
    }

    /**
     * Removes both cached profile entries, both tokens and the stored login response. Because
     * "loginResponse" is cleared, Splash routes to login on the next launch. Finishing stops Back
     * from returning here.
     */
    private void clearUserData() {
        SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
        SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
        SharedPreference.clearData(getApplicationContext(), "accessToken");
        SharedPreference.clearData(getApplicationContext(), "refreshToken");
        SharedPreference.clearData(getApplicationContext(), "loginResponse");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setToolbar() {
        // Matches the title of fragment index 0, which onCreate shows first.
        toolbar.setTitle(getString(R.string.title_dashboard));
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setBackgroundResource(R.color.colorPrimary);
    }

    /**
     * Creates a new fragment instance on every call, so no fragment state is reused between tabs.
     * Only positions 0 to 4 map to a fragment, and these are the only values the listener and
     * onCreate pass.
     */
    private void changeFragment(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = new DashboardFragment();
        } else if (position == 1) {
            fragment = new WalletFragment();
        } else if (position == 2) {
            fragment = new QuickRechargeFragment();
        } else if (position == 3) {
            fragment = new DataFragment();
        } else if (position == 4) {
            fragment = new TransactionsFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment).commit();
    }

    /**
     * The intent's recharge_repeat_type picks the fragment and title. For example, "DATA_TRANSFER"
     * gives DataFragment with the buy_data title, and the args Bundle carries msisdn,
     * network_name, amount and recharge_repeat_type into it.
     */
    private void changeFragmentToQuickRecharge(Bundle args) {
        Fragment fragment = null;
        if (getIntent().getStringExtra("recharge_repeat_type").equals("AIRTIME_TRANSFER")) {
            fragment = new QuickRechargeFragment();
            toolbar.setTitle(getString(R.string.buy_airtime));
        } else if (getIntent().getStringExtra("recharge_repeat_type").equals("DATA_TRANSFER")) {
            fragment = new DataFragment();
            toolbar.setTitle(getString(R.string.buy_data));
        }


        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The Up button closes the activity; the item is still passed on to super afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly. None of the fragment transactions here are added to a
        // back stack.
        finish();
    }

    /**
     * Stores the installed versionName in currentVersion before starting the store lookup, because
     * onPostExecute compares against that field. If the package is not found, nothing is set and
     * no lookup starts.
     */
    private void checkAppCurrentVersion() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pInfo.versionName;
            Log.e("Current version", currentVersion);
            new GetCurrentVersionCode().execute();
        } catch (PackageManager.NameNotFoundException ex) {

        }
    }

    /**
     * Returns Void (always null) so the method can be the body of the Callable<Void> given to
     * Token.refreshTokens. The request runs on the io scheduler and delivers results on the main
     * thread.
     */
    public Void getProfileUpdate() {
        agentService.getAgentProfileUpdate(
                SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentProfileUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        try {
                            // Only HTTP 401 starts a token refresh and then a second
                            // request. Other errors are just logged.
                            if (e instanceof HttpException) {
                                Integer errorCode = ((HttpException) e).code();
                                if (errorCode == 401) {
                                    Log.e(TAG, "Found");
                                    // The callback calls getProfileUpdate again, which reads
                                    // "accessToken" from preferences anew instead of reusing the
                                    // old value.
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return MainActivity.this.getProfileUpdate();
                                        }
                                    });
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(final AgentProfileUpdateResponse profileUpdateResponse) {
                        Log.e(TAG, profileUpdateResponse.toString());
                        // Only status "200" rewrites the cache. It replaces user_data_shared_pref
                        // with fields of the first data record, then replaces
                        // agent_login_response_data with the whole response. Other statuses leave
                        // both entries unchanged.
                        if (profileUpdateResponse.getStatus().equals("200")) {
                            SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                            saveUpdatedUserData(profileUpdateResponse);
                            SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
                            SharedPreference.setPreferenceObject(getApplicationContext(), profileUpdateResponse, "agent_login_response_data");
                        }
                    }
                });
        return null;
    }

    /**
     * Copies eleven fields of the first data record into a new UserData, in the constructor's
     * argument order, and stores it. The local variable shadows the userData field, which is left
     * unchanged.
     */
    private void saveUpdatedUserData(AgentProfileUpdateResponse profileUpdateResponse) {
        UserData userData = new UserData(profileUpdateResponse.getData().get(0).getId(),
                profileUpdateResponse.getData().get(0).getEmail(),
                profileUpdateResponse.getData().get(0).getMobile(),
                profileUpdateResponse.getData().get(0).getUserType(),
                profileUpdateResponse.getData().get(0).getFirstName(),
                profileUpdateResponse.getData().get(0).getLastName(),
                profileUpdateResponse.getData().get(0).getAddress(),
                profileUpdateResponse.getData().get(0).getAltMobileNo(),
                profileUpdateResponse.getData().get(0).getProfileImage(),
                profileUpdateResponse.getData().get(0).getWalletBalance(),
                profileUpdateResponse.getData().get(0).getWalletCommissionBalance());
        SharedPreference.setPreferenceObject(getApplicationContext(), userData, "user_data_shared_pref");

    }

    /**
     * In the background it fetches the store page for this package with a 30 second timeout. It
     * takes the own text of the sixth element (index 5) matching ".hAyfc .htlgb" as the published
     * version. Any exception, including fewer than six matches, yields null, and then no dialog is
     * shown.
     */
    private class GetCurrentVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
            // This local shadows the activity field; onPostExecute reads the field, which holds
            // the installed version.
            String currentVersion = null;
            try {
                currentVersion = Jsoup.connect(ApiUtils.STORE_URL + getPackageName())
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb")
                        .get(5)
                        .ownText();
                return currentVersion;
            } catch (Exception exp) {
                Log.e(TAG, exp.getMessage());
                return null;
            }
        }


        /**
         * Runs on the main thread. The dialog appears only for a non-empty result that is not
         * exactly equal to the installed version string. For example, installed "1.2" against
         * store "1.2.0" counts as different and shows the prompt.
         */
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                if (!currentVersion.equals(onlineVersion)) {
                    String updateDescription = getString(R.string.onerecharge_update_descr) + " " + onlineVersion;
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    View layout = getLayoutInflater().inflate(R.layout.update_app_layout, null);
                    builder.setView(layout);

                    TextView updateDescr = layout.findViewById(R.id.update_message);
                    Button updateApp = layout.findViewById(R.id.update_app);
                    Button cancelUpdate = layout.findViewById(R.id.cancel_update);

                    updateDescr.setText(updateDescription);

                    // The buttons belong to the inflated layout, so their listeners can be
                    // attached after show().
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    cancelUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                        }
                    });

                    updateApp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                            // Opens the store URL for this package with "&hl=it" appended, using
                            // ACTION_VIEW.
                            Intent playStore = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUtils.STORE_URL + appPackageName + "&hl=it"));
                            startActivity(playStore);
                        }
                    });
                }
            }
        }
    }

}
