/*
 * Lets a signed-in or guest user pick a data network, choose one of its data products and enter a
 * recipient number, then hands those choices to DataRechargeDetails. onCreate binds the views,
 * seeds the network spinner with a placeholder and starts three independent Rx requests: a
 * transaction reference, the data networks with their products, and, for a saved user, recent
 * quick-recharge transactions. Choosing a network fills the data spinner from the cached network
 * response. The recharge button is enabled only while a number is present and a real network is
 * chosen. The contact picker and the recent-transaction list both feed the same phone field.
 */
package com.elrania.lilly.main.customer.data;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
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
import com.elrania.lilly.model.response.customer.transactionreference.TransactionReferenceResponse;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.PhoneNumberConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the repeat listener so a tapped recent transaction can refill the phone field and
 * network spinner through onRepeatQuickRechargeClickListner.
 */
public class DataActivity extends AppCompatActivity implements FrequentRechargeRecyclerAdapter.RepeatQuickRechargeListener{

    /**
     * Log tag built from CustomerDashboard's simple name, so this screen's log lines appear under
     * that name.
     */
    private String TAG = CustomerDashboard.class.getSimpleName();

    private UserData userData;


    /**
     * Backs the empty adapter created in onCreate; the adapter is replaced by one over
     * rechargeList once recent transactions arrive.
     */
    private List<ContentItem> frequentTransactionListItems = new ArrayList<>();

    private String networkName;
    /**
     * "0" means no network chosen: both button checks compare against it, and choosing the
     * placeholder (id 0) formats back to "0".
     */
    private String networkId = "0";
    private String networkCodeName;


    /**
     * Spinner items: index 0 is the "Select Network" placeholder and active networks are appended
     * after it, so spinner positions index this list, not the response data.
     */
    private List<Network> networks = new ArrayList<>();
    /**
     * Recent AIRTIME_TRANSFER items shown in the quick-recharge list; cleared and refilled on each
     * successful response.
     */
    private List<ContentItem> rechargeList = new ArrayList<>();

    @BindView(R.id.network)
    Spinner networkView;

    @BindView(R.id.data)
    Spinner dataView;
    private List<ProductsItem> productsItems = new ArrayList<>();
    private String dataName;
    private String dataCode;
    private String dataId;
    private String dataAmount;
    /**
     * Cached network response; getNetworkData looks up products here, so the data spinner stays
     * empty until this is set.
     */
    private DataNetworkResponse dataNetworkResponse;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @BindView(R.id.recharge_btn)
    Button rechargeBtn;

    @BindView(R.id.frequent_recharge)
    RecyclerView frequentRechargeView;
    private FrequentRechargeRecyclerAdapter frequentRechargeRecyclerAdapter;

    @BindView(R.id.my_number) CheckBox myNumberCheckBox;
    @BindView(R.id.phone_contact_view) ImageButton phoneContactView;

    @BindView(R.id.last_three_recharge_layout)
    TextView lastThreeRechargeLayout;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private CommonService commonService;

