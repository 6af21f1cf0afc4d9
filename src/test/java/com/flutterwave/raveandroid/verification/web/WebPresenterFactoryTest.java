/*
 * Checks that the generated factory hands the supplied view and repository to every presenter it
 * builds and builds a new one on each get(). It also checks that the members injector sets the
 * repository on a presenter built from the view alone.
 */
package com.flutterwave.raveandroid.verification.web;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.flutterwave.raveandroid.rave_remote.RemoteRepository;

import org.junit.Test;

public class WebPresenterFactoryTest {

    private final WebContract.View view = new WebContract.View() {
    };
    private final RemoteRepository repository = new RemoteRepository();

    @Test
    public void factoryBuildsAPresenterWithItsNetworkRequestInjected() {
        WebPresenter_Factory factory = WebPresenter_Factory.create(() -> view, () -> repository);

        WebPresenter presenter = factory.get();
        assertSame(view, presenter.mView);
        assertSame(repository, presenter.networkRequest);
        assertNotSame(presenter, factory.get());

        // newWebPresenter takes only the view, so networkRequest is set afterwards by the
        // injector.
        WebPresenter built = WebPresenter_Factory.newWebPresenter(view);
        WebPresenter_MembersInjector.create(() -> repository).injectMembers(built);
        assertSame(repository, built.networkRequest);
    }
}
