/*
 * Shows the phone number, network and amount passed in the launching intent, takes payment for
 * that amount through the Rave payment UI, then reports the payment to the recharge backend and
 * opens the summary screen. Control runs from performQuickRecharge to instantiatePayment, then
 * back through onActivityResult. onActivityResult parses the Rave response with Gson and hands it
 * to performCustomerQuickRecharge when user data is stored, or to performGuestQuickRecharge when
 * it is not. Both send their request on an IO thread with RxJava and handle the result on the main
 * thread, where the progress dialog is hidden and either the summary screen opens or an error
 * dialog is shown. transactionReference, rechargeAmount and the intent extras are shared by all
 * these steps.
 */
package com.elrania.lilly.main.customer.quickrecharge;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.quickrecharge.RechargeDetailsActivity;
import com.elrania.lilly.main.customer.quickrecharge.quickrechargesummary.CustomerQuickRechargeSummary;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.customer.CustomerQuickRechargeBody;
import com.elrania.lilly.model.requests.customer.GuestQuickRechargeBody;
import com.elrania.lilly.model.response.common.errorbody.quickrechargeerrorresponsebody.QuickRechargeErrorResponseBody;
import com.elrania.lilly.model.response.common.ravepaymentresponse.RavePaymentResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.customer.quickrechargeresponse.CustomerQuickRchargeResponse;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.service.CustomerService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.QuickRechargeErrorResp;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;

