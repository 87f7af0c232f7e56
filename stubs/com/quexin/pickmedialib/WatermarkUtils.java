// Stand-in for the maker's media library watermark helper (not served): stamps a watermark and writes a temp JPEG.
package com.quexin.pickmedialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class WatermarkUtils {

    /** Draws the watermark at the photo's bottom-left and returns the path of the JPEG written. */
    public static String addWatermark(Bitmap photo, Bitmap watermark) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        float scale = Math.min(1f, (float) result.getWidth() / watermark.getWidth());
        float bottom = result.getHeight();
        RectF dest = new RectF(0, bottom - watermark.getHeight() * scale, watermark.getWidth() * scale, bottom);
        new Canvas(result).drawBitmap(watermark, null, dest, null);
        try {
            File file = File.createTempFile("photo", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
