/*
 * Application subclass that sets up the app's libraries once when the process starts and keeps
 * itself in a static field for getContext. onCreate stores the instance before any other step, so
 * getContext returns null until then. It then turns on permission debug mode and sets up LitePal,
 * swipe-back tracking, HttpConfig and MagicParams. The map SDK is started only when the "first"
 * flag in the "LuckyPrivacy" preferences is false, but its coordinate type and the UMConfigure
 * pre-init run on every launch.
 */
package measurement.ndjqt.altilude;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.e.HttpConfig;

import org.litepal.LitePal;

public class App extends Application {

    private static App context;

    public static App getContext() {
        return context;
    }

    public String getDatabaseDir() {
        // Builds the path from the parent of the external cache directory plus "/databases"; the
        // result depends on getExternalCacheDir, which returns null when shared storage is
        // unavailable.
        return getExternalCacheDir().getParent() + "/databases";
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // be loaded by the setup that follows.
        MultiDex.install(this);
    }

    public String getPicturesAppDir() {
        String dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/"
                + getText(R.string.app_name);
        // The result of createDir is only printed, and the path is returned whether or not the
        // directory now exists.
        System.out.println(FileUtils.createDir(dir));
        return dir;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        XXPermissions.setDebugMode(true);
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpConfig.init(this);
        MagicParams.context = this;

        // The map SDK is only started once the privacy dialog has been accepted
        SharedPreferences preferences = context.getSharedPreferences("LuckyPrivacy", MODE_PRIVATE);
        // The flag defaults to true when absent, so on a fresh install the two SDK calls below are
        // skipped.
        boolean first = preferences.getBoolean("first", true);
        if (!first) {
            SDKInitializer.setAgreePrivacy(this, true);
            SDKInitializer.initialize(this);
        }
        // Runs whatever the privacy flag says, so the coordinate type is set even when the SDK was
        // not initialised above.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
