/*
 * Single calculator screen: keypad listeners edit the amount text and call back into calculateVat,
 * which derives the duty, VAT, charge and two totals and writes them to five views. Every key
 * press and each resume also call applyAdState to show or hide the promo area. onCreate builds the
 * ad controller first, wires the listeners, then starts a one-shot Timer whose task hops to the UI
 * thread to show an interstitial. onPause stops that timer, and the back key always ends in an
 * exit dialog.
 */
package com.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.CommonState;
import com.base.util.AdGate;
import com.base.util.Logger;
import com.base.util.RateReminder;
import com.bdapplab.mobilevatcal.R;
import com.extended.dialog.PromoExitDialog;
import com.extended.promo.PromoBanner;
import com.extended.promo.PromoLoader;
import com.extended.retrofit.data.AppListStore;

import java.util.Timer;

import ads.manager.AdController;
import ads.manager.AdManager;

public class MainActivity extends FragmentActivity {

	/**
	 * Found by R.id.gpAdd. applyAdState either fills it with a new PromoBanner or sets it GONE.
	 */
	LinearLayout promoContainer;

	/**
	 * Loaded from assets in every onCreate and kept static, so the most recently created instance
	 * sets the typeface other code reads.
	 */
	public static Typeface myriadFont;

	/**
	 * Created in onCreate. Every ad method here dereferences it, so none of them may run before
	 * onCreate.
	 */
	private AdController adController;

	/**
	 * Handed to each PromoBanner that applyAdState builds.
	 */
	AppListStore appListStore;

	/**
	 * Package-private because AdTaskRunnable cancels it through adTask.activity. cancelAdTimer
	 * leaves the reference set after cancelling it.
	 */
	Timer adTimer;

	private AdTimerTask adTask;

	/**
	 * Returns the text minus its last character, e.g. "120" gives "12". For "" it returns ""
	 * rather than calling substring with end -1, which would throw.
	 */
	String deleteLastChar(String text) {
		if (text.length() > 0) {
			return text.substring(0, text.length() - 1);
		}

		return "";
	}

	/**
	 * No length limit or leading-zero check: "0" plus '5' yields "05", which parseDouble later
	 * reads as 5.
	 */
	final String appendChar(String text, char digit) {
		return text + digit;
	}

	/**
	 * Writes the literal "0.0" to all five views. Because each view gets the same text, callers
	 * may pass the two totals in either order.
	 */
	final void resetResults(TextView tvSd, TextView tvVat, TextView tvSc,
			TextView tvTotalVat, TextView tvTotalAmount) {
		tvSd.setText("0.0");
		tvVat.setText("0.0");
		tvSc.setText("0.0");
		tvTotalVat.setText("0.0");
		tvTotalAmount.setText("0.0");
	}

