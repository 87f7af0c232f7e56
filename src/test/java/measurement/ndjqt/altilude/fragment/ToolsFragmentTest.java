/*
 * Robolectric tests that open the tools tab (tab4) of MainActivity and follow its compass, torch
 * and guide. Sensors and cameras are added to the shadow SensorManager and CameraManager before
 * openTools, because the tab is expected to look for them as it opens. The compass test reads the
 * dial's rotation from its running animation with dialAngle. The torch test goes through
 * LightActivity, and the guide test compares GuideActivity and ArticleDetailActivity with rows
 * that guideRows reads from the bundled database asset.
 */
package measurement.ndjqt.altilude.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import measurement.ndjqt.altilude.Driver;
import measurement.ndjqt.altilude.MainActivity;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.activty.ArticleDetailActivity;
import measurement.ndjqt.altilude.activty.GuideActivity;
import measurement.ndjqt.altilude.activty.LightActivity;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.view.ProgressWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {
    /**
     * Text the tab is expected to show when a sensor it needs is missing.
     */
    private static final String NOTICE = "未检测到相关的传感器，指南针无法运作！";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Sensors added to this service's shadow before openTools are the ones the tab can find.
     */
    private SensorManager sensors;
    /**
     * Set by openTools; Driver.texts and Driver.tap search this activity's views.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AdConfig.adBlocked = true;
        Driver.grant("android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    private Sensor addSensor(int type) {
        // ShadowSensor.newInstance makes a sensor of the given type; adding it to the shadow
        // manager lets the app obtain it as the default sensor of that type.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    /** Launches the main screen and opens the tools tab; returns the tab's view. */
    private View openTools() throws Exception {
        main = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.tab4).performClick();
        Driver.idle(0);
        // Checks that the tab switch happened before the fragment is looked up.
        assertTrue(main.findViewById(R.id.tab4).isSelected());
        // get throws if no ToolsFragment is attached, and requireView throws if it has no view
        // yet.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ToolsFragment).findFirst().get().requireView();
    }

    /** The dial's rotation at the given point of its current animation, in degrees. */
    private static float dialAngle(View dial, float fraction) {
        Animation animation = dial.getAnimation();
        // Initialising with the dial's size resolves the rotation's pivot; a start time of 0 makes
        // duration times fraction the matching point of the animation.
        animation.initialize(dial.getWidth(), dial.getHeight(), dial.getWidth(), dial.getHeight());
        Transformation transformation = new Transformation();
        animation.setStartTime(0);
        animation.getTransformation((long) (animation.getDuration() * fraction), transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // For a rotation by θ the matrix holds cos θ in MSCALE_X and sin θ in MSKEW_Y, with the
        // pivot's translation in other cells, so atan2 of the two gives θ in (-180°, 180°]; for θ
        // = -95.7° that is atan2(-0.995, -0.0993).
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    @Test
    public void orientationEventTurnsDialAndShowsHeading() throws Exception {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        addSensor(Sensor.TYPE_ACCELEROMETER);
        View tools = openTools();
        View dial = tools.findViewById(R.id.compassImage);
        TextView heading = tools.findViewById(R.id.directionText);

        // Azimuth 95.7 shows as 东95°, the fraction dropped rather than rounded (rounding would
        // give 96), and the dial turns from 0 to -95.7, against the heading.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {95.7f, 0, 0}).build());
        assertEquals("东95°", heading.getText().toString());
        assertEquals(0f, dialAngle(dial, 0), 0.01f);
        assertEquals(-95.7f, dialAngle(dial, 1), 0.01f);

        // The next turn starts where the last one ended; 30° still counts as north.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {30f, 0, 0}).build());
        assertEquals("北30°", heading.getText().toString());
        assertEquals(-95.7f, dialAngle(dial, 0), 0.01f);
        assertEquals(-30f, dialAngle(dial, 1), 0.01f);
    }

    @Test
    public void missingMagneticSensorShowsNoticeAndLeavesCompassOff() throws Exception {
        addSensor(Sensor.TYPE_ORIENTATION);
        addSensor(Sensor.TYPE_ACCELEROMETER);
        View tools = openTools();

        assertTrue(Driver.texts(main).contains(NOTICE));
        // No listener is registered when the magnetic sensor is missing, so no sensor event can
        // move the compass.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // Tapping 确认 closes the notice; the heading text stays empty.
        assertTrue(Driver.tap(main, "确认"));
        assertFalse(Driver.texts(main).contains(NOTICE));
        assertEquals("", ((TextView) tools.findViewById(R.id.directionText)).getText().toString());
    }

    @Test
    public void torchButtonTogglesCameraZeroTorch() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" with default characteristics is the one whose torch the button is expected to
        // switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        openTools().findViewById(R.id.lightButton).performClick();
        LightActivity light = (LightActivity) Driver.next();
        View button = light.findViewById(R.id.iv);

        // Each tap flips the torch of camera "0", starting from off: on, off, on.
        button.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        button.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        button.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void guideListsTableInTwoColumnsAndOpensCleanedArticle() throws Exception {
        // Read before the launch, straight from the asset, so the list is checked against the data
        // rather than against itself.
        List<String[]> rows = guideRows();
        openTools().findViewById(R.id.guideButton).performClick();
        GuideActivity guide = (GuideActivity) Driver.next();
        Driver.idle(0);

        RecyclerView list = guide.findViewById(R.id.list);
        // Two spans: items 0 and 1 share a top edge side by side, and item 2 starts below item 0.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
        assertTrue(list.getChildAt(2).getTop() >= first.getBottom());
        List<String> shown = Driver.texts(guide);
        // Only the children laid out so far are checked, each by its title; this assumes the guide
        // lists the rows in the order the query returns them.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(shown.contains(rows.get(i)[0]));
        }

        String[] row = rows.get(1);
        // Row 1 is used because its content has links, the reply-read marker and inline styles;
        // checking that first makes a changed asset fail here rather than at the HTML checks.
        assertTrue(row[1].contains("href=") && row[1].contains("reply-read") && row[1].contains("style="));
        assertTrue(Driver.tap(guide, row[0]));
        ArticleDetailActivity article = (ArticleDetailActivity) Driver.next();
        ProgressWebView web = article.findViewById(R.id.webView);
        // Waits until the article page has passed its HTML to loadDataWithBaseURL.
        assertTrue(Driver.await(0, () -> shadowOf(web).getLastLoadDataWithBaseURL() != null));

        assertEquals(row[0], ((QMUITopBarLayout) article.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("text/html", load.mimeType);
        String html = load.data;
        // The first paragraph's text must survive, while the page gains width="100%" and loses
        // every href, reply-read and style=.
        String paragraph = row[1].substring(row[1].indexOf("<p>") + 3, row[1].indexOf("</p>"));
        assertTrue(html.contains(paragraph));
        assertTrue(html.contains("width=\"100%\""));
        assertFalse(html.contains("href"));
        assertFalse(html.contains("reply-read"));
        assertFalse(html.contains("style="));
    }

    /** Title and content of each row of the bundled datamodel table, read straight from the asset. */
    private List<String[]> guideRows() throws Exception {
        // SQLiteDatabase.openDatabase needs a file path, so the asset is copied to the cache
        // first; REPLACE_EXISTING lets a repeated run overwrite the copy.
        File copy = new File(app.getCacheDir(), "guide.db");
        try (InputStream in = app.getAssets().open("xiaomi_weather.db")) {
            Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        List<String[]> rows = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor cursor = db.rawQuery("select title, content from datamodel", null)) {
            while (cursor.moveToNext()) {
                rows.add(new String[] {cursor.getString(0), cursor.getString(1)});
            }
        }
        return rows;
    }
}
