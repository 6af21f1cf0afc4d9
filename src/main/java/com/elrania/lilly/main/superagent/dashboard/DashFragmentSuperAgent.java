/*
 * Shows a super agent's dashboard: wallet and commission balances, transaction counts, recent
 * quick-recharge transactions, and a dialog when the account has a freeze amount. onCreateView
 * reads the saved user data from shared preferences and starts a profile refresh. If user data
 * exists and the device is online, it also starts three more requests. Each request is an RxJava
 * subscription held in one CompositeSubscription; work runs on the io scheduler and results arrive
 * on the main thread. An HTTP error whose body carries "TK_400" hands Token.refreshTokens a
 * Callable that reruns the same method. A profile refresh replaces userData, rewrites two
 * preference entries and redraws the balances.
 */
package com.elrania.lilly.main.superagent.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.RecentTransactionsRecyclerAdapter;
import com.elrania.lilly.main.agent.dashboard.DashboardFragment;
import com.elrania.lilly.main.agent.fundrequest.FundRequest;
import com.elrania.lilly.main.agent.fundrequest.FundWalletByTransfer;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.accountfreeze.AccountFreezeResponse;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.agent.transactions.transactionstatistics.DataItem;
import com.elrania.lilly.model.response.agent.transactions.transactionstatistics.TransactionStatisticResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * onCreateView must run before any request method. It binds the views and sets the two services
 * and userData, and every request reads at least one of these.
 */
public class DashFragmentSuperAgent extends Fragment {

    /**
     * The tag comes from DashboardFragment, so this fragment's log lines carry that class's simple
     * name.
     */
    private String TAG = DashboardFragment.class.getSimpleName();
    /**
     * Each balance is split across two labels. The balance label gets the part before '.' and the
     * kobo label gets '.' plus two digits; updateWalletballance and setWalletBalance do the split.
     */
    @BindView(R.id.wallet_balance) TextView walletBalance;
    @BindView(R.id.main_wallet_kobo) TextView mainWalletKobo;
    @BindView(R.id.commission_wallet_balance) TextView commissionWalletBalance;
    @BindView(R.id.commission_wallet_kobo) TextView commissionWalletKobo;
    @BindView(R.id.total_transactions) TextView totalTransactions;
    @BindView(R.id.successful_transactions) TextView successfulTransactions;
    @BindView(R.id.failed_transactions) TextView failedTransactions;
    @BindView(R.id.pending_transactions) TextView pendingTransactions;
    @BindView(R.id.agents_countview) TextView agentView;
    @BindView(R.id.sub_superagentcountview) TextView subSuperAgentCountView;
    /**
     * The list and noRecentTransactionsLayout swap visibility in the quick-recharge onNext, so at
     * most one of them is shown after a successful response.
     */
    @BindView(R.id.transaction_lists) RecyclerView transactionsView;
    @BindView(R.id.no_recent_transactions_layout) LinearLayout noRecentTransactionsLayout;

    /*Bind the progress bar*/
    @BindView(R.id.progressbar) ProgressBar progressBar;

    /**
     * Only the first adapter is built on this list, and nothing in this class adds to it. Later
     * responses get a fresh adapter instead.
     */
    private List<ContentItem> transactionListItems = new ArrayList<>();
    /**
     * Reassigned on each quick-recharge response that has content, then set on the RecyclerView
     * again.
     */
    private RecentTransactionsRecyclerAdapter adapter;

    //Make call to the data api service
    private AgentService agentService;
    /**
     * Both services are set in onCreateView, before any subscription that uses them is created.
     */
    private CommonService commonService;

