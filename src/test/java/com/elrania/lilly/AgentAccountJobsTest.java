package com.elrania.lilly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrania.lilly.main.agent.dashboard.DashboardFragment;
import com.elrania.lilly.main.agent.profile.ProfileActivity;
import com.elrania.lilly.model.data.sharedpreference.SharedPreference;
import com.elrania.lilly.model.response.agent.profileupdateresponse.DataItem;
import com.elrania.lilly.util.apiutils.ApiUtils;
import com.flutterwave.raveandroid.RavePayActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agent jobs G6-G11, run as the agent from the login screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AgentAccountJobsTest {

    private Activity main;

    @Before
    public void loginAsAgent() {
        AppRun.backend();
        main = AppRun.login("bola.ade@lilly.test", "Agent@123");
        assertEquals(MainActivity.class, main.getClass());
    }

    /** G6: the wallet tab lists today's, the week's and the month's fundings, and a range by status. */
    @Test
    public void walletHistoryByPeriodAndByRangeWithStatus() {
        View wallet = tab(R.id.navigation_wallet);
        RecyclerView list = wallet.findViewById(R.id.wallet_lists);
        assertEquals("50,000", AppRun.text(wallet, R.id.wallet_balance));
        List<String> today = isToday(45) ? List.of("Ref: LLYW00000001") : List.of();
        assertEquals(today, refs(list, today.size()));
        Spinner period = wallet.findViewById(R.id.date_time);
        choose(period, 1);
        assertEquals(List.of("Ref: LLYW00000001", "Ref: LLYW00000004", "Ref: LLYW00000002", "Ref: LLYW00000003"),
                refs(list, 4));
        choose(period, 2);
        assertEquals(5, refs(list, 5).size());
        choose(period, 3);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.filter_layout);
        AppRun.pickDate(form.findViewById(R.id.from_date), LocalDate.now().minusDays(25));
        AppRun.pickDate(form.findViewById(R.id.to_date), LocalDate.now());
        ((RadioButton) form.findViewById(R.id.successful)).setChecked(true);
        form.getRootView().findViewById(R.id.view_transaction_history).performClick();
        assertEquals(List.of("Ref: LLYW00000001", "Ref: LLYW00000004", "Ref: LLYW00000005"), refs(list, 3));
    }

    /** G6 expired: a range asked with an expired session is asked again as that range once refreshed. */
    @Test
    public void walletRangeIsAskedAgainAsARangeAfterARefresh() {
        View wallet = tab(R.id.navigation_wallet);
        choose(wallet.findViewById(R.id.date_time), 3);
        expireSessionAndAskRange(LocalDate.now().minusDays(25));
        assertEquals(List.of("Ref: LLYW00000001", "Ref: LLYW00000004", "Ref: LLYW00000005"),
                refs(wallet.findViewById(R.id.wallet_lists), 3));
    }

    /** G7: a bank-deposit request with a gallery picture goes through the summary to the server. */
    @Test
    public void fundRequestWithProofIsPlacedAndShown() throws Exception {
        Activity request = openFundRequest();
        Spinner modes = request.findViewById(R.id.payment_means);
        AppRun.idleUntil(() -> modes.getAdapter().getCount() == 4);
        choose(modes, 2);
        AppRun.type(request, R.id.teller_no_or_ref_no, "TRF-5551");
        AppRun.type(request, R.id.depositors_name, "Bola Ade");
        AppRun.type(request, R.id.amount, "7500");
        LocalDate paid = LocalDate.now().minusDays(1);
        AppRun.pickDate(request.findViewById(R.id.date_of_payment), paid);
        request.findViewById(R.id.upload_file).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        reply(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        runForResult(request);
        assertTrue(request.findViewById(R.id.zoomControls).isShown());
        request.findViewById(R.id.preview_fund_request_btn).performClick();
        Activity summary = AppRun.next(request);
        String day = paid.getYear() + "-" + paid.getMonthValue() + "-" + paid.getDayOfMonth();
        assertTrue(AppRun.visibleTexts(summary)
                .containsAll(List.of("Bank Transfer", "TRF-5551", "Bola Ade", "7500", day)));
        summary.findViewById(R.id.submit_fund_request).performClick();
        Activity status = AppRun.next(summary);
        List<String> shown = AppRun.visibleTexts(status);
        assertTrue(shown.toString(), shown.contains(status.getString(R.string.request_summary_message)));
        assertTrue(shown.toString(), shown.contains("\u20a67500.0"));
    }

    /** G7 checked: a blank field stops the preview with its error; a camera picture is the proof. */
    @Test
    public void fundRequestNeedsEveryFieldAndTakesACameraProof() {
        Activity request = openFundRequest();
        AppRun.type(request, R.id.teller_no_or_ref_no, "TLR-7001");
        AppRun.type(request, R.id.amount, "2000");
        AppRun.pickDate(request.findViewById(R.id.date_of_payment), LocalDate.now());
        request.findViewById(R.id.upload_file).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        reply(request, Activity.RESULT_OK, photo);
        runForResult(request);
        assertTrue(request.findViewById(R.id.zoomControls).isShown());
        request.findViewById(R.id.preview_fund_request_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(request).getNextStartedActivity());
        assertEquals("Depositor's name is required",
                String.valueOf(((EditText) request.findViewById(R.id.depositors_name)).getError()));
        AppRun.type(request, R.id.depositors_name, "Bola Ade");
        request.findViewById(R.id.preview_fund_request_btn).performClick();
        Activity summary = AppRun.next(request);
        assertTrue(summary.getIntent().getBooleanExtra("isProofOfPaymentPassed", false));
    }

    /** G7: a picture whose crop is cancelled is no proof. */
    @Test
    public void fundRequestWithACancelledCropHasNoProof() throws Exception {
        Activity request = openFundRequest();
        AppRun.type(request, R.id.teller_no_or_ref_no, "TLR-7002");
        AppRun.type(request, R.id.depositors_name, "Bola Ade");
        AppRun.type(request, R.id.amount, "2000");
        AppRun.pickDate(request.findViewById(R.id.date_of_payment), LocalDate.now());
        request.findViewById(R.id.upload_file).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        reply(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        reply(request, Activity.RESULT_CANCELED, null);
        request.findViewById(R.id.preview_fund_request_btn).performClick();
        Activity summary = AppRun.next(request);
        assertFalse(summary.getIntent().getBooleanExtra("isProofOfPaymentPassed", true));
    }

    /** G8: the requests tab lists the week's and the month's requests, and a range by status. */
    @Test
    public void fundRequestHistoryByPeriodAndByRange() {
        Activity request = openFundRequest();
        ((TabLayout) request.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = request.findViewById(R.id.transaction_lists);
        List<String> week = List.of("Ref: TRF-100202", "Ref: ATM-100203", "Ref: TLR-100201");
        assertEquals(week, refs(list, 3));
        Spinner period = request.findViewById(R.id.date_time);
        choose(period, 1);
        assertEquals(week, refs(list, 3));
        choose(period, 2);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.filter_layout);
        AppRun.pickDate(form.findViewById(R.id.from_date), LocalDate.now().minusDays(10));
        AppRun.pickDate(form.findViewById(R.id.to_date), LocalDate.now());
        ((RadioButton) form.findViewById(R.id.failed)).setChecked(true);
        form.getRootView().findViewById(R.id.view_transaction_history).performClick();
        AppRun.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(AppRun.visibleTexts(list.getChildAt(0)).containsAll(
                List.of("Ref: ATM-100203", "\u20a67,500", "Failed")));
    }

    /** G8: a list that cannot be loaded stops its progress bar and says so. */
    @Test
    public void fundRequestHistoryThatCannotLoadSaysSo() {
        Activity request = openFundRequest();
        ((TabLayout) request.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRun.offline();
        choose(request.findViewById(R.id.date_time), 1);
        assertTrue(AppRun.idleUntil(() -> request.findViewById(R.id.error_message).isShown()));
        assertFalse(request.findViewById(R.id.progressbar).isShown());
    }

    /** G9: the payment stand-in answers unpaid and nothing is credited; a paid result is credited and listed. */
    @Test
    public void fundWalletByCardCreditsOnlyAPaidPayment() {
        tab(R.id.navigation_wallet).findViewById(R.id.fund_wallet).performClick();
        Activity fund = AppRun.next(main);
        RecyclerView list = fund.findViewById(R.id.fund_request_transaction_lists);
        assertEquals(5, refs(list, 5).size());
        AppRun.press(fund, R.id.five_hundred_naira);
        AppRun.press(fund, R.id.one_thousand_naira);
        assertEquals("1500", AppRun.text(fund, R.id.amount));
        AppRun.press(fund, R.id.fund_btn);
        runForResult(fund);
        assertEquals(50000, serverWalletBalance(), 0);
        AppRun.press(fund, R.id.fund_btn);
        String paid = "{\"status\":\"success\",\"data\":{\"id\":9001,\"flwRef\":\"FLW-TEST-9001\","
                + "\"status\":\"successful\",\"paymentType\":\"card\",\"amount\":1500}}";
        reply(fund, RavePayActivity.RESULT_SUCCESS, new Intent().putExtra("response", paid));
        Activity status = AppRun.next(fund);
        assertTrue(AppRun.visibleTexts(status).containsAll(
                List.of(status.getString(R.string.request_placed), "Wallet funded successfully", "\u20a61500.0")));
        assertEquals(51500, serverWalletBalance(), 0);
        fund.findViewById(R.id.view_all_wallet_request).performClick();
        assertEquals(6, refs(list, 6).size());
    }

    /** G9 refused: a declined card is refused by the server and the status screen says so. */
    @Test
    public void declinedCardPaymentShowsTheRefusal() {
        tab(R.id.navigation_wallet).findViewById(R.id.fund_wallet).performClick();
        Activity fund = AppRun.next(main);
        AppRun.type(fund, R.id.amount, "800");
        AppRun.press(fund, R.id.fund_btn);
        String declined = "{\"status\":\"error\",\"data\":{\"id\":9002,\"flwRef\":\"FLW-TEST-9002\","
                + "\"status\":\"failed\",\"paymentType\":\"card\"}}";
        reply(fund, Activity.RESULT_CANCELED, new Intent().putExtra("response", declined));
        Activity status = AppRun.next(fund);
        assertTrue(AppRun.visibleTexts(status).containsAll(List.of(
                status.getString(R.string.request_not_placed), "The card payment was not successful")));
        assertEquals(50000, serverWalletBalance(), 0);
    }

    /** G10: the transactions tab lists by period and by a range with a status; repeat opens the form filled in. */
    @Test
    public void transactionHistoryByPeriodAndRangeAndRepeat() {
        View history = tab(R.id.navigation_transactions);
        RecyclerView list = history.findViewById(R.id.transaction_lists);
        List<String> today = new ArrayList<>();
        for (int minutesAgo : new int[]{30, 180}) {
            if (isToday(minutesAgo)) {
                today.add(minutesAgo == 30 ? "Ref: LLYS00000001" : "Ref: LLYS00000002");
            }
        }
        assertEquals(today, refs(list, today.size()));
        Spinner period = history.findViewById(R.id.date_time);
        choose(period, 1);
        assertEquals(4, refs(list, 4).size());
        choose(period, 2);
        assertEquals(5, refs(list, 5).size());
        choose(period, 3);
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.filter_layout);
        AppRun.pickDate(form.findViewById(R.id.from_date), LocalDate.now().minusDays(60));
        AppRun.pickDate(form.findViewById(R.id.to_date), LocalDate.now());
        ((RadioButton) form.findViewById(R.id.successful)).setChecked(true);
        form.getRootView().findViewById(R.id.view_transaction_history).performClick();
        assertEquals(List.of("Ref: LLYS00000001", "Ref: LLYS00000002", "Ref: LLYS00000003", "Ref: LLYS00000006"),
                refs(list, 4));
        list.getChildAt(1).findViewById(R.id.retry_recharge).performClick();
        Activity again = AppRun.next(main);
        AppRun.idleUntil(() -> again.findViewById(R.id.phone_number) != null);
        assertEquals("08051234567", AppRun.text(again, R.id.phone_number));
        assertEquals("1000.0", AppRun.text(again, R.id.amount));
    }

    /** G10 expired: a range asked with an expired session is asked again as that range once refreshed. */
    @Test
    public void transactionRangeIsAskedAgainAsARangeAfterARefresh() {
        View history = tab(R.id.navigation_transactions);
        choose(history.findViewById(R.id.date_time), 3);
        expireSessionAndAskRange(LocalDate.now().minusDays(60));
        assertEquals(4, refs(history.findViewById(R.id.transaction_lists), 4).size());
    }

    /** G11: the profile shows the agent; a blank field is refused; an edit is saved keeping the agent's role. */
    @Test
    public void profileShowsTheAgentAndSavesAnEdit() {
        AppRun.menu(main, R.id.profile);
        Activity profile = AppRun.next(main);
        assertTrue(AppRun.visibleTexts(profile).containsAll(List.of("Bola", "Ade",
                "bola.ade@lilly.test", "08031110002", "08051110002", "4 Broad Street, Lagos Island")));
        AppRun.press(profile, R.id.edit_button);
        Activity edit = AppRun.next(profile);
        AppRun.type(edit, R.id.last_name, " ");
        AppRun.press(edit, R.id.save_button);
        assertEquals("Last name is required", String.valueOf(((EditText) edit.findViewById(R.id.last_name)).getError()));
        assertNull(shadowOf(edit).getNextStartedActivity());
        AppRun.type(edit, R.id.last_name, "Ade-Bello");
        AppRun.type(edit, R.id.street, "12 Marina Road, Lagos");
        AppRun.press(edit, R.id.save_button);
        Activity updated = AppRun.next(edit);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.visibleTexts(updated)
                .containsAll(List.of("Ade-Bello", "12 Marina Road, Lagos")));
        DataItem saved = serverProfile();
        assertEquals("12 Marina Road, Lagos", saved.getAddress());
        assertEquals(2, saved.getRole().getId());
    }

    /** G11 without stored user data: the edit screen's filled fields are still saved. */
    @Test
    public void profileEditIsSavedWithoutStoredUserData() {
        SharedPreference.clearData(main, "user_data_shared_pref");
        AppRun.menu(main, R.id.profile);
        Activity profile = AppRun.next(main);
        AppRun.press(profile, R.id.edit_button);
        Activity edit = AppRun.next(profile);
        AppRun.type(edit, R.id.first_name, "Bola");
        AppRun.type(edit, R.id.last_name, "Ade");
        AppRun.type(edit, R.id.email, "bola.ade@lilly.test");
        AppRun.type(edit, R.id.phone_number, "08031110002");
        AppRun.type(edit, R.id.street, "9 Ring Road, Ibadan");
        AppRun.press(edit, R.id.save_button);
        assertEquals(ProfileActivity.class, AppRun.next(edit).getClass());
        assertEquals("9 Ring Road, Ibadan", serverProfile().getAddress());
    }

    // ---- helpers

    /**
     * In the open range dialog, picks the days from the start to today and successful, lets the
     * stored session expire as the server sees it, and asks.
     */
    private void expireSessionAndAskRange(LocalDate from) {
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.filter_layout);
        AppRun.pickDate(form.findViewById(R.id.from_date), from);
        AppRun.pickDate(form.findViewById(R.id.to_date), LocalDate.now());
        ((RadioButton) form.findViewById(R.id.successful)).setChecked(true);
        SharedPreference.setPreferenceString(main, "expired-token", "accessToken");
        form.getRootView().findViewById(R.id.view_transaction_history).performClick();
    }

    /** Whether a seed row made this many minutes ago falls on today's date. */
    private static boolean isToday(int minutesAgo) {
        return LocalDateTime.now().minusMinutes(minutesAgo).toLocalDate().equals(LocalDate.now());
    }

    /** The agent's profile as the server now holds it. */
    private DataItem serverProfile() {
        return ApiUtils.getAgentService().getAgentProfileUpdate(SharedPreference.getPreferenceString(main, "accessToken"))
                .toBlocking().first().getData().get(0);
    }

    private double serverWalletBalance() {
        return serverProfile().getWalletBalance();
    }

    /** Opens FundRequest from the wallet tab's floating menu, with the picture permissions granted. */
    private Activity openFundRequest() {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab(R.id.navigation_wallet).findViewById(R.id.fund_request).performClick();
        return AppRun.next(main);
    }

    /** A small picture in the app's files, as a gallery would hand one over. */
    private File picture() throws Exception {
        File file = new File(main.getCacheDir(), "deposit-slip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the activity the screen started for a result, as that outside app would. */
    private static void reply(Activity screen, int resultCode, Intent data) {
        shadowOf(screen).receiveResult(startedForResult(screen).intent, resultCode, data);
    }

    /** Runs the app's own activity that the screen started for a result and hands its result back. */
    private static void runForResult(Activity screen) {
        Intent started = startedForResult(screen).intent;
        Activity callee = AppRun.open(started);
        shadowOf(screen).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppRun.idleUntil(() -> {
            // Plain starts from fragments are kept here too, with request code -1.
            while ((started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (started[0].requestCode >= 0) {
                    return true;
                }
            }
            return false;
        });
        shadowOf(screen).getNextStartedActivity(); // the same start, also kept in the plain list
        return started[0];
    }

    /** Opens a tab of the agent home's bottom navigation and returns the fragment's view. */
    private View tab(int itemId) {
        main.findViewById(itemId).performClick();
        Fragment[] shown = new Fragment[1];
        AppRun.idleUntil(() -> (shown[0] = AppRun.fragment(main)) != null && shown[0].getView() != null
                && !(shown[0] instanceof DashboardFragment));
        return shown[0].getView();
    }

    /** Picks an item of a spinner; the spinner reports it once laid out, as after a tap. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        AppRun.idleUntil(() -> spinner.getSelectedItemPosition() == position);
    }

    /** The "Ref: ..." texts of the list's rows once it shows the expected number of rows. */
    private static List<String> refs(RecyclerView list, int rows) {
        AppRun.idleUntil(() -> list.isShown() && list.getChildCount() == rows);
        List<String> refs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String text : AppRun.visibleTexts(list.getChildAt(i))) {
                if (text.startsWith("Ref: ")) {
                    refs.add(text);
                }
            }
        }
        return refs;
    }
}
