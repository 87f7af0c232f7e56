// Stand-in for the MagicShow context holder (not served): the app stores its Application here.
package g.d.a.f.b;

import android.content.Context;

public class a {
    public static Context a;
}
