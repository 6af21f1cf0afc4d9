/*
 * Dagger members injector that sets WebPresenter.networkRequest from its provider.
 * WebPresenter_Factory also calls the static injectNetworkRequest right after constructing a
 * presenter.
 */
package com.flutterwave.raveandroid.verification.web;

import com.flutterwave.raveandroid.rave_remote.RemoteRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<RemoteRepository> networkRequestProvider;

  public WebPresenter_MembersInjector(Provider<RemoteRepository> networkRequestProvider) {
    this.networkRequestProvider = networkRequestProvider;
  }

  public static MembersInjector<WebPresenter> create(
      Provider<RemoteRepository> networkRequestProvider) {
    return new WebPresenter_MembersInjector(networkRequestProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    injectNetworkRequest(instance, networkRequestProvider.get());
  }

  public static void injectNetworkRequest(WebPresenter instance,
      RemoteRepository networkRequest) {
    // Writes the field directly, so networkRequest must not be private for this same-package
    // assignment to compile.
    instance.networkRequest = networkRequest;
  }
}
