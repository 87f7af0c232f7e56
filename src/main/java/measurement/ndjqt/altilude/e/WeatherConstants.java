package measurement.ndjqt.altilude.e;

import android.graphics.Bitmap;

public class WeatherConstants {
    /**
     * Both fields hold "latitude", so either one refers to the same stored entry.
     */
    public static String latitudeKey = "latitude";
    public static String latitudeKeyAlt = "latitude";
    public static String addressKey = "address";

    /**
     * The first location fix, written by HomeFrament and read by CameraFragment's watermark.
     */
    public static String latitude;
    public static String longitude;
    public static String address;
    
    public static Bitmap cachedBitmap;
}
