/*
 * Shows the signed-in customer's quick-recharge transaction history as a list filtered by a period
 * picked from a spinner. onCreate binds the views, loads the stored user data, sets up both
 * adapters and, if the device is online, fetches the "today" period. Later spinner picks either
 * refetch by period or open a dialog where two dates are picked and sent as millisecond
 * timestamps. Both fetch methods run on an IO thread and deliver on the main thread. They replace
 * the list adapter with one built from the first data entry, and retry themselves after a token
 * refresh when the server answers TK_400. Tapping repeat on a row opens the matching recharge
 * screen prefilled and closes this one.
 */
package com.elrania.lilly.main.customer.transactions;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.CustomerTransactionsRecyclerAdapter;
import com.elrania.lilly.custom.NoDefaultSpinner;
import com.elrania.lilly.custom.TransactionsSpinnerCustomList;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.customer.data.DataActivity;
import com.elrania.lilly.main.customer.quickrecharge.CustomerQuickRechargeActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own repeat listener: each adapter built from a response is given this activity, so
 * row button taps reach onRepeatQuickRechargeClickListner.
 */
public class CustomerTransactions extends AppCompatActivity implements CustomerTransactionsRecyclerAdapter.RepeatQuickRechargeListener {
    @BindView(R.id.transaction_lists)
    RecyclerView transactionListsView;
    @BindView(R.id.date_time)
    NoDefaultSpinner dateTimeView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.error_message)
    TextView errorMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Backs only the initial, empty adapter; responses get a new adapter over their own content
     * rather than filling this list.
     */
    private List<ContentItem> transactionListItems;
    /**
     * Spinner labels in resource order; selectDateTime indexes this list by the selected position,
     * so it must hold the same items the spinner adapter shows.
     */
    private List<String> spinnerdateTimeItems;

    private UserData userData;
    private TransactionsSpinnerCustomList spinnerAdapter;
    private CustomerTransactionsRecyclerAdapter transactionsAdapter;

    private CommonService commonService;
    private AgentService agentService;
    private AgentProfileUpdateResponse agentResponse;

    private String userId, apiToken;
    private String dateTime = "";
    private String TAG = TransactionsFragment.class.getSimpleName();
    /**
     * Today's date, read again each time a date field is tapped and used as the picker's starting
     * date.
     */
    private int mYear, mMonth, mDay;
    private String dateFromString;
    /**
     * Local midnight of the picked start date in epoch milliseconds; stays 0 until a start date is
     * picked.
     */
    private long dateFromTimestamp;
    private String dateToString;
    /**
     * Local midnight of the picked end date in epoch milliseconds; stays 0 until an end date is
     * picked.
     */
    private long dateToTimestamp;
    /**
     * Page index and size sent as strings with period fetches; range fetches send 0 and 50
     * instead.
     */
    private int DEFAULT_PAGE = 0;
    private int DEFAULT_PAGE_LIMIT = 20;
    /**
     * Period key sent to the server. It starts as today and is overwritten by every spinner pick,
     * including range, which the range fetch then sends as its duration.
     */
    private String duration = "today";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_transactions);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        transactionListItems = new ArrayList<>();
        spinnerdateTimeItems = new ArrayList<>();
        dateTime = "";
        setToolbar();
        // Must be loaded before any fetch, because both fetch methods read userData.getId() to
        // build the request.
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");

        commonService = ApiUtils.getCommonService();
        agentResponse = SharedPreference.getAgentPreferenceData(getApplicationContext(), "agent_login_response_data");

        // Both adapters are set before the first fetch so the spinner and list already exist when
        // a response arrives.
        setSpinnerAdapter();
        setTransactionAdapter();

        // When offline at start a toast is shown and the list stays empty; only this first fetch
        // checks connectivity.
        if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
            getQuickRechargeTransactions(duration);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void setToolbar() {
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.transactions));
        // The back arrow closes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerTransactions.this.finish();
            }
        });
    }

    private void setSpinnerAdapter() {
        // Arrays.asList gives a fixed-size list backed by the resource array; it replaces the
        // empty list made in onCreate.
        spinnerdateTimeItems = Arrays.asList(getResources().getStringArray(R.array.datetimestring));
        spinnerAdapter = new TransactionsSpinnerCustomList(getApplicationContext(), spinnerdateTimeItems);
        dateTimeView.setAdapter(spinnerAdapter);
    }

    private void setTransactionAdapter() {
        transactionsAdapter = new CustomerTransactionsRecyclerAdapter(transactionListItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        transactionListsView.setLayoutManager(mLayoutManager);
        transactionListsView.setItemAnimator(new DefaultItemAnimator());
        transactionListsView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        transactionListsView.setAdapter(transactionsAdapter);
    }

    /**
     * Runs on each spinner selection through the binding's listener. A label that maps to range
     * opens the date dialog and hides the empty message without fetching; any other label fetches
     * at once. Example: picking the this_month label sets duration to month and calls
     * getQuickRechargeTransactions with month.
     */
    @OnItemSelected(R.id.date_time)
    public void selectDateTime(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "reached");
        dateTime = spinnerdateTimeItems.get(position);
        duration = getDurationType(dateTime);
        if (duration.equals("range")) {
            showDateRangeLayout();
            errorMessage.setVisibility(View.GONE);
        } else {
            getQuickRechargeTransactions(duration);
        }

    }

    /**
     * Builds the date-range dialog from the transaction_date_range layout and shows it before the
     * listeners are wired; the listeners capture the dialog's views as finals. Nothing is fetched
     * until the view button is pressed.
     */
    private void showDateRangeLayout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.transaction_date_range, null);
        builder.setView(dialogView);
        final LinearLayout filterLayout = dialogView.findViewById(R.id.filter_layout);
        Button resetButton = dialogView.findViewById(R.id.reset);
        Button viewTransactionButton = dialogView.findViewById(R.id.view_transaction_history);
        final EditText fromDate = dialogView.findViewById(R.id.from_date);
        final EditText toDate = dialogView.findViewById(R.id.to_date);
        final RadioGroup filterGroup = dialogView.findViewById(R.id.filter_by_group);

        filterLayout.setVisibility(View.VISIBLE);
        final AlertDialog alertDialog = builder.create();

        alertDialog.show();

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the shown text; dateFromTimestamp and dateToTimestamp keep
                // their last values.
                fromDate.setText(null);
                toDate.setText(null);
            }
        });

        viewTransactionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first; getTransactionsByRange then validates both fields
                // and fetches only if they pass.
                alertDialog.cancel();
                getTransactionsByRange(fromDate, toDate);
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date each time, not on the date chosen before.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(CustomerTransactions.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The text is an unpadded year-month-day with the month made 1-based; for
                        // example monthOfYear 2 and dayOfMonth 5 give the text year-3-5.
                        dateFromString = String.format("%s-%s-%s", year, monthOfYear + 1, dayOfMonth);
                        fromDate.setText(dateFromString);
                        // The timestamp keeps the 0-based month because Calendar.MONTH is 0-based;
                        // hour and minute 0 give the start of that local day.
                        dateFromTimestamp = componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);

                        Log.e(TAG, String.format("%s", dateFromTimestamp));
                    }

                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR); // current year
                mMonth = c.get(Calendar.MONTH); // current month
                mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(CustomerTransactions.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        dateToString = String.format("%s-%s-%s", year, monthOfYear + 1, dayOfMonth);
                        toDate.setText(dateToString);
                        // The end date is also stored as local midnight at the start of the picked
                        // day.
                        dateToTimestamp = componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);
                        Log.e(TAG, String.format("%s", dateToTimestamp));
                    }
                }, mYear, mMonth, mDay);

                datePickerDialog.show();

            }
        });

        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                filterGroup.getCheckedRadioButtonId();

            }
        });
    }

    /**
     * Formats both stored timestamps as decimal strings before validation. For example, a start of
     * 1700000000000 becomes the string 1700000000000. If Validator accepts both fields, it clears
     * them and requests the range. The values sent come from the picker callbacks, not from the
     * field text.
     */
    public void getTransactionsByRange(final EditText fromDateEditText, final EditText toDateEditText) {
        String fromDate = String.format("%s", dateFromTimestamp);
        String toDate = String.format("%s", dateToTimestamp);
        Log.e(TAG, duration);
        EditText[] fields = {fromDateEditText, toDateEditText};
        if (Validator.validateFields(getApplicationContext(), fields)) {
            toDateEditText.setText(null);
            fromDateEditText.setText(null);
            getQuickRechargeTransactionsByDateRange(fromDate, toDate);
        }
    }

    /**
     * Fetches the first page of up to 20 transactions for a period key, using the stored access
     * token and user id. It returns a Void null so it can serve as the Callable body that
     * Token.refreshTokens runs for a retry; results arrive later through the subscriber.
     */
    public Void getQuickRechargeTransactions(final String duration) {
        // Showing the bar also hides any earlier empty-list message.
        showProgressBar();

        // The request runs on the IO scheduler and the callbacks on the main thread, which the
        // view updates in onNext require.
        commonService.getQuickRechargeTransactions(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), String.format("%s", userData.getId()), duration, String.format("%s", DEFAULT_PAGE), String.format("%s", DEFAULT_PAGE_LIMIT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        // The bar is hidden in onCompleted, onError and onNext, so it clears
                        // whichever callback ends the stream.
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        hideProgressBar();
                        try {
                            // Only an HTTP error whose body message is TK_400 triggers a token
                            // refresh and then a retry with the same duration. Any other error
                            // just hides the bar, and failures while reading the error body are
                            // printed.
                            if (e instanceof HttpException) {
                                ErrorResponseBody errorBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorBody.toString());
                                if (errorBody.getMessage().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeTransactions(duration);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        Log.e(TAG, quickRechargeTransactionsResponse.toString());

                        hideProgressBar();
                        try {
                            // Status is compared as a string; anything but 200 leaves the screen
                            // unchanged. The first data entry's content decides the view:
                            // non-empty content gets a new adapter, while empty content hides the
                            // list and shows the no_transaction text followed by, for example,
                            // "for week". A missing data entry throws and is caught below.
                            if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                                if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {
                                    transactionsAdapter = new CustomerTransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
                                    transactionListsView.setAdapter(transactionsAdapter);
                                    transactionListsView.setVisibility(View.VISIBLE);
                                    // Each new adapter needs this activity set as its listener,
                                    // since it is a fresh object.
                                    transactionsAdapter.setCustomButtonListner(CustomerTransactions.this);
                                } else {
                                    errorMessage.setVisibility(View.VISIBLE);
                                    transactionListsView.setVisibility(View.GONE);
                                    errorMessage.setText(String.format("%s for %s", getString(R.string.no_transaction), duration));
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Same flow as getQuickRechargeTransactions but for a start and end timestamp. It sends page
     * 0, size 50, the current duration (range after a range pick) and a fixed trailing argument of
     * 2. Its TK_400 retry reuses the same two timestamp strings.
     */
    public Void getQuickRechargeTransactionsByDateRange(final String datefrom, final String dateto) {
        showProgressBar();

        Log.e(TAG, apiToken + userData.getId() + duration + "0" + "50" + datefrom + dateto);

        commonService.getQuickRechargeTransactionsByDateRange(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"), String.format("%s", userData.getId()),
                duration, "0", "50", datefrom, dateto, "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        hideProgressBar();
                        try {
                            if (e instanceof HttpException) {
                                ErrorResponseBody errorBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorBody.toString());
                                if (errorBody.getMessage().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeTransactionsByDateRange(datefrom, dateto);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        Log.e(TAG, quickRechargeTransactionsResponse.toString());

                        hideProgressBar();
                        try {
                            if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                                if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {
                                    transactionsAdapter = new CustomerTransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
                                    transactionListsView.setAdapter(transactionsAdapter);
                                    transactionListsView.setVisibility(View.VISIBLE);
                                    transactionsAdapter.setCustomButtonListner(CustomerTransactions.this);
                                } else {
                                    errorMessage.setVisibility(View.VISIBLE);
                                    transactionListsView.setVisibility(View.GONE);
                                    // The message names the duration, so after a range pick it
                                    // ends with "for range".
                                    errorMessage.setText(String.format("%s for %s", getString(R.string.no_transaction), duration));
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });

        return null;
    }

    /**
     * Maps a spinner label to the server's period key by comparing it with localized string
     * resources, so the entries in R.array.datetimestring must equal those strings exactly.
     * Example: the this_period label gives range.
     */
    private String getDurationType(String date) {

        // Anything not matched falls back to the weekly view
        String durationString = "week";

        if (date.equals(getString(R.string.this_today))) {
            durationString = "today";
        } else if (date.equals(getString(R.string.this_week))) {
            durationString = "week";
        } else if (date.equals(getString(R.string.this_month))) {
            durationString = "month";
        } else if (date.equals(getString(R.string.this_period))) {
            durationString = "range";
        }

        return durationString;
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds epoch milliseconds in the device's default time zone, with a 0-based month as in
     * Calendar. Seconds and milliseconds are zeroed so none of the current time carries over.
     * Out-of-range values roll over under Calendar's default lenient mode; for example, day 32 of
     * month 0 becomes the first of February.
     */
    public long componentTimeToTimestamp(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Matches the tapped transaction's type ignoring case and opens the matching screen with its
     * number, network name and amount (as a string) as extras, then closes this list. A type other
     * than AIRTIME_TRANSFER or DATA_TRANSFER does nothing.
     */
    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem, CustomerTransactionsRecyclerAdapter.ViewHolder holder) {

        if (contentItem.getTransactionType().equalsIgnoreCase("AIRTIME_TRANSFER")) {
            Intent quickRechargeIntent = new Intent(CustomerTransactions.this, CustomerQuickRechargeActivity.class);
            quickRechargeIntent.putExtra("msisdn", contentItem.getToMsisdn());
            quickRechargeIntent.putExtra("network_name", contentItem.getNetworkName());
            quickRechargeIntent.putExtra("amount", String.format("%s", contentItem.getAmount()));
            startActivity(quickRechargeIntent);
            CustomerTransactions.this.finish();
        } else if (contentItem.getTransactionType().equalsIgnoreCase("DATA_TRANSFER")) {
            Intent dataIntent = new Intent(CustomerTransactions.this, DataActivity.class);
            dataIntent.putExtra("msisdn", contentItem.getToMsisdn());
            dataIntent.putExtra("network_name", contentItem.getNetworkName());
            dataIntent.putExtra("amount", String.format("%s", contentItem.getAmount()));
            startActivity(dataIntent);
            CustomerTransactions.this.finish();
        }

    }
}
