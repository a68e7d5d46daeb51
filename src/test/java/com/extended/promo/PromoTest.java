/*
 * Runs MainActivity against a local HTTP server that answers the promo list request. It checks the
 * stored list, the static PromoBanner.enabled flag, the promo banner and the promo exit dialog.
 * start builds the activity and polls a condition for up to 5 s, because Retrofit's enqueue loads
 * the list asynchronously. tearDown pauses the activity, stops the server and resets the static
 * flag so nothing carries into the next test. The failed-load test starts no server, so the
 * request cannot connect.
 */
package com.extended.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.activity.MainActivity;
import com.bdapplab.mobilevatcal.R;
import com.extended.retrofit.data.AppListStore;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The promos through MainActivity: the list load, the promo banner and the promo exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /**
     * Two apps in a fixed order, matching AppInfo's field names so Gson can map them.
     */
    private static final String APPS = "[{\"name\":\"Unit Converter\",\"packageName\":\"com.example.units\"},"
            + "{\"name\":\"Loan Planner\",\"packageName\":\"com.example.loans\"}]";

    private HttpServer server;

    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Pauses the activity so its timers stop before the next test.
        controller.pause();
        if (server != null) {
            server.stop(0);
        }
        // The flag is static and outlives the activity, so it is reset by hand.
        PromoBanner.enabled = false;
    }

    /** Serves the body at /apps on the port that the app's promo_base_url names. */
    private void serve(String body) throws Exception {
        // The port is fixed and has to match promo_base_url, or the app's request misses this
        // server.
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/apps", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Sends status 200 with the exact body length before writing the body.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    private MainActivity start(BooleanSupplier loaded) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 100 × 50 ms = 5 s and stops as soon as the condition holds.
        for (int i = 0; i < 100 && !loaded.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // Fails the test if the load never reached the expected state.
        assertTrue(loaded.getAsBoolean());
        return controller.get();
    }

    private void click(View view) {
        view.performClick();
        // Idling runs work posted by the click, such as a started activity or a dismissed dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedListShowsPromoBannerAndPromoExitDialog() throws Exception {
        serve(APPS);
        MainActivity activity = start(() -> PromoBanner.enabled);
        // The saved list keeps the server's order, so index 1 is the second app.
        assertEquals("Loan Planner", new AppListStore(activity).getAll().get(1).name);

        // A key press is what brings the promo container into view.
        click(activity.findViewById(R.id.btn1));
        LinearLayout promo = activity.findViewById(R.id.gpAdd);
        assertEquals(View.VISIBLE, promo.getVisibility());
        // The banner picks one of the two apps at random, so the expected package follows from the
        // name it shows.
        String name = ((TextView) promo.getChildAt(0)).getText().toString();
        click(promo.getChildAt(0));
        String opened = shadowOf(activity).getNextStartedActivity().getData().toString();
        assertEquals(name.equals("Unit Converter") ? "market://details?id=com.example.units"
                : "market://details?id=com.example.loans", opened);

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // One list item for each saved app.
        assertEquals(2, dialog.getListView().getCount());
        // Item 1 maps back to the second app's package.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(Uri.parse("market://details?id=com.example.loans"),
                shadowOf(activity).getNextStartedActivity().getData());
        activity.onBackPressed();
        // Yes in the promo exit dialog finishes the activity, as in the plain one.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyListLeavesPromosOff() throws Exception {
        serve("[]");
        start(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("promo_apps", Context.MODE_PRIVATE).contains("apps"));
        assertFalse(PromoBanner.enabled);
    }

    @Test
    public void failedLoadLeavesPromosOffAndBannerGone() throws Exception {
        // With no server, the load fails and only logs, so the test waits for that log line.
        MainActivity activity = start(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.startsWith("Promo list not loaded")));
        assertFalse(PromoBanner.enabled);
        click(activity.findViewById(R.id.btn1));
        // After a failed load, a key press leaves the promo container gone.
        assertEquals(View.GONE, activity.findViewById(R.id.gpAdd).getVisibility());
    }
}
