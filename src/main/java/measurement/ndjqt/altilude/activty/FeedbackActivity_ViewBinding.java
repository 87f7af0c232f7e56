/*
 * Binds FeedbackActivity's three view fields and wires the submit button to onViewClick. The
 * submit button is not a field on the activity, so this binding keeps its own reference to it to
 * remove the listener in unbind.
 */
package measurement.ndjqt.altilude.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import measurement.ndjqt.altilude.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewSubmit;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // A missing btnSubmit throws here, and the message names the handler it was needed for.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
    viewSubmit = view;
    // The debounce drops a second tap in the same frame, so one quick double tap gives one toast
    // and one finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.topBar = null;
    target.bannerView = null;

    // The submit view is the only one with a listener, so it is the only one cleared.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
