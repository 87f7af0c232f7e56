/*
 * Static, process-wide ad settings read at call time by AdManager and the ad base classes.
 * adBlocked short-circuits every ad path, AdConfig.adEnabled stops all SDK requests, while
 * AdActivity.adEnabled only gates the watch-ad dialog; an adMode other than 0 or 2 loads
 * interstitials in showBannerAds but skips the dialog.
 */
package measurement.ndjqt.altilude.ad;

/**
 * 广告配置类
 */
public class AdConfig {
    // ===== 广告基础配置 =====
    public static String appId = "YOUR_APP_ID";
    private static String adVersion = "1";

    // ===== 广告位 ID =====
    private static String fullScreenSlotId = "";
    /**
     * Each slot ID is read when AdManager builds an AdSlot, so a setter affects only later
     * requests: full-screen for loadAndShowFullScreen, interstitial for loadFullScreenAd, banner
     * for showBannerAd.
     */
    private static String splashSlotId = "";
    private static String interstitialSlotId = "";
    private static String bannerSlotId = "";

    // ===== 广告行为开关 =====
    public static boolean adEnabled = true;
    /** 广告屏蔽开关 */
    public static boolean adBlocked = false;
    /** 广告展示模式：0 时不加载插屏，2 时弹出提示框 */
    public static int adMode = 0;

    // ===== Getter 方法 =====

    public static String getAdVersion() {
        return adVersion;
    }

    public static String getBannerSlotId() {
        return bannerSlotId;
    }

    public static String getFullScreenSlotId() {
        return fullScreenSlotId;
    }

    public static String getSplashSlotId() {
        return splashSlotId;
    }

    public static String getInterstitialSlotId() {
        return interstitialSlotId;
    }

    // ===== Setter 方法 =====

    public static void setAdVersion(String adVersion) {
        AdConfig.adVersion = adVersion;
    }

    public static void setBannerSlotId(String bannerSlotId) {
        AdConfig.bannerSlotId = bannerSlotId;
    }

    public static void setPlaceholder(String placeholder) {
    }

    public static void setInterstitialSlotId(String interstitialSlotId) {
        AdConfig.interstitialSlotId = interstitialSlotId;
    }

    public static void setFullScreenSlotId(String fullScreenSlotId) {
        AdConfig.fullScreenSlotId = fullScreenSlotId;
    }

    public static void setSplashSlotId(String splashSlotId) {
        AdConfig.splashSlotId = splashSlotId;
    }
}
