package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.main.agent.dashboard.DashboardFragment;
import com.elrania.lilly.main.agent.data.DataFragment;
import com.elrania.lilly.main.agent.fundrequest.FundRequest;
import com.elrania.lilly.main.agent.fundrequest.FundWalletByTransfer;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeFragment;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.model.network.Network;
import com.elrania.lilly.model.requests.agent.agentfundwallet.FundAgentWalletBody;
import com.elrania.lilly.model.requests.agent.quickrechargebody.QuickRechargeBody;
import com.elrania.lilly.model.requests.common.loginrequestmodel.AgentLoginRequestBody;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apiutils.ApiUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Agent jobs G1-G5 of JOBS.md: home and dashboard, account freeze, airtime, data and bulk sales. */
@RunWith(RobolectricTestRunner.class)
public class AgentSalesJobsTest {

    private static final String AGENT = "bola.ade@lilly.test";
    private static final String PASSWORD = "Agent@123";
    private static final String FROZEN = "halima.sani@lilly.test";

    @Before
    public void setUp() {
        AppRun.backend();
    }

    /** An access token of the user, for state set up through the backend before the app starts. */
    private static String token(String user, String password) {
        return ApiUtils.getAgentService().logIn(new AgentLoginRequestBody(user, password), user, password)
                .toBlocking().first().getAccessToken();
    }

    private static Fragment shown(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void agentHomeOpensFiveTabsShowsTheDashboardAndRepeatsARecharge() {
        // Earlier in the day: an MTN sale (3.5% commission) and 25 kobo from the super agent.
        AgentService agents = ApiUtils.getAgentService();
        agents.performQuickRecharge(token(AGENT, PASSWORD), "mobile", new QuickRechargeBody(100, "WALLET_MAIN", 1, "08030000001"))
                .toBlocking().first();
        agents.performAgentWalletFunding(token("emeka.okafor@lilly.test", "Super@123"), new FundAgentWalletBody(0.25, 2))
                .toBlocking().first();

        Activity home = AppRun.login(AGENT, PASSWORD);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(AppRun.idleUntil(() -> text(home, R.id.total_transactions).equals("7")));
        assertEquals("5", text(home, R.id.successful_transactions));
        assertEquals("1", text(home, R.id.failed_transactions));
        assertEquals("1", text(home, R.id.pending_transactions));
        assertEquals("49900", text(home, R.id.wallet_balance));
        assertEquals(".25", text(home, R.id.main_wallet_kobo));
        assertEquals("2503", text(home, R.id.commission_wallet_balance));
        assertEquals(".50", text(home, R.id.commission_wallet_kobo));
        RecyclerView recent = home.findViewById(R.id.transaction_lists);
        assertTrue(AppRun.idleUntil(() -> recent.getAdapter().getItemCount() == 7));
        View first = recent.getLayoutManager().findViewByPosition(0);
        assertEquals("08030000001", ((TextView) first.findViewById(R.id.transaction_phone_number)).getText().toString());

        Object[][] tabs = {
                {R.id.navigation_wallet, WalletFragment.class, "Wallet"},
                {R.id.navigation_recharge, QuickRechargeFragment.class, "Buy Airtime"},
                {R.id.navigation_data, DataFragment.class, "Buy Data"},
                {R.id.navigation_transactions, TransactionsFragment.class, "Transactions"},
                {R.id.navigation_home, DashboardFragment.class, "Dashboard"}};
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            AppRun.idleUntil(() -> ((Class<?>) tab[1]).isInstance(shown(home)));
            assertEquals(tab[1], shown(home).getClass());
            assertEquals(tab[2], toolbar.getTitle().toString());
        }

        RecyclerView list = home.findViewById(R.id.transaction_lists);
        assertTrue(AppRun.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getAdapter().getItemCount() == 7));
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.repeat_recharge).performClick();
        Activity again = AppRun.next(home);
        assertEquals(QuickRechargeFragment.class, shown(again).getClass());
        Spinner network = again.findViewById(R.id.network);
        assertTrue(AppRun.idleUntil(() -> network.getSelectedItem() != null
                && "MTN".equals(((Network) network.getSelectedItem()).getNetworkName())));
        assertEquals("08030000001", ((EditText) again.findViewById(R.id.phone_number)).getText().toString());
        assertEquals("100.0", ((EditText) again.findViewById(R.id.amount)).getText().toString());
        assertTrue(again.findViewById(R.id.recharge_btn).isEnabled());
    }

    @Test
    public void frozenAgentWithEnoughBalanceApprovesAndTheWalletPaysTheFreeze() {
        Activity home = AppRun.login(FROZEN, PASSWORD);
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Your account is frozen. Fund your wallet with at least \u20a65,000 to unfreeze it.",
                ((TextView) notice.findViewById(R.id.freeze_title)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.fund_layout).getVisibility());
        notice.findViewById(R.id.approve_request).performClick();
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != notice));
        assertFalse(notice.isShowing());
        assertEquals("Your account has been unfrozen", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
        assertTrue(AppRun.idleUntil(() -> text(home, R.id.wallet_balance).equals("15,000")));
    }

    @Test
    public void frozenAgentWithoutEnoughBalanceIsOfferedFundRequestAndCardFunding() {
        ApiUtils.getAgentService().performQuickRecharge(token(FROZEN, PASSWORD), "mobile",
                new QuickRechargeBody(16000, "WALLET_MAIN", 1, "08030000001")).toBlocking().first();
        Activity home = AppRun.login(FROZEN, PASSWORD);
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(notice).isCancelable());
        assertEquals("Your wallet balance is not enough",
                ((TextView) notice.findViewById(R.id.wallet_balance_descr)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.approve_request).getVisibility());
        assertTrue(notice.findViewById(R.id.fund_wallet).isShown());
        notice.findViewById(R.id.fund_request).performClick();
        assertEquals(FundRequest.class, AppRun.next(home).getClass());
        assertFalse(notice.isShowing());
        notice.findViewById(R.id.fund_wallet).performClick();
        assertEquals(FundWalletByTransfer.class, AppRun.next(home).getClass());
    }
}
