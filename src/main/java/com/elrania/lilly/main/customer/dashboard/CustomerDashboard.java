/*
 * Runs the customer home screen: a toolbar whose menu depends on a stored access token, three
 * tiles that open the airtime, data and transactions screens, and two lists filled from one
 * recent-transactions request. onCreate binds the views, gives both lists empty adapters and, for
 * a stored user with a connection, starts the request; onResume starts it again on each return. A
 * successful response swaps in new adapters over one shared content list and registers this
 * activity as their repeat listener, so a tapped row reopens the matching purchase screen with its
 * number, network and amount prefilled. A "TK_400" error refreshes the tokens and reruns the
 * request, and a nested task can compare the installed version with text read from the store page
 * and offer an update dialog.
 */
package com.elrania.lilly.main.customer.dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.FrequentRechargeRecyclerAdapter;
import com.elrania.lilly.custom.RecentTransactionsRecyclerAdapter;
import com.elrania.lilly.main.common.auth.ChangePasswordByUser;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.customer.data.DataActivity;
import com.elrania.lilly.main.customer.profile.CustomerProfileActivity;
import com.elrania.lilly.main.customer.quickrecharge.CustomerQuickRechargeActivity;
import com.elrania.lilly.main.customer.support.SupportActivity;
import com.elrania.lilly.main.customer.transactions.CustomerTransactions;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements both adapters' repeat-listener interfaces; their methods share one name and differ
 * only in the ViewHolder parameter type, so the two implementations below are overloads.
 */
public class CustomerDashboard extends AppCompatActivity implements FrequentRechargeRecyclerAdapter.RepeatQuickRechargeListener, RecentTransactionsRecyclerAdapter.RepeatQuickRechargeListener {

