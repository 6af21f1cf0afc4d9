/*
 * Shows the quick recharge transaction history of one user, who arrives as JSON in the "user_info"
 * intent extra, by calling the common service with the stored access token. onCreate binds the
 * views, installs the list and spinner adapters, decodes the user and, when the device is online,
 * requests today's transactions. Picking a spinner entry maps its label to a duration key and
 * reloads the list. The period entry instead opens a dialog where two dates and a status filter
 * are chosen before a range request is sent. Both request paths swap in a new list adapter when a
 * 200 response has rows, show a "no transaction" message otherwise, and on a TK_400 error refresh
 * tokens and repeat themselves. Tapping repeat on a row hands that recharge's details to
 * MainActivity.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;
import com.elrania.lilly.custom.TransactionsRecyclerAdapter;
import com.elrania.lilly.custom.TransactionsSpinnerCustomList;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import java.lang.reflect.Field;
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
 * Implements the adapter's repeat callback so rows can start a repeat recharge; the listener is
 * attached to each adapter that a response creates, not to the first empty one.
 */
public class AgentsTransactions extends AppCompatActivity implements TransactionsRecyclerAdapter.RepeatQuickRechargeListener {

    // Agent Views
    @BindView(R.id.transaction_lists)
    RecyclerView transactionListsView;

    /**
     * Its item-selected listener is set up by the generated binding class, which forwards each
     * selection to selectDateTime.
     */
    @BindView(R.id.date_time)
    NoDefaultSpinner dateTimeView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Shown in place of the list when a request fails or returns no rows; showProgressBar hides it
     * again at the start of every request.
     */
    @BindView(R.id.error_message)
    TextView errorMessage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Backs only the first, empty adapter; fetched rows go into a new adapter built from the
     * response content, so this list is not filled.
     */
    private List<com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem> transactionListItems = new ArrayList<>();
    /**
     * Replaced in setSpinnerAdapter by the labels of R.array.datetimestring; selectDateTime reads
     * it by spinner position, so it must match the spinner adapter's order.
     */
    private List<String> spinnerdateTimeItems = new ArrayList<>();


    private String TAG = TransactionsFragment.class.getSimpleName();

