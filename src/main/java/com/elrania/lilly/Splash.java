/*
 * Launch screen that reads the stored login response and routes by user type. With no stored
 * login, it opens the login screen after a 500 ms delay.
 */
package com.elrania.lilly;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.main.superagent.MainActivitySuperAgent;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.common.loginresponse.AuthResponse;

public class Splash extends AppCompatActivity {

    private String printData;
    String TAG = Splash.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // A null result means no stored login, for example after MainActivity's logout clears
        // "loginResponse".
        AuthResponse loginResponse = SharedPreference.AgentLoginResponsePreferenceData(getApplicationContext(), "loginResponse");
        if (loginResponse != null) {
            goToActivity(loginResponse);

        } else {
            goToLogin();
        }
    }

    /**
     * CUSTOMER goes to the customer dashboard. AGENT with either super flag set (or both) goes to
     * the super agent screen once, and with both flags 0 to MainActivity.
     * Any other user type starts nothing, and Splash stays open.
     */
    private void goToActivity(AuthResponse loginResponse) {
        // These are separate ifs rather than an else-if chain, but a user type equal to "CUSTOMER"
        // can never equal "AGENT", so at most one block runs.
        if (loginResponse.getUser().getUserType().equals("CUSTOMER")) {
            startActivity(new Intent(Splash.this, CustomerDashboard.class));
            finish();
        }

        if (loginResponse.getUser().getUserType().equals("AGENT")) {
            if (loginResponse.getUser().getIsSuperAgent() == 1) {
                startActivity(new Intent(Splash.this, MainActivitySuperAgent.class));
                finish();
            } else if (loginResponse.getUser().getIsSubSuperAgent() == 1) {
                startActivity(new Intent(Splash.this, MainActivitySuperAgent.class));
                finish();
            }
            // This check does not depend on the else-if above. It runs only when both flags are
            // exactly 0, so any other flag values start nothing.
            if (loginResponse.getUser().getIsSubSuperAgent() == 0 && loginResponse.getUser().getIsSuperAgent() == 0) {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        }
    }


    private void goToLogin() {
        // The Handler is created on the main thread in onCreate, so the runnable runs there after
        // 500 ms. finish stops Back from returning to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Splash.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        },500);

    }

}
