/*
 * Builds the customer mobile-recharge screen: the user enters a phone number, an amount and a
 * network, and the screen hands them to CustomerQuickRechargeDetails along with a transaction
 * reference fetched from the server. During onCreate three asynchronous requests start (networks,
 * transaction reference and recent transactions), and their results arrive later on the main
 * thread to fill the spinner, set the reference and list past airtime transfers. Tapping a past
 * transfer, picking a contact, ticking "my number" or tapping an amount button writes into the
 * same fields. Text and spinner changes then decide whether the recharge button is enabled.
 */
package com.elrania.lilly.main.customer.quickrecharge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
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

import com.google.android.material.snackbar.Snackbar;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.FrequentRechargeRecyclerAdapter;
import com.elrania.lilly.custom.NetworkSpinnerCustomList;
import com.elrania.lilly.main.common.auth.ChangePasswordByUser;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.main.customer.profile.CustomerProfileActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.network.Network;
import com.elrania.lilly.model.response.agent.profileupdateresponse.AgentProfileUpdateResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.networkresponse.NetworkResponse;
import com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem;
import com.elrania.lilly.model.response.common.quickrechargetransactions.QuickRechargeTransactionsResponse;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.customer.transactionreference.TransactionReferenceResponse;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerQuickRechargeActivity extends AppCompatActivity
        implements FrequentRechargeRecyclerAdapter.RepeatQuickRechargeListener {

    private CommonService commonService;
    private AgentProfileUpdateResponse agentResponse;
    /**
     * "0" means no network is chosen; it matches the id of the placeholder entry added by
     * setInitialNetworkValue, and both validation methods keep the recharge button disabled while
     * it holds this value.
     */
    private String networkId = "0";
    private UserData userData;
    /**
     * Spinner backing list. Index 0 is always the placeholder, and active networks from the server
     * are appended after it, so spinner positions map directly to indexes here.
     */
    private List<Network> networks = new ArrayList<>();
    private String networkName;
    /**
     * Empty list given to the first adapter so the RecyclerView has one before the
     * recent-transactions response arrives; that response replaces the adapter rather than filling
     * this list.
     */
    private List<ContentItem> frequentTransactionListItems = new ArrayList<>();
    private String TAG = CustomerDashboard.class.getSimpleName();
    private FrequentRechargeRecyclerAdapter frequentRechargeRecyclerAdapter;
    private String userType;
    /**
     * Stays null until getTransactionReference gets a 200 response, and it is never fetched when
     * the device was offline at start; previewAirtimeRequest passes whatever value it holds at tap
     * time.
     */
    private String transactionReference;

    @BindView(R.id.one_thousand_naira)
    Button oneThousandNairaBtn;
    @BindView(R.id.five_hundred_naira)
    Button fiveHundredNairaBtn;
    @BindView(R.id.one_hundred_naira)
    Button oneHundredNairaBtn;
    @BindView(R.id.fifty_naira)
    Button fiftyNairaBtn;
    @BindView(R.id.naira_sign)
    TextView nairaTextView;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.phone_contact_view)
    ImageButton phoneContactView;
    @BindView(R.id.network)
    Spinner networkView;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;
    @BindView(R.id.my_number)
    CheckBox myNumberCheckBox;
    @BindView(R.id.last_three_recharge_title)
    TextView lastThreeRechargeTitle;
    @BindView(R.id.frequent_recharge)
    RecyclerView frequentRechargeView;
    @BindView(R.id.no_recent_transactions)
    TextView noRecentTransactions;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Holds the filtered recent airtime transfers from the last successful history response; it is
     * cleared and refilled on each such response.
     */
    private List<ContentItem> rechargeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_customer_quick_recharge);
        // butterknife binding
        ButterKnife.bind(this);
        // ButterKnife.bind must run before setToolbar and configureViews, because both touch bound
        // views that are null until binding.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getPermissionToReadUserContacts();
        setToolbar();
        configureViews();
        // An absent "user_type" extra becomes an empty string, so later comparisons never meet
        // null.
        userType = getIntent().getStringExtra("user_type")==null ? "": getIntent().getStringExtra("user_type");
        commonService = ApiUtils.getCommonService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        commonService = ApiUtils.getCommonService();
        agentResponse = SharedPreference.getAgentPreferenceData(getApplicationContext(),"agent_login_response_data");
        // The reference request only starts when a connection is present. The networks request
        // below starts either way, and offline it only reaches onError, which logs the failure.
        if(InternetConnectivity.isDeviceConnected(getApplicationContext())){
            getTransactionReference();
            }
        // The network response is observed on the main thread, so its onNext is posted after
        // onCreate returns. That means setInitialNetworkValue on the next line always adds the
        // placeholder at index 0 before any server network is appended.
        getNetworksInfo(agentResponse);
        setInitialNetworkValue();
        setValueToFields();
        // Set up in this order so the list exists before any response could replace its adapter.
        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(frequentTransactionListItems);
        setViewLayoutManager(frequentRechargeView);
        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);
        // Recent transactions need userData.getId() for the request, so a missing stored user
        // hides both the request and the section title.
        if (userData!=null){
            myNumberCheckBox.setVisibility(View.VISIBLE);
            if(InternetConnectivity.isDeviceConnected(getApplicationContext())){
                getQuickRechargeRecentTransactions();
            }else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }else{
            lastThreeRechargeTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Only runs when the screen was started with an "msisdn" extra; the "amount" and
     * "network_name" extras are then read as well.
     */
    private void setValueToFields(){
        if (getIntent().hasExtra("msisdn")){
            amount.setText(getIntent().getStringExtra("amount"));
            phoneNumber.setText(getIntent().getStringExtra("msisdn"));
            // At this point the spinner holds only the placeholder, because the network list has
            // not arrived yet, so this selection resolves to index 0. checkIfNetworkIsPopulated
            // keeps retrying it once per second until the list has loaded.
            networkView.setSelection(getSelection(getIntent().getStringExtra("network_name")));
            checkIfNetworkIsPopulated(30);
        }

    }

    /**
     * Gives the list a vertical linear layout with a divider between rows.
     */
    private void setViewLayoutManager(RecyclerView frequentRechargeView) {
        frequentRechargeView.setLayoutManager(new LinearLayoutManager(this));
        frequentRechargeView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }
    private void inflateTitlebarMenu(){
        toolbar.inflateMenu(R.menu.customer_menu);
    }
    /**
     * The navigation arrow finishes the screen and plays the left-slide exit animation;
     * overridePendingTransition has to follow finish to apply to this exit.
     */
    private void setToolbar(){
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getString(R.string.mobile_recharge));
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(),R.color.white, null));
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.trans_left_in, R.anim.trnas_left_out);
            }
        });
    }

    /**
     * Handles toolbar menu taps. Logout clears both the agent and the user preference entries
     * before opening LoginActivity and finishing, so this screen cannot be returned to with stale
     * data. Support is consumed without action, and unknown ids return false.
     */
    private void setOnClickListenerToMenuItems(){
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.profile) {
                    startActivity(new Intent(CustomerQuickRechargeActivity.this, CustomerProfileActivity.class));
                    return true; }
                else if(id == R.id.support){
                    return true; } else if(id == R.id.change_password){
                    startActivity(new Intent(CustomerQuickRechargeActivity.this, ChangePasswordByUser.class));
                    return true; }else if(id == R.id.logout){
                    SharedPreference.clearData(getApplicationContext(), "agent_login_response_data");
                    SharedPreference.clearData(getApplicationContext(), "user_data_shared_pref");
                    startActivity(new Intent(CustomerQuickRechargeActivity.this, LoginActivity.class));
                    finish();
                    return true; }
                return false;

            }
        });
    }
    /**
     * The checkbox is only made visible when userData is present (see onCreate), which is what
     * lets this call getMobile without a null check. Unticking empties the field.
     */
    @OnClick(R.id.my_number)
    public void getCustomerNumber(){
        if(myNumberCheckBox.isChecked()){
            phoneNumber.setText(userData.getMobile());
        }else {
            phoneNumber.setText("");
        }
    }

    /**
     * Adds the "Select Network" entry with id 0. Choosing it sets networkId back to "0", which the
     * validators treat as no selection.
     */
    private void setInitialNetworkValue(){
        Network network = new Network(0,"Select Network","");
        networks.add(network);
        setNetworkAdapter();
    }

    /**
     * Fetches the network list on an IO thread and delivers it on the main thread. Only a response
     * whose status is "200" changes the spinner; other statuses and errors leave just the
     * placeholder.
     */
    private void getNetworksInfo(AgentProfileUpdateResponse agentResponse){
        commonService.getNetworks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetworkResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(NetworkResponse networkResponse) {
                        if(networkResponse.getStatus().equals("200")){
                            configureNetworkValues(networkResponse);
                            setNetworkAdapter();
                            Log.e(TAG, networkResponse.getData().toString());
                        }
                    }
                });

        // Runs right after subscribing, before any response, so the spinner shows the current list
        // (usually empty at this point) until the callback rebuilds the adapter.
        setNetworkAdapter();
    }

    /**
     * Builds a new adapter over the shared networks list each time, so the spinner shows whatever
     * that list holds at this moment.
     */
    private void setNetworkAdapter(){
        NetworkSpinnerCustomList customAdapter = new NetworkSpinnerCustomList(getApplicationContext(),
              networks);
        networkView.setAdapter(customAdapter);
    }

    /**
     * Appends to networks without clearing it, keeping the placeholder at index 0. Entries whose
     * getIsAirtimeActive() is not 1 are skipped. For example, three networks with flags 1, 0, 1
     * give a spinner of placeholder, first and third.
     */
    private void configureNetworkValues(NetworkResponse networkResponse){
        for (int i=0; i<networkResponse.getData().size(); i++){
            if (networkResponse.getData().get(i).getIsAirtimeActive()==1){
                Network network= new Network(networkResponse.getData().get(i).getId(),
                        networkResponse.getData().get(i).getNetworkName(),
                        networkResponse.getData().get(i).getNetworkCodeName());
                networks.add(network);
            }
        }
    }

    /**
     * The currency strings are HTML resources, so they go through Html.fromHtml to render
     * entities. The recharge button starts disabled until validation enables it.
     */
    private void configureViews(){
        nairaTextView.setText(Html.fromHtml(getString(R.string.naira)));
        fiftyNairaBtn.setText(Html.fromHtml(getString(R.string.fifty_naira)));
        oneHundredNairaBtn.setText(Html.fromHtml(getString(R.string.one_hundred_naira)));
        fiveHundredNairaBtn.setText(Html.fromHtml(getString(R.string.five_hundred_naira)));
        oneThousandNairaBtn.setText(Html.fromHtml(getString(R.string.one_thousand_naira)));
        rechargeBtn.setEnabled(false);

    }

    /**
     * Without the contacts permission this only asks for it, using request code 201.
     * onRequestPermissionsResult passes that code to super, so granting it does not open the
     * picker; the user has to tap again, and then the picker opens.
     */
    @OnClick(R.id.phone_contact_view)
    public void openPhoneContact() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},201);
        } else {
            launchContactPickerIntent();

        }

    }

    /**
     * Requests a transaction reference using the stored access token. On a "200" status the id of
     * the first data item is kept; other statuses and errors leave the field as it was.
     */
    private void getTransactionReference(){
        commonService.getTransactionReference(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<TransactionReferenceResponse>() {
            @Override
            public void onCompleted() {
                Log.e(TAG, "Completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(TransactionReferenceResponse transactionReferenceResponse) {
                if (transactionReferenceResponse.getStatus().equals("200")){
                    Log.e(TAG, transactionReferenceResponse.getData().toString());
                    transactionReference = transactionReferenceResponse.getData().get(0).getTransactionId();
                }
            }
        });
    }
    /**
     * Request code 200 is the one onActivityResult checks to handle the picked contact.
     */
    private void launchContactPickerIntent() {
        Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContact, 200);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 200 (the contact picker) is handled; for others this method only calls
        // super. A cancelled pick leaves the phone field unchanged.
        switch (reqCode) {
            case 200:
                if (resultCode == Activity.RESULT_OK){
                    try {
                        Uri contactUri = data.getData();
                        if(contactUri!=null){
                            Cursor cursor = getContentResolver().query(contactUri,
                                    null,
                                    null,
                                    null,
                                    null);
                            if (cursor != null) {
                                // The contact URI points to a single contact, so the first row is
                                // the chosen one. Its HAS_PHONE_NUMBER and _ID columns decide
                                // whether, and by which id, phone rows are looked up.
                                cursor.moveToFirst();
                                String number = "";
                                int hasNumberColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER);
                                String hasNumberColumnValue = cursor.getString(hasNumberColumnIndex);

                                int columnIndex = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                                String Id = cursor.getString(columnIndex);
                                // When the contact has no number flag of "1", the field is left
                                // untouched and the contact cursor is just closed.
                                if (hasNumberColumnValue.equals("1")) {
                                    Cursor numbers = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ " = ?",
                                            new String[]{Id},
                                            null);

                                    if (numbers != null) {
                                        // Every phone row of the contact overwrites number, so the
                                        // last row returned is the one written to the field.
                                        while (numbers.moveToNext()) {
                                            int numberColumnIndex = numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                            number = numbers.getString(numberColumnIndex);
                                            // Strips dashes, parentheses and spaces: "(0803)
                                            // 123-4567" becomes "08031234567".
                                            number = number.replaceAll("[-() ]","");
                                        }
                                        numbers.close();
                                        phoneNumber.setText(number);
                                    }else{
                                        Toast.makeText(getApplicationContext(), "This contact has no phone number", Toast.LENGTH_LONG).show();
                                    }
                                }
                                cursor.close();
                            }
                        }
                    }catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Catches the NumberFormatException from setNewAmount when the amount field holds text that
     * isn't a number.
     */
    @OnClick(R.id.fifty_naira)
    public void fifty() {
        try {
            setNewAmount(50);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }
    @OnClick(R.id.one_hundred_naira)
    public void one_hundred_naira(){
        try {
            setNewAmount(100);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }
    @OnClick(R.id.five_hundred_naira)
    public void five_hundred_naira(){
        try {
            setNewAmount(500);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }
    @OnClick(R.id.one_thousand_naira)
    public void one_thousand_naira(){
        try {
            setNewAmount(1000);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the trimmed number and amount, the chosen network name and id, and the transaction
     * reference to the details screen.
     */
    @OnClick(R.id.recharge_btn)
    public void previewAirtimeRequest(){

        Intent i = new Intent(getApplicationContext(), CustomerQuickRechargeDetails.class);
        i.putExtra("mobile_number", phoneNumber.getText().toString().trim());
        i.putExtra("amount", amount.getText().toString().trim());
        i.putExtra("network", networkName);
        i.putExtra("network_id",networkId);
        i.putExtra("reference",transactionReference);
        // The fields are cleared before leaving. Their text watchers fire, and with empty text the
        // recharge button goes back to disabled for when the user returns.
        clearFields();
        startActivity(i);
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private void clearFields(){
        phoneNumber.setText("");
        amount.setText("");
    }

    /**
     * Runs on phone-number edits. The button is enabled only when the number has at least 11
     * characters, the trimmed amount is not empty and a network other than the placeholder is
     * chosen. For example, a 10-digit number keeps it disabled, while 11 digits with amount "100"
     * and a real network enable it.
     */
    @OnTextChanged(R.id.phone_number)
    public void checkPhoneNumber(CharSequence s, int start, int count, int after) {
        if(s.length() >= 11 && !TextUtils.equals(amount.getText().toString().trim(),"")
                && !networkId.equals("0")){
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        }else{
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }

    @OnTextChanged(R.id.amount)
    public void checkAmount(CharSequence s, int start, int count, int after) {
        validateRechargeFields();
    }

    /**
     * Uses the position i to index networks, which works because the spinner adapter is built over
     * that same list. networkId is stored as a string so the "0" placeholder check applies.
     */
    public void selectNetwork(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e(TAG, String.format("%s NETWORK ID", l));
        networkName =  networks.get(i).getNetworkName();
        networkId = String.format("%s", networks.get(i).getId());
        validateRechargeFields();
    }

    /**
     * Shared by amount edits and network selection. Unlike checkPhoneNumber, it only requires the
     * phone text to be non-empty after trimming.
     */
    private void validateRechargeFields(){
        //enables the recharge button only when number, amount and network are set
        if (!TextUtils.equals(phoneNumber.getText().toString().trim(),"")
                && !TextUtils.equals(amount.getText().toString().trim(),"") && !networkId.equals("0")){
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        }else{
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }


    /**
     * Adds amt to the current amount and treats an empty field as 0. For example, "100" plus the
     * 500 button gives "600", and a repeated "100.0" plus 100 gives "200". Double.parseDouble
     * throws NumberFormatException on text that isn't a number, and each button handler catches
     * it, which leaves the field unchanged.
     */
    private void setNewAmount(int amt){
        int currentAmount;
        if(amount.getText().toString().trim().equals("")){
            currentAmount=0;
        }else{
            currentAmount = (int) Double.parseDouble(amount.getText().toString().trim());
        }
        int newAmount = currentAmount+amt;
        amount.setText(String.format("%s", newAmount));
    }

    /**
     * Asks for contacts access at startup with request code 1, the code that
     * onRequestPermissionsResult reports on. Both branches make the same request.
     */
    public void getPermissionToReadUserContacts() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        1);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Only code 1 is handled here. A grant does nothing further, while a denial or a cancelled
        // request (empty results) shows a snackbar anchored to the currency label.
        if (requestCode == 1) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Snackbar snackbar = Snackbar
                        .make(nairaTextView,
                                "You need to enable this permission to select from your contacts",
                                Snackbar.LENGTH_SHORT);

                snackbar.show();
            }
            return;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }
    private void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns Void (always null) so that it can be passed as the body of the Callable given to
     * Token.refreshTokens, which calls this method again after a 401. The progress bar is shown
     * here and hidden by each callback.
     */
    public Void getQuickRechargeRecentTransactions(){
        showProgressBar();
        // Sends the access token, the user id as a string and the literal "50"; userData must be
        // non-null, as onCreate ensures.
        commonService.getQuickRechargeRecentTransaction(SharedPreference.getPreferenceString(this, "accessToken"),
                String.format("%s", userData.getId()), "50")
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
                            // Only HTTP errors are inspected. When the error body's status is
                            // "401", the tokens are refreshed and the whole request repeats
                            // through the callback. Any other failure, including a body that
                            // cannot be parsed, ends in the catch and only logs.
                            if (e instanceof HttpException) {
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                ErrorResponseBody error = ErrorResponse.getErrorResponseBody(body);
                                Log.e(TAG, error.toString());
                                if(error.getStatus().equals("401")){
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeRecentTransactions();
                                        }
                                    });
                                }
                            }
                        } catch (Exception excp) {
                            excp.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        hideProgressBar();
                        try{
                            Log.e(TAG, quickRechargeTransactionsResponse.toString());
                            if(quickRechargeTransactionsResponse.getStatus().equals("200")){
                                // Only the first data item's content is read. An empty content
                                // list shows the "no recent transactions" view, while a non-"200"
                                // status changes nothing on screen.
                                if(quickRechargeTransactionsResponse.getData().get(0).getContent().size()>0){
                                    rechargeList.clear();
                                    noRecentTransactions.setVisibility(View.GONE);
                                    // count is the number of AIRTIME_TRANSFER items kept. The check
                                    // count<=3 lets it be 0, 1, 2 and 3 when an item is added, so
                                    // at most four matching items are kept, in response order.
                                    int count=0;
                                    for(int i=0; i<quickRechargeTransactionsResponse.getData().get(0).getContent().size(); i++){
                                        if(quickRechargeTransactionsResponse.getData().get(0).getContent()
                                                .get(i).getTransactionType().equalsIgnoreCase("AIRTIME_TRANSFER") &&
                                                count<=3){
                                            rechargeList.add(quickRechargeTransactionsResponse.getData().get(0).getContent().get(i));
                                            count++;
                                        }
                                    }
                                    // Matches of other transaction types are dropped, so a
                                    // non-empty response can still leave nothing to show, and that
                                    // case falls through to the no-data view. A non-empty result
                                    // replaces the adapter and registers this activity so that row
                                    // taps reach onRepeatQuickRechargeClickListner.
                                    if(rechargeList.size()>0){
                                        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(rechargeList);
                                        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);
                                        frequentRechargeRecyclerAdapter.setCustomButtonListner(CustomerQuickRechargeActivity.this);

                                    }else {
                                        displayNoDataView();
                                    }
                                } else {
                                    displayNoDataView();
                                }
                            }
                            }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        return null;
    }
    /**
     * Hides the list and shows the empty-state message; there is no path in this screen that shows
     * the list again after this.
     */
    private void displayNoDataView() {
        frequentRechargeView.setVisibility(View.GONE);
        noRecentTransactions.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the tapped past transfer into the form. Setting the text fires both text watchers,
     * and a matching network name moves the spinner, which re-runs validation.
     */
    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem item,
                                                  FrequentRechargeRecyclerAdapter.ViewHolder holder) {
        phoneNumber.setText(item.getToMsisdn());
        amount.setText(String.format("%s", item.getAmount()));
        networkView.setSelection(getSelection(item.getNetworkName()));

    }

    /**
     * Returns the index of the first network whose name matches, ignoring case, or 0 (the
     * placeholder) when none does or the list has not loaded. For example, with [placeholder, A,
     * B], "b" gives 2 and "C" gives 0.
     */
    private int getSelection(String previousNetwork){
        for(int i=0; i<networks.size(); i++){
            if(previousNetwork.equalsIgnoreCase(networks.get(i).getNetworkName()))
                return i;
        }
        return 0;
    }

    /**
     * Keeps re-applying the "network_name" extra to the spinner, so that the right entry is picked
     * once the asynchronous network list arrives. With seconds = 30 the timer runs 31000 ms and
     * ticks about once a second, and onFinish does nothing.
     */
    public void checkIfNetworkIsPopulated(int seconds){
        new CountDownTimer(seconds*1000+1000, 1000){
            @Override
            public void onTick(long l) {
                    // Each tick recomputes the index from the current networks list. Before the
                    // list loads it resolves to 0; after loading it lands on the matching network,
                    // and later ticks keep setting the same position.
                    networkView.setSelection(getSelection(getIntent().getStringExtra("network_name")));
             }
            @Override
            public void onFinish() {
            }}
        .start();
    }

}