    // Agent variables
    private TransactionsSpinnerCustomList spinnerAdapter;
    private TransactionsRecyclerAdapter transactionsAdapter;
    private UserData userData;
    private String dateTime = "";
    private int mYear, mMonth, mDay;
    /**
     * status is sent only with range requests and is set only by the dialog's radio group, so it
     * stays null until a radio button changes; offset and pageSize are strings because the service
     * takes strings, and each request path resets them to "0" and "50".
     */
    private String dateFromString, dateToString, status, offset, pageSize, type;
    /**
     * Milliseconds at local midnight of the picked from date, from componentTimeToTimestamp; it
     * keeps its last value, or 0 if no date was ever picked, across dialogs.
     */
    private long dateFromTimestamp;
    private long dateToTimestamp;
    private int totalElements;
    private String apiToken;
    private CommonService commonService;
    private AgentService agentService;
    private int DEFAULT_PAGE = 0;
    private int mOldSelectedPosition ;
    private int DEFAULT_PAGE_LIMIT = 20;
    private ContentItem contentItem;
    /**
     * Duration key for period requests; selectDateTime overwrites it from the spinner label, and
     * both range callbacks set it back to "today".
     */
    String duration = "today";
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agents_transactions);


        // Must run after setContentView so the annotated views exist, and before the adapters
        // below are set on them.
        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Adapter setup
        setTransactionAdapter();
        setSpinnerAdapter();

        // Stored record of the signed-in account; the requests use contentItem's id instead.
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(),"user_data_shared_pref");
        agentService = ApiUtils.getAgentService();
        commonService = ApiUtils.getCommonService();

        Gson gson = new Gson();
        String contentItemString = getIntent().getStringExtra("user_info");
        // contentItem is dereferenced for the title and for every request, so the screen needs the
        // "user_info" extra to be present and valid.
        contentItem = gson.fromJson(contentItemString,ContentItem.class);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(),R.color.white,null));

        // Joins the transactions and of strings and the user's first name with single spaces.
        toolbar.setTitle(String.format("%s %s %s",getString(R.string.transactions),getString(R.string.of),contentItem.getFirstName()));

        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(),R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // get Transactions
        if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
            offset = "0";
            pageSize = "50";
            // First page of up to 50 rows for the default "today" duration.
            getQuickRechargeTransactions(duration,offset, pageSize);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        transactionListsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = LinearLayoutManager.class.cast(transactionListsView.getLayoutManager());
                int totalItemCount = linearLayoutManager.getItemCount();
                int lastVisible = linearLayoutManager.findLastVisibleItemPosition() + 5;
            }

        });

    }


    /**
     * Sends the timestamps saved by the date pickers, formatted as decimal strings, not the text
     * of the fields; the fields are cleared before the request goes out.
     */
    public void getTransactionsByRange(EditText fromDate, EditText toDate, String offset, String pageSize){
        String datefrom = String.format("%s",dateFromTimestamp);
        String dateto = String.format("%s",dateToTimestamp);
        Log.e(TAG, duration);
        toDate.setText(null);
        fromDate.setText(null);
        getQuickRechargeTransactionsByDateRange(datefrom, dateto,offset, pageSize);
    }

    private void setSpinnerAdapter() {
        // Arrays.asList returns a fixed-size list, so this list can be read by position but not
        // grown.
        spinnerdateTimeItems = Arrays.asList(getResources().getStringArray(R.array.datetimestring));
        spinnerAdapter = new TransactionsSpinnerCustomList(AgentsTransactions.this, spinnerdateTimeItems);
        dateTimeView.setAdapter(spinnerAdapter);
    }

    private void setTransactionAdapter() {
        // Starts empty; later results replace this adapter rather than updating it.
        transactionsAdapter = new TransactionsRecyclerAdapter(transactionListItems);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        transactionListsView.setLayoutManager(mLayoutManager);
        transactionListsView.setAdapter(transactionsAdapter);

    }


    // listners
    public void selectDateTime(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "reached");
        // Maps the picked label through getDurationType, so the this_month label gives "month" and
        // starts a reload from offset 0 with 50 rows; "range" opens the date dialog instead of
        // loading.
        dateTime = spinnerdateTimeItems.get(position);
        duration = getDurationType(dateTime);
        if(duration.equals("range")){
            //Show date range
            showDateRangeLayout();
            // The old message is hidden while the dialog is open; the list keeps its previous
            // rows.
            errorMessage.setVisibility(View.GONE);
        }else{
            offset = "0";
            pageSize = "50";
            getQuickRechargeTransactions(duration, offset, pageSize);
        }
    }

    // Resets the inherited mOldSelectedPosition field to -1 via reflection
    private void ignoreOldSelectionByReflection() {
        try {
            Class c = this.getClass().getSuperclass().getSuperclass().getSuperclass();
            Field f = c.getDeclaredField("mOldSelectedPosition");
            f.setAccessible(true);
            f.setInt(this, -1);
        } catch (Exception e) {
            Log.d("Exception Private", "ex", e);
        }
    }

    /**
     * Builds a dialog from transaction_date_range with from and to date fields that open pickers,
     * a status radio group, and reset and view buttons; the listeners are attached after show()
     * and hold the final local views.
     */
    private void showDateRangeLayout() {

        AlertDialog.Builder builder = new AlertDialog.Builder(AgentsTransactions.this);
        View viewInflated = getLayoutInflater().inflate(R.layout.transaction_date_range, null);
        builder.setView(viewInflated);

        final LinearLayout filterLayout = viewInflated.findViewById(R.id.filter_layout);
        final Button reset = viewInflated.findViewById(R.id.reset);
        final Button viewTransactionHistory = viewInflated.findViewById(R.id.view_transaction_history);

        final EditText fromDate = viewInflated.findViewById(R.id.from_date);
        final EditText toDate = viewInflated.findViewById(R.id.to_date);
        final RadioGroup filterGroup = viewInflated.findViewById(R.id.filter_by_group);

        // Show filter layout
        filterLayout.setVisibility(View.VISIBLE);
        builder.setCancelable(true);

        final AlertDialog  alertDialog = builder.create();
        alertDialog.setCancelable(true);

        alertDialog.show();

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the displayed text; dateFromTimestamp, dateToTimestamp and status
                // keep their values.
                fromDate.setText(null);
                toDate.setText(null);

            }
        });

        viewTransactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offset = "0";
                pageSize = "50";
                EditText[] inputFileds = new EditText[]{fromDate, toDate};
                // The dialog closes and the range request starts only when the validator accepts
                // both fields; otherwise the dialog stays open.
                if (Validator.validateFields(getApplicationContext(), inputFileds)) {
                    alertDialog.cancel();
                    getTransactionsByRange(fromDate, toDate, offset, pageSize);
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


                // The picker always opens on today's date, not on a date picked earlier.
                DatePickerDialog datePickerDialog = new DatePickerDialog(AgentsTransactions.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear counts from 0, so the text adds 1: year Y,
                                // monthOfYear 2 and day 5 show "Y-3-5", with no zero padding.
                                dateFromString = year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth;
                                fromDate.setText(dateFromString);
                                // The zero-based month is passed on unchanged because
                                // Calendar.MONTH also counts from 0; hour and minute 0 give local
                                // midnight.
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
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(AgentsTransactions.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                dateToString = year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth;
                                toDate.setText(dateToString);
                                // The to value is also local midnight of the picked day.
                                dateToTimestamp = componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);
                                Log.e(TAG, String.format("%s", dateToTimestamp));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }


        });

        // The all button and any unmatched id set "2", successful "1", failed "0" and pending
        // "-1"; status is written only when the checked button changes.
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                                                   @Override
                                                   public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                       // find which radio button is selected
                                                       int selectedId = filterGroup.getCheckedRadioButtonId();

                                                       // Put filters with corresponding return type
                                                       if (selectedId == R.id.all) {
                                                           status = "2";
                                                       } else if (selectedId == R.id.successful) {
                                                           status = "1";
                                                       } else if (selectedId == R.id.failed) {
                                                           status = "0";
                                                       } else if (selectedId == R.id.pending) {
                                                           status = "-1";
                                                       } else {
                                                           status = "2";

                                                       }
                                                   }
                                               }

        );
    }

    // Fetches the agent's quick recharge transactions for the given duration
    public Void getQuickRechargeTransactions(String durationType,String pageOffset, String size) {
        // Also hides the error message so it does not show while loading.
        showProgressBar();
        // Requests are made for the viewed user's id from contentItem, not for the signed-in
        // account.
        String userId = String.format("%s",contentItem.getId());
        // The call runs on the io scheduler, and results come back on the main thread because the
        // callbacks change views.
        commonService.getQuickRechargeTransactions(SharedPreference.getPreferenceString(getApplicationContext(),
                "accessToken"),
                userId,durationType,pageOffset,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        hideProgressBar();
                        try {

                            // Every error first swaps the list for the no-transaction message
                            // naming the requested duration.
                            showErrorMessage(durationType);

                            if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());

                                // For TK_400, tokens are refreshed and the callable repeats this
                                // request with the same arguments; the repeat reads the
                                // accessToken preference again when it is built.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            getQuickRechargeTransactions(durationType,pageOffset,size);
                                            return null;
                                        }
                                    });
                                }
                            }
                        }catch (Exception exception){
                            // Failures while reading the error body are printed and ignored,
                            // leaving the error message in place.
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse transactionsResponse) {
                        try {
                            Log.e(TAG, transactionsResponse.toString());
                            hideProgressBar();
                            String status = transactionsResponse.getStatus();

                            // Status is compared as a string; for any other value only the
                            // progress bar is hidden and the screen stays as it was.
                            if (status.equals("200")) {

                                // Only the first data element is read; a new adapter replaces the
                                // old one, so the repeat listener has to be set again on it.
                                if (transactionsResponse.getData().get(0).getContent().size() > 0) {
                                    totalElements = transactionsResponse.getData().get(0).getTotalElements();
                                    transactionsAdapter = new TransactionsRecyclerAdapter(transactionsResponse.getData().get(0).getContent());
                                    transactionListsView.setAdapter(transactionsAdapter);
                                    transactionListsView.setVisibility(View.VISIBLE);
                                    transactionsAdapter.setCustomButtonListner(AgentsTransactions.this);
                                } else {
                                    showErrorMessage(durationType);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        // The declared type is Void, so null is the only value it can return; results arrive
        // through the subscriber.
        return null;
    }

    /**
     * The text reads as the no_transaction string followed by "for" and the duration key, for
     * example "... for week".
     */
    private void showErrorMessage(String type){
        errorMessage.setVisibility(View.VISIBLE);
        transactionListsView.setVisibility(View.GONE);
        errorMessage.setText(String.format("%s for %s", getString(R.string.no_transaction), type));
    }

    /**
     * Sends the "range" duration and the current status field together with the from and to
     * timestamps in milliseconds. Always returns null.
     */
    public Void getQuickRechargeTransactionsByDateRange(String datefrom, String dateto,String offset, String pageSize) {
        showProgressBar();
        Log.e(TAG,apiToken + userData.getId()+duration+"050"+datefrom+dateto);
        String userId = String.format("%s",contentItem.getId());
        // Sends the literal duration "range", the current offset and page size, both timestamps
        // and status as it stands, which is null if no radio button was changed.
        commonService.getQuickRechargeTransactionsByDateRange(SharedPreference.getPreferenceString(getApplicationContext(),
                "accessToken"),
                userId, "range", offset, pageSize, datefrom, dateto, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        hideProgressBar();
                        // duration is reset on both outcomes, so the error message names "today"
                        // rather than the range.
                        duration = "today";

                        try {

                            showErrorMessage(duration);

                            if (e instanceof HttpException) {
                                hideProgressBar();
                                ((HttpException) e).code();
                                HttpException exception = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                // Same token refresh and retry as the period request. The retry
                                // reads status again when it is sent.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Log.e(TAG, "Found");
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            getQuickRechargeTransactionsByDateRange(datefrom,dateto, offset, pageSize);
                                            return null;
                                        }
                                    });
                                }

                            }


                        }catch (Exception exception){
                            // Errors while reading the error body are printed and ignored, so the
                            // error message shown above stays.
                            exception.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse transactionsResponse) {
                        try {
                            Log.e(TAG, transactionsResponse.toString());
                            hideProgressBar();
                            // Resetting here means a later empty result also reads "for today".
                            duration = "today";

                            String status = transactionsResponse.getStatus();
                            if (status.equals("200")) {

                                if (transactionsResponse.getData().get(0).getContent().size() > 0) {
                                    transactionsAdapter = new TransactionsRecyclerAdapter(transactionsResponse.getData().get(0).getContent());
                                    transactionListsView.setAdapter(transactionsAdapter);
                                    transactionListsView.setVisibility(View.VISIBLE);
                                    transactionsAdapter.setCustomButtonListner(AgentsTransactions.this);
                                } else {
                                    // Shown when the range has no rows.
                                    showErrorMessage(duration);
                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }

    //**** Functions ****//

    private String getDurationType(String dateTime) {
        // "week" is the default for any label that matches none of the four strings.
        String duration = "week";
        if (dateTime.equals(getString(R.string.this_today))) {
            // Day Transactions
            duration = "today";
        } else if (dateTime.equals(getString(R.string.this_week))) {
            // Week Transactions
            duration = "week";
        } else if (dateTime.equals(getString(R.string.this_month))) {
            duration = "month";
        } else if (dateTime.equals(getString(R.string.this_period))) {
            duration = "range";
        }
        return duration;
    }

     // Progress Functions
    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Uses a Calendar set to now and overwrites every field down to the millisecond, so equal
     * inputs give equal results; month counts from 0, so (Y, 0, 1, 0, 0) gives local midnight of
     * January 1 of Y.
     */
    public long componentTimeToTimestamp(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    @Override
    public void onRepeatQuickRechargeClickListner(int pos, com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem content, TransactionsRecyclerAdapter.ViewHolder holder) {
        // Passes the row's number, network, amount as a string and transaction type to
        // MainActivity, then finishes this screen so going back does not return here.
        Intent intent = new Intent(AgentsTransactions.this, MainActivity.class);
        intent.putExtra("msisdn",content.getToMsisdn());
        intent.putExtra("network_name",content.getNetworkName());
        intent.putExtra("amount",String.format("%s",content.getAmount()));
        intent.putExtra("recharge_repeat_type",content.getTransactionType());

        startActivity(intent);
        finish();

    }
}
