// Stand-in for the MagicShow camera preview view (a device, not served): a plain SurfaceView sized by a height/width ratio.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.view.SurfaceView;

import com.zero.magicshow.common.iface.TakePhotoListener;
import com.zero.magicshow.core.camera.CameraEngine;

/**
 * With a positive ratio set, height is measured width times ratio, rounded: 1080 at 1.5 gives
 * 1620.
 */
public class MagicCameraView2 extends SurfaceView {

    private final CameraEngine engine = new CameraEngine(this);
    private float ratio;

    public MagicCameraView2(Context context) {
        super(context);
    }

    public CameraEngine getCameraEngine2() {
        return engine;
    }

    public void setRatio(float heightOverWidth) {
        ratio = heightOverWidth;
        requestLayout();
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        engine.setTakePhotoListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * ratio));
        }
    }
}
