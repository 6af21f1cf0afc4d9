package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
                started.add(i);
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
}
