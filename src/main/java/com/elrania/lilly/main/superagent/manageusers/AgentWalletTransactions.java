/*
 * Displays the wallet transaction history of one user whose record arrives as JSON in the
 * "user_info" intent extra. onCreate binds the views, installs an empty list adapter and the
 * period spinner, decodes that user and shows their formatted balance, then loads "today" if the
 * device is online. Spinner selections reach selectDateTime through the binding class: preset
 * periods refetch at once, while "range" opens a dialog whose listeners write dateFromTimestamp,
 * dateToTimestamp and status into fields that the range request later reads. Both requests run on
 * an IO thread, deliver on the main thread, and on error code TK_400 refresh tokens and repeat the
 * same call.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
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

import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;
import com.elrania.lilly.custom.TransactionsSpinnerCustomList;
import com.elrania.lilly.custom.WalletRecyclerAdapter;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.DataItem;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.WalletReportResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.timestamp.ComponentTimeToTimestamp;
import com.elrania.lilly.util.validator.Validator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentWalletTransactions extends AppCompatActivity {

    @BindView(R.id.wallet_lists)
    RecyclerView walletListsView;

    @BindView(R.id.date_time)
    NoDefaultSpinner dateTimeView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.error_message)
    TextView errorMessage;

    @BindView(R.id.wallet_balance)
    TextView walletBalance;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AgentService agentService;


    private UserData userData;

    /**
     * Starts empty and is only the first adapter's data; each successful response installs a new
     * adapter over the server's list instead of filling this one.
     */
    private List<com.elrania.lilly.model.response.agent.transactions.wallettransactions.ContentItem> walletListItems = new ArrayList<>();

    private WalletRecyclerAdapter transactionsAdapter;

    private TransactionsSpinnerCustomList spinnerAdapter;

    /**
     * Replaced by a fixed-size list in setSpinnerAdapter, and its indices must line up with
     * spinner positions because selectDateTime reads it by position.
     */
    private List<String> spinnerdateTimeItems = new ArrayList<>();

    private String dateTime = "";

    private String TAG = WalletFragment.class.getSimpleName();

    /**
     * Page 0 with a limit of 20 is sent only for preset periods; range requests pass their own
     * page values.
     */
    private int DEFAULT_PAGE = 0;

    private int DEFAULT_PAGE_LIMIT = 20;

    private String apiToken;

    /**
     * Server period key: "today", "week", "month" or "range". It is also the suffix of the
     * empty-list message, and range callbacks set it back to "today".
     */
    String duration = "today";


    private String dateFromString;
    private String dateToString;
    /**
     * Refilled with the current date each time a picker opens, so a picker always starts on today
     * rather than on the last chosen date.
     */
    private int mYear, mDay, mMonth;
    /**
     * Both stay 0 until a date is picked, and Reset does not clear them, so a later query can
     * reuse earlier timestamps.
     */
    private long dateFromTimestamp;
    private long dateToTimestamp;

    /**
     * Status filter for range queries: 2 all, 1 successful, 0 failed, -1 pending. It is never
     * reset, so a choice carries over into the next dialog.
     */
    private int status = 2;

    /**
     * Supplies the id that scopes every request, and the balance and first name shown on screen;
     * the intent must carry "user_info" or later uses of it fail.
     */
    private ContentItem contentItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_wallet_transactions);
        // Must run before setTransactionAdapter and setSpinnerAdapter, which use the bound fields.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setTransactionAdapter();
        setSpinnerAdapter();

        String data = getIntent().getStringExtra("user_info");
        contentItem = new Gson().fromJson(data, ContentItem.class);


        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        // Joins the "wallet" and "of" string resources and the user's first name with single
        // spaces.
        toolbar.setTitle(String.format("%s %s %s", getString(R.string.wallet), getString(R.string.of), contentItem.getFirstName()));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        agentService = ApiUtils.getAgentService();

        apiToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");


        // Uses the device locale's grouping, so 1234567.5 shows as "1,234,567.5" under an English
        // locale.
        String formattedBalance = NumberFormat.getNumberInstance(Locale.getDefault()).format(contentItem.getWalletBalance());
        walletBalance.setText(String.format("%s", formattedBalance));

        // Offline, only a toast appears; the list stays empty until the user picks a period from
        // the spinner.
        if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
            getWalletTransactions(duration);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Builds and shows the range dialog, then wires its buttons, date fields and status radio
     * group; the query runs only when View is pressed with both fields filled.
     */
    private void showDateRangeLayout() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        final View filterDateRange = getLayoutInflater().inflate(R.layout.transaction_date_range, null);
        alertDialogBuilder.setView(filterDateRange);
        final LinearLayout filterLayout = filterDateRange.findViewById(R.id.filter_layout);
        Button resetbtn = filterDateRange.findViewById(R.id.reset);
        Button fetchRecords = filterDateRange.findViewById(R.id.view_transaction_history);
        final EditText fromDate = filterDateRange.findViewById(R.id.from_date);
        final EditText toDate = filterDateRange.findViewById(R.id.to_date);
        final RadioGroup filterGroup = filterDateRange.findViewById(R.id.filter_by_group);
        filterLayout.setVisibility(View.VISIBLE);
        final AlertDialog alert = alertDialogBuilder.create();
        alert.show();
        resetbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the visible text; the stored timestamps and status keep their
                // values.
                fromDate.setText(null);
                toDate.setText(null);
            }
        });


        fetchRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText[] fields = {fromDate, toDate};
                // The dialog closes and the query runs only when the validator accepts both
                // fields; otherwise the dialog stays open.
                if (Validator.validateFields(getApplicationContext(), fields)) {
                    alert.cancel();
                    getWalletFundingByRange(fromDate, toDate);
                }
            }
        });
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(AgentWalletTransactions.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Picker months are zero-based, hence the +1. Month 0, day 5 gives
                                // text ending "-1-5", with no zero padding.
                                dateFromString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                fromDate.setText(dateFromString);
                                // Receives the zero-based month unchanged and 0, 0 for the last
                                // two arguments; this long is what the request sends, not the text
                                // shown in the field.
                                dateFromTimestamp = ComponentTimeToTimestamp.componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);

                                Log.e(TAG, String.format("%s", dateFromTimestamp));


                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(AgentWalletTransactions.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                dateToString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                toDate.setText(dateToString);
                                // Called with the same 0, 0 arguments as the from date, so both
                                // bounds are built the same way for their own days.
                                dateToTimestamp = ComponentTimeToTimestamp.componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);
                                Log.e(TAG, String.format("%s", dateToTimestamp));


                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        RadioGroup.OnCheckedChangeListener filterGroupListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // get selected radio button from radioGroup
                int selectedId = filterGroup.getCheckedRadioButtonId();


                // Reads the checked id again from the group; an id outside these four leaves
                // status unchanged.
                if (selectedId == R.id.all) {
                    status = 2;
                } else if (selectedId == R.id.successful) {
                    status = 1;
                } else if (selectedId == R.id.failed) {
                    status = 0;
                } else if (selectedId == R.id.pending) {
                    status = -1;
                }

            }
        };
        filterGroup.setOnCheckedChangeListener(filterGroupListener);

    }

    /**
     * Sends the timestamps stored by the pickers, not the field text, and clears the fields only
     * after reading those values.
     */
    public void getWalletFundingByRange(EditText fromDate, EditText toDate) {
        String datefrom = String.format("%s", dateFromTimestamp);
        String dateto = String.format("%s", dateToTimestamp);
        Log.e(TAG, duration);
        toDate.setText(null);
        fromDate.setText(null);
        getWalletTransactionsByDateRange(datefrom, dateto);
    }


    private void setSpinnerAdapter() {
        // Label order in this array has to match the strings tested in getDurationType for each
        // period to map correctly.
        spinnerdateTimeItems = Arrays.asList(getResources().getStringArray(R.array.datetimestring));
        spinnerAdapter = new TransactionsSpinnerCustomList(this, spinnerdateTimeItems);
        dateTimeView.setAdapter(spinnerAdapter);
    }


    private void setTransactionAdapter() {
        // Wraps the initially empty walletListItems so the list has an adapter before any response
        // arrives.
        transactionsAdapter = new WalletRecyclerAdapter(walletListItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        walletListsView.setLayoutManager(layoutManager);
        walletListsView.setItemAnimator(new DefaultItemAnimator());
        walletListsView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        walletListsView.setAdapter(transactionsAdapter);
    }


    /**
     * Called by the binding class on each spinner selection; position indexes
     * spinnerdateTimeItems.
     */
    public void selectDateTime(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "reached");
        dateTime = spinnerdateTimeItems.get(position);
        duration = getDurationType(dateTime);

        // Range only opens the dialog and hides any old message; nothing is fetched until the
        // dialog is submitted.
        if (duration.equals("range")) {
            showDateRangeLayout();
            errorMessage.setVisibility(View.GONE);
        } else {
            getWalletTransactions(duration);
        }

    }


    /**
     * Returns null typed as Void so the token-refresh Callable can call this directly to retry.
     */
    public Void getWalletTransactions(final String duration) {
        showProgressBar();
        // Reads the token from preferences on every call instead of apiToken, so a retry after
        // refresh uses whatever value is stored at that moment.
        agentService.getWalletFundingReport(SharedPreference.getPreferenceString(getApplicationContext(),
                "accessToken"),
                String.format("%s", contentItem.getId()),
                duration, String.format("%s", DEFAULT_PAGE), String.format("%s", DEFAULT_PAGE_LIMIT))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletReportResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Apart from TK_400, which triggers a refresh and retry, errors only hide
                        // the spinner; no message is shown for them.
                        hideProgressBar();

                        try {
                            if (e instanceof HttpException) {
                                ErrorResponseBody error = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, error.toString());
                                // Retries with the same duration captured by this call, not the
                                // field, so a later spinner change does not alter the retried
                                // request.
                                if (error.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getWalletTransactions(duration);
                                        }
                                    });


                                }


                            }
                        } catch (ClassCastException c) {
                            c.printStackTrace();
                        }


                    }


                    @Override
                    public void onNext(WalletReportResponse walletReportResponse) {
                        try {
                            Log.e(TAG, walletReportResponse.toString());
                            hideProgressBar();
                            // Only status "200" changes the screen; other statuses leave the
                            // previous list visible.
                            if (walletReportResponse.getStatus().equals("200")) {
                                // Reads only the first data item; a missing data list throws and
                                // is caught below, leaving the screen as it was.
                                if (walletReportResponse.getData().get(0).getContent().size() > 0) {
                                    transactionsAdapter = new WalletRecyclerAdapter(walletReportResponse.getData().get(0).getContent());
                                    walletListsView.setAdapter(transactionsAdapter);
                                    walletListsView.setVisibility(View.VISIBLE);
                                } else {
                                    errorMessage.setVisibility(View.VISIBLE);
                                    walletListsView.setVisibility(View.GONE);
                                    // A "week" query with no rows shows the no_transaction text
                                    // followed by " for week".
                                    errorMessage.setText(String.format("%s for %s", getString(R.string.no_transaction), duration));
                                }

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        return null;
    }

    public Void getWalletTransactionsByDateRange(final String datefrom, final String dateto) {

        showProgressBar();
        // The period is fixed to "range", the page to "0" with limit "50", and the status filter
        // from the dialog is added as a string.
        agentService.getWalletFundingReportByDateRange(SharedPreference.getPreferenceString(getApplicationContext(),
                "accessToken"), String.format("%s", contentItem.getId()),
                "range", "0", "50", datefrom, dateto, String.format("%s", status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WalletReportResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        hideProgressBar();
                        // Set back before showErrorMessage runs, so the message after a failed
                        // range query reads "for today".
                        duration = "today";
                        try {
                            // Shows the empty-list message for any error, before checking whether
                            // a token refresh applies.
                            showErrorMessage();
                            if (e instanceof HttpException) {
                                ErrorResponseBody error = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, error.toString());
                                if (error.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");

                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getWalletTransactionsByDateRange(datefrom, dateto);
                                        }
                                    });
                                }
                            }
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WalletReportResponse walletReportResponse) {
                        try {

                            Log.e(TAG, walletReportResponse.toString());
                            hideProgressBar();
                            // Set back to "today" on every response, so an empty range result
                            // shows "for today".
                            duration = "today";
                            if (walletReportResponse.getStatus().equals("200")) {
                                if (walletReportResponse.getData().get(0).getContent().size() > 0) {
                                    transactionsAdapter = new WalletRecyclerAdapter(walletReportResponse.getData().get(0).getContent());
                                    walletListsView.setAdapter(transactionsAdapter);
                                    walletListsView.setVisibility(View.VISIBLE);
                                } else {
                                    showErrorMessage();
                                }

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }

    /**
     * Hides the list and shows the no_transaction text with the current duration. Callers that
     * change duration first change what this prints.
     */
    private void showErrorMessage() {
        errorMessage.setVisibility(View.VISIBLE);
        walletListsView.setVisibility(View.GONE);
        errorMessage.setText(String.format("%s for %s", getString(R.string.no_transaction), duration));
    }


    /**
     * Compares the label against localized string resources and returns the server key; for
     * example, the this_month text gives "month".
     */
    private String getDurationType(String durationType) {
        // anything unrecognised falls back to the weekly report
        String type = "week";


        if (durationType.equals(getString(R.string.this_today))) {
            type = "today";
        } else if (durationType.equals(getString(R.string.this_week))) {
            type = "week";
        } else if (durationType.equals(getString(R.string.this_month))) {
            type = "month";
        } else if (durationType.equals(getString(R.string.this_period))) {
            type = "range";
        }

        return type;
    }

    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        // Hides any earlier empty-list message while a request is in flight; hideProgressBar does
        // not bring it back.
        errorMessage.setVisibility(View.GONE);

    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }


}
