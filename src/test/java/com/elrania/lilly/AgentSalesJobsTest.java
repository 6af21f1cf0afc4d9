/*
 * Drives the agent screens end to end under Robolectric: each test logs in through the app,
 * sometimes after changing server state with direct AgentService calls, then taps views and checks
 * the text, activities, dialogs, toasts and printer output that follow. Direct calls go through
 * token(), which logs in again to get its own access token, so they act like another terminal of
 * the same agent. openTab and the airtime, bulk upload and picker helpers repeat the taps that
 * several tests share, and they assert each step's screen before returning it. Asynchronous work
 * is awaited with AppRun.idleUntil on the expected state rather than on a fixed wait.
 */
package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.main.agent.dashboard.DashboardFragment;
import com.elrania.lilly.main.agent.data.DataFragment;
import com.elrania.lilly.main.agent.data.DataRechargeDetails;
import com.elrania.lilly.main.agent.data.DataSummary;
import com.elrania.lilly.main.agent.fundrequest.FundRequest;
import com.elrania.lilly.main.agent.fundrequest.FundWalletByTransfer;
import com.elrania.lilly.main.agent.fundrequest.FundRequesStatus;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeBulkUpload;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeFragment;
import com.elrania.lilly.main.agent.quickrecharge.RechargeDetailsActivity;
import com.elrania.lilly.main.agent.quickrecharge.quickrechargesummary.AgentQuickRechargeSummary;
import com.elrania.lilly.main.agent.transaction.TransactionsFragment;
import com.elrania.lilly.main.agent.wallet.WalletFragment;
import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.model.network.Network;
import com.elrania.lilly.model.response.agent.data.ProductsItem;
import com.elrania.lilly.model.requests.agent.agentfundwallet.FundAgentWalletBody;
import com.elrania.lilly.model.requests.agent.data.AgentDataRechargeBody;
import com.elrania.lilly.model.requests.agent.quickrechargebody.QuickRechargeBody;
import com.elrania.lilly.model.requests.common.loginrequestmodel.AgentLoginRequestBody;
import com.elrania.lilly.service.AgentService;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.zenridex.tps550.api.printer.ThermalPrinter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agent jobs G1-G5 of JOBS.md: home and dashboard, account freeze, airtime, data and bulk sales. */
@RunWith(RobolectricTestRunner.class)
public class AgentSalesJobsTest {

    /**
     * Main agent account. The dashboard assertions work out to a start of 6 transactions, a 50,000
     * main wallet and a 2,500 commission wallet.
     */
    private static final String AGENT = "bola.ade@lilly.test";
    private static final String PASSWORD = "Agent@123";
    /**
     * Account whose login raises the freeze notice. It uses the same PASSWORD as AGENT.
     */
    private static final String FROZEN = "halima.sani@lilly.test";

