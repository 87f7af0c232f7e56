package measurement.ndjqt.altilude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.camera2.CameraManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command (not part of the test suite): launches the app from its launcher
 * intent against the stand-in server on a phone's screen, then, for each text in -Dstart.taps (comma
 * separated), taps the view with that text, or types the rest of an item that begins with "=" into the
 * edit field on screen. After each step it prints the activity in front with its visible texts, the
 * toasts and dialogs shown during the step, and writes target/screen-N.png with the showing dialogs.
 * -Dstart.location=latitude,longitude,altitude,city gives the device a GPS fix and its place name.
 * The device has a back camera "0" and prints its torch's changes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {
    private final List<Activity> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Driver.useStandInServer();
        Driver.grant("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // A phone's back camera "0", whose torch the device shows as it changes.
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                System.out.println("   (torch " + cameraId + (enabled ? " on)" : " off)"));
            }
        }, null);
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
        show(0, 0, 0);
        String taps = System.getProperty("start.taps", "");
        int step = 1;
        for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
            int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            int dialogs = ShadowDialog.getShownDialogs().size();
            boolean typed = text.startsWith("=");
            boolean done = typed ? Driver.type(front(), text.substring(1)) : Driver.tap(front(), text);
            System.out.println("-- " + (typed ? "type \"" + text.substring(1) : "tap \"" + text) + "\": "
                    + (done ? "done" : "not on screen"));
            show(step++, toasts, dialogs);
        }
    }

    private Activity front() {
        while (stack.size() > 1 && stack.get(stack.size() - 1).isFinishing()) {
            stack.remove(stack.size() - 1);
        }
        return stack.get(stack.size() - 1);
    }

    /**
     * Lets the app run for about five seconds, following each activity it starts, then prints, with the
     * toasts and the closed dialogs shown since the given counts.
     */
    private void show(int step, int toasts, int dialogs) throws Exception {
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
        List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : shownToasts.subList(toasts, shownToasts.size())) {
            System.out.println("   (toast) " + ReflectionHelpers.getField(shadowOf(toast), "text"));
        }
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shownDialogs.subList(dialogs, shownDialogs.size())) {
            if (!dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                Driver.collect(dialog.getWindow().getDecorView(), texts);
                System.out.println("   (closed dialog) " + String.join(" ", texts).replace('\n', ' '));
            }
        }
        View root = activity.getWindow().getDecorView();
        try (FileOutputStream out = new FileOutputStream("target/screen-" + step + ".png")) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (Dialog dialog : shownDialogs) {
                if (dialog.isShowing() && dialog.getWindow() != null) {
                    // Placed by its gravity and offsets on the screen, as the window manager does.
                    View window = dialog.getWindow().getDecorView();
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    Rect frame = new Rect();
                    Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                            new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
                    canvas.save();
                    canvas.translate(frame.left, frame.top);
                    window.draw(canvas);
                    canvas.restore();
                }
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("   (screen: target/screen-" + step + ".png)");
        } catch (Throwable e) {
            System.out.println("   (no screen picture: " + e + ")");
        }
    }
}