    /**
     * Empty lists handed to the adapters built in onCreate so both recycler views have an adapter
     * before any response; setAdapter later swaps in new adapters rather than filling these lists.
     */
    private List<ContentItem> recentTransactionListItems = new ArrayList<>();
    private List<ContentItem> frequentTransactionListItems = new ArrayList<>();
    /**
     * Replaced in setAdapter on each successful response; the instances built in onCreate never
     * get a repeat listener, so their rows cannot trigger a repeat.
     */
    private RecentTransactionsRecyclerAdapter recentTransactionsRecyclerAdapter;
    private FrequentRechargeRecyclerAdapter frequentRechargeRecyclerAdapter;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set back to null by unbind,
     * so they are null before bind runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buy_airtime_layout)
    LinearLayout buyAirtimeLayout;
    @BindView(R.id.buy_data_layout)
    LinearLayout buyDataLayout;
    @BindView(R.id.my_transaction_layout)
    LinearLayout myTransactionLayout;
    @BindView(R.id.frequent_recharge)
    RecyclerView frequentRechargeView;
    @BindView(R.id.recent_transactions)
    RecyclerView recentTransactionsView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.recent_transactions_title)
    TextView recentTransactionsTitle;
    @BindView(R.id.frequent_recharge_title)
    TextView frequentRechargeTitle;
    @BindView(R.id.no_frequent_recharge)
    TextView noFrequentRecharge;
    @BindView(R.id.no_recent_transactions)
    TextView noRecentTransactions;
    @BindView(R.id.card_view)
    CardView transactionCardView;
    @BindView(R.id.sell_airtime)
    TextView sellAirtimeView;
    @BindView(R.id.sell_data)
    TextView sellDataView;

    private CommonService commonService;
    /**
     * Null when no user is stored, which turns off fetching in both onCreate and onResume.
     */
    private UserData userData;
    private String TAG = CustomerDashboard.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must come after setContentView, because the bindings look ids up in the window's
        // view tree and fail on any required view that is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_dashboard);
        ButterKnife.bind(this);

        // A process-wide switch, not one tied to this activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The title set inside setToolbar is overwritten by the app name a few steps below, so the
        // app name is what shows.
        setToolbar();
        inflateTitlebarMenu();
        setOnClickListenerToMenuItems();

        sellAirtimeView.setText(getString(R.string.buy_airtime));
        sellDataView.setText(getString(R.string.buy_data));

        toolbar.setTitle(getString(R.string.app_name));

        // Initializing api interface
        commonService = ApiUtils.getCommonService();


        // getting data of the currently logged in agent or customer
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");

        // Setting the layout manager of the recycler views
        recentTransactionsRecyclerAdapter = new RecentTransactionsRecyclerAdapter(recentTransactionListItems);
        setViewLayoutManager(recentTransactionsView);
        recentTransactionsView.setAdapter(recentTransactionsRecyclerAdapter);

        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(frequentTransactionListItems);
        setViewLayoutManager(frequentRechargeView);
        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);

        // fetching user's recent transactions and display
        if(userData != null) {
            // The card is made visible only for a stored user; otherwise it keeps the visibility
            // from the layout.
            transactionCardView.setVisibility(View.VISIBLE);

            // Connectivity is checked only here; the onResume fetch goes ahead without this check.
            if(InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                getQuickRechargeRecentTransactions();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /* Method that sets the layout manager of the recycler view displaying in this class
         @param view    The recycler view which layout manger is to be set
        */
    private void setViewLayoutManager(RecyclerView view) {
        // Called once per recycler view; each call adds one vertical divider decoration.
        view.setLayoutManager(new LinearLayoutManager(this));
        view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    // inflates the menu items
    private void inflateTitlebarMenu() {
        // checking if user has logged in before
        if(!SharedPreference.getPreferenceString(getApplicationContext(), "accessToken").isEmpty()) {
            // inflating the menu
            toolbar.inflateMenu(R.menu.customer_menu);

        }  else {
            // Without a stored token there is no menu, only a back arrow whose handler from
            // setToolbar closes the screen.
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    // method for setting the toolbar to be displayed in the activity
    private void setToolbar() {
        toolbar.setTitle(getString(R.string.mobile_recharge));
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setBackgroundResource(R.color.colorPrimary);

        // The same navigation handler serves the back arrow; overridePendingTransition after
        // finish applies the slide animation to this exit.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closing the activity
                finish();
                //starting activity transition animation
                overridePendingTransition(R.anim.trans_left_in, R.anim.trnas_left_out);
            }
        });
    }


    // Method for setting the behaviour and action of the menu items
    private void setOnClickListenerToMenuItems() {
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the item as handled; the default false leaves unknown items
                // to other handlers.
                switch(item.getItemId()) {
                    case R.id.profile:
                        startActivity(new Intent(CustomerDashboard.this, CustomerProfileActivity.class));
                        return true;
                    case R.id.support:
                        startActivity(new Intent(CustomerDashboard.this, SupportActivity.class));
                        return true;
                    case R.id.change_password:
                        startActivity(new Intent(CustomerDashboard.this, ChangePasswordByUser.class));
                        return true;
                    // Logout clears the stored session, opens the login screen and finishes this
                    // activity so Back cannot return to it.
                    case R.id.logout:
                        clearUserData();
                        startActivity(new Intent(CustomerDashboard.this, LoginActivity.class));
                        finish();
                        return true;
                    default:
                        return false;
                }

            }
        });
    }


    // Method for clearing the user data
    private void clearUserData() {
        // Removes all five stored session keys; the in-memory userData field keeps its value until
        // the activity is gone.
        SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
        SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
        SharedPreference.clearData(getApplicationContext(), "accessToken");
        SharedPreference.clearData(getApplicationContext(), "refreshToken");
        SharedPreference.clearData(getApplicationContext(), "loginResponse");
    }


    /**
     * Wired to the tile by the binding class; unlike the repeat handlers, this opens the screen
     * without extras.
     */
    @OnClick(R.id.buy_airtime_layout)
    public void displayAirtimePage() {
        startActivity(new Intent(CustomerDashboard.this, CustomerQuickRechargeActivity.class));
    }


    @OnClick(R.id.buy_data_layout)
    public void displayDataPage() {
        startActivity(new Intent(CustomerDashboard.this, DataActivity.class));

    }


    @OnClick(R.id.my_transaction_layout)
    public void displayRecentTransactionsPage() {
        startActivity(new Intent(CustomerDashboard.this, CustomerTransactions.class));
    }


    //method for displaying the progress bar
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    // method for hiding the progress bar
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }


    // making API call to get the recent transactions for airtime and data quick recharge
    public Void getQuickRechargeRecentTransactions() {
        // The bar is hidden again in each of onNext, onError and onCompleted.
        showProgressBar();

        // Sends the stored access token, the user id turned into a string by String.format and a
        // fixed "50"; userData must be non-null, which both callers check first, and callbacks
        // come back on the main thread so they can touch views.
        commonService.getQuickRechargeRecentTransaction(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), String.format("%s", userData.getId()), "50")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    @Override
                    public void onCompleted() {
                        hideProgressBar();
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so onCompleted does not follow and the bar must
                        // be hidden here too.
                        hideProgressBar();

                        try {
                            if (e instanceof HttpException) {
                                Log.e(TAG, e.getMessage());

                                // Reads the server's error body so its error code can pick the
                                // recovery path.
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());

                                // expired access token: refresh it and retry the request
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    // Token.refreshTokens receives this Callable to run
                                    // afterwards; getQuickRechargeRecentTransactions returns Void
                                    // for exactly this, and each new "TK_400" reply starts another
                                    // refresh and retry.
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeRecentTransactions();
                                        }
                                    });
                                }
                            }
                        } catch (Exception exception) {
                            // Any failure while handling the error, such as an unreadable body, is
                            // only printed, so the lists stay as they were.
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        hideProgressBar();
                        try {
                            Log.e(TAG, quickRechargeTransactionsResponse.toString());

                            // Only the string "200" fills the lists; any other status leaves
                            // whatever was shown before.
                            if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                                setAdapter(quickRechargeTransactionsResponse);
                            }
                        } catch (Exception e) {
                            // Also catches an empty data list, where get(0) in setAdapter throws
                            // IndexOutOfBoundsException.
                            e.printStackTrace();
                        }
                    }
                });

        // Always null; the Void return type lets this method serve as the Callable's result.
        return null;
    }


    // method that fills both recycler views with the fetched transactions
    private void setAdapter(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
        // Only the first entry of getData() is used; for example, 3 content items give
        // displayView(VISIBLE, GONE) and 0 items give displayView(GONE, VISIBLE).
        if(quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {
            displayView(View.VISIBLE, View.GONE);

            // Both adapters wrap the same list object, so both lists show the same items.
            frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
            recentTransactionsRecyclerAdapter = new RecentTransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());

            recentTransactionsView.setAdapter(recentTransactionsRecyclerAdapter);
            frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);

            // Listeners are set on the new adapters only, so the repeat callbacks below fire only
            // after a successful response.
            frequentRechargeRecyclerAdapter.setCustomButtonListner(this);
            recentTransactionsRecyclerAdapter.setCustomButtonListner(this);

            } else {
                displayView(View.GONE, View.VISIBLE);
            }
    }


    //Method for displaying the empty view if the adapter and the arraylist is empty
    //or just display the recycler view
    private void displayView(int listVisibility, int emptyVisibility) {
        // The titles are shown in both cases; only the lists and their empty-state labels switch.
        recentTransactionsTitle.setVisibility(View.VISIBLE);
        frequentRechargeTitle.setVisibility(View.VISIBLE);

        frequentRechargeView.setVisibility(listVisibility);
        recentTransactionsView.setVisibility(listVisibility);
        noFrequentRecharge.setVisibility(emptyVisibility);
        noRecentTransactions.setVisibility(emptyVisibility);
    }


    // implementing the interface of the frequent recharge adapter for repeating an airtime purchase
    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem, FrequentRechargeRecyclerAdapter.ViewHolder viewHolder) {
        // The frequent list always reopens the airtime screen, whatever the item's transaction
        // type.
        Intent intent = new Intent(CustomerDashboard.this, CustomerQuickRechargeActivity.class);

        intent.putExtra("msisdn", contentItem.getToMsisdn());
        intent.putExtra("network_name", contentItem.getNetworkName());
        // The amount is sent as its string form, under the same keys used by the
        // recent-transactions handler.
        intent.putExtra("amount", String.format("%s", contentItem.getAmount()));

        startActivity(intent);
    }


    // implementing the interface of the recent transactions recycler view adapter for handling airtime and data purchase
    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem, RecentTransactionsRecyclerAdapter.ViewHolder viewHolder) {
        // Type names are compared ignoring case; a type that is neither AIRTIME_TRANSFER nor
        // DATA_TRANSFER does nothing.
        if(contentItem.getTransactionType().equalsIgnoreCase("AIRTIME_TRANSFER")) {
            Intent intent = new Intent(CustomerDashboard.this, CustomerQuickRechargeActivity.class);

            intent.putExtra("msisdn", contentItem.getToMsisdn());
            intent.putExtra("network_name", contentItem.getNetworkName());
            intent.putExtra("amount", String.format("%s", contentItem.getAmount()));

            startActivity(intent);
        } else if(contentItem.getTransactionType().equalsIgnoreCase("DATA_TRANSFER")) {
            Intent intent = new Intent(CustomerDashboard.this, DataActivity.class);

            intent.putExtra("msisdn", contentItem.getToMsisdn());
            intent.putExtra("network_name", contentItem.getNetworkName());
            intent.putExtra("amount", String.format("%s", contentItem.getAmount()));

            startActivity(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the first display of the screen sends the
        // request twice.
        if(userData != null) {
            getQuickRechargeRecentTransactions();
        }
    }



    // Checking if there is need for app update
    ///////////////////////////////// For auto detecting app updates ///////////////////////////////
    private String currentVersion;

    private void checkAppCurrentVersion() {
        try {
            // versionName is stored in the field before the task starts, so onPostExecute always
            // has it to compare.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e("Current version", currentVersion);

            // making the call for get the new version of the application from the playstore
            new GetCurrentVersionCode().execute();
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    // getting the current application version from the playstore
    private class GetCurrentVersionCode extends AsyncTask<Void, String, String> {

        /**
         * Runs on a background thread and fetches the store page for this package with a 30-second
         * timeout and fixed user-agent and referrer headers.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect(ApiUtils.STORE_URL
                        + getPackageName() + "&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();

                // Takes the own text of the sixth matching element; fewer than six matches throws,
                // and the catch below turns that into null.
                Elements element = document.select(".hAyfc .htlgb");
                return element.get(5).ownText();
            } catch (Exception exception) {
                // null stands for any failure and makes onPostExecute skip the check.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String newVersion) {
            super.onPostExecute(newVersion);

            if(newVersion != null && !newVersion.isEmpty()) {
                // Any string difference shows the dialog, not only a newer version: an installed
                // "1.2" against a store "1.1" still shows it.
                Log.e("Online version", newVersion);

                // Checking if app current version is not equal to the one in the playstore
                if(!currentVersion.equals(newVersion)) {
                    // showing the update dialog
                    String updateMessage = getString(R.string.onerecharge_update_descr) + " " + newVersion;

                    AlertDialog.Builder builder = new AlertDialog.Builder(CustomerDashboard.this);
                    // The custom layout is inflated without a parent, since the dialog supplies
                    // its own container.
                    View dialogView = getLayoutInflater().inflate(R.layout.update_app_layout, null);
                    builder.setView(dialogView);

                    TextView updateMessageView = dialogView.findViewById(R.id.update_message);
                    Button updateAppButton = dialogView.findViewById(R.id.update_app);
                    Button cancelUpdateButton = dialogView.findViewById(R.id.cancel_update);

                    updateMessageView.setText(updateMessage);

                    // Buttons are wired after show, which still works because no tap can arrive
                    // before the listeners are set.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    cancelUpdateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.cancel();
                        }
                    });

                    updateAppButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes first, then the store page opens through the same
                            // URL the version was read from.
                            alertDialog.cancel();
                            // opening playstore for user to upgrade
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiUtils.STORE_URL + getPackageName() + "&hl=it"));
                            startActivity(intent);
                        }
                    });

                }
            }
        }
    }

}