    @Before
    public void setUp() {
        // Runs before every test. The absolute balances and counts asserted later only hold if
        // each test starts from the same backend state.
        AppRun.backend();
        // Granted on an earlier run of the app, so no permission screen comes up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** An access token of the user, for state set up through the backend before the app starts. */
    private static String token(String user, String password) {
        // Logs in over the API, apart from the app's own session. It blocks on the first emission
        // of the RxJava observable, so the caller has the token before it makes its own call.
        return ApiUtils.getAgentService().logIn(new AgentLoginRequestBody(user, password), user, password)
                .toBlocking().first().getAccessToken();
    }

    /** Opens a tab of the agent home as a tap on the bottom navigation does. */
    private static void openTab(Activity home, int item, Class<?> fragment) {
        home.findViewById(item).performClick();
        // Waits until the activity hosts a fragment of the expected class. assertTrue fails the
        // test if idleUntil gives up first.
        assertTrue(AppRun.idleUntil(() -> fragment.isInstance(AppRun.fragment(home))));
        // Lets the new fragment's pending work run before the caller reads its views.
        AppRun.settle();
    }

    @Test
    public void agentHomeOpensFiveTabsShowsTheDashboardAndRepeatsARecharge() {
        // Earlier in the day: an MTN sale (3.5% commission) and 25 kobo from the super agent.
        AgentService agents = ApiUtils.getAgentService();
        // One 100 naira MTN sale from the main wallet: 50,000 becomes 49,900, and the commission
        // wallet gains 3.5, going from 2,500 to 2,503.50.
        agents.performQuickRecharge(token(AGENT, PASSWORD), "mobile", new QuickRechargeBody(100, "WALLET_MAIN", 1, "08030000001"))
                .toBlocking().first();
        // 0.25 is funded into this agent's wallet. The whole part stays 49,900 and the kobo field
        // becomes .25, so the balance is 49,900.25.
        agents.performAgentWalletFunding(token("emeka.okafor@lilly.test", "Super@123"), new FundAgentWalletBody(0.25, 2))
                .toBlocking().first();

        Activity home = AppRun.login(AGENT, PASSWORD);
        assertEquals(MainActivity.class, home.getClass());
        // The six starting transactions plus the sale above give 7, and the sale is one of the 5
        // successful.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.total_transactions).equals("7")));
        assertEquals("5", AppRun.text(home, R.id.successful_transactions));
        assertEquals("1", AppRun.text(home, R.id.failed_transactions));
        assertEquals("1", AppRun.text(home, R.id.pending_transactions));
        // Values stored at login are expected without a thousands separator here. Values reloaded
        // on a later dashboard visit are expected with one, for example 49,400.
        assertEquals("49900", AppRun.text(home, R.id.wallet_balance));
        assertEquals(".25", AppRun.text(home, R.id.main_wallet_kobo));
        assertEquals("2503", AppRun.text(home, R.id.commission_wallet_balance));
        assertEquals(".50", AppRun.text(home, R.id.commission_wallet_kobo));
        RecyclerView recent = home.findViewById(R.id.transaction_lists);
        // The recent list holds all 7 transactions, and position 0 is expected to be the sale made
        // above.
        assertTrue(AppRun.idleUntil(() -> recent.getAdapter().getItemCount() == 7));
        View first = recent.getLayoutManager().findViewByPosition(0);
        assertEquals("08030000001", AppRun.text(first, R.id.transaction_phone_number));

        // Each row gives a navigation item, the fragment class it must open and the toolbar title
        // it must set. Home comes last so the dashboard list is back for the repeat step.
        Object[][] tabs = {
                {R.id.navigation_wallet, WalletFragment.class, "Wallet"},
                {R.id.navigation_recharge, QuickRechargeFragment.class, "Buy Airtime"},
                {R.id.navigation_data, DataFragment.class, "Buy Data"},
                {R.id.navigation_transactions, TransactionsFragment.class, "Transactions"},
                {R.id.navigation_home, DashboardFragment.class, "Dashboard"}};
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        for (Object[] tab : tabs) {
            openTab(home, (Integer) tab[0], (Class<?>) tab[1]);
            assertEquals(tab[2], toolbar.getTitle().toString());
        }

        RecyclerView list = home.findViewById(R.id.transaction_lists);
        // The dashboard was rebuilt by the loop, so its list is waited for again before the first
        // row is tapped.
        assertTrue(AppRun.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null
                && list.getAdapter().getItemCount() == 7));
        // Repeat on that sale opens a new activity filled from it: MTN, the same number, and the
        // amount written as the decimal string 100.0.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.repeat_recharge).performClick();
        Activity again = AppRun.next(home);
        assertEquals(QuickRechargeFragment.class, AppRun.fragment(again).getClass());
        Spinner network = again.findViewById(R.id.network);
        // The network spinner fills asynchronously, so the wait covers both a selection appearing
        // and that selection being MTN.
        assertTrue(AppRun.idleUntil(() -> network.getSelectedItem() != null
                && "MTN".equals(((Network) network.getSelectedItem()).getNetworkName())));
        assertEquals("08030000001", AppRun.text(again, R.id.phone_number));
        assertEquals("100.0", AppRun.text(again, R.id.amount));
        assertTrue(again.findViewById(R.id.recharge_btn).isEnabled());
    }

