/*
 * Lists the agents under the logged-in user and lets that user search them, create new ones and
 * act on each row. onCreateView binds the views, builds the service and user data, requests call
 * permission and sets up the list and the floating menu. onResume then loads the list through
 * getSubSuperAgents, which fills usersListItems; searchUser filters that list, and a new adapter
 * is built on each load and search. Row buttons come back through
 * onRepeatQuickRechargeClickListner, which places a call, opens the wallet-funding dialog, opens
 * the agent screen or shows a popup for commission and block actions. A successful block or
 * unblock reloads the list.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.elrania.lilly.R;
import com.elrania.lilly.custom.SubsuperagentRecyclerAdapter;
import com.elrania.lilly.main.superagent.createagent.CreateAgentActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.requests.agent.agentfundwallet.FundAgentWalletBody;
import com.elrania.lilly.model.response.common.CommonResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.superagent.fundagentwallet.FundAgentWalletResponse;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.SubSuperAgentDataResponse;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;
import com.elrania.lilly.util.validator.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's row-button callback, so every adapter this fragment creates and
 * registers routes its button taps to onRepeatQuickRechargeClickListner.
 */
public class ManageAgentsFragment extends Fragment implements SubsuperagentRecyclerAdapter.RepeatQuickRechargeListener {

