package measurement.ndjqt.altilude;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

/**
 * Binds MainActivity's views from source. Every clickable view forwards clicks to target.onClick,
 * which switches on the view id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  private View viewTab5;

  private View viewOpen;

  private View viewClose;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    View view;
    // pager, bannerView and cl only get their fields assigned. No click handler is attached to
    // them.
    target.viewPager = c.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // Each button is looked up once, cast into its field, and kept in viewTabN, so the same
    // instance holds the listener.
    view = c.b(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = c.a(view, R.id.tab1, "field 'tab1'", QMUIAlphaImageButton.class);
    viewTab1 = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = c.a(view, R.id.tab2, "field 'tab2'", QMUIAlphaImageButton.class);
    viewTab2 = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.tab3, "field 'tab3' and method 'onClick'");
    target.tab3 = c.a(view, R.id.tab3, "field 'tab3'", QMUIAlphaImageButton.class);
    viewTab3 = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.tab4, "field 'tab4' and method 'onClick'");
    target.tab4 = c.a(view, R.id.tab4, "field 'tab4'", QMUIAlphaImageButton.class);
    viewTab4 = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.tab5, "field 'tab5' and method 'onClick'");
    target.tab5 = c.a(view, R.id.tab5, "field 'tab5'", QMUIAlphaImageButton.class);
    viewTab5 = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.open, "field 'open' and method 'onClick'");
    target.open = c.a(view, R.id.open, "field 'open'", QMUIAlphaImageButton.class);
    viewOpen = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c.b(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = c.a(view, R.id.close, "field 'close'", QMUIAlphaImageButton.class);
    viewClose = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.cl = c.c(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
  }
}
