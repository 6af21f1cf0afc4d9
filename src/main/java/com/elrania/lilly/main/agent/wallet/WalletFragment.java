/*
 * Shows an agent's wallet balance and a list of wallet funding transactions, fetched from
 * AgentService either for a spinner-chosen period or for a custom date range. onCreateView binds
 * the views, sets up the list, the spinner and the floating action menu, reads the stored user
 * data and, if the device is online, loads the report for the starting duration. Spinner
 * selections reach selectDateTime, which either reloads by period or opens a dialog whose date
 * pickers and radio group fill dateFromTimestamp, dateToTimestamp and status before
 * getWalletFundingByRange sends a range request. Both requests run on the io scheduler and deliver
 * on the main thread. A non-empty result replaces the list adapter, and a TK_400 error hands
 * Token.refreshTokens a callback that repeats the call. The shared duration field decides the
 * wording of the empty-result message.
 */
package com.elrania.lilly.main.agent.wallet;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;
import com.elrania.lilly.custom.TransactionsSpinnerCustomList;
import com.elrania.lilly.custom.WalletRecyclerAdapter;
import com.elrania.lilly.main.agent.fundrequest.FundRequest;
import com.elrania.lilly.main.agent.fundrequest.FundWalletByTransfer;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.ContentItem;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.DataItem;
import com.elrania.lilly.model.response.agent.transactions.wallettransactions.WalletReportResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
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

public class WalletFragment extends Fragment {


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

    @BindView(R.id.floating_bar_background)
    View floatingBarView;

    @BindView(R.id.fund_request)
    FloatingActionButton fundRequest;
    @BindView(R.id.fund_wallet)
    FloatingActionButton fundWallet;

    /**
     * Backs only the initial empty adapter; each non-empty response installs a new adapter over
     * the response content instead of filling this list.
     */
    private List<ContentItem> walletListItems = new ArrayList<>();

    /**
     * Spinner labels from R.array.datetimestring; selectDateTime maps a selected position back to
     * its label here, so this order must match the order in the spinner's adapter.
     */
    private List<String> spinnerdateTimeItems = new ArrayList<>();

    private AgentService agentService;
    private WalletRecyclerAdapter transactionsAdapter;
    private TransactionsSpinnerCustomList spinnerAdapter;

    /**
     * Current year, zero-based month as Calendar gives it, and day; both pickers overwrite these
     * just before opening, so each picker starts on today.
     */
    private int mYear, mMonth, mDay;
    private UserData userData;
    /**
     * dateTime holds the last spinner label chosen; apiToken is read in onCreateView, but both
     * requests re-read the access token from preferences on every call.
     */
    private String userId, apiToken, dateTime = "";
    /**
     * Display text of the picked dates, in year-month-day form with a one-based month and no zero
     * padding.
     */
    private String dateFromString;
    private String dateToString;

    private String TAG = WalletFragment.class.getSimpleName();
    /**
     * Page index and page size for period requests; range requests send the fixed strings "0" and
     * "50" instead.
     */
    private int DEFAULT_PAGE = 0;
    private int DEFAULT_PAGE_LIMIT = 20;
    /**
     * Duration of the period report and of the empty message; range requests send "range". It
     * is "today" at start and after each range response.
     */
    String duration = "today";
    /**
     * Set by the date pickers; getWalletFundingByRange sends these values, not the text of the
     * date fields, and they keep their last value until a new date is picked.
     */
    private long dateFromTimestamp;
    private long dateToTimestamp;
    /**
     * Status filter for range requests: 2 all, 1 successful, 0 failed, -1 pending, as set by the
     * filter radio group. It keeps its value from one dialog to the next.
     */
    private int status = 2;

    private FloatingActionsMenu menuMultipleActions;

    public WalletFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // Binding must come first, because the setup calls below use the bound views.
        ButterKnife.bind(this, view);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Both adapters are attached before any request, so the list starts empty and the spinner
        // is filled before a selection can arrive.
        setTransactionAdapter();
        setSpinnerAdapter();
        setUpFloatingBar(view);

        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");

        agentService = ApiUtils.getAgentService();

