// Stand-in for the MagicShow camera engine (a device, not served): photos are plain-colour frames of the view's size.
package g.d.a.g.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import g.d.a.f.a.c;

public class a {

    /** Called on the main thread once focusing is done. */
    public interface f_2 {
        void a();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private c listener;

    public a(View view) {
        this.view = view;
    }

    public void setTakePhotoListener(c listener) {
        this.listener = listener;
    }

    /** Takes a photo: the listener gets the preview frame on a background thread. */
    public void x() {
        new Thread(() -> {
            Bitmap frame = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            listener.a(frame);
        }).start();
    }

    /** Stops the camera: pending focus callbacks are dropped. */
    public void u() {
        handler.removeCallbacksAndMessages(null);
    }

    public void l(int width, int height, float x, float y, f_2 callback) {
        handler.postDelayed(callback::a, 300);
    }
}
