package measurement.ndjqt.altilude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

    static void collect(View view, List<String> texts) {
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

    /** The windows on screen, topmost first: the showing dialogs from the latest, then the activity. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) {
                windows.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        windows.add(activity.getWindow().getDecorView());
        return windows;
    }

    /**
     * Clicks the first visible view (dialogs first) whose text is the given one, one that lies within the
     * screen before one that is scrolled or paged out of it.
     */
    public static boolean tap(Activity activity, String text) {
        for (boolean onScreen : new boolean[] {true, false}) {
            for (View window : windows(activity)) {
                if (tap(window, text, onScreen)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the text into the first shown edit field on screen (dialogs first). */
    public static boolean type(Activity activity, String text) {
        for (View window : windows(activity)) {
            EditText field = field(window);
            if (field != null) {
                field.setText(text);
                return true;
            }
        }
        return false;
    }

    private static EditText field(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** The topmost shown clickable view at the point (window coordinates), or null. */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean tap(View view, String text, boolean onScreen) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            // A label taps what a finger on it would hit, or else the shown button beside it; once a view
            // takes the tap, it is done, whether or not a click listener answered it.
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View target = hit(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            if (target != null) {
                target.performClick();
                return true;
            }
            target = view;
            while (!target.isClickable() && target.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) target.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (parent.getChildAt(i).isClickable() && parent.getChildAt(i).isShown()) {
                        parent.getChildAt(i).performClick();
                        return true;
                    }
                }
                target = parent;
            }
            target.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text, onScreen)) {
                    return true;
                }
            }
        }
        return false;
    }
}
