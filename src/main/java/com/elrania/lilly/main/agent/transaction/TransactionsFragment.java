/*
 * Shows an agent's quick-recharge transactions, fetched from the common service either for a
 * period picked in a spinner (today, week, month) or for a from/to date range entered in a dialog.
 * onCreateView binds the views and builds the list and spinner adapters. It then reads the stored
 * user data and loads "today" when the device is online. After that, each spinner selection goes
 * through selectDateTime, which either refetches by period or opens the range dialog. Both fetches
 * run on an IO thread and deliver on the main thread, where a new RecyclerView adapter is built
 * from the first data page. On a TK_400 error they hand Token.refreshTokens a callable that
 * repeats the same call. Shared fields (duration, status, the from/to timestamps, offset and
 * pageSize) carry state between the dialog, the fetches and the empty-state message.
 */
package com.elrania.lilly.main.agent.transaction;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.elrania.lilly.MainActivity;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;
import com.elrania.lilly.custom.TransactionsRecyclerAdapter;
import com.elrania.lilly.custom.TransactionsSpinnerCustomList;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link TransactionsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TransactionsFragment extends Fragment implements TransactionsRecyclerAdapter.RepeatQuickRechargeListener {


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.transaction_lists)
    RecyclerView transactionListsView;
    @BindView(R.id.date_time)
    NoDefaultSpinner dateTimeView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.error_message)
    TextView errorMessage;

    /**
     * Starts over the empty transactionListItems list and is replaced by a brand-new adapter on
     * each non-empty response, so results are swapped in whole rather than appended.
     */
    private TransactionsRecyclerAdapter transactionsAdapter;
    private List<ContentItem> transactionListItems = new ArrayList<>();
    /**
     * Filled from the string array by setSpinnerAdapter; selectDateTime indexes it by spinner
     * position, so its order must match the order the spinner adapter shows.
     */
    private List<String> spinnerdateTimeItems = new ArrayList<>();
    private TransactionsSpinnerCustomList spinnerAdapter;
    private AgentService agentService;
    private String dateTime = "";
    private String dateFromString;
    private String dateToString;
    /**
     * Epoch millis at local midnight of the picked from-date, set only by the date picker; it
     * stays 0 until a date is picked, and the reset button clears only the text, so an earlier
     * pick carries into later dialogs.
     */
    private long dateFromTimestamp;
    /**
     * Same rules as dateFromTimestamp, for the to-date; it is also midnight, so it marks the start
     * of the chosen day, not its end.
     */
    private long dateToTimestamp;
    private int mYear, mMonth, mDay;
    private String apiToken;
    private String type;
    private String status;
    private UserData userData;
    private String TAG = TransactionsFragment.class.getSimpleName();
    private int totalElements;
    private String userId;
    private CommonService commonService;
    private int mOldSelectedPosition;
    private int DEFAULT_PAGE = 0;
    private int DEFAULT_PAGE_LIMIT = 20;

    /**
     * This is shared state. It is read by the logs of the range request and of
     * getTransactionsByRange and by the empty message, and is overwritten by selection and by range
     * responses.
     */
    String duration = "today";
    /**
     * Sent as query strings; every shown call site sets them to "0" and "50", so each request asks
     * only for the first 50 items, and the fetch methods shadow these fields with their own
     * parameters.
     */
    private String offset;
    private String pageSize;


    public TransactionsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TransactionsFragment.
     */
    public static TransactionsFragment newInstance(String param1, String param2) {
        TransactionsFragment fragment = new TransactionsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment itself attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_transactions, container, false);
        // Must run before the two adapter setups below, which use the bound RecyclerView and
        // spinner; binding also hooks selectDateTime to spinner selections.
        ButterKnife.bind(TransactionsFragment.this, view);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setTransactionAdapter();

        //set spinner items
        setSpinnerAdapter();

        // Must be loaded before any fetch, since both fetch methods read userData.getId() when
        // building the request.
        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");
        agentService = ApiUtils.getAgentService();
        commonService = ApiUtils.getCommonService();

        apiToken = SharedPreference.getPreferenceString(getActivity(), "accessToken");


        //Check if internet is available
        if(InternetConnectivity.isDeviceConnected(getActivity())){

            // Get all transactions
            offset = "0";
            pageSize="50";
            // The first load uses the field's default "today" period, offset 0 and page size 50.
            getQuickRechargeTransactions(duration, offset, pageSize);
          }
        else {
            // When offline only a toast is shown; the list stays empty until a later spinner
            // selection triggers a fetch.
            Toast.makeText(getActivity(), getString(R.string
                    .no_internet_connection),Toast.LENGTH_SHORT).show();
        }

        transactionListsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = LinearLayoutManager.class.cast(transactionListsView.getLayoutManager());
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                int visibleThreshold = 5;
            }
        });

        return view;
    }



    // To get all transactions from the given date range
    public void getTransactionsByRange(EditText fromDate, EditText toDate, String offset, String pageSize) {

        // The request uses the timestamps stored by the date pickers, not the text in the fields;
        // "%s" on a long gives plain decimal digits, so a pick at midnight is sent as its
        // millisecond count, for example "1700000000000".
        String dateFrom = String.format("%s", dateFromTimestamp);
        String dateTo = String.format("%s", dateToTimestamp);
        Log.e(TAG, duration);
        // The dialog fields are cleared only after both timestamps have been read; the dialog
        // itself has already been cancelled by the caller.
        toDate.setText(null);
        fromDate.setText(null);

        getQuickRechargeTransactionsByDateRange(dateFrom, dateTo, offset, pageSize);

    }

    // Set the data in the spinner
    private void setSpinnerAdapter() {

        // Arrays.asList gives a fixed-size list backed by the resource array, which replaces the
        // initial empty ArrayList.
        spinnerdateTimeItems =  Arrays.asList(getResources().getStringArray(R.array.datetimestring));
        spinnerAdapter = new TransactionsSpinnerCustomList(getActivity(), spinnerdateTimeItems);
        dateTimeView.setAdapter(spinnerAdapter);

    }

    // All transactions for a specific duration
    private void setTransactionAdapter(){
        // The initial adapter has no rows; rows appear only once a response installs a new
        // adapter.
        transactionsAdapter = new TransactionsRecyclerAdapter(transactionListItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        transactionListsView.setLayoutManager(layoutManager);
        transactionListsView.setAdapter(transactionsAdapter);

    }

    // Select the duration to view a range of transactions
    @OnItemSelected(R.id.date_time)
    public void selectDateTime(AdapterView<?> parent, View view, int pos, long id) {

        Log.e(TAG, "reached");
        // Get the duration selected from the spinner
        dateTime = spinnerdateTimeItems.get(pos);

        // duration to be passed to the server
        duration = getDurationType(dateTime);

        // For "range" no request is made here; it waits until the dialog's button passes
        // validation, and the field keeps "range" until a range response or error resets it.
        if (duration.equals("range")){

            // Returns a pop up to select a specific time range to view transactions
            showDateRangeLayout();
            // Hides any earlier "no transactions" text while the range dialog is open.
            errorMessage.setVisibility(View.GONE);

        }
        else{

            // get recharge transactions for the given period
            offset = "0";
            pageSize = "50";
            getQuickRechargeTransactions(duration, offset, pageSize);

        }

    }

    // Reset mOldSelectedPosition through reflection
    private void ignoreOldSelectionByReflection(){
        try {
            Field field = getClass().getSuperclass().getSuperclass().getSuperclass()
                    .getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            field.setInt(this, AdapterView.INVALID_POSITION);
        }
        catch (Exception e){
            Log.d("Exception Private", "ex", e);
        }
    }



    // Select a date range for which you want to view transactions
    private void showDateRangeLayout() {

        // A new dialog and view tree are built on each range selection; the listeners below close
        // over these final local views and this dialog.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        View mView = getLayoutInflater().inflate(R.layout.transaction_date_range, null);
        mBuilder.setView(mView);

        final LinearLayout filterLayout = mView.findViewById(R.id.filter_layout);
        final Button reset = mView.findViewById(R.id.reset);
        final Button getTransaction = mView.findViewById(R.id.view_transaction_history);
        final EditText fromDate = mView.findViewById(R.id.from_date);
        final EditText toDate = mView.findViewById(R.id.to_date);
        final RadioGroup filterGroup = mView.findViewById(R.id.filter_by_group);


        filterLayout.setVisibility(View.VISIBLE);
        mBuilder.setCancelable(true);
        final AlertDialog mAlertDialog = mBuilder.create();
        mAlertDialog.setCancelable(true);
        mAlertDialog.show();



        // Reset clears only the visible text; the stored timestamps and the status filter keep
        // their values.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDate.setText(null);
                toDate.setText(null);

            }
        });

        getTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               // Set on the fields and also passed explicitly, so the range request always starts
               // at offset 0 with 50 items.
               offset = "0";
               pageSize = "50";

               // Validate if users have inputs in the fields
               EditText[] fields = new EditText[]{fromDate, toDate};

               // Only when Validator.validateFields accepts both fields is the dialog cancelled
               // and the request sent; otherwise the dialog stays open.
               if(Validator.validateFields(getActivity(), fields)){
                   // dismiss the popup showing date range shown above
                   mAlertDialog.cancel();

                   // then get transactions within the given range
                   getTransactionsByRange(fromDate, toDate, offset, pageSize);
               }
            }
        });


        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Each picker opens on today's date, not on a previously picked one.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // Display Selected date in From Date
                       dateFromString = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                       fromDate.setText(dateFromString);

                        // The display text above adds one to the zero-based monthOfYear without
                        // zero padding (month index 0, day 5 shows as "year-1-5"), while the
                        // timestamp keeps the zero-based month that Calendar expects; time is
                        // fixed at 00:00.
                        dateFromTimestamp = componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);

                        Log.e(TAG, String.format("%s", dateFromTimestamp));

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {


                        // Display Selected date in To Date
                        dateToString = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        toDate.setText(dateToString);
                        // Taken at 00:00 like the from-date, so picking the same day for both
                        // gives equal from and to timestamps.
                        dateToTimestamp = componentTimeToTimestamp(year, monthOfYear, dayOfMonth, 0, 0);

                        Log.e(TAG, String.format("%s", dateToTimestamp));
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioChecked) {

                // Reads the group's checked id instead of the callback argument; any unlisted id,
                // including -1 when nothing is checked, falls through to "2".
                int radioId = filterGroup.getCheckedRadioButtonId();

                if (radioId == R.id.all){

                    // Statuses can be -1, 0, 1, 2, where 2 is All Transactions
                    status = "2";
                }
                else if (radioId == R.id.successful) {

                    status = "1";
                }
                else if (radioId == R.id.failed) {

                   status = "0";
                }
                else if (radioId == R.id.pending) {

                    status = "-1";
                }
                else{
                    status = "2";
                }

           }
        });

    }


    //To get transactions
    public Void getQuickRechargeTransactions(final String duration, final String offset, final String pageSize){

        // Hides the error text while loading; the list keeps its previous rows until a response
        // arrives.
        showProgressBar();

        // The token is read from preferences on each call rather than from apiToken, so a retry
        // after Token.refreshTokens uses whatever token is stored at that moment.
        commonService.getQuickRechargeTransactions(SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                String.format("%s", userData.getId()), duration, offset, pageSize)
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

                        Log.e(TAG, String.valueOf(e.getMessage()));
                        hideProgressBar();

                        try {
                            // The empty-state message is shown for every error, before the error
                            // type is checked, so a network failure also reads as "no
                            // transactions" for the period.
                            showErrorMessage(duration);
                            if (e instanceof HttpException) {
                                // Any exception while parsing or reading the error body is caught
                                // below and printed, so the subscriber does not fail again.
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException)e)
                                        .response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());

                                // Only the TK_400 error code triggers a refresh; the retry reuses
                                // the final parameters captured by this call, not the current
                                // duration field.
                                if(errorResponseBody.getError().equals("TK_400")){
                                    Log.e(TAG, "Found");

                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeTransactions(duration, offset, pageSize);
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

                        try {
                            Log.e(TAG, quickRechargeTransactionsResponse.toString());
                            hideProgressBar();

                            // Status is compared as the string "200"; any other status leaves the
                            // list and message as they were.
                            if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                                // Only the first element of data is used; an empty data list makes
                                // get(0) throw, which the catch below only prints.
                                if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {

                                    totalElements = quickRechargeTransactionsResponse.getData().get(0).getTotalElements();

                                    //set transaction adapter
                                    transactionsAdapter = new TransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
                                    // Installing a new adapter drops the old one and its listener,
                                    // so the repeat listener must be set again on each one.
                                    transactionListsView.setAdapter(transactionsAdapter);
                                    transactionListsView.setVisibility(View.VISIBLE);
                                    transactionsAdapter.setCustomButtonListner(TransactionsFragment.this);

                                }
                                else{
                                    showErrorMessage(duration);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Returns null at once, as the request completes later; the Void return type lets the
        // retry Callable return this call directly.
        return null;
    }

    // Show a message when no transactions are returned for a specified period
    private void showErrorMessage(String duration) {
        // The text reads "<no_transaction string> for <duration>", for example "... for week".
        errorMessage.setVisibility(View.VISIBLE);
        transactionListsView.setVisibility(View.GONE);
        errorMessage.setText(String.format("%s for %s",getString(R.string.no_transaction), duration));
    }


    //To get transactions within a date range
    public Void getQuickRechargeTransactionsByDateRange(final String datefrom, final String dateto, final String offset, final String pageSize){

        // Mirrors getQuickRechargeTransactions but sends the from/to timestamps and the status
        // filter in addition.
        showProgressBar();

        Log.e(TAG, userData.getId() + duration + "050" + datefrom + dateto);

        // status stays null until a filter radio button is checked in a dialog, and it then
        // persists across later dialogs. The duration sent is always "range", also on a retry
        // after the handlers below have reset the field.
        commonService.getQuickRechargeTransactionsByDateRange(SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                String.format("%s", userData.getId()), "range", offset, pageSize, datefrom, dateto, status)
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
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        hideProgressBar();
                        // This resets the shared field, so the message below uses "today"; a
                        // token-refresh retry still asks for the range.
                        duration = "today";
                        // show error message
                        try {
                            // As in the period fetch, the message is shown for any error before
                            // checking for TK_400.
                            showErrorMessage(duration);
                            if (e instanceof HttpException) {
                                hideProgressBar();
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException)e)
                                        .response().errorBody());

                                Log.e(TAG, errorResponseBody.toString());

                                if(errorResponseBody.getError().equals("TK_400")){
                                    Log.e(TAG, "Found");

                                    // The retry repeats the range call with the same captured
                                    // dates, offset and page size.
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeTransactionsByDateRange(datefrom, dateto, offset, pageSize);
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
                        try {
                            Log.e(TAG, quickRechargeTransactionsResponse.toString());
                            hideProgressBar();
                            // The field is reset on every response; the empty message names the
                            // range.
                            duration = "today";
                            // Same "200" string check and first-page rule as the period fetch.
                            if (quickRechargeTransactionsResponse.getStatus().equals("200")){
                                if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0){

                                    //set transaction adapter
                                    transactionsAdapter = new TransactionsRecyclerAdapter(quickRechargeTransactionsResponse.getData().get(0).getContent());
                                    transactionListsView.setAdapter(transactionsAdapter);
                                    transactionListsView.setVisibility(View.VISIBLE);
                                    transactionsAdapter.setCustomButtonListner(TransactionsFragment.this);

                                }
                                else {
                                    // Show a message when no transactions are returned for the period
                                    showErrorMessage("range");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }

    // Change the duration to (today, week, month or range) based off the user's selection
    private String getDurationType(String dateTime){
        // Any label matching none of the four strings falls back to "week".
        String duration =  "week";
        if (dateTime.equals(getString(R.string.this_today))){
            duration = "today";
        }
        else if (dateTime.equals(getString(R.string.this_week))){
            duration = "week";
        }
        else if (dateTime.equals(getString(R.string.this_month))){
            duration = "month";
        }
        else if (dateTime.equals(getString(R.string.this_period))){
            duration = "range";
        }
        return  duration;
    }


    // Show ProgressBar
    private void showProgressBar(){
        // Hiding the error text here keeps an old empty-state message from lingering during a new
        // load.
        progressBar.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
    }

    //Hide ProgressBar
    private void hideProgressBar(){
        // Only the bar is hidden; list and message visibility are left to the response handlers,
        // which may call this twice (onNext and onCompleted).
        progressBar.setVisibility(View.GONE);
    }

    //Method to get millisecond from date and time
    public long componentTimeToTimestamp(int year, int month, int day, int hourOfDay, int minute) {

        // Calendar.getInstance uses the default time zone, so the result is local time; seconds
        // and millis are zeroed so equal inputs give equal values, e.g. (y, 0, 1, 0, 0) gives
        // local midnight on the first day of the first month of y.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        return c.getTimeInMillis();
    }

    // Repeat Quick Recharge
    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem data, TransactionsRecyclerAdapter.ViewHolder holder) {

        // Passes the row's number, network, amount (as a string) and transaction type to a new
        // MainActivity, then finishes the host activity; getActivity() must be non-null here.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("msisdn",data.getToMsisdn());
        intent.putExtra("network_name",data.getNetworkName());
        intent.putExtra("amount", String.format("%s", data.getAmount()));
        intent.putExtra("recharge_repeat_type",data.getTransactionType());
        startActivity(intent);
        getActivity().finish();

    }
}
