/*
 * Builds the splash screen with nothing stored and checks that it opens the login screen with its
 * username, password, login and guest controls.
 */
package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.elrania.lilly.main.common.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void withNothingStoredSplashOpensTheLoginScreen() {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // AppRun.next follows the screen Splash starts; it must be a LoginActivity before the
        // cast.
        Activity login = AppRun.next(splash);
        assertNotNull(login);
        assertEquals(LoginActivity.class, login.getClass());
        LoginActivity screen = (LoginActivity) login;
        assertNotNull(screen.findViewById(R.id.username));
        assertNotNull(screen.findViewById(R.id.password));
        assertNotNull(screen.findViewById(R.id.login_btn));
        assertNotNull(screen.findViewById(R.id.continue_as_guest));
    }
}
