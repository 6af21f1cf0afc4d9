// Stand-in for Flutterwave Rave's WebPresenter (com.flutterwave.raveandroid.verification.web),
// which no registry serves. It holds what WebPresenter_Factory and WebPresenter_MembersInjector
// give it.
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.rave_remote.RemoteRepository;

public class WebPresenter {
    WebContract.View mView;

    /**
     * Set by WebPresenter_MembersInjector after construction.
     */
    RemoteRepository networkRequest;

    public WebPresenter(WebContract.View mView) {
        this.mView = mView;
    }
}
