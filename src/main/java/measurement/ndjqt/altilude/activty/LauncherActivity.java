/*
 * Splash screen that fetches remote ad configuration, stores it in static fields of AdConfig and
 * AdActivity, and then decides whether to show a splash ad before opening MainActivity. initViews
 * picks one of two config requests. Each request parses the response, or falls back to the closeAd
 * value when the code is not 200 or the map is missing, and then calls delayThenStartAd. After 500
 * ms, startAdFlow either goes straight to MainActivity when ads are blocked, or initializes
 * analytics and the ad SDK and loads a splash ad. The splash ad's skip, time-over, load-error and
 * timeout callbacks each end in jumpToMain, which closes this screen.
 */
package measurement.ndjqt.altilude.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;

import io.reactivex.observers.DefaultObserver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import measurement.ndjqt.altilude.MainActivity;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdActivity;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.ad.AdManager2;
import measurement.ndjqt.altilude.ad.ScreenUtils;
import measurement.ndjqt.altilude.base.BaseActivity;
import measurement.ndjqt.altilude.entity.AdConfigModel;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Created in loadSplashAd from AdManager2 each time a splash ad is requested.
     */
    private TTAdNative adNative;
    /**
     * Shared by fetchConfig and fetchConfigByPackage. Because it starts at 1, the checks in
     * onError allow two retries, so at most three requests run before the ad flow starts anyway.
     */
    private int retryCount = 1;

    /**
     * When true, loadSplashAd asks for a splash area four fifths as tall.
     */
    private boolean shrinkSplash = false;
    /**
     * Created with the activity on the main thread, so posted tasks run there; onDestroy removes
     * every pending post.
     */
    private final Handler handler = new Handler();

    /**
     * Opens MainActivity and finishes this screen; the overridden finish drops the exit animation.
     */
    private void jumpToMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Requests config under the key from AdConfig.getAdVersion(). RxLife ties the subscription to
     * this activity and delivers results on the main thread.
     */
    private void fetchConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AdConfig.getAdVersion());
        request.asClass(AdConfigModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> objMap = adConfigModel.getObj();
                            if (objMap != null) {
                                String status = objMap.get("status");
                                // Blocking rule, checked in order: status "0" together with the
                                // channel-keyed entry equal to "1.1" blocks. Otherwise, on the
                                // huawei or vivo channel, a closeAd other than -1 decides, with 1
                                // meaning blocked. Otherwise the channel-keyed entry alone
                                // decides.
                                if ("0".equals(status) && "1.1".equalsIgnoreCase(objMap.get(getString(R.string.channel)))){
                                    AdConfig.adBlocked = true;
                                }else {
                                    boolean blocked;
                                    if (adConfigModel.getCloseAd() != -1 && (getString(R.string.channel).equals("huawei") || getString(R.string.channel).equals("vivo"))){
                                        blocked = adConfigModel.getCloseAd() == 1;
                                    }else {
                                        blocked = "1.1".equalsIgnoreCase(objMap.get(getString(R.string.channel)));
                                    }

                                    AdConfig.adBlocked = blocked;
                                }
                                // adMode is set in three layers, and later ones win: vacation from
                                // the response, then 0 when status is "0", then 1 or 2 when the
                                // "meizu" entry is "1" or "2". For example, vacation 2 with status
                                // "0" and meizu "1" ends as 1.
                                AdConfig.adMode = adConfigModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = objMap.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }

                                String baidu = objMap.get("baidu");
                                // A missing or empty entry leaves adIntervalMillis unchanged; a
                                // non-numeric one is logged and also ignored.
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        int minutes = Integer.parseInt(baidu);
                                        // Converts minutes to milliseconds in int arithmetic, e.g.
                                        // "5" gives 5 * 60 * 1000 = 300000.
                                        AdActivity.adIntervalMillis = minutes * 60 * 1000;

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                // With no map, only closeAd decides: 1 blocks ads, and any other
                                // value leaves them on.
                                AdConfig.adBlocked = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            // A code other than 200 skips all parsing and, as with a missing map,
                            // lets closeAd alone decide.
                            AdConfig.adBlocked = adConfigModel.getCloseAd() == 1;
                        }
                        // Every parsed response, whatever its content, leads on to the ad flow
                        // from here.
                        delayThenStartAd();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Trace from retryCount 1: the first error makes it 2 and retries, the
                        // second makes it 3 and retries, and the third sees 3 > 2 and starts the
                        // ad flow with whatever AdConfig already holds.
                        if (retryCount > 2) {
                            delayThenStartAd();
                        }else {
                            retryCount++;
                            fetchConfig();
                        }
                    }
                });
    }

    /**
     * 初始化UM
     */
    private void initUmeng() {
        // Registers analytics with AdConfig.appId and the channel string from resources, as a
        // phone device.
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        // 设置页面/Fragment收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 开始逻辑
     */
    private void startAdFlow() {
        if (!AdConfig.adBlocked) {
            // Analytics starts only on this unblocked path; a blocked start goes straight to
            // MainActivity without it.
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // If the ad SDK is already initialized, the splash loads at once; otherwise AdManager2
            // initializes it first and the callback continues.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdManager2.initAds(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init marks ads as blocked in AdConfig before leaving, so
                        // any code reading AdConfig.adBlocked afterwards sees ads as off.
                        AdConfig.adBlocked = true;
                        jumpToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            jumpToMain();
        }
    }

    private void loadSplashAd() {
        // 展示开屏广告
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        // Both size pairs go into the AdSlot below; the express height is derived from the image
        // height.
        float expressViewWidth = ScreenUtils.getExpressWidth(LauncherActivity.this);
        int imageWidth = ScreenUtils.getImageWidth(LauncherActivity.this);
        int imageHeight = ScreenUtils.getImageHeight(LauncherActivity.this);
        float expressViewHeight = ScreenUtils.getExpressHeight(LauncherActivity.this, imageHeight);

        if (shrinkSplash) {
            // E.g. an express height of 1000 and an image height of 1500 become 800 and 1200.
            expressViewHeight = 4 * expressViewHeight / 5;
            imageHeight = (int) (4 * imageHeight / 5f);
        }

        adNative = AdManager2.getAdManager().createAdNative(this);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashSlotId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build();
        // The last argument is a 3000 ms timeout; if no ad arrives in that time, onTimeout opens
        // MainActivity.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                jumpToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is attached only while the container is bound and the activity is
                // not finishing; otherwise the app moves to MainActivity instead.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    // Clears any earlier content so that only one splash view is shown.
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If adBlocked has become true in the meantime, the ad stays visible, but the
                    // container and the ad view ignore taps.
                    if (AdConfig.adBlocked){
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    jumpToMain();
                }

                // Skip and time-over end the splash; clicks and shows are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        jumpToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        jumpToMain();
                    }
                });
                // The download listener is attached only for ads whose interaction type is an app
                // download. It records in hasShow whether download progress was seen and ignores
                // all other events.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                jumpToMain();
            }
        }, 3000);
    }

    /**
     * Requests config under the fixed package key and takes the ad version and slot ids from named
     * entries in the map. The stored ad version is the key fetchConfig sends, and initViews
     * chooses fetchConfig only when that version is not "1" and a splash slot id is set.
     */
    private void fetchConfigByPackage() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "measurement.ndjqt.altilude");
        request.asClass(AdConfigModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DefaultObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> objMap = adConfigModel.getObj();
                            if (objMap != null) {
                                // Each setter receives the raw entry, which is null when its key
                                // is missing.
                                AdConfig.setAdVersion(objMap.get("appName"));
                                AdConfig.setFullScreenSlotId(objMap.get("huawei"));
                                AdConfig.setSplashSlotId(objMap.get("vivo"));
                                AdConfig.setInterstitialSlotId(objMap.get("xiaomi"));
                                AdConfig.setBannerSlotId(objMap.get("oppo"));
                                AdConfig.setPlaceholder(objMap.get("three"));
                                // Same rule as fetchConfig, minus its first check on status "0";
                                // here, status only affects adMode.
                                boolean blocked;
                                if (adConfigModel.getCloseAd() != -1 && (getString(R.string.channel).equals("huawei") || getString(R.string.channel).equals("vivo"))){
                                    blocked = adConfigModel.getCloseAd() == 1;
                                }else {
                                    blocked = "1.1".equalsIgnoreCase(objMap.get(getString(R.string.channel)));
                                }
                                AdConfig.adBlocked = blocked;
                                AdConfig.adMode = adConfigModel.getVacation();
                                if ("0".equals(objMap.get("status"))) {
                                    AdConfig.adMode = 0;
                                }
                                String meizu = objMap.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.adMode = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.adMode = 2;
                                }

                                String baidu = objMap.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        int minutes = Integer.parseInt(baidu);
                                        AdActivity.adIntervalMillis = minutes * 60 * 1000;

                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adBlocked = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adBlocked = adConfigModel.getCloseAd() == 1;
                        }
                        // As in fetchConfig, every parsed response leads on to the ad flow.
                        delayThenStartAd();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same retry counter and limit as fetchConfig.
                        if (retryCount > 2) {
                            delayThenStartAd();
                        }else {
                            retryCount++;
                            fetchConfigByPackage();
                        }
                    }
                });
    }

    /**
     * Runs once config loading ends, either by a response or by giving up on retries.
     */
    private void delayThenStartAd() {

        // Without a splash slot id there is nothing to load, so ads are marked blocked and
        // startAdFlow goes straight to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getSplashSlotId())) {
            AdConfig.adBlocked = true;
        }
        // Starts the ad flow 500 ms later, on the main Looper, unless onDestroy drops it first.
        handler.postDelayed(this::startAdFlow, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // When the launcher is brought to the front of an existing task, this instance closes at
        // once and skips the config and ad flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        AdActivity.adTimestamp = 0; // 初始化广告时间戳
        AdActivity.lastAdShownTime = 0; // 初始化广告时间戳（重置）
        // Turns AdActivity's static ad switch back on before any config arrives.
        AdActivity.adEnabled = true;

        // An ad version of "1" or a missing splash slot selects the package-keyed request, which
        // fills both; otherwise the version-keyed request runs.
        if ("1".equals(AdConfig.getAdVersion()) || TextUtils.isEmpty(AdConfig.getSplashSlotId())){
            fetchConfigByPackage();
        }else {
            fetchConfig();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition, including when jumpToMain opens
        // MainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is added, so both window calls
        // precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Drops the splash ad view before the activity is destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // Cancels a pending startAdFlow so it cannot run after this screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
