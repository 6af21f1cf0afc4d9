package com.elrania.lilly;

import android.app.Activity;
import android.content.Intent;

import com.elrania.lilly.backend.BackendServer;
import com.elrania.lilly.util.apiutils.ApiUtils;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host (README: mvn -q test -Dtest=LaunchApp): the backend replacement on
 * the base URL's port, then the manifest's launcher activity, following the screens it opens, and
 * prints the screen it lands on with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(URI.create(ApiUtils.BASE_URL).getPort());
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("com.elrania.lilly");
            Class<?> cls = Class.forName(launcher.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), launcher).setup().get();
            for (Activity next = screen; next != null; next = AppRun.next(screen)) {
                screen = next;
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : AppRun.visibleTexts(screen)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
