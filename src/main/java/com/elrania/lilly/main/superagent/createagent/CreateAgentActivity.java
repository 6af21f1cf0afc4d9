/*
 * Collects agent details and a picture, validates them in signUp, and posts them through
 * AgentService. The request runs on an io thread and its callbacks arrive on the main thread. The
 * picture shown in profileImgView is saved again into MediaStore, so its file path can be read and
 * attached as the "agentProfilePicture" part. A "TK_400" error hands Token.refreshTokens a
 * Callable that reruns performAgentCreation; other HTTP errors and successes end in a dialog.
 * changeSignupButtonStatus disables the button while a request is out and enables it again on
 * error or response.
 */
package com.elrania.lilly.main.superagent.createagent;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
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
import com.elrania.lilly.R;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.agentsignupresponse.AgentSignupResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lets a super agent create an agent (extra "roleId" "2") or a sub super agent ("4"). The form and
 * the picture in profileImgView go out as one multipart request, as in AgentSignupFragment.
 */
public class CreateAgentActivity extends AppCompatActivity {

    /**
     * Log tag for every Log.e call in this class.
     */
    String TAG = CreateAgentActivity.class.getSimpleName();

    @BindView(R.id.profile_image)
    CircleImageView profileImgView;
    @BindView(R.id.edit_profile_image)
    ImageButton editProfimeImgBtn;
    @BindView(R.id.first_name)
    EditText firstNameView;
    @BindView(R.id.last_name)
    EditText lastNameView;
    @BindView(R.id.email)
    EditText emailView;
    @BindView(R.id.phone_number)
    EditText phoneView;
    @BindView(R.id.alt_phone_number)
    EditText altPhoneView;
    @BindView(R.id.signup_btn)
    Button signUpBtn;
    @BindView(R.id.signup_button_layout)
    LinearLayout signUpButtonLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.address)
    EditText addressView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Request code for the image chooser; onActivityResult accepts a result only when the code
     * matches. It is separate from the permission request code 1, which arrives through a
     * different callback.
     */
    private int SELECT_FILE = 1;
    private AgentService agentService;
    private String roleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_agent);
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle("Create Agent");
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // performAgentCreation calls roleId.equals, so the launching intent has to supply this
        // extra.
        roleId = getIntent().getStringExtra("roleId");
        // The default picture is sent when none is picked; it must be a bitmap for the upload.
        profileImgView.setImageResource(R.drawable.ic_account_circle_blue_48dp);

        // Asks again on each creation of the screen while either storage permission is missing.
        // The upload path writes to and reads from MediaStore.
        getPermissionToReadExternalStorage();
        // Kept in a field so performAgentCreation, including reruns from the token refresh
        // Callable, uses the same service.
        agentService = ApiUtils.getAgentService();
    }

    @OnClick(R.id.edit_profile_image)
    public void uploadImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a result other than RESULT_OK or null data, and the current
        // picture stays.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK && data != null) {
            try {
                // getBitmap decodes the full image. On IOException the old picture stays and only
                // a stack trace is printed.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                profileImgView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: required fields, phone format,
     * connectivity. Email and the alternate phone are not in the required list.
     */
    @OnClick(R.id.signup_btn)
    public void signUp() {
        EditText[] editTexts = {firstNameView, lastNameView, addressView, phoneView};
        // Validator.validateFields handles how empty required fields are reported. signUp
        // continues only when it returns true.
        if (Validator.validateFields(this, editTexts)) {
            // The phone format is checked only after all required fields pass, so one tap shows
            // one kind of error at most.
            if (!Validator.validatePhoneNumber(phoneView)) {
                phoneView.setError(getString(R.string.invalid_phone_number));
                phoneView.requestFocus();
            } else if (InternetConnectivity.isDeviceConnected(this)) {
                performAgentCreation();
            } else {
                Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns Void (always null) so it can be run again from the Callable given to
     * Token.refreshTokens.
     */
    public Void performAgentCreation() {
        // Disabling the button first keeps a second tap from starting another request while this
        // one runs.
        changeSignupButtonStatus(true);

        // Each call, retries included, saves the current picture as a new MediaStore image and
        // uploads that copy rather than the file the user picked.
        Uri uri = getImageUri(((BitmapDrawable) profileImgView.getDrawable()).getBitmap());
        Log.e(TAG, uri.toString());
        // The DATA column of the new MediaStore row gives the file path that OkHttp reads the
        // bytes from when the request is sent.
        String path = getRealPathFromURI(uri);
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("agentProfilePicture", file.getName(), requestFile);

        // Its id goes out as the last argument, and getId is called without a check, so a stored
        // UserData is required here.
        UserData userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        // For example, roleId "4" gives "1" and roleId "2" gives "0".
        String isSubSuperAgent = roleId.equals("4") ? "1" : "0";

        // The token is read from shared preferences on each call, so a rerun sends whatever token
        // is stored at that moment. All the form parts are Strings, so the argument order has to
        // match the service method's parameters exactly; a swap would still compile.
        agentService.performAgentCreation(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
                body,
                emailView.getText().toString().trim(),
                phoneView.getText().toString().trim(),
                roleId,
                firstNameView.getText().toString().trim(),
                lastNameView.getText().toString().trim(),
                addressView.getText().toString().trim(),
                altPhoneView.getText().toString().trim(),
                "0",
                isSubSuperAgent,
                String.format("%s", userData.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentSignupResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled before any retry, so during a token refresh the button is
                        // usable until performAgentCreation disables it again.
                        changeSignupButtonStatus(false);
                        Log.e(TAG, e.getMessage());
                        try {
                            // Errors that are not HttpException, such as a failed connection, are
                            // only logged and show no dialog.
                            if (e instanceof HttpException) {
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                // On the "TK_400" error code no dialog is shown.
                                // Token.refreshTokens is given a Callable that reruns
                                // performAgentCreation, which rebuilds the whole request from the
                                // current form and the stored token.
                                if ("TK_400".equals(errorResponseBody.getError())) {
                                    Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            return performAgentCreation();
                                        }
                                    });
                                } else {
                                    Log.e(TAG, errorResponseBody.toString());
                                    // The status is turned into a String so processResponse can
                                    // compare it with "200" in the same way as for a success.
                                    String status = String.format("%s", errorResponseBody.getStatus());
                                    processResponse(status, errorResponseBody.getMessage());
                                }
                            }
                        } catch (Exception e1) {
                            // A failure while reading the error body only prints a stack trace,
                            // and the user sees no dialog.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(AgentSignupResponse agentSignupResponse) {
                        Log.e(TAG, agentSignupResponse.toString());
                        // The dialog text is this fixed string resource and does not come from the
                        // response.
                        String message = getString(R.string.customer_account_created_message);
                        processResponse(agentSignupResponse.getStatus(), message);
                        // Re-enabled after the dialog is built, so a non-"200" status leaves the
                        // form ready for another try.
                        changeSignupButtonStatus(false);
                    }
                });

        // Returned right after subscribing, while the request is still running.
        return null;
    }

    /**
     * Shows the message in a dialog. OK on a "200" status closes this screen; ManageAgentsFragment
     * reloads its list when it resumes.
     */
    private void processResponse(final String status, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format("%s", message))
                .setTitle(R.string.dialog_title);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Compared as text, so only exactly "200" closes the screen; any other status
                // keeps the filled form open.
                if (status.equals("200")) {
                    finish();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * true shows the lighter background, disables the button and shows the progress bar; false
     * restores all three. INVISIBLE keeps the bar's space in the layout, so the button does not
     * shift.
     */
    private void changeSignupButtonStatus(boolean inProgress) {
        if (inProgress) {
            signUpButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            signUpBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            signUpButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            signUpBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes the bitmap into the MediaStore image collection titled "default_user".
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage returns the new row's content Uri as a string, which Uri.parse turns back
        // into a Uri for getRealPathFromURI.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "default_user", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Queries the row with all columns and reads DATA, the on-disk path MediaStore gave the
        // saved image.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(index);
    }

    /**
     * Requests write and read storage with request code 1, which onRequestPermissionsResult
     * matches.
     */
    public void getPermissionToReadExternalStorage() {
        // If either permission is missing, one request is made for both.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Both grants are required. A partial grant, or an empty array from a cancelled
            // request, shows the Snackbar. Nothing asks again until the screen is created anew.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(signUpBtn, "You need to enable this permission to create an agent", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
