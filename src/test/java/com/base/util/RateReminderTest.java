/*
 * Checks the rate prompt by launching MainActivity repeatedly, each launch being setup then pause,
 * and watching whether a new dialog appears. Launch counts and first_launch live in the
 * rate_reminder preferences, which persist across launches within a test. That lets the helpers
 * backdate first_launch between launches and answer a dialog by its button.
 */
package com.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.base.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate reminder as MainActivity's onResume runs it: launch count, day wait and the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RateReminderTest {

    private MainActivity activity;

    /** Launches the app; returns the rate dialog if this launch showed one. */
    private AlertDialog launch() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        int before = shown.size();
        activity = Robolectric.buildActivity(MainActivity.class).setup().pause().get();
        // A dialog counts only if the shown list grew during this launch, and the newest one is
        // taken as the rate dialog.
        return shown.size() > before ? (AlertDialog) shown.get(shown.size() - 1) : null;
    }

    private void launchTimes(int times) {
        for (int i = 0; i < times; i++) {
            // Every one of these launches must show no dialog.
            assertNull(launch());
        }
    }

    private void firstLaunchDaysAgo(int days) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("rate_reminder", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - days * 86400000L).commit();
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click handler posted, such as starting the store page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noDialogBeforeADayHasPassed() {
        launchTimes(5);
        // Five launches within the first day show nothing. After backdating 2 days, the sixth
        // launch asks.
        firstLaunchDaysAgo(2);
        assertNotNull(launch());
    }

    @Test
    public void asksOnTheFifthLaunchAndRateEndsTheReminders() {
        launchTimes(3);
        firstLaunchDaysAgo(2);
        // Launches 1 to 3, then the backdate, then launch 4, which still shows nothing. Launch 5
        // is the first to ask.
        launchTimes(1);
        AlertDialog dialog = launch();
        assertNotNull(dialog);
        answer(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.bdapplab.mobilevatcal"),
                shadowOf(activity).getNextStartedActivity().getData());
        assertNull(launch());
    }

    @Test
    public void laterAsksAgainAndNoThanksEndsTheReminders() {
        // Backdated before any launch, so the first launch keeps this stored time as first_launch.
        firstLaunchDaysAgo(2);
        launchTimes(4);
        answer(launch(), AlertDialog.BUTTON_NEUTRAL);
        // Later leaves the reminders on, so launch 6 asks again. No thanks then keeps launch 7
        // silent.
        AlertDialog again = launch();
        assertNotNull(again);
        answer(again, AlertDialog.BUTTON_NEGATIVE);
        assertNull(launch());
    }
}
