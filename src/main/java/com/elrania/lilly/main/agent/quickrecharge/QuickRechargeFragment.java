/*
 * Lets the user build an airtime recharge from a phone number, an amount and a network, then
 * passes it to RechargeDetailsActivity for preview. The networks list feeds the spinner, and its
 * index 0 is a placeholder. Networks fetched with getNetworks are appended after it, and
 * getSelection maps a network name back to a spinner index. Recent airtime transfers reload on
 * every resume, and tapping one refills the form. Text-change handlers and selectNetwork turn the
 * recharge button on only when a phone number and amount are present and networkId is not "0". A
 * contact picker can fill the phone field, and a floating menu opens bulk upload.
 */
package com.elrania.lilly.main.agent.quickrecharge;

import static android.Manifest.permission.READ_CONTACTS;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.snackbar.Snackbar;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.FrequentRechargeRecyclerAdapter;
import com.elrania.lilly.custom.NetworkSpinnerCustomList;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.network.Network;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.networkresponse.NetworkResponse;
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

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's repeat listener so a tapped recent transaction can copy its amount,
 * number and network back into the form.
 */
public class QuickRechargeFragment extends Fragment implements FrequentRechargeRecyclerAdapter.RepeatQuickRechargeListener{
    /**
     * Argument keys read back in onCreate. onCreateView also reads the same arguments bundle for
     * the msisdn, amount and network_name keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private CommonService commonService;

    private String mParam1;
    private String mParam2;
    /**
     * Backs the first adapter set in onCreateView. Nothing is added to it here, so the list starts
     * empty until recent transactions arrive.
     */
    private List<ContentItem> frequentTransactionListItems = new ArrayList<>();
    private String TAG = CustomerDashboard.class.getSimpleName();
    private String networkName;
    /**
     * "0" is the id of the placeholder network. Both enabling checks treat "0" as no network
     * chosen, so the button stays off until a real network is selected.
     */
    private String networkId = "0";

