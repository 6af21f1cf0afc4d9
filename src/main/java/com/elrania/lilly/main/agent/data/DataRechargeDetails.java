/*
 * Shows a pending data recharge passed in through Intent extras (receiverMsisdn, network,
 * network_id, productId, data_name, amount), lets the agent pay from the main or the commission
 * wallet, and sends the purchase. onCreate binds the views and loads cached user data. It unchecks
 * the commission switch and shows that balance in red when the balance can't cover the amount. The
 * recharge button picks the wallet in proceedToRecharge and calls performQuickRecharge, which runs
 * the request off the main thread. On success it opens DataSummary with the serialized response;
 * on a token error it refreshes the token and retries. Balance checks compare the cached user data
 * with the amount extra.
 */
package com.elrania.lilly.main.agent.data;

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
import com.elrania.lilly.main.agent.quickrecharge.RechargeDetailsActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.data.AgentDataRechargeBody;
import com.elrania.lilly.model.response.agent.data.buy_data_response.BuyDataResponse;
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
import rx.subscriptions.CompositeSubscription;

public class DataRechargeDetails extends AppCompatActivity {
    private String TAG = RechargeDetailsActivity.class.getSimpleName();
    @BindView(R.id.phone_number) TextView phoneNumberView;
    @BindView(R.id.network) TextView networkView;
    @BindView(R.id.amount) TextView amountView;
    @BindView(R.id.commission_wallet_balance) TextView commissiionWalletBalanceView;
    @BindView(R.id.naira_sign) TextView nairaSignView;
    @BindView(R.id.wallet_switch) SwitchCompat walletSwitchView;
    @BindView(R.id.recharge_btn) Button rechargeBtn;
    @BindView(R.id.quick_recharge_button_layout) LinearLayout quickRechargeButtonLayout;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private String authorizationToken;
    private UserData userData;
    private AgentService agentService;
    /**
     * Set by proceedToRecharge just before each request; a retry after a token refresh reuses the
     * last value.
     */
    private String walletType;
    /**
     * Holds in-flight requests so onDestroy can unsubscribe them and no callback reaches views
     * after the activity is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_recharge_details);
        // Binding has to follow setContentView because the lookups search the layout just set;
        // every @BindView field is null until this runs.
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

        // userData must be loaded before the balance check below and setViews, which both read it.
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        authorizationToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");

        // This only unchecks; when the balance is enough, the switch keeps the state it was
        // inflated with.
        if (! isWalletCommissionBalanceEnough()) {
            walletSwitchView.setChecked(false);

            commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));

        }

        setViews();

    }

    private void setViews() {

        // Pads the balance with a space on each side and shows two decimals. For example, a
        // commission balance of 1234.5 shows as a space, the sign from R.string.naira, 1234.50 and
        // a space.
        commissiionWalletBalanceView.setText(String.format("%s%s%.2f%s", " ", Html.fromHtml(getString(R.string.naira)), userData.getWalletCommissionBalance(), " "));

        nairaSignView.setText(Html.fromHtml(getString(R.string.naira)));

        // Data name on the first line and amount on the second, both taken straight from the
        // extras.
        amountView.setText(String.format("%s \n%s", getIntent().getStringExtra("data_name"), getIntent().getStringExtra("amount")));
        phoneNumberView.setText(getIntent().getStringExtra("receiverMsisdn"));
        networkView.setText(getIntent().getStringExtra("network"));

        String amount = String.format("%s%s", Html.fromHtml(getString(R.string.naira)), getIntent().getStringExtra("amount"));

        rechargeBtn.setText(String.format("%s %s", getString(R.string.recharge), amount));

    }

    @OnClick(R.id.wallet_switch)
    public void checkCommissionWalletStatus() {
        // A switch toggles before its click listener runs, so isChecked here is the new state.
        // Turning it on with too small a commission balance shows a toast and turns it back off;
        // turning it off needs no check.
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

        // The commission path does no balance check of its own, because onCreate and
        // checkCommissionWalletStatus turn the switch off whenever the commission balance is
        // short.
        if (walletSwitchView.isChecked()) {
            walletType = "WALLET_COMMISSION";
            performQuickRecharge();

        } else {
            walletType = "WALLET_MAIN";
           // With a wallet balance of 500, an amount of "500" goes ahead because equality counts,
           // while "500.01" shows the snackbar.
           if (isWalletBalanceEnough()) {
               performQuickRecharge();

           } else {

               showSnackbar(getString(R.string.your_wallet_balance_is_not_enough));

           }
        }
    }

    private void showSnackbar(final String message) {
        // The OK action has an empty listener, so tapping it only dismisses the bar; the message
        // text is forced to white.
        Snackbar snackbar = Snackbar.make(amountView, message, Snackbar.LENGTH_LONG)
                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        ((TextView) snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Returns Void, always null, so that it can be the result of the Callable handed to
     * Token.refreshTokens for the retry.
     */
    private Void performQuickRecharge() {
        // Disables the button and shows the progress bar until onNext or onError restores them.
        changeRechargeButtonStatus(true);

        // productId and network_id must be integer strings; a missing or non-numeric extra throws
        // NumberFormatException before any request is sent.
        final AgentDataRechargeBody dataRechargeBody = new AgentDataRechargeBody(Integer.parseInt(getIntent().getStringExtra("productId")),
                walletType, Integer.parseInt(getIntent().getStringExtra("network_id")), getIntent().getStringExtra("receiverMsisdn"));

        Log.e(TAG, dataRechargeBody.toString());

        // The token is read from preferences on every call rather than from authorizationToken, so
        // a re-run after a refresh sends whatever token is stored at that moment. The request runs
        // on the io scheduler, and its callbacks come back on the main thread, where they may
        // touch views.
        subscriptions.add(agentService.performQuickDataRecharge(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), "mobile", dataRechargeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BuyDataResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));

