/*
 * Shows a two-column grid of guide articles from WeatherDatabase.getDataModels and opens the
 * tapped one in ArticleDetailActivity. initViews sets the title and back button, builds the list,
 * then fills the two banner containers.
 */
package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import measurement.ndjqt.altilude.R;
import measurement.ndjqt.altilude.ad.AdActivity;
import measurement.ndjqt.altilude.d.GridSpacingItemDecoration;
import measurement.ndjqt.altilude.entity.DataModel;
import measurement.ndjqt.altilude.e.WeatherDatabase;

public class GuideActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    private void initList() {
        GuideAdapter adapter = new GuideAdapter(WeatherDatabase.getDataModels());
        // The span count of 2 matches the 2 given to GridSpacingItemDecoration, so spacing is
        // worked out for the same columns.
        list.setLayoutManager(new GridLayoutManager(self, 2));
        // The two spacings, 13 dp and 15 dp, are turned into pixels for this screen's density.
        list.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(self, 13), QMUIDisplayHelper.dp2px(self, 15)));
        list.setAdapter(adapter);
        // The lambda captures adapter so openArticle can read the typed item at the tapped
        // position.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openArticle(adapter, quickAdapter, view, position));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("野外求生指南");
        // QMUI's built-in back button; its listener closes the screen.
        topbar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        initList();
        showBannerAds(bannerView, bannerView2);
    }

    /**
     * The model is taken from the GuideAdapter, not quickAdapter, and is passed to start, which
     * sends it as the "model" extra.
     */
    private void openArticle(GuideAdapter adapter, com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
        DataModel model = adapter.getItem(position);
        ArticleDetailActivity.start(self, model);
    }
}