    //User data
    private UserData userData;
    private String userId;
    private String apiToken;
    /**
     * Set from the first freeze record and compared with the wallet balance, both when the dialog
     * is built and again when approve is clicked.
     */
    private int freezeAmount;
    private String freezeReason;
    /**
     * A single container lets onDestroyView stop every running request at once. clear()
     * unsubscribes them but keeps the container open for the next view.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Builds a DashboardFragment, not this class, with an empty argument Bundle; neither parameter
     * is put into it.
     */
    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restore.
     */
    public DashFragmentSuperAgent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dash_fragment_super_agent, container, false);
        // Binding must come before anything below that touches a bound view, including
        // updateWalletballance and the progress bar shown by getProfileUpdate.
        ButterKnife.bind(this, view);

        //Enable vector icons
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //Get saved user data
        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");

        //Initialize agent api service
        agentService = ApiUtils.getAgentService();
        // The profile refresh started next reads only the token from preferences, not userData. So
        // it runs even when no user data was saved.
        commonService = ApiUtils.getCommonService();

        //Get api token
        apiToken = SharedPreference.getPreferenceString(getActivity(), "accessToken");

        //make call to get profile update
        getProfileUpdate();

        //Create new recyclerview adapter for transaction model
        adapter = new RecentTransactionsRecyclerAdapter(transactionListItems);
        //intantiate layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // A vertical LinearLayoutManager plus the divider decoration gives one row per
        // transaction, separated by horizontal lines.
        transactionsView.setLayoutManager(mLayoutManager);
        //set animator
        transactionsView.setItemAnimator(new DefaultItemAnimator());
        //Add horizontal line
        transactionsView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        //set adapter
        transactionsView.setAdapter(adapter);

        // With no saved user data, none of the calls inside this block run, because each reads
        // userData.getId(). A later profile refresh fills userData and the balances but does not
        // start these three requests.
        if (userData != null) {
            updateWalletballance(userData);

            // Only these three requests wait on connectivity; the profile refresh above was
            // already started either way.
            if (InternetConnectivity.isDeviceConnected(getActivity())) {
                /*Make call to get quick recharge transaction*/
                getQuickRechargeRecentTransactions();
                /*Get Agent transaction statistics*/
                getAgentTransactionsStatictics();
                /*Get account freeze*/
                getAccountFreeze();

            } else {
                // Offline, the balances from saved data stay on screen and only this toast reports
                // the problem.
                Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }

        // Requests started above may finish after this returns; their callbacks write into the
        // bound views on the main thread.
        return view;
    }

    /*Update wallet balance*/
    private void updateWalletballance(UserData userData) {
        // Shows each balance as a whole part in the main label and a fraction in the kobo label.
        // The decimal test runs on the locale-formatted text, but the split runs on the
        // two-decimal String.format text, which uses '.' in any locale. Example: commission
        // 12345.67 formats as "12,345.67" in an English locale and raw as "12345.67", so the
        // labels end as "12345" and ".67", replacing the grouped text.
        try {
            // "%.2f" with Locale.US gives exactly two digits after a '.' for finite values, so the
            // split below yields two pieces and substring(0, 2) takes both digits.
            String commWallet = String.format(Locale.US, "%.2f", userData.getWalletCommissionBalance());
            String mWallet = String.format(Locale.US, "%.2f", userData.getWalletBalance());
            // The default number format shows up to three fraction digits and drops trailing
            // zeros. A whole amount such as 100.0 gives "100", the else branch runs, and the kobo
            // label keeps whatever text it had.
            String commissionBalance = NumberFormat.getNumberInstance(Locale.getDefault()).format(userData.getWalletCommissionBalance());
            // This text is provisional; both branches below overwrite commissionWalletBalance.
            commissionWalletBalance.setText(String.format("%s", commissionBalance));

            String actualBalance = NumberFormat.getNumberInstance(Locale.getDefault()).format(userData.getWalletBalance());
            walletBalance.setText(String.format("%s", actualBalance));

            // The main wallet uses the same rule, testing the locale text and splitting the
            // Locale.US text.
            setWalletBalance(mWallet, actualBalance);

            //Check comm wallet
            if (commissionBalance.contains(".")) {
                String[] kobo = commWallet.split("\\.");
                // Elements returned by split are never null, so this test always passes; the real
                // guard on a short array is the catch below.
                if (kobo[1] != null) {
                    commissionWalletKobo.setText(String.format(".%s", kobo[1].substring(0, 2)));
                }
                // The whole part comes from the ungrouped Locale.US text, so grouping separators
                // from the locale format are not shown here.
                commissionWalletBalance.setText(String.format("%s", kobo[0]));
            } else {
                commissionWalletBalance.setText(String.format("%s", commissionBalance));
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /*set wallet balance*/
    private void setWalletBalance(String mWallet, String actualBalance) {

        //Check main wallet
        if (actualBalance.contains(".")) {
            // Example: raw "12345.67" gives "12345" here and ".67" in the kobo label. An index
            // error here reaches the catch in updateWalletballance.
            String[] kobo = mWallet.split("\\.");
            // Same as for the commission wallet: split never produces null elements, and a missing
            // second piece throws instead.
            if (kobo[1] != null) {
                // substring(0, 2) keeps two decimal digits; the "%.2f" text always has exactly two
                // for finite values.
                mainWalletKobo.setText(String.format(".%s", kobo[1].substring(0, 2)));
            }
            Log.e(TAG, kobo[0]);
            walletBalance.setText(String.format("%s", kobo[0]));
        } else {
            // A whole amount like 100.0 keeps the grouped locale text and leaves mainWalletKobo
            // unchanged.
            walletBalance.setText(String.format("%s", actualBalance));
        }
    }

    //SHOW PROGRESS BAR
    private void showProgressBar() {
        // The quick-recharge request and the profile request share this bar, so whichever of them
        // finishes first hides it while the other may still be running.
        progressBar.setVisibility(View.VISIBLE);
    }

    //HIDE PROGRESS BAR
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns Void, always null, so the token-refresh Callable<Void> can return this call
     * directly. The token is read from preferences on each call, not from the apiToken field, and
     * the server is asked for up to 50 transactions.
     */
    public Void getQuickRechargeRecentTransactions(){
        //Show Pgoress Bar
        showProgressBar();

        //Make call to our server
        subscriptions.add(commonService.getQuickRechargeRecentTransaction(
                SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                String.format("%s",userData.getId()),
                String.format("%s", "50")
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    // Reached only after onNext with no error, and onNext already hid the bar;
                    // hiding it again does no harm.
                    @Override
                    public void onCompleted() {
                        hideProgressBar();
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        try{
                            // Non-HTTP failures, such as no network, end here with only the bar
                            // hidden and nothing shown to the user.
                            if(e instanceof HttpException){
                                HttpException httpException = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(httpException.response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                // Only this error code leads to a token refresh and a rerun of the
                                // whole request. Any other HTTP error ends silently.
                                if(errorResponseBody.getError().equals("TK_400")){
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            // The rerun adds a new subscription to the same
                                            // container and shows the progress bar again.
                                            return getQuickRechargeRecentTransactions();
                                        }
                                    });
                                }
                            }
                        }catch (Exception err){
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        hideProgressBar();
                        Log.e(TAG, quickRechargeTransactionsResponse.toString());
                        // The status is compared as the string "200". Any other value leaves the
                        // list and the empty layout as they were.
                        if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                            // Only the first data element's content is used; for example, a first
                            // element with 0 items shows the empty layout.
                            if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {
                                noRecentTransactionsLayout.setVisibility(View.GONE);
                                transactionsView.setVisibility(View.VISIBLE);
                                // A new adapter replaces the old one instead of changing
                                // transactionListItems, so the list shows exactly this response's
                                // items.
                                adapter = new RecentTransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
                                transactionsView.setAdapter(adapter);
                            } else {
                                // With no items, the empty-state layout takes the list's place.
                                transactionsView.setVisibility(View.GONE);
                                noRecentTransactionsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }));
        return null;
    }

    /*Transaction statistics*/
    public Void getAgentTransactionsStatictics(){
        //Make the api call and display retrieved transaction statistics
        subscriptions.add(agentService.getAgentTransactionStatistics(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", userData.getId())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransactionStatisticResponse>() {
                    // This request has no progress bar, so completion only logs.
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Request completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no instanceof check, a non-HTTP error fails the cast below; the
                        // ClassCastException is caught and printed, and nothing retries.
                        try{
                            Log.e(TAG, e.getMessage());
                            HttpException httpException = (HttpException) e;
                            httpException.code();
                            ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(httpException.response().errorBody());
                            // On "TK_400" the statistics request is rerun after the refresh; other
                            // codes leave the counters as they are.
                            if(errorResponseBody.getError().equals("TK_400")){
                                Log.e(TAG, "Found");
                                Token.refreshTokens(getActivity(), new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        // The Callable returns this method's null result, which
                                        // fits Callable<Void>.
                                        return getAgentTransactionsStatictics();
                                    }
                                });
                            }
                        }catch (Exception err){
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(TransactionStatisticResponse transactionStatisticResponse) {
                        Log.e(TAG, transactionStatisticResponse.toString());
                        // Only a "200" status with a first data element updates the four counters.
                        if(transactionStatisticResponse.getStatus().equals("200")){
                            // Only the first statistics element is shown; any later elements are
                            // ignored.
                            DataItem dataItem = transactionStatisticResponse.getData().get(0);
                            setTransactionStatisticsVlaue(dataItem);
                        }
                    }
                }));
        return null;
    }

    //Set transaction statistics
    private void setTransactionStatisticsVlaue(DataItem dataItem) {
        // The four labels show the non-wallet counts. "%s" turns each value into text, so a null
        // count appears as "null".
        successfulTransactions.setText(String.format("%s", dataItem.getSuccessfulNonWalletTransactions()));
        failedTransactions.setText(String.format("%s", dataItem.getFailedNonWalletTransactions()));
        pendingTransactions.setText(String.format("%s", dataItem.getPendingNonWalletTransactions()));
        totalTransactions.setText(String.format("%s", dataItem.getNonWalletTransactions()));
    }

    /**
     * This runs on every resume, including the first one right after onCreateView, so on first
     * display two profile requests can be in flight at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        getProfileUpdate();
    }

    /**
     * clear() keeps the container usable, so a view created again for the same fragment can add
     * new requests.
     */
    @Override
    public void onDestroyView() {
        // Requests still running when the view goes away no longer reach it.
        subscriptions.clear();
        super.onDestroyView();
    }

    //ACCOUNT FREEZE SECTION
    private Void getAccountFreeze(){
        //Make the api call and display the account freeze dialog if needed
        subscriptions.add(agentService.getAgentFreezeAccount(SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                String.format("%s", userData.getId()),
                "0").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccountFreezeResponse>() {
                    // The freeze request has no progress bar; completion only logs.
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    // Errors never show the dialog; only "TK_400" leads to a retry of the freeze
                    // check.
                    @Override
                    public void onError(Throwable e) {

                        Log.e(TAG, e.getMessage());
                        try{
                            Log.e(TAG, e.getMessage());
                            // A non-HTTP error fails this cast, and the catch below prints it.
                            HttpException httpException = (HttpException) e;
                            httpException.code();
                            ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(httpException.response().errorBody());
                            // After the refresh, getAccountFreeze runs again with the same user id
                            // from userData.
                            if(errorResponseBody.getError().equals("TK_400")){
                                Log.e(TAG, "Found");
                                //Refresh the token and retry
                                Token.refreshTokens(getActivity(), new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        return getAccountFreeze();
                                    }
                                });
                            }
                        }catch (Exception err){
                            err.printStackTrace();
                        }
                    }

                    // Anything thrown while building the dialog, such as an empty data list or a
                    // missing view, is caught at the end and printed.
                    @Override
                    public void onNext(final AccountFreezeResponse accountFreezeResponse) {
                        try{
                            Log.e(TAG, accountFreezeResponse.toString());
                            // The dialog appears only when the status is "200", the data list is
                            // not empty, and the first record's amount is above 0.
                            if(accountFreezeResponse.getStatus().equals("200")){
                                if(accountFreezeResponse.getData().size() > 0){
                                    freezeAmount = accountFreezeResponse.getData().get(0).getAmount();
                                    freezeReason = accountFreezeResponse.getData().get(0).getReason();
                                    // For example, an amount of 0 means no freeze, so no dialog is
                                    // shown.
                                    if(freezeAmount > 0){
                                        // The dialog is built on the activity, so it needs the
                                        // fragment to still be attached when the response arrives.
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        // Inflated with a null parent because the AlertDialog
                                        // supplies the container when setView is called.
                                        final View freezeView = getLayoutInflater().inflate(R.layout.account_freeze_layout, null);
                                        builder.setView(freezeView);
                                        // Example: balance 1000 and freeze 800 makes the dialog
                                        // cancelable with approve shown. Balance 500 and freeze
                                        // 800 makes it non-cancelable, so the user must choose a
                                        // fund action.
                                        if(userData.getWalletBalance() >= freezeAmount){
                                            builder.setCancelable(true);
                                        }else{
                                            builder.setCancelable(false);
                                        }

                                        TextView freezeTitle = freezeView.findViewById(R.id.freeze_title);
                                        TextView fundDescr = freezeView.findViewById(R.id.wallet_balance_descr);
                                        Button approveRequest = freezeView.findViewById(R.id.approve_request);
                                        View view = freezeView.findViewById(R.id.view);
                                        ProgressBar progressBar = freezeView.findViewById(R.id.progressbar);

                                        LinearLayout fundLayout = freezeView.findViewById(R.id.fund_layout);
                                        Button fundRequest = freezeView.findViewById(R.id.fund_request);
                                        Button fundWallet = freezeView.findViewById(R.id.fund_wallet);

                                        //Set the amount
                                        String amount = NumberFormat.getNumberInstance(Locale.getDefault()).format(accountFreezeResponse.getData().get(0).getAmount());
                                        // The title joins the description, the naira sign (its
                                        // string resource is read as HTML), the amount formatted
                                        // with the default locale, and the reason text.
                                        freezeTitle.setText(String.format("%s %s%s %s", getString(R.string.account_freeze_description),
                                                Html.fromHtml(getString(R.string.naira)),
                                                amount,
                                                getString(R.string.account_freeze_reason)));

                                        // This text is set every time, but it is shown only when
                                        // the balance is short.
                                        fundDescr.setText(getString(R.string.wallet_balance_not_enough));

                                        //Show layout
                                        if(userData.getWalletBalance() < freezeAmount){
                                            // When the balance is short, the notice, the divider
                                            // view and the fund buttons are shown and approve is
                                            // hidden.
                                            fundDescr.setVisibility(View.VISIBLE);
                                            view.setVisibility(View.VISIBLE);
                                            approveRequest.setVisibility(View.GONE);
                                            fundLayout.setVisibility(View.VISIBLE);
                                        }else{
                                            // When the balance covers the amount, only approve is
                                            // shown among these; fund_layout keeps its layout
                                            // default.
                                            fundDescr.setVisibility(View.GONE);
                                            view.setVisibility(View.GONE);
                                            approveRequest.setVisibility(View.VISIBLE);
                                        }

                                        // The dialog must exist before the listeners below,
                                        // because each of them cancels it.
                                        final AlertDialog alertDialog = builder.create();
                                        alertDialog.show();

                                        //Approve Request
                                        approveRequest.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The check runs again at click time against the
                                                // current userData, which a profile refresh may have
                                                // replaced since the dialog was built.
                                                if(userData.getWalletBalance() >= freezeAmount){
                                                    freezeTitle.setVisibility(View.GONE);
                                                    progressBar.setVisibility(View.VISIBLE);
                                                    // The first freeze record's id is sent. This
                                                    // dialog's own progress bar and the dialog itself
                                                    // are passed along so the response can close them.
                                                    unfreezeAccount(accountFreezeResponse.getData().get(0).getId(), progressBar, alertDialog);
                                                }else{
                                                    // If the balance has dropped below the freeze
                                                    // amount, the user is sent to a fund request instead
                                                    // of unfreezing.
                                                    startActivity(new Intent(getActivity(), FundRequest.class));
                                                    //Dismiss dialog
                                                    alertDialog.cancel();
                                                }
                                            }
                                        });

                                        //Fund Request
                                        fundRequest.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Starts the fund request screen first, then closes
                                                // the dialog, even if the dialog is non-cancelable.
                                                startActivity(new Intent(getActivity(), FundRequest.class));
                                                //Dismiss dialog
                                                alertDialog.cancel();
                                            }
                                        });

                                        //Fund Wallet
                                        fundWallet.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Same pattern as fund request, but opens the
                                                // transfer screen.
                                                startActivity(new Intent(getActivity(), FundWalletByTransfer.class));
                                                //Dismiss dialog
                                                alertDialog.cancel();
                                            }
                                        });
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }));
        return null;
    }

    /*Un freeze user account*/
    private Void unfreezeAccount(final int freezeId, final ProgressBar progressBar, final AlertDialog alertDialog) {
        // This is the dialog's progress bar, not the fragment's. Setting it here also covers the
        // retry path, which skips the click handler.
        progressBar.setVisibility(View.VISIBLE);
        // The freeze id is sent as a string, and the token is read fresh so a rerun after refresh
        // picks up whatever is stored then.
        subscriptions.add(agentService.performUnFreezeAccount(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", freezeId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AccountFreezeResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    // On every error path except a token refresh, the dialog closes with no
                    // message shown.
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        try{
                            Log.e(TAG, e.getMessage());
                            HttpException httpException = (HttpException) e;
                            httpException.code();
                            ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(httpException.response().errorBody());
                            // On "TK_400" the dialog stays open with its bar visible while the
                            // refresh runs and the unfreeze is retried with the same id, bar and
                            // dialog.
                            if(errorResponseBody.getError().equals("TK_400")){
                                Log.e(TAG, "Found");
                                Token.refreshTokens(getActivity(), new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        return unfreezeAccount(freezeId, progressBar, alertDialog);
                                    }
                                });
                            }else{
                                // Any other HTTP error code closes the dialog; the freeze stays,
                                // and the next freeze check shows the dialog again.
                                progressBar.setVisibility(View.GONE);
                                alertDialog.cancel();
                            }
                        }catch (Exception err){
                            // Non-HTTP errors and failures while reading the body end here and
                            // also close the dialog.
                            err.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            alertDialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(AccountFreezeResponse accountFreezeResponse) {
                        Log.e(TAG, accountFreezeResponse.toString());
                        // The bar is hidden and the dialog closed before the status is checked, so
                        // a non-"200" reply closes the dialog with no message.
                        progressBar.setVisibility(View.GONE);
                        alertDialog.cancel();
                        // On success the profile is refreshed, so the lower balance after the
                        // unfreeze reaches userData and the labels.
                        if(accountFreezeResponse.getStatus().equals("200")){
                            //Display success message
                            displayMessage(getString(R.string.account_unfrozen));
                            //make call to get profile update
                            getProfileUpdate();
                        }
                    }
                }));
        return null;
    }

    //Display message
    private void displayMessage(String e) {
        // A simple message dialog with a title and one OK button; OK only cancels the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(e)
                .setTitle(R.string.dialog_title);
        //Set positive button
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // Each call builds and shows a new dialog; earlier ones are not closed.
        builder.create().show();
    }

    //GET AGENT PROFILE UPDATE
    public Void getProfileUpdate() {
        //Show Progressbar
        showProgressBar();

        //Make the api call and save the updated user data
        subscriptions.add(agentService.getAgentProfileUpdate(SharedPreference.getPreferenceString(getActivity(), "accessToken")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentProfileUpdateResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Log.e runs before the try, so this line is not covered by the catch
                        // below.
                        Log.e(TAG, e.getMessage());
                        hideProgressBar();
                        try {
                            // Only HTTP errors can lead to a retry; other errors just hide the
                            // bar.
                            if (e instanceof HttpException) {
                                HttpException httpException = (HttpException) e;
                                httpException.code();
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(httpException.response().errorBody());
                                // On "TK_400" the profile request reruns after the token refresh;
                                // the rerun shows the progress bar again.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    //Refresh the token and retry
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            // The Callable returns the null from getProfileUpdate,
                                            // which fits Callable<Void>.
                                            return getProfileUpdate();
                                        }
                                    });
                                }
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(AgentProfileUpdateResponse agentProfileUpdateResponse) {
                        Log.e(TAG, agentProfileUpdateResponse.toString());
                        hideProgressBar();
                        // Each preference entry is cleared before it is written again: first the
                        // user data, then the stored response object.
                        if (agentProfileUpdateResponse.getStatus().equals("200")) {
                            //Remove the available data from the shared preference
                            SharedPreference.clearData(getActivity(), "user_data_shared_pref");

                            // The new UserData is built from the first data element alone.
                            // updateWalletballance then redraws both balance pairs from it.
                            saveUpdatedUserData(agentProfileUpdateResponse);

                            //Clear saved login response
                            SharedPreference.clearData(getActivity(), "agent_login_response_data");

                            //Save response object
                            SharedPreference.setPreferenceObject(getActivity(), agentProfileUpdateResponse, "agent_login_response_data");

                        }
                    }
                }));
        // The null result only serves the Callable<Void> used in the token-refresh retry.
        return null;
    }

    //saveUpdatedUserData
    private void saveUpdatedUserData(AgentProfileUpdateResponse agentProfileUpdateResponse) {
        //Save the new user data
        userData = new UserData(
                agentProfileUpdateResponse.getData().get(0).getId(),
                agentProfileUpdateResponse.getData().get(0).getEmail(),
                agentProfileUpdateResponse.getData().get(0).getMobile(),
                agentProfileUpdateResponse.getData().get(0).getUserType(),
                agentProfileUpdateResponse.getData().get(0).getFirstName(),
                agentProfileUpdateResponse.getData().get(0).getLastName(),
                agentProfileUpdateResponse.getData().get(0).getAddress(),
                agentProfileUpdateResponse.getData().get(0).getAltMobileNo(),
                agentProfileUpdateResponse.getData().get(0).getProfileImage(),
                agentProfileUpdateResponse.getData().get(0).getWalletBalance(),
                agentProfileUpdateResponse.getData().get(0).getWalletCommissionBalance());
        // The field used for request ids and the freeze checks, the preference and the labels all
        // get the new values.
        SharedPreference.setPreferenceObject(getActivity(), userData, "user_data_shared_pref");

        //Set new wallet blance
        updateWalletballance(userData);
    }
}
