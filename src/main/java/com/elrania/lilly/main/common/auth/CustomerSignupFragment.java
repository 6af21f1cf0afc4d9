/*
 * Collects a customer's signup details in a fragment, checks them locally and posts them to the
 * customer service, then shows the outcome in a dialog. onCreateView binds the views with
 * ButterKnife, hides the address, alternate phone and image views, and obtains the service. A tap
 * on the signup button runs signUp, which hands off to validate; validate calls performSignup with
 * trimmed text only when its checks pass. performSignup runs the request on an IO thread, receives
 * results on the main thread, and sends a success reply or a parsed HTTP error body to
 * processResponse. The request's subscription sits in a shared CompositeSubscription that
 * onDestroyView clears.
 */
package com.elrania.lilly.main.common.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.model.requests.customer.SignupRequestBody;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.customer.signupresponse.CustomerResponse;
import com.elrania.lilly.service.CustomerService;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.internetconnectivity.InternetConnectivity;
import com.elrania.lilly.util.validator.Validator;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CustomerSignupFragment extends Fragment {

    /**
     * Argument keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.imageView)
    ImageView image;
    @BindView(R.id.first_name)
    EditText firstNameView;
    @BindView(R.id.last_name)
    EditText lastNameView;
    @BindView(R.id.email)
    EditText emailView;
    @BindView(R.id.phone_number)
    EditText phoneView;
    @BindView(R.id.alt_phone_number) EditText
            altPhoneView;
    @BindView(R.id.password)
    TextInputEditText passwordView;
    @BindView(R.id.confirm_password)
    TextInputEditText confirmPasswordView;
    @BindView(R.id.signup_btn)
    Button signUpBtn;
    @BindView(R.id.signup_button_layout)
    LinearLayout signUpButtonLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.address)
    EditText addressView;

    String TAG = CustomerSignupFragment.class.getSimpleName();

    private CustomerService customerService;

    /**
     * Holds the signup request's subscription so onDestroyView can cancel it; clear unsubscribes
     * what it holds but leaves the container open, so a recreated view can still add new requests
     * to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CustomerSignupFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings into the fragment's arguments Bundle rather than into fields, so the
     * system keeps them when it recreates the fragment.
     */
    public static CustomerSignupFragment newInstance(String param1,
                                         String param2) {
        CustomerSignupFragment fragment = new CustomerSignupFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        // Binding has to come before the visibility calls below, because they use the bound
        // fields.
        ButterKnife.bind(this, view);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // These three views are bound but hidden with GONE so they take no layout space; validate
        // neither reads nor checks them, and nothing from them goes into the request.
        addressView.setVisibility(View.GONE);
        altPhoneView.setVisibility(View.GONE);
        image.setVisibility(View.GONE);

        // performSignup uses this service, so it must be set before the first click, which it is
        // because clicks need the inflated view.
        customerService = ApiUtils.getCustomerService();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending signup so its callbacks do not update views of a layout that is gone.
        subscriptions.clear();
    }

    @OnClick(R.id.signup_btn)
    public void signUp() {
        validate();
    }

    /**
     * The checks run in order: required fields, then phone format, then password match, then
     * connectivity. The request is sent only when all four pass. Each input is trimmed, so leading
     * and trailing spaces are dropped from the password as well.
     */
    public void validate(){
        String firstName = firstNameView.getText().toString().trim();
        String lastName = lastNameView.getText().toString().trim();
        String email = emailView.getText().toString().trim();
        String phone = phoneView.getText().toString().trim();
        String password = passwordView.getText().toString().trim();
        // Email is read but left out of the required list, so an empty email passes and is sent as
        // an empty string.
        EditText[] editTextArray = new EditText[]{firstNameView, lastNameView, phoneView, passwordView, confirmPasswordView};

        if (Validator.validateFields(getActivity(), editTextArray)){
            if(Validator.validatePhoneNumber(phoneView)){
                // Both sides are trimmed, so "abc " typed in one field matches "abc" in the other.
                if(!password.equals(confirmPasswordView.getText().toString().trim())){
                    confirmPasswordView.setError(getString(R.string.password_does_not_match));
                    confirmPasswordView.requestFocus();
                }else if(InternetConnectivity.isDeviceConnected(getActivity())){

                    performSignup(firstName, lastName, email, phone, password);
                    Log.e(TAG, "Great");

                }else {
                    Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }

            }else {
                phoneView.setError(getString(R.string.invalid_phone_number));
                phoneView.requestFocus();
            }
        }
    }

    /**
     * Sends the signup request. The button is disabled and the spinner shown from the start until
     * onNext, onError or onCompleted re-enables it. For example, a non-2xx reply such as 409 with
     * a JSON body arrives in onError, and the message from that body appears in the dialog.
     */
    public void performSignup(String firstName, String lastName, String email, String phone, String password) {

        changeSignupButtonStatus(true);
        final SignupRequestBody signupRequestBody = new SignupRequestBody(email,
                firstName, lastName, phone, password);

        // subscribeOn moves the network call onto the IO scheduler, and observeOn brings every
        // callback back to the main thread, where the views may be touched.
        subscriptions.add(customerService.signUp(signupRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerResponse>() {
                    @Override
                    public void onCompleted() {
                        changeSignupButtonStatus(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null".
                        Log.e(TAG, String.valueOf(e.getMessage()));

                        changeSignupButtonStatus(false);
                        // Only an HttpException is parsed. Other failures, such as a dropped
                        // connection, just re-enable the button and show no dialog. A missing or
                        // unparseable error body is caught below and printed.
                        try{
                            if (e instanceof HttpException) {
                                ErrorResponseBody errorResponseBody = new Gson()
                                        .fromJson(((HttpException) e).response()
                                                .errorBody().charStream(), ErrorResponseBody.class);
                                Log.e(TAG, errorResponseBody.toString());
                                Log.e(TAG, e.getMessage());
                                String message = errorResponseBody.getMessage();
                                // Formatting with %s turns the status into text whatever its type,
                                // e.g. 400 becomes "400", which is what processResponse's switch
                                // compares.
                                String status = String.format("%s", errorResponseBody.getStatus());
                                processResponse(status, message);
                            }

                        }catch(Exception err){
                            err.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(CustomerResponse customerResponse) {
                        Log.e(TAG, customerResponse.toString());
                        String message = getString(R.string.customer_account_created_message);
                        String status = customerResponse.getStatus();
                        processResponse(status, message);
                        changeSignupButtonStatus(false);
                    }
                }));
    }

    /**
     * Shows the message in a dialog. Pressing OK cancels it and, only when statusCode is exactly
     * "200", opens LoginActivity and finishes the host activity. Any other code, e.g. "400", just
     * closes the dialog and leaves the form filled in for editing.
     */
    private void processResponse(final String statusCode, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(String.format("%s", message)).setTitle(R.string.dialog_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                switch (statusCode){
                    case "200" : startActivity(new Intent(getActivity(), LoginActivity.class)); getActivity().finish(); break;
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * true shows the busy state: a lighter background, a disabled button so another tap cannot
     * send a duplicate request, and a visible spinner. false restores all three. INVISIBLE keeps
     * the spinner's space, so the layout does not shift.
     */
    private void changeSignupButtonStatus(boolean flag){
        if(flag){
            signUpButtonLayout.setBackgroundResource(R.drawable.background_light_color_accent);
            signUpBtn.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        }else {
            signUpButtonLayout.setBackgroundResource(R.drawable.background_color_accent);
            signUpBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
