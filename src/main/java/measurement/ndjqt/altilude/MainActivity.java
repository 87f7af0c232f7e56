/*
 * Main screen that holds five fragment pages in a ViewPager and switches between them with five
 * image-button tabs, plus an open/close button pair that shows or hides the cl panel. initViews
 * runs initTabs, initFragments and initBanner in that order, so tab1 is selected and page 0 is
 * shown before any click. selectedTab points at the one highlighted tab. Each tab click clears it,
 * selects the new tab and jumps the pager without animation. The second tab switches only after
 * PermissionHelper reports the camera and storage permissions granted, and then posts an
 * IsPermission event on the default EventBus.
 */
package measurement.ndjqt.altilude;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import measurement.ndjqt.altilude.ad.AdActivity;
import measurement.ndjqt.altilude.ad.AdConfig;
import measurement.ndjqt.altilude.ad.AdManager;
import measurement.ndjqt.altilude.base.BaseFragment;
import measurement.ndjqt.altilude.e.PermissionHelper;
import measurement.ndjqt.altilude.entity.IsPermission;
import measurement.ndjqt.altilude.fragment.CameraFragment;
import measurement.ndjqt.altilude.fragment.HomeFrament;
import measurement.ndjqt.altilude.fragment.SettingFragment;
import measurement.ndjqt.altilude.fragment.ToolsFragment;

public class MainActivity extends AdActivity {

    /**
     * The page order fixes the tab mapping: indices 0 to 4 belong to tab1 to tab5 in onClick.
     */
    private ArrayList<BaseFragment> fragments;

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.tab1)
    QMUIAlphaImageButton tab1;
    @BindView(R.id.tab2)
    QMUIAlphaImageButton tab2;
    @BindView(R.id.tab3)
    QMUIAlphaImageButton tab3;
    @BindView(R.id.tab4)
    QMUIAlphaImageButton tab4;
    @BindView(R.id.tab5)
    QMUIAlphaImageButton tab5;
    @BindView(R.id.open)
    QMUIAlphaImageButton open;
    @BindView(R.id.close)
    QMUIAlphaImageButton close;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    private QMUIAlphaImageButton selectedTab;
    private Map<Integer, Fragment.SavedState> saved = new HashMap<>();

    private void initFragments() {
        fragments = new ArrayList<>();
        // The same fragment class appears at index 0 and index 2; the argument 1 or 2 tells the
        // two pages apart.
        fragments.add(HomeFrament.newInstance(1));
        fragments.add(new CameraFragment());
        fragments.add(HomeFrament.newInstance(2));
        fragments.add(new ToolsFragment());
        fragments.add(new SettingFragment());

        PageAdapter adapter = new PageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Swiping is turned off so pages change only through the tabs, which keeps selectedTab in
        // step with the pager.
        viewPager.setSwipeable(false);
        // With five pages at most four are ever offscreen, so a limit of 5 keeps every page alive
        // and switching tabs never rebuilds a fragment.
        viewPager.setOffscreenPageLimit(5);
    }

    private void initTabs() {
        open.setVisibility(View.VISIBLE);
        close.setVisibility(View.GONE);
        cl.setVisibility(View.GONE);
        // Exactly one tab starts selected and selectedTab points at it; onClick calls setSelected
        // on selectedTab, so it must not be null.
        tab1.setSelected(true);
        tab2.setSelected(false);
        tab3.setSelected(false);
        tab4.setSelected(false);
        tab5.setSelected(false);
        selectedTab = tab1;
    }

    private void initBanner() {
        // adBlocked skips both the full-screen ad and the banners.
        if (AdConfig.adBlocked) return;
        // In mode 2 a full-screen ad is loaded as well, through the shared AdManager, which is
        // given this activity first.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenAd(false);
        }

        // The second banner container is looked up by id here because it is not a bound field.
        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // Order matters: tab state first, then the pager and its pages, then the ads.
        initTabs();
        initFragments();
        initBanner();
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.open, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                selectedTab.setSelected(false);
                tab1.setSelected(true);
                selectedTab = tab1;
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab2:
                // For tab 2 the selection changes only inside onGranted, so until that callback
                // runs the previous tab stays highlighted and the pager stays where it was.
                PermissionHelper.requestPermissions(self, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        selectedTab.setSelected(false);
                        tab2.setSelected(true);
                        selectedTab = tab2;
                        viewPager.setCurrentItem(1, false);
                        // Posted after the pager has moved to index 1.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new IsPermission());
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA");

                break;
            case R.id.tab3:
                selectedTab.setSelected(false);
                tab3.setSelected(true);
                selectedTab = tab3;
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tab4:
                selectedTab.setSelected(false);
                tab4.setSelected(true);
                selectedTab = tab4;
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.tab5:
                selectedTab.setSelected(false);
                tab5.setSelected(true);
                selectedTab = tab5;
                viewPager.setCurrentItem(4, false);
                break;
            case R.id.open:
                // open and close swap visibility so only one of them shows at a time, and cl is
                // visible exactly when close is.
                open.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                cl.setVisibility(View.VISIBLE);
                break;
            case R.id.close:
                open.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
                cl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Serves the prebuilt fragment list, and getItem hands back the same instance for a position
     * each time instead of creating a new one.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public PageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
