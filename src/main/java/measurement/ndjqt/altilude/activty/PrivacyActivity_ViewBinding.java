/*
 * Binds PrivacyActivity's WebView and top bar from the layout by id and nulls both on unbind;
 * unbinding twice throws.
 */
package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // Throws at bind time if either view is missing or has another type, naming the field in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topBar = null;
  }
}
