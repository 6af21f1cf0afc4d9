package com.elrania.lilly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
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
import org.robolectric.shadows.ShadowDialog;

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

    /** Stops the backend replacement, as a lost connection does; the next backend() starts it again. */
    public static void offline() {
        server.stop();
        server = null;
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
     * Logs in on the login screen as a user would and returns the screen it opens, the one it
     * started last (a super agent's login starts MainActivity, then MainActivitySuperAgent on
     * top), after forgetting screens started earlier and the others the login started.
     */
    public static Activity login(String username, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent home = started(typeLogin(username, password));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return load(home);
    }

    /** Types the username and password on a new login screen and presses login. */
    public static LoginActivity typeLogin(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        press(login, R.id.login_btn);
        return login;
    }

    /** Waits, as a user waits for a screen to load, until the app's HTTP calls have answered. */
    public static void settle() {
        OkHttpClient http = (OkHttpClient) RetrofitClient.getClient(ApiUtils.BASE_URL).callFactory();
        int[] quiet = {0};
        idleUntil(() -> (quiet[0] = http.dispatcher().runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    /** Idles the main looper until tokens issued with a lifetime of 1500 ms before this call have expired. */
    public static void outliveShortTokens() {
        long expired = System.currentTimeMillis() + 1600;
        idleUntil(() -> System.currentTimeMillis() > expired);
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
        return load(started(from));
    }

    /** The screen the activity starts next (the latest started), once it does, or null. */
    private static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0] != null && started[0].getComponent() != null ? started[0] : null;
    }

    /** Opens the screen the intent names and waits for it to load, or returns null without one. */
    private static Activity load(Intent started) {
        if (started == null) {
            return null;
        }
        Activity screen = open(started);
        settle();
        return screen;
    }

    /** Builds and sets up the app's screen the intent names, as Android opens it. */
    public static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses the view and lets the main looper run what the press posted. */
    public static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the screen's view with the id and lets the main looper run what the press posted. */
    public static void press(Activity screen, int id) {
        press(screen.findViewById(id));
    }

    /** Types the text into the screen's field with the id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the text into the field with the id inside the view. */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The text of the screen's view with the id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id inside the view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the dialog's view with the id. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Picks the item of the screen's toolbar menu, lets the looper run; whether the menu took it. */
    public static boolean menu(Activity screen, int itemId) {
        boolean taken = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    /** The fragment the screen shows in its fragment container. */
    public static Fragment fragment(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The row view at the position once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        idleUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /**
     * Picks the spinner's row whose first text is the text, once the spinner lists it; tells
     * whether the spinner then shows that row as chosen.
     */
    public static boolean choose(Spinner spinner, String text) {
        int[] at = {-1};
        boolean listed = idleUntil(() -> {
            for (int i = 0; i < spinner.getCount() && at[0] < 0; i++) {
                at[0] = text.equals(firstText(spinner.getAdapter().getView(i, null, spinner))) ? i : -1;
            }
            return at[0] >= 0;
        });
        if (!listed) {
            return false;
        }
        spinner.setSelection(at[0]);
        return idleUntil(() -> text.equals(firstText(spinner.getSelectedView())));
    }

    /** The first text in the view, which need not be attached to a window (spinner rows), or null. */
    public static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The dialog shown last, once it is showing, or null if none shows within ten seconds. */
    public static Dialog dialog() {
        return idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                ? ShadowDialog.getLatestDialog() : null;
    }

    /** The message of the dialog shown last while it shows one, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null || !message.isShown() ? null : ((TextView) message).getText().toString();
    }

    /** Picks the day in the date picker the field opens, as a user would, and waits for it to close. */
    public static void pickDate(View field, LocalDate day) {
        press(field);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> !picker.isShowing());
    }

    /** The texts a user sees on the screen. */
    public static List<String> visibleTexts(Activity screen) {
        return visibleTexts(screen.getWindow().getDecorView());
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
