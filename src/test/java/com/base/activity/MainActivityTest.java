/*
 * Drives MainActivity under Robolectric through its keys, Delete, Clear, the rate star, Back, the
 * ad banner and the interstitial, reading the screen back as text. Each test gets a fresh activity
 * from setUp, already resumed. press clicks views by id in order. assertScreen checks the amount
 * field and then the five result fields in a fixed order: SD, VAT, SC, total VAT and total with
 * VAT.
 */
package com.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdapplab.mobilevatcal.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calculator screen: start, keys, Delete, Clear, Rate, Back and the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected text of the five result fields, in assertScreen's order, when there is no amount to
     * work on.
     */
    private static final String[] ZERO = {"0.0", "0.0", "0.0", "0.0", "0.0"};

    private ActivityController<MainActivity> controller;

    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Stops the interstitial timer, so it cannot fire into a later test.
        if (!activity.isDestroyed()) {
            controller.pause();
        }
    }

    private void press(int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * results needs at least five values, and any extra values are ignored.
     */
    private void assertScreen(String amount, String... results) {
        assertEquals(amount, text(R.id.etTotalAmount));
        int[] ids = {R.id.tvSd, R.id.tvVat, R.id.tvSc, R.id.tvTotalVat, R.id.tvTotalAmountIncludeVate};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(results[i], text(ids[i]));
        }
    }

    private LinearLayout adView() {
        return activity.findViewById(R.id.llAdView);
    }

    @Test
    public void startShowsTheCalculatorWithoutTitleAndWithFontAndBanner() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotNull(MainActivity.myriadFont);
        // A fresh screen has an empty amount and placeholder results, the promo container gone and
        // the ad banner as llAdView's first child.
        assertScreen("", ZERO);
        assertEquals(View.GONE, activity.findViewById(R.id.gpAdd).getVisibility());
        assertTrue(adView().getChildAt(0).isShown());
    }

    @Test
    public void keysAppendDigitsAndComputeTheCharges() {
        press(R.id.btn1, R.id.btn0, R.id.btn0);
        // For 100: SD 5.00 (5%), VAT 15.75, which is 15% of 105 (amount plus SD), SC 1.00 (1%),
        // total VAT 5 + 15.75 + 1 = 21.75 and total 121.75.
        assertScreen("100", "5.00", "15.75", "1.00", "21.75", "121.75");
        press(R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9);
        // Later keys keep appending digits to the same field in press order.
        assertEquals("10023456789", text(R.id.etTotalAmount));
    }

    @Test
    public void zeroAmountShowsPlaceholders() {
        press(R.id.btn5);
        ((TextView) activity.findViewById(R.id.etTotalAmount)).setText("00");
        press(R.id.btn0);
        assertScreen("000", ZERO);
    }

    @Test
    public void deleteDropsTheLastDigitAndEmptiesToPlaceholders() {
        press(R.id.btn1, R.id.btn2, R.id.btnDel);
        // After 1, 2 and Delete the amount is 1: SD 0.05, VAT 15% of 1.05 = 0.1575 shown as 0.16,
        // SC 0.01, total VAT 0.2175 shown as 0.22, total 1.22.
        assertScreen("1", "0.05", "0.16", "0.01", "0.22", "1.22");
        press(R.id.btnDel);
        assertScreen("", ZERO);
        // Delete on an empty amount keeps it empty without error.
        press(R.id.btnDel);
        assertScreen("", ZERO);
    }

    @Test
    public void clearEmptiesTheAmountAndResults() {
        press(R.id.btn7, R.id.btnClr);
        assertScreen("", ZERO);
    }

    @Test
    public void rateOpensTheStorePageOrTheWebPageWithoutAStoreApp() {
        // With nothing else set up, the first press starts the store app's details intent for this
        // package.
        press(R.id.star5);
        assertEquals(Uri.parse("market://details?id=com.bdapplab.mobilevatcal"),
                shadowOf(activity).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.bdapplab.mobilevatcal");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page intent gets a resolving browser. checkActivities(true) makes starting
        // an unresolved intent fail, so the second press has to fall back to the web page.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        press(R.id.star5);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tv_exit_app_message),
                shadowOf(dialog).getMessage().toString());
        // The dialog cannot be dismissed by tapping outside it or by Back, only by its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal posted by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerFollowsPauseResumeAndDestroy() {
        // The same banner view is checked through the lifecycle: disabled on pause, enabled on
        // resume and removed from llAdView after destroy.
        View banner = adView().getChildAt(0);
        controller.pause();
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
        controller.pause().stop().destroy();
        assertEquals(0, adView().getChildCount());
    }

    @Test
    public void noBannerWithoutNetwork() {
        // Connectivity is cleared before setup, so this activity starts without an active network
        // and must add no banner.
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class);
        shadowOf((ConnectivityManager) offline.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        LinearLayout ads = offline.setup().get().findViewById(R.id.llAdView);
        // Paused here because tearDown handles only the setUp activity.
        offline.pause();
        assertEquals(0, ads.getChildCount());
    }

    @Test
    public void interstitialShowsOnceAfter31SecondsAndNotWhenPaused() throws Exception {
        // This activity is paused at once, so its timer must not fire.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        // 33 s covers the 31 s wait with slack, and idling then runs what the timers posted.
        // Exactly one dialog is expected: the interstitial of the setUp activity, which is still
        // resumed.
        Thread.sleep(33000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
