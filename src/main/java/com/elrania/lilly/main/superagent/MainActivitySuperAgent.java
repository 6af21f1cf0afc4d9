/*
 * Runs the super-agent home screen, where a toolbar menu and a bottom navigation bar swap
 * fragments into one container. onCreate binds the views and reads the cached user data. It then
 * starts the asynchronous profile request and sets up the toolbar and navigation. Last, it picks
 * the first fragment from the intent's "fragmentno" extra and, when an "msisdn" extra exists,
 * replaces it with an airtime or data recharge screen. The profile request writes
 * shared-preference keys that logout later clears, and on a 401 it refreshes tokens and runs
 * itself again.
 */
package com.elrania.lilly.main.superagent;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.BottomNavigationViewHelper;
import com.elrania.lilly.main.agent.auth.ChangePassword;
import com.elrania.lilly.main.agent.auth.VerificationCodeActivity;
import com.elrania.lilly.main.agent.data.DataFragment;
import com.elrania.lilly.main.agent.profile.ProfileActivity;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeFragment;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.main.common.auth.ChangePasswordByUser;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.superagent.dashboard.DashFragmentSuperAgent;
import com.elrania.lilly.main.superagent.manageusers.ManageAgentsFragment;
import com.elrania.lilly.main.superagent.manageusers.ServiceFragment;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.agent.profileupdateresponse.DataItem;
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

public class MainActivitySuperAgent extends AppCompatActivity {
    /**
     * Tag used by every Log call in this class; it takes the simple name of MainActivity, not of
     * this class, so these log lines appear under that name.
     */
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, so toolbar and
     * bottomNavigationView stay null until that call and every method that touches them must run
     * after it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigationView;
    /**
     * Network service whose calls return Rx observables; it is set in onCreate before
     * getProfileUpdate, which needs it to be non-null.
     */
    private AgentService agentService;

    /**
     * Installed version string that GetCurrentVersionCode compares, as plain text, with the
     * version it fetches.
     */
    private String currentVersion;

