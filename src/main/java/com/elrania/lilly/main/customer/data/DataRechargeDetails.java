/*
 * Shows a data bundle chosen on an earlier screen, takes payment for it through the Rave payment
 * screen, then asks the backend to deliver the bundle and opens DataSummary with the result.
 * onCreate reads intent extras and the stored user data, and setViews fills the labels and parses
 * the amount. The recharge button starts payment when the device is online. onActivityResult
 * parses the Rave response and sends the purchase either as a signed-in customer with an access
 * token or as a guest, depending on whether user data was found. A TK_400 error refreshes tokens
 * and repeats the same purchase call.
 */
package com.elrania.lilly.main.customer.data;

import android.Manifest;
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

import androidx.annotation.NonNull;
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

import com.flutterwave.raveandroid.RavePayActivity;
import com.flutterwave.raveandroid.RaveUiManager;
import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.quickrecharge.RechargeDetailsActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.customer.BuyDataRequestBody;
import com.elrania.lilly.model.response.agent.data.buy_data_response.BuyDataResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.errorbody.quickrechargeerrorresponsebody.QuickRechargeErrorResponseBody;
import com.elrania.lilly.model.response.common.ravepaymentresponse.RavePaymentResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.customer.quickrechargeresponse.CustomerQuickRchargeResponse;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.service.CustomerService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;