        apiToken = SharedPreference.getPreferenceString(getActivity(), "accessToken");
        // With no stored user data, the balance text is not set and no initial report is
        // requested.
        if (userData != null) {
            // Uses the default locale's grouping; for example 1234567.5 becomes "1,234,567.5" in
            // an English locale.
            String walletBal = NumberFormat.getNumberInstance(Locale.getDefault())
                    .format(userData.getWalletBalance());
            walletBalance.setText(String.format("%s", walletBal));

            //======= Check if user is connected to internet ======
            if (InternetConnectivity.isDeviceConnected(getActivity()))
                getWalletTransactions(duration);
            else
                Toast.makeText(getActivity(), getString(R.string.no_internet_connection),
                        Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private void setUpFloatingBar(View view) {
        fundRequest.setTitle(getString(R.string.fund_request));
        fundWallet.setTitle(getString(R.string.fund_wallet));

        menuMultipleActions = view.findViewById(R.id.multiple_actions);

        // The overlay behind the menu is visible and tinted only while the menu is open, so a tap
        // outside the buttons lands on it and hideFloatingBarMenu closes the menu.
        menuMultipleActions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {

                floatingBarView.setVisibility(View.VISIBLE);
                floatingBarView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.fab_colorPrimary, null));
            }

            @Override
            public void onMenuCollapsed() {

                floatingBarView.setVisibility(View.GONE);
                floatingBarView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    @OnClick(R.id.fund_request)
    public void viewFundRequestPage() {
        startActivity(new Intent(getActivity(), FundRequest.class));
        // Collapsing after starting the activity returns the menu to its closed state for when the
        // user comes back.
        menuMultipleActions.collapse();
    }

    @OnClick(R.id.fund_wallet)
    public void viewFundWalletPage() {
        startActivity(new Intent(getActivity(), FundWalletByTransfer.class));
        menuMultipleActions.collapse();
    }

    @OnClick(R.id.floating_bar_background)
    public void hideFloatingBarMenu() {
        // Hides the overlay directly as well as collapsing the menu.
        floatingBarView.setVisibility(View.GONE);
        menuMultipleActions.collapse();
    }


    /**
     * Builds and shows the custom-range dialog. Its listeners write the shared fields
     * dateFromString, dateToString, both timestamps and status, which getWalletFundingByRange
     * reads after submit.
     */
    private void showDateRangeLayout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        //------- Inflate the general dialog layout and seteach of its components accordingly
        View dateRangeView = getLayoutInflater().inflate(R.layout.transaction_date_range, null);
        builder.setView(dateRangeView);

        final LinearLayout filterLayout = dateRangeView.findViewById(R.id.filter_layout);
        final Button reset = dateRangeView.findViewById(R.id.reset);
        final Button submit = dateRangeView.findViewById(R.id.view_transaction_history);
        final EditText fromDate = dateRangeView.findViewById(R.id.from_date);
        final EditText toDate = dateRangeView.findViewById(R.id.to_date);
        final RadioGroup filterGroup = dateRangeView.findViewById(R.id.filter_by_group);

        // The status filter section is shown in this dialog.
        filterLayout.setVisibility(View.VISIBLE);

        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the visible text; the timestamps from earlier picks stay set.
                fromDate.setText(null);
                toDate.setText(null);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText[] viewFields = {fromDate, toDate};
                // The dialog closes and the request runs only when Validator.validateFields
                // accepts both fields.
                if (Validator.validateFields(getActivity(), viewFields)) {
                    alertDialog.cancel();
                    getWalletFundingByRange(fromDate, toDate);
                }
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                dateFromString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                fromDate.setText(dateFromString);

                                dateFromTimestamp = ComponentTimeToTimestamp.componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);
                                Log.e(TAG, String.format("%s", dateFromTimestamp));
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Display Selected date in textbox
                                dateToString = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                toDate.setText(dateToString);
                                dateToTimestamp = ComponentTimeToTimestamp.componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);

