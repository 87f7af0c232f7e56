/*
 * Feedback form that checks that the text field is not blank, then shows a success toast and
 * closes; the text is read only for that check. Banner ads are shown below the form.
 */
package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(view));

        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // trim makes whitespace-only input count as empty, so "   " gets the "no content"
                // toast and the screen stays open.
                if (etContent.getText().toString().trim().isEmpty())
                    Toast.makeText(self, "未输入内容", Toast.LENGTH_SHORT).show();
                else {
                    Toast.makeText(self, "提交成功", Toast.LENGTH_SHORT).show();
                    // Only the non-empty path closes the screen.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
