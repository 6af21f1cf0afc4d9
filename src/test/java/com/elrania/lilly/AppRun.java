package com.elrania.lilly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.elrania.lilly.backend.BackendServer;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.model.data.remote.RetrofitClient;
import com.elrania.lilly.util.apiutils.ApiUtils;

import java.net.URI;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs the app's screens as a user would: follows started activities and idles the main looper. */
public class AppRun {

    private static BackendServer server;

    /** The backend replacement on the base URL's port, started once and reset to its seed. */
    public static BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(URI.create(ApiUtils.BASE_URL).getPort());
        }
        BackendServer.setTokenTtlMs(3600000);
        server.reset();
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's click handler takes one click until a main-looper post enables clicks again;
     * Robolectric drops that post when a test ends, so each test starts with clicks enabled.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in on the login screen as a user would and returns the screen it opens, after
     * forgetting screens started earlier but not opened.
     */
    public static Activity login(String username, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return next(login);
    }

    /** Waits, as a user waits for a screen to load, until the app's HTTP calls have answered. */
    public static void settle() {
        OkHttpClient http = (OkHttpClient) RetrofitClient.getClient(ApiUtils.BASE_URL).callFactory();
        int[] quiet = {0};
        idleUntil(() -> (quiet[0] = http.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    /** Idles the main looper in short steps until the condition holds or ten seconds pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /**
     * Waits for the activity to start another screen of the app and builds that one, or returns
     * null. Intents without a component (permission requests, pickers) are passed over.
     */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        if (started[0] != null && started[0].getComponent() == null) {
            started[0] = null;
        }
        if (started[0] == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    started[0].getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, started[0]).setup().get();
            settle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen: visible text views with text, and hints of empty fields. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
