// Stand-in for Flutterwave Rave's RaveConstants (com.flutterwave.raveandroid.rave_java_commons),
// which no registry serves.
package com.flutterwave.raveandroid.rave_java_commons;

public class RaveConstants {
    /**
     * Request code of the payment screen started by RaveUiManager.initialize().
     */
    public static final int RAVE_REQUEST_CODE = 4100;
}
