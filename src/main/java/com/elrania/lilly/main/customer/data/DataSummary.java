/*
 * Shows the outcome of a data purchase from a response passed in as JSON, and lets the user retry
 * or go back to the data purchase screen. onCreate parses the "quickrecharge" extra with Gson and
 * reads the first record of its data list. From that record it fills the status icon, message,
 * commission, transaction id, date, number and amount; the network and data name come straight
 * from other extras. The retry and back handlers both start DataActivity and finish this screen.
 * startPrinting sends a string to the thermal printer and maps failures to negative result codes.
 */
package com.elrania.lilly.main.customer.data;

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
import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.data.buy_data_response.BuyDataResponse;
import com.zenridex.tps550.api.printer.NoPaperException;
import com.zenridex.tps550.api.printer.OverHeatException;
import com.zenridex.tps550.api.printer.ThermalPrinter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataSummary extends AppCompatActivity {

    @BindView(R.id.recharge_status_message)
    TextView rechargeStatusMessage;
    @BindView(R.id.recharge_status_image)
    ImageView rechargeStatusImage;
    @BindView(R.id.transaction_id)
    TextView transactionId;
    @BindView(R.id.date_time) TextView dateTime;
    @BindView(R.id.mobile_number)
    TextView mobileNumber;
    @BindView(R.id.network_name)
    TextView network;
    @BindView(R.id.amount)
    TextView amountView;
    @BindView(R.id.data) TextView dataView;
    @BindView(R.id.retry_recharge) Button retryRecharge;
    @BindView(R.id.commission_amount)
    TextView commisionAmountView;
    @BindView(R.id.back_button)
    ImageButton backBtn;

    /**
     * Parsed purchase response. onCreate and retryRecharge read only element 0 of its data list,
     * so an empty list makes get(0) throw.
     */
    BuyDataResponse buyDataResponse;

    /**
     * Localized status text, picked together with the status message in onCreate.
     */
    private String rechargeStatus;
    private String printData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_summary2);
        // Binding must follow setContentView, because the bindings search the window's decor view
        // and throw on any id the layout lacks.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        String jsonString = getIntent().getStringExtra("quickrecharge");

        // A missing extra gives Gson a null string, which yields a null response and fails on the
        // getData call below.
        buyDataResponse = new Gson().fromJson(jsonString, BuyDataResponse.class);

        /** GET THE STATUS OF THE TRANSACTION **/
        if (buyDataResponse.getData().get(0).getStatus() == 0) {
            // Status 0 means failed, 1 means successful and any other value means pending.
            rechargeStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);
            rechargeStatus = getString(R.string.transaction_failed);
            rechargeStatusMessage.setText(getString(R.string.transaction_failed));

        } else if (buyDataResponse.getData().get(0).getStatus() == 1) {

            rechargeStatusImage.setImageResource(R.drawable.ic_check_black_72dp);

            // The commission line is made visible only for a successful purchase.
            commisionAmountView.setVisibility(View.VISIBLE);

            // The default-locale number format groups digits and keeps up to three decimals; for
            // example, a commission of 1234.5 shows as 1,234.5 in an English locale.
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
            String commission = numberFormat.format(buyDataResponse.getData().get(0).getCommission());

            // Joins the currency sign, the formatted commission, a space and the label. The sign
            // resource goes through Html.fromHtml so that any markup in it is rendered.
            commisionAmountView.setText(String.format("%s%s %s", Html.fromHtml(getString(R.string.naira)), commission,
                    getString(R.string.commision_amount)));

            rechargeStatus = getString(R.string.transaction_successful);
            rechargeStatusMessage.setText(getString(R.string.transaction_successful));
        } else {
            rechargeStatusImage.setImageResource(R.drawable.ic_access_time_black_24dp);
            rechargeStatus = getString(R.string.transaction_pending);
            rechargeStatusMessage.setText(getString(R.string.transaction_pending));
        }

        /** SHOW THE TRANSACTION ID **/
        transactionId.setText(buyDataResponse.getData().get(0).getTransactionId());

        /** SHOW THE DATE WHEN THE RECHARGE WAS (WILL BE) DONE **/
        String createdDate = getDateTime(buyDataResponse.getData().get(0).getCreatedDate());
        dateTime.setText(createdDate);

        /** SHOW  RECHARGED MOBILE NUMBER **/
        mobileNumber.setText(buyDataResponse.getData().get(0).getToMsisdn());

        /** SHOW  NETWORK THE RECHARGED MOBILE NUMBER **/
        network.setText(getIntent().getStringExtra( "network_name"));

        /** SHOW THE AMOUNT THE RECHARGE TRANSACTION (WILL BE) DONE FOR **/
        amountView.setText(String.format("%s%s", Html.fromHtml(getString(R.string.naira)),
                buyDataResponse.getData().get(0).getAmount(), getIntent().getStringExtra("data_name")));

        /** SHOW THE DATA NAME **/
        dataView.setText(getIntent().getStringExtra("data_name"));
    }

    /**
     * Passes the number, network and amount to DataActivity as the string extras "msisdn",
     * "network_name" and "amount"; the amount is turned into a string with %s. finish then removes
     * this summary from the back stack.
     */
    @OnClick(R.id.retry_recharge)
    public void retryRecharge() {
        Intent retryIntent = new Intent(DataSummary.this, DataActivity.class);
        retryIntent.putExtra("msisdn", buyDataResponse.getData().get(0).getToMsisdn());
        retryIntent.putExtra("network_name", getIntent().getStringExtra("network_name"));
        retryIntent.putExtra("amount", String.format("%s", buyDataResponse.getData().get(0).getAmount()));
        startActivity(retryIntent);
        finish();
    }

    /**
     * Opens DataActivity without any extras and closes this screen.
     */
    @OnClick(R.id.back_button)
    public void goBack() {
        startActivity(new Intent(DataSummary.this, DataActivity.class));
        finish();
    }

    /**
     * Treats the timestamp as milliseconds since the epoch. Formats it in the default locale and
     * time zone as abbreviated month, two-digit day and year, then 12-hour time with an AM/PM
     * marker.
     */
    private String getDateTime(long timeStamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, y hh:mm a");
        Date netDate = (new Date(timeStamp));
        return dateFormat.format(netDate);
    }

    /**
     * Returns 0 when printing succeeds, -1 when out of paper, -3 on overheating and -4 on any
     * other exception. Settings are applied before the text is added and printed.
     */
    private int startPrinting(String printData) {
        int result = 0;
        try {
            ThermalPrinter.start(this);
            ThermalPrinter.reset();
            ThermalPrinter.setLeftIndent(1);
            ThermalPrinter.setLineSpace(2);

            /** DEFAULT SIZE **/
            ThermalPrinter.setFontSize(2);

            ThermalPrinter.enlargeFontSize(1, 1);

            /** SETTING TO DARK **/
            ThermalPrinter.setGray(12);

            ThermalPrinter.setAlgin(1);
            ThermalPrinter.setAlgin(0);

            ThermalPrinter.addString(printData);


            ThermalPrinter.printString();

            ThermalPrinter.walkPaper(100);
        } catch (NoPaperException e) {
            e.printStackTrace();
            result = -1;
        } catch (OverHeatException e) {
            e.printStackTrace();
            result = -3;
        } catch (Exception e) {
            e.printStackTrace();
            result = -4;
        } finally {
            // ThermalPrinter.start is always paired with stop here, whether or not an exception
            // was thrown.
            ThermalPrinter.stop();
        }

        return result;
    }
}
