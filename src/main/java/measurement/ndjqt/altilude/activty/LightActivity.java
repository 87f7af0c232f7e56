/*
 * Flashlight screen: a tap on the image button toggles the torch of camera "0" through
 * CameraManager, and the top bar's back button closes the screen. initViews also hands two banner
 * containers to showBannerAds from AdActivity.
 */
package measurement.ndjqt.altilude.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdActivity;

public class LightActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv)
    QMUIAlphaImageButton iv;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Tracks the last state set successfully; because it starts false, the first tap tries to turn
     * the torch on.
     */
    protected boolean torchOn = false;
    private CameraManager cameraManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_light;
    }

    /**
     * 页面初始化
     */
    @Override
    protected void initViews() {

        topBar.setTitle("手电筒");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClicked);

        // Fetched before the click listener is set, so onTorchClicked has a manager on the first
        // tap.
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        iv.setOnClickListener(this::onTorchClicked);

        // 处理底部广告
        ViewGroup bannerView2 = findViewById(R.id.bannerView2);
        // bannerView comes from Butter Knife, while bannerView2 is looked up here by id; both go
        // to the ad base class.
        showBannerAds(bannerView, bannerView2);

    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * torchOn flips only when setTorchMode succeeds, so the tap after a failure requests the
     * same state again.
     */
    private void onTorchClicked(View v) {
        if (!torchOn) {
            try {
                cameraManager.setTorchMode("0", true);
                torchOn = true;
            } catch (CameraAccessException e) {
                e.printStackTrace();
                Log.i("", "init: ");
            }
        } else {
            try {
                cameraManager.setTorchMode("0", false);
                torchOn = false;
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
