package measurement.ndjqt.altilude.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * The weather panel's date line, for example "12月16日 星期三".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(date);
    }

    /**
     * Draws the view as it is laid out into a new bitmap of its size (at least 1x1).
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
