package measurement.ndjqt.altilude;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): launches the app from its launcher
 * intent against the stand-in server, then, for each text in -Dstart.taps (comma separated),
 * taps the view with that text. After each step it prints the activity in front with its visible
 * texts and writes target/screen-N.png.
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
