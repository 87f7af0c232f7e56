package measurement.ndjqt.altilude.e;

import android.graphics.Bitmap;

public class WeatherConstants {
    /**
     * Both fields hold "latitude", so either one refers to the same stored entry.
     */
    public static String latitudeKey = "latitude";
    public static String latitudeKeyAlt = "latitude";
    public static String addressKey = "address";
    
    public static Bitmap cachedBitmap;
}
