/*
 * Shows the outcome of a fund request, wallet transfer or bulk upload that another screen passes
 * in as Intent extras. onCreate picks a branch from the "response_status" and "fund_request_type"
 * extras. It decodes the matching response class with Gson, or reads the needed values straight
 * from extras. Each branch sets its own icon and status text and yields a message, time and
 * amount. The three shared text views are filled once, at the end. Any exception is caught and
 * printed, so bad input leaves the screen with only what was set before the throw.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.fundrequestresponse.FundRequestResponse;
import com.elrania.lilly.model.response.agent.fundwalletresponse.FundWalletResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FundRequesStatus extends AppCompatActivity {
    @BindView(R.id.date_time)
    TextView dateTime;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.fund_status_image)
    ImageView fundStatusImage;
    @BindView(R.id.response_message)
    TextView responseMessage;
    @BindView(R.id.request_status_message)
    TextView requestStatusMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_reques_status);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.request_summary));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_close_black_24dp, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All four extras are strings; if response_status is missing, the equals call below
        // throws, is caught, and the shared fields stay unset.
        String fundRequestType = getIntent().getStringExtra("fund_request_type");
        String fundRequestResponse = getIntent().getStringExtra("fund_request_response");
        String responseStatus = getIntent().getStringExtra("response_status");
        String message = getIntent().getStringExtra("message");
        Gson gson = new Gson();
        String time;
        String fundAmount;
        String displayMessage;
        try {
            // Only the exact text "successful" counts as success; any other value, including a
            // different case, goes to the failure branches.
            if (responseStatus.equals("successful")){
                    if (fundRequestType.equals("transfer")) {
                        FundWalletResponse fundWalletResponse = gson.fromJson(fundRequestResponse, FundWalletResponse.class);
                        time = getDateTime(fundWalletResponse.getData().get(0).getCreatedDate());
                        fundAmount = String.format("%s", fundWalletResponse.getData().get(0).getAmount());
                        displayMessage = fundWalletResponse.getMessage();
                        // Icon and status line come from the wallet entry's status code rather
                        // than being fixed as in the other branches.
                        setFundWalletStatus(fundWalletResponse.getData().get(0).getStatus());
                    } else if (fundRequestType.equals("bulk_recharge")) {
                        // A bulk upload's response is a list of rows, so its values come from the
                        // extras, as for status "412" below.
                        fundStatusImage.setImageResource(R.drawable.ic_check_black_72dp);
                        requestStatusMessage.setText(getString(R.string.request_placed));
                        displayMessage = message;
                        time = getIntent().getStringExtra("timestamp");
                        // The amount extra must parse as a double; for example "25000" shows as
                        // "25,000" under an English locale, and unparseable text throws into the
                        // catch below.
                        fundAmount = NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.parseDouble(getIntent().getStringExtra("amount")));
                    } else {
                        // Any other request type is decoded as a fund request, with its payment
                        // date read as epoch milliseconds.
                        fundStatusImage.setImageResource(R.drawable.ic_check_black_72dp);
                        FundRequestResponse fundMessageResponse = gson.fromJson(fundRequestResponse, FundRequestResponse.class);
                        time = getDateTime(fundMessageResponse.getData().get(0).getPaymentDate());
                        fundAmount = String.format("%s", fundMessageResponse.getData().get(0).getAmount());
                        displayMessage = getString(R.string.request_summary_message);
                    }

                } else {
                    // Comparing against the constant first lets a missing "status" extra fall to
                    // the else branch instead of throwing.
                    if ("412".equals(getIntent().getStringExtra("status"))){
                        fundStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);
                        requestStatusMessage.setText(message);
                        displayMessage = getString(R.string.request_faile_summary_message);
                        time = getIntent().getStringExtra("timestamp");
                        double amt = Double.parseDouble(getIntent().getStringExtra("amount"));
                        fundAmount = NumberFormat.getNumberInstance(Locale.getDefault()).format(amt);
                    }else {
                        fundStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);
                        requestStatusMessage.setText(getString(R.string.request_not_placed));
                        // Otherwise the response is decoded as an error body; the amount is left
                        // empty, so the amount view shows only the naira sign.
                        ErrorResponseBody errorResponseBody = gson.fromJson(fundRequestResponse, ErrorResponseBody.class);
                        displayMessage = errorResponseBody.getMessage();
                        time = errorResponseBody.getTimestamp();
                        fundAmount= "";
                    }
                }
            // Each branch above assigns all three values, which Java's definite-assignment rule
            // requires before these lines.
            responseMessage.setText(displayMessage);
            dateTime.setText(time);
            amount.setText(String.format("%s%s", Html.fromHtml(getString(R.string.naira)), fundAmount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 shows the request as placed; every other value shows it as not placed.
     */
    private void setFundWalletStatus(int status) {

        if (status == 1) {
            requestStatusMessage.setText(getString(R.string.request_placed));
            fundStatusImage.setImageResource(R.drawable.ic_check_black_72dp);

        } else {
            requestStatusMessage.setText(getString(R.string.request_not_placed));
            fundStatusImage.setImageResource(R.drawable.ic_cancel_red_24dp);

        }
    }

    /**
     * Uses the same pattern as the purchase summary: default locale and time zone, 12-hour clock
     * with an AM/PM marker.
     */
    private String getDateTime(long timeInMillis) {
        DateFormat dateFormat = new SimpleDateFormat("MMM dd, y hh:mm a");
        Date date = new java.util.Date(timeInMillis);
        return dateFormat.format(date);
    }
}
