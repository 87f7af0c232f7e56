// Stand-in for the MagicShow camera engine (a device, not served): photos are plain-colour frames of the view's size.
package com.zero.magicshow.core.camera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zero.magicshow.common.iface.TakePhotoListener;

public class CameraEngine {

    /** Called on the main thread once focusing is done. */
    public interface FocusCallback {
        void onFocusDone();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private TakePhotoListener listener;

    public CameraEngine(View view) {
        this.view = view;
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        this.listener = listener;
    }

    /** Takes a photo: the listener gets the preview frame on a background thread. */
    public void takePhoto() {
        new Thread(() -> {
            Bitmap frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            listener.onTakePhoto(frame);
        }).start();
    }

    /** Stops the camera: pending focus callbacks are dropped. */
    public void stopCamera() {
        handler.removeCallbacksAndMessages(null);
    }

    public void focusOnTouch(int width, int height, float x, float y, FocusCallback callback) {
        handler.postDelayed(callback::onFocusDone, 300);
    }
}
