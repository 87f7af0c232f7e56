/*
 * Drives MainActivity and the settings screens it opens by clicking their views and checking what
 * becomes visible, selected or started. setUp blocks ads and grants location and camera permission
 * before launching the main screen, so each test starts on page 0 with no ad views in the way. The
 * click helper pairs each tap with the same Driver.idle(0) call that setUp makes after launch, so
 * the asserts see the screen after the tap has been handled. The tests cover tab selection, the
 * open and close buttons, the camera permission gate, the settings entries, the personalised-ads
 * switch, and the about and feedback screens.
 */
package measurement.ndjqt.altilude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import measurement.ndjqt.altilude.activty.AboutActivity;
import measurement.ndjqt.altilude.activty.FeedbackActivity;
import measurement.ndjqt.altilude.activty.PrivacyActivity;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.ad.AdManager2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Blocked ads keep banner and full-screen ad views off the screens; AdTest shows that
        // blocking removes both kinds.
        AdConfig.adBlocked = true;
        Driver.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA");
        main = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
        Driver.idle(0);
    }

    private void click(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        Driver.idle(0);
    }

    @Test
    public void tabsSwitchThePagesAndTheMenuToggles() throws Exception {
        ViewPager pager = main.findViewById(R.id.pager);
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5};
        // The pages are visited out of order and end on page 0, so a tab cannot pass just by
        // following its neighbour.
        for (int page : new int[]{4, 2, 1, 3, 0}) {
            click(tabs[page]);
            assertEquals(page, pager.getCurrentItem());
            // Exactly one tab may be selected, the one whose index equals the pager's current
            // page.
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == page, main.findViewById(tabs[i]).isSelected());
            }
        }

        // The open and close buttons swap visibility with the view whose id is cl: opening shows
        // it and hides the open button, and closing reverses both.
        click(R.id.open);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.open).getVisibility());
        click(R.id.close);
        assertEquals(View.GONE, main.findViewById(R.id.cl).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.open).getVisibility());
    }

    @Test
    public void cameraTabWaitsForThePermission() throws Exception {
        // setUp granted the camera, so this denial overrides that grant for this test only; the
        // tap on the camera tab must then leave the pager and the selected tab as they were.
        shadowOf(app).denyPermissions("android.permission.CAMERA");
        click(R.id.tab2);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.tab1).isSelected());
    }

    @Test
    public void settingsEntriesOpenTheirScreensAndTheSwitchStoresTheSetting() throws Exception {
        click(R.id.tab5);
        // Each row holds the entry's label, the activity it must start and the expected int extra
        // "type". -1 is the default passed to getIntExtra, so it means the extra is absent. The
        // two PrivacyActivity rows pass 0 for the policy and 1 for the agreement.
        Object[][] entries = {{"关于我们", AboutActivity.class, -1}, {"问题反馈", FeedbackActivity.class, -1},
                {"隐私政策", PrivacyActivity.class, 0}, {"用户协议", PrivacyActivity.class, 1}};
        for (Object[] entry : entries) {
            assertTrue(Driver.tap(main, (String) entry[0]));
            // getNextStartedActivity removes the intent it returns, so each pass of the loop
            // checks the intent started by its own tap.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getIntExtra("type", -1));
        }

        CompoundButton adSwitch = main.findViewById(R.id.ad_switch);
        // The switch starts checked. One click turns personalised ads off, and the SDK data shows
        // this as personal_ads_type 0.
        assertTrue(adSwitch.isChecked());
        adSwitch.performClick();
        assertFalse(AdManager2.isAdNoticeOpen());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getData());
    }

    @Test
    public void aboutShowsTheVersionAndGoesBack() {
        // V1.1 is the version text the about screen must show. On this screen topbar_right_btn
        // acts as back and finishes the activity.
        Activity about = Driver.launch(AboutActivity.class, new Intent(app, AboutActivity.class));
        assertTrue(Driver.texts(about).contains("V1.1"));
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackWarnsOnBlankTextAndClosesOnText() throws Exception {
        Activity feedback = Driver.launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        EditText content = feedback.findViewById(R.id.etContent);
        // Text made only of spaces counts as blank: submit shows the "nothing entered" toast and
        // the screen stays open.
        content.setText("   ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        Driver.idle(0);
        // Any non-blank text is accepted: submit shows the success toast and finishes the screen.
        content.setText("海拔不准");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
