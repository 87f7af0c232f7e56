// Stand-in for the ad SDK: init with a config, the ad manager, and the pushed settings data.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static String data;
    private static boolean initSuccess;

    public static void init(Context context, final TTAdConfig adConfig, final InitCallback callback) {
        data = adConfig.getData();
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adConfig.getAppId())) {
                    callback.fail(-1, "appId is empty");
                } else {
                    initSuccess = true;
                    callback.success();
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** Replaces the settings data (e.g. the personal-ads switch) of the running SDK. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        data = adConfig.getData();
    }

    /** The settings data last given by init or updateAdConfig. */
    public static String getData() {
        return data;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
