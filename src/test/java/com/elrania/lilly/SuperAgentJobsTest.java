package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.superagent.MainActivitySuperAgent;
import com.elrania.lilly.main.superagent.dashboard.DashFragmentSuperAgent;
import com.elrania.lilly.main.superagent.manageusers.ManageAgentsFragment;
import com.elrania.lilly.main.superagent.manageusers.ServiceFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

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
        AppRun.backend();
        // Android creates the manifest's providers at start; Picasso.get() needs this one.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Logs in; a super agent's login starts MainActivitySuperAgent last, on top of the others. */
    private static MainActivitySuperAgent home(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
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
    public void manageAgentsListsSearchesAndCallsAnAgent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivitySuperAgent home = home("emeka.okafor@lilly.test", "Super@123");
        View users = usersTab(home, 6);
        assertEquals(6, rows(users, R.id.users));
        assertEquals("Bola Ade", text(row(users, R.id.users, 0), R.id.name));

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
}
