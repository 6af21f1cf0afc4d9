// Stand-in for Flutterwave Rave's payment screen RavePayActivity (com.flutterwave.raveandroid),
// which no registry serves. It charges nothing: it finishes at once as cancelled, with no
// response data. A paid result is only ever made by tests.
package com.flutterwave.raveandroid;

import android.app.Activity;
import android.os.Bundle;

public class RavePayActivity extends Activity {
    /**
     * The result code of a paid checkout; this stand-in never sets it.
     */
    public static final int RESULT_SUCCESS = RESULT_FIRST_USER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
