/*
 * Base activity for screens that show ads. It registers itself on EventBus for its lifetime,
 * throttles interstitial and banner loads with a timestamp shared by every subclass, and lets a
 * subclass run an action behind the watch-ad dialog: call showInterstitialThenFinish and override
 * onAdFinished, which runs either immediately or when an AdCloseEvent arrives for this class.
 */
package measurement.ndjqt.altilude.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import measurement.ndjqt.altilude.base.BaseActivity;

/**
 * 广告 Activity 基类
 * 负责广告的展示频率控制和生命周期管理
 */
public abstract class AdActivity extends BaseActivity {

    // ===== 静态字段：控制广告展示频率 =====
    public static String lastAdClassName;
    public static boolean adEnabled = true;
    /**
     * 120000 ms is two minutes between ad rounds, counted across all screens because the timestamp
     * is static.
     */
    public static long adIntervalMillis = 120000L;
    public static long adTimestamp;
    public static long lastAdShownTime;

    protected boolean adPending = false;

    /**
     * 展示全屏插屏广告
     */
    private void showInterstitialAd() {
        if (AdConfig.adMode == 0) {
            return;
        }
        // Cleared again by adDialogClose when AdManager reports that the full-screen ad could not
        // be requested.
        adPending = true;
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.loadAndShowFullScreen();
    }

    /**
     * 加载横幅广告
     */
    private void loadBannerAd(ViewGroup adContainer) {
        AdManager manager = AdManager.getInstance();
        manager.setActivity(this);
        manager.showBannerAd(adContainer);
    }

    /** 广告关闭后的回调 */
    protected void onAdFinished() {
    }

    /**
     * 展示插屏和 Banner 广告（按时间间隔控制）
     */
    protected void showBannerAds(ViewGroup topContainer, ViewGroup bottomContainer) {
        if (AdConfig.adBlocked) {
            return;
        }
        // lastAdShownTime starts at 0, so the first call always passes; a second call 90000 ms
        // later skips the interstitial and both banners.
        if (System.currentTimeMillis() - lastAdShownTime >= adIntervalMillis) {
            lastAdShownTime = System.currentTimeMillis();
            showInterstitialAd();
            loadBannerAd(topContainer);
            loadBannerAd(bottomContainer);
        }
    }

    /**
     * 展示广告弹窗并在关闭后执行回调
     */
    protected void showInterstitialThenFinish() {
        if (AdConfig.adBlocked) {
            onAdFinished();
            return;
        }

        // Remembering the class lets adClose pick which screen reacts, since every registered
        // AdActivity receives the same event.
        lastAdClassName = getClass().getName();
        if (AdConfig.adMode == 2) {
            AdManager manager = AdManager.getInstance();
            manager.setActivity(this);
            manager.showAdDialog();
        } else {
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Clearing the name first means a second close event, or another open screen, does not run
        // onAdFinished again.
        if (getClass().getName().equals(lastAdClassName)) {
            lastAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adPending) {
            adPending = false;
        }
    }

    // ===== 生命周期 =====

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any ad can post its events, and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
