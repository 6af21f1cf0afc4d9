/*
 * Runs the agent signup screen: view fields are bound in onCreateView, and a tap on the signup
 * button runs signUp, which checks required fields, phone format, password match and connectivity,
 * stopping at the first failure. If all checks pass, performAgentSignup saves the image view's
 * bitmap into the media store and reads back its file path. It then sends the trimmed form text
 * plus that file as a multipart request through commonService, working on an IO thread and
 * delivering results on the main thread. Success, and any HTTP error with a parsable body, end in
 * processResponse's dialog, whose OK opens LoginActivity only for status "200".
 * changeSignupButtonStatus marks the button busy for the span of the request.
 */
package com.elrania.lilly.main.common.auth;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.model.response.agent.agentsignupresponse.AgentSignupResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.service.CustomerService;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentSignupFragment extends Fragment {

    /**
     * Log tag for every Log.e call in this class.
     */
    String TAG = AgentSignupFragment.class.getSimpleName();
    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * These view fields are null until ButterKnife.bind runs in onCreateView, so no method that
     * touches them may run earlier.
     */
    @BindView(R.id.first_name) EditText firstNameView;
    @BindView(R.id.last_name) EditText lastNameView;
    @BindView(R.id.email) EditText emailView;
    @BindView(R.id.phone_number) EditText phoneView;
    @BindView(R.id.alt_phone_number) EditText altPhoneView;
    @BindView(R.id.password) TextInputEditText passwordView;
    @BindView(R.id.confirm_password) TextInputEditText confirmPasswordView;
    @BindView(R.id.signup_btn) Button signUpBtn;
    @BindView(R.id.signup_button_layout) LinearLayout signUpButtonLayout;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.address) EditText addressView;
    @BindView(R.id.imageView) ImageView imageView;
    /**
     * Assigned in onCreateView; performAgentSignup uses it, so a request is only possible after
     * the view exists.
     */
    private CommonService commonService;
    private CustomerService customerService;


    /**
     * Factory that packs the two strings into the fragment's arguments Bundle before returning it.
     */
    public static AgentSignupFragment newInstance(String param1, String param2) {
        AgentSignupFragment fragment = new AgentSignupFragment();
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_agent_signup, container, false);
        // Must come right after inflate and before the lines below that touch imageView and
        // altPhoneView.
        ButterKnife.bind(this, view);

        // Process-wide AppCompat switch that lets vector drawables from resources be used inside
        // other drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // Asked when the view is created because the upload path writes the bitmap into the media
        // store and reads its file path back.
        getPermissionToReadExternalStorage();
        // Hiding the view does not clear its drawable, and performAgentSignup still reads that
        // drawable's bitmap for the upload.
        imageView.setVisibility(View.INVISIBLE);
        // Hidden, yet its text is still sent, trimmed, as the last text argument of the request.
        altPhoneView.setVisibility(View.GONE);

        commonService =  ApiUtils.getCommonService();

        return view;
    }

    /**
     * Always returns null. It expects imageView to hold a BitmapDrawable, since the cast below
     * reads that bitmap.
     */
    public Void performAgentSignup() {

        // Disables the button first so repeat taps cannot start a second request; onError and
        // onNext re-enable it.
        changeSignupButtonStatus(true);
        // Get the Uri of the image view's bitmap


        Uri uri = getImageUri(((BitmapDrawable) imageView.getDrawable()).getBitmap());

        Log.e(TAG, uri.toString());
        // Turns the media store content Uri into a file system path so File can open it.
        String path = getRealPathFromURI(uri);
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("*/*"), file);
        // "agentProfilePicture" is the form field name for the picture; the part's file name is
        // the last segment of the resolved path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("agentProfilePicture", file.getName(), requestFile);

        // Arguments go in the order email, phone, password, first name, last name, address,
        // alternate phone, then the picture part; that order must match CommonService's signature.
        // observeOn(main) lets the callbacks update views.
        commonService.performAgentSignup(emailView.getText().toString().trim(),
                phoneView.getText().toString().trim(),
                passwordView.getText().toString().trim(),
                firstNameView.getText().toString().trim(),
                lastNameView.getText().toString().trim(),
                addressView.getText().toString().trim(),
                altPhoneView.getText().toString().trim(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgentSignupResponse>() {
                    @Override
                    public void onCompleted() {
                        // Only logs; the button is restored in onNext or onError instead.
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Restored before parsing, so the button comes back even when reading the
                        // error body throws.
                        changeSignupButtonStatus(false);
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        try {
                            // Only HTTP errors reach the dialog; any other failure, such as no
                            // connection, is only logged.
                            if (e instanceof HttpException) {
                                // Gson reads the error body's character stream into
                                // ErrorResponseBody.
                                ErrorResponseBody errorResponseBody = new Gson().fromJson(((HttpException) e).response().errorBody().charStream(), ErrorResponseBody.class);
                                Log.e(TAG, errorResponseBody.toString());

                                Log.e(TAG, e.getMessage());
                                String message = errorResponseBody.getMessage();
                                // "%s" formats any status type as text, so 400 becomes "400" and a
                                // null status becomes "null"; neither equals "200", so OK will not
                                // navigate.
                                String status = String.format("%s", errorResponseBody.getStatus());
                                processResponse(status, message);
                            }
                        } catch (Exception e1) {
                            // A parse failure is swallowed here, so the user sees no dialog for
                            // that error.
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(AgentSignupResponse agentSignupResponse) {
                        Log.e(TAG, agentSignupResponse.toString());
                        // The dialog shows this local success text rather than anything from the
                        // server. The server's status alone decides whether OK moves on to login.
                        String message = getString(R.string.customer_account_created_message);

                        String status = agentSignupResponse.getStatus();

                        processResponse(status, message);

                        // Re-enabled after the dialog is shown, so the button is usable again if
                        // the status is not "200".
                        changeSignupButtonStatus(false);
                    }
                });

        return null;
    }

    /**
     * Required fields exclude email and the alternate phone, so those two are sent without checks.
     */
    @OnClick(R.id.signup_btn)
    public void signUp() {
        // Validate fields
        EditText[] editTexts = {firstNameView, lastNameView, addressView, phoneView, passwordView, confirmPasswordView};
        // A false result stops everything here; no further check or request runs.
        boolean areFieldsValid = Validator.validateFields(getActivity(), editTexts);

        if (areFieldsValid) {
            // Validate phone number
            boolean isPhoneValid = Validator.validatePhoneNumber(phoneView);
            if (!isPhoneValid) {
                // Puts the error on the phone field and focuses it so the user can correct it.
                phoneView.setError(getString(R.string.invalid_phone_number));
                phoneView.requestFocus();
            } else {
                //check password
                boolean isPasswordSimilar = isPasswordSimilar(passwordView.getText().toString().trim(), confirmPasswordView.getText().toString().trim());
                // The passwords are compared after trimming, so "abc " and "abc" count as
                // matching.
                if (!isPasswordSimilar) {
                    confirmPasswordView.requestFocus();
                    confirmPasswordView.setError(getString(R.string.password_does_not_match));
                } else {
                    //check is device connected
                    boolean isDeviceConnected = InternetConnectivity.isDeviceConnected(getActivity());

                    // Checked last, so a missing connection is only reported once the form itself
                    // is valid.
                    if (isDeviceConnected) {
                        //perform request
                        performAgentSignup();
                    } else {
                        //urge user to turn on internet connection.
                        Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Exact, case-sensitive String.equals; callers never pass null because getText().toString()
     * returns text.
     */
    private boolean isPasswordSimilar(String password, String confirmPassword) {
        if(password.equals(confirmPassword)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds and shows a one-button dialog. OK closes it, and only when status is exactly the
     * string "200" does it open LoginActivity and finish the host activity.
     */
    private void processResponse(final String status, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(String.format("%s", message))
                .setTitle(R.string.dialog_title);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                dialog.cancel();
                // A string comparison, so a status of 200 sent as a number must already have been
                // turned into "200", as onError does with "%s".
                if (status.equals("200")) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    startActivity(i);
                    // Finishing the host activity keeps Back from returning to the signup form
                    // after a successful signup.
                    getActivity().finish();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * true shows the busy state: lighter background, disabled button and visible progress bar.
     * false restores the normal state.
     */
    private void changeSignupButtonStatus(boolean bool) {
        if(bool) {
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
     * Stores the bitmap in the media store with the title "default_user" and returns the content
     * Uri that insertImage gives back. Each call inserts a new image entry.
     */
    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "default_user", null);
        return Uri.parse(path);
    }


    /**
     * Reads the DATA column of the first row for the given Uri, then closes the cursor. Requires
     * the query to return a non-null cursor with at least one row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getActivity().getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        // The DATA column holds the file system path of the stored image.
        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(index);
        cursor.close();
        return path;
    }


    /**
     * If either storage permission is missing, both are requested together under request code 1,
     * which onRequestPermissionsResult matches.
     */
    public void getPermissionToReadExternalStorage() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //This is called if user has denied the permission before
                //In this case the permission is just asked again
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);

            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result counts as granted when its first entry (write storage) is granted. Anything else
        // shows the snackbar.
        if (requestCode == 1) {
            // Granted needs no action; only a refusal or empty result has a visible effect.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                //Displaying a snackbar if permission is not granted
                Snackbar.make(signUpBtn, "You need to enable this permission to signup", Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // Codes other than 1 go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
