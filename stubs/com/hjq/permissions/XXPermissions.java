// Stand-in for the XXPermissions helper: checks and requests permissions through the platform.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

public class XXPermissions {

    private static final String MANAGE_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static boolean debug;
    /** Per activity, the requests made while one of its requests waits for the user; no entry when none waits. */
    private static final Map<Activity, Queue<Runnable>> waiting = new WeakHashMap<>();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static void setDebugMode(boolean debugLog) {
        debug = debugLog;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /**
     * Answers at once when all are granted; otherwise asks through a headless fragment (the activity must be a
     * FragmentActivity). While another request of the activity waits for the user, this one waits for it in turn.
     */
    public void request(OnPermissionCallback callback) {
        Queue<Runnable> queue = waiting.get(activity);
        if (queue != null) {
            queue.add(() -> request(callback));
            return;
        }
        if (debug) {
            Log.d("XXPermissions", "request " + permissions);
        }
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        waiting.put(activity, new ArrayDeque<>());
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, null).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!granted(context, name)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page (the all-files-access page when the list has MANAGE_EXTERNAL_STORAGE) for request code 1025. */
    public static void startPermissionActivity(Activity activity, List<String> names) {
        activity.startActivityForResult(settingsIntent(activity, names.contains(MANAGE_STORAGE)), 1025);
    }

    private static Intent settingsIntent(Context context, boolean allFiles) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        if (allFiles && Build.VERSION.SDK_INT >= 30) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    /** The runtime permission behind a name; null for the all-files access, which is not a runtime one from SDK 30 on. */
    private static String runtimeName(String name) {
        if (!MANAGE_STORAGE.equals(name)) {
            return name;
        }
        return Build.VERSION.SDK_INT >= 30 ? null : "android.permission.WRITE_EXTERNAL_STORAGE";
    }

    private static boolean granted(Context context, String name) {
        String runtime = runtimeName(name);
        if (runtime == null) {
            // Same answer as the no-argument form, which Robolectric can't serve before a test adds an external dir.
            return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
        }
        return ContextCompat.checkSelfPermission(context, runtime) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the missing runtime permissions, then opens the all-files page if needed, then reports. */
    public static class RequestFragment extends Fragment {

        List<String> permissions;
        OnPermissionCallback callback;

        private final ActivityResultLauncher<String[]> runtimeRequest = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> askAllFiles());
        private final ActivityResultLauncher<Intent> allFilesPage = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> report());

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                String runtime = runtimeName(name);
                if (runtime != null && !granted(requireContext(), name)) {
                    missing.add(runtime);
                }
            }
            if (missing.isEmpty()) {
                askAllFiles();
            } else {
                runtimeRequest.launch(missing.toArray(new String[0]));
            }
        }

        private void askAllFiles() {
            if (permissions.contains(MANAGE_STORAGE) && runtimeName(MANAGE_STORAGE) == null
                    && !granted(requireContext(), MANAGE_STORAGE)) {
                allFilesPage.launch(settingsIntent(requireContext(), true));
            } else {
                report();
            }
        }

        private void report() {
            Activity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> grantedList = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String name : permissions) {
                if (granted(activity, name)) {
                    grantedList.add(name);
                } else {
                    denied.add(name);
                    String runtime = runtimeName(name);
                    if (runtime != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, runtime)) {
                        never = true;
                    }
                }
            }
            if (!grantedList.isEmpty()) {
                callback.onGranted(grantedList, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
            Queue<Runnable> queue = waiting.remove(activity);
            for (Runnable next; queue != null && (next = queue.poll()) != null; ) {
                next.run();
            }
        }
    }
}
