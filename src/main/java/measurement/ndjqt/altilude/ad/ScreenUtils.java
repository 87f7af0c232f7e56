/*
 * Computes splash ad sizes from the activity's real display metrics, which span the whole physical
 * screen including system bar areas. Each method reads fresh metrics, and the express sizes turn
 * pixel counts into dp by dividing by the display density.
 */
package measurement.ndjqt.altilude.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Splash ad sizes: the express sizes are in dp, the image sizes in pixels of the whole screen.
 */
public class ScreenUtils {

    /**
     * Each call builds new metrics; getRealMetrics fills in the full display size rather than the
     * app window's.
     */
    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics;
    }

    public static float getExpressWidth(Activity activity) {
        DisplayMetrics displayMetrics = metrics(activity);
        // For example, 1080 px wide at density 2.75 gives about 392.7 dp.
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    public static int getImageWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getImageHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    /**
     * Converts a caller's pixel height to dp; for example, 2400 px at density 3.0 gives 800 dp.
     */
    public static float getExpressHeight(Activity activity, int imageHeight) {
        return imageHeight / metrics(activity).density;
    }
}
