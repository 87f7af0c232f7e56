package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

/**
 * Only assigns the two fields. AboutActivity wires its back button itself in initViews.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.version = c.c(source, R.id.version, "field 'version'", TextView.class);
  }
}