                                Log.e(TAG, String.format("%s", dateToTimestamp));
                            }
                        }, mYear, mMonth, mDay);
                dpd.show();
            }
        });

        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id from the group; an id outside these four leaves status
                // unchanged.
                int selectedId = filterGroup.getCheckedRadioButtonId();
                if (R.id.all == selectedId) {
                    status = 2;
                } else if (R.id.successful == selectedId) {
                    status = 1;
                } else if (R.id.failed == selectedId) {
                    status = 0;
                } else if (R.id.pending == selectedId) {
                    status = -1;
                }
            }
        });
    }

    public void getWalletFundingByRange(EditText fromDate, EditText toDate) {

        // Sends the timestamps last set by the pickers as decimal strings; the text typed into the
        // two fields is never parsed.
        String dateFrom = String.format("%s", dateFromTimestamp);
        String dateTo = String.format("%s", dateToTimestamp);
        Log.e(TAG, duration);

        // Both fields are cleared before the request, so the dialog shows no dates the next time
        // it is built.
        toDate.setText(null);
        fromDate.setText(null);
        getWalletTransactionsByDateRange(dateFrom, dateTo);
    }

    private void setSpinnerAdapter() {
        // Arrays.asList gives a fixed-size list over the resource array; it is only read from.
        spinnerdateTimeItems = Arrays.asList(
                getResources().getStringArray(R.array.datetimestring));

        spinnerAdapter = new TransactionsSpinnerCustomList(getActivity(), spinnerdateTimeItems);
        dateTimeView.setAdapter(spinnerAdapter);
    }

    private void setTransactionAdapter() {
        // Starts over the empty walletListItems; responses later replace this adapter.
        transactionsAdapter = new WalletRecyclerAdapter(walletListItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        walletListsView.setLayoutManager(mLayoutManager);
        walletListsView.setItemAnimator(new DefaultItemAnimator());
        walletListsView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        walletListsView.setAdapter(transactionsAdapter);
    }


    /**
     * Called from the spinner's item-selected listener in the binding class. The chosen label is
     * mapped to a duration; "range" opens the date dialog and hides any earlier empty-result
     * message, and any other duration reloads the period report at once.
     */
    public void selectDateTime(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "reached");
        dateTime = spinnerdateTimeItems.get(position);
        duration = getDurationType(dateTime);
        if (duration.equals("range")) {
            showDateRangeLayout();
            errorMessage.setVisibility(View.GONE);
        } else {
            getWalletTransactions(duration);
        }
    }


    /**
     * Requests page DEFAULT_PAGE with DEFAULT_PAGE_LIMIT items for the given period and returns
     * null immediately; results arrive later in the subscriber.
     */
    public Void getWalletTransactions(final String duration) {
        // The progress bar is hidden again in onNext, onError and onCompleted.
        showProgressBar();

        agentService

                .getWalletFundingReport(
                        SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                        String.format("%s", userData.getId()),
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
                    public void onError(Throwable e) {

                        hideProgressBar();
                        try {
                            // Only HTTP errors are inspected; any other failure just hides the
                            // progress bar and leaves the list as it was.
                            if (e instanceof HttpException) {
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                // The callback repeats this request with the same duration
                                // parameter, which shadows the field, so a later change to the
                                // field does not affect the retry.
                                if (errorResponseBody.getError().equals("TK_400")) { // Refresh the token and retry

                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            getWalletTransactions(duration);
                                            return null;
                                        }
                                    });

                                }

                            }
                        } catch (ClassCastException castException) {
                            castException.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WalletReportResponse walletReportResponse) {
                        try {
                            Log.e(TAG, walletReportResponse.toString());
                            hideProgressBar();
                            // Status is compared as a string; any other value leaves the list and
                            // the message untouched.
                            if (walletReportResponse.getStatus().equals("200")) {
                                // Only the first data item's content is shown; an empty data list
                                // makes get(0) throw, and the catch below only prints the trace.
                                if (walletReportResponse.getData().get(0).getContent().size() > 0) {
                                    transactionsAdapter = new WalletRecyclerAdapter(walletReportResponse.getData().get(0).getContent());
                                    walletListsView.setAdapter(transactionsAdapter);
                                    walletListsView.setVisibility(View.VISIBLE);
                                } else {
                                    // Uses the duration parameter, so an empty weekly report reads
                                    // "... for week".
                                    errorMessage.setVisibility(View.VISIBLE);
                                    walletListsView.setVisibility(View.GONE);
                                    errorMessage.setText(String.format("%s for %s",
                                            getString(R.string.no_transaction), duration));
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
     * Range request with the fixed page "0" and size "50", the two timestamp strings, and status
     * as its number, for example "-1" for pending. Returns null at once.
     */
    public Void getWalletTransactionsByDateRange(final String datefrom, final String dateto) {
        showProgressBar();

        agentService
                .getWalletFundingReportByDateRange(
                        SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                        String.format("%s", userData.getId()),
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
                        // Reset before showErrorMessage runs, so after a failed range request the
                        // message names "today" rather than "range". A retry after a token refresh
                        // still sends "range", as every range request does.
                        duration = "today";
                        try {
                            // Runs for every failure, before the token check.
                            showErrorMessage();

                            if (e instanceof HttpException) {
                                // Any exception raised while reading the error body is caught
                                // below and printed.
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                if (errorResponseBody.getError().equals("TK_400")) { // Refresh the token and retry

                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            // Retries with the same timestamp strings, not the
                                            // current field values.
                                            getWalletTransactionsByDateRange(datefrom, dateto);
                                            return null;
                                        }
                                    });

                                }

                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(WalletReportResponse walletReportResponse) {
                        try {
                            Log.e(TAG, walletReportResponse.toString());
                            hideProgressBar();
                            // Reset on every range response, so an empty result shows "for today".
                            duration = "today";
                            if (walletReportResponse.getStatus().equals("200")) {
                                // As in the period request, only the first data item's content is
                                // used.
                                if (walletReportResponse.getData().get(0).getContent().size() > 0) {

                                    transactionsAdapter = new WalletRecyclerAdapter(walletReportResponse.getData().get(0).getContent());
                                    walletListsView.setAdapter(transactionsAdapter);
                                    walletListsView.setVisibility(View.VISIBLE);
                                } else {
                                    // duration was reset just above, so this shows "... for
                                    // today".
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
     * Reads the duration field rather than a parameter, so its wording depends on when that field
     * was last set.
     */
    private void showErrorMessage() {
        errorMessage.setVisibility(View.VISIBLE);
        walletListsView.setVisibility(View.GONE);
        errorMessage.setText(String.format("%s for %s",
                getString(R.string.no_transaction), duration));
    }

    /**
     * Maps a spinner label to the request duration by comparing it with the localized strings; an
     * unmatched label falls back to "week".
     */
    private String getDurationType(String dateTime) {
        String duration = "week";

        if (dateTime.equals(getString(R.string.this_today))) {
            duration = "today";
        } else if (dateTime.equals(getString(R.string.this_week))) {
            duration = "week";
        } else if (dateTime.equals(getString(R.string.this_month))) {
            duration = "month";
        } else if (dateTime.equals(getString(R.string.this_period))) {
            duration = "range";
        }

        return duration;
    }

    /**
     * Also hides any earlier empty-result message while a request is running.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
