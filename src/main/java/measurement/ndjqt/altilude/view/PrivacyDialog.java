/*
 * Shows the first-start consent dialog, whose message links to the policy and the agreement.
 * Agreeing writes "first" = false and then calls onAgree. Refusing only calls onRefuse and leaves
 * the preference unchanged, so the next showIfNeeded call shows the dialog again.
 */
package measurement.ndjqt.altilude.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.activty.PrivacyActivity;

/**
 * The consent shown on a first start. Agreeing stores "first" = false in "LuckyPrivacy", the
 * preference that App.onCreate reads before starting the map SDK.
 */
public class PrivacyDialog {

    /**
     * The caller decides what to do after each button; the dialog itself only stores consent.
     */
    public interface PrivacyCallback {
        void onAgree();

        void onRefuse();
    }

    /**
     * Returns false without showing anything once the consent has been given.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyCallback callback) {
        SharedPreferences preferences = activity.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // The default is true, so a missing key counts as a first start.
        if (!preferences.getBoolean("first", true)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！我们会使用定位、相机和存储权限来测量海拔、显示天气和保存水印照片。请阅读并同意");
        // Types 0 and 1 open the policy and the agreement, the same values SettingFragment passes.
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("和");
        appendLink(text, "《用户协议》", activity, 1);
        text.append("后开始使用。");
        TextView message = new TextView(activity);
        message.setPadding(60, 30, 60, 0);
        message.setText(text);
        // Without LinkMovementMethod, the ClickableSpans would draw but never get taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // commit writes synchronously, so the stored consent is already saved when
                    // onAgree runs.
                    preferences.edit().putBoolean("first", false).commit();
                    callback.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> callback.onRefuse())
                .show();
        // True means the dialog is now on screen, not that consent was given; the outcome arrives
        // later through the callback.
        return true;
    }

    /**
     * The span runs from the length before appending to the length after it, so it covers exactly
     * the label. EXCLUSIVE_EXCLUSIVE keeps text appended later, such as "和", outside the link.
     */
    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
