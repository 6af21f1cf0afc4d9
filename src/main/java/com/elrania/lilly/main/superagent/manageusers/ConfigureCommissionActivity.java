/*
 * Lets a super agent set the airtime or data commission that one user earns on one network. On
 * creation it reads the user as JSON and the network type from the intent, seeds the spinner with
 * a "Select Network" placeholder, and fetches the network list, keeping networks whose data flag
 * is 1. Picking a network stores its id and name, re-checks whether submit may be enabled, shows
 * the agent's own commission for that network, and pre-fills the field with the user's current
 * commission. Submitting posts commission, network id and user id to the endpoint named by the
 * network type. Requests that fail with error TK_400 refresh the tokens and run again.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.FrequentRechargeRecyclerAdapter;
import com.elrania.lilly.custom.NetworkSpinnerCustomList;
import com.elrania.lilly.main.superagent.configurenetwork.ConfigNetworkActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.network.Network;
import com.elrania.lilly.model.requests.agent.NetworkConfigBody;
import com.elrania.lilly.model.response.agent.data.DataNetworkResponse;
import com.elrania.lilly.model.response.agent.data.ProductsItem;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.network_config.other.airtime.UserAirtimeConfigResponse;
import com.elrania.lilly.model.response.network_config.self.airtimeconfig.AirtimeConfigResponse;
import com.elrania.lilly.model.response.network_config.self.dataconfig.DataNetworkConfigResponse;
import com.elrania.lilly.model.response.superagent.networkconfig.NetworkConfigResponse;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigureCommissionActivity extends AppCompatActivity {
    @BindView(R.id.commission)
    EditText commissionAmt;
    @BindView(R.id.network)
    Spinner networkView;
    @BindView(R.id.submit)
    Button submitBtn;
    @BindView(R.id.cancel_btn)
    Button cancel;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.message)

    TextView messageView;
    @BindView(R.id.errormessage)
    TextView errorMessage;
    /**
     * The placeholder's id as text; every enable check compares against "0", so it must stay equal
     * to the id given to the placeholder in setInitialNetworkValue.
     */
    private String networkId = "0";
    /**
     * Backs the spinner; the placeholder is added first in onCreate and fetched networks are
     * appended after it, so spinner positions index this list directly.
     */
    private List<Network> networks = new ArrayList<>();
    private List<com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem> rechargeList = new ArrayList<>();
    private List<ContentItem> usersListItems = new ArrayList<>();
    private List<com.elrania.lilly.model.response.common.quickrechargetransactions.ContentItem> frequentTransactionListItems = new ArrayList<>();
    private FrequentRechargeRecyclerAdapter frequentRechargeRecyclerAdapter;
    /**
     * The log tag is the simple name of ConfigNetworkActivity, so this screen's log lines appear
     * under that tag.
     */
    private String TAG = ConfigNetworkActivity.class.getSimpleName();
    private DataNetworkResponse dataNetworkResponse;
    private List<ProductsItem> productsItems;
    private String dataId;
    private String dataName;
    private String dataCode;
    private String dataAmount;
    String userId;
    private AgentService agentService;
    private CommonService commonService;
    private String networkName;
    private String networkCodeName;
    private String networkType;
    /**
     * The user being configured; its id goes into the submit request and both user-configuration
     * lookups, and its names into the header.
     */
    private ContentItem contentItem;
    private Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_commission);
        ButterKnife.bind(this);
        commonService = ApiUtils.getCommonService();
        agentService = ApiUtils.getAgentService();
        // The placeholder must be in the list before the fetch so that fetched networks land after
        // it and position 0 stays "Select Network".
        setInitialNetworkValue();
        getNetworksInfo();
        Gson gson = new Gson();
        // Decoded from the JSON string extra user_info, whose fields must match ContentItem for
        // Gson to fill the id and names used below.
        contentItem = gson.fromJson(getIntent().getStringExtra("user_info"), ContentItem.class);
        commissionAmt.setText(null);
        // The caller must pass network_type; it picks the header text here and is sent as the
        // endpoint path segment on submit.
        networkType = getIntent().getStringExtra("network_type");
        // Only a case-insensitive match with the airtime_commision_endpoint string counts as
        // airtime; any other value takes the data branches here and in selectNetwork.
        if(networkType.equalsIgnoreCase(getString(R.string.airtime_commision_endpoint))){
            messageView.setText(String.format("%s %s %s",getString(R.string.network_config),contentItem.getLastName(),contentItem.getFirstName()));
        } else {
            messageView.setText(String.format("%s %s %s",getString(R.string.network_data_config),contentItem.getLastName(),contentItem.getFirstName()));
        }
    }
    /**
     * Builds the adapter right away so the spinner shows the placeholder while the network list is
     * still loading.
     */
    private void setInitialNetworkValue() {
        Network network = new Network(0,"Select Network","");
        networks.add(network);
        setNetworkAdapter();
    }
    @OnClick(R.id.cancel_btn)
    public void cancel(){
        finish();
    }
    private void showBar(){
        progressBar.setVisibility(View.VISIBLE);
        progressBar.animate();
        // Hides any earlier error so a stale message does not stay on screen during a new request.
        errorMessage.setVisibility(View.GONE);
    }
    private void hideBar(){
        progressBar.setVisibility(View.GONE);
    }
    /**
     * Returns Void, always null, so it can be returned from the Callable given to
     * Token.refreshTokens, which runs it again after a refresh.
     */
    private Void getNetworksInfo(){
        commonService
                .getDataNetworks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNetworkResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG,"Completed");
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                        try {
                            if (e instanceof HttpException) {
                                // parse the error body and refresh the token if it has expired
                                HttpException exception = (HttpException) e;
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                // Only error code TK_400 leads to a token refresh and a repeat of
                                // the fetch; other HTTP errors and non-HTTP failures are only
                                // logged.
                                if(errorResponseBody.getError().equals("TK_400")){
                                    Token.refreshTokens(getApplicationContext(),new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return getNetworksInfo();
                                        }
                                    });
                                }
                            }
                        }catch (Exception er){
                            er.printStackTrace();
                        }
                    }
                    @Override
                    public void onNext(DataNetworkResponse dataNetworkResponse) {
                        Log.e(TAG,dataNetworkResponse.toString());
                        // Status is a string compared exactly with "200"; any other status leaves
                        // the spinner with only the placeholder.
                        if(dataNetworkResponse.getStatus().equals("200")){
                            ConfigureCommissionActivity.this.dataNetworkResponse = dataNetworkResponse;
                            // Appends the active networks to networks; the next line tells the
                            // current adapter to redraw the spinner.
                            configureNetworkValues(dataNetworkResponse);
                            ((NetworkSpinnerCustomList) networkView.getAdapter()).notifyDataSetChanged();
                            Log.e(TAG,dataNetworkResponse.getData().toString());
                        }
                    }
                });
        // Runs as soon as the subscription is made, before the response reaches the main thread,
        // so on the first call the new adapter holds only the placeholder.
        setNetworkAdapter();
        return null;
    }
    /**
     * Each call builds a fresh adapter over networks and replaces the spinner's current one.
     */
    private void setNetworkAdapter(){
        NetworkSpinnerCustomList networkSpinnerCustomList = new NetworkSpinnerCustomList(getApplicationContext(),networks);
        networkView.setAdapter(networkSpinnerCustomList);
    }
    @OnClick(R.id.submit)
    public void submitForm(){
        // Submit is enabled only when the commission text is non-empty and networkId is not "0".
        // Example: text "2.5", network id 3 and user id 17 send NetworkConfigBody(2.5, 3, 17).
        performAirtimeNetworkConfiguration(Double.parseDouble(commissionAmt.getText().toString()),Integer.parseInt(networkId),contentItem.getId());
    }
    /**
     * Keeps only entries with isDataActive equal to 1, in response order. It appends without
     * clearing, so each successful fetch adds its entries after those already present.
     */
    private void configureNetworkValues(DataNetworkResponse dataNetworkResponse){
        for(int i = 0; i < dataNetworkResponse.getData().size(); i ++){
            if(dataNetworkResponse.getData().get(i).getIsDataActive() ==  1){
                Network network = new Network(dataNetworkResponse.getData().get(i).getId(),
                        dataNetworkResponse.getData().get(i).getNetworkName(),
                        dataNetworkResponse.getData().get(i).getNetworkCodeName());
                networks.add(network);
            }
        }
    }
    /**
     * Returns a null Void so the token-refresh callback can call it again. The parameters hide the
     * fields of the same names, so a retry sends the same arguments even if the selection has
     * changed since.
     */
    public Void performAirtimeNetworkConfiguration(double agentCommission,int networkId,int userId){
        showBar();
        NetworkConfigBody networkConfigBody = new NetworkConfigBody(agentCommission,networkId,userId);
        // The access token is read from shared preferences on each call, so a retry after a
        // refresh sends the new token.
        agentService.performNetworkCommissionConfig(SharedPreference.getPreferenceString(getApplicationContext(),"accessToken"),networkType,networkConfigBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NetworkConfigResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                        // The bar is hidden before any branch so it stops on every error path; a
                        // retry shows it again through showBar.
                        hideBar();
                        try {
                            if(e instanceof  HttpException){
                                Log.e(TAG,e.getMessage());
                                HttpException exception = (HttpException)e;

                                int responseCode = exception.code();
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(exception.response().errorBody());
                                // TK_400 refreshes the tokens and then repeats this request with
                                // the same commission, network and user.
                                if(errorResponseBody.getError().equals("TK_400")){
                                    Log.e(TAG,"Found");
                                    Token.refreshTokens(getApplicationContext(),new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return performAirtimeNetworkConfiguration(agentCommission,networkId,userId);
                                        }
                                    });

                                } else {
                                    Log.e(TAG,errorResponseBody.toString());
                                    //Get the error message from the API
                                    String errorMess = errorResponseBody.getMessage();
                                    String errorSt = String.format("%s",errorResponseBody.getStatus());
                                    errorMessage.setVisibility(View.VISIBLE);
                                    errorMessage.setText(errorMess);
                                }
                            }
                        }catch (Exception er){
                            er.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(NetworkConfigResponse networkConfigResponse) {
                        Log.e(TAG,networkConfigResponse.toString());
                        hideBar();
                        // Only status "200" shows the success toast; finish runs for every
                        // response body, so any other status closes the screen without a message.
                        if(networkConfigResponse.getStatus().equals("200")){
                            Toast.makeText(getApplicationContext(),getString(R.string.network_commission_configured),Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
        return null;
    }
    /**
     * Shows the message in a dialog with the fixed dialog_title and a single OK button that
     * cancels it.
     */
    private void processResponse(String title, String message){
        AlertDialog.Builder  builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format("%s",message));
        builder.setTitle(R.string.dialog_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Runs on every edit of the commission field, including setText from the user-configuration
     * lookups. Here whitespace-only text counts as non-empty, while validateRechargeFields trims
     * it first.
     */
    @OnTextChanged(R.id.commission)
    public void checkCommissionAmount(CharSequence s, int start, int before, int count){
        if(s.length() > 0 && !networkId.equals("0")){
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.color.yellow);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.color.light_yellow);
        }
    }
    /**
     * Called from the spinner's item-selected listener; position indexes networks, so the
     * spinner's adapter must be built over that same list.
     */
    public void selectNetwork(AdapterView<?> parent, View view, int position, long itemId){
        Log.e(TAG, String.format("%s NETWORK ID",itemId));
        this.networkName = networks.get(position).getNetworkName();
        this.networkCodeName = networks.get(position).getNetworkCodeName();
        // The id is stored as text. Example: a network with id 2 sets networkId to "2"; the
        // placeholder sets "0".
        networkId = String.format("%s",networks.get(position).getId());
        // Re-checked here because choosing a network can complete the enable rule when a
        // commission is already typed.
        validateRechargeFields();
        // Each selection starts two independent requests: the agent's own commission for this
        // network and the user's current one, which is written into the field.
        if(networkType.equalsIgnoreCase(getString(R.string.airtime_commision_endpoint))){
            getAirtimeConfiguration();
            getUserAirtimeDataConfiguration(String.format("%s",contentItem.getId()),networkId,commissionAmt);
        } else {
            getDataConfiguration();
            getUserDataDataConfiguration(String.format("%s",contentItem.getId()),networkId,commissionAmt);
        }
    }
    private void validateRechargeFields(){
        // Trims before comparing, so a field holding only spaces keeps submit disabled here.
        if(!TextUtils.equals(commissionAmt.getText().toString().trim(),"") && !networkId.equals("0")) {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.color.yellow);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.color.light_yellow);
        }
    }
    /**
     * Looks only at the first data element's config list and stops at the first entry whose
     * network id matches. Example: commission 2.5 is written as "2.5" and 3 as "3.0". With no
     * match the field is left unchanged. Exceptions such as an empty data list are printed and
     * ignored.
     */
    public Void getUserAirtimeDataConfiguration(String userId,String networkIdText,EditText editText){
        agentService.getUserAirtimeNetworkConfiguration(SharedPreference.getPreferenceString(this,"accessToken"),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAirtimeConfigResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onNext(UserAirtimeConfigResponse userAirtimeConfigResponse) {
                        Log.e(TAG,userAirtimeConfigResponse.toString());
                        try {
                            for(int i = 0; i < userAirtimeConfigResponse.getData().get(0).getConfig().size(); i++){
                                // Compares with the id text captured at selection time, not the
                                // current networkId field.
                                if(userAirtimeConfigResponse.getData().get(0).getConfig().get(i).getNetworkId() == Integer.parseInt(networkIdText)){
                                    double airtimeCommission = userAirtimeConfigResponse.getData().get(0).getConfig().get(i).getCommission();
                                    editText.setText(String.format("%s",airtimeCommission));
                                    break;
                                }
                            }
                        }catch (Exception er){er.printStackTrace();}
                    }
                });
        return null;
    }
    /**
     * Fetches the agent's own data commissions and shows the one for the selected network as "Your
     * <network> commission is" followed by the naira string resource, parsed as HTML, and the
     * amount.
     */
    public Void getDataConfiguration(){
        agentService.getDataNetworkConfiguration(SharedPreference.getPreferenceString(this,"accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNetworkConfigResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onNext(DataNetworkConfigResponse dataNetworkConfigResponse) {
                        Log.e(TAG,dataNetworkConfigResponse.toString());
                        try {
                            for (int i = 0; i < dataNetworkConfigResponse.getData().size(); i++) {
                                // Reads the networkId field when the response arrives, so if the
                                // selection changed meanwhile the newer network is matched.
                                if (dataNetworkConfigResponse.getData().get(i).getNetworkId() == Integer.parseInt(networkId)) {
                                    double dataCommission = dataNetworkConfigResponse.getData().get(i).getCommission();
                                    errorMessage.setVisibility(View.VISIBLE);
                                    // The error view is reused for this informational line, and
                                    // showBar hides it again when the next submit starts.
                                    errorMessage.setText(String.format("Your %s commission is %s%s",networkName,Html.fromHtml(getString(R.string.naira)),dataCommission));
                                    break;
                                }
                            }
                        }catch (Exception er){er.printStackTrace();}
                            }
                });
        return null;
    }
    /**
     * Same as getDataConfiguration but against the airtime configuration, matching on networkId
     * and networkName as they stand when the response arrives.
     */
    public Void getAirtimeConfiguration(){
        agentService.getAirtimeNetworkConfiguration(SharedPreference.getPreferenceString(this,"accessToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AirtimeConfigResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onNext(AirtimeConfigResponse airtimeConfigResponse) {
                        Log.e(TAG,airtimeConfigResponse.toString());
                        try{
                            for(int i = 0; i < airtimeConfigResponse.getData().size(); i++){
                                if(airtimeConfigResponse.getData().get(i).getNetworkId() == Integer.parseInt(networkId)){
                                    errorMessage.setVisibility(View.VISIBLE);
                                    double airtimeCommission = airtimeConfigResponse.getData().get(i).getCommission();
                                    errorMessage.setText(String.format("Your %s commission is %s%s",networkName,Html.fromHtml(getString(R.string.naira)),airtimeCommission));
                                    break;
                                }
                            }
                        }catch (Exception er){er.printStackTrace();}

                            }
                });
        return null;
    }
    /**
     * Same lookup as getUserAirtimeDataConfiguration but calls the data endpoint; its response is
     * read into the same UserAirtimeConfigResponse type, first data element only.
     */
    public Void getUserDataDataConfiguration(String userId,String networkIdText,EditText editText){
        agentService.getUserDataNetworkConfiguration(SharedPreference.getPreferenceString(this,"accessToken"),userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserAirtimeConfigResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG,e.getMessage());
                    }

                    @Override
                    public void onNext(UserAirtimeConfigResponse userAirtimeConfigResponse) {
                        Log.e(TAG,userAirtimeConfigResponse.toString());
                        try {
                            for(int i = 0; i < userAirtimeConfigResponse.getData().get(0).getConfig().size(); i++){
                                if(userAirtimeConfigResponse.getData().get(0).getConfig().get(i).getNetworkId() == Integer.parseInt(networkIdText)){
                                    double dataCommission = userAirtimeConfigResponse.getData().get(0).getConfig().get(i).getCommission();
                                    editText.setText(String.format("%s",dataCommission));
                                    break;
                                }
                            }
                        }catch (Exception er){er.printStackTrace();}

                    }
                });
        return null;
    }
}
