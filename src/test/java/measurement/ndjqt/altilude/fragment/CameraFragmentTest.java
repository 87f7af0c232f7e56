/*
 * Tests the camera tab of MainActivity and the PsSaveActivity it opens. It covers the watermark
 * text, the shutter, saving into the app's Pictures folder, sharing, the top bar result, the
 * storage permission path and a save screen started without a picture. setUp blocks ads, grants
 * camera, location and storage permissions, fixes the location values the watermark reads, clears
 * the cached bitmap and places the public Pictures directory under external storage. takePhoto
 * opens the tab, presses the shutter and returns the PsSaveActivity the app starts. watermark and
 * pictures read back what the tab shows and which files were written.
 */
package measurement.ndjqt.altilude.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zero.magicshow.core.widget.MagicCameraView2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import measurement.ndjqt.altilude.App;
import measurement.ndjqt.altilude.Driver;
import measurement.ndjqt.altilude.MainActivity;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.activty.PsSaveActivity;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.e.WeatherConstants;
import measurement.ndjqt.altilude.entity.UpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        AdConfig.adBlocked = true;
        Driver.grant("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Fixed coordinates and address let the watermark lines be compared exactly.
        WeatherConstants.latitude = "39.9";
        WeatherConstants.longitude = "116.4";
        WeatherConstants.address = "北京市东城区";
        // Cleared so that the bitmap checked after the shutter can only come from this test's
        // photo.
        WeatherConstants.cachedBitmap = null;
        // As on a device, the public Pictures folder lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /** Opens the camera tab, presses the shutter and starts the screen the app asks for. */
    private PsSaveActivity takePhoto() throws Exception {
        main = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.tab2).performClick();
        Driver.idle(500);
        assertTrue(main.findViewById(R.id.tab2).isSelected());
        main.findViewById(R.id.qib_take_photo).performClick();
        // The save screen is started some time after the shutter click, so the helper waits until
        // an intent is recorded before taking it.
        assertTrue(Driver.await(0, () -> shadowOf(app).peekNextStartedActivity() != null));
        return (PsSaveActivity) Driver.next();
    }

    private static String today() {
        // Uses the same pattern as the watermark date, with four-digit year and zero-padded month
        // and day, built at the moment of the check.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
    }

    /** The watermark's date/address, latitude and longitude lines on the camera tab. */
    private List<String> watermark() {
        // Takes the view of the first CameraFragment attached to MainActivity; requireView throws
        // if that fragment has no view yet.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CameraFragment).findFirst().get().requireView();
        List<String> lines = new ArrayList<>();
        // The lines come in the order description, latitude, longitude, which matches the expected
        // lists in the tests.
        for (int id : new int[] {R.id.tv_des, R.id.tv_latitude, R.id.tv_longitude}) {
            lines.add(((TextView) tab.findViewById(id)).getText().toString());
        }
        return lines;
    }

    private List<File> pictures() {
        File[] files = new File(app.getPicturesAppDir()).listFiles();
        // listFiles returns null when the folder does not exist yet, and that counts as no
        // pictures.
        return files == null ? Arrays.asList() : Arrays.asList(files);
    }

    @Test
    public void shutterOpensSaveScreenWithWatermarkedPhoto() throws Exception {
        PsSaveActivity save = takePhoto();

        // The description puts today's date and the address on separate lines.
        assertEquals(Arrays.asList(today() + "\n北京市东城区", "39.9", "116.4"), watermark());
        ViewGroup frame = main.findViewById(R.id.fl_camera);
        // After the shot, the camera view sits in fl_camera and the shutter is clickable again.
        // The save screen shows the very same cached bitmap, sized exactly to the camera frame.
        assertTrue(frame.getChildAt(0) instanceof MagicCameraView2);
        assertTrue(main.findViewById(R.id.qib_take_photo).isClickable());
        Bitmap shown = ((BitmapDrawable) ((ImageView) save.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertSame(WeatherConstants.cachedBitmap, shown);
        assertEquals(frame.getWidth(), shown.getWidth());
        assertEquals(frame.getHeight(), shown.getHeight());
    }

    @Test
    public void shutterTappedBeforeTheCameraIsBuiltStaysUsable() throws Exception {
        main = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.tab2).performClick();
        // Here the shutter is pressed before the idle, so before the camera view is built;
        // afterwards the camera must still be built and the shutter must stay clickable.
        main.findViewById(R.id.qib_take_photo).performClick();
        Driver.idle(500);
        assertTrue(((ViewGroup) main.findViewById(R.id.fl_camera)).getChildAt(0) instanceof MagicCameraView2);
        assertTrue(main.findViewById(R.id.qib_take_photo).isClickable());
    }

    @Test
    public void watermarkShowsUnknownUntilLocationArrives() throws Exception {
        WeatherConstants.latitude = null;
        WeatherConstants.longitude = "";
        WeatherConstants.address = null;
        main = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.tab2).performClick();
        Driver.idle(0);
        // A null or empty latitude, longitude or address shows as unknown, and the description
        // holds the date alone. Posting UpdateEvent makes the tab read the values again.
        assertEquals(Arrays.asList(today(), "未知", "未知"), watermark());

        WeatherConstants.latitude = "39.9";
        WeatherConstants.longitude = "116.4";
        WeatherConstants.address = "北京市东城区";
        EventBus.getDefault().post(new UpdateEvent());
        Driver.idle(0);
        assertEquals(Arrays.asList(today() + "\n北京市东城区", "39.9", "116.4"), watermark());
    }

    @Test
    public void saveWritesIntoPicturesAndCloses() throws Exception {
        PsSaveActivity save = takePhoto();

        assertTrue(Driver.tap(save, "保存"));
        // The save finishes the screen some time after the tap, so the test waits for that before
        // checking the toast and the folder.
        assertTrue(Driver.await(0, save::isFinishing));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one file means the save wrote a single picture.
        assertEquals(1, pictures().size());
    }

    @Test
    public void shareSendsTheSavedFileOnce() throws Exception {
        PsSaveActivity save = takePhoto();

        assertTrue(Driver.tap(save, "分享"));
        assertTrue(Driver.await(0, () -> shadowOf(app).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared stream is a content URI and not a file path. Querying it through the content
        // resolver must report the saved file's name and size.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(1, pictures().size());
        File saved = pictures().get(0);
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(saved.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }

        // A second share sends the same file without writing another.
        assertTrue(Driver.tap(save, "分享"));
        Driver.idle(0);
        Intent again = shadowOf(app).getNextStartedActivity();
        // The second chooser carries the same URI, no new file appears, and sharing never closes
        // the screen.
        assertEquals(uri, ((Intent) again.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, pictures().size());
        assertFalse(save.isFinishing());
    }

    @Test
    public void topBarSaveIconReturnsOk() throws Exception {
        PsSaveActivity save = takePhoto();
        // The top bar's right button finishes the screen with RESULT_OK.
        save.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(save.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(save).getResultCode());
    }

    @Test
    public void refusedStoragePermissionWritesNothingAndOffersSettings() throws Exception {
        PsSaveActivity save = takePhoto();
        // Setting the all-files-access operation to ignored makes the save ask for that access
        // through the settings page.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.getPackageName(),
                        AppOpsManager.MODE_IGNORED);

        assertTrue(Driver.tap(save, "保存"));
        Driver.idle(0);
        ShadowActivity.IntentForResult page = shadowOf(save).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.intent.getAction());
        // Returning RESULT_CANCELED from that page leads to a prompt offering to grant the
        // permission. Nothing is written and the screen stays open.
        shadowOf(save).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        Driver.idle(0);

        assertTrue(Driver.texts(save).contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        assertTrue(pictures().isEmpty());
        assertFalse(save.isFinishing());
    }

    @Test
    public void saveScreenWithoutPictureCloses() throws Exception {
        // Started without a picture, the screen finishes during launch.
        PsSaveActivity save = Driver.launch(PsSaveActivity.class, new Intent(app, PsSaveActivity.class));
        assertTrue(save.isFinishing());
    }
}
