/*
 * Lets an agent pick a file, choose which wallet pays, and upload the file as a multipart request
 * to the agent service. The result, success or failure, is shown on the FundRequesStatus screen.
 * onCreate binds the views, loads the user data and tokens from SharedPreference, shows the
 * commission balance and asks for storage read permission. The picker result sets
 * selectedFilePath, and the upload button sets walletType; performBulkUpload then reads both
 * fields. It sends the request on an IO thread and handles the reply on the main thread. A
 * token-expired error refreshes the tokens and calls performBulkUpload again through a Callable.
 */
package com.elrania.lilly.main.agent.quickrecharge;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.FilePath;
import com.elrania.lilly.main.agent.fundrequest.FundRequesStatus;
import com.elrania.lilly.main.agent.fundrequest.FundRequestSummary;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.quickrechargeresponse.bulkUpload.BulkUploadResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuickRechargeBulkUpload extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bulk_upload_file)
    ImageView bulkUploadFile;
    @BindView(R.id.do_bulk_upload)
    Button doBulkUpload;
    @BindView(R.id.select_file)
    TextView selectFile;
    @BindView(R.id.file_name)
    TextView filename;
    @BindView(R.id.commission_wallet_balance)
    TextView commissiionWalletBalanceView;

    @BindView(R.id.wallet_switch)
    SwitchCompat walletSwitchView;

    @BindView(R.id.upload_file)
    RelativeLayout uploadFIleLayout;
    private String filePath;
    private ProgressDialog progressDialog;
    private UserData userData;
    private String refreshToken;
    private String accessToken;
    private AgentService agentService;
    /**
     * Set by setDoBulkUpload before each upload and sent as the wallet field; kept in a field so a
     * retry after a token refresh sends the same wallet.
     */
    private String walletType;
    private Bitmap bitmap;
    private InputStream inputStream;
    private String TAG = FundRequestSummary.class.getSimpleName();

    /**
     * Request code for the file picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int requestcode = 1;
    /**
     * Filled by onActivityResult; it stays null or empty when no path could be resolved, and
     * performBulkUpload then refuses to upload.
     */
    String selectedFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_recharge_bulk_upload);
        // Binding must come before getUserData, which writes to commissiionWalletBalanceView and
        // would otherwise hit an unbound null field.
        ButterKnife.bind(this);
        getUserData();


        getPermissionToReadExternalStorage();

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.bulk_upload));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When the commission balance is zero, negative or unreadable, the switch is forced off
        // and the balance turns red, so the main wallet pays by default.
        if (!isWalletCommissionBalanceEnough()) {
            walletSwitchView.setChecked(false);
            commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));

        }

    }

    /**
     * Loads the service, the cached user data and both tokens, then shows the commission balance
     * padded with spaces, with the rendered naira string before it and two decimals after the
     * point, e.g. a balance of 1500.5 shows as "1500.50" after the symbol.
     */
    private void getUserData() {
        agentService = ApiUtils.getAgentService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        accessToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");
        refreshToken = SharedPreference.getPreferenceString(getApplicationContext(), "refreshToken");
        commissiionWalletBalanceView.setText(String.format("%s%s%.2f%s",
                " ",
                Html.fromHtml(getString(R.string.naira)),
                userData.getWalletCommissionBalance(),
                " "));
    }

    /**
     * Opens a picker for any MIME type; if no app handles ACTION_GET_CONTENT, a snackbar is shown
     * instead of the activity crashing. The chosen item comes back in onActivityResult under
     * requestcode.
     */
    @OnClick(R.id.upload_file)
    public void showUploader() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        try {
            startActivityForResult(intent, requestcode);
        } catch (ActivityNotFoundException ex) {
            Snackbar.make(doBulkUpload, "No activity can handle picking a file. Showing alternatives.", Snackbar.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * With the switch on, the commission wallet is used with no balance check here, because
     * checkCommissionWalletStatus refuses to leave the switch on with a zero balance. With it off,
     * the main wallet must hold more than zero.
     */
    @OnClick(R.id.do_bulk_upload)
    public void setDoBulkUpload() {
        if (walletSwitchView.isChecked()) {
            walletType = "WALLET_COMMISSION";
            performBulkUpload();
        } else {
            walletType = "WALLET_MAIN";
            if (isWalletBalanceEnough()) {
                walletType = "WALLET_MAIN";
                performBulkUpload();
            } else {
                showSnackbar(getString(R.string.your_wallet_balance_is_not_enough));
            }
        }
    }

    /**
     * Same pick as showUploader, but wrapped in a system chooser; the result also returns under
     * requestcode.
     */
    private void showFileChooser() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), requestcode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks and other request codes are ignored, so the previous selection stays in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestcode) {
                if (data == null)
                    return;
                // The returned Uri is turned into a path string, which performBulkUpload later
                // opens as a File.
                selectedFilePath = FilePath.getPath(QuickRechargeBulkUpload.this, data.getData());
                Log.i(TAG, "Selected File Path:" + selectedFilePath);
                // The label changes to "change file" even when no usable path was found.
                selectFile.setText(getString(R.string.change_file));

                if (selectedFilePath != null && !selectedFilePath.equals("")) {
                    // The displayed name is the last '/' segment, e.g.
                    // "/storage/emulated/0/Download/list.csv" shows "list.csv".
                    String[] filesplitted = selectedFilePath.split("/");
                    int lastsegment = filesplitted.length;
                    String fileName = filesplitted[lastsegment - 1];
                    filename.setText(fileName);

                } else {
                    Toast.makeText(this, "Cannot upload file to server", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * The click arrives after the switch has already toggled, so only the new "on" state is
     * checked. Enough commission balance turns the text green. Otherwise a toast is shown, the
     * text turns red and the switch is flipped back off. Turning the switch off changes nothing
     * here.
     */
    @OnClick(R.id.wallet_switch)
    public void checkCommissionWalletStatus() {
        if (walletSwitchView.isChecked()) {
            if (isWalletCommissionBalanceEnough()) {
                commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_green, null));
                walletSwitchView.setChecked(true);
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.commission_wallet_balance_not_enough), Toast.LENGTH_SHORT).show();
                commissiionWalletBalanceView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red, null));
                walletSwitchView.setChecked(false);
            }
        }
    }

    /**
     * The OK action has an empty listener, so tapping it only dismisses the snackbar; the message
     * text is forced white.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar
                .make(bulkUploadFile, message, Snackbar.LENGTH_LONG)

                .setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setActionTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        View sbView = snackbar.getView();

        ((TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * Returns Void, always null, so it can serve as the Callable that Token.refreshTokens calls to
     * retry. Without a picked file it only shows the same toast as a failed pick.
     */
    public Void performBulkUpload() {
        if (selectedFilePath == null || selectedFilePath.equals("")) {
            Toast.makeText(this, "Cannot upload file to server", Toast.LENGTH_SHORT).show();
            return null;
        }

        // The dialog cannot be cancelled by the user; it is hidden again in onError and in onNext.
        showProgressBar();

        File file = new File(selectedFilePath);
        String[] filesplitted = selectedFilePath.split("/");
        int lastsegment = filesplitted.length;
        String filesName = filesplitted[lastsegment - 1];
        RequestBody filePart = RequestBody.create(MediaType.parse("*/*"), file);
        final MultipartBody.Part uploadedFile = MultipartBody.Part.createFormData("rechargeFile", file.getName(), filePart);

        // The access token is read again from preferences instead of the field, so a retry after
        // Token.refreshTokens sends whatever token is stored by then.
        agentService.performBulkUploadRequest(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                uploadedFile,
                "mobile",
                walletType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BulkUploadResponse>>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                                        // The dialog is hidden first so it never stays on screen,
                                        // whichever branch follows.
                                        hideProgressBar();
                                        Log.e(TAG, "C2"+ throwable.getMessage());
                                        try {
                                            // Errors that are not HttpException, such as no
                                            // network, show the network error.
                                            if (throwable instanceof HttpException) {
                                                Log.e(TAG, throwable.getMessage());
                                                ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                                                Log.e(TAG, responseBody.charStream().toString());
                                                // The error body is parsed into ErrorResponseBody.
                                                // Error code "TK_400" refreshes the tokens and
                                                // retries, status "402" opens the status screen as
                                                // FAILED with type "request", and any other error
                                                // shows the server message. Exceptions thrown while
                                                // parsing land in the catch below.
                                                ErrorResponseBody error = ErrorResponse.getErrorResponseBody(responseBody);
                                                Log.e(TAG, error.toString());
                                                if (error.getError().equals("TK_400")) {
                                                    // The retry runs performBulkUpload again, which
                                                    // shows a new dialog and reuses the same
                                                    // selectedFilePath and walletType.
                                                    Token.refreshTokens(
                                                            getApplicationContext(),
                                                            new Callable<Void>() {
                                                                @Override
                                                                public Void call() throws Exception {
                                                                    return performBulkUpload();
                                                                }
                                                            }

                                                    );

                                                } else if (error.getStatus().equals("402")) {
                                                    String errorResponse = new Gson().toJson(error);

                                                    Intent intent = new Intent(QuickRechargeBulkUpload.this, FundRequesStatus.class);
                                                    intent.putExtra("fund_request_response", errorResponse);
                                                    intent.putExtra("response_status",
                                                            "FAILED");
                                                    intent.putExtra("fund_request_type", "request");
                                                    startActivity(intent);
                                                    finish();

                                                } else {
                                                    showSnackbar(error.getMessage());
                                                }
                                            } else {
                                                showSnackbar(getString(R.string.network_error));
                                            }
                                        } catch (Exception e) {

                                            // On a failure while handling the error, the label
                                            // goes back to its initial "click here to upload"
                                            // text.
                                            selectFile.setText(getString(R.string.click_here_to_upload));
                                            e.printStackTrace();
                                            Log.e(TAG, "C1"+ e.getMessage());
                                        }
                                    }

                    @Override
                    public void onNext(List<BulkUploadResponse> bulkUploadResponse) {
                        Log.e(TAG, bulkUploadResponse.toString());
                        hideProgressBar();
                        try {
                            Log.e(TAG, bulkUploadResponse.toString());
                            // The whole list is serialized to JSON and passed on as
                            // fund_request_response.
                            String successResponse = new Gson().toJson(bulkUploadResponse);
                            if (bulkUploadResponse.get(0).getResponse().getStatus().equals("200")) {
                                // Sums each item's dto amount, e.g. items of 100 and 250 give
                                // "350" in the amount extra.
                                int amount = 0;
                                for(int i = 0; i< bulkUploadResponse.size(); i++) {
                                    amount += bulkUploadResponse.get(i).getDto().getAmount();
                                }
                                Toast.makeText(getApplicationContext(), "success", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(QuickRechargeBulkUpload.this, FundRequesStatus.class);
                                intent.putExtra("fund_request_response", successResponse);
                                intent.putExtra("response_status",
                                        "successful");
                                // These extra keys are what FundRequesStatus reads.
                                intent.putExtra("fund_request_type", "bulk_recharge");
                                intent.putExtra("message", bulkUploadResponse.get(0).getResponse().getMessage());
                                intent.putExtra("timestamp", bulkUploadResponse.get(0).getResponse().getTimestamp());

                                intent.putExtra("status", bulkUploadResponse.get(0).getResponse().getStatus());
                                intent.putExtra("amount", String.format("%s", amount));

                                startActivity(intent);
                                // finish removes this screen, so Back from the status screen does
                                // not return to the upload form.
                                finish();
                            } else if (bulkUploadResponse.get(0).getResponse().getStatus().equals("412")) {
                                // Same summing as the success branch; the status screen gets the
                                // same extras but marked FAILED.
                                int amount = 0;
                                for(int i = 0; i< bulkUploadResponse.size(); i++) {
                                    amount += bulkUploadResponse.get(i).getDto().getAmount();
                                }
                                Intent intent = new Intent(QuickRechargeBulkUpload.this, FundRequesStatus.class);
                                intent.putExtra("fund_request_response", successResponse);
                                intent.putExtra("response_status",
                                        "FAILED");
                                intent.putExtra("fund_request_type", "bulk_recharge");
                                intent.putExtra("status", bulkUploadResponse.get(0).getResponse().getStatus());
                                intent.putExtra("message", bulkUploadResponse.get(0).getResponse().getMessage());
                                intent.putExtra("timestamp", bulkUploadResponse.get(0).getResponse().getTimestamp());
                                intent.putExtra("amount", String.format("%s", amount));

                                startActivity(intent);
                                finish();
                            }


                        } catch (Exception e) {
                           selectFile.setText(getString(R.string.click_here_to_upload));
                            e.printStackTrace();
                            Log.e(TAG, "C3"+ e.getMessage());
                        }
                    }

        });
        return null;
    }

    /**
     * A new dialog is created on each call, and the field keeps only the newest one, so
     * hideProgressBar closes that one.
     */
    private void showProgressBar() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setTitle(getString(R.string.bulk_upload_in_progress));
        progressDialog.show();
    }

    /**
     * The null check covers a call made before any dialog was shown.
     */
    private void hideProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }


    /**
     * Asks for READ_EXTERNAL_STORAGE with request code 1 only when it is not yet granted.
     */
    public void getPermissionToReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * Results for code 1 are consumed here and the screen carries on either way; other codes go to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == 1) {

            if (grantResults.length == 1) {
                int grantResult = grantResults[0];
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * True only for a balance above zero; a null userData or a null balance gives false.
     */
    private boolean isWalletBalanceEnough(){
        try{
            return userData.getWalletBalance() > 0;
        } catch(NullPointerException e){
            return false;
        }

    }

    /**
     * Above zero gives true and exactly zero gives false. A negative value, a
     * NumberFormatException (printed first) or a null gives false as well.
     */
    private boolean isWalletCommissionBalanceEnough(){
        try{
            if(userData.getWalletCommissionBalance() > 0){
                return true;
            }else if(userData.getWalletCommissionBalance() == 0){
                return false;
            }
        }catch(NumberFormatException e){
            e.printStackTrace();
        }catch(NullPointerException e){
            return false;
        }return false;
    }
}
