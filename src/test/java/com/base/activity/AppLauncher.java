/*
 * Prints the calculator's five result fields after typing 100, along with the promo container and
 * ad banner states, using the same view ids as the tests. It runs as a JUnit method and asserts
 * nothing.
 */
package com.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bdapplab.mobilevatcal.R;
import com.extended.promo.PromoBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric, as the README's start command runs it: launches MainActivity,
 * gives the promo list a moment to load, types 100 and prints what the screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private MainActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launch() throws Exception {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        // Waits at most 50 × 100 ms = 5 s for the promo list. It stops early once the flag is set
        // and goes on even if the flag is never set.
        for (int i = 0; i < 50 && !PromoBanner.enabled; i++) {
            Thread.sleep(100);
        }
        // Keys 1, 0, 0 make the amount 100.
        for (int id : new int[] {R.id.btn1, R.id.btn0, R.id.btn0}) {
            activity.findViewById(id).performClick();
        }
        LinearLayout promo = activity.findViewById(R.id.gpAdd);
        LinearLayout ads = activity.findViewById(R.id.llAdView);
        System.out.println("Amount:             " + text(R.id.etTotalAmount));
        System.out.println("SD (5%):            " + text(R.id.tvSd));
        System.out.println("VAT (15%):          " + text(R.id.tvVat));
        System.out.println("SC (1%):            " + text(R.id.tvSc));
        System.out.println("Total VAT:          " + text(R.id.tvTotalVat));
        System.out.println("Total with VAT:     " + text(R.id.tvTotalAmountIncludeVate));
        // A visible promo container holds the promo's name view as its first child.
        System.out.println("Promo (gpAdd):      " + (promo.getVisibility() == View.VISIBLE
                ? ((TextView) promo.getChildAt(0)).getText() : "hidden"));
        // Counts as shown only if llAdView has a child and that child is visible.
        System.out.println("Banner (llAdView):  " + (ads.getChildCount() > 0
                && ads.getChildAt(0).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        controller.pause();
    }
}
