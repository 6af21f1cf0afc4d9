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
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The super-agent jobs S1-S9, run from the login screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SuperAgentJobsTest {

    @Before
    public void setUp() {
        AppRun.backend();
        // Android creates the manifest's providers at start; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // The user has allowed calls and pictures before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Lets ButterKnife re-enable clicks (it posts that after each click) before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stands in for the device's media store: keeps each picture in a file and answers its path. */
    public static class MediaStoreStandIn extends ContentProvider {
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                File file = File.createTempFile("media", ".jpg");
                files.add(file);
                Uri item = ContentUris.withAppendedId(uri, files.size());
                ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
                resolver.registerOutputStreamSupplier(item, () -> stream(() -> new FileOutputStream(file)));
                resolver.registerInputStreamSupplier(item, () -> stream(() -> new FileInputStream(file)));
                return item;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private static <T> T stream(Callable<T> open) {
            try {
                return open.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1).getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }

    /** Types the user and password on the login screen and presses login. */
    private static LoginActivity submitLogin(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    /** Logs in; a super agent's login starts MainActivitySuperAgent last, on top of the others. */
    private static MainActivitySuperAgent home(String user, String password) {
        LoginActivity login = submitLogin(user, password);
        List<Intent> started = new ArrayList<>();
        AppRun.idleUntil(() -> {
            for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    started.add(i);
                }
            }
            return !started.isEmpty() && started.get(started.size() - 1).getComponent().getClassName()
                    .equals(MainActivitySuperAgent.class.getName());
        });
        return Robolectric.buildActivity(MainActivitySuperAgent.class, started.get(started.size() - 1)).setup().get();
    }

    private static Fragment tab(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at the position once the list has laid it out. */
    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        AppRun.idleUntil(() -> (holder[0] = list.findViewHolderForAdapterPosition(position)) != null);
        return holder[0].itemView;
    }

    /** Serves the seed with one more open account freeze for the user while the job runs. */
    private static void withFreeze(int userId, int amount, Runnable job) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("accountFreezes").add(JsonParser.parseString("{\"id\": 9, \"agentId\": " + userId
                + ", \"adminId\": 1, \"amount\": " + amount + ", \"reason\": \"Reversed recharge\", \"status\": 0}"));
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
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
        AppRun.idleUntil(() -> tab(home) instanceof ManageAgentsFragment && tab(home).getView() != null
                && rows(tab(home).getView(), R.id.users) == count);
        return tab(home).getView();
    }

    /** The dialog shown last, once it is showing. */
    private static Dialog dialog() {
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog on screen, or null. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null || !message.isShown() ? null : ((TextView) message).getText().toString();
    }

    /** Waits for a shown dialog whose message is the text. */
    private static boolean dialogSays(String message) {
        return AppRun.idleUntil(() -> message.equals(dialogMessage()));
    }

    /** Picks the item with the title from the popup menu on screen. */
    private static void pickMenuItem(String title) {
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
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = root.isShown() ? listIn(root) : null;
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static ListView listIn(View view) {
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
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The text of the login screen's dialog after a login, or the screen it opened. */
    private static String loginOutcome(String user, String password) {
        ShadowDialog.reset();
        LoginActivity login = submitLogin(user, password);
        Intent[] next = new Intent[1];
        AppRun.idleUntil(() -> {
            Intent started = shadowOf(login).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                next[0] = started;
            }
            return next[0] != null || dialogMessage() != null;
        });
        return next[0] != null ? next[0].getComponent().getShortClassName() : dialogMessage();
    }

    @Test
    public void superAgentHomeShowsDashboardAndOpensEveryTab() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View dash = tab(home).getView();
        assertTrue(tab(home) instanceof DashFragmentSuperAgent);
        assertTrue(AppRun.idleUntil(() -> text(dash, R.id.total_transactions).equals("2")
                && rows(dash, R.id.transaction_lists) == 2));
        assertEquals("2", text(dash, R.id.successful_transactions));
        assertEquals("0", text(dash, R.id.failed_transactions));
        assertEquals("250,000", text(dash, R.id.wallet_balance));
        assertEquals("12,000", text(dash, R.id.commission_wallet_balance));

        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_users, R.id.navigation_wallet, R.id.navigation_recharge,
                R.id.navigation_transactions, R.id.navigation_home};
        Class<?>[] tabs = {ManageAgentsFragment.class, WalletFragment.class, ServiceFragment.class,
                TransactionsFragment.class, DashFragmentSuperAgent.class};
        for (int i = 0; i < items.length; i++) {
            Class<?> expected = tabs[i];
            navigation.setSelectedItemId(items[i]);
            assertTrue(expected.getSimpleName(), AppRun.idleUntil(() -> expected.isInstance(tab(home))
                    && tab(home).getView() != null));
        }
    }

    @Test
    public void dashboardShowsTheSuperAgentsFreezeNoticeAndApprovesIt() throws IOException {
        withFreeze(5, 5000, () -> {
            MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
            View dash = tab(home).getView();
            assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.freeze_title) != null));
            Dialog freeze = ShadowDialog.getLatestDialog();
            assertEquals("Your account is frozen. Fund your wallet with at least \u20a65,000 to unfreeze it.",
                    text(freeze.getWindow().getDecorView(), R.id.freeze_title));
            freeze.findViewById(R.id.approve_request).performClick();
            assertTrue(dialogSays("Your account has been unfrozen"));
            assertTrue(AppRun.idleUntil(() -> text(dash, R.id.wallet_balance).equals("245,000")));
        });
        // A freeze the wallet cannot cover can't be approved: the notice offers funding instead.
        withFreeze(6, 90000, () -> {
            MainActivitySuperAgent home = home("funke.bello@lilly.test", "SubSuper@123");
            assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.freeze_title) != null));
            Dialog freeze = ShadowDialog.getLatestDialog();
            assertEquals(View.GONE, freeze.findViewById(R.id.approve_request).getVisibility());
            assertEquals("Your wallet balance is not enough", text(freeze.getWindow().getDecorView(), R.id.wallet_balance_descr));
            freeze.findViewById(R.id.fund_wallet).performClick();
            assertEquals(FundWalletByTransfer.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void manageAgentsListsSearchesAndCallsAnAgent() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        assertEquals(6, rows(users, R.id.users));
        assertEquals("Bola Ade", text(row(users, R.id.users, 0), R.id.name));

        // The search matches a whole first or last name exactly; no match lists everyone.
        ((EditText) users.findViewById(R.id.search_user)).setText("halima");
        assertEquals(6, rows(users, R.id.users));
        ((EditText) users.findViewById(R.id.search_user)).setText("Halima");
        assertEquals(1, rows(users, R.id.users));
        View halima = row(users, R.id.users, 0);
        assertEquals("Halima Sani", text(halima, R.id.name));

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
        Dialog fund = dialog();
        assertEquals("Fund the wallet of Ade Bola with the sum of", text(fund.getWindow().getDecorView(), R.id.fund_wallet_title));
        // Checked: an empty amount sends nothing and disables the button.
        fund.findViewById(R.id.fund_btn).performClick();
        assertNotNull(((EditText) fund.findViewById(R.id.amount)).getError());
        assertFalse(fund.findViewById(R.id.fund_btn).isEnabled());
        fund.findViewById(R.id.cancel_btn).performClick();

        row(users, R.id.users, 0).findViewById(R.id.fund_wallet).performClick();
        fund = dialog();
        ((EditText) fund.findViewById(R.id.amount)).setText("1500");
        fund.findViewById(R.id.five_thousand_naira).performClick();
        assertEquals("6500", text(fund.getWindow().getDecorView(), R.id.amount));
        fund.findViewById(R.id.fund_btn).performClick();
        assertTrue(dialogSays("Wallet funded"));

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        assertTrue(AppRun.idleUntil(() -> tab(home) instanceof DashFragmentSuperAgent && tab(home).getView() != null
                && text(tab(home).getView(), R.id.wallet_balance).equals("243,500")));
        users = usersTab(home, 6);
        row(users, R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity bola = AppRun.next(home);
        assertTrue(AppRun.idleUntil(() -> text(bola.getWindow().getDecorView(), R.id.w_balance).equals("56,500")));
    }

    @Test
    public void blockFromTheRowMenuAndUnblockWithTheDetailSwitch() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        ((EditText) users.findViewById(R.id.search_user)).setText("Bola");
        row(users, R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        pickMenuItem("block");
        assertTrue(AppRun.idleUntil(() -> "User blocked".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("This account has been blocked", loginOutcome("bola.ade@lilly.test", "Agent@123"));

        AppRun.idleUntil(() -> rows(users, R.id.users) == 6);
        row(users, R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        assertEquals("unblock", menuList().getAdapter().getItem(2).toString());
        row(users, R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity detail = AppRun.next(home);
        SwitchButton status = detail.findViewById(R.id.switch_status);
        assertFalse(status.isChecked());
        tap(status);
        assertTrue(AppRun.idleUntil(() -> "User unblocked".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals(".MainActivity", loginOutcome("bola.ade@lilly.test", "Agent@123"));
    }

    /** Fills the create-agent form and presses sign up. */
    private static void createAgent(Activity form, String first, String last, String email, String phone) {
        ((EditText) form.findViewById(R.id.first_name)).setText(first);
        ((EditText) form.findViewById(R.id.last_name)).setText(last);
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.address)).setText("1 Marina, Lagos");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.signup_btn).performClick();
    }

    @Test
    public void createAnAgentWithAPictureWhoThenLogsIn() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        users.findViewById(R.id.create_agent).performClick();
        Activity form = AppRun.next(home);
        assertEquals("2", form.getIntent().getStringExtra("roleId"));
        // Checked: a missing field sends nothing.
        ShadowDialog.reset();
        form.findViewById(R.id.signup_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((EditText) form.findViewById(R.id.first_name)).getError());
        assertNull(ShadowDialog.getLatestDialog());

        // The picture is picked from the gallery.
        Uri picture = Uri.parse(MediaStore.Images.Media.insertImage(form.getContentResolver(),
                Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888), "photo", null));
        form.findViewById(R.id.edit_profile_image).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        createAgent(form, "Kemi", "Lawal", "kemi.lawal@lilly.test", "08031110010");
        assertTrue(dialogSays("Your account has been created. Please log in."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.idleUntil(form::isFinishing));

        users = usersTab(home, 7);
        ((RecyclerView) users.findViewById(R.id.users)).scrollToPosition(6);
        View kemi = row(users, R.id.users, 6);
        assertEquals("Kemi Lawal", text(kemi, R.id.name));
        ImageView photo = kemi.findViewById(R.id.profile_image);
        assertTrue(AppRun.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable
                && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.ic_person_person_24dp));
        assertEquals(".main.agent.auth.ChangePassword", loginOutcome("kemi.lawal@lilly.test", "Welcome@123"));
    }

    @Test
    public void aSubSuperAgentCreatedFromTheMenuCannotCreateAnother() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        assertTrue(users.findViewById(R.id.create_sub_super_agent).getVisibility() == View.VISIBLE);
        users.findViewById(R.id.create_sub_super_agent).performClick();
        Activity form = AppRun.next(home);
        createAgent(form, "Tunde", "Bakare", "tunde.bakare@lilly.test", "08031110011");
        assertTrue(dialogSays("Your account has been created. Please log in."));

        MainActivitySuperAgent tunde = home("tunde.bakare@lilly.test", "Welcome@123");
        assertEquals(View.GONE, usersTab(tunde, 0).findViewById(R.id.create_sub_super_agent).getVisibility());
        MainActivitySuperAgent funke = home("funke.bello@lilly.test", "SubSuper@123");
        View funkeUsers = usersTab(funke, 1);
        assertEquals("Ifeanyi Nwosu", text(row(funkeUsers, R.id.users, 0), R.id.name));
        assertEquals(View.GONE, funkeUsers.findViewById(R.id.create_sub_super_agent).getVisibility());
    }

    /** Opens the commission screen for Bola from the row menu and picks MTN. */
    private static Activity commissionForBola(MainActivitySuperAgent home, String item) {
        View users = usersTab(home, 6);
        row(users, R.id.users, 0).findViewById(R.id.text_view_options).performClick();
        pickMenuItem(item);
        Activity screen = AppRun.next(home);
        Spinner networks = screen.findViewById(R.id.network);
        assertTrue(AppRun.idleUntil(() -> networks.getAdapter().getCount() == 4));
        networks.setSelection(1);
        assertTrue(AppRun.idleUntil(() -> networks.getSelectedView() != null
                && "MTN".equals(text(networks.getSelectedView(), R.id.network_name))));
        return screen;
    }

    /** Types the rate and presses submit once the screen's own requests have answered. */
    private static void submitRate(Activity screen, String rate) {
        AppRun.settle();
        ((EditText) screen.findViewById(R.id.commission)).setText(rate);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void configureAnAgentsAirtimeAndDataCommission() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        Activity airtime = commissionForBola(home, "Airtime Commission");
        View screen = airtime.getWindow().getDecorView();
        assertEquals("Configure airtime commission for Ade Bola", text(screen, R.id.message));
        assertTrue(AppRun.idleUntil(() -> text(screen, R.id.commission).equals("3.5")
                && text(screen, R.id.errormessage).equals("Your MTN commission is \u20a64.0")));
        // Checked: a rate above the super agent's own is refused with the server's message.
        submitRate(airtime, "5");
        assertTrue(AppRun.idleUntil(() -> text(screen, R.id.errormessage)
                .equals("The commission must be between 0 and your own commission of 4")));
        submitRate(airtime, "3");
        assertTrue(AppRun.idleUntil(airtime::isFinishing));
        assertEquals("Network commission configured", ShadowToast.getTextOfLatestToast());
        View again = commissionForBola(home, "Airtime Commission").getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> text(again, R.id.commission).equals("3.0")));

        Activity data = commissionForBola(home, "Data Commission");
        View dataScreen = data.getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> text(dataScreen, R.id.commission).equals("2.0")
                && text(dataScreen, R.id.errormessage).equals("Your MTN commission is \u20a63.0")));
        submitRate(data, "2.5");
        assertTrue(AppRun.idleUntil(data::isFinishing));
        View dataAgain = commissionForBola(home, "Data Commission").getWindow().getDecorView();
        assertTrue(AppRun.idleUntil(() -> text(dataAgain, R.id.commission).equals("2.5")));
    }

    @Test
    public void agentDetailsProfileAndAnEditSavedThroughTheServer() {
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        row(usersTab(home, 6), R.id.users, 0).findViewById(R.id.manage).performClick();
        Activity details = AppRun.next(home);
        View screen = details.getWindow().getDecorView();
        assertEquals("Bola Ade", text(screen, R.id.name));
        assertEquals("50,000", text(screen, R.id.w_balance));
        assertEquals("2,500", text(screen, R.id.c_balance));
        assertTrue(AppRun.idleUntil(() -> text(screen, R.id.total_transactions).equals("6")));
        assertEquals("4", text(screen, R.id.successful_transactions));
        assertEquals("1", text(screen, R.id.failed_transactions));
        assertEquals("1", text(screen, R.id.pending_transactions));

        details.findViewById(R.id.profile).performClick();
        Activity profile = AppRun.next(details);
        assertEquals("Bola", text(profile.getWindow().getDecorView(), R.id.first_name));
        assertEquals("08051110002", text(profile.getWindow().getDecorView(), R.id.alternate_phone));
        profile.findViewById(R.id.edit_button).performClick();
        Activity edit = AppRun.next(profile);
        assertEquals("4 Broad Street, Lagos Island", text(edit.getWindow().getDecorView(), R.id.street));
        ((EditText) edit.findViewById(R.id.street)).setText("10 Marina, Lagos Island");
        edit.findViewById(R.id.save_button).performClick();
        Activity back = AppRun.next(edit);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivitySuperAgent.class, back.getClass());
        assertTrue(AppRun.idleUntil(() -> tab((MainActivitySuperAgent) back) instanceof ManageAgentsFragment));
        View users = usersTab((MainActivitySuperAgent) back, 6);
        row(users, R.id.users, 0).findViewById(R.id.manage).performClick();
        assertEquals("10 Marina, Lagos Island", text(AppRun.next(back).getWindow().getDecorView(), R.id.address));
    }

    /** Picks the day so many days back in the date picker the field opens. */
    private static void pickDay(View field, int daysBack) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idleUntil(() -> !picker.isShowing());
    }

    /** Lists the rows for this week, this month, and the range from 12 to 3 days back with the status. */
    private static List<Integer> periodsAndRange(Activity screen, int listId, int statusId) {
        View view = screen.getWindow().getDecorView();
        Spinner period = screen.findViewById(R.id.date_time);
        List<Integer> counts = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            AppRun.settle();
            period.setSelection(i);
            AppRun.settle();
            counts.add(rows(view, listId));
        }
        ShadowDialog.reset();
        period.setSelection(3);
        Dialog range = dialog();
        pickDay(range.findViewById(R.id.from_date), 12);
        pickDay(range.findViewById(R.id.to_date), 3);
        range.findViewById(statusId).performClick();
        range.findViewById(R.id.view_transaction_history).performClick();
        AppRun.settle();
        counts.add(rows(view, listId));
        return counts;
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
        assertEquals(Arrays.asList(4, 5, 1), periodsAndRange(transactions, R.id.transaction_lists, R.id.failed));

        details.findViewById(R.id.wallet_transactions).performClick();
        Activity wallet = AppRun.next(details);
        assertEquals("50,000", text(wallet.getWindow().getDecorView(), R.id.wallet_balance));
        assertEquals(Arrays.asList(4, 5, 2), periodsAndRange(wallet, R.id.wallet_lists, R.id.all));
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
            navigation.setSelectedItemId(R.id.navigation_recharge);
            AppRun.idleUntil(() -> tab(home) instanceof ServiceFragment && tab(home).getView() != null);
            tab(home).getView().findViewById(choices[i]).performClick();
            Class<?> screen = screens[i];
            assertTrue(AppRun.idleUntil(() -> screen.isInstance(tab(home)) && tab(home).getView() != null
                    && tab(home).getView().findViewById(R.id.recharge_btn).isShown()));
            assertEquals(titles[i], toolbar.getTitle());
        }
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheAgentsListStillLoads() {
        BackendServer.setTokenTtlMs(1500);
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        String token = SharedPreference.getPreferenceString(home, "accessToken");
        long expired = System.currentTimeMillis() + 1600;
        AppRun.idleUntil(() -> System.currentTimeMillis() > expired);
        assertEquals(6, rows(usersTab(home, 6), R.id.users));
        assertNotEquals(token, SharedPreference.getPreferenceString(home, "accessToken"));
    }
}