import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerQuickRechargeDetails extends AppCompatActivity {

    /**
     * Every field marked with BindView is filled by the generated binding during ButterKnife.bind
     * in onCreate, so these fields are null until that call.
     */
    @BindView(R.id.phone_number) TextView phoneNumberView;

    @BindView(R.id.network) TextView networkView;

    @BindView(R.id.amount) TextView amountView;

    @BindView(R.id.naira_sign) TextView nairaSignView;

    private CustomerService customerService;

    private CommonService commonService;

    private ProgressDialog progressDialog;

    /**
     * Log tag for every Log.e call here; its text is the simple name of RechargeDetailsActivity.
     */
    private String TAG = RechargeDetailsActivity.class.getSimpleName();

    @BindView(R.id.recharge_btn)
    Button rechargeBtn;

    /**
     * Parsed from the "amount" extra in setViews and passed to the Rave UI as the amount to
     * charge; it stays 0.0 until setViews has run.
     */
    private double rechargeAmount;

    @BindView(R.id.quick_recharge_button_layout)
    LinearLayout quickRechargeButtonLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null when nothing is stored under "user_data_shared_pref"; this null decides the guest path
     * in onActivityResult and the fallback names in instantiatePayment.
     */
    private UserData userData;

    /**
     * Taken from the "reference" extra and used both as the Rave transaction reference and in each
     * recharge request body, which links the payment to the recharge.
     */
    private String transactionReference;

    private String walletType;

    private RavePaymentResponse ravePaymentResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_quick_recharge_details);
        // Binding must follow setContentView so the views exist to be looked up; setToolbar and
        // setViews below depend on the bound fields.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setToolbar();
        getPermissionToAccessLocation();
        customerService = ApiUtils.getCustomerService();
        commonService = ApiUtils.getCommonService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        transactionReference = getIntent().getStringExtra("reference");
        // Runs last because it reads the intent extras and writes rechargeAmount, which the
        // payment step needs.
        setViews();
    }

    /**
     * Styles the toolbar; its back arrow finishes this activity rather than navigating up.
     */
    private void setToolbar() {
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.recharge_details));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerQuickRechargeDetails.this.finish();
            }
        });
    }

    /**
     * Asks for coarse location at runtime only when it is not yet granted; request code 1 is the
     * one matched in onRequestPermissionsResult.
     */
    public void getPermissionToAccessLocation() {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                // The result is delivered to onRequestPermissionsResult
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request from getPermissionToAccessLocation and is handled here; every
        // other code is passed to the superclass.
        switch (requestCode) {
            case 1: {
                if (grantResults.length == 1) {
                    int grantResult = grantResults[0];
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds and launches the Rave payment UI; its result comes back through onActivityResult with
     * RaveConstants.RAVE_REQUEST_CODE.
     */
    private void instantiatePayment() {
        // Without stored user data the fallback names "Guest" and a fixed guest email are sent in
        // place of the user's own.
        String firstname = userData != null ? userData.getFirstName() : "Guest";
        String email = userData != null ? userData.getEmail() : "guest@guest.com";
        String lastname = userData != null ? userData.getLastName() : "Guest";
        // Charges rechargeAmount in NGN for country NG, accepts account and card payments, turns
        // off saved cards and selects the live environment because onStagingEnv is false.
        try {
            new RaveUiManager(this)
                    .setAmount(rechargeAmount)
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
            // An exception from building or starting the UI is only printed, so the user sees no
            // change on screen.
            e.printStackTrace();
        }
    }

    /**
     * The "amount" extra feeds three things: the amount text, the button label and rechargeAmount.
     * For example "500" shows 500, labels the button with the recharge string, a space, the naira
     * sign and 500, and sets rechargeAmount to 500.0. A missing or non-numeric extra makes
     * Double.parseDouble throw while onCreate is running.
     */
    private void setViews() {
        // Html.fromHtml turns the naira string resource into the displayed sign.
        nairaSignView.setText(Html.fromHtml(getString(R.string.naira)));
        amountView.setText(String.format("%s", getIntent().getStringExtra("amount")));
        phoneNumberView.setText(getIntent().getStringExtra("mobile_number"));
        networkView.setText(String.format("%s", getIntent().getStringExtra("network")));
        String amount = String.format("%s%s", Html.fromHtml(getString(R.string.naira)), getIntent().getStringExtra("amount"));
        rechargeAmount = Double.parseDouble(getIntent().getStringExtra("amount"));
        rechargeBtn.setText(String.format("%s %s", getString(R.string.recharge), amount));
    }

    /**
     * The generated binding calls this on a button click. Payment starts only when
     * InternetConnectivity reports a connection; otherwise a short toast appears and nothing else
     * happens.
     */
    @OnClick(R.id.recharge_btn)
    public void performQuickRecharge() {
        try {
            if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                instantiatePayment();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true disables the button, lightens the layout background and shows the spinner, and false
     * reverses all three. performCustomerQuickRecharge sets true before sending and false in both
     * onError and onNext.
     */
    private void changeRechargeButtonStatus(boolean performingRequest) {
        if (performingRequest) {
            quickRechargeButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            rechargeBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            quickRechargeButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            rechargeBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any result with the Rave request code and non-null data is treated as a payment and
     * forwarded, whatever resultCode is; the payment status from the response travels on in the
     * request body. Any other result, including a Rave result with null data, shows the
     * payment-failed dialog and then goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == RaveConstants.RAVE_REQUEST_CODE && data != null) {
                // The "response" extra holds the payment result as JSON.
                String message = data.getStringExtra("response");
                RavePaymentResponse ravePaymentResponse = new Gson()
                        .fromJson(message, RavePaymentResponse.class);
                Log.e(TAG, ravePaymentResponse.toString());
                // Stored user data selects the authenticated customer request; otherwise the guest
                // request is sent.
                if (userData != null) {
                    performCustomerQuickRecharge(ravePaymentResponse);
                }
                else {
                    performGuestQuickRecharge(ravePaymentResponse);
                }
            } else {
                displayMessage(getString(R.string.payment_failed));
                super.onActivityResult(requestCode,resultCode,data);
            }
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows an alert with the given message and an OK button that cancels it.
     */
    private void displayMessage(String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message).setTitle(R.string.dialog_title);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns Void so it can serve as the body of the Callable passed to Token.refreshTokens,
     * which re-runs it after a 401.
     */
    private Void performCustomerQuickRecharge(RavePaymentResponse ravePaymentResponse) {
        changeRechargeButtonStatus(true);
        showDialog(getString(R.string.processing));
        String networkId = getIntent().getStringExtra("network_id");
        String amountPaid = getIntent().getStringExtra("amount");
        // The amount is truncated to an int, so "150.75" becomes 150; the network id must be an
        // integer string or Integer.parseInt throws.
        CustomerQuickRechargeBody customerQuickRechargeBody = new CustomerQuickRechargeBody(
                (int) Double.parseDouble(amountPaid),
                "0000",
                ravePaymentResponse.getData().getId(),
                Integer.parseInt(networkId),
                getIntent().getStringExtra("mobile_number"),
                transactionReference,
                ravePaymentResponse.getData().getStatus()
        );
        Log.e(TAG, customerQuickRechargeBody.toString());
        // Sends the stored access token and the "mobile" value with the body, off the main thread,
        // and handles the result on the main thread.
        customerService
                .performQuickRecharge(
                        SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                        "mobile",
                        customerQuickRechargeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerQuickRchargeResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        changeRechargeButtonStatus(false);
                        hideDialog();
                        try {
                            if (e instanceof HttpException){
                                QuickRechargeErrorResponseBody quickRechargeErrorResponseBody =
                                        QuickRechargeErrorResp.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, quickRechargeErrorResponseBody.toString());
                                // Status "401" refreshes the tokens and then re-runs this whole
                                // method with the same payment response, which shows the dialog
                                // and disables the button again.
                                if (quickRechargeErrorResponseBody.getStatus().equals("401")){
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return performCustomerQuickRecharge(ravePaymentResponse);
                                        }
                                    });
                                }
                                else if (quickRechargeErrorResponseBody.getStatus().equals("402")){
                                    displayMessage("Error");
                                }
                                else {
                                    displayMessage(getString(R.string.request_failed));
                                }
                            } else {
                                displayMessage(getString(R.string.request_failed));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            displayMessage(getString(R.string.request_failed));
                        }
                    }

                    @Override
                    public void onNext(CustomerQuickRchargeResponse quickRchargeResponse) {
                        changeRechargeButtonStatus(false);
                        hideDialog();
                        try {
                            Log.e(TAG, quickRchargeResponse.toString());
                            Intent intent = new Intent(CustomerQuickRechargeDetails.this, CustomerQuickRechargeSummary.class);
                            goToRechargeSummaryOnSuccess(quickRchargeResponse, intent);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }

    /**
     * Uses the same body fields as the customer path but sends no access token, so there is no
     * refresh and retry, and the button state is left unchanged.
     */
    private Void performGuestQuickRecharge (RavePaymentResponse ravePaymentResponse) {
        showDialog(getString(R.string.processing));
        ravePaymentResponse.getData().getPaymentType().equals(getString(R.string.account));
        String networkId = getIntent().getStringExtra("network_id");
        String amountPaid = getIntent().getStringExtra("amount");
        GuestQuickRechargeBody guestQuickRechargeBody = new GuestQuickRechargeBody(
                (int) Double.parseDouble(amountPaid),
                "0000",
                ravePaymentResponse.getData().getId(),
                Integer.parseInt(networkId),
                getIntent().getStringExtra("mobile_number"),
                transactionReference,
                ravePaymentResponse.getData().getStatus()
        );
        Log.e(TAG, guestQuickRechargeBody.toString());
        customerService
                .performGuestQuickRecharge(
                        guestQuickRechargeBody,
                        "mobile")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerQuickRchargeResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        try {
                            if (e instanceof HttpException){
                                QuickRechargeErrorResponseBody quickRechargeErrorResponseBody =
                                        QuickRechargeErrorResp.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, quickRechargeErrorResponseBody.toString());
                                    // An error whose message is "TK_400" still carries transaction
                                    // data, so the summary screen opens with it; other HTTP errors
                                    // show the request-failed dialog.
                                    if (quickRechargeErrorResponseBody.getMessage().equals("TK_400")) {
                                        Intent intent = new Intent(CustomerQuickRechargeDetails.this, CustomerQuickRechargeSummary.class);
                                        goToRechargeSummaryOnError(quickRechargeErrorResponseBody, intent);
                                    }
                                    else {
                                        hideDialog();
                                        displayMessage(getString(R.string.request_failed));
                                    }
                            }
                            else {
                                hideDialog();
                                displayMessage(getString(R.string.request_failed));
                            }
                        } catch (Exception ex) {
                            // Exceptions here are only printed; the progress dialog was already
                            // hidden at the start of onError.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(CustomerQuickRchargeResponse quickRchargeResponse) {
                        hideDialog();
                        Log.e(TAG, quickRchargeResponse.toString());
                        Intent intent = new Intent(CustomerQuickRechargeDetails.this, CustomerQuickRechargeSummary.class);
                        goToRechargeSummaryOnSuccess(quickRchargeResponse, intent);
                    }
                });
        return null;
    }

    /**
     * Copies the first data entry of the error body into the summary extras. Unlike the success
     * path, this activity stays open under the summary. An empty data list makes get(0) throw, and
     * the caller's catch only prints it.
     */
    private void goToRechargeSummaryOnError(QuickRechargeErrorResponseBody quickRechargeErrorResponseBody,
                                            Intent intent) {
        // The description is used when present; when it is null the top-level message is used
        // instead.
        intent.putExtra("message", quickRechargeErrorResponseBody.getData().get(0).getDescription() == null ? quickRechargeErrorResponseBody.getMessage() : quickRechargeErrorResponseBody.getData().get(0).getDescription());
        // Formatting with %s turns non-string values into text, and a null value becomes the text
        // "null".
        intent.putExtra("status", String.format("%s", quickRechargeErrorResponseBody.getData().get(0).getStatus()));
        intent.putExtra("transaction_id", quickRechargeErrorResponseBody.getData().get(0).getTransactionId());
        intent.putExtra("created_date", String.format("%s", quickRechargeErrorResponseBody.getData().get(0).getCreatedDate()));
        intent.putExtra("msisdn", quickRechargeErrorResponseBody.getData().get(0).getToMsisdn());
        intent.putExtra("network_name", quickRechargeErrorResponseBody.getData().get(0).getNetworkName());
        intent.putExtra("amount", String.format("%s", quickRechargeErrorResponseBody.getData().get(0).getAmount()));
        startActivity(intent);
    }

    /**
     * Fills the same extras as the error path from the first data entry of the response. Status is
     * passed without formatting. The activity finishes after starting the summary, so pressing
     * back skips this screen.
     */
    private void goToRechargeSummaryOnSuccess(CustomerQuickRchargeResponse customerQuickRchargeResponse,
                                              Intent intent) {
        intent.putExtra("message", customerQuickRchargeResponse.getData().get(0).getDescription() == null ? customerQuickRchargeResponse.getMessage() : customerQuickRchargeResponse.getData().get(0).getDescription());
        intent.putExtra("status", customerQuickRchargeResponse.getData().get(0).getStatus());
        intent.putExtra("transaction_id", customerQuickRchargeResponse.getData().get(0).getTransactionId());
        intent.putExtra("created_date", String.format("%s", customerQuickRchargeResponse.getData().get(0).getCreatedDate()));
        intent.putExtra("msisdn", customerQuickRchargeResponse.getData().get(0).getToMsisdn());
        intent.putExtra("network_name", customerQuickRchargeResponse.getData().get(0).getNetworkName());
        intent.putExtra("amount", String.format("%s", customerQuickRchargeResponse.getData().get(0).getAmount()));
        startActivity(intent);
        finish();
    }

    /**
     * Makes a new ProgressDialog on each call and overwrites the field, so hideDialog cancels only
     * the latest one. The cancel settings applied after show stop back presses and outside touches
     * from closing it.
     */
    private void showDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Does nothing when no dialog has been shown yet.
     */
    private void hideDialog() {
        if (progressDialog != null)
            progressDialog.cancel();
    }

}
