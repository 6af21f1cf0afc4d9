/*
 * Shows the result of a quick airtime recharge and prints it as a receipt. onCreate parses the
 * JSON QuickRechargeResponse from the "quickrecharge" intent extra, reads only its first data
 * entry, fills the bound views and builds a plain-text receipt that startPrinting sends to the
 * thermal printer at once. The status code picks the icon and message, and that same message is
 * reused in the receipt. retryRecharge sends the same number, network and amount back to
 * MainActivity, and goBack just closes the screen. ButterKnife.bind fills the view fields, so it
 * has to run after setContentView and before any field is used.
 */
package com.elrania.lilly.main.agent.quickrecharge.quickrechargesummary;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.quickrechargeresponse.QuickRechargeResponse;
import com.zenridex.tps550.api.printer.NoPaperException;
import com.zenridex.tps550.api.printer.OverHeatException;
import com.zenridex.tps550.api.printer.ThermalPrinter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AgentQuickRechargeSummary extends AppCompatActivity{

    @BindView(R.id.recharge_status_message)
    TextView rechargeStatusMessage;
    @BindView(R.id.recharge_status_image)
    ImageView rechargeStatusImage;
    @BindView(R.id.transaction_id)
    TextView transactionId;
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.mobile_number)
    TextView mobileNumber;
    @BindView(R.id.network_name)
    TextView network;
    @BindView(R.id.amount)
    TextView amountView;
    @BindView(R.id.retry_recharge)
    Button retryRecharge;
    @BindView(R.id.commission_amount)
    TextView commisionAmountView;
    @BindView(R.id.back_button)
    ImageButton backBtn;

    /**
     * Parsed once in onCreate and read again by retryRecharge, so a retry uses the same first data
     * entry that was shown.
     */
    QuickRechargeResponse quickRchargeResponse;
    /**
     * Keeps the localized status text chosen by the branch below, so the receipt repeats exactly
     * what the screen shows.
     */
    private String rechargeStatus;
    private String printData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_quick_recharge_summary);
        // Binding has to follow setContentView because the lookups search the layout just
        // inflated; every @BindView field stays null until this call.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Retry is hidden for all three outcomes, and nothing later in onCreate makes it visible
        // again.
        retryRecharge.setVisibility(View.GONE);

        // Every value shown below comes from the first element of getData(); any further entries
        // are ignored.
        String response = getIntent().getStringExtra("quickrecharge");
        this.quickRchargeResponse = new Gson().fromJson(response, QuickRechargeResponse.class);


        // Status 0 means failure and 1 means success; any other value, including unexpected codes,
        // falls through to the pending branch.
        if (quickRchargeResponse.getData().get(0).getStatus() == 0) {
            this.rechargeStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);
            rechargeStatus = getString(R.string.transaction_failed);
            this.rechargeStatusMessage.setText(getString(R.string.transaction_failed));
        } else if (quickRchargeResponse.getData().get(0).getStatus() == 1) {
            this.rechargeStatusImage.setImageResource(R.drawable.ic_check_black_72dp);
            commisionAmountView.setVisibility(View.VISIBLE);

            // Commission is formatted with the device locale's digit grouping, so 1234.5 becomes
            // "1,234.5" in an English locale.
            String commisionAmount = NumberFormat.getNumberInstance(Locale.getDefault())
                    .format((quickRchargeResponse.getData().get(0).getCommission()));
            // The naira resource goes through Html.fromHtml so any markup in it is rendered as
            // text before the figure and label are joined.
            commisionAmountView.setText(String.format("%s%s %s",
                    Html.fromHtml(getString(R.string.naira)), commisionAmount,
                    getString(R.string.commision_amount)));

            rechargeStatus = getString(R.string.transaction_successful);
            this.rechargeStatusMessage.setText(getString(R.string.transaction_successful));
        } else  {
            this.rechargeStatusImage.setImageResource(R.drawable.ic_access_time_black_24dp);
            rechargeStatus = getString(R.string.transaction_pending);
            this.rechargeStatusMessage.setText(getString(R.string.transaction_pending));
        }

        this.transactionId.setText(quickRchargeResponse.getData().get(0).getTransactionId());
        // The created date is treated as epoch milliseconds, the unit Date(long) expects.
        String dateTimeString = getDateTime(quickRchargeResponse.getData().get(0).getCreatedDate());
        this.dateTime.setText(dateTimeString);
        this.mobileNumber.setText(quickRchargeResponse.getData().get(0).getToMsisdn());
        // The network name is not part of the response, so it is taken from the launching intent.
        this.network.setText(getIntent().getStringExtra("network_name"));
        this.amountView.setText(String.format("%s%s" , Html.fromHtml(getString(R.string.naira)), quickRchargeResponse.getData().get(0).getAmount()));

        // The title is padded with spaces rather than aligned by the printer, and the amount is
        // printed raw, without the currency sign or locale formatting used on screen.
        printData = "\n\n            " + getString(R.string.pos_title) + "\n\n\n" +
                getString(R.string.recharge_status) + ": " + rechargeStatus + "\n" +
                getString(R.string.transaction_id) + ": " + quickRchargeResponse.getData().get(0).getTransactionId() + "\n" +
                getString(R.string.date_and_time) + ": " + dateTimeString + "\n" +
                getString(R.string.phone_number) + ": " + quickRchargeResponse.getData().get(0).getToMsisdn() + "\n" +
                getString(R.string.mobile_number_operator) + ": "+ getIntent().getStringExtra("network_name") + "\n" +
                getString(R.string.amount) + ": " +quickRchargeResponse.getData().get(0).getAmount() + "\n\n";
        // Printing runs inside onCreate, so each time the activity is created again, for example
        // after a rotation, the receipt prints again.
        startPrinting(printData);


    }

    /**
     * Passes the first entry's number and amount plus the original network extra to MainActivity
     * with the "AIRTIME_TRANSFER" repeat type, then finishes so this summary does not stay on the
     * back stack.
     */
    @OnClick(R.id.retry_recharge)
    public void retryRecharge() {
        Intent intent = new Intent(AgentQuickRechargeSummary.this, MainActivity.class);
        intent.putExtra("msisdn", quickRchargeResponse.getData().get(0).getToMsisdn());
        intent.putExtra("network_name", getIntent().getStringExtra("network_name"));
        intent.putExtra("amount", String.format("%s", quickRchargeResponse.getData().get(0).getAmount()));
        intent.putExtra("recharge_repeat_type", "AIRTIME_TRANSFER");
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.back_button)
    public void goBack() {
        finish();
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker, in the default locale and time zone.
     */
    private String getDateTime(long date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, y hh:mm a");
        return simpleDateFormat.format(new Date(date));
    }

        /**
         * Returns 0 on success, -1 when out of paper, -3 on overheating and -4 on any other
         * exception.
         */
        private int startPrinting(String content) {
            try {


                // The printer is opened and reset first, so the indent, spacing, font and gray
                // settings below start from a fresh state.
                ThermalPrinter.start(AgentQuickRechargeSummary.this);
                ThermalPrinter.reset();
                ThermalPrinter.setLeftIndent(1);
                ThermalPrinter.setLineSpace(2);
                ThermalPrinter.setFontSize(2);
                ThermalPrinter.enlargeFontSize(1, 1);

                ThermalPrinter.setGray(12);

                ThermalPrinter.setAlgin(1);

                // This second call overrides the first, so the text prints with alignment 0.
                ThermalPrinter.setAlgin(0);

                // addString queues the whole receipt, printString outputs it, and walkPaper then
                // feeds extra paper after the text.
                ThermalPrinter.addString(content);
                ThermalPrinter.printString();


                ThermalPrinter.walkPaper(100);
            }
            catch (NoPaperException e) {
                e.printStackTrace();
                return -1;
            }
            catch (OverHeatException e) {
                e.printStackTrace();
                return -3;
            }
            catch (Exception e) {
                e.printStackTrace();
                return -4;
            }
            finally {
                // Runs after success and after each caught failure, so the printer is stopped on
                // every path before the method returns.
                ThermalPrinter.stop();
            }
            return 0;
        }

    }
