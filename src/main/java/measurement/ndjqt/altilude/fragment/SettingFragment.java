/*
 * Builds the settings tab from fragment_setting. When lazyLoad runs, it attaches a click handler
 * to each entry and syncs the ads switch with AdManager2. These handlers open AboutActivity,
 * FeedbackActivity and PrivacyActivity.
 */
package measurement.ndjqt.altilude.fragment;

import android.content.Intent;
import android.widget.CompoundButton;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.activty.AboutActivity;
import measurement.ndjqt.altilude.activty.FeedbackActivity;
import measurement.ndjqt.altilude.activty.PrivacyActivity;
import measurement.ndjqt.altilude.ad.AdManager2;
import measurement.ndjqt.altilude.base.BaseFragment;

/**
 * Settings tab: About, Feedback, the privacy policy (type 0), the user agreement (type 1) and
 * the personalised-ads switch.
 */
public class SettingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * super.lazyLoad runs first. requireView throws if the fragment has no view yet, so this must
     * only run once the layout exists. Running it again replaces the listeners rather than adding
     * more.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        requireView().findViewById(R.id.about).setOnClickListener(v -> startActivity(new Intent(context, AboutActivity.class)));
        requireView().findViewById(R.id.feedback).setOnClickListener(v -> startActivity(new Intent(context, FeedbackActivity.class)));
        // The type values must match those passed from PrivacyDialog, where 0 is the policy and 1
        // the agreement.
        requireView().findViewById(R.id.privacy).setOnClickListener(v -> PrivacyActivity.start(context, 0));
        requireView().findViewById(R.id.agreement).setOnClickListener(v -> PrivacyActivity.start(context, 1));
        CompoundButton adSwitch = requireView().findViewById(R.id.ad_switch);
        // The switch is set before its listener is attached, so showing the stored state does not
        // write it back.
        adSwitch.setChecked(AdManager2.isAdNoticeOpen());
        // Every toggle is saved at once through AdManager2.
        adSwitch.setOnCheckedChangeListener((button, checked) -> AdManager2.setAdNoticeOpen(checked));
    }
}
