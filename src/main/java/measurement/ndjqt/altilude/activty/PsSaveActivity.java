/*
 * Previews the bitmap held in WeatherConstants.cachedBitmap and lets the user save or share it.
 * Until a file exists, either button asks for the storage permission, records itself in savedView
 * and starts the ad flow inherited from AdActivity. The save only begins in onAdFinished, which
 * queues saveBitmapAsync; that writes the file off the main thread, then back on the main thread
 * shows a toast and closes (save button) or opens the share sheet (share button). Once savePath is
 * set, save just returns RESULT_OK and share reuses the file. Views are looked up through
 * findViewCached.
 */
package measurement.ndjqt.altilude.activty;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.ImageUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import measurement.ndjqt.altilude.App;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdActivity;
import measurement.ndjqt.altilude.e.PermissionHelper;
import measurement.ndjqt.altilude.e.ShareHelper;
import measurement.ndjqt.altilude.e.WeatherConstants;

/**
 * 图片处理
 * 保存 or 分享
 */
public final class PsSaveActivity extends AdActivity {

    /**
     * Path returned by ImageUtils.saveBitmap; while it is null or empty, both buttons go through
     * permission, ad and save again instead of reusing a file.
     */
    private String savePath;
    /**
     * Button that started the pending save, read on the main thread after the write to choose
     * toast or share, then reset to null.
     */
    private View savedView;
    private HashMap<Integer, View> viewCache;

    private void saveBitmapAsync() {
        showLoadingDialogNotCancelable("");
        // Kotlin's thread helper: start at once, non-daemon, no class loader or name, and a
        // priority of -1, which leaves the thread's default priority.
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                savePath = ImageUtils.saveBitmap(PsSaveActivity.this, WeatherConstants.cachedBitmap,
                        App.getContext().getPicturesAppDir());
                // The dialog, toast, finish and share calls touch the UI, so they run back on the
                // main thread after the background write.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // An identity check is enough because findViewCached hands back the same
                        // View instance each time; any other value, including null, takes the
                        // share branch.
                        if (savedView == findViewCached(R.id.save)) {
                            Toast.makeText(self, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ShareHelper.share(PsSaveActivity.this, savePath);
                        }
                        savedView = null;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ps_save;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("保存");
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).addRightImageButton(R.mipmap.ic_save_home, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves with RESULT_OK without writing anything, unlike the save button.
                setResult(RESULT_OK);
                finish();
            }
        });
        // With no bitmap the screen closes before the save, share and banner setup below, so those
        // listeners are never attached.
        if (WeatherConstants.cachedBitmap == null) {
            finish();
            return;
        }

        ((ImageView) findViewCached(R.id.image)).setImageBitmap(WeatherConstants.cachedBitmap);
        findViewCached(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(savePath)) {
                    PermissionHelper.requestPermissions(PsSaveActivity.this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            savedView = findViewCached(R.id.save);
                            // The save is not started here: it runs from onAdFinished, at once
                            // when ads are blocked or adMode is not 2, otherwise after the ad
                            // close event arrives.
                            showInterstitialThenFinish();
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    // A file already exists, so the screen just reports success instead of saving
                    // a second copy.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        findViewCached(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(savePath)) {
                    PermissionHelper.requestPermissions(PsSaveActivity.this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            savedView = findViewCached(R.id.share);
                            showInterstitialThenFinish();
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    // Shares the file written earlier; no new save or ad is needed.
                    ShareHelper.share(PsSaveActivity.this, savePath);
                }
            }
        });
        showBannerAds((FrameLayout) findViewCached(R.id.bannerView), (FrameLayout) findViewCached(R.id.bannerView2));
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting through a view queues the save on the main thread's message queue rather than
        // running it inside the caller, such as an EventBus delivery.
        findViewCached(R.id.topbar).post(new Runnable() {
            @Override
            public void run() {
                saveBitmapAsync();
            }
        });
    }

    /**
     * 缓存 findViewById 的结果
     */
    public View findViewCached(int id) {
        // The map is created on first use; a lookup that returns null is stored as null, so the
        // next call searches the layout again.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
