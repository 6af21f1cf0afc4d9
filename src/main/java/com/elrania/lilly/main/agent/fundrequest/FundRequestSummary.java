/*
 * Shows a read-only summary of a fund request passed in through Intent extras, with a zoomable
 * proof-of-payment image, and submits it as a multipart upload. onCreate binds the views, asks for
 * storage permission, loads the agent service and stored tokens, then fills the preview. The
 * bitmap set during that preview is what performFundRequest later writes to the shared image
 * store, resolves to a file path and uploads. The request runs on an I/O thread and its outcome
 * arrives on the main thread, where a "200" or "402" status opens FundRequesStatus with the
 * response as JSON and closes this screen. changeFundRequestBtnStatus disables the button while a
 * request is in flight and re-enables it when the attempt ends.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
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
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.fundrequestresponse.FundRequestResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundRequestSummary extends AppCompatActivity {

    private String TAG = FundRequestSummary.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.means_of_deposit)
    TextView meansOfDeposit;

    @BindView(R.id.teller_no_or_ref_no)
    TextView tellerNoView;

    @BindView(R.id.depositors_name)
    TextView depositorsName;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.date_of_payment)
    TextView dateOfPayment;

    @BindView(R.id.proof_of_payment_image)
    ImageView proofOfPaymentImageView;

    @BindView(R.id.submit_fund_request)
    Button submitFundRequestBtn;

    @BindView(R.id.zoomControls)
    ZoomControls zoomControls;

    @BindView(R.id.submit_fund_request_layout)
    LinearLayout submitFundRequestLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set by setPreviewData and read by performFundRequest, which writes it into the image store
     * for upload; it stays null when the passed image file cannot be opened.
     */
    private Bitmap bitmap;

    private AgentService agentService;
    private UserData userData;

    /**
     * Read from preferences in getUserData; performFundRequest reads the access token from
     * preferences again at send time, so a rerun after a token refresh uses whatever value is
     * stored then.
     */
    private String accessToken;
    private String refreshToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request_summary);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Asked here because performFundRequest writes the bitmap into the shared image store; the
        // user's answer is handled in onRequestPermissionsResult.
        getPermissionToReadExternalStorage();

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.fund_request));

        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before any submit, as it creates the agentService that performFundRequest
        // calls.
        getUserData();
        setPreviewData();

        zoomControls.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click adds 1 to the current X scale and applies it to both axes after
                // truncating to int, e.g. 1.0 becomes 2 on X and Y, and 1.5 would become (int) 2.5
                // = 2.
                float newX = proofOfPaymentImageView.getScaleX();
                float newY = proofOfPaymentImageView.getScaleY();

                newX += 1;

                proofOfPaymentImageView.setScaleX((int) newX);
                proofOfPaymentImageView.setScaleY((int) newX);
            }
        });

        zoomControls.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Subtracts 1 from each axis and truncates, so a scale of 2 becomes 1 and a scale
                // of 1 becomes 0, which shrinks the image to nothing.
                float newX = proofOfPaymentImageView.getScaleX();
                float newY = proofOfPaymentImageView.getScaleY();

                newX -= 1;
                newY -= 1;

                proofOfPaymentImageView.setScaleX((int) newX);
                proofOfPaymentImageView.setScaleY((int) newY);
            }
        });
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE with request code 1 only when it is not yet granted; the
     * answer arrives in onRequestPermissionsResult under that same code.
     */
    public void getPermissionToReadExternalStorage() {
        if ((ContextCompat.checkSelfPermission(FundRequestSummary.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(FundRequestSummary.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(FundRequestSummary.this,
                    new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the request made in getPermissionToReadExternalStorage; any other code
        // goes to the superclass.
        switch (requestCode) {
            case 1:
                // A grant needs no action; a denial, or an empty result array as when the dialog
                // is dismissed, shows the snackbar instead.
                if (grantResults.length == 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {
                    Snackbar.make(submitFundRequestBtn, "You need to enable this permission to signup",
                            Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * If the proof file cannot be opened, the exception skips every later step, leaving the image
     * and all text fields unset and bitmap null.
     */
    private void setPreviewData() {
        try {
            Log.e(TAG, getIntent().getBooleanExtra("isProofOfPaymentPassed", false) + "");

            // True decodes the private file "proof_of_payment" opened with openFileInput; false
            // reuses the bitmap of the drawable already in the image view, which must be a
            // BitmapDrawable for the cast to succeed.
            if (getIntent().getBooleanExtra("isProofOfPaymentPassed", false)) {
                bitmap = BitmapFactory.decodeStream(openFileInput("proof_of_payment"));
            } else {
                bitmap = ((BitmapDrawable) proofOfPaymentImageView.getDrawable()).getBitmap();
            }

            proofOfPaymentImageView.setImageBitmap(bitmap);

            // The texts come from extras set by the caller; a missing extra yields null, which
            // setText shows as empty.
            meansOfDeposit.setText(getIntent().getStringExtra("payment_mode"));
            tellerNoView.setText(getIntent().getStringExtra("teller_no"));
            depositorsName.setText(getIntent().getStringExtra("depositor_name"));
            amount.setText(getIntent().getStringExtra("fund_request_amount"));
            dateOfPayment.setText(getIntent().getStringExtra("date_of_payment_string"));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getUserData() {
        agentService = ApiUtils.getAgentService();

        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");

        accessToken = SharedPreference.getPreferenceString(getApplicationContext(), "accessToken");
        refreshToken = SharedPreference.getPreferenceString(getApplicationContext(), "refreshToken");
    }

    @OnClick(R.id.submit_fund_request)
    public void submitFundRequest() {
        // Checked before sending, so an offline tap only shows a toast and leaves the button
        // enabled.
        if(InternetConnectivity.isDeviceConnected(getApplicationContext())) {
            performFundRequest();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns Void, always null, so the token-refresh Callable in onError can return its result
     * and rerun the whole submission, including a fresh image insert.
     */
    public Void performFundRequest() {
        // The null-path below, onError and onNext each turn this busy state back off.
        changeFundRequestBtnStatus(true);

        // The bitmap is written to the shared image store to obtain a real file path, since the
        // request body is built from a File; null means the insert or the lookup failed.
        String realPath = getRealPathFromURI(getImageUri(bitmap));
        if (realPath == null) {
            changeFundRequestBtnStatus(false);
            Snackbar.make(submitFundRequestBtn, "You need to enable this permission to signup",
                    Snackbar.LENGTH_SHORT).show();
            return null;
        }

        File file = new File(realPath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        // The form field name "proofOfPayment" and the file's own name go into the part's
        // Content-Disposition.
        MultipartBody.Part proofOfPayment = MultipartBody.Part.createFormData("proofOfPayment", file.getName(), requestFile);

        // The date sent comes from the "date_of_payment" extra, while the preview shows
        // "date_of_payment_string"; the call runs on Schedulers.io and delivers results on the
        // main thread so the callbacks can touch views.
        agentService.performFundRequest(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                proofOfPayment,
                getIntent().getStringExtra("fund_request_amount"),
                getIntent().getStringExtra("depositor_name"),
                getIntent().getStringExtra("payment_mode"),
                getIntent().getStringExtra("teller_no"),
                getIntent().getStringExtra("date_of_payment"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FundRequestResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled before inspecting the error, so any failure, including ones
                        // not matched below, leaves the button usable again.
                        changeFundRequestBtnStatus(false);
                        try {
                            if (e instanceof HttpException) {
                                Log.e(TAG, e.getMessage());
                                // Parses the HTTP error body; a null error or status field throws
                                // and is only logged by the catch below.
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());

                                // The "TK_400" error code calls Token.refreshTokens with a
                                // callback that reruns performFundRequest, which disables the
                                // button again.
                                if (errorResponseBody.getError().equals("TK_400")) {
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return performFundRequest();
                                        }
                                    });
                                } else if (errorResponseBody.getStatus().equals("402")) {
                                    // Status "402" is treated as a failed request: the error body
                                    // is serialized back to JSON and passed to FundRequesStatus
                                    // with "FAILED".
                                    Gson gson = new Gson();
                                    String errorBody = gson.toJson(errorResponseBody);

                                    Intent intent = new Intent(FundRequestSummary.this, FundRequesStatus.class);
                                    intent.putExtra("fund_request_response", errorBody);
                                    intent.putExtra("response_status", "FAILED");
                                    intent.putExtra("fund_request_type", "request");

                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(FundRequestResponse fundRequestResponse) {
                        try {
                            changeFundRequestBtnStatus(false);

                            Log.e(TAG, fundRequestResponse.toString());

                            // Only status "200" leaves this screen; other statuses keep the user
                            // here with the button enabled for another try.
                            if (fundRequestResponse.getStatus().equals("200")) {
                                Gson gson = new Gson();
                                // The response is serialized with Gson so it can travel as a
                                // String extra.
                                String responseBody = gson.toJson(fundRequestResponse);

                                Intent intent = new Intent(FundRequestSummary.this, FundRequesStatus.class);
                                intent.putExtra("fund_request_response", responseBody);
                                intent.putExtra("response_status", "successful");
                                intent.putExtra("fund_request_type", "request");

                                startActivity(intent);
                                // finish() removes this screen, so back navigation does not return
                                // to an already submitted summary.
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The request runs asynchronously, so null is returned before any response arrives.
        return null;
    }

    /**
     * Inserts the bitmap into the shared image store and returns the content Uri that insertImage
     * reports, or null when the insert fails.
     */
    public Uri getImageUri(Bitmap imageBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Each call adds a new image titled "Title" to the store, so every attempt, including a
        // rerun after a token refresh, leaves another copy.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), imageBitmap, "Title", null);

        return path == null ? null : Uri.parse(path);
    }

    /**
     * Resolves a content Uri to a file path via the DATA column of its first row, or null without
     * a Uri or a cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        // A null uri skips the query and falls through to the null return.
        Cursor cursor = uri == null ? null : getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        // The DATA column of the first row holds the file system path of the inserted image; the
        // cursor is closed once that string has been copied out.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }


    /**
     * True shows the busy state: lighter background, disabled button and visible spinner. False
     * restores the normal background and button and hides the spinner with INVISIBLE, which keeps
     * its layout space so the row does not shift.
     */
    private void changeFundRequestBtnStatus(boolean on_off) {
        if(on_off) {
            submitFundRequestLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            submitFundRequestBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            submitFundRequestLayout.setBackgroundResource(R.drawable.background_color_accent);
            submitFundRequestBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