    /**
     * Index 0 holds the "Select Network" placeholder added in setInitialNetworkValue. Active
     * networks from the server are appended after it. Spinner positions index directly into this
     * list.
     */
    private List<Network> networks = new ArrayList<>();
    private FrequentRechargeRecyclerAdapter frequentRechargeRecyclerAdapter;
    /**
     * Holds at most three airtime transfers from the latest recent-transactions response. It is
     * cleared before each refill.
     */
    private List<ContentItem> rechargeList = new ArrayList<>();
    private UserData userData;
    /**
     * Set to the fragment arguments in onCreateView. The countdown in checkIfNetworkIsPopulated
     * reads network_name from it on every tick.
     */
    private Bundle bundle;
    private String selectedContactNumber;
    @BindView(R.id.naira_sign) TextView nairaTextView;
    @BindView(R.id.fifty_naira) Button fiftyNairaBtn;
    @BindView(R.id.one_hundred_naira) Button oneHundredNairaBtn;
    @BindView(R.id.five_hundred_naira) Button fiveHundredNairaBtn;
    @BindView(R.id.one_thousand_naira) Button oneThousandNairaBtn;
    @BindView(R.id.network) Spinner networkView;
    @BindView(R.id.phone_number) EditText phoneNumber;
    @BindView(R.id.amount) EditText amount;
    @BindView(R.id.recharge_btn) Button rechargeBtn;
    @BindView(R.id.phone_contact_view) ImageButton phoneContactView;
    @BindView(R.id.frequent_recharge) RecyclerView frequentRechargeView;
    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.no_last_three_recharge) TextView noLastThreeRecharge;
    @BindView(R.id.upload_file_btn) FloatingActionButton uploadFileBtn;
    @BindView(R.id.floating_bar_background) View floatingBarView;
    /**
     * Looked up with findViewById in setUpFloatingBar rather than bound, and used to collapse the
     * menu from the click handlers.
     */
    private FloatingActionsMenu menuMultipleActions;

    /**
     * Stores both strings under ARG_PARAM1 and ARG_PARAM2 in the arguments bundle. This bundle has
     * none of the msisdn keys, so the prefill branch in onCreateView does not run for instances
     * made here.
     */
    public static QuickRechargeFragment newInstance(String param1, String param2) {
        QuickRechargeFragment fragment = new QuickRechargeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public QuickRechargeFragment() {
        // Required empty public constructor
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
        View v = inflater.inflate(R.layout.fragment_quick_recharge, container, false);
        // Binding must come first, because configureViews and everything after it use the bound
        // views.
        ButterKnife.bind(this, v);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        getPermissionToReadUserContacts();
        configureViews();

        getPermissionToReadUserContacts();

        commonService = ApiUtils.getCommonService();
        // userData must be loaded here. onResume runs after onCreateView and calls
        // getQuickRechargeRecentTransactions, which reads userData.getId().
        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");
        // Adds the placeholder before any server networks, so it stays at index 0 and every later
        // network is appended behind it.
        setInitialNetworkValue();
        setUpFloatingBar(v);

        // Starts the list with an empty adapter. The response handler in
        // getQuickRechargeRecentTransactions later swaps in a new adapter built over rechargeList.
        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(frequentTransactionListItems);
        setViewLayoutManager(frequentRechargeView);
        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);
        if(InternetConnectivity.isDeviceConnected(getActivity())){
            // The network fetch runs only when the device reports a connection. Otherwise only the
            // placeholder is in the spinner and the button cannot be enabled.
            getNetworksInfo();
        }else{
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

        bundle = this.getArguments();
        // A bundle carrying msisdn prefills the form. At this point the network list has usually
        // not arrived, so getSelection finds no match and returns 0. The countdown then keeps
        // re-applying the selection for about eleven seconds while the list fills.
        if(bundle != null && bundle.containsKey("msisdn")){
            amount.setText(String.format("%s", bundle.getString("amount")));
            phoneNumber.setText(bundle.getString("msisdn"));
            networkView.setSelection(getSelection(bundle.getString("network_name")));
            checkIfNetworkIsPopulated(10);
        }

        return v;
    }

    private void setUpFloatingBar(View v) {
        uploadFileBtn.setTitle(getString(R.string.bulk_upload));
        menuMultipleActions = v.findViewById(R.id.multiple_actions);

        // While the menu is open, a tinted full-screen view is shown behind it. Tapping that view
        // calls hideFloatingBarMenu, which closes the menu again.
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

    @OnClick(R.id.upload_file_btn)
    public void viewFundWalletPage(){
        // Opens bulk upload, then collapses the menu, which fires onMenuCollapsed and hides the
        // tinted backdrop.
        startActivity(new Intent(getActivity(), QuickRechargeBulkUpload.class));
        menuMultipleActions.collapse();
    }


    @OnClick(R.id.floating_bar_background)
    public void hideFloatingBarMenu(){
        // Hides the backdrop straight away as well. collapse also triggers onMenuCollapsed, which
        // hides it a second time and clears its color.
        floatingBarView.setVisibility(View.GONE);
        menuMultipleActions.collapse();
    }

    private void setViewLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    private void setInitialNetworkValue(){
        // Id 0 and this label make the placeholder entry. selectNetwork turns its id into the
        // string "0", which the enabling checks reject.
        Network n = new Network(0, "Select Network", "");
        networks.add(n);
        setNetworkAdapter();
    }


    /**
     * Returns Void so that it can be the body of the Callable handed to Token.refreshTokens. The
     * request is made on the io scheduler, and its results are delivered on the main thread.
     */
    private Void getNetworksInfo() {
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
                        // Logs the exception message. Only an HttpException is inspected further.
                        Log.e(TAG, e.getMessage());
                        try{
                            if(e instanceof HttpException){
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                // For an error body with code TK_400, it asks Token.refreshTokens
                                // to run a callback that calls getNetworksInfo again. Any failure
                                // while reading the error body is caught and printed.
                                if(errorResponseBody.getError().equals("TK_400")){
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getNetworksInfo();
                                        }
                                    });
                                }
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(NetworkResponse networkResponse) {
                        // Only status "200" is handled. New networks are appended to the shared
                        // list, and the spinner's current adapter is told to redraw.
                        if(networkResponse.getStatus().equals("200")){
                            configureNetworkValues(networkResponse);
                            ((NetworkSpinnerCustomList) networkView.getAdapter()).notifyDataSetChanged();
                            Log.e(TAG, networkResponse.getData().toString());
                        }
                    }
                });
        // Runs as soon as the subscription is set up, before any response arrives. The spinner
        // gets a fresh adapter over the same networks list, and onNext later notifies whichever
        // adapter is current at that time.
        setNetworkAdapter();
        return null;
    }

    private void setNetworkAdapter(){
        // The adapter is given the fragment's own networks list. Changes to that list show after
        // notifyDataSetChanged.
        NetworkSpinnerCustomList networkSpinnerCustomList = new NetworkSpinnerCustomList(getActivity(), networks);
        networkView.setAdapter(networkSpinnerCustomList);
    }

    private void configureNetworkValues(NetworkResponse networkResponse) {
        for (int i = 0; i < networkResponse.getData().size(); i++) {
            // Keeps only entries whose airtime flag is 1. For example, with three networks where
            // one has the flag 0, two entries are appended after the placeholder.
            if(networkResponse.getData().get(i).getIsAirtimeActive() == 1){
                Network n = new Network(networkResponse.getData().get(i).getId(), networkResponse.getData().get(i).getNetworkName(), networkResponse.getData().get(i).getNetworkCodeName());
                networks.add(n);
            }

        }

    }

    private void configureViews(){
        // The labels come from string resources run through Html.fromHtml, so any HTML markup in
        // them is rendered.
        nairaTextView.setText(Html.fromHtml(getString(R.string.naira)));
        fiftyNairaBtn.setText(Html.fromHtml(getString(R.string.fifty_naira)));
        oneHundredNairaBtn.setText(Html.fromHtml(getString(R.string.one_hundred_naira)));
        fiveHundredNairaBtn.setText(Html.fromHtml(getString(R.string.five_hundred_naira)));
        oneThousandNairaBtn.setText(Html.fromHtml(getString(R.string.one_thousand_naira)));
        // The button starts disabled. Only validateRechargeFields and checkPhoneNumber enable it.
        rechargeBtn.setEnabled(false);
    }

    @OnClick(R.id.phone_contact_view)
    public void openPhoneContact(){
        try{
            // Without the contacts permission, this asks for it with request code 201 and does not
            // open the picker. The user has to tap again after granting.
            if (ContextCompat.checkSelfPermission(getActivity(), READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{READ_CONTACTS},
                        201);
            } else {
                launchContactPickerIntent();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void launchContactPickerIntent() {
        Intent phoneContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 200 is the value onActivityResult checks for.
        startActivityForResult(phoneContactIntent, 200);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Handles only the picker request code 200 with RESULT_OK. Cancelled picks and other codes
        // leave the phone field unchanged.
        if (reqCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                Uri result = data.getData();
                if(result != null){
                    Cursor cursor = getActivity().getContentResolver()
                            .query(result, null, null, null, null);
                    if(cursor != null){
                        // Reads the first row of the picked contact to get its HAS_PHONE_NUMBER
                        // flag and _ID. These come back as strings, so the flag is compared with
                        // "1".
                        cursor.moveToFirst();

                        String hasPhone =
                                cursor.getString(cursor
                                        .getColumnIndexOrThrow(
                                                ContactsContract
                                                        .Contacts.HAS_PHONE_NUMBER));
                        String contactId =
                                cursor.getString(cursor
                                        .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        // If contact has phone number
                        if(hasPhone.equals("1")){
                            // Looks up every phone row whose CONTACT_ID equals the picked
                            // contact's id, passing the id as a selection argument.
                            Cursor phones = getActivity().getContentResolver().query(ContactsContract
                                            .CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract
                                            .CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{contactId}, null);
                            if(phones != null){
                                String contactNumber = "";
                                // Each row overwrites contactNumber, so a contact with several
                                // numbers ends up with the last one returned. A contact with no
                                // rows leaves the field set to "".
                                while (phones.moveToNext()) {
                                    String contactPhoneNumber =
                                            phones.getString(phones.
                                                    getColumnIndex(ContactsContract
                                                            .CommonDataKinds.
                                                            Phone
                                                            .NUMBER));
                                    // Strip dashes, parentheses and spaces from the number
                                    contactNumber = contactPhoneNumber.
                                            replaceAll("[-() ]", "");
                                }
                                phones.close();
                                phoneNumber.setText(contactNumber);

                            }else{
                                Toast.makeText(getActivity(), "This contact has no phone number", Toast.LENGTH_LONG).show();
                            }

                        }
                        // This close runs only when no exception was thrown above. Exceptions go
                        // to the catch blocks below and are only printed.
                        cursor.close();
                    }

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @OnClick(R.id.fifty_naira)
    public void fifty(){
        try{
            // Adds 50 to the current amount. The catch covers text that Integer.parseInt cannot
            // read.
            setNewAmount(50);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.one_hundred_naira)
    public void one_hundred_naira(){
        try{
            // Adds 100 to the current amount, with the same handling of unreadable text as the 50
            // button.
            setNewAmount(100);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.five_hundred_naira)
    public void five_hundred_naira(){
        try{
            // Adds 500 to the current amount, with the same handling of unreadable text.
            setNewAmount(500);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.one_thousand_naira)
    public void one_thousand_naira(){
        try{
            // Adds 1000 to the current amount, with the same handling of unreadable text.
            setNewAmount(1000);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.recharge_btn)
    public void previewAirtimeRequest(){
        Intent intent = new Intent(getActivity(), RechargeDetailsActivity.class);
        // The number is trimmed and passed through PhoneNumberConverter. The amount is sent as the
        // trimmed text, and the network name and id come from the last selectNetwork call.
        intent.putExtra("mobile_number", PhoneNumberConverter.convert(phoneNumber.getText().toString().trim()));
        intent.putExtra("amount", amount.getText().toString().trim());
        intent.putExtra("network", networkName);
        intent.putExtra("network_id", networkId);
        // The extras already hold copies of the strings, so clearing the fields here does not
        // change the intent. Clearing fires the text-change handlers, which disable the button
        // again.
        clearFields();
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

    }

    private void clearFields(){
        phoneNumber.setText("");
        amount.setText("");
    }

    @OnTextChanged(R.id.phone_number)
    public void checkPhoneNumber(CharSequence s, int start, int before, int count){
        // This check requires at least 11 characters, for example "08012345678", plus a non-empty
        // amount and a network id other than "0". Edits to the amount and network go through
        // validateRechargeFields instead, which only needs the phone field to be non-empty.
        if(s.length() >= 11 && !TextUtils.equals(amount.getText().toString().trim(), "") && !networkId.equals("0")){
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        }else{
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }

    @OnTextChanged(R.id.amount)
    public void checkAmount(CharSequence s, int start, int before, int count){
        validateRechargeFields();
    }

    public void selectNetwork(AdapterView<?> parent, View view, int position, long id){
        Log.e(TAG, String.format("%s NETWORK ID", id));
        // position indexes the shared networks list, so position 0 picks the placeholder and sets
        // networkId to "0". The re-check that follows can then turn the button off.
        networkName = networks.get(position).getNetworkName();
        networkId = String.format("%s", networks.get(position).getId());
        validateRechargeFields();
    }

    private void validateRechargeFields(){
        // Enables the button only when the trimmed phone and amount are both non-empty and a real
        // network id is set. In every other case it shows the lighter disabled background.
        if(!TextUtils.equals(phoneNumber.getText().toString().trim(), "") && !TextUtils.equals(amount.getText().toString().trim(),"") && !networkId.equals("0")){
            rechargeBtn.setEnabled(true);
            rechargeBtn.setBackgroundResource(R.drawable.background_color_accent);
        }else{
            rechargeBtn.setEnabled(false);
            rechargeBtn.setBackgroundResource(R.drawable.background_light_color_accent);
        }
    }

    private void setNewAmount(int amt){
        int oldAmount = 0;
        int amountToSet;
        // An empty field counts as 0. For example, with "150" in the field and the 100 button
        // pressed, 150 + 100 = 250 is written back. Text that is not an integer throws
        // NumberFormatException to the caller.
        if(amount.getText().toString().trim().equals("")){
            oldAmount = 0;
        }else{
            oldAmount = Integer.parseInt(amount.getText().toString().trim());
        }
        amountToSet = oldAmount + amt;
        // Writing the new total fires checkAmount, which re-runs the button validation.
        amount.setText(String.format("%s", amountToSet));
    }

    public void getPermissionToReadUserContacts() {
        // Asks for READ_CONTACTS with request code 1 only when it is not already granted. The
        // rationale result is not used.
        if (ContextCompat.checkSelfPermission(getActivity(), READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    READ_CONTACTS);

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{READ_CONTACTS},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the request from getPermissionToReadUserContacts. A grant does nothing
            // more, and a denial or an empty result shows a Snackbar. Code 201 from
            // openPhoneContact falls to the default branch.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Snackbar.make(nairaTextView, "You need to enable this permission to select from your contacts", Snackbar.LENGTH_SHORT)
                            .show();
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public Void getQuickRechargeRecentTransactions(){
        showProgressBar();
        // Sends the stored access token, the user's id and a count of "50". userData must already
        // be set, which onCreateView does before onResume calls this.
        commonService.getQuickRechargeRecentTransaction(SharedPreference.getPreferenceString(getActivity(), "accessToken"),
                String.format("%s", userData.getId()),
                String.format("%s", "50"))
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
                        try{
                            if(e instanceof HttpException){
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                Log.e(TAG, errorResponseBody.toString());
                                // On a TK_400 error body, it asks for a token refresh with a
                                // callback that calls this method again. The progress bar is
                                // hidden first in any case.
                                if(errorResponseBody.getError().equals("TK_400")){
                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getQuickRechargeRecentTransactions();
                                        }
                                    });
                                }
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(QuickRechargeTransactionsResponse quickRechargeTransactionsResponse) {
                        hideProgressBar();
                        Log.e(TAG, quickRechargeTransactionsResponse.toString());
                        try{
                            if(quickRechargeTransactionsResponse.getStatus().equals("200")){
                                // Reads only the first data element. If the data list is empty,
                                // get(0) throws, and the catch below prints it while the list
                                // views stay unchanged.
                                if(quickRechargeTransactionsResponse.getData().get(0).getContent().size() > 0){
                                    rechargeList.clear();
                                    noLastThreeRecharge.setVisibility(View.GONE);
                                    int count = 0;
                                    for (int i = 0; i < quickRechargeTransactionsResponse.getData().get(0).getContent().size(); i++) {
                                        if(quickRechargeTransactionsResponse.getData().get(0).getContent().get(i).getTransactionType().equalsIgnoreCase("AIRTIME_TRANSFER")){
                                            // count stops at three items, for indexes 0, 1 and 2.
                                            // For example, five AIRTIME_TRANSFER entries keep the
                                            // first three in response order, and other transaction
                                            // types are skipped.
                                            if(count <= 2){
                                                rechargeList.add(quickRechargeTransactionsResponse.getData().get(0).getContent().get(i));
                                                count++;
                                            }
                                        }

                                    }
                                    if(rechargeList.size() > 0){
                                        // A new adapter is built for each response, so the repeat
                                        // listener must be registered again on each new instance.
                                        frequentRechargeRecyclerAdapter = new FrequentRechargeRecyclerAdapter(rechargeList);
                                        frequentRechargeView.setAdapter(frequentRechargeRecyclerAdapter);
                                        frequentRechargeView.setVisibility(View.VISIBLE);
                                        frequentRechargeRecyclerAdapter.setCustomButtonListner(QuickRechargeFragment.this);
                                    }else{
                                        displayNoDataView();
                                    }
                                }else{
                                    displayNoDataView();
                                }
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }

                    }
                });
        return null;
    }

    private void displayNoDataView(){
        frequentRechargeView.setVisibility(View.GONE);
        noLastThreeRecharge.setVisibility(View.VISIBLE);
    }

    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRepeatQuickRechargeClickListner(int position, ContentItem contentItem, FrequentRechargeRecyclerAdapter.ViewHolder holder) {
        // Fills the form from the tapped transaction. setText fires the text-change handlers,
        // which re-check the button. The spinner goes to the matching network, or to the
        // placeholder at 0 when none matches.
        amount.setText(String.format("%s", contentItem.getAmount()));
        phoneNumber.setText(contentItem.getToMsisdn());
        networkView.setSelection(getSelection(contentItem.getNetworkName()));
    }

    /**
     * Re-applies the spinner selection from the "network_name" argument once a second, because the
     * network list arrives asynchronously. A selection made before it arrives lands on the
     * placeholder. With timelimit 10 the timer runs 10*1000 + 1000 = 11000 ms, so roughly eleven
     * ticks. The first tick comes right after start. Only call it when the bundle field is
     * non-null.
     */
    public void checkIfNetworkIsPopulated(final int timelimit){
        // Each tick selects the argument's network again. Once the fetched networks have been
        // appended, getSelection finds the match, and later ticks keep re-applying that same
        // index.
        new CountDownTimer((timelimit*1000 + 1000), 1000) {
            public void onTick(long millisUntilFinished) {
                networkView.setSelection(getSelection(bundle.getString("network_name")));

            }

            public void onFinish() {

            }
        }.start();
    }

    /**
     * Returns the index of the first network whose name matches, ignoring case. With no match, or
     * before the list has loaded, it returns 0, which is the placeholder. networkName must be
     * non-null, since equalsIgnoreCase is called on it.
     */
    private int getSelection(String networkName){
        int selection = 0;
        for (int i = 0; i < networks.size(); i++) {
            if (networkName.equalsIgnoreCase(networks.get(i).getNetworkName())){
                selection = i;
                break;
            }
        }
        return selection;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.rechargemenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the recharge menu item opens bulk upload. The method returns true for any item, so
        // no item selection is passed on.
        if (id == R.id.navigation_recharge) {
            Intent intent = new Intent(getActivity(), QuickRechargeBulkUpload.class);
            startActivity(intent);

        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the recent transactions each time the fragment resumes, including the first time
        // after onCreateView.
        getQuickRechargeRecentTransactions();
    }
}
