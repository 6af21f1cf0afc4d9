/*
 * Shows an agent's dashboard: main and commission wallet balances, counts of non-wallet
 * transactions, the most recent quick-recharge transactions, and a dialog when the account is
 * frozen. onCreateView binds the views, reads the cached user data and access token from shared
 * preferences, and starts the requests. Each request runs through RxJava on the io scheduler and
 * delivers on the main thread. On an HTTP error whose code is TK_400, a request hands
 * Token.refreshTokens a Callable that re-runs the same method. A profile refresh, which also
 * follows a successful unfreeze, rebuilds userData, stores it and redraws the balances. Every
 * subscription goes into one CompositeSubscription that onDestroyView clears.
 */
package com.elrania.lilly.main.agent.dashboard;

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

import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.RecentTransactionsRecyclerAdapter;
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

import java.math.BigDecimal;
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
 * Implements the adapter's repeat listener so that taps on a recent transaction's repeat button
 * come back to onRepeatQuickRechargeClickListner, once getQuickRechargeRecentTransactions has set
 * this fragment as the listener.
 */
public class DashboardFragment extends Fragment implements RecentTransactionsRecyclerAdapter.RepeatQuickRechargeListener {
    /**
     * Starts as the cached preference copy and is replaced whenever a profile refresh succeeds.
     * The freeze dialog and the approve button read this field, so they see the latest balance
     * known at that moment.
     */
    private UserData userData;
    private AgentService agentService;
    private CommonService commonService;
    private String TAG = DashboardFragment.class.getSimpleName(), apiToken, userId;

