/*
 * Drives the customer and guest recharge jobs end to end through AppRun. Each test logs in on the
 * login screen, or continues as a guest, then follows each screen the app starts with AppRun.next
 * and checks what the user sees. setUp resets the backend to its seed before every test, so counts
 * such as three stored recharges hold whatever order the tests run in. The pay helper settles
 * checkout by handing a result back to the details screen. rechargeCount asks the server directly,
 * so a test can tell whether a recharge was really sent, and AppRun.offline stops the backend to
 * reach the app's failure paths.
 */
package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.main.common.auth.LoginActivity;
import com.elrania.lilly.main.customer.dashboard.CustomerDashboard;
import com.elrania.lilly.main.customer.data.DataActivity;
import com.elrania.lilly.main.customer.data.DataRechargeDetails;
import com.elrania.lilly.main.customer.data.DataSummary;
import com.elrania.lilly.main.customer.profile.CustomerEditProfileActivity;
import com.elrania.lilly.main.customer.profile.CustomerProfileActivity;
import com.elrania.lilly.main.customer.quickrecharge.CustomerQuickRechargeActivity;
import com.elrania.lilly.main.customer.quickrecharge.CustomerQuickRechargeDetails;
import com.elrania.lilly.main.customer.quickrecharge.quickrechargesummary.CustomerQuickRechargeSummary;
import com.elrania.lilly.main.customer.support.SupportActivity;
import com.elrania.lilly.main.customer.transactions.CustomerTransactions;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.flutterwave.raveandroid.RavePayActivity;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer and guest jobs C1-C6, run from the login screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * Login name of the customer the backend holds after reset; the profile test also expects it
     * on screen as the email address.
     */
    private static final String ADA = "ada.obi@lilly.test";
    private static final String PASSWORD = "Customer@123";

    @Before
    public void setUp() {
        // Starts the backend on first use and resets it on every call, so no purchase made by one
        // test is seen by the next.
        AppRun.backend();
        // The user allows the contacts and location prompts the recharge screens raise.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void c1DashboardListsTheRechargesAndRepeatOpensTheFilledForm() {
        // login returns the screen the login started last, which for this customer is expected to
        // be the dashboard.
        Activity dash = AppRun.login(ADA, PASSWORD);
        assertEquals(CustomerDashboard.class, dash.getClass());
        RecyclerView recent = dash.findViewById(R.id.recent_transactions);
        RecyclerView frequent = dash.findViewById(R.id.frequent_recharge);
        // Both lists load over HTTP, so the test idles until each adapter holds three items and
        // the recent list has laid out a child; visibleTexts reads only shown views, so the text
        // check below would fail before that.
        assertTrue(AppRun.idleUntil(() -> recent.getAdapter().getItemCount() == 3
                && frequent.getAdapter().getItemCount() == 3 && recent.getChildCount() > 0));
        List<String> shown = AppRun.visibleTexts(dash);
        assertTrue(shown.toString(), shown.containsAll(List.of("08031110001", "MTN", "AIRTIME TRANSFER", "08051110001",
                "DATA TRANSFER")));

        // Repeating the airtime row opens the airtime form with its number, network and amount.
        AppRun.press(AppRun.row(recent, 0).findViewById(R.id.repeat_recharge));
        // next waits for the dashboard to start a screen with a component, builds it and waits
        // until its HTTP calls have answered.
        Activity form = AppRun.next(dash);
        assertEquals(CustomerQuickRechargeActivity.class, form.getClass());
        assertEquals("08031110001", AppRun.text(form, R.id.phone_number));
        // The repeated amount reaches the form as "200.0", while the summary later shows it as
        // "₦200".
        assertEquals("200.0", AppRun.text(form, R.id.amount));
        Spinner network = form.findViewById(R.id.network);
        // The network spinner is filled from the server, so its selection is awaited rather than
        // read at once.
        assertTrue(AppRun.idleUntil(() -> "MTN".equals(AppRun.firstText(network.getSelectedView()))));
        // ... and the repeated recharge goes through.
        AppRun.press(form, R.id.recharge_btn);
        Activity details = AppRun.next(form);
        assertEquals(CustomerQuickRechargeDetails.class, details.getClass());
        // A paid checkout result is handed to the details screen, which is then expected to start
        // the summary.
        pay(details, true);
        Activity summary = AppRun.next(details);
        assertEquals(CustomerQuickRechargeSummary.class, summary.getClass());
        assertTrue(AppRun.visibleTexts(summary).containsAll(List.of("08031110001", "MTN", "₦200")));

        // Repeating the data row opens the data form on its number and network, with its bundles.
        AppRun.press(AppRun.row(recent, 1).findViewById(R.id.repeat_recharge));
        // Row 1 of the recent list is the data recharge, so its repeat button opens the data form
        // rather than the airtime form.
        Activity data = AppRun.next(dash);
        assertEquals(DataActivity.class, data.getClass());
        assertEquals("08051110001", AppRun.text(data, R.id.phone_number));
        Spinner dataNetwork = data.findViewById(R.id.network);
        Spinner bundles = data.findViewById(R.id.data);
        // The bundle list depends on the chosen network, so the test waits for GLO to show as
        // chosen and for its two bundles together.
        assertTrue(AppRun.idleUntil(() -> "GLO".equals(AppRun.firstText(dataNetwork.getSelectedView()))
                && bundles.getCount() == 2));
    }

    @Test
    public void c2CustomerBuysAirtimeOnlyWhenPaid() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        AppRun.press(dash, R.id.buy_airtime_layout);
        Activity form = AppRun.next(dash);
        assertEquals(CustomerQuickRechargeActivity.class, form.getClass());
        assertTrue(AppRun.choose(form.findViewById(R.id.network), "GLO"));
        // my_number fills the signed-in customer's own number into the phone field.
        AppRun.press(form, R.id.my_number);
        assertEquals("08031110001", AppRun.text(form, R.id.phone_number));
        AppRun.press(form, R.id.five_hundred_naira);
        AppRun.press(form, R.id.fifty_naira);
        // Quick amounts add to the field rather than replace it: 500 then 50 gives "550".
        assertEquals("550", AppRun.text(form, R.id.amount));
        AppRun.press(form, R.id.recharge_btn);

        Activity details = AppRun.next(form);
        assertEquals(CustomerQuickRechargeDetails.class, details.getClass());
        assertTrue(AppRun.visibleTexts(details).containsAll(List.of("08031110001", "GLO", "550", "Recharge ₦550")));
        // The details screen carries a payment reference in its intent; pay sends it back as txRef
        // and the summary is expected to show it.
        String reference = details.getIntent().getStringExtra("reference");
        assertNotNull(reference);

        // The payment stand-in answers unpaid: the app says so and sends no recharge.
        pay(details, false);
        assertNotNull(AppRun.dialog());
        assertEquals("Payment failed", AppRun.dialogMessage());
        // pay already took the checkout intent off the queue, so anything left here would be a
        // screen started after the failed payment.
        assertNull(shadowOf(details).getNextStartedActivity());
        // Three is the count of recharges after reset, so an unchanged count means nothing reached
        // the server.
        assertEquals(3, rechargeCount(details));

        pay(details, true);
        Activity summary = AppRun.next(details);
        assertEquals(CustomerQuickRechargeSummary.class, summary.getClass());
        assertTrue(AppRun.visibleTexts(summary).containsAll(List.of("GLO airtime sent to 08031110001", reference,
                "08031110001", "GLO", "₦550")));
        // One paid recharge raises the stored count from three to four.
        assertEquals(4, rechargeCount(summary));
    }

    @Test
    public void c2RechargeNeedsNetworkNumberAndAmountAndQuickAmountsAddToARepeat() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        AppRun.press(dash, R.id.buy_airtime_layout);
        Activity form = AppRun.next(dash);
        Button recharge = form.findViewById(R.id.recharge_btn);
        EditText phone = form.findViewById(R.id.phone_number);
        EditText amount = form.findViewById(R.id.amount);
        phone.setText("08031234567");
        amount.setText("100");
        // Number and amount alone leave the button disabled; a network must be chosen as well.
        assertFalse("no network", recharge.isEnabled());
        assertTrue(AppRun.choose(form.findViewById(R.id.network), "AIRTEL"));
        assertTrue(recharge.isEnabled());
        // Each field is cleared in turn and restored before the next check, so only one input is
        // missing at a time.
        phone.setText("");
        assertFalse("no number", recharge.isEnabled());
        phone.setText("08031234567");
        amount.setText("");
        assertFalse("no amount", recharge.isEnabled());

        // The form's own last recharges repeat one as "200.0"; a quick amount adds to it.
        RecyclerView last = form.findViewById(R.id.frequent_recharge);
        // The form's own list of last recharges loads over HTTP, so rows are awaited before one is
        // pressed.
        assertTrue(AppRun.idleUntil(() -> last.getChildCount() > 0));
        AppRun.press(AppRun.row(last, 0).findViewById(R.id.repeat_airtime));
        assertEquals("200.0", amount.getText().toString());
        AppRun.press(form, R.id.fifty_naira);
        // The quick amount adds to the repeated "200.0": 200 + 50 shows as "250", a whole number.
        assertEquals("250", amount.getText().toString());
    }

    @Test
    public void c3CustomerBuysABundleOnlyWhenPaid() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        AppRun.press(dash, R.id.buy_data_layout);
        Activity form = AppRun.next(dash);
        assertEquals(DataActivity.class, form.getClass());
        Button recharge = form.findViewById(R.id.recharge_btn);
        EditText phone = form.findViewById(R.id.phone_number);
        phone.setText("08031110001");
        // A number without a network keeps the data recharge button disabled.
        assertFalse("no network", recharge.isEnabled());
        assertTrue(AppRun.choose(form.findViewById(R.id.network), "MTN"));
        // choose idles until the bundle spinner lists this bundle, which needs the network chosen
        // first.
        assertTrue(AppRun.choose(form.findViewById(R.id.data), "MTN 1GB - 30 days"));
        assertTrue(recharge.isEnabled());
        AppRun.press(recharge);

        Activity details = AppRun.next(form);
        assertEquals(DataRechargeDetails.class, details.getClass());
        // The bundle's price is shown with a decimal, as "₦1000.0".
        assertTrue(AppRun.visibleTexts(details).containsAll(List.of("08031110001", "MTN", "Recharge ₦1000.0")));
        pay(details, false);
        // After the unpaid answer no next screen is started and the stored count stays at three.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(3, rechargeCount(details));

        pay(details, true);
        Activity summary = AppRun.next(details);
        assertEquals(DataSummary.class, summary.getClass());
        List<String> shown = AppRun.visibleTexts(summary);
        assertTrue(shown.toString(), shown.containsAll(List.of("Transaction successful", "08031110001", "MTN",
                "MTN 1GB - 30 days")));
        assertEquals(4, rechargeCount(summary));
    }

    @Test
    public void c3BundleFailingAfterPaymentSaysSo() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        AppRun.press(dash, R.id.buy_data_layout);
        Activity form = AppRun.next(dash);
        AppRun.type(form, R.id.phone_number, "08031110001");
        assertTrue(AppRun.choose(form.findViewById(R.id.network), "MTN"));
        assertTrue(AppRun.choose(form.findViewById(R.id.data), "MTN 1GB - 30 days"));
        AppRun.press(form, R.id.recharge_btn);
        Activity details = AppRun.next(form);
        // Paid, but the connection is lost before the purchase reaches the server.
        AppRun.offline();
        // The checkout result arrives after the backend has stopped, so the app's request after
        // payment cannot reach the server.
        pay(details, true);
        assertNotNull(AppRun.dialog());
        assertEquals("Request failed, please try again", AppRun.dialogMessage());
    }

    @Test
    public void guestBuysAirtimeAndDataWithoutAnAccount() {
        // A guest has no credentials, so the test builds the login screen itself instead of
        // calling AppRun.login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.press(login, R.id.continue_as_guest);
        Activity dash = AppRun.next(login);
        assertEquals(CustomerDashboard.class, dash.getClass());
        // A guest's dashboard toolbar has no menu items, so profile and support are out of reach.
        assertEquals(0, ((Toolbar) dash.findViewById(R.id.toolbar)).getMenu().size());
        assertFalse(dash.findViewById(R.id.card_view).isShown());

        AppRun.press(dash, R.id.buy_airtime_layout);
        Activity form = AppRun.next(dash);
        // The own-number shortcut is hidden for a guest, so the number must be typed.
        assertFalse(form.findViewById(R.id.my_number).isShown());
        assertTrue(AppRun.choose(form.findViewById(R.id.network), "AIRTEL"));
        AppRun.type(form, R.id.phone_number, "08021234567");
        AppRun.type(form, R.id.amount, "100");
        AppRun.press(form, R.id.recharge_btn);
        Activity details = AppRun.next(form);
        pay(details, false);
        assertNotNull(AppRun.dialog());
        assertEquals("Payment failed", AppRun.dialogMessage());
        pay(details, true);
        Activity summary = AppRun.next(details);
        assertEquals(CustomerQuickRechargeSummary.class, summary.getClass());
        assertTrue(AppRun.visibleTexts(summary).containsAll(List.of("AIRTEL airtime sent to 08021234567", "AIRTEL",
                "₦100")));

        // The dashboard is still live after the airtime flow, and next(dash) already consumed its
        // earlier intent, so this picks up only the new data form.
        AppRun.press(dash, R.id.buy_data_layout);
        Activity dataForm = AppRun.next(dash);
        assertTrue(AppRun.choose(dataForm.findViewById(R.id.network), "GLO"));
        assertTrue(AppRun.choose(dataForm.findViewById(R.id.data), "GLO 1GB - 30 days"));
        AppRun.type(dataForm, R.id.phone_number, "08051234567");
        AppRun.press(dataForm, R.id.recharge_btn);
        Activity dataDetails = AppRun.next(dataForm);
        pay(dataDetails, true);
        Activity dataSummary = AppRun.next(dataDetails);
        assertEquals(DataSummary.class, dataSummary.getClass());
        assertTrue(AppRun.visibleTexts(dataSummary).containsAll(List.of("Transaction successful", "08051234567",
                "GLO 1GB - 30 days")));
    }

    @Test
    public void c4HistoryByPeriodAndRangeAndRetry() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        AppRun.press(dash, R.id.my_transaction_layout);
        Activity history = AppRun.next(dash);
        assertEquals(CustomerTransactions.class, history.getClass());
        RecyclerView list = history.findViewById(R.id.transaction_lists);
        TextView message = history.findViewById(R.id.error_message);
        // Today holds the recharge of an hour ago, unless that fell before midnight.
        if (LocalTime.now().isAfter(LocalTime.of(1, 5))) {
            assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        } else {
            assertTrue(AppRun.idleUntil(() -> message.isShown()));
        }
        Spinner period = history.findViewById(R.id.date_time);
        LocalDate today = LocalDate.now();
        // Six days back through today spans seven days, which holds all three seeded recharges.
        range(period, today.minusDays(6), today);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 3
                && AppRun.visibleTexts(history).containsAll(List.of("08031110001", "Ref: 3300101", "08051110001",
                        "DATA TRANSFER"))));
        assertTrue(AppRun.choose(period, "This month"));
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 3 && !message.isShown()));

        // A date range with no recharges in it shows the "no transaction" message.
        range(period, LocalDate.of(2020, 1, 1), LocalDate.of(2020, 1, 31));
        assertTrue(AppRun.idleUntil(() -> message.isShown() && !list.isShown()));
        // The history screen hides the list and shows this text when the range returns nothing.
        assertEquals("No transactions for range", message.getText().toString());

        assertTrue(AppRun.choose(period, "This week"));
        // The empty range hid the list, so the test waits for it to show again with its first row
        // laid out before pressing retry.
        assertTrue(AppRun.idleUntil(() -> list.isShown() && list.findViewHolderForAdapterPosition(0) != null));
        AppRun.press(AppRun.row(list, 0).findViewById(R.id.retry_recharge));
        // Retrying the first row of this week's history opens the airtime form filled like a
        // repeat from the dashboard.
        Activity form = AppRun.next(history);
        assertEquals(CustomerQuickRechargeActivity.class, form.getClass());
        assertEquals("08031110001", AppRun.text(form, R.id.phone_number));
        assertEquals("200.0", AppRun.text(form, R.id.amount));
    }

    @Test
    public void c5ProfileShowsTheUserAndSavesAnEditThroughTheServer() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        // menu returns whether the toolbar menu handled the profile item.
        assertTrue(AppRun.menu(dash, R.id.profile));
        Activity profile = AppRun.next(dash);
        assertEquals(CustomerProfileActivity.class, profile.getClass());
        assertTrue(AppRun.visibleTexts(profile).containsAll(List.of("Ada", "Obi", ADA, "08031110001")));

        AppRun.press(profile, R.id.edit_button);
        Activity edit = AppRun.next(profile);
        assertEquals(CustomerEditProfileActivity.class, edit.getClass());
        EditText firstName = edit.findViewById(R.id.first_name);
        assertEquals("Ada", firstName.getText().toString());
        firstName.setText("");
        AppRun.press(edit, R.id.save_button);
        // An empty first name sets an error on the field and starts no screen.
        assertNotNull("empty field", firstName.getError());
        assertNull(shadowOf(edit).getNextStartedActivity());

        firstName.setText("Adaeze");
        AppRun.press(edit, R.id.save_button);
        Activity updated = AppRun.next(edit);
        assertEquals(CustomerProfileActivity.class, updated.getClass());
        // Saving through the server shows a toast and opens a fresh profile screen with the edited
        // name.
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.visibleTexts(updated).containsAll(List.of("Adaeze", "Obi", ADA)));
    }

    @Test
    public void c5SaveWithoutAConnectionLetsTheUserRetry() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        assertTrue(AppRun.menu(dash, R.id.profile));
        Activity profile = AppRun.next(dash);
        AppRun.press(profile, R.id.edit_button);
        Activity edit = AppRun.next(profile);
        // The backend stops only after the edit screen has loaded, so just the save request meets
        // the stopped server.
        AppRun.offline();
        AppRun.press(edit, R.id.save_button);
        // The save button showing again with the progress bar hidden is what lets the user press
        // save once more.
        assertTrue(AppRun.idleUntil(() -> edit.findViewById(R.id.save_button).isShown()
                && !edit.findViewById(R.id.progress_bar).isShown()));
    }

    @Test
    public void c5SaveWithoutStoredUserDataSaysSo() {
        AppRun.login(ADA, PASSWORD);
        // Clearing the stored user data after login leaves the edit screen without it, so it is
        // opened directly by intent.
        SharedPreference.clearData(RuntimeEnvironment.getApplication(), "user_data_shared_pref");
        Activity edit = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CustomerEditProfileActivity.class));
        // All fields are filled so the save is not turned back by the empty-field check.
        AppRun.type(edit, R.id.first_name, "Ada");
        AppRun.type(edit, R.id.last_name, "Obi");
        AppRun.type(edit, R.id.email, ADA);
        AppRun.type(edit, R.id.phone_number, "08031110001");
        AppRun.press(edit, R.id.save_button);
        assertTrue(AppRun.idleUntil(() -> AppRun.visibleTexts(edit).contains("An error occurred")));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void c6SupportOpensFromTheDashboardMenu() {
        Activity dash = AppRun.login(ADA, PASSWORD);
        assertTrue(AppRun.menu(dash, R.id.support));
        Activity support = AppRun.next(dash);
        assertEquals(SupportActivity.class, support.getClass());
        // The support screen is identified by its toolbar title as well as its class.
        assertEquals("Support", ((Toolbar) support.findViewById(R.id.toolbar)).getTitle().toString());
    }

    // ---- helpers

    /** Presses the details screen's pay button; the stand-in answers unpaid, or the test pays. */
    private static void pay(Activity details, boolean paid) {
        // Pressing pay is expected to start the checkout activity, checked on the next line.
        AppRun.press(details, R.id.recharge_btn);
        // getNextStartedActivity removes the checkout intent from the queue, so callers can later
        // check that no other screen started.
        Intent checkout = shadowOf(details).getNextStartedActivity();
        assertEquals(RavePayActivity.class.getName(), checkout.getComponent().getClassName());
        if (paid) {
            // A successful checkout answer whose txRef is the details screen's own reference.
            String response = "{\"status\":\"success\",\"message\":\"Charge Complete\",\"data\":{\"id\":4400001,"
                    + "\"status\":\"successful\",\"txRef\":\"" + details.getIntent().getStringExtra("reference")
                    + "\",\"flwRef\":\"FLW-MOCK-4400001\",\"paymentType\":\"card\",\"currency\":\"NGN\"}}";
            // receiveResult delivers the result to the details screen as if the checkout activity
            // had returned it.
            shadowOf(details).receiveResult(checkout, RavePayActivity.RESULT_SUCCESS,
                    new Intent().putExtra("response", response));
        } else {
            // On the unpaid path the checkout activity is really built; it must finish at once,
            // and its own result code and intent are handed back.
            Activity rave = AppRun.open(checkout);
            assertTrue(rave.isFinishing());
            shadowOf(details).receiveResult(checkout, shadowOf(rave).getResultCode(), shadowOf(rave).getResultIntent());
        }
        // Idling lets the details screen handle the result before the caller checks dialogs or
        // started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in customer's recharges as the server holds them. */
    private static int rechargeCount(Activity any) {
        // The access token saved at login authorises the direct server query.
        String token = SharedPreference.getPreferenceString(any.getApplicationContext(), "accessToken");
        // Asks for page "1" with size "50" and blocks for the single answer; the count is the
        // content size of the first data entry.
        return ApiUtils.getCommonService().getQuickRechargeRecentTransaction(token, "1", "50")
                .toBlocking().single().getData().get(0).getContent().size();
    }

    /** Picks "Choose period", sets both dates in their pickers and asks for the history. */
    private static void range(Spinner period, LocalDate from, LocalDate to) {
        // "Choose period" opens the range dialog, which is taken as the latest dialog shown.
        assertTrue(AppRun.choose(period, "Choose period"));
        Dialog range = ShadowDialog.getLatestDialog();
        // Each date field opens its own picker; pickDate waits for that picker to close before the
        // next one opens.
        AppRun.pickDate(range.findViewById(R.id.from_date), from);
        AppRun.pickDate(range.findViewById(R.id.to_date), to);
        // The history is requested only once both dates are set.
        AppRun.press(range.findViewById(R.id.view_transaction_history));
    }
}
