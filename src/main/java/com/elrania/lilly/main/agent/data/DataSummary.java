/*
 * Shows the result of a data purchase and prints a text receipt on the thermal printer. onCreate
 * decodes the JSON response from the launching Intent with Gson and reads only the first element
 * of its data list. That element's status code picks the icon and status text, and on success the
 * commission line. The same element fills the transaction, time, phone and amount fields, while
 * the network and data names come straight from Intent extras. rechargeStatus is set in the status
 * branch before the receipt text is built, because the receipt repeats it.
 */
package com.elrania.lilly.main.agent.data;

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
import com.elrania.lilly.model.response.agent.data.buy_data_response.BuyDataResponse;
import com.zenridex.tps550.api.printer.NoPaperException;
import com.zenridex.tps550.api.printer.OverHeatException;
import com.zenridex.tps550.api.printer.ThermalPrinter;

import java.text.DateFormat;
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
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.mobile_number)
    TextView mobileNumber;
    @BindView(R.id.network_name)
    TextView network;
    @BindView(R.id.amount)
    TextView amountView;
    @BindView(R.id.data)
    TextView dataView;
    @BindView(R.id.retry_recharge)
    Button retryRecharge;
    @BindView(R.id.commission_amount)
    TextView commisionAmountView;
    @BindView(R.id.back_button)
    ImageButton backBtn;
    /**
     * Holds the localized status text chosen in onCreate so the printed receipt shows the same
     * wording as the screen.
     */
    private String rechargeStatus;
    private String printData = "";
    /**
     * Decoded once in onCreate and read again by retryRecharge, so it must hold the parsed
     * response before that button can act.
     */
    BuyDataResponse buyDataResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_summary);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The retry button starts hidden; the commission view is the only other view whose
        // visibility onCreate changes.
        retryRecharge.setVisibility(View.GONE);

        // If the "quickrecharge" extra is missing, Gson returns null for the null string and the
        // getData call below throws.
        String jsonResponse = getIntent().getStringExtra("quickrecharge");
        buyDataResponse = new Gson().fromJson(jsonResponse, BuyDataResponse.class);

        // Status 0 means failed and 1 means successful; any other value, such as 2 or -1, falls
        // through to the pending branch.
        if (buyDataResponse.getData().get(0).getStatus() == 0) {
            rechargeStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);
            rechargeStatus = getString(R.string.transaction_failed);
            rechargeStatusMessage.setText(getString(R.string.transaction_failed));

        } else if (buyDataResponse.getData().get(0).getStatus() == 1) {
            rechargeStatusImage.setImageResource(R.drawable.ic_check_black_72dp);
            commisionAmountView.setVisibility(View.VISIBLE);
            // Groups digits for the default locale, so a commission of 1500.5 becomes "1,500.5"
            // under an English locale.
            String formattedString = NumberFormat.getNumberInstance(Locale.getDefault()).format(buyDataResponse.getData().get(0).getCommission());
            // The naira string resource goes through Html.fromHtml so that any HTML entity in it
            // renders as its character before the amount.
            commisionAmountView.setText(String.format("%s%s %s", Html.fromHtml(getString(R.string.naira)), formattedString, getString(R.string.commision_amount)));
            rechargeStatus = getString(R.string.transaction_successful);
            rechargeStatusMessage.setText(getString(R.string.transaction_successful));

        } else {
            rechargeStatusImage.setImageResource(R.drawable.ic_access_time_black_24dp);
            rechargeStatus = getString(R.string.transaction_pending);
            rechargeStatusMessage.setText(getString(R.string.transaction_pending));

        }
        transactionId.setText(buyDataResponse.getData().get(0).getTransactionId());
        // createdDate is read as epoch milliseconds; the formatted text is kept in time so the
        // screen and the receipt match.
        String time = getDateTime(buyDataResponse.getData().get(0).getCreatedDate());
        dateTime.setText(time);
        mobileNumber.setText(buyDataResponse.getData().get(0).getToMsisdn());
        network.setText(getIntent().getStringExtra("network_name"));
        amountView.setText(String.format("%s%s", Html.fromHtml(getString(R.string.naira)), buyDataResponse.getData().get(0).getAmount(), getIntent().getStringExtra("data_name")));
        dataView.setText(getIntent().getStringExtra("data_name"));
        // Builds a plain-text receipt: the title is indented by fixed spaces, followed by six
        // "label: value" lines for status, id, time, phone, operator and amount.
        printData = String.format("\n\n            %s\n\n\n%s: %s\n%s: %s\n%s: %s\n%s: %s\n%s: %s\n%s: %s\n\n",
                getString(R.string.pos_title), getString(R.string.recharge_status), rechargeStatus, getString(R.string.transaction_id), buyDataResponse.getData().get(0).getTransactionId(),
                getString(R.string.date_and_time), time, getString(R.string.phone_number), buyDataResponse.getData().get(0).getToMsisdn(), getString(R.string.mobile_number_operator), getIntent().getStringExtra("network_name"),
                getString(R.string.amount), buyDataResponse.getData().get(0).getAmount());
        // Printing starts from onCreate, so each time the activity is created, including when
        // Android recreates it, another receipt is printed.
        startPrinting(printData);
    }

    @OnClick(R.id.retry_recharge)
    public void retryRecharge() {
        Intent rechargeDetails = new Intent(this, MainActivity.class);
        rechargeDetails.putExtra("msisdn", buyDataResponse.getData().get(0).getToMsisdn());
        rechargeDetails.putExtra("network_name", getIntent().getStringExtra("network_name"));
        // The amount is turned into its string form with %s because the extra is passed as a
        // String.
        rechargeDetails.putExtra("amount", String.format("%s", buyDataResponse.getData().get(0).getAmount()));
        rechargeDetails.putExtra("recharge_repeat_type", "DATA_TRANSFER");
        startActivity(rechargeDetails);
        finish();
    }

    @OnClick(R.id.back_button)
    public void goBack() {
        finish();
    }

    /**
     * Formats with the default locale and time zone as abbreviated month, two-digit day, year,
     * then 12-hour time with an AM/PM marker.
     */
    private String getDateTime(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, y hh:mm a");
        Date date = new java.util.Date(timeInMillis);
        return dateFormat.format(date);
    }

    /**
     * Returns 0 on success, -1 when out of paper, -3 on overheat and -4 for any other exception;
     * the finally block stops the printer in every case, including when start itself throws.
     */
    private int startPrinting(String printData) {
        try {
            // The printer must be started before any setting; the settings that follow apply to
            // the text added next.
            ThermalPrinter.start(this);
            ThermalPrinter.reset();
            ThermalPrinter.setLeftIndent(1);
            ThermalPrinter.setLineSpace(2);
            ThermalPrinter.setFontSize(2);
            ThermalPrinter.enlargeFontSize(1, 1);
            ThermalPrinter.setGray(12);
            ThermalPrinter.setAlgin(1);
            ThermalPrinter.setAlgin(0);
            ThermalPrinter.addString(printData);
            ThermalPrinter.printString();
            // Feeds blank paper after the printed text.
            ThermalPrinter.walkPaper(100);
            return 0;
        } catch (NoPaperException e) {
            e.printStackTrace();
            return -1;
        } catch (OverHeatException e) {
            e.printStackTrace();
            return -3;
        } catch (Exception e) {
            e.printStackTrace();
            return -4;
        } finally {
            ThermalPrinter.stop();
        }
    }
}
