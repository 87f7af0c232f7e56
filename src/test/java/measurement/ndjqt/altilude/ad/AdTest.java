/*
 * Exercises the ad behaviour of FeedbackActivity, PsSaveActivity and MainActivity as controlled by
 * the static fields of AdConfig and AdActivity. It covers banners at most once per interval,
 * blocking and ad modes, the watch-an-ad dialog before saving, the ad the main screen preloads,
 * the dislike dialog and the personalised-ads setting. setUp puts every flag, slot id and timer
 * back to a fixed state and clears the AdManager singleton by reflection, because static values
 * would otherwise carry over between tests. launch records each controller so tearDown can destroy
 * every screen that was started. fullScreenAdShown looks for the close label that the full-screen
 * ad shows.
 */
package measurement.ndjqt.altilude.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import measurement.ndjqt.altilude.Driver;
import measurement.ndjqt.altilude.MainActivity;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.activty.FeedbackActivity;
import measurement.ndjqt.altilude.activty.PsSaveActivity;
import measurement.ndjqt.altilude.e.WeatherConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AdConfig.adBlocked = false;
        AdConfig.adEnabled = true;
        AdConfig.adMode = 0;
        AdConfig.setBannerSlotId("banner");
        AdConfig.setFullScreenSlotId("full");
        AdConfig.setInterstitialSlotId("interstitial");
        AdActivity.adEnabled = true;
        AdActivity.adIntervalMillis = 120000L;
        // A last shown time of 0 lies far in the past, so the first screen launched gets a banner
        // round.
        AdActivity.lastAdShownTime = 0;
        AdActivity.lastAdClassName = null;
        // The manager is a process-wide singleton that caches a loaded full-screen ad.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A small cached bitmap lets PsSaveActivity open with a picture; CameraFragmentTest shows
        // that without one the screen finishes at once.
        WeatherConstants.cachedBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @After
    public void tearDown() {
        // Destroying unregisters each screen from EventBus, which outlives the test.
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type) {
        // setup runs the activity through create, start and resume, so the screen's ad code has
        // already run when the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        launched.add(controller);
        return controller.get();
    }

    private static int banners(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.bannerView)).getChildCount()
                + ((ViewGroup) activity.findViewById(R.id.bannerView2)).getChildCount();
    }

    private static boolean fullScreenAdShown(Activity activity) {
        return Driver.texts(activity).contains("关闭");
    }

    @Test
    public void bannersFillBothContainersAtMostOncePerInterval() throws Exception {
        Activity first = launch(FeedbackActivity.class);
        Driver.idle(0);
        // Each of the two containers gets one banner, so 2 means a full round.
        assertEquals(2, banners(first));

        Activity second = launch(FeedbackActivity.class);
        Driver.idle(0);
        // The second screen is launched within the interval after the first, so it gets no
        // banners.
        assertEquals(0, banners(second));

        // As if the interval had passed since the first round.
        AdActivity.lastAdShownTime -= AdActivity.adIntervalMillis;
        Activity third = launch(FeedbackActivity.class);
        Driver.idle(0);
        assertEquals(2, banners(third));
    }

    @Test
    public void blockedConfigShowsNoneAndOnlyModeZeroSkipsTheInterstitial() throws Exception {
        // Blocking overrides every mode: there are no banners and no full-screen ad, even with
        // mode 1.
        AdConfig.adBlocked = true;
        AdConfig.adMode = 1;
        Activity blocked = launch(FeedbackActivity.class);
        Driver.idle(0);
        assertEquals(0, banners(blocked));
        assertFalse(fullScreenAdShown(blocked));

        AdConfig.adBlocked = false;
        // Mode 0 still shows banners but no full-screen ad. In mode 1, once lastAdShownTime is
        // reset so the interval has passed, the full-screen ad shows on launch.
        AdConfig.adMode = 0;
        Activity modeZero = launch(FeedbackActivity.class);
        Driver.idle(0);
        assertEquals(2, banners(modeZero));
        assertFalse(fullScreenAdShown(modeZero));

        AdConfig.adMode = 1;
        AdActivity.lastAdShownTime = 0;
        Activity modeOne = launch(FeedbackActivity.class);
        Driver.idle(0);
        assertTrue(fullScreenAdShown(modeOne));
    }

    /** Mode 2, no banner round: the save button shows the "观看广告" dialog. */
    private PsSaveActivity saveInModeTwo() throws Exception {
        AdConfig.adMode = 2;
        // Setting the last shown time to now means the interval has not passed, so the launch has
        // no banner round.
        AdActivity.lastAdShownTime = System.currentTimeMillis();
        PsSaveActivity screen = launch(PsSaveActivity.class);
        screen.findViewById(R.id.save).performClick();
        Driver.idle(0);
        assertTrue(Driver.texts(screen).contains("观看广告可以解锁所有功能哦！"));
        return screen;
    }

    @Test
    public void watchingTheAdThenClosingItSavesOnce() throws Exception {
        PsSaveActivity screen = saveInModeTwo();

        // Choosing to watch shows the full-screen ad. Only closing that ad triggers the save,
        // which shows the success toast and finishes the screen.
        assertTrue(Driver.tap(screen, "观看广告"));
        Driver.idle(0);
        assertTrue(fullScreenAdShown(screen));
        assertTrue(Driver.tap(screen, "关闭"));
        assertTrue(Driver.await(0, () -> ShadowToast.showedToast("保存成功")));
        assertTrue(screen.isFinishing());

        // Another close event must not save a second time, so the toast count stays at 1.
        EventBus.getDefault().post(new AdCloseEvent());
        Driver.idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedLoadStillSaves() throws Exception {
        // An empty interstitial slot makes the load fail, and the save must still go through.
        AdConfig.setInterstitialSlotId("");
        PsSaveActivity screen = saveInModeTwo();
        assertTrue(Driver.tap(screen, "观看广告"));
        assertTrue(Driver.await(0, () -> ShadowToast.showedToast("保存成功")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelLeavesTheScreenAsItWas() throws Exception {
        PsSaveActivity screen = saveInModeTwo();
        // Cancel closes the dialog, saves nothing, shows no toast and leaves the screen open.
        assertTrue(Driver.tap(screen, "取消"));
        Driver.idle(1000);
        assertFalse(Driver.texts(screen).contains("观看广告"));
        assertFalse(screen.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void mainScreenPreloadsTheAdThatTheWeatherTabWatchesInModeTwo() throws Exception {
        // The main screen needs location permission and the test server. Mode 2 with a just-shown
        // time means no banner round on launch, so the ad loaded here is the one the weather panel
        // uses later.
        Driver.useStandInServer();
        Driver.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AdConfig.adMode = 2;
        AdActivity.lastAdShownTime = System.currentTimeMillis();
        MainActivity main = launch(MainActivity.class);
        Driver.idle(0);
        // Loads from now on fail, so only the preloaded ad can be shown.
        AdConfig.setInterstitialSlotId("");
        // The third tab holds the weather panel. shown searches for the visible copy because
        // findViewById returns the first view with the id, whether or not it is shown.
        main.findViewById(R.id.tab3).performClick();
        Driver.idle(0);
        View panel = shown(main.getWindow().getDecorView(), R.id.weather_cl);
        shown(panel, R.id.qib_right).performClick();
        assertTrue(Driver.tap(main, "观看广告"));
        Driver.idle(0);
        assertTrue(Driver.tap(main, "关闭"));
        Driver.idle(0);
        // Closing the watched ad hides the weather panel.
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Depth-first search through the view tree that returns the first view with the id that is
     * also shown, or null when no such view exists.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dislikeListsFlattenedWordsAndRemovesTheBanner() throws Exception {
        Activity screen = launch(FeedbackActivity.class);
        Driver.idle(0);
        ViewGroup top = screen.findViewById(R.id.bannerView);
        assertEquals(1, top.getChildCount());

        // The × button opens the dislike dialog. The texts after its title must be exactly the
        // four reasons, in this order.
        assertTrue(Driver.tap(screen, "×"));
        Driver.idle(0);
        List<String> texts = Driver.texts(screen);
        int at = texts.indexOf("选择不喜欢的原因");
        assertEquals(Arrays.asList("不感兴趣", "低俗", "虚假", "重复出现"), texts.subList(at + 1, texts.size()));

        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dislike_custom);
        // Picking the third reason (position 2) removes the top banner and leaves only the bottom
        // one, so the total drops from 2 to 1.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Driver.idle(0);
        assertEquals(0, top.getChildCount());
        assertEquals(1, banners(screen));
    }

    @Test
    public void personalisedAdsSettingIsStoredAndPushedToTheSdk() throws Exception {
        // The setting is stored and also pushed to the SDK as personal_ads_type: false gives "0"
        // and true gives "1".
        AdManager2.setAdNoticeOpen(false);
        assertFalse(AdManager2.isAdNoticeOpen());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getData());

        AdManager2.setAdNoticeOpen(true);
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", TTAdSdk.getData());
    }
}
