package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

/**
 * Fills the three view fields from the topbar, iv and bannerView ids. bannerView2 is looked up
 * separately in initViews.
 */
public class LightActivity_ViewBinding implements Unbinder {
  public LightActivity_ViewBinding(LightActivity target, View source) {
    target.topbar3 = Utils.c(source, R.id.topbar, "field 'topbar3'", QMUITopBarLayout.class);
    target.iv = Utils.c(source, R.id.iv, "field 'iv'", QMUIAlphaImageButton.class);
    target.bannerView = Utils.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }
}
