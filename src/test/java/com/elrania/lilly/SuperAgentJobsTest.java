/*
 * Exercises the super agent's screens end to end: each test logs in through the login screen with
 * AppRun against the backend replacement, then works the dashboard, the users tab with its agent
 * rows, dialogs and row menus, and the commission, detail, profile and history screens. The
 * private helpers wait for lists, dialogs and popup menus to appear, tap views with real touch
 * events, read what a login leads to, and swap the backend seed for one with an extra account
 * freeze. Money moves are checked by the seeded balances plus or minus the amount, as the screens
 * format them. setUp prepares the backend, the Picasso provider and granted permissions before
 * every test, and tearDown drains the main looper after it.
 */
package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.backend.BackendServer;
import com.elrania.lilly.main.agent.data.DataFragment;
import com.elrania.lilly.main.agent.fundrequest.FundWalletByTransfer;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeFragment;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.superagent.MainActivitySuperAgent;
import com.elrania.lilly.main.superagent.dashboard.DashFragmentSuperAgent;
import com.elrania.lilly.main.superagent.manageusers.ManageAgentsFragment;
import com.elrania.lilly.main.superagent.manageusers.ServiceFragment;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.suke.widget.SwitchButton;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The super-agent jobs S1-S9, run from the login screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SuperAgentJobsTest {

    @Before
    public void setUp() {
        // Prepares the backend before every test, so changes one test makes to accounts or
        // balances do not carry into the next.
        AppRun.backend();
        // Android creates the manifest's providers at start; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The user has allowed calls and pictures before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Lets ButterKnife re-enable clicks (it posts that after each click) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in; a super agent's login opens MainActivitySuperAgent, the screen it starts last. */
    private static MainActivitySuperAgent home(String user, String password) {
        return (MainActivitySuperAgent) AppRun.login(user, password);
    }

    /**
     * A list with no adapter yet counts as 0 rows, so a wait on a count can start before the first
     * load has answered.
     */
    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at the position of the list with the id once the list has laid it out. */
    private static View row(View root, int listId, int position) {
        return AppRun.row(root.findViewById(listId), position);
    }

    /** Serves the seed with one more open account freeze for the user while the job runs. */
    private static void withFreeze(int userId, int amount, Runnable job) throws IOException {
        // Reads the seed relative to the working directory; the appended freeze has id 9, status 0
        // and a fixed reason, for the given user and amount.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("accountFreezes").add(JsonParser.parseString("{\"id\": 9, \"agentId\": " + userId
                + ", \"adminId\": 1, \"amount\": " + amount + ", \"reason\": \"Reversed recharge\", \"status\": 0}"));
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        // lilly.seed is set only while the job runs: AppRun.backend() is called with it set so the
        // job sees the edited seed, and the finally clears it and calls AppRun.backend() again,
        // even if the job fails.
        System.setProperty("lilly.seed", file.toString());
        try {
            AppRun.backend();
            job.run();
        } finally {
            System.clearProperty("lilly.seed");
            AppRun.backend();
        }
    }

    /** Opens the users tab and waits for the agents list. */
    private static View usersTab(MainActivitySuperAgent home, int count) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_users);
        // Waits until the shown fragment is the agents list with its view made and exactly count
        // rows; the wait's result is ignored, so a wrong count surfaces in the caller's own
        // asserts.
        AppRun.idleUntil(() -> AppRun.fragment(home) instanceof ManageAgentsFragment
                && AppRun.fragment(home).getView() != null && rows(AppRun.fragment(home).getView(), R.id.users) == count);
        return AppRun.fragment(home).getView();
    }

    /** Waits for a shown dialog whose message is the text. */
    private static boolean dialogSays(String message) {
        // Compares against AppRun.dialogMessage on every idle, so a dialog still loading its text
        // does not end the wait early.
        return AppRun.idleUntil(() -> message.equals(AppRun.dialogMessage()));
    }

    /** Picks the item with the title from the popup menu on screen. */
    private static void pickMenuItem(String title) {
        // Waits for a popup list to appear, then matches titles by the adapter item's toString; a
        // missing title throws AssertionError.
        AppRun.idleUntil(() -> menuList() != null);
        ListView list = menuList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("No menu item " + title);
    }

    private static ListView menuList() {
        // Popup menus open in their own window, so every window root is searched; windows not
        // shown are skipped and the first list found wins.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = root.isShown() ? listIn(root) : null;
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static ListView listIn(View view) {
        // A ListView without an adapter is not taken; its children are searched like any other
        // ViewGroup's, depth first.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** A finger's short tap on the view. */
    private static void tap(View view) {
        // Down and up at (5, 5), 50 ms apart, go through the view's touch handling; unlike
        // performClick, this is what a user's tap produces.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The text of the login screen's dialog after a login, or the screen it opened. */
    private static String loginOutcome(String user, String password) {
        // Old dialogs are cleared first so an earlier message cannot be read as this login's
        // outcome.
        ShadowDialog.reset();
        LoginActivity login = AppRun.typeLogin(user, password);
        Intent[] next = new Intent[1];
        // Keeps the first started intent that names a component, and stops once either a screen
        // started or a dialog message is shown.
        AppRun.idleUntil(() -> {
            Intent started = shadowOf(login).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null || AppRun.dialogMessage() != null;
        });
        // A started screen wins over a dialog; e.g. an allowed agent gives .MainActivity, the
        // short class name relative to the package, and a blocked one gives the dialog's text.
        return next[0] != null ? next[0].getComponent().getShortClassName() : AppRun.dialogMessage();
    }

    @Test
    public void superAgentHomeShowsDashboardAndOpensEveryTab() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View dash = AppRun.fragment(home).getView();
        assertTrue(AppRun.fragment(home) instanceof DashFragmentSuperAgent);
        // The dashboard's totals and list fill from the server, so the test waits for both before
        // reading the other figures.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(dash, R.id.total_transactions).equals("2")
                && rows(dash, R.id.transaction_lists) == 2));
        assertEquals("2", AppRun.text(dash, R.id.successful_transactions));
        assertEquals("0", AppRun.text(dash, R.id.failed_transactions));
        assertEquals("250,000", AppRun.text(dash, R.id.wallet_balance));
        assertEquals("12,000", AppRun.text(dash, R.id.commission_wallet_balance));
        assertTrue(row(dash, R.id.transaction_lists, 1).isShown());

        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_users, R.id.navigation_wallet, R.id.navigation_recharge,
                R.id.navigation_transactions, R.id.navigation_home};
        Class<?>[] tabs = {ManageAgentsFragment.class, WalletFragment.class, ServiceFragment.class,
                TransactionsFragment.class, DashFragmentSuperAgent.class};
        // Each navigation item's expected fragment class sits at the same index; the last item
        // returns to the dashboard, and the class name is the failure message.
        for (int i = 0; i < items.length; i++) {
            Class<?> expected = tabs[i];
            navigation.setSelectedItemId(items[i]);
            assertTrue(expected.getSimpleName(), AppRun.idleUntil(() -> expected.isInstance(AppRun.fragment(home))
                    && AppRun.fragment(home).getView() != null));
        }
    }

    @Test
    public void dashboardShowsTheSuperAgentsFreezeNoticeAndApprovesIt() throws IOException {
        // The freeze for user 5 shows on this super agent's login: the notice asks for ₦5,000 and
        // approving it takes the balance from 250,000 to 245,000.
        withFreeze(5, 5000, () -> {
            MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
            View dash = AppRun.fragment(home).getView();
            assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.freeze_title) != null));
            Dialog freeze = ShadowDialog.getLatestDialog();
            assertEquals("Your account is frozen. Fund your wallet with at least \u20a65,000 to unfreeze it.",
                    AppRun.text(freeze, R.id.freeze_title));
            freeze.findViewById(R.id.approve_request).performClick();
            assertTrue(dialogSays("Your account has been unfrozen"));
            assertTrue(AppRun.idleUntil(() -> AppRun.text(dash, R.id.wallet_balance).equals("245,000")));
        });
        // A freeze the wallet cannot cover can't be approved: the notice offers funding instead.
        withFreeze(6, 90000, () -> {
            MainActivitySuperAgent home = home("funke.bello@lilly.test", "SubSuper@123");
            assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.freeze_title) != null));
            Dialog freeze = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, freeze.findViewById(R.id.approve_request).getVisibility());
            assertEquals("Your wallet balance is not enough", AppRun.text(freeze, R.id.wallet_balance_descr));
            freeze.findViewById(R.id.fund_wallet).performClick();
            // The fund button starts FundWalletByTransfer, checked by the class name of the
            // recorded intent.
            assertEquals(FundWalletByTransfer.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void manageAgentsListsSearchesAndCallsAnAgent() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        assertEquals(6, rows(users, R.id.users));
        // Bola Ade is the first of the 6 agents; the tests below rely on row 0 being his.
        assertEquals("Bola Ade", AppRun.text(row(users, R.id.users, 0), R.id.name));

        // The search matches a whole first or last name exactly; no match lists everyone.
        AppRun.type(users, R.id.search_user, "halima");
        assertEquals(6, rows(users, R.id.users));
        AppRun.type(users, R.id.search_user, "Halima");
        assertEquals(1, rows(users, R.id.users));
        View halima = row(users, R.id.users, 0);
        assertEquals("Halima Sani", AppRun.text(halima, R.id.name));

        // The call button starts an ACTION_CALL intent with the agent's tel: number; CALL_PHONE
        // was granted in setUp.
        halima.findViewById(R.id.call).performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08031110008", call.getDataString());
    }

    @Test
    public void fundingAnAgentMovesMoneyFromTheSuperAgent() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        row(users, R.id.users, 0).findViewById(R.id.fund_wallet).performClick();
        Dialog fund = AppRun.dialog();
        // The dialog names the agent last name first, Ade Bola.
        assertEquals("Fund the wallet of Ade Bola with the sum of", AppRun.text(fund, R.id.fund_wallet_title));
        // Checked: an empty amount sends nothing and disables the button.
        fund.findViewById(R.id.fund_btn).performClick();
        assertNotNull(((EditText) fund.findViewById(R.id.amount)).getError());
        assertFalse(fund.findViewById(R.id.fund_btn).isEnabled());
        fund.findViewById(R.id.cancel_btn).performClick();

        row(users, R.id.users, 0).findViewById(R.id.fund_wallet).performClick();
        fund = AppRun.dialog();
        ((EditText) fund.findViewById(R.id.amount)).setText("1500");
        // The quick-amount button adds 5,000 to the typed 1,500, giving 6,500; the super agent's
        // 250,000 then drops to 243,500 and Bola's 50,000 rises to 56,500, as checked below.
        fund.findViewById(R.id.five_thousand_naira).performClick();
        assertEquals("6500", AppRun.text(fund, R.id.amount));
        fund.findViewById(R.id.fund_btn).performClick();
        assertTrue(dialogSays("Wallet funded"));

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        assertTrue(AppRun.idleUntil(() -> AppRun.fragment(home) instanceof DashFragmentSuperAgent
                && AppRun.fragment(home).getView() != null
                && AppRun.text(AppRun.fragment(home).getView(), R.id.wallet_balance).equals("243,500")));
        users = usersTab(home, 6);
        row(users, R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity bola = AppRun.next(home);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(bola, R.id.w_balance).equals("56,500")));
    }

    /** Opens the home tab and waits for the dashboard's wallet balance to read the text. */
    private static boolean dashboardBalance(MainActivitySuperAgent home, String balance, String kobo) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        return AppRun.idleUntil(() -> AppRun.fragment(home) instanceof DashFragmentSuperAgent
                && AppRun.fragment(home).getView() != null
                && AppRun.text(AppRun.fragment(home).getView(), R.id.wallet_balance).equals(balance)
                && AppRun.text(AppRun.fragment(home).getView(), R.id.main_wallet_kobo).equals(kobo));
    }

    @Test
    public void aSecondTapOnFundWhileTheFirstRunsSendsNothingMore() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.fund_wallet).performClick();
        Dialog fund = AppRun.dialog();
        ((EditText) fund.findViewById(R.id.amount)).setText("1000");
        // The first tap starts the request; the loop runs at most 20 main-looper tasks, one at a
        // time, until the button reads Please wait…, then the second tap lands while the first
        // request is pending.
        tap(fund.findViewById(R.id.fund_btn));
        // The second tap comes once the first has sent its request, before the reply is handled.
        for (int i = 0; i < 20 && !AppRun.text(fund, R.id.fund_btn).equals("Please wait\u2026"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        tap(fund.findViewById(R.id.fund_btn));
        assertTrue(dialogSays("Wallet funded"));
        AppRun.settle();
        // A single debit of 1,000 leaves 250,000 at 249,000 with an empty kobo part; a second
        // debit would leave 248,000.
        assertTrue(dashboardBalance(home, "249,000", ""));
    }

    @Test
    public void balancesShowBothKoboDigits() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.fund_wallet).performClick();
        Dialog fund = AppRun.dialog();
        ((EditText) fund.findViewById(R.id.amount)).setText("1500.25");
        fund.findViewById(R.id.fund_btn).performClick();
        assertTrue(dialogSays("Wallet funded"));
        assertTrue(dashboardBalance(home, "248499", ".75"));
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity bola = AppRun.next(home);
        assertEquals("51500", AppRun.text(bola, R.id.w_balance));
        assertEquals(".25", AppRun.text(bola, R.id.main_wallet_kobo));
    }

    @Test
    public void blockFromTheRowMenuAndUnblockWithTheDetailSwitch() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        // The search narrows the list to Bola so row 0 is his; once he is blocked his login ends
        // on the blocked dialog.
        AppRun.type(users, R.id.search_user, "Bola");
        row(users, R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        pickMenuItem("block");
        assertTrue(AppRun.idleUntil(() -> "User blocked".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("This account has been blocked", loginOutcome("bola.ade@lilly.test", "Agent@123"));

        // Waits for all 6 rows again before reopening row 0's menu, whose third item now reads
        // unblock.
        AppRun.idleUntil(() -> rows(users, R.id.users) == 6);
        row(users, R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        assertEquals("unblock", menuList().getAdapter().getItem(2).toString());
        row(users, R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity detail = AppRun.next(home);
        SwitchButton status = detail.findViewById(R.id.switch_status);
        // The detail switch is off for a blocked agent; tapping it unblocks him, after which his
        // login reaches MainActivity.
        assertFalse(status.isChecked());
        tap(status);
        assertTrue(AppRun.idleUntil(() -> "User unblocked".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(".MainActivity", loginOutcome("bola.ade@lilly.test", "Agent@123"));
    }

    @Test
    public void aFailedBlockFromTheDetailSwitchIsToldAndTheSwitchGoesBack() {
        // The token lifetime stays at 1500 ms for the whole test; after the short tokens are
        // outlived the switch tap's request fails with the toast, and the switch must still be
        // checked as before the tap.
        BackendServer.setTokenTtlMs(1500);
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
        SwitchButton status = AppRun.next(home).findViewById(R.id.switch_status);
        AppRun.outliveShortTokens();
        tap(status);
        assertTrue(AppRun.idleUntil(() -> "Request failed, please try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(status.isChecked());
    }

    /** Fills the create-agent form and presses sign up. */
    private static void createAgent(Activity form, String first, String last, String email, String phone) {
        AppRun.type(form, R.id.first_name, first);
        AppRun.type(form, R.id.last_name, last);
        AppRun.type(form, R.id.email, email);
        AppRun.type(form, R.id.phone_number, phone);
        AppRun.type(form, R.id.address, "1 Marina, Lagos");
        // Runs the main-looper work the typing queued before the press.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.signup_btn).performClick();
    }

    @Test
    public void createAnAgentWithAPictureWhoThenLogsIn() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        users.findViewById(R.id.create_agent).performClick();
        Activity form = AppRun.next(home);
        // The users tab's create button opens the form with roleId 2.
        assertEquals("2", form.getIntent().getStringExtra("roleId"));
        // Checked: a missing field sends nothing.
        ShadowDialog.reset();
        AppRun.press(form, R.id.signup_btn);
        assertNotNull(((EditText) form.findViewById(R.id.first_name)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // The picture is picked from the gallery.
        Uri picture = Uri.parse(MediaStore.Images.Media.insertImage(form.getContentResolver(),
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), "photo", null));
        // The edit button starts a picker; answering that intent with RESULT_OK and the uri of the
        // 60×60 bitmap inserted into MediaStore sets the form's picture.
        form.findViewById(R.id.edit_profile_image).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        createAgent(form, "Kemi", "Lawal", "kemi.lawal@lilly.test", "08031110010");
        assertTrue(dialogSays("Your account has been created. Please log in."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(form::isFinishing));

        // The new agent is the seventh row (index 6); scrolling makes the list lay that row out
        // before it is read, and its photo must load as a bitmap other than the default person
        // icon.
        users = usersTab(home, 7);
        ((RecyclerView) users.findViewById(R.id.users)).scrollToPosition(6);
        View kemi = row(users, R.id.users, 6);
        assertEquals("Kemi Lawal", AppRun.text(kemi, R.id.name));
        ImageView photo = kemi.findViewById(R.id.profile_image);
        assertTrue(AppRun.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_person_person_24dp));
        // The created agent's first login with Welcome@123 goes to ChangePassword.
        assertEquals(".main.agent.auth.ChangePassword", loginOutcome("kemi.lawal@lilly.test", "Welcome@123"));
    }

    @Test
    public void aSubSuperAgentCreatedFromTheMenuCannotCreateAnother() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        // The create-sub-super-agent button shows for this super agent and its form creates Tunde.
        assertTrue(users.findViewById(R.id.create_sub_super_agent).getVisibility() == View.VISIBLE);
        users.findViewById(R.id.create_sub_super_agent).performClick();
        Activity form = AppRun.next(home);
        createAgent(form, "Tunde", "Bakare", "tunde.bakare@lilly.test", "08031110011");
        assertTrue(dialogSays("Your account has been created. Please log in."));

        // Tunde then logs in to a super-agent home with no agents and no such button; Funke, also
        // without it, sees her single agent.
        MainActivitySuperAgent tunde = home("tunde.bakare@lilly.test", "Welcome@123");
        assertEquals(View.GONE, usersTab(tunde, 0).findViewById(R.id.create_sub_super_agent).getVisibility());
        MainActivitySuperAgent funke = home("funke.bello@lilly.test", "SubSuper@123");
        View funkeUsers = usersTab(funke, 1);
        assertEquals("Ifeanyi Nwosu", AppRun.text(row(funkeUsers, R.id.users, 0), R.id.name));
        assertEquals(View.GONE, funkeUsers.findViewById(R.id.create_sub_super_agent).getVisibility());
    }

    /** Opens the commission screen for Bola from the row menu and picks MTN. */
    private static Activity commissionForBola(MainActivitySuperAgent home, String item) {
        View users = usersTab(home, 6);
        row(users, R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        pickMenuItem(item);
        Activity screen = AppRun.next(home);
        Spinner networks = screen.findViewById(R.id.network);
        // The network spinner fills from the server with 4 entries; position 1 must show MTN
        // before the screen is returned.
        assertTrue(AppRun.idleUntil(() -> networks.getAdapter().getCount() == 4));
        networks.setSelection(1);
        assertTrue(AppRun.idleUntil(() -> networks.getSelectedView() != null
                && "MTN".equals(AppRun.text(networks.getSelectedView(), R.id.network_name))));
        return screen;
    }

    /** Types the rate and presses submit once the screen's own requests have answered. */
    private static void submitRate(Activity screen, String rate) {
        // Settling first lets the screen's own loads answer so they cannot overwrite the typed
        // rate; the looper is idled again before the press.
        AppRun.settle();
        AppRun.type(screen, R.id.commission, rate);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void configureAnAgentsAirtimeAndDataCommission() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        Activity airtime = commissionForBola(home, "Airtime Commission");
        assertEquals("Configure airtime commission for Ade Bola", AppRun.text(airtime, R.id.message));
        // Bola's MTN airtime rate starts at 3.5 against the super agent's own 4.0; 5 is refused, 3
        // is accepted and reopens as 3.0.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(airtime, R.id.commission).equals("3.5")
                && AppRun.text(airtime, R.id.errormessage).equals("Your MTN commission is \u20a64.0")));
        // Checked: a rate above the super agent's own is refused with the server's message.
        submitRate(airtime, "5");
        assertTrue(AppRun.idleUntil(() -> AppRun.text(airtime, R.id.errormessage)
                .equals("The commission must be between 0 and your own commission of 4")));
        submitRate(airtime, "3");
        assertTrue(AppRun.idleUntil(airtime::isFinishing));
        assertEquals("Network commission configured", ShadowToast.getTextOfLatestToast());
        Activity again = commissionForBola(home, "Airtime Commission");
        assertTrue(AppRun.idleUntil(() -> AppRun.text(again, R.id.commission).equals("3.0")));

        Activity data = commissionForBola(home, "Data Commission");
        // Data works the same way: 2.0 against the super agent's 3.0, and 2.5 is kept.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(data, R.id.commission).equals("2.0")
                && AppRun.text(data, R.id.errormessage).equals("Your MTN commission is \u20a63.0")));
        submitRate(data, "2.5");
        assertTrue(AppRun.idleUntil(data::isFinishing));
        Activity dataAgain = commissionForBola(home, "Data Commission");
        assertTrue(AppRun.idleUntil(() -> AppRun.text(dataAgain, R.id.commission).equals("2.5")));
    }

    @Test
    public void theCommissionScreensNetworkSpinnerIsToldOfTheLoadedNetworks() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        pickMenuItem("Airtime Commission");
        Spinner networks = AppRun.next(home).findViewById(R.id.network);
        // getCount on the spinner itself must reach 4, so the spinner, not only its adapter, must
        // report the loaded networks.
        assertTrue(AppRun.idleUntil(() -> networks.getCount() == 4));
    }

    @Test
    public void agentDetailsProfileAndAnEditSavedThroughTheServer() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity details = AppRun.next(home);
        assertEquals("Bola Ade", AppRun.text(details, R.id.name));
        assertEquals("50,000", AppRun.text(details, R.id.w_balance));
        assertEquals("2,500", AppRun.text(details, R.id.c_balance));
        // The total of 6 is the 4 successful, 1 failed and 1 pending counts checked below.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(details, R.id.total_transactions).equals("6")));
        assertEquals("4", AppRun.text(details, R.id.successful_transactions));
        assertEquals("1", AppRun.text(details, R.id.failed_transactions));
        assertEquals("1", AppRun.text(details, R.id.pending_transactions));

        // Profile, then edit, then save returns to MainActivitySuperAgent on the users tab with a
        // toast; reopening Bola's details shows the saved street as his address.
        details.findViewById(R.id.profile).performClick();
        Activity profile = AppRun.next(details);
        assertEquals("Bola", AppRun.text(profile, R.id.first_name));
        assertEquals("08051110002", AppRun.text(profile, R.id.alternate_phone));
        profile.findViewById(R.id.edit_button).performClick();
        Activity edit = AppRun.next(profile);
        assertEquals("4 Broad Street, Lagos Island", AppRun.text(edit, R.id.street));
        AppRun.type(edit, R.id.street, "10 Marina, Lagos Island");
        edit.findViewById(R.id.save_button).performClick();
        Activity back = AppRun.next(edit);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivitySuperAgent.class, back.getClass());
        assertTrue(AppRun.idleUntil(() -> AppRun.fragment(back) instanceof ManageAgentsFragment));
        View users = usersTab((MainActivitySuperAgent) back, 6);
        row(users, R.id.users, 0).findViewById(R.id.manage).performClick();
        assertEquals("10 Marina, Lagos Island", AppRun.text(AppRun.next(back), R.id.address));
    }

    /**
     * Lists the rows for this week, this month, and the range from 12 to 3 days back with the status,
     * then with all statuses.
     */
    private static List<Integer> periodsAndRange(Activity screen, int listId, int statusId) {
        View view = screen.getWindow().getDecorView();
        Spinner period = screen.findViewById(R.id.date_time);
        List<Integer> counts = new ArrayList<>();
        // Period positions 1 and 2 are this week and this month; settling before each selection
        // lets the previous list finish, and after it lets the new one load.
        for (int i = 1; i <= 2; i++) {
            AppRun.settle();
            period.setSelection(i);
            AppRun.settle();
            counts.add(rows(view, listId));
        }
        // Both range runs use the same 12-to-3-days window, first filtered by the given status and
        // then by all, so the result reads week, month, range with status, range with all.
        for (int status : new int[] {statusId, R.id.all}) {
            range(screen, LocalDate.now().minusDays(12), LocalDate.now().minusDays(3), status);
            counts.add(rows(view, listId));
        }
        return counts;
    }

    /** Picks the range entry of the screen's period spinner and lists the days with the status. */
    private static void range(Activity screen, LocalDate from, LocalDate to, int statusId) {
        // Old dialogs are cleared so the dialog opened by position 3 is the one found, not an
        // earlier one.
        ShadowDialog.reset();
        ((Spinner) screen.findViewById(R.id.date_time)).setSelection(3);
        Dialog range = AppRun.dialog();
        AppRun.pickDate(range.findViewById(R.id.from_date), from);
        AppRun.pickDate(range.findViewById(R.id.to_date), to);
        range.findViewById(statusId).performClick();
        range.findViewById(R.id.view_transaction_history).performClick();
        AppRun.settle();
    }

    @Test
    public void anAgentsTransactionsAndWalletHistoryByPeriodAndRange() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity details = AppRun.next(home);
        details.findViewById(R.id.airime_datatransactions).performClick();
        Activity transactions = AppRun.next(details);
        assertEquals("Transactions of Bola", ((Toolbar) transactions.findViewById(R.id.toolbar)).getTitle());
        // Bola's sales: 4 this week, 5 this month; 12 to 3 days back one failed and one pending.
        assertEquals(Arrays.asList(4, 5, 1, 2), periodsAndRange(transactions, R.id.transaction_lists, R.id.failed));

        details.findViewById(R.id.wallet_transactions).performClick();
        Activity wallet = AppRun.next(details);
        assertEquals("50,000", AppRun.text(wallet, R.id.wallet_balance));
        // The wallet history of the same agent gives the same four counts, with the range filtered
        // by pending instead of failed.
        assertEquals(Arrays.asList(4, 5, 1, 2), periodsAndRange(wallet, R.id.wallet_lists, R.id.pending));
    }

    @Test
    public void aRangeRequestRepeatedAfterAnExpiredSessionStillAsksForTheRange() {
        BackendServer.setTokenTtlMs(1500);
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity details = AppRun.next(home);
        details.findViewById(R.id.wallet_transactions).performClick();
        Activity wallet = AppRun.next(details);
        AppRun.outliveShortTokens();
        // Only the range request comes after the short tokens expire; it must still return that
        // range's 2 rows once the session is refreshed.
        range(wallet, LocalDate.now().minusDays(12), LocalDate.now().minusDays(3), R.id.all);
        assertTrue(AppRun.idleUntil(() -> rows(wallet.getWindow().getDecorView(), R.id.wallet_lists) == 2));
    }

    @Test
    public void anAfternoonRangeStartsAtMidnight() {
        // The clock reads 13:xx: Bola's sales of 30 minutes and 3 hours ago fall after and before noon.
        TimeZone zone = TimeZone.getDefault();
        // The offset puts the local hour at 13 whatever the UTC hour: at 10 UTC, floorMod(15, 24)
        // - 12 = +3, so 13:xx; at 0 UTC, floorMod(25, 24) - 12 = -11, so 13:xx the day before. The
        // offset stays within -12 to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(
                Math.floorMod(25 - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24) - 12)));
        try {
            MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
            row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
            Activity details = AppRun.next(home);
            details.findViewById(R.id.airime_datatransactions).performClick();
            Activity transactions = AppRun.next(details);
            // A one-day range of today must include both sales, the one from before noon as well,
            // so the range starts at local midnight.
            range(transactions, LocalDate.now(), LocalDate.now(), R.id.all);
            assertEquals(2, rows(transactions.getWindow().getDecorView(), R.id.transaction_lists));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theRechargeTabOpensBuyingAirtimeAndData() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        int[] choices = {R.id.buy_airtime_layout, R.id.buy_data_layout};
        Class<?>[] screens = {QuickRechargeFragment.class, DataFragment.class};
        String[] titles = {"Buy Airtime", "Buy Data"};
        for (int i = 0; i < choices.length; i++) {
            // Each pass reselects the recharge tab because choosing a service replaces that
            // fragment; the new screen's recharge button and the toolbar title confirm the choice.
            navigation.setSelectedItemId(R.id.navigation_recharge);
            AppRun.idleUntil(() -> AppRun.fragment(home) instanceof ServiceFragment
                    && AppRun.fragment(home).getView() != null);
            AppRun.fragment(home).getView().findViewById(choices[i]).performClick();
            Class<?> screen = screens[i];
            assertTrue(AppRun.idleUntil(() -> screen.isInstance(AppRun.fragment(home))
                    && AppRun.fragment(home).getView() != null
                    && AppRun.fragment(home).getView().findViewById(R.id.recharge_btn).isShown()));
            assertEquals(titles[i], toolbar.getTitle());
        }
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheAgentsListStillLoads() {
        // The lifetime is not reset, so the users tab's load needs a refresh: it must still list 6
        // agents and leave a new stored access token.
        BackendServer.setTokenTtlMs(1500);
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        String token = SharedPreference.getPreferenceString(home, "accessToken");
        AppRun.outliveShortTokens();
        assertEquals(6, rows(usersTab(home, 6), R.id.users));
        assertNotEquals(token, SharedPreference.getPreferenceString(home, "accessToken"));
    }
}
