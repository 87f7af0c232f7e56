package measurement.ndjqt.altilude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import measurement.ndjqt.altilude.entity.ApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Drives the app as the system would under Robolectric: starts the stand-in server, follows
 * started activities, runs the main looper and reads what is on screen.
 */
public final class Driver {
    private static HttpServer server;

    /** Starts the stand-in server once and points the app's address settings at it. */
    public static void useStandInServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ApiConfig.baseUrl = base + "/m/";
        System.setProperty("altilude.weatherUrl", base);
        retrofitOnMainLooper();
    }

    /**
     * Retrofit picks its platform once, by java.vm.name: only on "Dalvik" does it call back on the main
     * Looper, as on a device; on the JVM it would touch the views from OkHttp's threads.
     */
    private static void retrofitOnMainLooper() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Driver.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the app last asked the system to start, or returns null. */
    @SuppressWarnings("unchecked")
    public static Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Runs the main looper by the given time, then until the condition holds or 10 s pass. */
    public static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper by the given time, giving background work 100 ms to post back. */
    public static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts on screen: the activity's visible views, then each showing dialog's. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the first visible view on screen (dialogs first) whose text is the given one. */
    public static boolean tap(Activity activity, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null
                    && tap(dialogs.get(i).getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return tap(activity.getWindow().getDecorView(), text);
    }

    private static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A label taps its first clickable ancestor, or the shown button beside it.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) target.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i).isClickable() && parent.getChildAt(i).isShown()) {
                        return parent.getChildAt(i).performClick();
                    }
                }
                target = parent;
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
