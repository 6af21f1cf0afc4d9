/*
 * Drives the app's sign-in, sign-up, password and session jobs through Robolectric against the
 * backend replacement that AppRun.backend() prepares before each test. Each test builds real
 * activities, types into their fields and presses their buttons through AppRun, then follows the
 * screen each step starts with AppRun.next or waits with AppRun.idleUntil for a dialog, toast or
 * text to appear. BackendServer setters change the token lifetime or the listed store version for
 * a single test. The private helpers store a login, run the splash screen, open a signup tab and
 * read dialog texts. Stored preferences carry over between the steps of one test, so several tests
 * log in once and then reopen screens to check what was kept.
 */
package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.backend.BackendServer;
import com.elrania.lilly.custom.PinEntryEditText;
import com.elrania.lilly.main.agent.auth.ChangePassword;
import com.elrania.lilly.main.agent.auth.VerificationCodeActivity;
import com.elrania.lilly.main.common.auth.AgentSignupFragment;
import com.elrania.lilly.main.common.auth.ChangePasswordByUser;
import com.elrania.lilly.main.common.auth.CustomerSignupFragment;
import com.elrania.lilly.main.common.auth.ForgotPassword;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.common.auth.SignupActivity;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.main.superagent.MainActivitySuperAgent;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.util.apitokenrefresh.Token;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    /**
     * Email usernames of seeded accounts; each test pairs one with its password, e.g. CUSTOMER
     * with Customer@123, and expects that user type's own home screen.
     */
    private static final String CUSTOMER = "ada.obi@lilly.test";
    private static final String AGENT = "bola.ade@lilly.test";
    private static final String SUPER_AGENT = "emeka.okafor@lilly.test";
    private static final String SUB_SUPER_AGENT = "funke.bello@lilly.test";

    @Before
    public void setUp() {
        // Called before every test; tests that change accounts, such as the password change in a8,
        // rely on starting from what it sets up.
        AppRun.backend();
    }

    @Test
    public void a1StoredLoginsOpenTheirHomeScreens() {
        // Rows of users line up with homes by index; a sub super agent lands on the same
        // MainActivitySuperAgent as a super agent.
        String[][] users = {{CUSTOMER, "Customer@123"}, {AGENT, "Agent@123"}, {SUPER_AGENT, "Super@123"},
                {SUB_SUPER_AGENT, "SubSuper@123"}};
        Class<?>[] homes = {CustomerDashboard.class, MainActivity.class, MainActivitySuperAgent.class,
                MainActivitySuperAgent.class};
        for (int i = 0; i < users.length; i++) {
            // Each storeLogin overwrites the previous user's stored login before splash() reads
            // it, so every pass checks one user only.
            storeLogin(users[i][0], users[i][1]);
            // The username is the assertion message, so a failure names the user whose home screen
            // was wrong.
            assertEquals(users[i][0], homes[i], splash().getClass());
        }
    }

    @Test
    public void a2LogInWithEmailAndPhoneForEachUserType() {
        assertEquals(CustomerDashboard.class, AppRun.login(CUSTOMER, "Customer@123").getClass());
        // The customer logs in once by email and once by phone number and must reach the same
        // dashboard either way.
        assertEquals(CustomerDashboard.class, AppRun.login("08031110001", "Customer@123").getClass());
        assertEquals(MainActivity.class, AppRun.login("08031110002", "Agent@123").getClass());
        assertEquals(MainActivitySuperAgent.class, AppRun.login("08031110005", "Super@123").getClass());
        assertEquals(MainActivitySuperAgent.class, AppRun.login("08031110006", "SubSuper@123").getClass());
    }

    @Test
    public void a2LoginChecksEmptyFieldsMalformedUsernameAndWrongPassword() {
        // An empty username must stop on the form with the required-field error; the checks then
        // go field by field, each fixed before the next press.
        LoginActivity login = AppRun.typeLogin("", "Agent@123");
        EditText username = login.findViewById(R.id.username);
        EditText password = login.findViewById(R.id.password);
        assertEquals("Phone number or email is required", String.valueOf(username.getError()));
        // bola.ade is neither an email nor a phone number, so the format check rejects it before
        // anything is sent.
        username.setText("bola.ade");
        AppRun.press(login, R.id.login_btn);
        assertEquals("Invalid email or phone number", String.valueOf(username.getError()));
        username.setText(AGENT);
        password.setText("");
        AppRun.press(login, R.id.login_btn);
        assertEquals("Password is required", String.valueOf(password.getError()));
        // Only a well-formed username with a non-empty password reaches the server; its refusal
        // shows as a dialog, no next screen is started and the login screen stays open.
        password.setText("Wrong@123");
        AppRun.press(login, R.id.login_btn);
        assertTrue(AppRun.idleUntil(() -> dialogTexts().contains("Invalid username or password")));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void a3RememberedIdentifierShowsOnTheNextLoginScreenOnlyWhenTicked() {
        // Each buildActivity is a new login screen that reads the remembered identifier; the first
        // press ticks the box after typing, the second, on a screen already showing AGENT, unticks
        // it, so the third screen starts empty.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.type(login, R.id.username, AGENT);
        AppRun.press(login, R.id.save_phone_or_email);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(AGENT, AppRun.text(login, R.id.username));
        AppRun.press(login, R.id.save_phone_or_email);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", AppRun.text(login, R.id.username));
    }

    @Test
    public void a4ContinueAsGuestOpensTheCustomerDashboardWithoutAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.press(login, R.id.continue_as_guest);
        Activity dashboard = AppRun.next(login);
        assertEquals(CustomerDashboard.class, dashboard.getClass());
        // An empty toolbar menu means a guest has no account actions such as change password or
        // logout, while services such as Buy Airtime still show.
        assertEquals(0, ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu().size());
        assertTrue(AppRun.visibleTexts(dashboard.findViewById(android.R.id.content)).contains("Buy Airtime"));
    }

    @Test
    public void a5CustomerSignsUpThenLogsIn() {
        SignupActivity signup = openSignup();
        View form = page(signup, CustomerSignupFragment.class);
        AppRun.type(form, R.id.first_name, "Kemi");
        AppRun.type(form, R.id.last_name, "Ade");
        AppRun.type(form, R.id.email, "kemi.ade@lilly.test");
        AppRun.type(form, R.id.password, "Kemi@123");
        AppRun.type(form, R.id.confirm_password, "Kemi@123");
        AppRun.press(form.findViewById(R.id.signup_btn));
        // The phone number is checked separately: first missing, then the 7-digit 0803111 is
        // rejected, then +2348031110020 in international form is accepted.
        assertEquals("Phone number is required", String.valueOf(((EditText) form.findViewById(R.id.phone_number)).getError()));
        AppRun.type(form, R.id.phone_number, "0803111");
        AppRun.press(form.findViewById(R.id.signup_btn));
        assertEquals("Invalid phone number", String.valueOf(((EditText) form.findViewById(R.id.phone_number)).getError()));
        AppRun.type(form, R.id.phone_number, "+2348031110020");
        AppRun.press(form.findViewById(R.id.signup_btn));
        assertEquals(LoginActivity.class, confirmDialog(signup, "Your account has been created. Please log in.").getClass());
        // The number given as +2348031110020 logs in afterwards in its local form 08031110020.
        assertEquals(CustomerDashboard.class, AppRun.login("08031110020", "Kemi@123").getClass());
    }

    @Test
    public void a5CustomerSignupChecksThatThePasswordsMatch() {
        View form = page(openSignup(), CustomerSignupFragment.class);
        AppRun.type(form, R.id.first_name, "Kemi");
        AppRun.type(form, R.id.last_name, "Ade");
        AppRun.type(form, R.id.phone_number, "08031110020");
        AppRun.type(form, R.id.password, "Kemi@123");
        AppRun.type(form, R.id.confirm_password, "Kemi@12");
        AppRun.press(form.findViewById(R.id.signup_btn));
        // A confirmation that differs by one trailing character is caught on the form, and after
        // settling no dialog appears.
        assertEquals("Passwords do not match", String.valueOf(((EditText) form.findViewById(R.id.confirm_password)).getError()));
        AppRun.settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void a6AgentSignsUpThenLogsIn() {
        SignupActivity signup = openSignup();
        ((TabLayout) signup.findViewById(R.id.tabs)).getTabAt(1).select();
        // The agent form is on the second tab; page idles the looper first so that tab's fragment
        // has a view.
        View form = page(signup, AgentSignupFragment.class);
        AppRun.type(form, R.id.first_name, "Tunde");
        AppRun.type(form, R.id.last_name, "Bakare");
        AppRun.type(form, R.id.email, "tunde.bakare@lilly.test");
        AppRun.type(form, R.id.address, "1 Marina, Lagos");
        AppRun.type(form, R.id.phone_number, "08031110021");
        AppRun.type(form, R.id.password, "Tunde@123");
        AppRun.type(form, R.id.confirm_password, "Tunde@12");
        AppRun.press(form.findViewById(R.id.signup_btn));
        assertEquals("Passwords do not match", String.valueOf(((EditText) form.findViewById(R.id.confirm_password)).getError()));
        AppRun.type(form, R.id.confirm_password, "Tunde@123");
        AppRun.press(form.findViewById(R.id.signup_btn));
        assertEquals(LoginActivity.class, confirmDialog(signup, "Your account has been created. Please log in.").getClass());
        // A new agent's mobile number is not verified yet: login goes on to the SMS code.
        assertEquals(VerificationCodeActivity.class, AppRun.login("tunde.bakare@lilly.test", "Tunde@123").getClass());
        // The form's picture was sent along and kept as the profile picture.
        assertTrue(String.valueOf(SharedPreference.getUserPreferenceData(signup, "user_data_shared_pref").getProfileImage()).endsWith(".jpg"));
    }

    @Test
    public void a7ForgotPasswordShowsTheServersResetMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.press(login, R.id.forgot_password_btn);
        Activity forgot = AppRun.next(login);
        assertEquals(ForgotPassword.class, forgot.getClass());
        EditText email = forgot.findViewById(R.id.email);
        AppRun.press(forgot, R.id.reset_btn);
        // Only the ending of the required-field error is checked; bola@ then fails the same format
        // check as the login form.
        assertTrue(String.valueOf(email.getError()).endsWith("is required"));
        email.setText("bola@");
        AppRun.press(forgot, R.id.reset_btn);
        assertEquals("Invalid email or phone number", String.valueOf(email.getError()));
        email.setText(AGENT);
        AppRun.press(forgot, R.id.reset_btn);
        TextView title = forgot.findViewById(R.id.reset_password_title);
        // On success the title is replaced with the server's message naming the address, and a
        // login button becomes visible.
        assertTrue(AppRun.idleUntil(() -> title.getText().toString().equals("A temporary password has been sent to " + AGENT)));
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void a8ChangePasswordFromTheMenuThenOnlyTheNewOneWorks() {
        // The change starts from the dashboard menu; after OK the app opens login, and splash()
        // opening login shows the stored login no longer leads home.
        Activity dashboard = AppRun.login(CUSTOMER, "Customer@123");
        AppRun.menu(dashboard, R.id.change_password);
        Activity change = AppRun.next(dashboard);
        assertEquals(ChangePasswordByUser.class, change.getClass());
        AppRun.type(change, R.id.default_password, "Customer@123");
        AppRun.type(change, R.id.new_password, "Fresh@456");
        AppRun.type(change, R.id.confirm_password, "Fresh@457");
        AppRun.press(change, R.id.change_password_btn);
        assertEquals("Passwords do not match", String.valueOf(((EditText) change.findViewById(R.id.confirm_password)).getError()));
        AppRun.type(change, R.id.confirm_password, "Fresh@456");
        AppRun.press(change, R.id.change_password_btn);
        assertTrue(AppRun.idleUntil(() -> dialogTexts().contains("Password changed successfully")));
        AppRun.press(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals(LoginActivity.class, AppRun.next(change).getClass());
        assertEquals(LoginActivity.class, splash().getClass());
        AppRun.typeLogin(CUSTOMER, "Customer@123");
        // The old password is now refused with the server's dialog, and only Fresh@456 reaches the
        // dashboard.
        assertTrue(AppRun.idleUntil(() -> dialogTexts().contains("Invalid username or password")));
        assertEquals(CustomerDashboard.class, AppRun.login(CUSTOMER, "Fresh@456").getClass());
    }

    @Test
    public void a8WrongCurrentPasswordShowsTheServersMessage() {
        // storeLogin leaves a stored session without opening the dashboard, so
        // ChangePasswordByUser can be built directly; a wrong current password comes back as a
        // toast, not as a field error.
        storeLogin(CUSTOMER, "Customer@123");
        Activity change = Robolectric.buildActivity(ChangePasswordByUser.class).setup().get();
        AppRun.type(change, R.id.default_password, "Customer@12");
        AppRun.type(change, R.id.new_password, "Fresh@456");
        AppRun.type(change, R.id.confirm_password, "Fresh@456");
        AppRun.press(change, R.id.change_password_btn);
        assertTrue(AppRun.idleUntil(() -> "The old password is not correct".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void a9FirstAgentLoginChangesPasswordVerifiesTheCodeAndReachesHome() {
        // chidi.eze's seeded password Welcome@123 makes login open ChangePassword instead of a
        // home screen.
        Activity change = AppRun.login("chidi.eze@lilly.test", "Welcome@123");
        assertEquals(ChangePassword.class, change.getClass());
        AppRun.type(change, R.id.new_password, "Chidi@789");
        AppRun.type(change, R.id.confirm_password, "Chidi@789");
        AppRun.press(change, R.id.change_password_btn);
        Activity verify = AppRun.next(change);
        assertEquals(VerificationCodeActivity.class, verify.getClass());
        // The code the server sent by SMS.
        String code = verify.getIntent().getStringExtra("message");
        PinEntryEditText pin = verify.findViewById(R.id.txt_pin_entry);
        // The wrong code differs from the real one only in its first digit: a leading 9 becomes 0,
        // any other becomes 9, e.g. 482913 gives 982913. The pin is cleared, Wrong code shows, and
        // the real code then opens MainActivity.
        pin.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        assertEquals("", pin.getText().toString());
        assertTrue(AppRun.idleUntil(() -> AppRun.visibleTexts(verify).contains("Wrong code")));
        pin.setText(code);
        assertEquals(MainActivity.class, AppRun.next(verify).getClass());
        assertEquals(MainActivity.class, AppRun.login("chidi.eze@lilly.test", "Chidi@789").getClass());
    }

    @Test
    public void a9EmptyNewPasswordsAreNotSent() {
        Activity change = AppRun.login("chidi.eze@lilly.test", "Welcome@123");
        // performClick directly; a missing new password sets the field error and the progress bar
        // stays invisible, since no request starts.
        change.findViewById(R.id.change_password_btn).performClick();
        assertEquals("New password is required", String.valueOf(((EditText) change.findViewById(R.id.new_password)).getError()));
        assertEquals(View.INVISIBLE, change.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void a9SmsCodeIsAskedWithTheSessionRefreshedSinceTheScreenOpened() {
        // Only this login gets 1500 ms tokens; the lifetime is set back to an hour at once, so
        // tokens issued by the refresh below stay valid.
        BackendServer.setTokenTtlMs(1500);
        Activity change = AppRun.login("chidi.eze@lilly.test", "Welcome@123");
        BackendServer.setTokenTtlMs(3600000);
        AppRun.outliveShortTokens();
        String first = SharedPreference.getPreferenceString(change, "accessToken");
        // The test refreshes the session itself and waits for the stored accessToken to change;
        // the password change must still go on to the SMS code screen.
        Token.refreshTokens(change, () -> null);
        assertTrue(AppRun.idleUntil(() -> !first.equals(SharedPreference.getPreferenceString(change, "accessToken"))));
        AppRun.type(change, R.id.new_password, "Chidi@789");
        AppRun.type(change, R.id.confirm_password, "Chidi@789");
        AppRun.press(change, R.id.change_password_btn);
        assertEquals(VerificationCodeActivity.class, AppRun.next(change).getClass());
    }

    @Test
    public void a9FailedCodeCheckFreesThePinAndAnExpiredSessionIsRefreshedAndChecked() {
        BackendServer.setTokenTtlMs(1500);
        // dayo.ojo's login opens the verification screen directly, with the code as the intent's
        // message extra.
        Activity verify = AppRun.login("dayo.ojo@lilly.test", "Agent@123");
        BackendServer.setTokenTtlMs(3600000);
        AppRun.outliveShortTokens();
        String refresh = SharedPreference.getPreferenceString(verify, "refreshToken");
        // The stored refresh token is swapped for one the server does not know, so once the short
        // tokens are outlived the code check cannot refresh and fails; the pin must be enabled
        // again and the progress bar gone.
        SharedPreference.setPreferenceString(verify, "unknown-token", "refreshToken");
        PinEntryEditText pin = verify.findViewById(R.id.txt_pin_entry);
        pin.setText(verify.getIntent().getStringExtra("message"));
        assertTrue(AppRun.idleUntil(pin::isEnabled));
        assertEquals(View.GONE, verify.findViewById(R.id.progressbar).getVisibility());
        // Putting the real refresh token back and entering the code again then reaches
        // MainActivity.
        SharedPreference.setPreferenceString(verify, refresh, "refreshToken");
        pin.setText(verify.getIntent().getStringExtra("message"));
        assertEquals(MainActivity.class, AppRun.next(verify).getClass());
    }

    @Test
    public void a10LogOutFromEachHomeScreenThenSplashOpensLogin() {
        // Each user logs in, logs out from the toolbar menu and lands on login, and splash() then
        // opens login too.
        String[][] users = {{CUSTOMER, "Customer@123"}, {AGENT, "Agent@123"}, {SUPER_AGENT, "Super@123"}};
        for (String[] user : users) {
            Activity home = AppRun.login(user[0], user[1]);
            AppRun.menu(home, R.id.logout);
            assertEquals(LoginActivity.class, AppRun.next(home).getClass());
            assertEquals(user[0], LoginActivity.class, splash().getClass());
        }
    }

    @Test
    public void a11ExpiredSessionIsRefreshedAndTheCallRepeated() {
        // A 1 ms lifetime leaves the stored access token already expired when splash() opens the
        // dashboard; its recent transactions list must still fill with 3 rows and the stored token
        // must be a new one.
        BackendServer.setTokenTtlMs(1);
        storeLogin(CUSTOMER, "Customer@123");
        BackendServer.setTokenTtlMs(3600000);
        String expired = SharedPreference.getPreferenceString(RuntimeEnvironment.getApplication(), "accessToken");
        Activity dashboard = splash();
        RecyclerView recent = dashboard.findViewById(R.id.recent_transactions);
        assertTrue(AppRun.idleUntil(() -> recent.getAdapter().getItemCount() == 3));
        assertNotEquals(expired, SharedPreference.getPreferenceString(RuntimeEnvironment.getApplication(), "accessToken"));
    }

    @Test
    public void a12LoginOffersTheUpdateOnlyWhenTheListedVersionDiffers() {
        // Listed version 1.1 makes the login screen offer the update naming 1.1; after
        // ShadowDialog.reset, 1.0 must give no dialog.
        BackendServer.setStoreVersion("1.1");
        Robolectric.buildActivity(LoginActivity.class).setup();
        versionCheckDone();
        assertTrue(dialogTexts().contains("A new version of Lilly is available: 1.1"));
        ShadowDialog.reset();
        BackendServer.setStoreVersion("1.0");
        Robolectric.buildActivity(LoginActivity.class).setup();
        versionCheckDone();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void a12NoUpdatePromptOnceTheLoginScreenHasFinished() {
        BackendServer.setStoreVersion("1.1");
        // PausedExecutorService holds the AsyncTask background work until runAll, so the login
        // finishes first and the version check only completes afterwards.
        PausedExecutorService versionCheck = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(versionCheck);
        storeLogin(CUSTOMER, "Customer@123");
        versionCheck.runAll();
        // Idling the main looper delivers the check's result, which must not open a dialog for the
        // finished login screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signupHandsPermissionResultsToItsFragments() {
        SignupActivity signup = openSignup();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1 with both storage permissions granted must not show the warning; the same
        // result with both denied must show it.
        signup.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(AppRun.visibleTexts(signup).contains("You need to enable this permission to signup"));
        signup.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(AppRun.idleUntil(() -> AppRun.visibleTexts(signup)
                .contains("You need to enable this permission to signup")));
    }

    /** Logs in and keeps the stored state the login leaves, without opening the home screen. */
    private static void storeLogin(String username, String password) {
        // Waits until the login screen finishes after opening the next screen; clearing its
        // started-activity record keeps that home screen from being picked up later.
        LoginActivity login = AppRun.typeLogin(username, password);
        assertTrue(AppRun.idleUntil(login::isFinishing));
        shadowOf(login).clearNextStartedActivities();
    }

    private static Activity splash() {
        // Clears what the application recorded as started so the screen returned is the one Splash
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppRun.next(Robolectric.buildActivity(Splash.class).setup().get());
    }

    private static SignupActivity openSignup() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.press(login, R.id.signup_btn);
        return (SignupActivity) AppRun.next(login);
    }

    /** The form of the signup tab showing the fragment of the class. */
    private static View page(SignupActivity signup, Class<? extends Fragment> tab) {
        // Idling lets the signup pager attach its fragments before they are listed; a tab whose
        // fragment is not attached fails with AssertionError.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : signup.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No signup tab " + tab.getSimpleName());
    }

    /** Presses OK on the dialog showing the message and returns the screen it opens. */
    private static Activity confirmDialog(Activity activity, String message) {
        assertTrue(AppRun.idleUntil(() -> dialogTexts().contains(message)));
        // Casts to the appcompat AlertDialog to reach its positive button, then follows the screen
        // that pressing it starts.
        AppRun.press(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        return AppRun.next(activity);
    }

    /** Texts on all dialogs that are showing. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // getShownDialogs also keeps dialogs shown earlier, so dismissed ones are skipped by
        // isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(AppRun.visibleTexts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }

    /** Waits for the login screen's store version check (an AsyncTask) to finish and deliver. */
    private static void versionCheckDone() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so the flag is set only
        // after the version check queued before it has run; the final idle delivers that check's
        // result on the main thread.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        assertTrue(AppRun.idleUntil(done::get));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
