// Stand-in for the ad service's SDK, which is not rebuilt here: the banner is a plain view and the
// interstitial a plain dialog, so the app's ad calls run and show without the real service.
package ads.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in ad controller of one screen: a plain banner view and a plain interstitial dialog.
 */
public class AdController {

    private final Activity activity;

    private final String interstitialUnitId;

    private final TextView banner;

    AdController(Activity activity, String bannerUnitId, String interstitialUnitId) {
        this.activity = activity;
        this.interstitialUnitId = interstitialUnitId;
        banner = new TextView(activity);
        banner.setText("Ad: " + bannerUnitId);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
    }

    public void loadBanner(LinearLayout container) {
        if (banner.getParent() == null) {
            container.addView(banner);
        }
    }

    public void setBannerVisibility(int visibility) {
        banner.setVisibility(visibility);
    }

    public void showInterstitial() {
        new AlertDialog.Builder(activity)
                .setMessage("Ad: " + interstitialUnitId)
                .setPositiveButton("Close", null)
                .show();
    }

    /** A paused banner is disabled until resume. */
    public void pause() {
        banner.setEnabled(false);
    }

    public void resume() {
        banner.setEnabled(true);
    }

    public void destroy() {
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
