/*
 * Binds LightActivity's top bar, torch button and banner container from the layout by id, and
 * nulls all three on unbind.
 */
package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

public class LightActivity_ViewBinding implements Unbinder {
  private LightActivity target;

  public LightActivity_ViewBinding(LightActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so a layout mismatch fails at
    // bind time rather than later on use.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", QMUIAlphaImageButton.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LightActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.iv = null;
    target.bannerView = null;
  }
}
