// Stand-in for the MagicShow focus indicator (not served): draws a plain square around the touched point.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a stroked white square, 70 dp across, centred on the point given to startFocus until
 * stopFocus hides it.
 */
public class CameraFocusView extends View {

    private final Paint paint = new Paint();
    private final float half;
    private boolean showing;
    private float centerX;
    private float centerY;

    public CameraFocusView(Context context) {
        this(context, null);
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        half = 35 * density;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
    }

    public void startFocus(float x, float y) {
        centerX = x;
        centerY = y;
        showing = true;
        invalidate();
    }

    public void stopFocus() {
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawRect(centerX - half, centerY - half, centerX + half, centerY + half, paint);
        }
    }
}
