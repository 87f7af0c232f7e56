package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

/**
 * Assigns webView and topBar from the inflated layout's webView and topbar views.
 */
public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = Utils.c(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
