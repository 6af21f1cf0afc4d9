/*
 * Shows an agent's fund-request transactions in a list, filtered by a named period chosen from a
 * spinner or by a date range and status picked in a dialog. onCreateView binds the views, builds
 * both adapters, loads the stored user data, services and token, and then requests the current
 * filterType if the device is online. A spinner choice either requests that period again or opens
 * the range dialog; the dialog's timestamps and status feed the range request. Both requests run
 * on an IO thread and report on the main thread. On TK_400 errors they hand Token.refreshTokens a
 * callback that repeats the same request.
 */
package com.elrania.lilly.main.agent.fundrequest;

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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.FundRequestTransactionsRecyclerAdapter;
import com.elrania.lilly.custom.TransactionsSpinnerCustomList;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.fundrequesttransactions.ContentItem;
import com.elrania.lilly.model.response.agent.fundrequesttransactions.FundRequestTransactionsResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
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
 * A simple {@link Fragment} subclass. Use the {@link RequestTransactions#newInstance} factory
 * method to create an instance of this fragment.
 */
public class RequestTransactions extends Fragment {
  /**
   * These views are null until ButterKnife.bind in onCreateView fills them.
   */
  @BindView(R.id.transaction_lists)
  RecyclerView transactionListsView;
  @BindView(R.id.date_time)
  Spinner dateTimeView;
  @BindView(R.id.progressbar)
  ProgressBar progressBar;
  @BindView(R.id.error_message)
  TextView errorMessage;

  /**
   * newInstance stores its arguments under these keys; this class never reads them back.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private FundRequestTransactionsRecyclerAdapter requestTransactionsRecyclerAdapter;
  private AgentService agentService;
  private CommonService commonService;
  private TransactionsSpinnerCustomList spinnerAdapter;
  /**
   * The list holds the rows shown. It is replaced as a whole on each successful response, and the
   * adapter is then rebuilt around the new list.
   */
  private List<ContentItem> fundRequestsListItems = new ArrayList<>();
  /**
   * These are the spinner's labels. selectDateTime indexes this list by spinner position, which
   * lines up because the same list backs the spinner adapter.
   */
  private List<String> spinnerdateTimeItems = new ArrayList<>();
  private String dateTime = "";
  private String apiToken;
  private String userId;
  private String TAG = TransactionsFragment.class.getSimpleName();
  private int DEFAULT_PAGE = 0;
  private int DEFAULT_PAGE_LIMIT = 20;
  private UserData userData;
  /**
   * Only the date-range request sends this value. The dialog's radio group sets 2 for all, 1 for
   * successful, -1 for failed and 0 for pending.
   */
  private int status = 2;
  /**
   * These hold today's date, refreshed each time a date field is tapped, and serve as the date
   * picker's starting value.
   */
  private int mDay, mYear, mMonth;
  private String dateFromString, dateToString;
  /**
   * These hold the picked dates as local-midnight epoch milliseconds; getFundRequestByDateRange
   * sends them as decimal strings.
   */
  private long dateFromTimestamp, dateToTimestamp;
  /**
   * The period request sends this value. It starts as MONTH, the value getDurationType returns for
   * the this_month label, and the first load in onCreateView uses it.
   */
  private String filterType = "MONTH";

  public RequestTransactions() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment RequestTransactions.
   */
  public static RequestTransactions newInstance(String param1, String param2) {
    RequestTransactions fragment = new RequestTransactions();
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View v = inflater.inflate(R.layout.fragment_request_transactions, container, false);
    // Binding has to come first, because the adapter setup below uses the bound views.
    ButterKnife.bind(this, v);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    setTransactionAdapter();
    setSpinnerAdapter();
    // userData and agentService must be set before the request below, because
    // getFundRequestTransactions reads both.
    userData = SharedPreference.getUserPreferenceData(getActivity(),
        "user_data_shared_pref");
    agentService = ApiUtils.getAgentService();
    commonService = ApiUtils.getCommonService();
    apiToken = SharedPreference.getPreferenceString(getActivity(),
        "accessToken");
    // When offline, only a toast appears and the list stays empty.
    if (InternetConnectivity.isDeviceConnected(getActivity())) {
      getFundRequestTransactions(filterType);
    } else {
      Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast
          .LENGTH_SHORT).show();
    }
    return v;
  }
  /**
   * The timestamps are read before validation, so they hold whatever dates were last picked in the
   * dialog. The fields are cleared and the range request is sent only if Validator.validateFields
   * accepts both fields.
   */
  public void getFundRequestByDateRange(EditText dateFrom,
      EditText dateTo) {
    String startPeriod = String.format("%s", dateFromTimestamp);
    String endPeriod = String.format("%s", dateToTimestamp);
    EditText[] editTexts = {dateFrom, dateTo};
    // Validates the form fields
    if (Validator.validateFields(getActivity(), editTexts)) {
      // The fields are cleared after the period strings are built, so the request still carries
      // the chosen range.
      dateTo.setText(null);
      dateFrom.setText(null);
      getFundRequestTransactionsByDateRange(startPeriod, endPeriod);
    }
  }

  /**
   * The labels come from a string-array resource. Arrays.asList gives a fixed-size list backed by
   * that array.
   */
  private void setSpinnerAdapter() {
    spinnerdateTimeItems =
        Arrays.asList(getResources().getStringArray(R.array.fund_request_spinner_items));
    spinnerAdapter = new TransactionsSpinnerCustomList(getActivity(), spinnerdateTimeItems);
    dateTimeView.setAdapter(spinnerAdapter);
  }

  /**
   * This runs again after every successful response and builds a new adapter around the current
   * fundRequestsListItems. Reassigning that field alone would not reach an adapter built with the
   * old list object.
   */
  private void setTransactionAdapter() {
    requestTransactionsRecyclerAdapter = new FundRequestTransactionsRecyclerAdapter
        (fundRequestsListItems);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    transactionListsView.setLayoutManager(mLayoutManager);
    transactionListsView.setItemAnimator(new DefaultItemAnimator());
    transactionListsView.setAdapter(requestTransactionsRecyclerAdapter);
  }

  /**
   * The chosen label is mapped to a filter. For "range" the dialog opens and the error text is
   * hidden; any other value refetches that period at once.
   */
  @OnItemSelected(R.id.date_time)
  public void selectDateTime(AdapterView<?> parent, View view, int position,
                             long id) {
    Log.e(TAG, "reached");
    dateTime = spinnerdateTimeItems.get(position);
    filterType = getDurationType(dateTime);
    if (filterType.equals("range")) {
      showDateRangeLayout();
      errorMessage.setVisibility(View.GONE);
    } else {
      getFundRequestTransactions(filterType);
    }
  }

  /**
   * This builds and shows the range dialog. Its controls only change this fragment's fields, and
   * the only control that sends a request is the view-history button.
   */
  private void showDateRangeLayout() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    // Get the layout inflater
    LayoutInflater inflater = getLayoutInflater();
    View view = inflater.inflate(R.layout.transaction_date_range, null);
    builder.setView(view);
    LinearLayout rangeLayout = view.findViewById(R.id.filter_layout);
    Button resetFiler = view.findViewById(R.id.reset);
    Button viewTransactionHistory = view.findViewById(R.id.view_transaction_history);
    final EditText fromDate = view.findViewById(R.id.from_date);
    final EditText toDate = view.findViewById(R.id.to_date);
    RadioGroup filterByGroup = view.findViewById(R.id.filter_by_group);

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
    rangeLayout.setVisibility(View.VISIBLE);
    // Reset clears only the two text fields; the timestamps and status keep their last values.
    resetFiler.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fromDate.setText(null);
        toDate.setText(null);
      }
    });
    // The dialog is cancelled first, then getFundRequestByDateRange validates the fields and sends
    // the request.
    viewTransactionHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        alertDialog.cancel();
        getFundRequestByDateRange(fromDate, toDate);
      }
    });
    fromDate.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);

        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
            new DatePickerDialog
                .OnDateSetListener() {

              @Override
              public void onDateSet(DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                // DatePicker months start at zero, so the text adds one: year Y, monthOfYear 0,
                // day 5 shows as "Y-1-5". The timestamp keeps the zero-based month, which Calendar
                // also expects.
                dateFromString = year + "-"
                    + (monthOfYear + 1) + "-" + dayOfMonth;
                fromDate.setText(dateFromString);
                dateFromTimestamp = componentTimeToTimestamp(year,
                    monthOfYear, dayOfMonth, 0, 0);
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


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
            new DatePickerDialog
                .OnDateSetListener() {

              @Override
              public void onDateSet(DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {
                // This mirrors the from-date picker but writes the end of the range.
                dateToString = year + "-"
                    + (monthOfYear + 1) + "-" + dayOfMonth;
                toDate.setText(dateToString);
                dateToTimestamp = componentTimeToTimestamp(year,
                    monthOfYear, dayOfMonth, 0, 0);
                Log.e(TAG, String.format("%s", dateToTimestamp));
              }
            }, mYear, mMonth, mDay);
        datePickerDialog.show();
      }
    });
    // Only status changes here; the new value takes effect on the next range request.
    filterByGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // find which radio button is selected
        int selectedId = filterByGroup.getCheckedRadioButtonId();
        // A checked id that matches none of the four leaves status unchanged.
        if (selectedId == R.id.all) {
          status = 2;
        } else if (selectedId == R.id.successful) {
          status = 1;
        } else if (selectedId == R.id.failed) {
          status = -1;
        } else if (selectedId == R.id.pending) {
          status = 0;
        }
      }
    });
  }
  /**
   * The method returns Void and always null, so the refresh callback can return its result from
   * Callable<Void>.call.
   */
  private Void getFundRequestTransactions(String filterType) {
    progressBar.setVisibility(View.VISIBLE);
    // The request sends the stored token, the user id, the fixed "0" and "50", and status "2" with
    // the period. The dialog's status field does not affect this request.
    agentService.getFundRequestTransactions(SharedPreference.getPreferenceString(getActivity(),
        "accessToken"),
        String.format("%s", userData.getId()), "0",
        "50", String.format("%s", "2"), filterType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FundRequestTransactionsResponse>() {
      @Override
      public void onCompleted() {
        hideProgressBar();
      }

      @Override
      public void onError(Throwable e) {
        // Any error hides the list and shows the error text before the body is inspected.
        hideProgressBar();
        transactionListsView.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
        try {
          if (e instanceof HttpException) {
            Log.e(TAG, e.getMessage());
            // Only HTTP errors are parsed. Error code TK_400 starts a token refresh whose callback
            // repeats this request with the same filterType. Status 402 opens FundRequesStatus
            // with the error body as JSON marked FAILED, then finishes the host activity.
            ErrorResponseBody errorResponse = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
            if (errorResponse.getError().equals("TK_400")) {
              Token.refreshTokens(getActivity(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                  return getFundRequestTransactions(filterType);
                }
              });
            } else if (errorResponse.getStatus().equals("402")) {
              String json = new Gson().toJson(errorResponse);
              Intent intent = new Intent(getActivity(), FundRequesStatus.class);
              intent.putExtra("fund_request_response", json);
              intent.putExtra("response_status", "FAILED");
              intent.putExtra("fund_request_type", "request");
              startActivity(intent);
              getActivity().finish();
            }
          }
        } catch (Exception t) {
          // A failure while reading the error, such as a null error code, is only printed.
          t.printStackTrace();
        }
      }

      @Override
      public void onNext(FundRequestTransactionsResponse fundRequestTransactionsResponse) {
        hideProgressBar();
        try {
          Log.e(TAG, fundRequestTransactionsResponse.toString());
          // Only the first data element's content is shown. A non-200 status or an empty content
          // list shows the error text instead.
          if (fundRequestTransactionsResponse.getStatus().equals("200")) {
            if (fundRequestTransactionsResponse.getData().get(0).getContent().size() > 0) {
              transactionListsView.setVisibility(View.VISIBLE);
              errorMessage.setVisibility(View.GONE);
              fundRequestsListItems = fundRequestTransactionsResponse.getData().get(0).getContent();
              setTransactionAdapter();
            } else {
              transactionListsView.setVisibility(View.GONE);
              errorMessage.setVisibility(View.VISIBLE);
            }
          } else {
            transactionListsView.setVisibility(View.GONE);
            errorMessage.setVisibility(View.VISIBLE);
          }
        } catch (Exception t) {
          // An exception while reading the response is printed, and the views keep their previous
          // visibility.
          t.printStackTrace();
        }
      }
    });
    return null;
  }
  /**
   * This follows getFundRequestTransactions but sends the dialog's status and the two timestamp
   * strings instead of a period.
   */
  private Void getFundRequestTransactionsByDateRange(String fromdate,
                                                     String todate) {
    progressBar.setVisibility(View.VISIBLE);
    agentService.getFundRequestTransactionsByDateRange(SharedPreference.getPreferenceString(getActivity(),
        "accessToken"),
        String.format("%s", userData.getId()), "0",
        "50",
        String.format("%s", status),
        fromdate, todate)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FundRequestTransactionsResponse>() {
      @Override
      public void onCompleted() {
        progressBar.setVisibility(View.GONE);
      }

      @Override
      public void onError(Throwable e) {
        // Unlike the period request, the error text appears even after a refresh has started, and
        // non-HTTP errors also reach the lines below.
        try {
          if (e instanceof HttpException) {
            Log.e(TAG, e.getMessage());
            ErrorResponseBody errorResponse = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
            if (errorResponse.getError().equals("TK_400")) {
              Token.refreshTokens(getActivity(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                  // The retry reuses the same range strings, not the current timestamp fields.
                  return getFundRequestTransactionsByDateRange(fromdate, todate);
                }
              });
            }
          }
          Log.e(TAG, e.getMessage());
          progressBar.setVisibility(View.GONE);
          transactionListsView.setVisibility(View.GONE);
          errorMessage.setVisibility(View.VISIBLE);
        } catch (Exception t) {
          t.printStackTrace();
        }
      }

      @Override
      public void onNext(FundRequestTransactionsResponse fundRequestTransactionsResponse) {
        try {
          progressBar.setVisibility(View.GONE);
          Log.e(TAG, fundRequestTransactionsResponse.toString());
          if (fundRequestTransactionsResponse.getStatus().equals("200")) {
            if (fundRequestTransactionsResponse.getData().get(0).getContent().size() > 0) {
              transactionListsView.setVisibility(View.VISIBLE);
              errorMessage.setVisibility(View.GONE);
              fundRequestsListItems = fundRequestTransactionsResponse.getData().get(0).getContent();
              setTransactionAdapter();
            } else {
              transactionListsView.setVisibility(View.GONE);
              errorMessage.setVisibility(View.VISIBLE);
            }
          } else {
            transactionListsView.setVisibility(View.GONE);
            errorMessage.setVisibility(View.VISIBLE);
          }
        } catch (Exception t) {
          t.printStackTrace();
        }
      }
    });
    return null;
  }

  /**
   * The label is compared against localized strings, so the spinner array must use the same
   * resources. this_week gives WEEK, this_month gives MONTH, this_period gives range, and any
   * other label gives lowercase week.
   */
  private String getDurationType(String value) {
    if (value.equals(getString(R.string.transaction_this_week))) {
      return "WEEK";
    } else if (value.equals(getString(R.string.this_month))) {
      return "MONTH";
    } else if (value.equals(getString(R.string.this_period))) {
      return "range";
    }
    return "week";
  }
  /**
   * This also hides the error text, whereas hideProgressBar only hides the bar.
   */
  private void showProgressBar() {
    progressBar.setVisibility(View.VISIBLE);
    errorMessage.setVisibility(View.GONE);
  }

  private void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }
  /**
   * The result is epoch milliseconds in the device's default time zone. Every field from year down
   * to millisecond is overwritten, so nothing of the current instant remains. For example, (Y, 0,
   * 5, 0, 0) gives the first instant of day 5 of the first month.
   */
  public long componentTimeToTimestamp(int year, int month, int day, int
      hour, int minute) {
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
}
