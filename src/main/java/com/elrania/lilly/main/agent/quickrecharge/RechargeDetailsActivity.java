/*
 * Shows the details of a recharge passed in Intent extras ("amount", "mobile_number", "network",
 * "network_id"), lets the user choose the main or the commission wallet with a switch, and submits
 * the recharge. onCreate binds the views, loads the user's data and access token from
 * SharedPreference, and turns the switch off when the commission balance cannot cover the amount.
 * proceedToRecharge sets walletType and calls performQuickRecharge, which sends the request on an
 * IO thread and handles the result on the main thread. On success it opens
 * AgentQuickRechargeSummary and finishes; a TK_400 error refreshes the token and retries.
 */
package com.elrania.lilly.main.agent.quickrecharge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.quickrecharge.quickrechargesummary.AgentQuickRechargeSummary;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.quickrechargebody.QuickRechargeBody;
import com.elrania.lilly.model.response.agent.quickrechargeresponse.QuickRechargeResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;

import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeDetailsActivity extends AppCompatActivity {

    private String TAG = RechargeDetailsActivity.class.getSimpleName();
    /**
     * Set by proceedToRecharge before every call to performQuickRecharge; a retry after a token
     * refresh reuses whatever value it holds then.
     */
    private String walletType;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.phone_number) TextView phoneNumberView;
    @BindView(R.id.network) TextView networkView;
    @BindView(R.id.amount) TextView amountView;
    @BindView(R.id.commission_wallet_balance) TextView commissiionWalletBalanceView;
    @BindView(R.id.naira_sign) TextView nairaSignView;
    @BindView(R.id.wallet_switch) SwitchCompat walletSwitchView;
    @BindView(R.id.recharge_btn) Button rechargeBtn;
    @BindView(R.id.quick_recharge_button_layout) LinearLayout quickRechargeButtonLayout;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    private UserData userData;
    /**
     * Loaded in onCreate, but performQuickRecharge reads the token again into a local of the same
     * name, so a token refreshed before a retry is picked up.
     */
    private String authorizationToken;
    private AgentService agentService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_details);
        // Must follow setContentView, because binding looks views up in the content that was just
        // set; the toolbar calls below need the bound fields.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.recharge_details));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        agentService = ApiUtils.getAgentService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");

        // Only forces the switch off (and shows the balance in red); when the balance is enough,
        // the switch keeps the checked state the layout gives it.
        if (!(isWalletCommissionBalanceEnough())) {
            walletSwitchView.setChecked(false);
            commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
        }

        setViews();
    }



    /**
     * Fills the views from userData and the extras. The balance uses two decimals with a space on
     * each side, so 1250.5 shows as a space, the naira sign, 1250.50 and a space.
     */
    private void setViews() {
        commissiionWalletBalanceView.setText(
                String.format("%s%s%.2f%s", " ", Html.fromHtml(getString(R.string.naira)), userData.getWalletCommissionBalance(), " "));
        nairaSignView.setText(Html.fromHtml(getString(R.string.naira)));
        amountView.setText(getIntent().getStringExtra("amount"));
        phoneNumberView.setText(getIntent().getStringExtra("mobile_number"));
        networkView.setText(getIntent().getStringExtra("network"));
        // The amount extra is shown as passed, with no formatting, both here and in amountView.
        String amountText = String.format("%s%s", Html.fromHtml(getString(R.string.naira)), getIntent().getStringExtra("amount"));
        rechargeBtn.setText(String.format("%s %s", getString(R.string.recharge), amountText));
    }

    /**
     * The click listener runs after the switch has toggled, so isChecked gives the new state;
     * switching it off needs no check, and switching it on is undone with a toast when the balance
     * is too low.
     */
    @OnClick(R.id.wallet_switch)
    public void checkCommissionWalletStatus() {
        if (walletSwitchView.isChecked()) {
            if (isWalletCommissionBalanceEnough()) {
                commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_green, null));
                walletSwitchView.setChecked(true);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.commission_wallet_balance_not_enough), Toast.LENGTH_SHORT).show();
                commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
                walletSwitchView.setChecked(false);
            }
        }
    }

    @OnClick(R.id.recharge_btn)
    public void proceedToRecharge() {
        // A checked switch has already passed isWalletCommissionBalanceEnough, either in onCreate
        // or on its last toggle, so the commission path sends without checking again; the main
        // wallet is checked here.
        if (walletSwitchView.isChecked()) {
            walletType = "WALLET_COMMISSION";
            performQuickRecharge();
        } else {
            walletType = "WALLET_MAIN";
            if (isWalletBalanceEnough()) {
                performQuickRecharge();
            } else {
                showSnackbar(getString(R.string.your_wallet_balance_is_not_enough));
            }
        }
    }

    /**
     * Anchored to amountView. The "OK" action has an empty handler and only gives the user a
     * button that dismisses the bar, and the message text is set to white through the material
     * library's snackbar_text view.
     */
    private void showSnackbar(String text) {
        Snackbar snackbar = Snackbar
                .make(amountView, text, Snackbar.LENGTH_LONG)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Returns Void, always null, so that it can serve as the body of the Callable that
     * Token.refreshTokens runs for a retry.
     */
    private Void performQuickRecharge() {
        // Disables the button and shows progress; onError and onNext both undo this.
        changeRechargeButtonStatus(true);
        // Built from the extras, where amount "500" becomes 500.0 and network_id is parsed as an
        // int, plus the walletType just chosen.
        QuickRechargeBody quickRechargeBody = new QuickRechargeBody(
                Double.parseDouble(getIntent().getStringExtra("amount")),
                walletType,
                Integer.parseInt(getIntent().getStringExtra("network_id")),
                getIntent().getStringExtra("mobile_number"));
        String authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");

        // Subscribes on the IO scheduler and observes on the main thread, so the callbacks below
        // can update views directly.
        agentService.performQuickRecharge(authorizationToken, "mobile", quickRechargeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled on every error. Only a TK_400 error body starts a refresh and
                        // retry; any other failure shows its message in the snackbar.
                        changeRechargeButtonStatus(false);
                        // Any exception while reading the error body or showing the message is
                        // only printed, which leaves the button enabled with no message.
                        try {
                            if (e instanceof HttpException) {
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(
                                        ((HttpException)e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                // The error code, not the HTTP status, decides whether this is a
                                // token error.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    // Refresh the token, then retry the recharge
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            // The retry disables the button again and sends a new
                                            // request, and another TK_400 would start another
                                            // refresh; this code sets no limit on retries.
                                            return performQuickRecharge();
                                        }
                                    });
                                } else {
                                    showSnackbar(errorResponseBody.getMessage());
                                }
                            } else {
                                showSnackbar(getString(R.string.network_error));
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeResponse quickRechargeResponse) {
                        Log.e(TAG, quickRechargeResponse.toString());
                        try {
                            changeRechargeButtonStatus(false);
                            Intent intent = new Intent(RechargeDetailsActivity.this, AgentQuickRechargeSummary.class);
                            intent.putExtra("quickrecharge", new Gson().toJson(quickRechargeResponse));
                            intent.putExtra("network_name", getIntent().getStringExtra("network"));
                            startActivity(intent);
                            finish();
                        } catch (Exception e1) {
                            Log.e("Exception", e1.getMessage());
                            e1.printStackTrace();
                        }
                    }
                });
        return null;
    }



    /**
     * True when the main balance is at least the amount: a balance of 400 with amount "500" gives
     * false, and "400" gives true.
     */
    private boolean isWalletBalanceEnough() {
        boolean status = true;
        if (!(userData.getWalletBalance() >= Double.parseDouble(getIntent().getStringExtra("amount")))) {
            status = false;
        }
        return status;
    }

    /**
     * This checks to see if the commission wallet balance is enough before setting to true
     */
    private boolean isWalletCommissionBalanceEnough() {
        // The else-if only reassigns the default false, so the result is true only when the
        // commission balance is at least the amount: balance 0.00 with amount "0" still gives
        // true. A malformed amount is caught and gives false.
        boolean status = false;
        try {
            if (userData.getWalletCommissionBalance() >= Double.parseDouble(getIntent().getStringExtra("amount"))) {
                status = true;
            } else if (userData.getWalletCommissionBalance() == 0.00) {
                status = false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * True shows the busy state (lighter background, disabled button, visible progress); false
     * restores it. INVISIBLE keeps the progress bar's space in the layout, so the button does not
     * shift.
     */
    private void changeRechargeButtonStatus(boolean showProgress) {
        if (showProgress) {
            quickRechargeButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            rechargeBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            quickRechargeButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            rechargeBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