    /**
     * Keys under which newInstance stores the two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Assigned in onCreateView; every network call here uses it, so those calls must run after the
     * view is created, as onResume does.
     */
    private AgentService agentService;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.search_user)
    EditText searchTextView;
    @BindView(R.id.create_sub_super_agent)
    FloatingActionButton subSuperAgentMenuBtn;

    @BindView(R.id.error_message)
    TextView errorMessageView;
    @BindView(R.id.floating_bar_background)
    View floatingBarView;


    /**
     * Gets its layout manager once in setUserListAdapter; later loads and searches only swap in a
     * new adapter.
     */
    @BindView(R.id.users) RecyclerView usersView;


    private String mParam1;
    private String mParam2;
    private FloatingActionsMenu menuMultipleActions;
    private String TAG = ManageAgentsFragment.class.getSimpleName();
    /**
     * Starts empty and is replaced only by a non-empty list reply, so an empty reply leaves the
     * previous list here for searchUser to filter.
     */
    private List<ContentItem> usersListItems = new ArrayList<>();
    /**
     * Rebuilt on every list load and every search keystroke; each rebuilt adapter has this
     * fragment set as its listener right after it is attached.
     */
    private SubsuperagentRecyclerAdapter subsuperagentRecyclerAdapter;
    /**
     * Read from shared preferences in onCreateView; its id is sent as the user id in the list
     * request.
     */
    private UserData userData;
    /**
     * Holds the total count reported by the last non-empty list reply.
     */
    private int totalElements;


    public ManageAgentsFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ManageAgentsFragment.
     */
    public static ManageAgentsFragment newInstance(String param1, String param2) {
        ManageAgentsFragment fragment = new ManageAgentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the no-argument constructor rather
        // than newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_manage_agents, container, false);
        // Must come before setUserListAdapter and setUpFloatingBar, which use the bound usersView
        // and floatingBarView.
        ButterKnife.bind(this, view);
        // Asks for CALL_PHONE up front so the row "call" action can start ACTION_CALL later.
        getPermissionForPhoneCall();
        agentService = ApiUtils.getAgentService();
        userData = SharedPreference.getUserPreferenceData(getActivity(), "user_data_shared_pref");
        Log.e(TAG, Integer.toString(userData.getId()));
        // Attaches the layout manager and an adapter over the empty list so the list is ready
        // before the first reply.
        setUserListAdapter();


        setUpFloatingBar(view);
        // The create-sub-super-agent button is hidden when the stored login response has
        // getIsSubSuperAgent equal to 1 and shown for any other value.
        if (SharedPreference.AgentLoginResponsePreferenceData(getActivity(), "loginResponse").getUser().getIsSubSuperAgent() == 1) {
            subSuperAgentMenuBtn.setVisibility(View.GONE);
        } else {
            subSuperAgentMenuBtn.setVisibility(View.VISIBLE);
        }
        return view;
    }


    @OnTextChanged(R.id.search_user)
    public void searchUser(CharSequence filterString, int start, int before, int count) {
        List<ContentItem> contentItems = new ArrayList<>();
        for (int i = 0; i < usersListItems.size(); i++) {
            if (usersListItems.get(i).getFirstName().equals(filterString.toString()) || usersListItems.get(i).getLastName().equals(filterString.toString())) {
                contentItems.add(usersListItems.get(i));
            }
        }
        // Before any list has loaded there is nothing to filter, so the current adapter is left
        // alone.
        if (!usersListItems.isEmpty()) {
            // show only the matching agents, or all of them when nothing matches
            subsuperagentRecyclerAdapter = new SubsuperagentRecyclerAdapter(contentItems.isEmpty() ? usersListItems : contentItems);
            usersView.setAdapter(subsuperagentRecyclerAdapter);
            usersView.setVisibility(View.VISIBLE);
            subsuperagentRecyclerAdapter.setCustomButtonListner(this);
        }


    }

    /**
     * While the menu is expanded, the background view is shown in the primary FAB color;
     * collapsing hides it and makes it transparent again.
     */
    private void setUpFloatingBar(View view) {
        menuMultipleActions = view.findViewById(R.id.multiple_actions);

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


    @OnClick(R.id.create_agent)
    public void viewAgentActivity() {
        // Collapses after starting the activity so the menu is closed when the user comes back.
        goToCreateActivity("2");
        menuMultipleActions.collapse();


    }

    @OnClick(R.id.create_sub_super_agent)
    public void viewSubSuperAgentActivity() {
        // Same flow as viewAgentActivity but with a different roleId string.
        goToCreateActivity("4");
        menuMultipleActions.collapse();


    }

    /**
     * The role string goes to CreateAgentActivity under the extra key "roleId".
     */
    private void goToCreateActivity(String userType) {
        Intent intent = new Intent(getActivity(), CreateAgentActivity.class);
        intent.putExtra("roleId", userType);
        startActivity(intent);
    }


    @OnClick(R.id.floating_bar_background)
    public void hideFloatingBarMenu() {

        // Tapping the shaded background hides it and closes the menu.
        floatingBarView.setVisibility(View.GONE);
        menuMultipleActions.collapse();


    }


    /**
     * Always returns null, so it can be rerun from the Callable passed to the token refresh; the
     * list itself arrives through the subscriber. The search box and error text stay hidden until
     * a reply decides what to show.
     */
    public Void getSubSuperAgents() {
        showProgress();
        errorMessageView.setVisibility(View.GONE);
        searchTextView.setVisibility(View.GONE);
        // Sends the stored access token, the user's id and the strings "0" and "200". The request
        // runs on the io scheduler and its callbacks on the main thread, so they can touch views.
        agentService.getAllSubSuperAgents(SharedPreference.getPreferenceString(getActivity(), "accessToken"), Integer.toString(userData.getId()), "0", "200")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubSuperAgentDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        try {
                            Log.e(TAG, e.getMessage());

                            hideProgressBar();
                            // Only HTTP errors get further handling; any other error just leaves
                            // the progress bar hidden.
                            if (e instanceof HttpException) {
                                //get retrofit http error code
                                ErrorResponseBody errorResponseBody = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                                // On error code "TK_400" the tokens are refreshed with a callback
                                // that reruns this method, so the list is requested again with the
                                // new token.
                                if (errorResponseBody.getError().equals("TK_400")) {

                                    Token.refreshTokens(getActivity(), new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            getSubSuperAgents();

                                            return null;
                                        }
                                    });


                                } else {
                                    Log.e(TAG, errorResponseBody.toString());
                                    // Only the server's message reaches the dialog; the status
                                    // string is passed along but processResponse does not display
                                    // it.
                                    String message = errorResponseBody.getMessage();
                                    String status = String.format("%s", errorResponseBody.getStatus());
                                    processResponse(status, message);
                                }


                            }
                        } catch (Exception e1) {
                            // A failure while reading the error body is only printed, and the
                            // progress bar is already hidden by then.
                            e1.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(SubSuperAgentDataResponse subSuperAgentDataResponse) {
                        Log.e(TAG, subSuperAgentDataResponse.toString());

                        try {
                            Log.e(TAG, subSuperAgentDataResponse.toString());
                            hideProgressBar();

                            // Status is compared as the string "200"; any other status hides the
                            // progress bar and leaves the list and error views as they were.
                            if (subSuperAgentDataResponse.getStatus().equals("200")) {
                                // Only the first data element is read; an empty content list hides
                                // the list and search and shows the error text instead.
                                if (subSuperAgentDataResponse.getData().get(0).getContent().size() > 0) {
                                    usersListItems = subSuperAgentDataResponse.getData().get(0).getContent();
                                    totalElements = subSuperAgentDataResponse.getData().get(0).getTotalElements();
                                    subsuperagentRecyclerAdapter = new SubsuperagentRecyclerAdapter(subSuperAgentDataResponse.getData().get(0).getContent());
                                    usersView.setAdapter(subsuperagentRecyclerAdapter);
                                    usersView.setVisibility(View.VISIBLE);
                                    searchTextView.setVisibility(View.VISIBLE);
                                    errorMessageView.setVisibility(View.GONE);
                                    // The new adapter needs this fragment as its listener again,
                                    // since the old adapter is dropped.
                                    subsuperagentRecyclerAdapter.setCustomButtonListner(ManageAgentsFragment.this);

                                } else {
                                    usersView.setVisibility(View.GONE);
                                    searchTextView.setVisibility(View.GONE);
                                    errorMessageView.setVisibility(View.VISIBLE);
                                }


                            }
                        } catch (Exception e) {
                            // Any failure in reading the reply, such as an empty data list, falls
                            // back to the error-text state.
                            e.printStackTrace();
                            hideProgressBar();
                            usersView.setVisibility(View.GONE);
                            searchTextView.setVisibility(View.GONE);
                            errorMessageView.setVisibility(View.VISIBLE);


                        }

                    }
                });
        return null;
    }


    /**
     * Shows the message in a dialog titled dialog_title with a single OK button that cancels it.
     */
    private void processResponse(String status, String message) {
        Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        builder.setMessage(String.format("%s", message)).setTitle(R.string.dialog_title);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void setUserListAdapter() {
        // Wraps the current list, which is still empty on first creation.
        subsuperagentRecyclerAdapter = new SubsuperagentRecyclerAdapter(usersListItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        usersView.setLayoutManager(layoutManager);
        usersView.setAdapter(subsuperagentRecyclerAdapter);


    }


    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Shown at the start of every request and hidden in each callback path of that request.
        progressBar.animate();


    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);

    }


    @Override
    public void onRepeatQuickRechargeClickListner(int positon, ContentItem model, SubsuperagentRecyclerAdapter.ViewHolder holder, String buttonAction, TextView actionButton) {
        if (buttonAction.equalsIgnoreCase("call")) {

            try {
                // ACTION_CALL needs CALL_PHONE; without it the SecurityException is caught and no
                // call is placed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + model.getMobile()));
                startActivity(intent);

            } catch (SecurityException e) {
                e.getMessage();
            }
        } else if (buttonAction.equalsIgnoreCase("fund_wallet")) {
            // The dialog title uses last name then first, so an agent with first name "Ada" and
            // last name "Okafor" appears as "Okafor Ada".
            showFundWalletLayout(String.format("%s %s", model.getLastName(), model.getFirstName()), model.getId());
        } else if (buttonAction.equalsIgnoreCase("manage")) {

            Gson gson = new Gson();
            // The whole row model travels to AgentDataActivity as JSON under "user_info".
            String jsonObject = gson.toJson(model);
            Intent intent = new Intent(getActivity(), AgentDataActivity.class);
            intent.putExtra("user_info", jsonObject);
            startActivity(intent);

        } else if (buttonAction.equalsIgnoreCase("menu")) {
            // The popup is anchored to the row's action button, and its block item reads unblock
            // when the row's blocked flag is 1 and block otherwise.
            PopupMenu popup = new PopupMenu(getContext(), actionButton);
            popup.inflate(R.menu.navigation_manage_agent);

            MenuItem item = popup.getMenu().findItem(R.id.navigation_block_or_unblock);
            if (model.getBlocked() == 1) {
                item.setTitle(getString(R.string.unblock));
            } else {
                item.setTitle(getString(R.string.block));
            }
            Gson gson = new Gson();
            final String jsonObject = gson.toJson(model);
            // One intent serves both commission items; they differ only in the network_type extra
            // taken from a string resource.
            final Intent intent = new Intent(getActivity(), ConfigureCommissionActivity.class);

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_commission_airtime:
                            intent.putExtra("user_info", jsonObject);
                            intent.putExtra("network_type", getString(R.string.airtime_commision_endpoint));
                            startActivity(intent);
                            return true;
                        case R.id.navigation_commission_data:
                            intent.putExtra("user_info", jsonObject);
                            intent.putExtra("network_type", getString(R.string.data_commision_endpoint));
                            startActivity(intent);
                            return true;
                        // The action sent to the server is the same resource string shown as the
                        // item title, chosen again from the blocked flag.
                        case R.id.navigation_block_or_unblock:
                            if (model.getBlocked() == 1) {
                                performStatusUpdate(getString(R.string.unblock), Integer.toString(model.getId()));

                            } else {
                                performStatusUpdate(getString(R.string.block), Integer.toString(model.getId()));


                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
            popup.show();

        }

    }

    public void getPermissionForPhoneCall() {

        // Request code 0 is the one onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE);
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // A grant needs no action; a denial or an empty result shows a snackbar anchored
                // on the search box.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Snackbar.make(searchTextView, "You need to enable call permission to place a call", Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Other request codes go to the default fragment handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Adds a preset to the integer already in the field, with blank text counting as 0. With
     * "1500" in the field, the 5000 button sets it to "6500". Text that is not a whole number,
     * such as "12.5", throws inside parseInt, is caught, and leaves the field unchanged.
     */
    private void setNewAmount
            (int amount, EditText editText
            ) {

        try {

            int currentAmount = editText.getText().toString().trim().equals("") ? 0 : Integer.parseInt(editText.getText().toString().trim());
            int newAmount = currentAmount + amount;


            editText.setText(String.format("%s", newAmount));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a dialog with an amount field, three preset buttons that add to the amount, and
     * cancel and fund buttons. The cancel and fund listeners are set after create so they can
     * refer to the built dialog.
     */
    private void showFundWalletLayout
            (final String agentName, final int agentId
            ) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.fund_agent_custom_layout, null);

        builder.setView(view);
        final EditText amountView = view.findViewById(R.id.amount);
        final Button cancelButton = view.findViewById(R.id.cancel_btn);
        final Button fundButton = view.findViewById(R.id.fund_btn);
        final Button oneThousandButton = view.findViewById(R.id.one_thousand_naira);
        final Button fiveThousandButton = view.findViewById(R.id.five_thousand_naira);
        final Button tenThousandButton = view.findViewById(R.id.ten_thousand_naira);
        TextView title = view.findViewById(R.id.fund_wallet_title);

        // For "Okafor Ada" the title reads fund_wallet_title, then the name, then with_sum,
        // separated by spaces.
        String titleString = String.format("%s %s %s", getString(R.string.fund_wallet_title), agentName, getString(R.string.with_sum));

        title.setText(titleString);


        oneThousandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewAmount(1000, amountView);

            }
        });

        fiveThousandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewAmount(5000, amountView);

            }
        });

        tenThousandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewAmount(10000, amountView);

            }
        });


        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; no request is sent.
                alertDialog.cancel();

            }
        });

        fundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText[] editTexts = {amountView};
                // The amount is parsed as a double, so a typed value like "250.50" is accepted
                // even though the presets add whole numbers.
                if (Validator.validateFields(getActivity(), editTexts)) {
                    double amount = Double.parseDouble(amountView.getText().toString().trim());

                    if (amount > 0) {
                        // Hands over the dialog and button so the reply handler can close the
                        // dialog and reset the button text.
                        performAgentWalletFunding(amount, agentId, alertDialog, fundButton);
                    } else {
                        // An amount of zero or less disables and recolors the button, and nothing
                        // in this dialog enables it again.
                        disableFundBtn(false, R.color.light_yellow, fundButton);

                    }


                } else {

                    // Failed validation has the same effect as a zero amount.
                    disableFundBtn(false, R.color.light_yellow, fundButton);
                }
            }
        });
    }

    /**
     * Sends the amount and agent id with the stored access token. The button shows please_wait
     * and is disabled until a reply arrives. On any reply or an error, the dialog closes and the
     * button text goes back to fund.
     */
    public Void performAgentWalletFunding(double amount, int agentId, final AlertDialog alertDialog, final Button fundButton) {
        showProgress();
        fundButton.setText(getString(R.string.please_wait));
        // One request at a time: the dialog closes when its reply arrives.
        fundButton.setEnabled(false);
        // Amount and agent id form the request body, sent with the stored access token.
        FundAgentWalletBody fundAgentWalletBody = new FundAgentWalletBody(amount, agentId);
        agentService.performAgentWalletFunding(SharedPreference.getPreferenceString(getActivity(), "accessToken"), fundAgentWalletBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FundAgentWalletResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or HTTP error closes the dialog without showing a message.
                        Log.e(TAG, e.getMessage());
                        hideProgressBar();
                        alertDialog.cancel();
                        fundButton.setText(getString(R.string.fund));

                    }

                    @Override
                    public void onNext(FundAgentWalletResponse fundAgentWalletResponse) {
                        Log.e(TAG, fundAgentWalletResponse.toString());

                        try {
                            hideProgressBar();
                            // Status "200" reports wallet_funded; any other status reports
                            // request_failed. The dialog closes in both cases.
                            if (fundAgentWalletResponse.getStatus().equals("200")) {
                                alertDialog.cancel();
                                fundButton.setText(getString(R.string.fund));
                                displayMessage(getString(R.string.wallet_funded));


                            } else {
                                alertDialog.cancel();
                                fundButton.setText(getString(R.string.fund));
                                displayMessage(getString(R.string.request_failed));
                            }
                        } catch (Exception e) {
                            // If reading the reply fails, the dialog still closes and the progress
                            // bar is hidden.
                            e.printStackTrace();
                            alertDialog.cancel();
                            fundButton.setText(getString(R.string.fund));
                            hideProgressBar();


                        }

                    }
                });
        return null;
    }


    /**
     * Same dialog shape as processResponse: the given message, dialog_title, and an OK button that
     * cancels.
     */
    private void displayMessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        builder.setMessage(message).setTitle(R.string.dialog_title);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void disableFundBtn
            (boolean isEnabled,int color, Button button

    ) {
        // Both callers pass false, so this only ever disables the button.
        button.setEnabled(isEnabled);
        // color is a resource id, resolve it to the actual color value
        button.setBackgroundColor(ResourcesCompat.getColor(getResources(), color, null));


    }

    private Void performStatusUpdate
            (String action, String agentId
            ) {
        // The progress bar is hidden on any reply or error.
        showProgress();

        agentService.performStatusChange(SharedPreference.getPreferenceString(getActivity(), "accessToken"), agentId, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, e.getMessage());
                        hideProgressBar();

                    }

                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        Log.e(TAG, commonResponse.toString());
                        hideProgressBar();
                        // Only status "200" shows the server message and reloads the list, which
                        // refreshes the blocked flag that the popup reads; other statuses just end
                        // the progress.
                        if (commonResponse.getStatus().equals("200")) {
                            Toast.makeText(getActivity(), commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            getSubSuperAgents();
                        }

                    }
                });
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, including after returning from the
        // create, agent-data or commission screens.
        getSubSuperAgents();


    }


}
