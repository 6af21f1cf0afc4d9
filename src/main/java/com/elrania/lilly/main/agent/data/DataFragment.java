/*
 * Lets an agent pick a mobile network, a data product and a recipient number, then hands them to a
 * details screen to confirm a data recharge. On view creation it seeds the network spinner with a
 * placeholder, fetches networks and their products from the common service, and loads recent
 * transactions, of which up to three data transfers are listed for one-tap repeat. selectNetwork
 * fills the data spinner from the cached network response, and selectData and the number field
 * decide whether the recharge button is enabled. A number can also come from the contact picker, a
 * repeated recharge, or "msisdn" and "network_name" arguments. Both server calls rerun themselves
 * after a token refresh when the error code is TK_400.
 */
package com.elrania.lilly.main.agent.data;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrania.lilly.R;
import com.elrania.lilly.custom.DataNetworkAdapter;
import com.elrania.lilly.custom.FrequentRechargeRecyclerAdapter;
import com.elrania.lilly.custom.NetworkSpinnerCustomList;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.network.Network;
import com.elrania.lilly.model.response.agent.data.DataNetworkResponse;
import com.elrania.lilly.model.response.agent.data.ProductsItem;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.PhoneNumberConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the repeat listener so taps on a recent recharge row reach
 * onRepeatQuickRechargeClickListner; the listener is attached only when rechargeList is non-empty.
 */
