package measurement.ndjqt.altilude.ad;

import android.os.Bundle;

import measurement.ndjqt.altilude.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告 Fragment 基类
 */
public abstract class AdFragment extends BaseFragment {

    private boolean adShown = false;
    /** The instance whose showAdThenRun last showed the ad dialog. */
    private static AdFragment asking;

    /**
     * Only the instance that last asked, while its class name matches lastAdClassName, reacts.
     * Clearing the name first means a repeated close event does not run onAdFinished twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (asking == this && getClass().getName().equals(AdActivity.lastAdClassName)) {
            AdActivity.lastAdClassName = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adShown) {
            adShown = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 广告关闭后的回调
     */
    protected void onAdFinished() {
    }

    /**
     * 按配置展示广告提示框，否则直接执行回调
     */
    protected void showAdThenRun() {
        // When blocked, the callback runs at once and lastAdClassName is left unchanged.
        if (AdConfig.adBlocked) {
            onAdFinished();
            return;
        }

        // Recorded before any dialog appears so that the later AdCloseEvent is routed back to this
        // class.
        AdActivity.lastAdClassName = getClass().getName();
        if (AdConfig.adMode == 2) {
            asking = this;
            AdManager manager = AdManager.getInstance();
            manager.setActivity(requireActivity());
            manager.showAdDialog();
        } else {
            onAdFinished();
        }
    }
}