    private Bundle bundle;
    /**
     * Filled asynchronously by getTransactionReference and null until its 200 response arrives;
     * passed on unchanged as the "reference" extra.
     */
    private String transactionReference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);

        // Must run before configureViews, setToolbar and setValueToFields, which all touch bound
        // view fields.
        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        getPermissionToReadUserContacts();
        configureViews();
        setToolbar();
        getPermissionToReadUserContacts();
        // Runs before setInitialNetworkValue, so networks is still empty here and getSelection
        // returns 0; the timer started inside keeps reselecting once items exist.
        setValueToFields();

        // Assigned before the network calls below, which dereference commonService.
        commonService = ApiUtils.getCommonService();

        // Get the user data from shared preference
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");

        // Adds the placeholder and sets a spinner adapter, so the spinner has one item even when
        // offline.
        setInitialNetworkValue();

        // Starts with an empty list; getQuickRechargeRecentTransactions later swaps in a new
        // adapter with the listener attached.
        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(frequentTransactionListItems);
        setViewLayoutManager(frequentRechargeView);
        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);

        // Reference and network requests run in parallel, and neither waits for the other.
        if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {

            getTransactionReference();


            getNetworksInfo();

        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();

        }


        // The "my number" checkbox and recent transactions need the saved user; without one the
        // recent-recharge label is hidden.
        if (userData != null) {
            myNumberCheckBox.setVisibility(View.VISIBLE);

            if (InternetConnectivity.isDeviceConnected(getApplicationContext())) {
                getQuickRechargeRecentTransactions();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection),
                        Toast.LENGTH_SHORT).show();

            }

        }
        else {
            lastThreeRechargeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the reference id used by the details screen. Errors are only logged, with no token
     * refresh or retry, so transactionReference can stay null.
     */
    private void getTransactionReference() {

        commonService.getTransactionReference(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<TransactionReferenceResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG,"Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());

                    }

                    @Override
                    public void onNext(TransactionReferenceResponse transactionReferenceResponse) {
                        if(transactionReferenceResponse.getStatus().equals("200")){
                            Log.e(TAG,transactionReferenceResponse.getData().toString());

                            // Only the first element of the data list is read; a 200 response with
                            // an empty list would throw here.
                            transactionReference=transactionReferenceResponse.getData().get(0).getTransactionId();
                        }

                    }
                });

    }

    /**
     * Prefills from an intent carrying "msisdn" and "network_name", such as one started to repeat
     * an earlier recharge.
     */
    private void setValueToFields() {
        if(getIntent().hasExtra("msisdn")){
            phoneNumber.setText(getIntent().getStringExtra("msisdn"));
            networkView.setSelection(getSelection(getIntent().getStringExtra("network_name")));

            // keep reselecting the network for thirty seconds while the network list loads
            checkIfNetworkIsPopulated(30);
        }
    }

    /**
     * Vertical list with a divider between rows, used for the recent-transaction view.
     */
    private void setViewLayoutManager(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(this));
        view.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    /**
     * Sets toolbar parameters
     */
    private void setToolbar() {
        toolbar.setTitleTextColor(ResourcesCompat.getColor(this.getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.recharge_details));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_icon, null));

        // Back navigation just finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The placeholder has id 0, so selecting it sets networkId to "0" and keeps the recharge
     * button disabled.
     */
    private void setInitialNetworkValue() {
        Network networkObj = new Network(0, "Select Network", "");
        networks.add(networkObj);

        setNetworkAdapter();
    }


    /**
     * Fetches the data networks and their products from the server
     */
    private Void getNetworksInfo() {

        // Returns Void so it can be the body of the Callable passed to Token.refreshTokens, which
        // reruns this fetch. On a 200 response it caches the response, appends active networks and
        // rebuilds the spinner.
        commonService.getDataNetworks().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<DataNetworkResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());

                        try {
                            if (e instanceof retrofit2.adapter.rxjava.HttpException) {
                                ErrorResponseBody errorResponseBody =
                                        ErrorResponse.getErrorResponseBody(((retrofit2.adapter.rxjava.HttpException) e).response().errorBody());
                                // Only the TK_400 error code triggers a token refresh and retry;
                                // any other HTTP error or parse failure is logged and dropped.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getNetworksInfo();
                                        }
                                    });
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(DataNetworkResponse dataNetworkResponse) {
                        Log.e(TAG, dataNetworkResponse.toString());

                        if (dataNetworkResponse.getStatus().equals("200")) {

                            DataActivity.this.dataNetworkResponse = dataNetworkResponse;

                            // Appends to networks without clearing it, after the placeholder and
                            // any entries already there.
                            configureNetworkValues(dataNetworkResponse);
                            setNetworkAdapter();
                            Log.e(TAG, dataNetworkResponse.getData().toString());
                        }
                    }
                });
        // Runs immediately, before the asynchronous response, so the spinner first shows only the
        // entries already in networks.
        setNetworkAdapter();
        return null;
    }

    /**
     * A new adapter is built on every call, so the spinner always reflects the current contents of
     * networks.
     */
    private void setNetworkAdapter() {
        NetworkSpinnerCustomList networkAdapter = new NetworkSpinnerCustomList(DataActivity.this, networks);
        networkView.setAdapter(networkAdapter);
    }

    private void setDataNetworkAdapter() {

        DataNetworkAdapter dataNetworkAdapter = new DataNetworkAdapter(DataActivity.this, productsItems);
        dataView.setAdapter(dataNetworkAdapter);
    }

    /**
     * Reselects the network passed in the intent every second for the given number of seconds,
     * so the selection is applied once the network list has been populated
     */
    public void checkIfNetworkIsPopulated(int seconds) {
        // The total is seconds*1000 + 1000 ms with a 1000 ms interval; for 30 that is 31000 ms,
        // about one reselect per second, covering the delay before networks is filled.
        new CountDownTimer(seconds * 1000+1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Reads "network_name" from the intent each tick and maps it to a position with
                // getSelection; position 0 is used until a matching name exists.
                networkView.setSelection(getSelection(getIntent().getStringExtra("network_name")));
            }

            public void onFinish() {

            }
        }.start();
    }

    private void configureNetworkValues(DataNetworkResponse dataNetworkResponse) {
        for (int i = 0; i < dataNetworkResponse.getData().size(); i++) {

            // Only entries with isDataActive equal to 1 become spinner items; inactive ones are
            // skipped, so positions here differ from the response list indexes.
            if(dataNetworkResponse.getData().get(i).getIsDataActive()==1){

                Network network = new Network(
                        dataNetworkResponse.getData().get(i).getId(),
                        dataNetworkResponse.getData().get(i).getNetworkName(),
                        dataNetworkResponse.getData().get(i).getNetworkCodeName()
                );
                networks.add(network);
            }



        }
    }

    /**
     * Gets user msisdn for use for "reload my number"
     */
    @OnClick(R.id.my_number)
    public void getCustomerNumber() {
        // Relies on userData being non-null; the checkbox is made visible only in that case.
        // Unchecking clears the field, which re-runs checkPhoneNumber and disables the button.
        if (myNumberCheckBox.isChecked()) {
            phoneNumber.setText(userData.getMobile());
        } else {
            phoneNumber.setText("");
        }
    }


    /**
     * Disables the recharge button until the fields are valid
     */
    private void configureViews() {
        // Start disabled; checkPhoneNumber and validateRechargeFields enable it later.
        rechargeBtn.setEnabled(false);
    }




    /**
     * Get user contact list, requires runtime read permission
     */
    @OnClick(R.id.phone_contact_view)
    public void openPhoneContact() {
        try {
            // Without permission it only requests it, under code 201, and does not open the
            // picker, so the user taps again after granting. Code 201 is passed to super in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(DataActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                        201);
            } else {
                launchContactPickerIntent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launch phone contacts to receive input
     */
    private void launchContactPickerIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 200 is the one onActivityResult checks for.
        startActivityForResult(intent, 200);
    }

    /**
     * Reads the picked contact's id and HAS_PHONE_NUMBER flag, then queries the phone table by
     * that id. The loop overwrites selectedNumber, so the last number returned wins. Dashes,
     * parentheses and spaces are stripped: "(080) 123-4567" becomes "0801234567". If the flag is
     * not "1", the field is left untouched.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        String selectedNumber;

        // Check which request it is that we're responding to
        if (reqCode == 200) {


            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                try {
                    Uri result = null;
                    if (data != null) {
                        result = data.getData();
                    }
                    // get the contact id from the Uri
                    if (result != null) {
                        Cursor cursor = getContentResolver().query(result, null, null, null, null);
                        if (cursor != null) {
                            // The moveToFirst result is not checked; reads assume the picked
                            // contact row exists.
                            cursor.moveToFirst();

                            final int contactIdIndex =
                                    cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                            final int hasPhoneIndex=
                                    cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER);

                            final String id = cursor.getString(contactIdIndex);
                            final String hasPhone = cursor.getString(hasPhoneIndex);



                            if (hasPhone.equals("1")) {

                                Cursor phones = getContentResolver()
                                        .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id},
                                                null);
                                if (phones != null) {
                                    selectedNumber="";
                                    while (phones.moveToNext()) {
                                        selectedNumber = phones.getString(
                                                phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[-() ]", "");

                                    }

                                    phones.close();
                                    phoneNumber.setText(selectedNumber);

                                } else {
                                    // Shown only when the phone query returns a null cursor; a
                                    // contact whose flag is not "1" gets no message.
                                    Toast.makeText(getApplicationContext(), "This contact has no phone number", Toast.LENGTH_LONG)
                                            .show();
                                }

                            }

                            cursor.close();
                        }
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

    }


    /**
     * Opens the data recharge details screen with the selected values
     */
    @OnClick(R.id.recharge_btn)
    public void previewAirtimeRequest() {
        // Each extra reflects the last spinner selections and may be null if no data product was
        // chosen.
        Intent intent = new Intent(getApplicationContext(), DataRechargeDetails.class);

        // Add data to intent
        intent.putExtra("receiverMsisdn", PhoneNumberConverter.convert(phoneNumber.getText().toString().trim()));
        intent.putExtra("network", networkName);
        intent.putExtra("network_id", networkId);
        intent.putExtra("productId", dataId);
        intent.putExtra("amount", dataAmount);
        intent.putExtra("data_name", dataName);
        intent.putExtra("reference", transactionReference);
        // Clearing fires checkPhoneNumber with empty text, so the button is disabled when the user
        // comes back.
        clearFields();
        startActivity(intent);

        // Set transition effect
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Clears all edit text fields
     */
    private void clearFields() {
        phoneNumber.setText("");
    }

    /**
     * Checks the phone number text field
     */
    @OnTextChanged(R.id.phone_number)
    public void checkPhoneNumber(CharSequence text, int start, int before, int count) {
        // Needs at least 11 characters and a real network: "0801234567" (10 characters) keeps the
        // button disabled, one more digit enables it if networkId is not "0".
        if (text.length() >= 11 && !networkId.equals("0")) { // reach minimum characters
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        } else {
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }

    /**
     * List item selection for network records
     */
    public void selectNetwork(AdapterView<?> adapterView, View view, int i, long l) {
        // Takes spinner position i as an index into networks, whose order matches the spinner
        // adapter, then reloads the products for that network's code name.
        Log.e(TAG, String.format("%s NETWORK ID", l));

        networkName = networks.get(i).getNetworkName();
        networkCodeName = networks.get(i).getNetworkCodeName();
        networkId = String.format("%s", networks.get(i).getId());

        getNetworkData(networkCodeName);


    }

    /**
     * Position i indexes productsItems, the list behind the current data adapter. Id and amount
     * are stored as strings through %s formatting, for use as intent extras.
     */
    public void selectData(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e(TAG, String.format("%s NETWORK ID", l));

        dataName = productsItems.get(i).getName();
        dataCode = productsItems.get(i).getCode();
        dataId=String.format("%s",productsItems.get(i).getId());
        dataAmount=String.format("%s",productsItems.get(i).getAmount());

        // Unlike checkPhoneNumber, this check accepts any non-empty trimmed number.
        validateRechargeFields();

    }

    /**
     * Matches by code name because spinner positions do not match response indexes. There is no
     * break, so the last matching entry wins; with no match, productsItems keeps its previous
     * list.
     */
    private void getNetworkData(String networkCodeName) {
        if(dataNetworkResponse !=null){
            for (int i = 0; i < dataNetworkResponse.getData().size(); i++) {

                if(dataNetworkResponse.getData().get(i).getNetworkCodeName().equals(networkCodeName)){
                    productsItems=dataNetworkResponse.getData().get(i).getProducts();
                    
                }

            }

            setDataNetworkAdapter();
        }
    }


    /**
     * Validates recharge fields for enabling/ disabling button for allowing payment method selection
     */
    private void validateRechargeFields() {
        // Enables when the trimmed number is not empty and networkId is not "0"; otherwise
        // disables and swaps to the light background.
        if (!TextUtils.equals(phoneNumber.getText().toString().trim(), "") && !networkId.equals("0")) {
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        } else {
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }


    /**
     * Gets permission to Read phone contacts and Access locations
     */
    public void getPermissionToReadUserContacts() {
        // Runs when contacts access is missing and requests READ_CONTACTS and
        // ACCESS_COARSE_LOCATION together under request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        }
    }

    /**
     * Callback triggered when READ_CONTACTS is granted or denied, dynamically
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is handled here without calling super; any other code, including 201 from
        // openPhoneContact, goes to super.
        if (requestCode == 1) {
            if (grantResults.length == 1) {
                int grantResult = grantResults[0];
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Returns Void so it can be rerun by the Callable given to Token.refreshTokens after a TK_400
     * error. It needs userData to be non-null and shows the progress bar, which all three
     * callbacks hide again.
     */
    public Void getQuickRechargeRecentTransactions() {
        showProgressBar();
        commonService.getQuickRechargeRecentTransaction(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                String.format("%s", userData.getId()), "50")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<QuickRechargeTransactionsResponse>() {

                    @Override
                    public void onCompleted() {
                        hideProgressBar();
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        try {
                            if (e instanceof retrofit2.adapter.rxjava.HttpException) {
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((retrofit2.adapter.rxjava.HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeRecentTransactions();
                                        }
                                    });
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse transactionsResponse) {
                        hideProgressBar();
                        Log.e(TAG, transactionsResponse.toString());
                        try {
                            Log.e(TAG, transactionsResponse.toString());
                            if (transactionsResponse.getStatus().equals("200")) {

                                // Only the content of the first data element is read; an empty
                                // content list shows the no-data view.
                                if (transactionsResponse.getData().get(0).getContent().size() > 0) {
                                    rechargeList.clear();
                                    int count = 0;

                                    for (int i = 0; i < transactionsResponse.getData().get(0).getContent().size(); i++) {
                                        if (transactionsResponse.getData().get(0).getContent().get(i).getTransactionType().equalsIgnoreCase("AIRTIME_TRANSFER")) {
                                            // count starts at 0 and the check allows 0 through 3,
                                            // so at most four AIRTIME_TRANSFER items are kept, in
                                            // response order.
                                            if (count <= 3) {
                                                rechargeList.add(transactionsResponse.getData().get(0).getContent().get(i));
                                                count++;
                                            }
                                        }
                                    }

                                    if (rechargeList.size() > 0) {
                                        // A new adapter replaces the one from onCreate, and the
                                        // listener must be set on it each time or row taps would
                                        // not reach onRepeatQuickRechargeClickListner.
                                        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(rechargeList);
                                        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);
                                        frequentRechargeRecyclerAdapter.setCustomButtonListner(DataActivity.this);
                                    } else {
                                        displayNoDataView();
                                    }
                                } else {
                                    displayNoDataView();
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
     * Hides the list and shows the recent-recharge label, the reverse of what onCreate does when
     * there is no saved user.
     */
    private void displayNoDataView() {
        frequentRechargeView.setVisibility(View.GONE);
        lastThreeRechargeLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Display progress bar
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

    /**
     * Returns the index of the first network whose name matches, ignoring case, or 0 (the
     * placeholder) when none matches or the list is still empty. "mtn" would match an "MTN" entry
     * at index 2 and return 2.
     */
    private int getSelection(String previousNetwork) {

        int spinnerPostion=0;
        for (int i = 0; i < networks.size(); i++) {
            if (previousNetwork.equalsIgnoreCase(networks.get(i).getNetworkName())) {
                spinnerPostion=i;
                return spinnerPostion;
            }
        }

        return spinnerPostion;
    }

    /**
     * Refills the number and selects the transaction's network by name; if the network is not in
     * the spinner yet, the placeholder stays selected.
     */
    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem data, FrequentRechargeRecyclerAdapter.ViewHolder holder) {

        phoneNumber.setText(data.getToMsisdn());
        networkView.setSelection(getSelection(data.getNetworkName()));

    }
}
