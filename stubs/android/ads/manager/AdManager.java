// Stand-in for the ad service's SDK, which is not rebuilt here: it hands out plain AdControllers.
package ads.manager;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in entry point of the ad service: one per process, creating an ad controller a screen.
 */
public class AdManager {

    private static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdController createController(Activity activity, String bannerUnitId,
            String interstitialUnitId, int refreshSeconds) {
        return new AdController(activity, bannerUnitId, interstitialUnitId);
    }
}