import java.util.concurrent.Callable;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataRechargeDetails extends AppCompatActivity {

  @BindView(R.id.naira_sign)
  TextView nairaSignView;

  @BindView(R.id.amount)
  TextView amountView;

  @BindView(R.id.phone_number)
  TextView phoneNumberView;

  @BindView(R.id.network)
  TextView networkView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  @BindView(R.id.quick_recharge_button_layout)
  LinearLayout quickRechargeButtonLayout;

  @BindView(R.id.recharge_btn)
  Button rechargeBtn;

  private CustomerService customerService;
  private CommonService commonService;
  /**
   * Only created by showDialog on the guest path; hideDialog checks for null because the customer
   * path never creates it.
   */
  private ProgressDialog progressDialog;
  private UserData userData;
  /**
   * Read from the "reference" extra; used both as the Rave transaction reference and twice inside
   * the purchase request body.
   */
  private String transactionReference;
  private RavePaymentResponse ravePaymentResponse;
  private String walletType;

  /**
   * Set by setViews from the "amount" extra and charged by instantiatePayment.
   */
  private double rechargeAmount;
  private String TAG = RechargeDetailsActivity.class.getSimpleName();


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_data_recharge_details2);
    // Binding must come before setToolbar and setViews, which use the bound fields.
    ButterKnife.bind(this);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    getPermissionToReadUserContacts();

    setToolbar();
    customerService = ApiUtils.getCustomerService();
    commonService = ApiUtils.getCommonService();
    // A null result means a guest; this decides the payer details sent to Rave and which purchase
    // endpoint is called after payment.
    userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
    transactionReference = getIntent().getStringExtra("reference");
    // Runs after transactionReference is read; it also sets rechargeAmount, which the payment
    // needs.
    setViews();

  }

  private void setToolbar() {
    toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
    toolbar.setTitle(getString(R.string.recharge_details));
    toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }


  private void instantiatePayment() {
    // Guest fallbacks for the payer details when no user data is stored.
    String firstName = userData != null ? userData.getFirstName() : "Guest";
    String Email = userData != null ? userData.getEmail() : "guest@guest.com";
    String lastName = userData != null ? userData.getLastName() : "Guest";
    try {
      // initialize opens the Rave payment screen; its outcome comes back to onActivityResult under
      // RaveConstants.RAVE_REQUEST_CODE.
      new RaveUiManager(this)
          .setAmount(rechargeAmount)
          .setCountry("NG")
          .setCurrency("NGN")
          .setEmail(Email)
          .setfName(firstName)
          .setlName(lastName)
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
      // A setup failure is only printed, so the user sees no payment screen and no message.
      e.printStackTrace();
    }
  }

  private void setViews() {
    nairaSignView.setText(Html.fromHtml(getString(R.string.naira)));
    // Bundle name, then the amount on a second line, e.g. "1GB" and "500" give "1GB \n500".
    amountView.setText(String.format("%s \n%s", getIntent().getStringExtra("data_name"),getIntent().getStringExtra("amount")));
    phoneNumberView.setText(getIntent().getStringExtra("receiverMsisdn"));
    networkView.setText(getIntent().getStringExtra("network"));
    // Html.fromHtml turns the naira string into plain text, and the amount is appended with no
    // space. The button then shows the recharge label, a space, then the sign followed by e.g.
    // 500.
    String buttonText = String.format("%s", Html.fromHtml(getString(R.string.naira))) + getIntent().getStringExtra("amount");
    // A missing "amount" extra raises NullPointerException and a non-numeric one raises
    // NumberFormatException; neither is caught here, so either leaves onCreate.
    rechargeAmount = Double.parseDouble(getIntent().getStringExtra("amount"));
    rechargeBtn.setText(String.format("%s %s", getString(R.string.recharge), buttonText));
  }

  @OnClick(R.id.recharge_btn)
  public void performQuickRecharge() {
    try {
      // Connectivity only gates the start of payment; the later purchase call does not check it
      // again.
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
   * true dims the button background, disables the button and shows the spinner; false reverses all
   * three. INVISIBLE keeps the spinner's space so the layout does not shift.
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    try {
      // Only a successful Rave result that carries data goes on to the purchase; every other
      // result, including other request codes, goes to super.
      if (requestCode == RaveConstants.RAVE_REQUEST_CODE && resultCode == RavePayActivity.RESULT_SUCCESS && data != null) {
        String message = data.getStringExtra("response");
        Log.e(TAG, message);
        // The "response" extra holds JSON that Gson maps onto RavePaymentResponse.
        ravePaymentResponse = new Gson().fromJson(message, RavePaymentResponse.class);
        Log.e(TAG + "RavePay", ravePaymentResponse.toString());
        // Stored user data chooses the customer endpoint, which uses an access token; without it
        // the guest endpoint is used.
        if (userData != null) {
          performCustomerQuickRecharge(ravePaymentResponse);
        } else {
          performGuestQuickRecharge(ravePaymentResponse);
        }
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    } catch (NullPointerException nullPointerException) {
      nullPointerException.printStackTrace();
    }
  }

  private void displayMessage(String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message).setTitle(R.string.dialog_title);
    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // OK only dismisses the dialog; no further action follows.
        dialog.cancel();
      }
    });

    AlertDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Disables the button, builds the purchase request from the Rave result and the intent extras,
   * and sends it with the stored access token. The Void return lets this method serve as the body
   * of the retry Callable below.
   */
  private Void performCustomerQuickRecharge(final RavePaymentResponse ravePaymentResponse) {
    changeRechargeButtonStatus(true);

    ravePaymentResponse.getData().getPaymentType().equals(getString(R.string.account));
    // The Rave transaction id is sent as the wallet transaction id.
    int walletTransactionId = ravePaymentResponse.getData().getId();

    // Integer.parseInt throws on a missing or non-numeric "productId" or "network_id", and the
    // throw happens before any request is sent.
    BuyDataRequestBody rechargeRequestBody = new BuyDataRequestBody("0000", Integer.parseInt(getIntent().getStringExtra("productId")), walletTransactionId, transactionReference, Integer.parseInt(getIntent().getStringExtra("network_id")), getIntent().getStringExtra("receiverMsisdn"), transactionReference, ravePaymentResponse.getData().getStatus());

    Log.e(TAG, rechargeRequestBody.toString());

    // The request runs on the IO scheduler and is observed on the main thread, so the callbacks
    // below can touch views and start activities.
    customerService.performQuickDataRecharge(SharedPreference.getPreferenceString(getApplicationContext(),"accessToken"),"mobile", rechargeRequestBody)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BuyDataResponse>() {
          @Override
          public void onCompleted() {
            Log.e(TAG, "Completed");
          }

          @Override
          public void onError(Throwable e) {
            // The button is restored first, so it is usable again whatever the error branch does.
            changeRechargeButtonStatus(false);
            hideDialog();
            Log.e(TAG, e.getMessage());
            try {
              if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                // The HTTP error body is parsed to read the server's error code.
                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                Log.e(TAG, errorResponseBody.toString());
                // On TK_400, tokens are refreshed and the same purchase is sent again with the
                // same payment response. A TK_400 on that retry leads to another refresh and
                // another retry.
                if (errorResponseBody.getError().equals("TK_400")) {
                  Log.e(TAG, "Found");
                  Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                      return performCustomerQuickRecharge(ravePaymentResponse);
                    }
                  });
                } else {
                  displayMessage(getString(R.string.request_failed));
                }
              } else {
                // Non-HTTP failures, such as a lost connection, get only the generic failure
                // message.
                displayMessage(getString(R.string.request_failed));
              }
            } catch (Exception exception) {
              hideDialog();
              exception.printStackTrace();
              displayMessage(getString(R.string.request_failed));
            }
          }

          @Override
          public void onNext(BuyDataResponse quickRecharge) {
            Log.e(TAG, quickRecharge.toString());
            hideDialog();
            try {
              changeRechargeButtonStatus(false);
              // The response is serialised to JSON and passed on with the network and bundle
              // names. finish removes this screen, so going back does not return to a paid order.
              Intent details = new Intent(DataRechargeDetails.this, DataSummary.class);
              String quickRechargeResponse = new Gson().toJson(quickRecharge);
              details.putExtra("quickrecharge", quickRechargeResponse);
              details.putExtra("network_name", getIntent().getStringExtra("network"));
              details.putExtra("data_name", getIntent().getStringExtra("data_name"));
              startActivity(details);
              finish();
            } catch (Exception e) {
              hideDialog();
              e.printStackTrace();
            }

          }
        });
    return null;
  }

  /**
   * The guest variant shows a blocking progress dialog instead of disabling the button, and calls
   * the guest endpoint without an access token. The request body and the success handling match
   * the customer path.
   */
  private Void performGuestQuickRecharge(final RavePaymentResponse ravePaymentResponse) {
    showDialog(getString(R.string.processing));
    ravePaymentResponse.getData().getPaymentType().equals(getString(R.string.account));
    int walletTransactionId = ravePaymentResponse.getData().getId();

    BuyDataRequestBody rechargeRequestBody = new BuyDataRequestBody("0000", Integer.parseInt(getIntent().getStringExtra("productId")), walletTransactionId, transactionReference, Integer.parseInt(getIntent().getStringExtra("network_id")), getIntent().getStringExtra("receiverMsisdn"), transactionReference, ravePaymentResponse.getData().getStatus());

    Log.e(TAG, rechargeRequestBody.toString());

    customerService.performGuestDataQuickRecharge( rechargeRequestBody,"mobile")
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BuyDataResponse>() {
          @Override
          public void onCompleted() {
            Log.e(TAG, "Completed");
          }

          @Override
          public void onError(Throwable e) {
            changeRechargeButtonStatus(false);
            hideDialog();
            Log.e(TAG, e.getMessage());
            try {
              if (e instanceof HttpException) {
                HttpException exception = (HttpException) e;
                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                Log.e(TAG, errorResponseBody.toString());
                if (errorResponseBody.getError().equals("TK_400")) {
                  Log.e(TAG, "Found");
                  // The guest path also refreshes tokens on TK_400 and then repeats the guest
                  // purchase.
                  Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                      return performGuestQuickRecharge(ravePaymentResponse);
                    }
                  });
                } else {
                  displayMessage(getString(R.string.request_failed));
                }
              } else {
                displayMessage(getString(R.string.request_failed));
              }
            } catch (Exception exception) {
              exception.printStackTrace();
              hideDialog();
              displayMessage(getString(R.string.request_failed));
            }
          }

          @Override
          public void onNext(BuyDataResponse quickRecharge) {
            Log.e(TAG, quickRecharge.toString());
            hideDialog();
            try {
              changeRechargeButtonStatus(false);
              Intent details = new Intent(DataRechargeDetails.this, DataSummary.class);
              String quickRechargeResponse = new Gson().toJson(quickRecharge);
              details.putExtra("quickrecharge", quickRechargeResponse);
              details.putExtra("network_name", getIntent().getStringExtra("network"));
              details.putExtra("data_name", getIntent().getStringExtra("data_name"));
              startActivity(details);
              finish();
            } catch (Exception e) {
              e.printStackTrace();
            }

          }
        });
    return null;
  }


  /**
   * When contacts access is not granted, asks for READ_CONTACTS and ACCESS_COARSE_LOCATION
   * together under request code 1.
   */
  public void getPermissionToReadUserContacts() {
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.READ_CONTACTS)
        != PackageManager.PERMISSION_GRANTED) {

      ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.READ_CONTACTS);

      ActivityCompat.requestPermissions(this, new String[]{
              Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION},
          1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {
    switch (requestCode) {
      // The answer to request code 1 is not acted on; other codes go to super.
      case 1: {
        return;
      }
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

  }

  /**
   * Copies the first entry of the error data into summary extras, using the top-level message when
   * that entry has no description. An empty data list makes get(0) throw.
   */
  private void goToRechargeSummaryOnError(QuickRechargeErrorResponseBody quickRechargeErrorResponseBody, Intent quickRechargeSummary) {
    quickRechargeSummary.putExtra("message", quickRechargeErrorResponseBody.getData().get(0).getDescription() == null ? quickRechargeErrorResponseBody.getMessage() : quickRechargeErrorResponseBody.getData().get(0).getDescription());
    quickRechargeSummary.putExtra("status", String.format("%s", quickRechargeErrorResponseBody.getData().get(0).getStatus()));
    quickRechargeSummary.putExtra("transaction_id", quickRechargeErrorResponseBody.getData().get(0).getTransactionId());
    quickRechargeSummary.putExtra("created_date", String.format("%s", quickRechargeErrorResponseBody.getData().get(0).getCreatedDate()));
    quickRechargeSummary.putExtra("msisdn", quickRechargeErrorResponseBody.getData().get(0).getToMsisdn());
    quickRechargeSummary.putExtra("network_name", quickRechargeErrorResponseBody.getData().get(0).getNetworkName());
    quickRechargeSummary.putExtra("amount", String.format("%s", quickRechargeErrorResponseBody.getData().get(0).getAmount()));
  }

  /**
   * Same mapping as the error case, for a successful response; it also reads only the first data
   * entry.
   */
  private void goToRechargeSummaryOnSuccess(CustomerQuickRchargeResponse customerQuickRchargeResponse, Intent quickRechargeSummary) {
    quickRechargeSummary.putExtra("message", customerQuickRchargeResponse.getData().get(0).getDescription() == null ? customerQuickRchargeResponse.getMessage() : customerQuickRchargeResponse.getData().get(0).getDescription());
    quickRechargeSummary.putExtra("status", String.format("%s", customerQuickRchargeResponse.getData().get(0).getStatus()));
    quickRechargeSummary.putExtra("transaction_id", customerQuickRchargeResponse.getData().get(0).getTransactionId());
    quickRechargeSummary.putExtra("created_date", String.format("%s", customerQuickRchargeResponse.getData().get(0).getCreatedDate()));
    quickRechargeSummary.putExtra("msisdn", customerQuickRchargeResponse.getData().get(0).getToMsisdn());
    quickRechargeSummary.putExtra("network_name", customerQuickRchargeResponse.getData().get(0).getNetworkName());
    quickRechargeSummary.putExtra("amount", String.format("%s", customerQuickRchargeResponse.getData().get(0).getAmount()));
  }

  private void showDialog(String message) {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(message);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // Not cancelable and ignores outside touches, so only hideDialog closes it. Each call creates
    // a new dialog and replaces the stored reference.
    progressDialog.show();
    progressDialog.setCancelable(false);
    progressDialog.setCanceledOnTouchOutside(false);
  }

  private void hideDialog() {
    if (progressDialog != null) {
      progressDialog.cancel();
    }
  }

}
