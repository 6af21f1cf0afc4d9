// Stand-in for Flutterwave Rave's RaveUiManager (com.flutterwave.raveandroid), which no registry
// serves. The builder takes the payment details and ignores them: initialize() only opens the
// stand-in RavePayActivity, which never charges and answers unpaid.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.content.Intent;

import com.flutterwave.raveandroid.rave_java_commons.RaveConstants;

public class RaveUiManager {
    private final Activity activity;

    public RaveUiManager(Activity activity) {
        this.activity = activity;
    }

    public RaveUiManager setAmount(double amount) {
        return this;
    }

    public RaveUiManager setCountry(String country) {
        return this;
    }

    public RaveUiManager setCurrency(String currency) {
        return this;
    }

    public RaveUiManager setEmail(String email) {
        return this;
    }

    public RaveUiManager setfName(String fName) {
        return this;
    }

    public RaveUiManager setlName(String lName) {
        return this;
    }

    public RaveUiManager setNarration(String narration) {
        return this;
    }

    public RaveUiManager setPublicKey(String publicKey) {
        return this;
    }

    public RaveUiManager setEncryptionKey(String encryptionKey) {
        return this;
    }

    public RaveUiManager setTxRef(String txRef) {
        return this;
    }

    public RaveUiManager acceptAccountPayments(boolean accept) {
        return this;
    }

    public RaveUiManager acceptCardPayments(boolean accept) {
        return this;
    }

    public RaveUiManager onStagingEnv(boolean staging) {
        return this;
    }

    public RaveUiManager allowSaveCardFeature(boolean allow) {
        return this;
    }

    public RaveUiManager withTheme(int theme) {
        return this;
    }

    /**
     * The result comes back to the caller's onActivityResult under RaveConstants.RAVE_REQUEST_CODE.
     */
    public void initialize() {
        activity.startActivityForResult(new Intent(activity, RavePayActivity.class),
                RaveConstants.RAVE_REQUEST_CODE);
    }
}
