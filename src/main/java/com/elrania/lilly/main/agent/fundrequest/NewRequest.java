/*
 * Collects a new fund request: amount, depositor's name, payment date, teller or reference number,
 * payment mode and an optional proof-of-payment image. When its view is created, it binds the
 * views, asks for camera permission, and fills the payment-mode spinner with a placeholder. When
 * the device is online, it then adds modes fetched from the server, refreshing the token and
 * retrying on an expired-token error. For the image, a chooser dialog starts a camera or gallery
 * activity, then a crop activity; the cropped result becomes imageThumbnail, is shown with a zoom
 * button and is saved to a private file. Preview validates four text fields, sends their values
 * and an image flag to FundRequestSummary, then clears the fields.
 */
package com.elrania.lilly.main.agent.fundrequest;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.NoDefaultSpinner;
import com.elrania.lilly.custom.PaymentMeansListAdapter;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.paymentmode.PaymentModeResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.service.CommonService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.imageutility.Utility;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.timestamp.ComponentTimeToTimestamp;
import com.elrania.lilly.util.validator.Validator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewRequest extends Fragment {
    /**
     * fragment initialization parameters
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.depositors_name)
    EditText depositorsName;
    @BindView(R.id.date_of_payment)
    EditText dateOfPayment;
    @BindView(R.id.teller_no_or_ref_no)
    EditText tellerNoView;
    @BindView(R.id.upload_status)
    TextView uploadStatus;
    @BindView(R.id.payment_means)
    NoDefaultSpinner paymentMeansView;

    @BindView(R.id.preview_fund_request_btn)
    Button previewFundRequestBtn;
    @BindView(R.id.upload_file)
    LinearLayout uploadFileView;
    @BindView(R.id.proof_of_payment_image)
    ImageView proofOfPaymentIImg;

    /**
     * Hidden until a crop succeeds. Tapping it opens displayImage with the full cropped bitmap.
     */
    @BindView(R.id.zoomControls)
    Button zoomControls;

    /**
     * Request codes matched in onActivityResult. They must differ from each other and from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, or the branches there would overlap.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;


    private PaymentMeansListAdapter paymentMeansListAdapter;
    /**
     * Backing list shared with the spinner adapter. Index 0 holds the placeholder added by
     * setInitialPaymentMode, and server modes are appended after it.
     */
    private List<String> paymentModes = new ArrayList<>();
    /**
     * Milliseconds from ComponentTimeToTimestamp for the picked day at 00:00. It stays 0 if no
     * date was picked through the calendar.
     */
    private long paymentDateTimestamp;
    /**
     * Written only by selectPaymentMode, and null until that runs.
     */
    private String paymentMode;
    private String TAG = NewRequest.class.getSimpleName();
    /**
     * The current proof-of-payment bitmap. Whether it is non-null at preview time decides
     * isProofOfPaymentPassed.
     */
    private Bitmap imageThumbnail;
    private String imageString;

    private CommonService commonService;

    private String userChoosenTask;
    private String dateofPaymentString;
    /**
     * Today's date, captured each time the calendar opens and used as the picker's initial
     * selection.
     */
    private int mYear, mMonth, mDay;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment NewRequest.
     */
    public static NewRequest newInstance(String param1, String param2) {
        NewRequest fragment = new NewRequest();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_request, container, false);

        // Binding must come first, because setInitialPaymentMode and the zoomControls calls below
        // use the bound fields.
        ButterKnife.bind(this, view);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The answer comes back through onRequestPermissionsResult with request code 1.
        getPermissionForCamera();



        //instantiate service for api request
        commonService = ApiUtils.getCommonService();

        // The placeholder goes in before any network call, so the spinner shows it even offline or
        // when the request fails.
        setInitialPaymentMode();
        zoomControls.setVisibility(View.GONE);
        zoomControls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayImage();
            }
        });

        // Without a connection the spinner keeps only the placeholder, and nothing here tries
        // again later.
        if (InternetConnectivity.isDeviceConnected(getActivity())){
            getPaymentModes();
        }
        else {
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection),
                    Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void getPermissionForCamera(){
        // Asks only when CAMERA is not already granted, using request code 1, which
        // onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA);

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 is the camera request; every other code goes to the superclass. An empty result
        // array from a cancelled request fails the length check, so the Snackbar is shown then
        // too.
        switch(requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length != 1
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Snackbar.make(uploadStatus, "You need to enable camera permission to capture images", Snackbar.LENGTH_SHORT).show();

                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void displayImage(){


        // Shows imageThumbnail in a dialog that closes on OK, back, or a tap outside. It is
        // reachable only once zoomControls is visible, that is, after a successful crop.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.image_preview);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ImageView image = dialog.findViewById(R.id.image_preview);
        //to display image
        image.setImageBitmap(imageThumbnail);

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * to get payment modes
     * get the payment modes from the server
     */
    private Void getPaymentModes() {

        // The request runs on the io scheduler and its callbacks arrive on the main thread, so
        // this method returns first. setPaymentModeAdapter below therefore runs before onNext, and
        // onNext later notifies whichever adapter the field then holds.
        commonService.getPaymentModes(
                SharedPreference.getPreferenceString(getActivity(), "accessToken"))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaymentModeResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.e(TAG, "Completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());


                        try {
                            if (e instanceof HttpException) {

                                HttpException error = (HttpException) e;
                                // Parses the HTTP error body, and its error code selects the
                                // action. Only TK_400 is handled: tokens are refreshed, then the
                                // Callable runs the whole request again. Other codes and non-HTTP
                                // errors stop here with only a log line. Exceptions thrown while
                                // parsing are caught below.
                                ErrorResponseBody errorResponse = ErrorResponse.getErrorResponseBody(error.response().errorBody());
                                String code = errorResponse.getError();
                                switch (code) {
                                    // expired token: refresh it and retry
                                    case "TK_400":{
                                        Token.refreshTokens(getActivity(), new Callable<Void>() {
                                            @Override
                                            public Void call() throws Exception {
                                                // Re-entering getPaymentModes also builds a fresh
                                                // adapter over the same list.
                                                getPaymentModes();
                                                return null;
                                            }
                                        });
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(PaymentModeResponse paymentModeResponse) {
                        try {
                            // The status is compared as the string "200"; any other status adds
                            // nothing. Data is appended to the existing list, so the placeholder
                            // at index 0 stays where it is.
                            if (paymentModeResponse.getStatus().equals("200")) {
                                Log.e(TAG, paymentModeResponse.getData().toString());
                                // setting the list of payment modes
                                paymentModes.addAll(paymentModeResponse.getData());

                                //update the payment mode spinner view
                                paymentMeansListAdapter.notifyDataSetChanged();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        setPaymentModeAdapter();
        return null;
    }

    private void setInitialPaymentMode(){
        paymentModes.add(getString(R.string.select_payment_mode));

        setPaymentModeAdapter();
    }

    /**
     * set adapter to payment mode spinner view
     */
    private void setPaymentModeAdapter() {
        // Each call makes a new adapter over the same paymentModes list, so list changes show
        // through whichever adapter is current.
        paymentMeansListAdapter = new PaymentMeansListAdapter(getActivity(), paymentModes);
        paymentMeansView.setAdapter(paymentMeansListAdapter);
    }

    public void selectPaymentMode(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner position indexes paymentModes directly, so position 0 yields the placeholder
        // text.
        paymentMode = paymentModes.get(position);
    }

    /**
     * show calendar for date selection
     */
    @OnClick(R.id.date_of_payment)
    public void showCalendar() {
        // The picker opens on today's date each time, not on the date picked before.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1 for display. For example,
                        // monthOfYear 2 and dayOfMonth 5 give a string ending "-3-5", with no zero
                        // padding.
                        dateofPaymentString = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        dateOfPayment.setText(dateofPaymentString);
                        //set the converting string to timestamp in milliseconds
                        paymentDateTimestamp = ComponentTimeToTimestamp.componentTimeToTimestamp(year, monthOfYear,
                                dayOfMonth, 0, 0);

                        Log.e(TAG, String.format("%s", paymentDateTimestamp));
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * go to the fund request summary page
     */
    @OnClick(R.id.preview_fund_request_btn)
    public void previewFundRequest() {

        // Validation covers only these four EditTexts. The payment mode is passed as it stands,
        // and the image is passed only as a flag.
        EditText[] fields = {
                tellerNoView,
                depositorsName,
                amount,
                dateOfPayment};

        //to validate the fields
        if (Validator.validateFields(getActivity(), fields)) {
            Intent intent = new Intent(getActivity(), FundRequestSummary.class);

            //to pass the fill data for confirmation
            boolean isProofOfPaymentPassed = imageThumbnail != null;

            intent.putExtra("teller_no", tellerNoView.getText().toString().trim())
                    .putExtra("depositor_name", depositorsName.getText().toString().trim())
                    .putExtra("fund_request_amount", amount.getText().toString().trim())
                    .putExtra("date_of_payment_string", dateOfPayment.getText().toString().trim())
                    .putExtra("date_of_payment", String.format("%s", paymentDateTimestamp))
                    .putExtra("payment_mode", paymentMode)
                    .putExtra("isProofOfPaymentPassed", isProofOfPaymentPassed);
            startActivity(intent);

            // Clearing happens right after starting the summary, so on return the text fields are
            // empty while imageThumbnail and paymentMode keep their values.
            clearFields();
        }
    }

    @OnClick(R.id.upload_file)
    public void uploadImage() {
        selectImage();
    }


    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // If the Utility.checkPermission result is false, the choice is recorded but
                // neither activity starts.
                boolean result = Utility.checkPermission(getActivity());

                // Options are matched by their label text, so renaming an entry in items requires
                // the same change in these comparisons.
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser's result returns to onActivityResult under SELECT_FILE.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }


    private void cameraIntent() {
        // If no app handles ACTION_IMAGE_CAPTURE, startActivityForResult throws
        // ActivityNotFoundException, which becomes a toast.
        try {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.cannot_perform_this_action),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Two separate checks follow. The first routes successful camera or gallery results
            // into a crop; the second handles the crop's own result.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == SELECT_FILE) {
                    onSelectFromGalleryResult(data);
                } else if (requestCode == REQUEST_CAMERA) {

                    onCaptureImageResult(data);

                }

            }
            Log.e(TAG, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE + " ," + requestCode + "," + resultCode);

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // On RESULT_OK, the cropped image is loaded from its URI into imageThumbnail,
                // replacing any earlier bitmap, then shown and saved. On a crop error or
                // cancellation, imageThumbnail is cleared and the status text reports the failure.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();

                    // getBitmap can throw IOException, which is caught at the end, before the
                    // views are updated.
                    imageThumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), resultUri);

                    uploadStatus.setVisibility(View.GONE);
                    proofOfPaymentIImg.setImageBitmap(imageThumbnail);
                    zoomControls.setVisibility(View.VISIBLE);

                    Log.e(TAG, "Completed");

                    //save the bitmap to an internal file
                    createImageFromBitmap(imageThumbnail);


                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    imageThumbnail = null;

                    uploadStatus.setText(getString(R.string.image_capture_failed));
                    uploadStatus.setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_green, null));

                    Log.e(TAG, "Error");
                }
                else {
                    imageThumbnail = null;
                    uploadStatus.setText(getString(R.string.image_capture_failed));
                    Log.e(TAG, "Error2");
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onCaptureImageResult(Intent data){
        try {
            // The camera returns a small bitmap in the "data" extra. It is compressed to JPEG at
            // quality 90, written to a file named by the current milliseconds in external storage,
            // and that file's URI is given to the crop activity. A null intent throws
            // NullPointerException, which is caught and logged.
            if (data.getExtras() != null) {
                imageThumbnail = (Bitmap) data.getExtras().get("data");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                imageThumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);


                File destination = new File(Environment.getExternalStorageDirectory(),
                        System.currentTimeMillis() + ".jpg");



                //crop the image

                CropImage.activity(Uri.fromFile(destination))
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this.getContext(),NewRequest.this);


                FileOutputStream fo;


                try {
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bytes.toByteArray());
                    fo.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {

        // Cleared first, so that a missing intent or a failed load leaves no earlier image behind.
        imageThumbnail = null;


        if (data != null) {
            try {

                // This full bitmap is temporary; the crop result replaces it in onActivityResult,
                // and a cancelled or failed crop clears it.
                imageThumbnail = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver()
                        , data.getData());

                // The crop starts only when the intent carries a content URI; its result comes
                // back under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                if (data.getData() != null) {

                    //crop the image

                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this.getContext(),NewRequest.this);

                }


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String createImageFromBitmap(Bitmap bitmap) {
        // Writes the bitmap as JPEG at quality 100 to the app-private file proof_of_payment,
        // replacing any earlier contents. It returns that name, or null if compressing or writing
        // throws.
        String fileName = "proof_of_payment";//no .png or .jpg needed
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream fo = getActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
            fo.write(bytes.toByteArray());
            // remember close file output
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }

    private void clearFields() {
        // setText(null) leaves each field showing empty text.
        tellerNoView.setText(null);
        depositorsName.setText(null);
        amount.setText(null);
        dateOfPayment.setText(null);

    }

}