	// 5% of the amount, 15% of the amount plus that, and 1% of the amount
	final void calculateVat(TextView tvSd, TextView tvVat, TextView tvSc,
			TextView tvTotalAmount, TextView tvTotalVat, String etText) {
		// Null or empty input, as after deleting the last digit, resets the views instead of
		// parsing.
		if (etText == null || etText.length() <= 0) {
			resetResults(tvSd, tvVat, tvSc, tvTotalVat, tvTotalAmount);
		} else {
			try {
				// If parsing throws, the empty catch below leaves every view showing its previous
				// value.
				double amount = Double.parseDouble(etText);
				// Zero, from input such as "0" or "00", takes the reset branch, so the views read
				// "0.0" rather than "0.00".
				if (amount > 0.0) {
					// Worked example for amount 100: sd = 5.00, vat = 15% of 105 = 15.75, sc =
					// 1.00, total charges 21.75 and grand total 121.75.
					double sd = 5.0 * amount / 100.0;
					double vat = 15.0 * (amount + sd) / 100.0;
					double sc = amount / 100.0;
					// String.format rounds to two places using the default locale, so the decimal
					// separator follows the device settings.
					tvSd.setText(String.format("%.2f", sd));
					tvVat.setText(String.format("%.2f", vat));
					tvSc.setText(String.format("%.2f", sc));
					tvTotalVat.setText(String.format("%.2f", sd + vat + sc));
					tvTotalAmount.setText(String.format("%.2f", amount + sd + vat + sc));
				} else {
					resetResults(tvSd, tvVat, tvSc, tvTotalVat, tvTotalAmount);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Runs on every keypad press and in onResume. When PromoBanner.enabled is set, it builds and
	 * shows a fresh PromoBanner each time rather than reusing one.
	 */
	final void applyAdState() {
		if (PromoBanner.enabled) {
			new PromoBanner(this, promoContainer, appListStore).show();
		} else {
			// GONE rather than INVISIBLE, so the container takes no layout space.
			promoContainer.setVisibility(View.GONE);
		}
	}

	// shows the interstitial once, 31 seconds after start
	private void startAdTimer() {
		// Cancelling first keeps an earlier Timer from running alongside the new one.
		stopAdTimers();
		// Only onCreate calls this method; onPause cancels the timer and onResume does not
		// reschedule it.
		adTimer = new Timer();
		adTask = new AdTimerTask(this);
		// The delay is 31000 ms. The period of 99999999 ms is about 27.8 hours, and AdTaskRunnable
		// cancels the timer after the first run anyway.
		adTimer.schedule(adTask, 31000L, 99999999L);
	}

	private void stopAdTimers() {
		// The task is cancelled before its timer. Both helpers tolerate null and repeated calls,
		// so onPause can run this after AdTaskRunnable has already cancelled the timer.
		cancelAdTask();
		cancelAdTimer();
	}

	private void cancelAdTask() {
		if(adTask != null) {
			adTask.cancel();
			// Nulled so that a later call skips it.
			adTask = null;
		}
	}

	private void cancelAdTimer() {
		if (adTimer != null) {
			// Repeating Timer.cancel has no effect. A cancelled Timer cannot schedule again, so
			// startAdTimer makes a new one.
			adTimer.cancel();
			adTimer.purge();
		}
	}

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.tv_exit_title));
        // Not cancelable, so the dialog closes only through its two buttons: yes finishes the
        // activity and no cancels the dialog.
        builder.setMessage(getString(R.string.tv_exit_app_message)).setCancelable(false)
                .setPositiveButton(getString(R.string.tv_exit_app_yes), new ExitConfirmListener(this))
                .setNegativeButton(getString(R.string.tv_exit_app_no), new DialogCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

	public void showInterstitialAd() {
		// Reached from AdTaskRunnable on the UI thread. AdGate.canShowAds decides on each call
		// whether the interstitial is shown.
		Logger.log(this, "Show In add");
		if (AdGate.canShowAds(this)) {
			adController.showInterstitial();
		}
	}

	public void setAdVisibility(int visibility) {
		adController.setBannerVisibility(visibility);
	}

	public void showBannerAd() {
		// When ads are allowed, the banner is loaded into R.id.llAdView and shown. Otherwise it is
		// set GONE so it takes no layout space.
		if (AdGate.canShowAds(this)) {
			adController.loadBanner(findViewById(R.id.llAdView));
			setAdVisibility(View.VISIBLE);
		} else {
			setAdVisibility(View.GONE);
		}
	}

	public void openStorePage() {
		openStorePage(this, getPackageName());
	}

	/** Opens the store page of the app with this package name. */
	public static void openStorePage(Activity activity, String packageName) {
		// Tries the market: scheme first. A device with nothing to handle it throws
		// ActivityNotFoundException, and the catch opens the web URL instead.
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
		// MULTIPLE_TASK opens it as a separate task. The fallback intent carries no flags.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}

	@Override
	public void onBackPressed() {
        // Back never calls super, so it always ends in a dialog rather than closing the screen.
        // The promo exit dialog is used only when promos are enabled and a freshly built
        // AppListStore holds at least one entry.
        if (PromoBanner.enabled) {
            AppListStore appStore = new AppListStore(this);
            if (appStore.getAll().size() > 0) {
                new PromoExitDialog(this).show();
                return;
            }
			showExitDialog();
			return;
        }
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be requested before setContentView, or the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Set inactive on every creation, before ads or promos start.
		CommonState.getInstance().setActive(false);
		myriadFont = Typeface.createFromAsset(getAssets(), "fonts/MYRIADPRO-REGULAR.OTF");
		// Built before anything below that touches ads. The unit ids come from string resources.
		adController = AdManager.getInstance(this).createController(this, getString(R.string.ad_banner_unit_id),
				getString(R.string.ad_inter_unit_id), 30);
		appListStore = new AppListStore(this);
		promoContainer = findViewById(R.id.gpAdd);

		findViewById(R.id.star5).setOnClickListener(new RateListener(this));

		EditText amountInput = findViewById(R.id.etTotalAmount);
		final TextView sdView = findViewById(R.id.tvSd);
		final TextView vatView = findViewById(R.id.tvVat);
		final TextView scView = findViewById(R.id.tvSc);
		final TextView totalVatView = findViewById(R.id.tvTotalVat);
		final TextView totalWithVatView = findViewById(R.id.tvTotalAmountIncludeVate);
		Button btn0 = findViewById(R.id.btn0);
		Button btn1 = findViewById(R.id.btn1);
		Button btn2 = findViewById(R.id.btn2);
		Button btn3 = findViewById(R.id.btn3);
		Button btn4 = findViewById(R.id.btn4);
		Button btn5 = findViewById(R.id.btn5);
		Button btn6 = findViewById(R.id.btn6);
		Button btn7 = findViewById(R.id.btn7);
		Button btn8 = findViewById(R.id.btn8);
		Button btn9 = findViewById(R.id.btn9);
		Button btnDel = findViewById(R.id.btnDel);
		Button btnClr = findViewById(R.id.btnClr);

		// The ten digit buttons and Del share the same input and result views, and they pass the
		// two totals in calculateVat's order.
		btn0.setOnClickListener(new Digit0Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn1.setOnClickListener(new Digit1Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn2.setOnClickListener(new Digit2Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn3.setOnClickListener(new Digit3Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn4.setOnClickListener(new Digit4Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn5.setOnClickListener(new Digit5Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn6.setOnClickListener(new Digit6Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn7.setOnClickListener(new Digit7Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn8.setOnClickListener(new Digit8Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btn9.setOnClickListener(new Digit9Listener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btnDel.setOnClickListener(new DeleteListener(this, amountInput, sdView, vatView, scView, totalWithVatView, totalVatView));
        btnClr.setOnClickListener(new ClearListener(this, sdView, vatView, scView, totalVatView, totalWithVatView, amountInput));

		// Ads start only once the controller and views exist: first the interstitial timer, then
		// promo loading, then the banner.
		startAdTimer();
		new PromoLoader().load(this);
		showBannerAd();
	}

	@Override
	public void onDestroy() {
		// The controller is torn down before super.onDestroy.
		adController.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Timers stop on every pause. A pause before the 31-second mark therefore means no
		// interstitial for the rest of this instance.
		stopAdTimers();
		adController.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The promo area is refreshed on each resume. The rate reminder is then given 1 and 5
		// through its setters and asked whether to show.
		applyAdState();
		RateReminder rateReminder = new RateReminder(this);
		rateReminder.setDaysUntilPrompt(1);
		rateReminder.setLaunchesUntilPrompt(5);
		rateReminder.showIfNeeded();
		adController.resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
