// Stand-in for Flutterwave Rave's WebContract (com.flutterwave.raveandroid.verification.web),
// which no registry serves. Only the View type that WebPresenter_Factory provides is needed.
package com.flutterwave.raveandroid.verification.web;

public interface WebContract {
    interface View {
    }
}