public class DataFragment extends Fragment implements FrequentRechargeRecyclerAdapter.RepeatQuickRechargeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Products of the selected network; replaced as a whole by getNetworkData and indexed by
     * spinner position in selectData.
     */
    private List<ProductsItem> productsItems = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    @BindView(R.id.network)
    Spinner networkView;
    @BindView(R.id.data)
    Spinner dataView;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.phone_contact_view)
    ImageButton phoneContactView;

    @BindView(R.id.recharge_btn)
    Button rechargeBtn;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Empty list for the first adapter; getQuickRechargeRecentTransactions later installs a new
     * adapter over rechargeList.
     */
    private List<ContentItem> frequentTransactionListItems = new ArrayList<>();

    private String TAG = CustomerDashboard.class.getSimpleName();
    /**
     * "0" is the id of the placeholder network, and both button checks treat it as no network
     * chosen.
     */
    private String networkId = "0";
    /**
     * setInitialNetworkValue adds the placeholder before active networks are appended, so spinner
     * positions line up with indices in this list.
     */
    private List<Network> networks = new ArrayList<>();
    /**
     * Last successful network response, kept so getNetworkData can find products without another
     * request; null until it arrives.
     */
    private DataNetworkResponse dataNetworkResponse;
    private String networkName;
    private String networkCodeName;
    private String dataCode;
    private String dataName;
    private String dataId;
    private String dataAmount;
    private String selectedContactNumber;
    private UserData userData;
    private CommonService commonService;
    /**
     * Read in onCreateView; the countdown in checkIfNetworkIsPopulated reads network_name from it
     * on every tick.
     */
    private Bundle bundle;

    @BindView(R.id.frequent_recharge)
    RecyclerView frequentRechargeView;
    private FrequentRechargeRecyclerAdapter frequentRechargeRecyclerAdapter;

    @BindView(R.id.no_last_three_recharge)
    TextView noLastThreeRecharge;


    /**
     * Holds up to three recent DATA_TRANSFER entries; cleared before each refill.
     */
    private List<ContentItem> rechargeList = new ArrayList<>();

    public DataFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DataFragment.
     */
    public static DataFragment newInstance(String param1, String param2) {
        DataFragment fragment = new DataFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // onCreate reads param1 and param2 back; onCreateView looks in the same arguments for
        // msisdn and network_name, which this method does not set.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data, container, false);

        // Binding must come first, since configureViews and every later step use the bound views.
        ButterKnife.bind(this, view);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getPermissionToReadUserContacts();
        configureViews();
        getPermissionToReadUserContacts();
        // The service and stored user data must be ready before the requests below, which use
        // commonService and userData.getId().
        commonService = ApiUtils.getCommonService();
        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");
        // The placeholder goes in before the network request, so fetched networks follow it from
        // index 1 on.
        setInitialNetworkValue();

        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(frequentTransactionListItems);
        setViewLayoutManager(frequentRechargeView);
        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);

        // Without a connection neither request runs and only a toast is shown.
        if (InternetConnectivity.isDeviceConnected(getActivity())) {
            getNetworksInfo();
            getQuickRechargeRecentTransactions();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        bundle = getArguments();
        // A number passed in arguments is prefilled; the network list may still be loading, so the
        // selection is reapplied by a 10-second countdown.
        if (bundle != null && bundle.containsKey("msisdn")) {
            phoneNumber.setText(bundle.getString("msisdn"));
            networkView.setSelection(getSelection(bundle.getString("network_name")));
            checkIfNetworkIsPopulated(10);
        }

        return view;
    }


    /**
     * Set layout manager for recycler view
     *
     * @param recyclerView
     */
    private void setViewLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Initialize network adapter with default value
     */
    private void setInitialNetworkValue() {
        // Id 0 here becomes networkId "0" when picked, which keeps the recharge button disabled.
        Network network = new Network(0, "Select Network", "");
        networks.add(network);

        setNetworkAdapter();
    }

    /**
     * Get available networks on lilly
     */
    private Void getNetworksInfo() {

        // Returns Void so it can serve as the Callable handed to Token.refreshTokens, which reruns
        // the request after a refresh; observeOn delivers results on the main thread so the
        // callbacks can touch views.
        commonService.getDataNetworks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNetworkResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        try {
                            if (e instanceof HttpException) {

                                ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                ErrorResponseBody errorResponse = ErrorResponse.getErrorResponseBody(errorBody);
                                // Only error code TK_400 leads to a refresh and retry; other HTTP
                                // errors and non-HTTP failures are only logged, and a body that
                                // cannot be parsed is caught below.
                                if (errorResponse.getError().equals("TK_400")) {
                                    // refresh token
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getNetworksInfo();

                                        }
                                    });
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(DataNetworkResponse dataNetworkResponse) {
                        Log.e(TAG, dataNetworkResponse.toString());
                        // Status is compared as the string "200"; any other status leaves the
                        // spinner unchanged.
                        if (dataNetworkResponse.getStatus().equals("200")) {
                            DataFragment.this.dataNetworkResponse = dataNetworkResponse;
                            // Appends active networks to the shared list, then notifies whichever
                            // adapter the spinner holds at that moment.
                            configureNetworkValues(dataNetworkResponse);
                            ((NetworkSpinnerCustomList) networkView.getAdapter()).notifyDataSetChanged();
                            Log.e(TAG, dataNetworkResponse.getData().toString());
                        }
                    }
                });

        // Runs right after subscribing, before any response, installing a fresh adapter over the
        // networks list.
        setNetworkAdapter();
        return null;
    }

    /**
     * Display avaialble networks
     */
    private void setNetworkAdapter() {
        NetworkSpinnerCustomList networkSpinnerCustomList = new NetworkSpinnerCustomList(getActivity(), networks);
        networkView.setAdapter(networkSpinnerCustomList);
    }

    /**
     * Display avaialble data for network
     */
    private void setDataNetworkAdapter() {
        // A new adapter is built each time because getNetworkData points productsItems at a
        // different list.
        DataNetworkAdapter dataNetworkAdapter = new DataNetworkAdapter(getActivity(), productsItems);
        dataView.setAdapter(dataNetworkAdapter);
    }

    public void checkIfNetworkIsPopulated(int timelimit) {
        CountDownTimer waitTimer;
        // Total time is timelimit * 1000 + 1000 ms with a tick each second; for 10 that is 11000
        // ms and about eleven ticks, each reapplying the argument's network so the choice takes
        // hold once fetched networks arrive, while getSelection returns 0, the placeholder, until
        // a name matches.
        waitTimer = new CountDownTimer(timelimit * 1000 + 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                networkView.setSelection(
                        getSelection(bundle.getString("network_name")));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Add the active data networks to the network list
     * @param networkResponse
     */
    private void configureNetworkValues(DataNetworkResponse networkResponse) {
        // Only entries with isDataActive equal to 1 are added; for data [A active, B inactive, C
        // active] the list becomes [placeholder, A, C].
        for (int i = 0; i < networkResponse.getData().size(); i++){
            if (networkResponse.getData().get(i).getIsDataActive() == 1){
                Network network = new Network(networkResponse.getData().get(i).getId(), networkResponse.getData().get(i).getNetworkName(), networkResponse.getData().get(i).getNetworkCodeName());
                networks.add(network);
            }
        }
    }

    /**
     * Configure view values
     */
    private void configureViews() {
        // The button stays disabled until checkPhoneNumber or validateRechargeFields enables it.
        rechargeBtn.setEnabled(false);
    }


    /**
     * Open phone contact to allow contact selection
     */
    @OnClick(R.id.phone_contact_view)
    public void openPhoneContact() {
        try {
            // Without READ_CONTACTS this tap only requests it, with request code 201; the picker
            // opens on a later tap once the permission is granted.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 201);
            } else {
                launchContactPickerIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void launchContactPickerIntent() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 200 ties the picker's result to the branch in onActivityResult.
        startActivityForResult(contactPickerIntent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the contact picker is handled; cancelled and other results
        // are ignored.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                Uri contactData = data.getData();
                if (contactData != null) {
                    Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                    if (cursor != null) {
                        // The first row is the picked contact; HAS_PHONE_NUMBER equal to "1" gates
                        // a second query on the phone table by CONTACT_ID.
                        cursor.moveToFirst();
                        String contactHasPhoneNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        if (contactHasPhoneNumber.equals("1")) {
                            Cursor phoneCursor = getActivity().getContentResolver().
                                    query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                    + " = ?", new String[]{contactId}, null);

                            if (phoneCursor != null) {
                                String contactNumber = "";

                                // the last number of the contact is used
                                while (phoneCursor.moveToNext()) {
                                    // Hyphens, parentheses and spaces are stripped, so "(080)
                                    // 123-45" becomes "08012345"; with no phone rows the field is
                                    // set to an empty string.
                                    contactNumber = phoneCursor.getString(
                                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[-() ]", "");
                                }
                                phoneCursor.close();
                                phoneNumber.setText(contactNumber);

                            } else {
                                // Reached only when the phone query returns no cursor.
                                Toast.makeText(getActivity(), "This contact has no phone number", Toast.LENGTH_LONG).show();
                            }
                        }
                        cursor.close();
                    }
                }

            } catch (NullPointerException nullPointerException) {
                nullPointerException.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }


    }

    @OnClick(R.id.recharge_btn)
    public void previewAirtimeRequest() {
        Intent dataRequestIntent = new Intent(getActivity(), DataRechargeDetails.class);
        // The trimmed number is passed through PhoneNumberConverter; network, product id, amount
        // and name come from the last selectNetwork and selectData calls and stay null if those
        // never ran.
        dataRequestIntent.putExtra("receiverMsisdn", PhoneNumberConverter.convert(phoneNumber.getText().toString().trim()));
        dataRequestIntent.putExtra("network", networkName);
        dataRequestIntent.putExtra("network_id", networkId);
        dataRequestIntent.putExtra("productId", dataId);
        dataRequestIntent.putExtra("amount", dataAmount);
        dataRequestIntent.putExtra("data_name", dataName);
        // Clearing the number fires checkPhoneNumber with an empty value, which disables the
        // button again before the details screen opens.
        clearFields();
        startActivity(dataRequestIntent);
        getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

    }

    private void clearFields() {
        phoneNumber.setText("");
    }

    public void selectNetwork(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, String.format("%s NETWORK ID", id));

        // position indexes networks directly; picking the placeholder sets networkId to "0" and
        // searches products by its empty code name, which leaves productsItems unchanged unless an
        // entry has that code.
        networkName = networks.get(position).getNetworkName();
        networkCodeName = networks.get(position).getNetworkCodeName();
        networkId = String.format("%s", networks.get(position).getId());
        getNetworkData(networkCodeName);

    }

    public void selectData(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, String.format("%s NETWORK ID", id));

        // String.format("%s", ...) turns the id and amount into text, so a null value becomes the
        // string "null".
        dataName = productsItems.get(position).getName();
        dataCode = productsItems.get(position).getCode();
        dataId = String.format("%s",productsItems.get(position).getId());
        dataAmount = String.format("%s",productsItems.get(position).getAmount());

        // Checks only the number and network, not whether a product was chosen.
        validateRechargeFields();
    }

    /**
     * Show the data products of the network with the given code name
     */
    private void getNetworkData(String networkCode){
        if (dataNetworkResponse != null) {
            for (int i = 0; i < dataNetworkResponse.getData().size(); i++){
                // Each matching entry overwrites productsItems, so with duplicate code names the
                // last one wins; with no match the previous products stay and are shown again.
                if (dataNetworkResponse.getData().get(i).getNetworkCodeName().equals(networkCode)){
                    productsItems = dataNetworkResponse.getData().get(i).getProducts();
                }
            }
            setDataNetworkAdapter();
        }
    }


    /**
     * Check for correct input values of recharge fields
     */
    private void validateRechargeFields() {
        // Any non-blank number passes here, while checkPhoneNumber needs at least 11 characters,
        // so the button state follows whichever ran last.
        if (!TextUtils.equals(phoneNumber.getText().toString().trim(), "") && !networkId.equals("0")) {
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        } else {
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }

    @OnTextChanged(R.id.phone_number)
    public void checkPhoneNumber(CharSequence number, int start, int before, int count) {
        // Length counts every character typed, spaces and a leading plus included; 10 characters
        // keeps the button disabled, 11 enables it once a network is chosen.
        if (number.length() >= 11 && !networkId.equals("0")) {
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        } else {
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }

    /**
     * Request user permission to read contact
     */
    public void getPermissionToReadUserContacts() {
        // Asks only while READ_CONTACTS is not yet granted, using request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_CONTACTS);

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_CONTACTS},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 matches the request in getPermissionToReadUserContacts and is not passed to
            // the superclass; every other code is.
            case 1: {

                if (grantResults.length == 1) {
                    int index = grantResults[0];
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public Void getQuickRechargeRecentTransactions() {

        // The progress bar shown here is hidden on completion, on error and on each result.
        showProgressBar();
        // Sends the stored access token, the user id as text and the fixed value "50" as request
        // parameters.
        commonService.getQuickRechargeRecentTransaction(SharedPreference.getPreferenceString(getActivity(), "accessToken"), String.format("%s", userData.getId()), String.format("%s", "50"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuickRechargeTransactionsResponse>() {
                    @Override
                    public void onCompleted() {
                        hideProgressBar();
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        try {
                            if (e instanceof HttpException) {

                                ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                ErrorResponseBody errorResponse = ErrorResponse.getErrorResponseBody(errorBody);
                                Log.e(TAG, errorResponse.toString());
                                // TK_400 triggers a token refresh that reruns this whole method,
                                // showing the progress bar again.
                                if (errorResponse.getError().equals("TK_400")) {
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {

                                            return getQuickRechargeRecentTransactions();

                                        }
                                    });
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        hideProgressBar();
                        Log.e(TAG, quickRechargeTransactionsResponse.toString());
                        try {
                            if (quickRechargeTransactionsResponse.getStatus().equals("200")) {
                                // Only the first element of data is read; an empty data list
                                // throws, which the catch below absorbs, leaving the list as it
                                // was.
                                if (quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0) {
                                    rechargeList.clear();
                                    noLastThreeRecharge.setVisibility(View.GONE);

                                    int count = 0;

                                    // keep at most three data recharges
                                    for (int i = 0; i < quickRechargeTransactionsResponse.getData().get(0).getContent().size(); i++) {
                                        // count <= 2 admits counts 0, 1 and 2, so at most three
                                        // DATA_TRANSFER items, type compared ignoring case, are
                                        // kept in response order; types AIRTIME then four
                                        // DATA_TRANSFER keep the first three data items.
                                        if (quickRechargeTransactionsResponse.getData().get(0).getContent().get(i).getTransactionType().equalsIgnoreCase("DATA_TRANSFER") &&  count <= 2) {
                                            rechargeList.add(quickRechargeTransactionsResponse.getData().get(0).getContent().get(i));
                                            count++;
                                        }
                                    }

                                    if (rechargeList.size() > 0) {

                                        // A new adapter over rechargeList replaces the initial
                                        // one, and the listener is attached so repeat taps reach
                                        // this fragment.
                                        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(rechargeList);
                                        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);
                                        frequentRechargeView.setVisibility(View.VISIBLE);
                                        frequentRechargeRecyclerAdapter.setCustomButtonListner(DataFragment.this);
                                    } else {
                                        // Content exists but none of it is a data transfer.
                                        displayNoDataView();
                                    }
                                } else {
                                    displayNoDataView();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

        return null;
    }


    /**
     * Display no recent recharge view
     */
    private void displayNoDataView() {
        frequentRechargeView.setVisibility(View.GONE);
        noLastThreeRecharge.setVisibility(View.VISIBLE);
    }

    /**
     * Show progress bar
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide progress bar
     */
    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    private int getSelection(String selectionId) {
        for (int i = 0; i < networks.size(); i += 1) {
            // Returns the index of the first network whose name matches ignoring case, or 0, the
            // placeholder, when none does; selectionId must be non-null. For [placeholder, X, Y]
            // and "y" the result is 2.
            if (selectionId.equalsIgnoreCase(networks.get(i).getNetworkName())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem quickRechargeTransactionsResponseData, FrequentRechargeRecyclerAdapter.ViewHolder holder) {

        // Fills the number and network of the chosen past recharge; the data product still has to
        // be picked.
        phoneNumber.setText(quickRechargeTransactionsResponseData.getToMsisdn());
        networkView.setSelection(getSelection(quickRechargeTransactionsResponseData.getNetworkName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes recent recharges each time the fragment resumes; unlike onCreateView, this
        // call does not check connectivity first.
        getQuickRechargeRecentTransactions();
    }
}
