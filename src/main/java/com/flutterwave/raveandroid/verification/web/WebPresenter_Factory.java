/*
 * Dagger factory for WebPresenter. get() takes a view from its provider, constructs the presenter,
 * then sets networkRequest through WebPresenter_MembersInjector. Each get() therefore returns a
 * new instance and queries both providers again.
 */
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.rave_remote.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<WebContract.View> mViewProvider;

  private final Provider<RemoteRepository> networkRequestProvider;

  public WebPresenter_Factory(
      Provider<WebContract.View> mViewProvider,
      Provider<RemoteRepository> networkRequestProvider) {
    this.mViewProvider = mViewProvider;
    this.networkRequestProvider = networkRequestProvider;
  }

  @Override
  public WebPresenter get() {
    return provideInstance(mViewProvider, networkRequestProvider);
  }

  public static WebPresenter provideInstance(
      Provider<WebContract.View> mViewProvider,
      Provider<RemoteRepository> networkRequestProvider) {
    WebPresenter instance = new WebPresenter(mViewProvider.get());
    WebPresenter_MembersInjector.injectNetworkRequest(instance, networkRequestProvider.get());
    return instance;
  }

  public static WebPresenter_Factory create(
      Provider<WebContract.View> mViewProvider,
      Provider<RemoteRepository> networkRequestProvider) {
    return new WebPresenter_Factory(mViewProvider, networkRequestProvider);
  }

  /**
   * Builds a presenter without setting networkRequest; a caller of this method has to inject that
   * field itself.
   */
  public static WebPresenter newWebPresenter(WebContract.View mView) {
    return new WebPresenter(mView);
  }
}
