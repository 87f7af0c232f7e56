package measurement.ndjqt.altilude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): launches the app from its launcher
 * intent against the stand-in server, then, for each text in -Dstart.taps (comma separated),
 * taps the view with that text. After each step it prints the activity in front with its visible
 * texts and writes target/screen-N.png. -Dstart.location=latitude,longitude,altitude,city gives the
 * device a GPS fix and its place name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final List<Activity> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Driver.useStandInServer();
        Driver.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        String[] fix = System.getProperty("start.location", "").split(",");
        if (fix.length == 4) {
            Location location = new Location("gps");
            location.setLatitude(Double.parseDouble(fix[0]));
            location.setLongitude(Double.parseDouble(fix[1]));
            location.setAltitude(Double.parseDouble(fix[2]));
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .simulateLocation(location);
            Address address = new Address(Locale.CHINA);
            address.setLocality(fix[3]);
            address.setAddressLine(0, fix[3]);
            shadowOf(LocationClient.geocoder(RuntimeEnvironment.getApplication()))
                    .setFromLocation(Collections.singletonList(address));
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        stack.add(Driver.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        show(0);
        String taps = System.getProperty("start.taps", "");
        int step = 1;
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("-- tap \"" + text + "\": " + (Driver.tap(front(), text) ? "done" : "not on screen"));
            show(step++);
        }
    }

    private Activity front() {
        while (stack.size() > 1 && stack.get(stack.size() - 1).isFinishing()) {
            stack.remove(stack.size() - 1);
        }
        return stack.get(stack.size() - 1);
    }

    /** Lets the app run for about five seconds, following each activity it starts, then prints. */
    private void show(int step) throws Exception {
        for (int i = 0; i < 10; i++) {
            Driver.idle(500);
            Activity next;
            while ((next = Driver.next()) != null) {
                stack.add(next);
            }
        }
        Activity activity = front();
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        for (String text : Driver.texts(activity)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        View root = activity.getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream("target/screen-" + step + ".png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   (screen: target/screen-" + step + ".png)");
        } catch (Throwable e) {
            System.out.println("   (no screen picture: " + e + ")");
        }
    }
}
