/*
 * Singleton that wraps the Bytedance ad SDK for banner and full-screen video ads and reports
 * results on EventBus. Callers set the current activity first, since dialogs and full-screen ads
 * are shown on it. The watch-ad path runs showAdDialog, then showFullScreenVideo, which plays a
 * cached ad or loads one, and on close posts AdCloseEvent and preloads the next ad into
 * fullScreenAd. AdActivity and AdFragment listen for AdCloseEvent to run their pending action, and
 * for AdDialogCloseEvent when loadAndShowFullScreen cannot start.
 */
package measurement.ndjqt.altilude.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import measurement.ndjqt.altilude.App;
import measurement.ndjqt.altilude.R;

/**
 * 广告管理器
 * 统一管理 Banner 广告和全屏视频广告的加载与展示
 */
public class AdManager {

    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static AdManager instance;
    /**
     * Last activity passed to setActivity; dialogs and full-screen ads are shown on it, so it must
     * be set before each show call.
     */
    private Activity activity;
    private TTAdNative adNative;
    /**
     * Ad preloaded by loadFullScreenAd(false), used once by showFullScreenVideo and cleared when
     * that ad closes.
     */
    private TTFullScreenVideoAd fullScreenAd;

    private AdManager() {
        TTAdManager adManager = AdManager2.getAdManager();
        adNative = adManager.createAdNative(App.getContext());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        // Rebuilds the loader if creation left it null, so callers can rely on adNative after this
        // call.
        if (instance.adNative == null) {
            instance.adNative = AdManager2.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * Returns this so calls can be chained.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    // ===== Banner 广告 =====

    /**
     * 展示 Banner 广告
     *
     * @param container Banner 广告容器
     */
    public void showBannerAd(final ViewGroup container) {
        // Stops before any SDK request when ads are off or blocked.
        if (!AdConfig.adEnabled || AdConfig.adBlocked) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerSlotId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600f, 90f)
                .build();

        // Up to three ads are requested, but only the first one is rendered.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.get(0) == null) {
                    return;
                }

                TTNativeExpressAd bannerAd = ads.get(0);
                // 3000 ms makes the banner rotate every three seconds.
                bannerAd.setSlideIntervalTime(3000); // 3秒轮播

                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held before, so a
                        // repeated load does not stack banners.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                // 设置不喜欢选项
                DislikeInfo dislikeInfo = bannerAd.getDislikeInfo();
                // A dislike dialog is attached only when the ad offers at least one filter word;
                // it uses the stored activity as context.
                if (dislikeInfo != null
                        && dislikeInfo.getFilterWords() != null
                        && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                    dialog.setListener(new DislikeDialog.DislikeWordListener() {
                        @Override
                        public void onWordSelected(FilterWord word) {
                            // Choosing any reason removes the banner from its container.
                            container.removeAllViews();
                        }
                    });
                    dialog.setCallback(new DislikeDialog.DislikeCallback() {
                    });
                    bannerAd.setDislikeDialog(dialog);
                }

                // Rendering is what eventually calls onRenderSuccess or onRenderFail above.
                bannerAd.render();
            }
        });
    }

    // ===== 全屏视频广告 =====

    /**
     * 加载并立即展示全屏广告
     */
    public void loadAndShowFullScreen() {
        // Posts AdDialogCloseEvent instead of loading, which clears AdActivity.adPending.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked) {
            postDialogClosed();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenSlotId())
                .setExpressViewAcceptedSize(500f, 500f)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        // No interaction listener is set on this path, so closing this ad posts no AdCloseEvent,
        // and a load error is only logged.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }
        });
    }

    /**
     * 加载全屏视频广告
     *
     * @param loadOnly true=加载后立即展示，false=仅缓存
     */
    public void loadFullScreenAd(final boolean loadOnly) {
        // Uses the interstitial slot with no size or orientation, unlike loadAndShowFullScreen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialSlotId())
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                // When the ad was meant to be shown, the close event is still posted so the
                // waiting screen's action runs even without an ad.
                if (loadOnly) {
                    postAdClosed();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // With false the ad is only kept in fullScreenAd for the next showFullScreenVideo
                // call.
                if (!loadOnly) {
                    fullScreenAd = ad;
                    return;
                }
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("广告TAG", "Callback --> FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("广告TAG", "Callback --> FullVideoAd close");
                        // Posting the close event lets the waiting screen continue; then the next
                        // ad is preloaded.
                        postAdClosed();
                        loadFullScreenAd(false);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("广告TAG", "Callback --> FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /**
     * 展示已缓存的全屏广告，没有缓存时加载后展示
     */
    private void showFullScreenVideo() {
        // No preloaded ad: loadFullScreenAd(true) loads and shows one, posting AdCloseEvent on
        // close or on error.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // The cached ad is single-use, so the field is cleared before the close event and
                // the preload of a replacement.
                fullScreenAd = null;
                postAdClosed();
                loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }
        });
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    // ===== 广告弹窗 =====

    /**
     * 展示广告确认弹窗
     * 点击观看后不再弹出此提示（AdActivity.adEnabled 设为 false）
     */
    public void showAdDialog() {
        // AdActivity.adEnabled turns false once the user chooses to watch, so every later call
        // skips the dialog and posts AdCloseEvent at once, letting the caller's action run
        // directly.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adBlocked || !AdActivity.adEnabled) {
            postAdClosed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("观看广告可以解锁所有功能哦！")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before the video starts, so the dialog is not offered again in this
                        // process.
                        AdActivity.adEnabled = false;
                        showFullScreenVideo();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling posts no event, so the caller's onAdFinished does not run.
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    // ===== 事件发布 =====

    private void postAdClosed() {
        // Received by AdActivity.adClose and AdFragment.adClose.
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * Received by AdActivity and AdFragment, which only reset their pending flag.
     */
    private void postDialogClosed() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }
}
