/*
 * Entry screen that either shows the privacy dialog or goes straight to LauncherActivity. After
 * agreement it records consent with the Baidu map SDK, initializes it and opens the launcher;
 * refusing just closes the app screen; when showIfNeeded returns false no dialog is shown and the
 * launcher opens at once.
 */
package measurement.ndjqt.altilude.activty;

import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;

import measurement.ndjqt.altilude.App;
import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.base.BaseActivity;
import measurement.ndjqt.altilude.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        boolean needShow = PrivacyDialog.showIfNeeded(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                // 用户同意隐私政策后初始化百度地图
                SDKInitializer.setAgreePrivacy(App.getContext(), true);
                // Consent is recorded before initialize, the order the map SDK expects.
                SDKInitializer.initialize(App.getContext());
                startActivity(new Intent(self, LauncherActivity.class));
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });

        if (!needShow) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
