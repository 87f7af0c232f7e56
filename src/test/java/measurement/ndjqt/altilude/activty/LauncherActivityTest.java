/*
 * Follows the app from StartActivity's consent screen through LauncherActivity, which fetches the
 * ad configuration from the test server that Driver sets up, to MainActivity. setUp puts the ad
 * version, splash slot, blocking flag and ad interval at fixed starting values, so each test can
 * see how the fetched config overwrites them. awaitNextActivity polls the recorded started intents
 * while moving the main looper forward, because the fetch and the splash finish some time after
 * the launch call returns. The cases cover agreeing on first run, refusing and then starting
 * again, the config rules for each version key, and the fallback when the server cannot be
 * reached.
 */
package measurement.ndjqt.altilude.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import measurement.ndjqt.altilude.Driver;
import measurement.ndjqt.altilude.MainActivity;
import measurement.ndjqt.altilude.ad.AdActivity;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.entity.ApiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Driver.useStandInServer();
        // Version "1" and an empty splash slot are the values the fetched config must replace; the
        // first test checks that they become alt_v1 and 900000002.
        AdConfig.setAdVersion("1");
        AdConfig.setSplashSlotId("");
        AdConfig.adBlocked = false;
        // 120000 ms is two minutes, so a value of five minutes (300000 ms) afterwards shows that
        // the config set it.
        AdActivity.adIntervalMillis = 120000L;
    }

    /** Runs the app until it asks for another activity; returns that activity's class name. */
    private String awaitNextActivity() throws InterruptedException {
        // Runs at most 200 rounds of a 20 ms real sleep plus 200 ms of looper time. That is about
        // 4 s of wall time and 40 s of looper time before the method gives up and returns null.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // peek leaves the intent in the queue, so the caller can still take it afterwards.
        Intent next = shadowOf(app).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAgreeGoesThroughTheSplashToTheMainScreen() throws Exception {
        Activity start = Driver.launch(StartActivity.class, new Intent(app, StartActivity.class));
        Driver.idle(0);
        // Tapping the agree button must finish StartActivity, store first=false in the
        // LuckyPrivacy preferences and start LauncherActivity.
        assertTrue(Driver.tap(start, "同意"));
        Driver.idle(0);

        assertTrue(start.isFinishing());
        // getBoolean defaults to true here, so false proves the flag was written and is not just
        // missing.
        assertFalse(app.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true));
        assertEquals(LauncherActivity.class.getName(), awaitNextActivity());
        Activity launcher = Driver.next();
        // The package's config gives the slots, so the splash ad shows and times out into the main screen.
        assertEquals(MainActivity.class.getName(), awaitNextActivity());
        // The fetched config replaced every value set in setUp: the version, the four slot ids,
        // blocking turned off, mode 2 and an interval of 5 × 60 × 1000 = 300000 ms.
        assertEquals("alt_v1", AdConfig.getAdVersion());
        assertEquals("900000001", AdConfig.getFullScreenSlotId());
        assertEquals("900000002", AdConfig.getSplashSlotId());
        assertEquals("900000003", AdConfig.getInterstitialSlotId());
        assertEquals("900000004", AdConfig.getBannerSlotId());
        assertFalse(AdConfig.adBlocked);
        assertEquals(2, AdConfig.adMode);
        assertEquals(5 * 60 * 1000L, AdActivity.adIntervalMillis);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void refusingTheConsentClosesTheAppAndALaterStartSkipsIt() throws Exception {
        Activity start = Driver.launch(StartActivity.class, new Intent(app, StartActivity.class));
        Driver.idle(0);
        assertTrue(Driver.tap(start, "不同意"));
        Driver.idle(0);
        assertTrue(start.isFinishing());
        // Refusing starts no other activity.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // commit writes synchronously, so the next launch already treats consent as given. It then
        // goes straight to LauncherActivity without showing the agree button.
        app.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        Activity again = Driver.launch(StartActivity.class, new Intent(app, StartActivity.class));
        assertFalse(Driver.texts(again).contains("同意"));
        assertEquals(LauncherActivity.class.getName(), awaitNextActivity());
    }

    /** Each stored version key of the stand-in server's config file is one case of fetchConfig's rules. */
    @Test
    public void versionConfigRulesSetTheAdFlags() throws Exception {
        // Row order matters: rows that leave mode and interval unchanged expect the values left by
        // the row before them. That is why alt_noobj and no_such_key both expect mode 1 and 3
        // minutes, which is 180000 ms, as set by alt_meizu1.
        Object[][] cases = {
                // key, blocked, mode, interval minutes
                {"alt_v1", false, 2, 5},
                {"alt_status0", true, 0, 1},     // status 0 with the channel's entry 1.1
                {"alt_closead", true, 2, 1},     // closeAd 1 wins for the huawei channel; "x" keeps the interval
                {"alt_meizu1", true, 1, 3},      // closeAd -1: the channel's entry decides; meizu 1
                {"alt_noobj", true, 1, 3},       // no obj: closeAd alone, mode and interval unchanged
                {"no_such_key", false, 1, 3},    // another code: closeAd alone
        };
        for (Object[] c : cases) {
            AdConfig.setAdVersion((String) c[0]);
            AdConfig.setSplashSlotId("900000002");
            Activity launcher = Driver.launch(LauncherActivity.class, new Intent(app, LauncherActivity.class));
            // The key is passed as the assertion message, so a failure names its case.
            assertEquals(c[0].toString(), MainActivity.class.getName(), awaitNextActivity());
            assertEquals(c[0].toString(), c[1], AdConfig.adBlocked);
            assertEquals(c[0].toString(), c[2], AdConfig.adMode);
            assertEquals(c[0].toString(), (int) c[3] * 60 * 1000L, AdActivity.adIntervalMillis);
            // Taking the MainActivity intent out of the queue and finishing the launcher gives the
            // next case an empty queue to wait on.
            shadowOf(app).getNextStartedActivity();
            launcher.finish();
        }
    }

    @Test
    public void withTheServerDownTheMainScreenIsReachedAfterTheRetries() throws Exception {
        // The base URL points at a local port with no server, as the test name says; after the
        // retries the launcher still opens MainActivity, with ads blocked.
        ApiConfig.baseUrl = "http://127.0.0.1:9/m/";
        Driver.launch(LauncherActivity.class, new Intent(app, LauncherActivity.class));

        assertEquals(MainActivity.class.getName(), awaitNextActivity());
        assertTrue(AdConfig.adBlocked);
    }
}