                        // The button is restored before the error is examined, so it is usable
                        // again even if reading the error body throws below; a retry disables it
                        // again.
                        changeRechargeButtonStatus(false);

                        try {
                            if (e instanceof HttpException) {

                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());

                                // Only error code "TK_400" triggers a token refresh followed by a
                                // fresh performQuickRecharge. Any other HTTP error, or any
                                // non-HTTP error, re-enables the button and shows the snackbar.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception  {

                                            return performQuickRecharge();
                                        }
                                    });
                                } else {
                                    showSnackbar(errorResponseBody.getMessage());
                                }
                            } else {
                                showSnackbar(getString(R.string.network_error));
                            }

                        } catch (Exception ex) {
                            Log.e(TAG, String.valueOf(ex.getMessage()));
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(BuyDataResponse responseBody) {
                        Log.e(TAG, responseBody.toString());

                        try {

                            changeRechargeButtonStatus(false);

                            // The response travels as JSON under quickrecharge, with the network
                            // and data names copied from this screen's extras; finish removes this
                            // screen so Back from the summary skips it.
                            final Intent intent = new Intent(DataRechargeDetails.this, DataSummary.class);

                            intent.putExtra("quickrecharge", new Gson().toJson(responseBody));

                            intent.putExtra("network_name", getIntent().getStringExtra("network"));
                            intent.putExtra("data_name", getIntent().getStringExtra("data_name"));

                            startActivity(intent);

                            finish();

                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                            e.printStackTrace();
                        }
                    }
                }));

        return null;
    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes every pending request and leaves the composite able to accept new
        // ones.
        subscriptions.clear();
        super.onDestroy();
    }

    private boolean isWalletBalanceEnough() {

        // Unlike the commission check, this has no catch, so an amount extra that doesn't parse
        // throws from the click handler.
        return userData.getWalletBalance() >= Double.parseDouble(getIntent().getStringExtra("amount"));
    }

    /**
     * True only when the commission balance covers the amount: a balance of 150.0 gives false
     * against "200" and true against "100". An amount that isn't a number is caught and gives
     * false.
     */
    private boolean isWalletCommissionBalanceEnough() {
        try {

            if (userData.getWalletCommissionBalance() >= Double.parseDouble(getIntent().getStringExtra("amount"))) {

                return true;
            } else if (userData.getWalletCommissionBalance() == 0.0) {
                return false;

            } else {
                return false;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * true marks a request in progress, with the button disabled, a lighter background and the
     * progress bar visible; false restores the button and hides the bar with INVISIBLE, which
     * keeps the bar's space in the layout.
     */
    private void changeRechargeButtonStatus(boolean activate) {

        if (activate) {
            quickRechargeButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            rechargeBtn.setEnabled(false);

            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            quickRechargeButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            rechargeBtn.setEnabled(true);

            progressBar.setVisibility(View.INVISIBLE);
        }

    }

}
