/*
 * Lets an agent top up a wallet. The amount is typed or built up with quick-add buttons, and the
 * fund button is enabled only for a valid positive amount. Tapping it fetches a transaction
 * reference, opens the Rave payment screen with that reference, and then sends the parsed payment
 * result to the agent service's fund-wallet endpoint; the outcome is shown on FundRequesStatus.
 * transactionReference, fundAmount and ravePaymentResponse are set in that order and read later,
 * so the steps cannot be reordered. Report requests and funding retry themselves after a token
 * refresh when the server signals an expired token.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.FundWalletRecyclerAdapter;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.fundrequestbody.FundRequestBody;
import com.elrania.lilly.model.response.agent.fundwalletresponse.FundWalletResponse;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.ContentItem;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.DataItem;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.WalletReportResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.ravepaymentresponse.RavePaymentResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.customer.transactionreference.TransactionReferenceResponse;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundWalletByTransfer extends AppCompatActivity {

    /**
     * Log tag for every Log.e call in this activity.
     */
    private String TAG = FundWalletByTransfer.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.card_view)
    CardView cardView;

    @BindView(R.id.fifty_naira)
    Button fiftyNairaBtn;

    @BindView(R.id.one_hundred_naira)
    Button oneHundredNairaBtn;

    @BindView(R.id.five_hundred_naira)
    Button fiveHundredNairaBtn;

    @BindView(R.id.one_thousand_naira)
    Button oneThousandNairaBtn;

    @BindView(R.id.amount)
    EditText amountView;

    @BindView(R.id.fund_btn)
    Button fundBtn;

    @BindView(R.id.fund_btn_layout)
    LinearLayout fundBtnLayout;

    @BindView(R.id.fund_request_transaction_lists)
    RecyclerView walletListsView;
    /**
     * Starts out wrapping walletListItems, but each successful report response replaces it with a
     * new adapter over that response's full content list.
     */
    private FundWalletRecyclerAdapter walletRecyclerAdapter;
    /**
     * List handed to the first adapter in setWalletTransactionsAdapter; report callbacks append
     * entries whose fromType is AGENT to it.
     */
    private List<ContentItem> walletListItems = new ArrayList<>();

    @BindView(R.id.no_fund_wallet_transactions)
    TextView noFundWallet;
    @BindView(R.id.view_all_wallet_request)
    Button allWalletRequestBtn;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private CommonService commonService;
    /**
     * Holds only the latest dialog: showDialog overwrites it and hideDialog cancels whatever it
     * points to.
     */
    private ProgressDialog progressDialog;
    /**
     * Read once in onCreate from shared preferences and may be null; instantiatePayment falls back
     * to guest values in that case, while the report requests call userData.getId() directly.
     */
    private UserData userData;

    /**
     * Set from the reference response just before the payment screen opens; the same value is
     * later passed as the tx ref and again in FundRequestBody.
     */
    private String transactionReference;
    /**
     * Parsed as a double in fundWallet and cast to int in performfundWallet, so 150.75 is sent as
     * 150.
     */
    private double fundAmount;

    private AgentService agentService;
    /**
     * Filled in onActivityResult; performfundWallet reads its data, so it must be set before that
     * call, including on a token-refresh retry.
     */
    private RavePaymentResponse ravePaymentResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_wallet_by_transfer);
        // Must follow setContentView, because ButterKnife looks up the bound views in the inflated
        // layout; the @BindView fields stay null before this.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.fund_wallet));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonService = ApiUtils.getCommonService();
        agentService = ApiUtils.getAgentService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        // Starts disabled; only checkAmount turns it on once the amount field holds a positive
        // value.
        fundBtn.setEnabled(false);
        // The list gets its layout manager and adapter before any report arrives, so the callbacks
        // only have to swap adapters.
        setWalletTransactionsAdapter();
        // The recent report, filtered by "month", is requested only when a connection is present;
        // otherwise a toast is shown and the list stays empty.
        if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
            getWalletTransactions("month");
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Configures the Rave payment UI with the user's name and email, the amount and the fetched
     * reference, then launches it; this class picks up the result in onActivityResult under
     * RaveConstants.RAVE_REQUEST_CODE.
     */
    private void instantiatePayment(double amount) {
        String firstname = "Guest";
        String email = "guest@guest.com";
        String lastname = "Guest";

        // Each field falls back to its guest value only when userData itself is null; a non-null
        // userData with an empty name or email passes that value through unchanged.
        if (userData != null) {
            firstname = userData.getFirstName();
        }

        if (userData != null) {
            email = userData.getEmail();
        }

        if (userData != null) {
            lastname = userData.getLastName();
        }

        // Any exception from the builder or initialize is printed and swallowed; the wait dialog
        // has already been hidden, so the user is left on this screen.
        try {
            new RaveUiManager(this)
                    .setAmount(amount)
                    .setCountry("NG")
                    .setCurrency("NGN")
                    .setEmail(email)
                    .setfName(firstname)
                    .setlName(lastname)
                    .setNarration("Airtime vending")
                    .setPublicKey("YOUR_RAVE_PUBLIC_KEY")
                    .setEncryptionKey("YOUR_RAVE_ENCRYPTION_KEY")
                    .setTxRef(transactionReference)
                    .acceptAccountPayments(true)
                    .acceptCardPayments(true)
                    .onStagingEnv(false)
                    .allowSaveCardFeature(false)
                    .withTheme(R.style.RavePayTheme)
                    .initialize();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each quick-add button adds its value to the current amount rather than replacing it.
     */
    @OnClick(R.id.fifty_naira)
    public void fifty() {
        setNewAmount(50);
    }


    @OnClick(R.id.one_hundred_naira)
    public void one_hundred_naira() {
        setNewAmount(100);
    }

    @OnClick(R.id.five_hundred_naira)
    public void five_hundred_naira() {
        setNewAmount(500);
    }

    @OnClick(R.id.one_thousand_naira)
    public void one_thousand_naira() {
        setNewAmount(1000);
    }

    private void setNewAmount(int value) {
        try {
            int amount = amountView.getText().toString().trim().equals("") ? 0 : Integer.parseInt(amountView.getText().toString().trim());
            amount += value;
            amountView.setText(String.format(Locale.getDefault(), "%s", amount));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates the field, then parses it as a double so decimals are accepted here; no payment
     * starts until the reference request succeeds.
     */
    @OnClick(R.id.fund_btn)
    public void fundWallet() {
        EditText[] editTextGroup = {amountView};
        if (Validator.validateFields(getApplicationContext(), editTextGroup)) {
            fundAmount = Double.parseDouble(amountView.getText().toString().trim());
            getTransactionReference(fundAmount);
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so it stays up until hideDialog
     * runs from a request callback. Each call creates a new dialog.
     */
    private void showDialog(String message) {
        progressDialog = new ProgressDialog(FundWalletByTransfer.this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The null check covers calls made before any dialog has been shown.
     */
    private void hideDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    @OnClick(R.id.view_all_wallet_request)
    public void getAllWalletRequestHistory() {
        getAllWalletRequest();
    }

    /**
     * Requests page 0 with a page size of 500 of all funding records for the user id and handles
     * the response exactly as getWalletTransactions does.
     */
    public Void getAllWalletRequest() {
        showProgressBar();
        agentService.getAllWalletFundingReport(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                String.format(Locale.getDefault(), "%s", userData.getId()),
                "0",
                "500")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletReportResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        try {
                            // Only HTTP errors are inspected; other failures just hide the
                            // progress bar. A status of "401" refreshes the tokens and then
                            // re-runs this same request through the Callable.
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                if (errorResponseBody.getStatus().equals("401")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getAllWalletRequest();
                                        }
                                    });
                                }
                            }
                        } catch (ClassCastException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WalletReportResponse walletReportResponse) {
                        try {
                            Log.e(TAG, walletReportResponse.toString());
                            hideProgressBar();
                            if (walletReportResponse.getStatus().equals("200")) {
                                // Reads only the first data entry. An empty content list shows the
                                // notice instead of the list; an empty data list makes get(0)
                                // throw, which the catch below prints.
                                if (walletReportResponse.getData().get(0).getContent().size() > 0) {
                                    showViews(View.VISIBLE, View.GONE);
                                    // Only entries whose fromType equals AGENT are appended to
                                    // walletListItems.
                                    for (int i = 0; i < walletReportResponse.getData().get(0).getContent().size(); i++) {
                                        if (walletReportResponse.getData().get(0).getContent().get(i).getFromType().equals("AGENT"))
                                            walletListItems.add(walletReportResponse.getData().get(0).getContent().get(i));
                                    }

                                    // The new adapter wraps the whole content list of the response
                                    // and replaces whatever adapter the list view held.
                                    walletRecyclerAdapter = new FundWalletRecyclerAdapter(walletReportResponse.getData().get(0).getContent());
                                    walletListsView.setAdapter(walletRecyclerAdapter);
                                } else {
                                    showViews(View.GONE, View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * The first argument controls both the list and the view-all button, the second the
     * no-transactions notice; callers pass (VISIBLE, GONE) when there is data and (GONE, VISIBLE)
     * when there is none.
     */
    private void showViews(int visibilityRecyler, int visibilityNotice) {
        walletListsView.setVisibility(visibilityRecyler);
        noFundWallet.setVisibility(visibilityNotice);
        allWalletRequestBtn.setVisibility(visibilityRecyler);
    }

    /**
     * The parameter shadows the field but carries the same value from fundWallet. Only a "200"
     * status with data moves on to the payment screen; any other status or an error just closes
     * the wait dialog.
     */
    private void getTransactionReference(double fundAmount) {
        showDialog(getString(R.string.wait));
        commonService.getTransactionReference(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransactionReferenceResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        hideDialog();
                    }

                    @Override
                    public void onNext(TransactionReferenceResponse transactionReferenceResponse) {
                        hideDialog();
                        if (transactionReferenceResponse.getStatus().equals("200")) {
                            Log.e(TAG, transactionReferenceResponse.getData().toString());

                            // The first data entry's transaction id becomes the reference for both
                            // the payment screen and the later funding request.
                            transactionReference = transactionReferenceResponse.getData().get(0).getTransactionId();

                            instantiatePayment(fundAmount);
                        }
                    }
                });
    }

    /**
     * Runs on every edit. The button is enabled only when validation passes and the parsed value
     * is above zero, so "0" or "-5" disables it. Text that passes validation but is not numeric
     * throws NumberFormatException, which is caught, and the button keeps its previous state.
     */
    @OnTextChanged(R.id.amount)
    public void checkAmount(CharSequence s, int start, int before, int count) {
        EditText[] editTextGroup = {amountView};

        try {
            if (Validator.validateFields(getApplicationContext(), editTextGroup)) {
                if (Double.parseDouble(amountView.getText().toString().trim()) > 0) {
                    disableFundBtn(true, R.drawable.background_color_accent);
                } else {
                    disableFundBtn(false, R.drawable.background_light_color_accent);
                }
            } else {
                disableFundBtn(false, R.drawable.background_light_color_accent);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, true enables the button; the drawable swaps the layout background between
     * the accent and light-accent styles to match.
     */
    private void disableFundBtn(boolean value, int drawable) {
        fundBtn.setEnabled(value);
        fundBtnLayout.setBackgroundResource(drawable);
    }

    /**
     * Handles only the Rave request code with a non-null intent; the result code is not consulted,
     * so any returned "response" extra is parsed and submitted. Everything else goes to the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == RaveConstants.RAVE_REQUEST_CODE && data != null) {
                String message = data.getStringExtra("response");
                Log.e(TAG, message);
                Gson gson = new Gson();
                // Gson returns null for a null message, and the getStatus call on the next line
                // would then throw; the outer catch prints it and funding is not attempted.
                ravePaymentResponse = gson.fromJson(message, RavePaymentResponse.class);
                Log.e(TAG + "RavePay", ravePaymentResponse.getStatus());
                performfundWallet();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as getAllWalletRequest but filtered by duration with a page size of 50. duration
     * is final so the retry Callable can capture it and repeat the call with the same filter.
     */
    public Void getWalletTransactions(final String duration) {
        showProgressBar();
        agentService.getWalletFundingReport(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                String.format(Locale.getDefault(), "%s", userData.getId()), duration,
                String.format(Locale.getDefault(), "%s", "0"),
                String.format(Locale.getDefault(), "%s", "50"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletReportResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        try {
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                // A "401" status refreshes the tokens and then repeats this
                                // request with the same duration through the Callable.
                                if (errorResponseBody.getStatus().equals("401")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getWalletTransactions(duration);
                                        }
                                    });
                                }
                            }
                        } catch (ClassCastException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WalletReportResponse walletReportResponse) {
                        try {
                            Log.e(TAG, walletReportResponse.toString());
                            hideProgressBar();
                            if (walletReportResponse.getStatus().equals("200")) {
                                if (walletReportResponse.getData().get(0).getContent().size() > 0) {
                                    showViews(View.VISIBLE, View.GONE);
                                    for (int i = 0; i < walletReportResponse.getData().get(0).getContent().size(); i++) {
                                        if (walletReportResponse.getData().get(0).getContent().get(i).getFromType().equals("AGENT"))
                                            walletListItems.add(walletReportResponse.getData().get(0).getContent().get(i));
                                    }

                                    walletRecyclerAdapter = new FundWalletRecyclerAdapter(walletReportResponse.getData().get(0).getContent());
                                    walletListsView.setAdapter(walletRecyclerAdapter);
                                } else {
                                    showViews(View.GONE, View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Shows the processing dialog and posts the funding request built from the Rave result. Both
     * branches set paymentType to the mobile string, so it is sent regardless of the reported
     * payment type. Returning Void lets the token-refresh Callable call this method again.
     */
    public Void performfundWallet() {
        showDialog(getString(R.string.processing));
        String paymentType = getString(R.string.mobile);
        if (ravePaymentResponse.getData().getPaymentType().equals(getString(R.string.account))) {
            paymentType = getString(R.string.mobile);
        }
        // The body combines the int-truncated amount, the literal "0000", the Rave id, flwRef and
        // status, and the reference fetched before payment.
        final FundRequestBody fundRequestBody = new FundRequestBody((int) fundAmount, "0000", ravePaymentResponse.getData().getId(), ravePaymentResponse.getData().getFlwRef(), transactionReference, ravePaymentResponse.getData().getStatus());
        Log.e(TAG, fundRequestBody.toString());
        agentService.performFundWallet(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                fundRequestBody,
                paymentType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FundWalletResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        try {
                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                // The error code is checked before the status. "TK_400" refreshes
                                // the tokens and rebuilds and resends the body from the same
                                // fields. A status of "402" opens the status screen with the
                                // server message and closes this activity. A null error code
                                // throws, and the generic catch prints it.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return performfundWallet();
                                        }
                                    });
                                } else if (errorResponseBody.getStatus().equals("402")) {
                                    Gson gson = new Gson();
                                    String responsetoJsonString = gson.toJson(errorResponseBody);
                                    Intent intent = new Intent(FundWalletByTransfer.this, FundRequesStatus.class);
                                    intent.putExtra("fund_request_response", responsetoJsonString);
                                    intent.putExtra("response_status", errorResponseBody.getMessage());
                                    intent.putExtra("fund_request_type", "transfer");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (ClassCastException ex) {
                            ex.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(FundWalletResponse fundWalletResponse) {
                        hideDialog();
                        Log.e(TAG, fundWalletResponse.toString());
                        try {
                            // Only a "200" status opens the status screen, with "successful" as
                            // its status. This path leaves the activity open, unlike the "402"
                            // path.
                            if (fundWalletResponse.getStatus().equals("200")) {
                                Gson gson = new Gson();
                                String responsetoJsonString = gson.toJson(fundWalletResponse);
                                Intent intent = new Intent(FundWalletByTransfer.this, FundRequesStatus.class);
                                intent.putExtra("fund_request_response", responsetoJsonString);
                                intent.putExtra("response_status", "successful");
                                intent.putExtra("fund_request_type", "transfer");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Called only from onCreate. It sets up the layout manager, animator and divider once; a
     * second call would add another divider decoration.
     */
    private void setWalletTransactionsAdapter() {
        walletRecyclerAdapter = new FundWalletRecyclerAdapter(walletListItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        walletListsView.setLayoutManager(mLayoutManager);
        walletListsView.setItemAnimator(new DefaultItemAnimator());
        walletListsView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        walletListsView.setAdapter(walletRecyclerAdapter);
    }

    private void showProgressBar() {
        // One progress bar is shared by both report requests. Their onNext, onCompleted and
        // onError callbacks all hide it, so it disappears whichever callback arrives first.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
