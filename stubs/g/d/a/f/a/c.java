// Stand-in for the MagicShow take-photo listener (not served).
package g.d.a.f.a;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