    @BindView(R.id.successful_transactions)
    TextView successfulTransactions;
    @BindView(R.id.failed_transactions)
    TextView failedTransactions;
    @BindView(R.id.pending_transactions)
    TextView pendingTransactions;
    @BindView(R.id.total_transactions)
    TextView totalTransactions;
    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.no_recent_transactions_layout)
    LinearLayout noRecentTransactionsLayout;

    @BindView(R.id.transaction_lists)
    RecyclerView transactionsView;
    /**
     * Stays empty; it only backs the first adapter so the list has something to draw before a
     * response replaces the adapter.
     */
    private List<ContentItem> transactionListItems = new ArrayList<>();
    private RecentTransactionsRecyclerAdapter adapter;
    @BindView(R.id.commission_wallet_kobo)
    TextView commissionWalletKobo;
    @BindView(R.id.main_wallet_kobo)
    TextView mainWalletKobo;
    @BindView(R.id.commission_wallet_balance)
    TextView commissionWalletBalance;
    /**
     * Set from the first freeze entry. The dialog compares it with the wallet balance when it
     * opens and again when approve is tapped.
     */
    private int freezeAmount;

    private String freezeReason;
    /**
     * Collects every request's subscription so that onDestroyView can drop all of them at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public DashboardFragment() {
        // Required empty public constructor
    }

    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before any request starts, because responses write straight into
        // these fields.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, view);
        // This switch is static and applies to the whole process, so it enables vector drawables
        // from resources everywhere, not just in this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");

        agentService = ApiUtils.getAgentService();
        commonService = ApiUtils.getCommonService();
        apiToken = SharedPreference.getPreferenceString(getActivity(), "accessToken");

        // Runs before the connectivity check and without needing userData, because it sends only
        // the token. Its result reaches the main thread after onCreateView returns, so the bound
        // views already exist.
        getProfileUpdate();

        adapter = new RecentTransactionsRecyclerAdapter(transactionListItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        transactionsView.setLayoutManager(layoutManager);
        transactionsView.setItemAnimator(new DefaultItemAnimator());
        transactionsView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        transactionsView.setAdapter(adapter);


        // Three of the requests put userData.getId() in their URL or body, so they start only when
        // cached user data exists and the device is online. The wallet views are filled from the
        // cache first, so they show something before any network reply.
        if (userData != null) {
            updateWalletballance(userData);
            if (InternetConnectivity.isDeviceConnected(getActivity())) {
                getQuickRechargeRecentTransactions();
                getAgentTransactionsStatictics();
                getAccountFreeze();
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }

    /**
     * The grouped figure from NumberFormat decides whether there is a fraction, but the split is
     * done on the plain string (no exponent, also from ten million up). That way the whole part is
     * shown without grouping. For 1234.56 the views show "1234" and ".56". 1234.0 formats to
     * "1,234" with no ".", so the grouped text is kept and the kobo view is cleared.
     */
    private void updateWalletballance(UserData userData) {
        try {
            String commissionWallet = BigDecimal.valueOf(userData.getWalletCommissionBalance()).toPlainString();
            String mainWallet = BigDecimal.valueOf(userData.getWalletBalance()).toPlainString();
            String commission_wallet_balance = NumberFormat.getNumberInstance(Locale.getDefault()).format(userData.getWalletCommissionBalance());
            commissionWalletBalance.setText(String.format("%s", commission_wallet_balance));
            String main_wallet_balance = NumberFormat.getNumberInstance(Locale.getDefault()).format(userData.getWalletBalance());
            walletBalance.setText(String.format("%s", main_wallet_balance));
            setWalletBalance(mainWallet, main_wallet_balance);
            // The branch depends on the locale-formatted text, while the digits come from the
            // plain text. With the default US format, 1234.56 becomes "1,234.56" and takes this
            // branch. In a locale whose text is "1 234,56" there is no ".", so the else branch
            // shows the grouped text and clears the kobo view.
            if (commission_wallet_balance.contains(".")) {
                // String.split takes a regex, so the dot is escaped; an unescaped "." would match
                // every character and return no parts.
                String[] splitWalletBalance = commissionWallet.split("\\.");
                if (splitWalletBalance[1] != null) {
                    // This takes two fraction digits; a single digit is padded, so 1234.5 shows ".50".
                    commissionWalletKobo.setText(String.format(".%s", (splitWalletBalance[1] + "0").substring(0, 2)));
                }
                // This overwrites the grouped text set just above, so the whole part appears
                // without separators, for example "1234" rather than "1,234".
                commissionWalletBalance.setText(String.format("%s", splitWalletBalance[0]));
            } else {
                commissionWalletKobo.setText(null);
                commissionWalletBalance.setText(String.format("%s", commission_wallet_balance));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * mainWallet is the plain string and mainWalletBalance the grouped one, with the same split
     * rule as the commission wallet: 1234.56 shows "1234" and ".56".
     */
    private void setWalletBalance(String mainWallet, String mainWalletBalance) {
        // The NumberFormat default allows up to three fraction digits, while the kobo view takes
        // two from the plain string. For 1234.5678, the grouped text "1,234.568" contains a ".",
        // the plain split gives "5678", and the view shows ".56".
        if (mainWalletBalance.contains(".")) {
            String[] splitWalletBalance = mainWallet.split("\\.");
            if (splitWalletBalance[1] != null) {
                mainWalletKobo.setText(String.format(".%s", (splitWalletBalance[1] + "0").substring(0, 2)));
            }
            Log.e(TAG, splitWalletBalance[0]);
            walletBalance.setText(String.format("%s", splitWalletBalance[0]));
        } else {
            mainWalletKobo.setText(null);
            walletBalance.setText(String.format("%s", mainWalletBalance));
        }
    }

    /**
     * getQuickRechargeRecentTransactions and getProfileUpdate share this one bar. Whichever of
     * them answers first hides it.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    public Void getQuickRechargeRecentTransactions() {
        showProgressBar();
        // The token is read from preferences at call time, not taken from apiToken, so each retry
        // after a refresh sends whatever token is stored then. userData must be non-null here.
        subscriptions.add(commonService.getQuickRechargeRecentTransaction(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", userData.getId()), String.format("%s", 50)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
            @Override
            public void onCompleted() {
                hideProgressBar();
                Log.e(TAG, "Completed");
            }

            @Override
            public void onError(Throwable e) {
                hideProgressBar();
                try {
                    // Only HTTP errors are parsed. Any other failure just hides the progress bar
                    // and leaves the list as it was.
                    if (e instanceof HttpException) {
                        ErrorResponseBody errorResponse = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                        Log.e(TAG, errorResponse.toString());
                        // Only the TK_400 code leads to a retry. Other error codes end here and
                        // show nothing to the user.
                        if (errorResponse.getError().equals("TK_400")) {
                            // Refresh the access token, then retry the request
                            Token.refreshTokens(getActivity(), new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    // The method returns Void, always null, so that it can serve
                                    // directly as the Callable's result. Each retry adds a further
                                    // subscription to the composite.
                                    return getQuickRechargeRecentTransactions();
                                }
                            });
                        }

                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                hideProgressBar();
                Log.e(TAG, quickRechargeTransactionsResponse.toString());
                // The status is compared as a string. Anything other than "200" leaves the list
                // and the empty-state layout unchanged.
                if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                    // Expects at least one data entry, and reads its content list. A non-empty
                    // list swaps in the list view, and an empty one shows the
                    // no-recent-transactions layout instead.
                    if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {
                        noRecentTransactionsLayout.setVisibility(View.GONE);
                        transactionsView.setVisibility(View.VISIBLE);
                        // A new adapter replaces the one built in onCreateView rather than filling
                        // transactionListItems. The listener has to be set on each new adapter, or
                        // repeat taps would not reach this fragment.
                        adapter = new RecentTransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
                        adapter.setCustomButtonListner(DashboardFragment.this);
                        transactionsView.setAdapter(adapter);
                    } else {
                        transactionsView.setVisibility(View.GONE);
                        noRecentTransactionsLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }));
        return null;
    }

    public Void getAgentTransactionsStatictics() {
        // Unlike the recent-transactions request, this one does not touch the progress bar.
        subscriptions.add(agentService.getAgentTransactionStatistics(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", userData.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TransactionStatisticResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Request completed");
            }

            @Override
            public void onError(Throwable e) {
                try {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    ((HttpException) e).code();
                    // The cast assumes an HTTP error. For any other error the cast throws
                    // ClassCastException, the catch below logs it, and no refresh happens.
                    ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                    if (errorResponseBody.getError().equals("TK_400")) {
                        Log.e(TAG, "Found");
                        // Refresh the access token, then retry the request
                        Token.refreshTokens(getActivity(), new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                return getAgentTransactionsStatictics();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onNext(TransactionStatisticResponse transactionStatisticResponse) {
                Log.e(TAG, transactionStatisticResponse.toString());
                if (transactionStatisticResponse.getStatus().equals("200")) {
                    // Only the first data entry is read, and only its non-wallet counts reach the
                    // four views.
                    DataItem dataItem = transactionStatisticResponse.getData().get(0);
                    setTransactionStatisticsVlaue(dataItem);
                }
            }
        }));
        return null;
    }

    private void setTransactionStatisticsVlaue(DataItem dataItem) {
        successfulTransactions.setText(String.format("%s", dataItem.getSuccessfulNonWalletTransactions()));
        failedTransactions.setText(String.format("%s", dataItem.getFailedNonWalletTransactions()));
        pendingTransactions.setText(String.format("%s", dataItem.getPendingNonWalletTransactions()));
        totalTransactions.setText(String.format("%s", dataItem.getNonWalletTransactions()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display both onCreateView and onResume call this, so two profile requests run.
        // Later resumes, such as a return from a funding screen, refresh the balances again.
        getProfileUpdate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes and removes the current subscriptions but leaves the composite
        // usable. Requests from a recreated view can still be added, and callbacks from the old
        // view no longer write to unbound views.
        subscriptions.clear();
    }


    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem data, RecentTransactionsRecyclerAdapter.ViewHolder holder) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("msisdn", data.getToMsisdn());
        intent.putExtra("network_name", data.getNetworkName());
        // The amount is sent as a String through %s, and every extra is read back by MainActivity
        // under these keys.
        intent.putExtra("amount", String.format("%s", data.getAmount()));
        intent.putExtra("recharge_repeat_type", data.getTransactionType());
        startActivity(intent);
        // Finishes the host activity after starting MainActivity, so Back does not return to this
        // dashboard. The fragment must still be attached, since getActivity() is dereferenced.
        getActivity().finish();
    }

    private Void getAccountFreeze() {
        subscriptions.add(agentService.getAgentFreezeAccount(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", userData.getId()), "0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AccountFreezeResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                try {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    ((HttpException) e).code();
                    ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                    if (errorResponseBody.getError().equals("TK_400")) {
                        Log.e(TAG, "Found");
                        // Refresh the access token, then retry the request
                        Token.refreshTokens(getActivity(), new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                return getAccountFreeze();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(AccountFreezeResponse accountFreezeResponse) {

                try {
                    Log.e(TAG, accountFreezeResponse.toString());
                    // A dialog appears only for status "200" with at least one entry, and only the
                    // first entry is used.
                    if (accountFreezeResponse.getStatus().equals("200") && accountFreezeResponse.getData().size() > 0) {
                        freezeAmount = accountFreezeResponse.getData().get(0).getAmount();
                        freezeReason = accountFreezeResponse.getData().get(0).getReason();

                        // A zero or negative amount means no freeze, so nothing is shown.
                        if (freezeAmount > 0) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // Get the layout inflater
                            LayoutInflater inflater = getLayoutInflater();
                            // Inflate and set the layout for the dialog
                            // Pass null as the parent view because its going in the dialog layout
                            View dialogView = inflater.inflate(R.layout.account_freeze_layout, null);
                            builder.setView(dialogView);
                            // The dialog can be dismissed only when the balance covers the freeze.
                            // With a balance of 1500 and a freeze of 1000 it is cancelable; with
                            // 500 against 1000 the user must pick a funding option.
                            if (userData.getWalletBalance() >= freezeAmount) {
                                builder.setCancelable(true);
                            } else {
                                builder.setCancelable(false);
                            }
                            final TextView freezeTitle = dialogView.findViewById(R.id.freeze_title);
                            TextView walletBalanceDescr = dialogView.findViewById(R.id.wallet_balance_descr);
                            final Button approveRequest = dialogView.findViewById(R.id.approve_request);
                            View view = dialogView.findViewById(R.id.view);
                            // This local progress bar shadows the field, so unfreezeAccount
                            // toggles the dialog's own spinner and not the dashboard's.
                            final ProgressBar progressBar = dialogView.findViewById(R.id.progressbar);
                            LinearLayout fundLayout = dialogView.findViewById(R.id.fund_layout);
                            Button fundRequest = dialogView.findViewById(R.id.fund_request);
                            Button fundWallet = dialogView.findViewById(R.id.fund_wallet);

                            String accountBalance = NumberFormat.getNumberInstance(Locale.getDefault()).format(accountFreezeResponse.getData().get(0).getAmount());
                            // Joins the description, the naira string resource rendered through
                            // Html.fromHtml so that markup in it becomes text, the amount with
                            // locale grouping, and the reason text. For 1000 the amount part reads
                            // "1,000".
                            freezeTitle.setText(String.format("%s %s%s %s", getString(R.string.account_freeze_description), Html.fromHtml(getString(R.string.naira)), accountBalance, getString(R.string.account_freeze_reason)));
                            walletBalanceDescr.setText(getString(R.string.wallet_balance_not_enough));

                            // For 500 against 1000, the shortfall text and the divider appear,
                            // approve is hidden and the two funding buttons show. For 1500 the
                            // divider and text are hidden and approve shows. Here fundLayout keeps
                            // its layout default.
                            if (userData.getWalletBalance() < freezeAmount) {
                                walletBalanceDescr.setVisibility(View.VISIBLE);
                                view.setVisibility(View.VISIBLE);
                                approveRequest.setVisibility(View.GONE);
                                fundLayout.setVisibility(View.VISIBLE);
                            } else {
                                walletBalanceDescr.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                approveRequest.setVisibility(View.VISIBLE);
                            }
                            // Listeners are attached after show(). That still works because the
                            // buttons already belong to the inflated dialog view, and the dialog
                            // reference they close must exist first.
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();


                            approveRequest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The balance is checked again at tap time against the current
                                    // userData, which a profile refresh may have replaced since
                                    // the dialog opened.
                                    if (userData.getWalletBalance() >= freezeAmount) {
                                        freezeTitle.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.VISIBLE);
                                        // Hiding the title makes room for the spinner. The dialog
                                        // stays open until unfreezeAccount gets a reply.
                                        unfreezeAccount(accountFreezeResponse.getData().get(0).getId(), progressBar, alertDialog);
                                    } else {
                                        //Perform fund account
                                        startActivity(new Intent(getActivity(), FundRequest.class));
                                        alertDialog.cancel();
                                    }
                                }
                            });

                            // Both funding buttons start their screen and then cancel the dialog,
                            // so the non-cancelable dialog does not block the user on return.
                            fundRequest.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), FundRequest.class));
                                    alertDialog.cancel();
                                }
                            });

                            fundWallet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), FundWalletByTransfer.class));
                                    alertDialog.cancel();
                                }
                            });
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }));
        return null;
    }

    /**
     * The same freezeId, progress bar and dialog are captured for the retry callable, so a retry
     * after a token refresh updates the same dialog.
     */
    private Void unfreezeAccount(final int freezeId, final ProgressBar progressBar, final AlertDialog alertDialog) {
        progressBar.setVisibility(View.VISIBLE);

        subscriptions.add(agentService.performUnFreezeAccount(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", freezeId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AccountFreezeResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                try {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    ((HttpException) e).code();
                    ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                    if (errorResponseBody.getError().equals("TK_400")) {
                        Log.e(TAG, "Found");
                        // Refresh the access token, then retry the request
                        Token.refreshTokens(getActivity(), new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                return unfreezeAccount(freezeId, progressBar, alertDialog);
                            }
                        });
                    } else {
                        // Any other failure, including a non-HTTP error that reaches the catch
                        // through the failed cast, hides the spinner and closes the dialog so the
                        // user is not left waiting.
                        progressBar.setVisibility(View.GONE);
                        alertDialog.cancel();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    alertDialog.cancel();
                }
            }

            @Override
            public void onNext(AccountFreezeResponse accountFreezeResponse) {
                Log.e(TAG, accountFreezeResponse.toString());
                progressBar.setVisibility(View.GONE);
                // The dialog closes for every reply, but the confirmation and the profile refresh
                // happen only for status "200".
                alertDialog.cancel();
                if (accountFreezeResponse.getStatus().equals("200")) {
                    displayMessage(getString(R.string.account_unfrozen));
                    // Fetching the profile again rebuilds userData and redraws both wallets
                    // through saveUpdatedUserData, so later freeze checks use the post-unfreeze
                    // balance.
                    getProfileUpdate();
                }

            }
        }));
        return null;
    }

    /**
     * Shows a titled message with a single OK button that only cancels the dialog.
     */
    private void displayMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setTitle(R.string.dialog_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public Void getProfileUpdate() {
        showProgressBar();
        subscriptions.add(agentService.getAgentProfileUpdate(SharedPreference.getPreferenceString(getActivity(), "accessToken")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AgentProfileUpdateResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                hideProgressBar();
                try {
                    // Unlike the statistics and freeze handlers, this one checks the type first,
                    // so a network error only hides the progress bar.
                    if (e instanceof HttpException) {
                        ((HttpException) e).code();

                        ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                        if (errorResponseBody.getError().equals("TK_400")) {
                            Log.e(TAG, "Found");
                            // Refresh the access token, then retry the request
                            Token.refreshTokens(getActivity(), new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    return getProfileUpdate();
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onNext(AgentProfileUpdateResponse agentProfileUpdateResponse) {
                Log.e(TAG, agentProfileUpdateResponse.toString());
                hideProgressBar();
                if (agentProfileUpdateResponse.getStatus().equals("200")) {
                    //Update the session data with the data from here
                    SharedPreference.clearData(getActivity(), "user_data_shared_pref");
                    saveUpdatedUserData(agentProfileUpdateResponse);
                    SharedPreference.clearData(getActivity(), "agent_login_response_data");
                    // The whole response is stored a second time, under the key used for the login
                    // response, replacing what was there.
                    SharedPreference.setPreferenceObject(getActivity(), agentProfileUpdateResponse, "agent_login_response_data");
                }
            }
        }));
        return null;
    }

    /**
     * This builds UserData from the first data entry, which must exist. The new object replaces the
     * field, so the freeze checks read the new balance, and goes to preferences and the wallet views.
     */
    private void saveUpdatedUserData(AgentProfileUpdateResponse data) {

        userData = new UserData(data.getData().get(0).getId(),
                data.getData().get(0).getEmail(), data.getData().get(0).getMobile(),
                data.getData().get(0).getUserType(), data.getData().get(0).getFirstName(), data.getData().get(0).getLastName(),
                data.getData().get(0).getAddress(), data.getData().get(0).getAltMobileNo(),
                data.getData().get(0).getProfileImage(),
                data.getData().get(0).getWalletBalance(),
                data.getData().get(0).getWalletCommissionBalance());
        SharedPreference.setPreferenceObject(getActivity(), userData, "user_data_shared_pref");
        // Redraws both wallets with the same split rules used at startup, now from the refreshed
        // balances.
        updateWalletballance(userData);
    }
}
