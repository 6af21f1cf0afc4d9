/*
 * Shows the outcome of a quick recharge using extras on the launching intent. A "status" of "0" or
 * "1" picks the failed or successful label and icon, and any other value is shown as pending. The
 * other extras fill the transaction id, formatted date, number, network and amount views. The
 * retry button reopens the recharge screen carrying the msisdn, network_name and amount extras.
 * The back button and the system back key reopen it with no extras. Both paths finish this
 * activity.
 */
package com.elrania.lilly.main.customer.quickrecharge.quickrechargesummary;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrania.lilly.R;
import com.elrania.lilly.main.customer.quickrecharge.CustomerQuickRechargeActivity;
import com.zenridex.tps550.api.printer.NoPaperException;
import com.zenridex.tps550.api.printer.OverHeatException;
import com.zenridex.tps550.api.printer.ThermalPrinter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerQuickRechargeSummary extends AppCompatActivity {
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
    @BindView(R.id.network)
    TextView network;
    @BindView(R.id.amount)
    TextView amountView;
    @BindView(R.id.retry_recharge)
    Button retryRecharge;
    @BindView(R.id.back_button)
    ImageButton backButton;

    /**
     * Set in onCreate to the failed, successful or pending string resource, matching the icon
     * chosen alongside it.
     */
    private String rechargeStatus;

    private String printData;
    private String printedData = "";
    private boolean bluetoothConnectionStatus = false;


    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        // Must follow setContentView so the annotated views exist in the inflated layout before
        // onCreate writes to them.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        try {
            if (getIntent() != null) {
                String message = getIntent().getStringExtra("message");
                // Status is compared as text, so "2", "" or "01" all fall to the pending branch; a
                // missing status extra makes equals throw NullPointerException, which the catch
                // below absorbs, leaving the remaining views unfilled.
                if (getIntent().getStringExtra("status").equals("0")) {
                    //Failed
                    rechargeStatus = getString(R.string.transaction_failed);
                    rechargeStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);
                    rechargeStatusMessage.setText(message);
                } else if (getIntent().getStringExtra("status").equals("1")) {
                    //Successful
                    rechargeStatus = getString(R.string.transaction_successful);
                    rechargeStatusImage.setImageResource(R.drawable.ic_check_black_72dp);
                    rechargeStatusMessage.setText(message);
                } else {
                    //Pending
                    rechargeStatus = getString(R.string.transaction_pending);
                    rechargeStatusImage.setImageResource(R.drawable.ic_access_time_black_24dp);
                    rechargeStatusMessage.setText(message);
                }
                transactionId.setText(getIntent().getStringExtra("transaction_id"));
                String transactionDate = getIntent().getStringExtra("created_date");
                // created_date must be a decimal count of epoch milliseconds, because it goes
                // straight into Date(long) inside getDateTime.
                String formattedDate = getDateTime(Long.parseLong(transactionDate));
                dateTime.setText(formattedDate);
                mobileNumber.setText(getIntent().getStringExtra("msisdn"));
                network.setText(getIntent().getStringExtra("network_name"));
                // The naira resource is passed through Html.fromHtml so any entity in it is
                // decoded, then %s turns the result into plain text ahead of the amount string.
                amountView.setText(String.format("%s%s", Html.fromHtml(getString(R.string.naira)), getIntent().getStringExtra("amount")));
            }
        } catch (NullPointerException e) {

        }
    }

    @OnClick(R.id.retry_recharge)
    public void retryRecharge(){
        // Carries the number, network and amount forward so the recharge screen can be refilled
        // for another attempt.
        Intent quickRechargePage = new Intent(this,CustomerQuickRechargeActivity.class);
        quickRechargePage.putExtra("msisdn",getIntent().getStringExtra("msisdn"));
        quickRechargePage.putExtra("network_name",getIntent().getStringExtra("network_name"));
        quickRechargePage.putExtra("amount",getIntent().getStringExtra("amount"));
        startActivity(quickRechargePage);
        // Finishing removes this summary from the back stack, so backing out of the new recharge
        // screen does not return here.
        finish();
    }

    @OnClick(R.id.back_button)
    public void goToQuickRechargePage() {
        goBack();
    }

    private String getDateTime(long timeStamp) {
        // Pattern gives abbreviated month, two-digit day, year, then a 12-hour clock with minutes
        // and an AM/PM marker, in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, y hh:mm a");
        Date netDate = (new Date(timeStamp));
        return sdf.format(netDate);
    }

    @Override
    public void onBackPressed () {
        // Overrides the default finish so the back key behaves exactly like the on-screen back
        // button.
        goBack();
    }

    private void goBack () {
        // Starts the recharge screen with no extras, so unlike retryRecharge nothing is prefilled.
        Intent mainActivity = new Intent(this, CustomerQuickRechargeActivity.class);
        startActivity(mainActivity);
        finish();
    }


    /**
     *
     * @param Data  print data
     * @return: < 0 failure
     *          = 0 success
     */
    private int startPrinting(String Data) {
        // Stays 0 only if every printer call completes; the catches map no paper to -1,
        // overheating to -3 and any other exception to -4.
        int result = 0;
        try {
            ThermalPrinter.start(this);
            ThermalPrinter.reset();
            ThermalPrinter.setLeftIndent(1);
            ThermalPrinter.setLineSpace(2);
            ThermalPrinter.setFontSize(2);
            ThermalPrinter.enlargeFontSize(1, 1);
            ThermalPrinter.setGray(12);
            ThermalPrinter.setAlgin(1);
            ThermalPrinter.setAlgin(0);
            // addString only buffers the text, and printString sends it to the printer afterwards.
            ThermalPrinter.addString(Data);
            ThermalPrinter.printString();
            // Feeds blank paper after the printed text.
            ThermalPrinter.walkPaper(100);
        } catch (NoPaperException e) {
            result = -1;
            e.printStackTrace();
        } catch (OverHeatException e) {
            e.printStackTrace();
            result = -3;
        } catch (Exception e) {
            e.printStackTrace();
            result = -4;
        }   finally {
            // stop runs in finally so the printer is released whether printing succeeded or threw.
            ThermalPrinter.stop();
        }
        return result;
    }
}
