package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

/**
 * btnSubmit has no field. Only its listener is bound, forwarding to onViewClick, and viewSubmit
 * keeps the view that holds that listener.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private View viewSubmit;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    View view;
    target.etContent = c.c(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // The message names only the method, because no field receives this view.
    view = c.b(source, R.id.btnSubmit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onViewClick(p0);
      }
    });
  }
}
