/*
 * Shows one agent's profile, wallet balances and transaction counts, lets the viewer block or
 * unblock that agent, and opens related screens. The agent arrives as JSON in the "user_info"
 * extra and is parsed once in onCreate into contentItem, which every later request and navigation
 * reads. onCreate binds the views, fills in the profile and balances, starts the statistics
 * request, and sets the switch from the blocked flag before attaching its listener. Both network
 * calls run on the io scheduler, deliver results on the main thread, and send the saved access
 * token. The statistics call runs itself again after a token refresh when the error is TK_400.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.elrania.lilly.R;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.transactions.transactionstatistics.DataItem;
import com.elrania.lilly.model.response.agent.transactions.transactionstatistics.TransactionStatisticResponse;
import com.elrania.lilly.model.response.common.CommonResponse;
import com.elrania.lilly.model.response.common.errorbody.ErrorResponseBody;
import com.elrania.lilly.model.response.common.userdata.UserData;
import com.elrania.lilly.model.response.superagent.subsuperagentdata.ContentItem;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.elrania.lilly.util.errorutil.ErrorResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentDataActivity extends AppCompatActivity {

    @BindView(R.id.profile_image)
    CircleImageView profileImageView;
    @BindView(R.id.name)
    TextView profilename;
    @BindView(R.id.email)
    TextView emailAddress;
    @BindView(R.id.address)
    TextView addressView;
    @BindView(R.id.phone_number)
    TextView phoneNumberView;
    @BindView(R.id.profile)
    Button profileBtn;
    @BindView(R.id.airime_datatransactions)
    Button airtimeDataTransactionsBtn;
    @BindView(R.id.wallet_transactions)
    Button walletTransactionsBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

  @BindView(R.id.successful_transactions)
 TextView successfulTransactions;
  @BindView(R.id.total_transactions)
  TextView totalTransactions;
  @BindView(R.id.failed_transactions)
  TextView failedTransactions;
  @BindView(R.id.pending_transactions)
  TextView pendingTransactions;
  @BindView(R.id.switch_status)
  SwitchButton statusSwitch;
  @BindView(R.id.w_balance)
    TextView wBalanceView;
    @BindView(R.id.c_balance)
     TextView cWalletBalance;
    @BindView(R.id.main_wallet_kobo)
    TextView mainWalletKobo;
    @BindView(R.id.commission_wallet_kobo)
    TextView commissionWalletKobo;

  /**
   * Set in onCreate before either request is made; both network methods depend on it.
   */
  private AgentService agentService;

    private String TAG = AgentDataActivity.class.getSimpleName();
    /**
     * Read from preferences in onCreate; in this class only its id is used, for logging.
     */
    UserData userData;
    private ContentItem contentItem;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_data);
        // Must run after setContentView and before any bound field is used below.
        ButterKnife.bind(this);
        agentService = ApiUtils.getAgentService();
        userData = SharedPreference.getUserPreferenceData(getApplicationContext(), "user_data_shared_pref");
        Log.e(TAG, Integer.toString(userData.getId()));
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.manage_agent));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Every later step reads contentItem, so it has to be parsed before setProfileData and the
        // statistics request.
        contentItem = new Gson().fromJson(getIntent().getStringExtra("user_info"), ContentItem.class);
        setProfileData(contentItem);
        getAgentTransactionsStatictics();
        statusSwitch.toggle(true);
        statusSwitch.setShadowEffect(true);
        statusSwitch.setEnabled(true);
        statusSwitch.setEnableEffect(true);
        // A blocked value of 0 shows as checked (active); any other value shows as unchecked. The
        // listener is attached only after this, so setting the initial state sends no request.
        if(contentItem.getBlocked() == 0) {
            statusSwitch.setChecked(true);
        } else {
            statusSwitch.setChecked(false);
        }
        statusSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // On sends the unblock value and off sends the block value. If the request fails,
                // the switch goes back.
                if(isChecked) {
                    performStatusUpdate(getString(R.string.unblock));
                } else {
                    performStatusUpdate(getString(R.string.block));
                }
            }
        });

    }

    /**
     * Fills in the name, contact fields, photo and both balances from the parsed agent. The photo
     * URL is IMAGE_BASE_URL followed by the stored image path, and the placeholder and error
     * images are the same default icon.
     */
    private void setProfileData(ContentItem contentItem) {
        profilename.setText(String.format("%s %s", contentItem.getFirstName(), contentItem.getLastName()));
        emailAddress.setText(contentItem.getEmail());
        phoneNumberView.setText(contentItem.getMobile());
        addressView.setText(contentItem.getAddress());
        String profilePath = String.format("%s%s", ApiUtils.IMAGE_BASE_URL, contentItem.getProfileImage());
        Picasso.get().load(profilePath)
                .placeholder(R.drawable.ic_account_circle_blue_48dp)
                .error(R.drawable.ic_account_circle_blue_48dp)
                .into(profileImageView);
        // Picasso loads asynchronously, so this check only sees what the view holds at this
        // moment, and it falls back to the default icon if nothing has been set yet.
        if (profileImageView.getDrawable() == null) {
            profileImageView.setImageResource(R.drawable.ic_account_circle_blue_48dp);
        }
       updateWalletballance(contentItem.getWalletBalance(),contentItem.getWalletCommissionBalance());
    }

    @OnClick(R.id.airime_datatransactions)
    public void showAirtimeDataTransactions() {
        Intent intent = new Intent(this, AgentsTransactions.class);
        // The three list screens receive the original JSON string unchanged, while the commission
        // screens receive contentItem serialized again by Gson.
        intent.putExtra("user_info", getIntent().getStringExtra("user_info"));
        startActivity(intent);
    }

    @OnClick(R.id.airtime_commision)
    public void configureAirtimeCommission() {
        Intent intent = new Intent(this, ConfigureCommissionActivity.class);
        intent.putExtra("user_info", new Gson().toJson(contentItem));
        // The airtime_commision_endpoint string resource is the only difference between this
        // method and the data variant below.
        intent.putExtra("network_type", getString(R.string.airtime_commision_endpoint));
        startActivity(intent);
    }

    @OnClick(R.id.data_commision)
    public void configureDataCommision() {
        Intent intent = new Intent(this, ConfigureCommissionActivity.class);
        intent.putExtra("user_info", new Gson().toJson(contentItem));
        intent.putExtra("network_type", getString(R.string.data_commision_endpoint));
        startActivity(intent);
    }

    /**
     * Splits each balance into a whole part and a kobo part. The "." test runs on the
     * locale-formatted text, but the split runs on a two-decimal form with '.' in any locale.
     */
    private void updateWalletballance(double walletBalance, double commissionWalletBalance) {
        try {
            // %.2f in the US locale always gives a '.' and two rounded fraction digits: 1234.567
            // becomes "1234.57". That guarantees the substring(0, 2) below has two characters to
            // take.
            String cBalance = String.format(Locale.US, "%.2f", commissionWalletBalance);
            String balance = String.format(Locale.US, "%.2f", walletBalance);
            // The default-locale form groups thousands and drops trailing zeros. In a US locale
            // 1234.0 becomes "1,234", which has no '.', so the grouped text is kept and the kobo
            // view keeps whatever it showed before.
            String formattedCommission = NumberFormat.getNumberInstance(Locale.getDefault()).format(commissionWalletBalance);
            String formattedC = String.format("%s", formattedCommission);
            cWalletBalance.setText(formattedC);
            String formattedBalance = NumberFormat.getNumberInstance(Locale.getDefault()).format(walletBalance);
            String balanceString = String.format("%s", formattedBalance);
            wBalanceView.setText(balanceString);
            // This overwrites the formatted wBalanceView text just set. Example: 1234.5 gives
            // "1234" plus kobo ".50".
            setWalletBalance(balance, balanceString);
            if (formattedC.contains(".")) {
                // Splits on a literal dot, so "1234.50" gives ["1234", "50"]. The whole part comes
                // from the US two-decimal form and has no grouping separators.
                String parts[] = cBalance.split("\\.");
                if (parts[1] != null) {
                    // Two kobo digits: for 1234.5 the fraction is "50".
                    commissionWalletKobo.setText(String.format(".%s", parts[1].substring(0, 2)));
                }
                cWalletBalance.setText(String.format("%s", parts[0]));
            }
            else {
                cWalletBalance.setText(String.format("%s", formattedC));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
  /**
   * balance is the two-decimal form with a '.' separator, and balanceString is the
   * locale-formatted text. For 1000.0 in a US locale, balanceString is "1,000" with no '.', so
   * that grouped text is shown and mainWalletKobo is left unchanged.
   */
  private void setWalletBalance(String balance, String balanceString) {
    if(balanceString.contains(".")) {
      String parts[] = balance.split("\\.");
      if(parts[1] != null) {
        // Two kobo digits are shown, so 12.75 shows ".75".
        mainWalletKobo.setText(String.format(".%s",parts[1].substring(0,2)));
      }
      Log.e(TAG,parts[0]);
      wBalanceView.setText(String.format("%s",parts[0]));
    }
    else {
      wBalanceView.setText(String.format("%s", balanceString));
    }
  }

    @OnClick(R.id.wallet_transactions)
    public void showWalletTransactions() {
        Intent intent = new Intent(this, AgentWalletTransactions.class);
        intent.putExtra("user_info", getIntent().getStringExtra("user_info"));
        startActivity(intent);
    }

    @OnClick(R.id.profile)
    public void showProfile() {
        Intent intent = new Intent(this, AgentProfileActivity.class);
        intent.putExtra("user_info", getIntent().getStringExtra("user_info"));
        startActivity(intent);
    }

    /**
     * Fetches the agent's transaction counts and shows the first entry of the response data. It
     * returns a null Void so the token-refresh Callable below can call it. Only a status of "200"
     * updates the views. An HTTP error is logged, and errors that are not HTTP exceptions are
     * ignored.
     */
    public Void getAgentTransactionsStatictics() {
      agentService.getAgentTransactionStatistics(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
          String.format("%s", contentItem.getId()))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new Subscriber<TransactionStatisticResponse>() {
           @Override
           public void onCompleted() {
             Log.e(TAG,"Request completed");
           }

           @Override
           public void onError(Throwable e) {
             try {
               if (e instanceof HttpException) {
                 Log.e(TAG,e.getMessage());
                 if (((HttpException) e).code() == 500) {
                 }
                 // Parses the HTTP error body; if that fails, the exception is caught below and
                 // only its stack trace is printed.
                 ErrorResponseBody response = ErrorResponse.getErrorResponseBody(((HttpException) e).response().errorBody());
                 if (response.getError().equals("TK_400")) {
                   Log.e(TAG, "Found");
                   // Token has expired
                   Token.refreshTokens(getApplicationContext(), new Callable<Void>() {
                     @Override
                     public Void call() throws Exception {
                       getAgentTransactionsStatictics();
                       return null;
                     }
                   });
                 }

               }


             } catch (Exception e1) {
               e1.printStackTrace();
             }
           }

           @Override
           public void onNext(TransactionStatisticResponse transactionStatisticResponse) {
             Log.e(TAG,transactionStatisticResponse.toString());
             if(transactionStatisticResponse.getStatus().equals("200")) {
               // Only the first DataItem is used; an empty data list throws
               // IndexOutOfBoundsException here.
               DataItem dataItem = transactionStatisticResponse.getData().get(0);
               setTransactionStatisticsVlaue(dataItem);
             }
           }

         });
      return null;
    }


  /**
   * Perform Status update
   */
  private Void performStatusUpdate(String status) {
    agentService.performStatusChange(SharedPreference.getPreferenceString(getApplicationContext(), "accessToken"),
        Integer.toString(contentItem.getId()),
        status
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<CommonResponse>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Log.e(TAG,String.valueOf(e.getMessage()));
            // The status was not changed: say so and put the switch back without sending again.
            Toast.makeText(getApplicationContext(),getString(R.string.request_failed),Toast.LENGTH_SHORT).show();
            // The switch's enable effect is turned off only around the revert and turned back on
            // right after it.
            statusSwitch.setEnableEffect(false);
            statusSwitch.setChecked(!statusSwitch.isChecked());
            statusSwitch.setEnableEffect(true);
          }

          @Override
          public void onNext(CommonResponse commonResponse) {
            Log.e(TAG, commonResponse.toString());
            if(commonResponse.getStatus().equals("200")) {
             Toast.makeText(getApplicationContext(),commonResponse.getMessage(),Toast.LENGTH_SHORT).show();
            }
          }
        });
    return null;
  }










  /**
   * All four counts come from the non-wallet fields of the DataItem and are shown as plain text.
   */
  private void setTransactionStatisticsVlaue(DataItem dataItem) {
      successfulTransactions.setText(String.format("%s", dataItem.getSuccessfulNonWalletTransactions()));
      failedTransactions.setText(String.format("%s", dataItem.getFailedNonWalletTransactions()));
      pendingTransactions.setText(String.format("%s", dataItem.getPendingNonWalletTransactions()));
      totalTransactions.setText(String.format("%s", dataItem.getNonWalletTransactions()));
  }
  private void showProgressBar() {
    progressBar.setVisibility(View.VISIBLE);
  }

  /**
   * GONE rather than INVISIBLE, so the hidden bar also takes up no layout space.
   */
  private void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }
}
