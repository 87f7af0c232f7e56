/*
 * Robolectric tests that start MainActivity with a simulated GPS fix and a preset geocoder answer,
 * then read the map page (the HomeFrament whose type argument is 1), the weather page (type 2) and
 * the CameraFragment by view id. launch must run before page or fragment, since both search the
 * activity's fragment manager. It sets the fix on the shadow LocationManager and the reply on the
 * Geocoder that LocationClient.geocoder shares, so the first location poll sees both. setUp resets
 * the static WeatherConstants location and address and the ad switch, so no test inherits them
 * from another. Between steps the tests wait with Driver.await and Driver.idle, find views by
 * walking the view tree with find, and match dialog texts with tipShown.
 */
package measurement.ndjqt.altilude.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import measurement.ndjqt.altilude.Driver;
import measurement.ndjqt.altilude.MainActivity;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.b.WeatherAdapter;
import measurement.ndjqt.altilude.e.WeatherConstants;
import measurement.ndjqt.altilude.entity.WeatherModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map tab (HomeFrament type 1) and the weather tab (type 2), driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeFramentTest {
    /**
     * The application context; simulate and launch use it to reach the location service and the
     * Geocoder, and to build the intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch, or directly by the tests that start the activity another way; page and
     * fragment read its fragment manager, so they need it set first.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Driver.useStandInServer();
        // Granted for every test; the two tests that start without location permission deny these
        // again on the shadow application after this.
        Driver.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        AdConfig.adBlocked = true;
        // These static fields outlive a single activity, so each test starts with no stored
        // latitude, longitude or address.
        WeatherConstants.latitude = null;
        WeatherConstants.longitude = null;
        WeatherConstants.address = null;
    }

    // ---- map tab ----

    @Test
    public void fixFillsTheMapTabAndReachesTheCameraWatermark() throws Exception {
        // The expected altitude text is the double's string form followed by m: 43.5 gives
        // "43.5m", as 52.0 later gives "52.0m".
        launch(fix(39.915119, 116.403963, 43.5), "北京市");
        View map = page(1);
        assertTrue(Driver.await(0, () -> "43.5m".equals(text(map, R.id.tv_altilude))));

        assertEquals("39.915119", text(map, R.id.tv_latitude));
        assertEquals("116.403963", text(map, R.id.tv_longitude));
        assertEquals("北京市", text(map, R.id.tv_location));
        // The first TextView under the map view, in the depth-first order of find, is expected to
        // be the 天安门 label.
        assertEquals("天安门", ((TextView) find(map.findViewById(R.id.mMapView), TextView.class).get(0)).getText());
        View camera = fragment(CameraFragment.class).getView();
        assertEquals("39.915119", text(camera, R.id.tv_latitude));
        assertEquals("116.403963", text(camera, R.id.tv_longitude));
        // The watermark's last line is the geocoder's address line from launch, built there as
        // city + " 东长安街".
        assertTrue(text(camera, R.id.tv_des).endsWith("\n北京市 东长安街"));
    }

    @Test
    public void altitudeIsTakenFromALaterFix() throws Exception {
        // Without an altitude the fix's hasAltitude is false and the location client reports
        // Double.MIN_VALUE, which leaves the altitude text empty while the coordinates already
        // show.
        launch(fix(39.915119, 116.403963, null), "北京市");
        View map = page(1);
        assertTrue(Driver.await(0, () -> "39.915119".equals(text(map, R.id.tv_latitude))));
        assertEquals("", text(map, R.id.tv_altilude));

        // simulate replaces the last known fix; five seconds of idling is the time the test gives
        // the next poll to pick up 52.0.
        simulate(fix(39.915119, 116.403963, 52.0));
        Driver.idle(5000);
        assertEquals("52.0m", text(map, R.id.tv_altilude));
    }

    @Test
    public void sixFixesWithoutAltitudeGiveTheFallback() throws Exception {
        launch(fix(39.915119, 116.403963, null), "北京市");
        View map = page(1);
        // After 25 s of fixes without altitude the text is still empty; by 30 s it must read 未知.
        Driver.idle(25000);
        assertEquals("", text(map, R.id.tv_altilude));

        Driver.idle(5000);
        assertEquals("未知", text(map, R.id.tv_altilude));
        // Once the fallback shows, a fix that does carry an altitude is still expected to leave 未知
        // in place.
        simulate(fix(39.915119, 116.403963, 52.0));
        Driver.idle(5000);
        assertEquals("未知", text(map, R.id.tv_altilude));
    }

    @Test
    public void searchDialogAndMarkers() throws Exception {
        launch(fix(39.915119, 116.403963, 43.5), "北京市");
        View map = page(1);
        View mapView = map.findViewById(R.id.mMapView);
        assertTrue(Driver.await(0, () -> "43.5m".equals(text(map, R.id.tv_altilude))));

        // Empty input: a toast, the dialog stays.
        EditText input = openSearch(map);
        // Tapping 确定 with nothing typed must only toast; the dialog stays open, so the same input
        // field is reused for the next search.
        assertTrue(Driver.tap(activity, "确定"));
        assertEquals("请填入附近点", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Found within 2000 m: one marker a place and the count.
        input.setText("烤鸭");
        // 烤鸭 is expected to match two places within 2000 m of the fix, reported by a tip that
        // gives the count.
        assertTrue(Driver.tap(activity, "确定"));
        assertTrue(Driver.await(0, () -> tipShown("搜索到2条记录")));
        // Every ImageView in the map view's tree counts as a marker here, so the expected count
        // equals the number of places found.
        List<View> markers = find(mapView, ImageView.class);
        assertEquals(2, markers.size());

        // A marker tap shows its coordinates and its address.
        Driver.idle(1000);
        // The second marker in tree order is the place at 39.9059, 116.40485; tapping it also
        // writes these coordinates into the latitude and longitude fields.
        markers.get(1).performClick();
        assertTrue(Driver.await(0, () -> tipShown("北京市东城区前门大街30号")));
        assertEquals("39.9059", text(map, R.id.tv_latitude));
        assertEquals("116.40485", text(map, R.id.tv_longitude));

        // Only farther than 2000 m: nothing found, the markers stay.
        Driver.idle(1000);
        // openSearch is called again and takes the input of the newest dialog, since
        // ShadowDialog.getLatestDialog returns the last one shown.
        openSearch(map).setText("外滩");
        assertTrue(Driver.tap(activity, "确定"));
        assertTrue(Driver.await(0, () -> tipShown("未搜索到任何结果")));
        // A search with no result must not clear the two markers left by the earlier one.
        assertEquals(2, find(mapView, ImageView.class).size());
    }

    // ---- weather tab ----

    @Test
    public void locatedCityWeatherWithHoursWrappingPastMidnight() throws Exception {
        launch(fix(39.915119, 116.403963, null), "北京市");
        View weather = page(2);
        // -3 is the current temperature the test expects for 北京市 once the weather request has
        // answered.
        assertTrue(Driver.await(0, () -> "-3".equals(text(weather, R.id.tv_temp))));

        assertEquals("北京市", text(weather, R.id.tv_addr));
        // Day ranges are written low/high with ℃: -8 and 2 today, -9 and 1 tomorrow.
        assertEquals("-8/2℃", text(weather, R.id.temp_today));
        assertEquals("-9/1℃", text(weather, R.id.temp_tomorrow));
        assertEquals("晴", text(weather, R.id.tv_weather_state));
        List<String> hours = new ArrayList<>();
        for (WeatherModel item : adapter(weather).getData()) {
            hours.add(item.getTime());
        }
        // NOW plus 24 hourly labels: from 22时 they pass 23时 to 0时, the wrap the test name refers
        // to, and end at 21时, so the list covers one full day.
        assertEquals(25, hours.size());
        assertEquals(Arrays.asList("NOW", "22时", "23时", "0时", "1时"), hours.subList(0, 5));
        assertEquals("21时", hours.get(24));
        // Idling lets the RecyclerView lay out its rows; child 1 is the 22时 entry, whose
        // temperature is shown as -3℃.
        Driver.idle(0);
        assertEquals("-3℃", text(((RecyclerView) weather.findViewById(R.id.list)).getChildAt(1), R.id.tv_item1));
    }

    @Test
    public void unsupportedCityShowsTheTipAndUnknownValues() throws Exception {
        // Lhasa's coordinates with the geocoder city 拉萨市, which the weather lookup is expected to
        // refuse with a tip naming the city.
        launch(fix(29.65, 91.13, null), "拉萨市");
        View weather = page(2);
        assertTrue(Driver.await(0, () -> tipShown("暂不支持查询拉萨市天气")));

        assertEquals("未知", text(weather, R.id.tv_temp));
        assertEquals("未知", text(weather, R.id.temp_today));
        assertEquals("未知", text(weather, R.id.temp_tomorrow));
        // No hourly rows are kept for a refused city.
        assertEquals(0, adapter(weather).getData().size());
    }

    @Test
    public void mapPlaceTapLoadsThatPlacesWeather() throws Exception {
        launch(fix(39.915119, 116.403963, null), "北京市");
        View weather = page(2);
        assertTrue(Driver.await(0, () -> "-3".equals(text(weather, R.id.tv_temp))));

        // The weather page has its own map view; tapPlace clicks the 朝阳 label in it, and that
        // place's weather must replace the located city's.
        tapPlace(weather, "朝阳");
        assertTrue(Driver.await(500, () -> "-2".equals(text(weather, R.id.tv_temp))));
        assertEquals("朝阳", text(weather, R.id.tv_addr));
        assertEquals("-7/3℃", text(weather, R.id.temp_today));
        assertEquals("阴", text(weather, R.id.tv_weather_state));

        // A place without a city code keeps none of the last place's values.
        tapPlace(weather, "天安门");
        assertTrue(Driver.await(500, () -> "未知".equals(text(weather, R.id.tv_temp))));
        assertEquals("未知", text(weather, R.id.tv_weather_state));
    }

    @Test
    public void mapPlaceTapBeforeAnyFixLoadsThatPlacesWeather() throws Exception {
        // Started without launch, so no fix is simulated and no geocoder answer is set; the tapped
        // place is the only source of a city here.
        activity = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
        View weather = page(2);
        // No fix yet: the user moves the map to the places.
        ((TextureMapView) weather.findViewById(R.id.mMapView)).getMap()
                .animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(39.915119, 116.403963)));

        // With no located city, the tapped place alone must fill the address and the temperature.
        tapPlace(weather, "朝阳");
        assertTrue(Driver.await(500, () -> "-2".equals(text(weather, R.id.tv_temp))));
        assertEquals("朝阳", text(weather, R.id.tv_addr));
    }

    @Test
    public void qibRightHidesAndQibLeftShowsTheWeatherPanel() throws Exception {
        launch(fix(39.915119, 116.403963, null), "北京市");
        View weather = page(2);
        // Lets the page finish its first pass before the buttons are clicked.
        Driver.idle(0);

        // qib_right collapses the panel: weather_cl goes GONE and qib_left appears; a qib_left
        // click reverses both.
        weather.findViewById(R.id.qib_right).performClick();
        Driver.idle(0);
        assertEquals(View.GONE, weather.findViewById(R.id.weather_cl).getVisibility());
        assertEquals(View.VISIBLE, weather.findViewById(R.id.qib_left).getVisibility());

        weather.findViewById(R.id.qib_left).performClick();
        Driver.idle(0);
        assertEquals(View.VISIBLE, weather.findViewById(R.id.weather_cl).getVisibility());
        assertEquals(View.GONE, weather.findViewById(R.id.qib_left).getVisibility());
    }

    // ---- first start without location permission ----

    @Test
    public void allowingLocationInTheSystemPromptFillsBothTabs() throws Exception {
        // The same array is denied and later granted, so both steps name the same two permissions.
        String[] location = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        launch(fix(39.915119, 116.403963, null), "北京市");
        Driver.idle(0);

        // With the permissions denied, the app starts an activity for a result; granting first and
        // then answering RESULT_OK plays a user who allows the prompt.
        Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
        Driver.grant(location);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
        View map = page(1);
        View weather = page(2);
        assertTrue(Driver.await(0, () -> "-3".equals(text(weather, R.id.tv_temp))));
        assertEquals("39.915119", text(map, R.id.tv_latitude));
        // Since tipShown also counts dialogs that have closed, this proves the tip offering to go
        // and grant permissions never appeared.
        assertFalse(tipShown("未授予相关权限，功能无法正常使用，是否去授权？"));
    }

    @Test
    public void leavingAfterLocationWasRefusedClosesCleanly() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // Built through Robolectric's ActivityController so the lifecycle can be driven through
        // destroy; the test passes when no step throws.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Driver.idle(0);
        main.pause().stop().destroy();
    }

    // ---- helpers ----

    private Location fix(double latitude, double longitude, Double altitude) {
        // GPS_PROVIDER matches the provider the location client reads with getLastKnownLocation; a
        // null altitude leaves hasAltitude false.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (altitude != null) {
            location.setAltitude(altitude);
        }
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private void simulate(Location location) {
        // The shadow LocationManager makes this the last known fix for its provider, which is what
        // the location client's next poll reports.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Sets the GPS fix and the Geocoder's city, then launches the main screen. */
    private void launch(Location location, String city) {
        simulate(location);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, city + " 东长安街");
        // LocationClient.geocoder keeps one Geocoder per application context, so the answer set on
        // it here is the one the app's lookups receive.
        shadowOf(LocationClient.geocoder(app)).setFromLocation(Collections.singletonList(address));
        activity = Driver.launch(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private Fragment fragment(Class<?> type) {
        // Returns the first attached fragment of the given class, or null when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The view of HomeFrament of the given type (1 map, 2 weather). */
    private View page(int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every HomeFrament is assumed to carry arguments with a type int; null comes back
            // when no page of that type exists, and callers then fail on their first findViewById.
            if (fragment instanceof HomeFrament && fragment.getArguments().getInt("type") == type) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static void tapPlace(View page, String name) {
        // Clicks every label whose text equals the name, not just the first.
        for (View place : find(page.findViewById(R.id.mMapView), TextView.class)) {
            if (name.contentEquals(((TextView) place).getText())) {
                place.performClick();
            }
        }
    }

    private EditText openSearch(View map) throws InterruptedException {
        // Tapping search_bg opens the search dialog; idling lets it show, and its first EditText
        // is the query field.
        map.findViewById(R.id.search_bg).performClick();
        Driver.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (EditText) find(dialog.getWindow().getDecorView(), EditText.class).get(0);
    }

    /** Whether a dialog with the text was shown; the app's tips close themselves after a second. */
    private static boolean tipShown(String text) {
        // getShownDialogs also lists dialogs that have since been dismissed, which is why a tip
        // that closed after its second still counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            for (View view : find(dialog.getWindow().getDecorView(), TextView.class)) {
                if (text.contentEquals(((TextView) view).getText())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static WeatherAdapter adapter(View weather) {
        return (WeatherAdapter) ((RecyclerView) weather.findViewById(R.id.list)).getAdapter();
    }

    /**
     * Throws if the id is missing under that root or is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, pre-order, with the root included; the tests' get(0) and get(1) rely on this
     * order.
     */
    private static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