    /**
     * Copy of the user record read once from "user_data_shared_pref" in onCreate; later profile
     * refreshes rewrite that preference but do not reassign this field.
     */
    private UserData userData;
    private String selectedContactNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_super_agent);
        ButterKnife.bind(this);
        agentService = ApiUtils.getAgentService();
        // The cached record is loaded before getProfileUpdate starts, so it holds the last saved
        // profile and not the one being fetched.
        userData = SharedPreference.getUserPreferenceData(this.getApplicationContext(), "user_data_shared_pref");


        /**
         * Update user-profile
         */
        getProfileUpdate();

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        // setToolbar, inflateTitlebarMenu and setOnClickListenerToMenuItems all use the bound
        // toolbar, so they must follow ButterKnife.bind.
        setToolbar();
        inflateTitlebarMenu();
        setOnClickListenerToMenuItems();


        /**
         * Setting bottom navigation menu
         */
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // This is the same R.id.navigation view that ButterKnife bound to bottomNavigationView;
        // the listener maps item taps to changeFragment flags.
        navigation.setBackgroundColor(Color.WHITE);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // An int extra "fragmentno" of 1 opens the users screen (flag 1); a missing extra defaults
        // to 0, and any other value also gives the dashboard, so fragmentno=3 still shows flag 0.
        if (getIntent() != null) {
            if (getIntent().getIntExtra("fragmentno", 0) == 1) {
                changeFragment(1);
            } else {
                changeFragment(0);
            }
        } else {
            changeFragment(0);
        }
        /**
         * Open quick recharge when recharge details are passed in
         */
        try {
            if (getIntent() != null) {
                // When "msisdn" is present, the four recharge extras are copied into a bundle, and
                // the recharge screen replaces the fragment committed just above, because both
                // transactions target fragmentContainer and are applied in order.
                if (getIntent().hasExtra("msisdn")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msisdn", getIntent().getStringExtra("msisdn"));
                    bundle.putString("network_name", getIntent().getStringExtra("network_name"));
                    bundle.putString("amount", getIntent().getStringExtra("amount"));
                    bundle.putString("recharge_repeat_type", getIntent().getStringExtra("recharge_repeat_type"));
                    changeFragmentToQuickRecharge(bundle);
                }
            }
        } catch (NullPointerException e) {
            // A null pointer in this block is printed and the fragment chosen above stays in
            // place; one arises, for example, when "recharge_repeat_type" is missing, or when it
            // is neither recharge type and changeFragmentToQuickRecharge is left with no fragment.
            e.printStackTrace();
        }
    }

    private void sendSmsVerification(AgentProfileUpdateResponse response) {
        Log.e(TAG + " New ", response.toString());
        agentService.performSmsVerification(SharedPreference.getPreferenceString(this.getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(SmsResponse smsResponse) {
                        Log.e(TAG, smsResponse.getMessage());
                        String message = smsResponse.getMessage();
                        if (smsResponse.getStatus().equals("200")) {
                            displayPhoneVerificationActivity(message, userData.getMobile());
                        }
                    }
                });
    }


    private void displayPhoneVerificationActivity(String message, String telMobile) {
        Intent intent = new Intent(this, VerificationCodeActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("mobile_number", telMobile);
        this.startActivity(intent);
    }

    private void displayChangePassword(AgentProfileUpdateResponse response) {
        Intent intent = new Intent(this, ChangePassword.class);
        intent.putExtra("default_password", "");
        intent.putExtra("mobile_number", response.getData().get(0).getMobile());
        this.startActivity(intent);
    }

    /**
     * The menu inflated here supplies the item ids that setOnClickListenerToMenuItems checks.
     */
    private void inflateTitlebarMenu() {
        toolbar.inflateMenu(R.menu.dashboard_menu);
    }

    private void setOnClickListenerToMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returning true marks the click as handled; profile and change_password open
                // their screens, logout clears stored data, and terms_services and privacy_policy
                // are consumed with no action.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.profile) {
                    startActivity(new Intent(MainActivitySuperAgent.this, ProfileActivity.class));
                    return true;
                } else if (itemId == R.id.terms_services) {
                    return true;
                } else if (itemId == R.id.privacy_policy) {
                    return true;
                } else if (itemId == R.id.change_password) {
                    startActivity(new Intent(MainActivitySuperAgent.this, ChangePasswordByUser.class));
                    return true;
                } else if (itemId == R.id.logout) {
                    clearUserData();
                    return true;
                } else {
                    return onMenuItemClick(menuItem);
                }
            }
        });
    }

    /**
     * Removes the five preference keys that hold login responses, tokens and the cached profile,
     * including the two that getProfileUpdate writes. It then opens LoginActivity and finishes
     * this activity so it leaves the back stack.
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


    /**
     * Sets the default dashboard title and colours; the navigation listener and the recharge path
     * overwrite the title later.
     */
    private void setToolbar() {
        toolbar.setTitle(getString(R.string.title_dashboard));
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setBackgroundResource(R.color.colorPrimary);
    }

    /**
     * Each bottom item sets its toolbar title and maps to a changeFragment flag: home 0, users 1,
     * wallet 2, recharge 3, transactions 4. Returning true lets the bar show the item as selected,
     * while an id not listed returns false and leaves the selection as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    toolbar.setTitle(getString(R.string.title_dashboard));
                    changeFragment(0);
                    return true;
                case R.id.navigation_users:
                    toolbar.setTitle(getString(R.string.users));
                    changeFragment(1);
                    return true;
                case R.id.navigation_wallet:
                    toolbar.setTitle(getString(R.string.wallet));
                    changeFragment(2);
                    return true;
                case R.id.navigation_recharge:
                    toolbar.setTitle(getString(R.string.recharge));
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
     * Builds a new fragment instance on each call, so switching back to a tab starts from fresh
     * state. Flag 3 gives ServiceFragment; QuickRechargeFragment is shown only through
     * changeFragmentToQuickRecharge.
     */
    private void changeFragment(int flag) {
        Fragment fragment = null;
        if (flag == 0) {
            fragment = new DashFragmentSuperAgent();
        } else if (flag == 1) {
            fragment = new ManageAgentsFragment();
        } else if (flag == 2) {
            fragment = new WalletFragment();
        } else if (flag == 3) {
            fragment = new ServiceFragment();
        } else if (flag == 4) {
            fragment = new TransactionsFragment();
        }
        // replace swaps out whatever sits in fragmentContainer without adding a back-stack entry;
        // commit schedules the transaction instead of running it at once, so two calls in a row,
        // as in onCreate, are applied in order and the later one wins.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    /**
     * Chooses the screen from the intent's "recharge_repeat_type" extra, the same value the bundle
     * carries: "AIRTIME_TRANSFER" gives QuickRechargeFragment with the airtime title and
     * "DATA_TRANSFER" gives DataFragment with the data title. The bundle with msisdn,
     * network_name, amount and type becomes the fragment's arguments.
     */
    private void changeFragmentToQuickRecharge(Bundle bundle) {
        Fragment fragment = null;
        if (getIntent().getStringExtra("recharge_repeat_type").equals("AIRTIME_TRANSFER")) {

            fragment = new QuickRechargeFragment();
            toolbar.setTitle(getString(R.string.buy_airtime));
        } else if (getIntent().getStringExtra("recharge_repeat_type").equals("DATA_TRANSFER")) {
            fragment = new DataFragment();
            toolbar.setTitle(getString(R.string.buy_data));
        }

        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up button; it finishes the activity, and the item is
        // still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Declared to return Void so it can serve as the body of the Callable given to
     * Token.refreshTokens. The request runs on the io scheduler and delivers results on the main
     * thread, while the method itself returns null at once, before any response arrives.
     */
    public Void getProfileUpdate() {
        agentService.getAgentProfileUpdate(SharedPreference.getPreferenceString(this.getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<AgentProfileUpdateResponse>() {
                            @Override
                            public void onCompleted() {
                                Log.e(TAG, "Completed");
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e(TAG, e.getMessage());
                                try {
                                    if (e instanceof HttpException) {
                                        int statusCode = ((HttpException) e).code();
                                        // A 401 is treated as an expired session. Tokens are
                                        // refreshed and the whole request is issued again
                                        // through the callback. Other errors are only logged.
                                        if (statusCode == 401) {
                                            Log.e(TAG, "Found");
                                            Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                                @Override
                                                public Void call() throws Exception {
                                                    return getProfileUpdate();
                                                }
                                            });
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Exceptions raised while reading the status code or starting
                                    // the token refresh are printed and not rethrown, so the
                                    // update simply ends.
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onNext(AgentProfileUpdateResponse data) {
                                Log.e(TAG, data.toString());
                                // Only a status of "200" touches storage; any other status leaves
                                // both cached entries as they were.
                                if (data.getStatus().equals("200")) {
                                    //Delete previous info
                                    SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                                    saveUpdatedUserData(data);

                                    //update with new info
                                    SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
                                    // The whole response is stored under
                                    // "agent_login_response_data", while saveUpdatedUserData
                                    // stores only the first data item, converted to a UserData,
                                    // under "user_data_shared_pref".
                                    SharedPreference.setPreferenceObject(getApplicationContext(), data, "agent_login_response_data");
                                }
                            }
                        }
                );
        return null;
    }

    /**
     * Builds a UserData from the first element of the response's data list, in the constructor's
     * argument order; the list must hold at least one item, since get(0) throws on an empty list.
     */
    private void saveUpdatedUserData(AgentProfileUpdateResponse data) {
        UserData updatedUserData = new UserData(
                data.getData().get(0).getId(),
                data.getData().get(0).getEmail(),
                data.getData().get(0).getMobile(),
                data.getData().get(0).getUserType(),
                data.getData().get(0).getFirstName(),
                data.getData().get(0).getLastName(),
                data.getData().get(0).getAddress(),
                data.getData().get(0).getAltMobileNo(),
                data.getData().get(0).getProfileImage(),
                data.getData().get(0).getWalletBalance(),
                data.getData().get(0).getWalletCommissionBalance()
        );

        SharedPreference.setPreferenceObject(getApplicationContext(), updatedUserData, "user_data_shared_pref");
    }

    @Override
    public void onBackPressed() {
        // With exactly one back-stack entry the activity finishes instead of popping that entry;
        // changeFragment adds no entries itself, and with any other count super handles back.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Fetches the version published on the Play Store and offers an update if it differs
     */
    private class GetCurrentVersionCode extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Downloads the store page for this package with a 30-second timeout, selects the
                // elements matching ".hAyfc .htlgb" and returns the own text of the one at index
                // 5. Any failure, including fewer than six matches, is logged and yields null.
                return Jsoup
                        .connect(ApiUtils.STORE_URL + getPackageName())
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb")
                        .get(5)
                        .ownText();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // A null or empty result means the fetch failed, and no dialog is shown. The dialog
            // appears only when the text differs from currentVersion as a string, so "1.2" against
            // "1.2" does nothing, but "1.2.0" against "1.2" offers an update.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                if (!currentVersion.equals(onlineVersion)) {
                    String alertText = getString(R.string.onerecharge_update_descr) + " " + onlineVersion;
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivitySuperAgent.this);
                    View update_alertView = getLayoutInflater().inflate(R.layout.update_app_layout, null);
                    builder.setView(update_alertView);
                    TextView textView = update_alertView.findViewById(R.id.update_message);
                    Button btnUpdate = update_alertView.findViewById(R.id.update_app);
                    Button btnCancel = update_alertView.findViewById(R.id.cancel_update);
                    textView.setText(alertText);
                    // The button listeners are attached after show; this works because they only
                    // act when tapped, and both start by cancelling the dialog.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.cancel();
                        }
                    });
                    btnUpdate.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Update closes the dialog, then opens this package's store listing
                            // through an ACTION_VIEW intent, and the system picks an app that
                            // handles the URL.
                            alertDialog.cancel();
                            Intent viewIntent;
                            viewIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(ApiUtils.STORE_URL + getPackageName() + "&hl=it"));
                            startActivity(viewIntent);
                        }
                    });
                }
            }
        }
    }
}