    @Test
    public void aWholeBalanceReloadedOnTheDashboardDropsTheKoboShownBefore() {
        AgentService agents = ApiUtils.getAgentService();
        String superAgent = token("emeka.okafor@lilly.test", "Super@123");
        // Funds 0.25 before login, so the balance the login stores is 50,000.25.
        agents.performAgentWalletFunding(superAgent, new FundAgentWalletBody(0.25, 2)).toBlocking().first();
        LoginActivity login = AppRun.typeLogin(AGENT, PASSWORD);
        // Once login is finishing it has stored the balance, so the next funding lands only in
        // what the dashboard reloads.
        assertTrue(AppRun.idleUntil(login::isFinishing));
        // Funded again after the login stored the balance and before the dashboard reloads it.
        agents.performAgentWalletFunding(superAgent, new FundAgentWalletBody(0.75, 2)).toBlocking().first();
        Activity home = AppRun.next(login);
        // 50,000.25 + 0.75 = 50,001.00. The reloaded whole balance is shown with a separator, and
        // the kobo field is cleared instead of keeping .25.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.wallet_balance).equals("50,001")));
        assertEquals("", AppRun.text(home, R.id.main_wallet_kobo));
    }

    @Test
    public void frozenAgentWithEnoughBalanceApprovesAndTheWalletPaysTheFreeze() {
        Activity home = AppRun.login(FROZEN, PASSWORD);
        // After login the freeze notice comes up as a dialog; the test waits until any dialog
        // exists.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Your account is frozen. Fund your wallet with at least \u20a65,000 to unfreeze it.",
                AppRun.text(notice, R.id.freeze_title));
        // With enough balance the fund layout stays hidden and approve is offered.
        assertEquals(View.GONE, notice.findViewById(R.id.fund_layout).getVisibility());
        notice.findViewById(R.id.approve_request).performClick();
        // Approving replaces the notice with an alert whose text sits in the platform's
        // android.R.id.message view.
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != notice));
        assertFalse(notice.isShowing());
        assertEquals("Your account has been unfrozen",
                AppRun.text(ShadowDialog.getLatestDialog(), android.R.id.message));
        // After the wallet pays the freeze, the dashboard reloads a balance of 15,000.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.wallet_balance).equals("15,000")));
    }

    @Test
    public void frozenAgentWithoutEnoughBalanceIsOfferedFundRequestAndCardFunding() {
        // Spends 16,000 before login so the wallet no longer covers the freeze.
        ApiUtils.getAgentService().performQuickRecharge(token(FROZEN, PASSWORD), "mobile",
                new QuickRechargeBody(16000, "WALLET_MAIN", 1, "08030000001")).toBlocking().first();
        Activity home = AppRun.login(FROZEN, PASSWORD);
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice cannot be cancelled, so the agent has to choose one of the funding paths it
        // offers.
        assertFalse(shadowOf(notice).isCancelable());
        assertEquals("Your wallet balance is not enough",
                AppRun.text(notice, R.id.wallet_balance_descr));
        assertEquals(View.GONE, notice.findViewById(R.id.approve_request).getVisibility());
        assertTrue(notice.findViewById(R.id.fund_wallet).isShown());
        // Fund request opens FundRequest and dismisses the notice.
        notice.findViewById(R.id.fund_request).performClick();
        assertEquals(FundRequest.class, AppRun.next(home).getClass());
        assertFalse(notice.isShowing());
        // The button on the dismissed dialog is still expected to work, and it opens
        // FundWalletByTransfer.
        notice.findViewById(R.id.fund_wallet).performClick();
        assertEquals(FundWalletByTransfer.class, AppRun.next(home).getClass());
    }

    @Test
    public void approvingAfterASaleLeftTooLittleOpensTheFundRequest() {
        Activity home = AppRun.login(FROZEN, PASSWORD);
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        // Login saw enough balance, so this notice can be cancelled. The sale then happens outside
        // the app.
        ShadowDialog.getLatestDialog().cancel();
        ApiUtils.getAgentService().performQuickRecharge(token(FROZEN, PASSWORD), "mobile",
                new QuickRechargeBody(16000, "WALLET_MAIN", 1, "08030000001")).toBlocking().first();
        // Clears the recorded dialogs, so the cancelled notice is not what is found next.
        ShadowDialog.reset();
        // Leaving home and returning rebuilds the dashboard, which raises the notice again.
        openTab(home, R.id.navigation_wallet, WalletFragment.class);
        openTab(home, R.id.navigation_home, DashboardFragment.class);
        Dialog notice = AppRun.dialog();
        // Approve is tapped while the wallet no longer covers the freeze. The expected result is
        // FundRequest, with the notice closed.
        notice.findViewById(R.id.approve_request).performClick();
        assertEquals(FundRequest.class, AppRun.next(home).getClass());
        assertFalse(notice.isShowing());
    }

    /** Airtime form to the details screen: number, network and amount from the 500 and 100 buttons. */
    private static Activity airtimeDetails(Activity home, String number, String network) {
        openTab(home, R.id.navigation_recharge, QuickRechargeFragment.class);
        AppRun.type(home, R.id.phone_number, number);
        assertTrue(AppRun.choose(home.findViewById(R.id.network), network));
        // The 500 and 100 buttons add up, giving 600 in the amount field.
        AppRun.press(home, R.id.five_hundred_naira);
        AppRun.press(home, R.id.one_hundred_naira);
        assertEquals("600", AppRun.text(home, R.id.amount));
        // The button is expected to be enabled after these three inputs.
        assertTrue(home.findViewById(R.id.recharge_btn).isEnabled());
        AppRun.press(home, R.id.recharge_btn);
        Activity details = AppRun.next(home);
        assertEquals(RechargeDetailsActivity.class, details.getClass());
        return details;
    }

    @Test
    public void agentBuysAirtimeFromTheMainAndTheCommissionWalletAndTheReceiptIsPrinted() {
        Activity home = AppRun.login(AGENT, PASSWORD);
        // A 600 naira GLO sale paid from the main wallet.
        Activity details = airtimeDetails(home, "08031112222", "GLO");
        assertEquals("08031112222", AppRun.text(details, R.id.phone_number));
        assertEquals("GLO", AppRun.text(details, R.id.network));
        AppRun.press(details, R.id.recharge_btn);
        Activity summary = AppRun.next(details);
        assertEquals(AgentQuickRechargeSummary.class, summary.getClass());
        assertEquals("Transaction successful", AppRun.text(summary, R.id.recharge_status_message));
        // 24 is 4% of 600.
        assertEquals("\u20a624 commission earned", AppRun.text(summary, R.id.commission_amount));
        String id = AppRun.text(summary, R.id.transaction_id);
        // The receipt is checked for the id shown on screen, so it must already be printed when
        // the summary is up.
        assertTrue(ThermalPrinter.getPrinted().contains("Transaction ID: " + id + "\n"));
        assertTrue(ThermalPrinter.getPrinted().contains("Network: GLO\nAmount: 600.0\n"));

        openTab(home, R.id.navigation_home, DashboardFragment.class);
        // Main wallet: 50,000 - 600 = 49,400. Commission wallet: 2,500 + 24 = 2,524.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.wallet_balance).equals("49,400")));
        assertEquals("2,524", AppRun.text(home, R.id.commission_wallet_balance));

        details = airtimeDetails(home, "08031113333", "MTN");
        // Moves payment to the commission wallet, which holds 2,524 and so covers 600.
        AppRun.press(details, R.id.wallet_switch);
        assertTrue(((SwitchCompat) details.findViewById(R.id.wallet_switch)).isChecked());
        AppRun.press(details, R.id.recharge_btn);
        summary = AppRun.next(details);
        assertEquals("Transaction successful", AppRun.text(summary, R.id.recharge_status_message));
        openTab(home, R.id.navigation_home, DashboardFragment.class);
        // 2,524 - 600 + 21 (3.5% of 600 for MTN) = 1,945, while the main wallet stays at 49,400.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.commission_wallet_balance).equals("1,945")));
        assertEquals("49,400", AppRun.text(home, R.id.wallet_balance));
    }

    @Test
    public void aRechargeTheServerRefusesShowsItsMessage() {
        Activity home = AppRun.login(AGENT, PASSWORD);
        // Another terminal of the agent spends most of the wallet after the login.
        ApiUtils.getAgentService().performQuickRecharge(token(AGENT, PASSWORD), "mobile",
                new QuickRechargeBody(49500, "WALLET_MAIN", 1, "08030000001")).toBlocking().first();
        Activity details = airtimeDetails(home, "08031112222", "GLO");
        AppRun.press(details, R.id.recharge_btn);
        // The refusal text comes from the server and the screen stays open; no summary is started.
        assertTrue(AppRun.idleUntil(() -> AppRun.visibleTexts(details).contains("Insufficient wallet balance")));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void walletsThatDoNotCoverTheAmountAreRefusedBeforeAnythingIsSent() {
        Activity home = AppRun.login(AGENT, PASSWORD);
        openTab(home, R.id.navigation_recharge, QuickRechargeFragment.class);
        AppRun.type(home, R.id.phone_number, "08031112222");
        assertTrue(AppRun.choose(home.findViewById(R.id.network), "MTN"));
        // 60,000 is more than both the 50,000 main wallet and the 2,500 commission wallet.
        AppRun.type(home, R.id.amount, "60000");
        AppRun.press(home, R.id.recharge_btn);
        Activity details = AppRun.next(home);

        // Turning on the commission wallet is refused at once: the switch flips back and a toast
        // gives the reason.
        AppRun.press(details, R.id.wallet_switch);
        assertFalse(((SwitchCompat) details.findViewById(R.id.wallet_switch)).isChecked());
        assertEquals("Your commission wallet balance is not enough", ShadowToast.getTextOfLatestToast());
        // The main wallet is refused by the app itself, and the reason is shown on the screen.
        AppRun.press(details, R.id.recharge_btn);
        assertTrue(AppRun.idleUntil(() -> AppRun.visibleTexts(details)
                .contains("Your wallet balance is not enough")));
        assertNull(shadowOf(details).getNextStartedActivity());

        openTab(home, R.id.navigation_home, DashboardFragment.class);
        // Nothing reached the server: still the 6 starting transactions and 50,000.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.total_transactions).equals("6")));
        assertEquals("50,000", AppRun.text(home, R.id.wallet_balance));
    }

    @Test
    public void agentBuysDataFromTheMainWalletAndTheReceiptIsPrinted() {
        Activity home = AppRun.login(AGENT, PASSWORD);
        openTab(home, R.id.navigation_data, DataFragment.class);
        AppRun.type(home, R.id.phone_number, "08031114444");
        assertTrue(AppRun.choose(home.findViewById(R.id.network), "MTN"));
        Spinner bundles = home.findViewById(R.id.data);
        // Bundles load for the chosen network. Three items are expected, with the 1GB bundle at
        // position 1.
        assertTrue(AppRun.idleUntil(() -> bundles.getCount() == 3));
        assertEquals("MTN 1GB - 30 days", ((ProductsItem) bundles.getItemAtPosition(1)).getName());
        bundles.setSelection(1);
        // Choosing a bundle is the step after which the button is expected to be enabled.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.recharge_btn).isEnabled()));
        AppRun.press(home, R.id.recharge_btn);
        Activity details = AppRun.next(home);
        assertEquals(DataRechargeDetails.class, details.getClass());
        // The amount view shows the bundle name, a space, a line break and the price.
        assertEquals("MTN 1GB - 30 days \n1000.0", AppRun.text(details, R.id.amount));
        AppRun.press(details, R.id.recharge_btn);
        Activity summary = AppRun.next(details);
        assertEquals(DataSummary.class, summary.getClass());
        assertEquals("Transaction successful", AppRun.text(summary, R.id.recharge_status_message));
        assertEquals("MTN 1GB - 30 days", AppRun.text(summary, R.id.data));
        assertEquals("08031114444", AppRun.text(summary, R.id.mobile_number));
        // The receipt must contain these lines in this order, using the id and time shown on the
        // summary.
        assertTrue(ThermalPrinter.getPrinted().contains("Transaction ID: " + AppRun.text(summary, R.id.transaction_id)
                + "\nDate and time: " + AppRun.text(summary, R.id.date_time)
                + "\nPhone number: 08031114444\nNetwork: MTN\nAmount: 1000.0\n"));

        openTab(home, R.id.navigation_home, DashboardFragment.class);
        // 50,000 - 1,000 = 49,000.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.wallet_balance).equals("49,000")));
    }

    @Test
    public void recentDataRechargesShowWhenTheTabComesBackAfterAFirstLoadWithoutAny() {
        String agent = "ifeanyi.nwosu@lilly.test";
        Activity home = AppRun.login(agent, PASSWORD);
        openTab(home, R.id.navigation_data, DataFragment.class);
        RecyclerView recent = home.findViewById(R.id.frequent_recharge);
        // This agent starts with no data recharges, so the recent list is hidden.
        assertFalse(recent.isShown());
        // A data sale from another terminal, then the agent leaves the app and comes back.
        ApiUtils.getAgentService().performQuickDataRecharge(token(agent, PASSWORD), "mobile",
                new AgentDataRechargeBody(6, "WALLET_MAIN", 3, "08021112233")).toBlocking().first();
        // Pause and resume are driven on the same activity, so any reload must come from the
        // resume itself.
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        // After resume the list appears and holds the one sale made above.
        assertTrue(AppRun.idleUntil(() -> recent.isShown() && recent.getAdapter().getItemCount() == 1));
    }

    /** The bulk upload screen, opened from the airtime tab's floating menu. */
    private static Activity bulkUpload(Activity home) {
        openTab(home, R.id.navigation_recharge, QuickRechargeFragment.class);
        // Expands the floating menu first, because the upload button sits inside it.
        home.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button).performClick();
        AppRun.press(home, R.id.upload_file_btn);
        Activity bulk = AppRun.next(home);
        assertEquals(QuickRechargeBulkUpload.class, bulk.getClass());
        return bulk;
    }

    /** Taps the file field and answers the picker it opens with the given result. */
    private static void pick(Activity bulk, Intent result) {
        AppRun.press(bulk, R.id.upload_file);
        // The field must start a picker for a result with ACTION_GET_CONTENT. Its intent is taken
        // from the shadow and answered directly.
        Intent picker = shadowOf(bulk).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers the result as if the picker returned OK, then idles the main looper so the
        // activity has handled it before the caller asserts.
        shadowOf(bulk).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agentUploadsAFileOfRechargesAndSeesTheTotal() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recharges.csv");
        // Three rows, each holding a number, an amount and a third field. The amounts sum to 100 +
        // 200 + 50 = 350.
        Files.write(file.toPath(), "08031110101,100,1\n08051110102,200,2\n08021110103,50,3\n".getBytes(StandardCharsets.UTF_8));
        Activity home = AppRun.login(AGENT, PASSWORD);
        Activity bulk = bulkUpload(home);
        pick(bulk, new Intent().setData(Uri.fromFile(file)));
        assertEquals("recharges.csv", AppRun.text(bulk, R.id.file_name));
        AppRun.press(bulk, R.id.do_bulk_upload);
        Activity status = AppRun.next(bulk);
        assertEquals(FundRequesStatus.class, status.getClass());
        assertEquals("Request placed", AppRun.text(status, R.id.request_status_message));
        assertEquals("Recharge successful", AppRun.text(status, R.id.response_message));
        // The status screen shows the total of the rows.
        assertEquals("\u20a6350", AppRun.text(status, R.id.amount));

        openTab(home, R.id.navigation_home, DashboardFragment.class);
        // 50,000 - 350 = 49,650, and the three rows add three transactions to the 6 starting ones,
        // giving 9.
        assertTrue(AppRun.idleUntil(() -> AppRun.text(home, R.id.wallet_balance).equals("49,650")));
        assertEquals("9", AppRun.text(home, R.id.total_transactions));
    }

    @Test
    public void uploadBeforeAFileIsPickedSendsNothing() {
        Activity bulk = bulkUpload(AppRun.login(AGENT, PASSWORD));
        // With no file picked, the upload is refused with a toast and no screen is started.
        AppRun.press(bulk, R.id.do_bulk_upload);
        assertEquals("Cannot upload file to server", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bulk).getNextStartedActivity());
    }

    @Test
    public void aPickThatGivesNoFileLeavesNothingToUpload() {
        // Pickers that answer without data, or with a document that cannot be read.
        Activity bulk = bulkUpload(AppRun.login(AGENT, PASSWORD));
        // A null result leaves the select label with its text.
        pick(bulk, null);
        assertEquals("Select file", AppRun.text(bulk, R.id.select_file));
        // A document the picker names but whose provider cannot deliver it.
        Uri gone = Uri.parse("content://com.example.files/recharges.csv");
        // This stream throws on every read, so the provider never delivers the file.
        shadowOf(bulk.getContentResolver()).registerInputStream(gone, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("The document is no longer there");
            }
        });
        pick(bulk, new Intent().setData(gone));
        // Reading fails, so the app reports it cannot upload and leaves the file name empty.
        assertEquals("Cannot upload file to server", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppRun.text(bulk, R.id.file_name));
    }
}
