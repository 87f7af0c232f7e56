// Stand-in for the MagicShow context holder (not served): the app stores its Application here.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
