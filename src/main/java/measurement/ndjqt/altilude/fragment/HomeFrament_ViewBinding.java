/*
 * Binds views in the ButterKnife style. The constructor looks up each id under source, casts the
 * result to the field's type, and stores it in a HomeFrament field. A missing id or a wrong type
 * throws at once, and the message names the field. It must therefore run after the fragment's
 * layout is inflated. unbind reverses this: it nulls the fragment's fields and removes the three
 * click listeners. A second unbind throws, and after unbind every bound field on the fragment is
 * null.
 */
package measurement.ndjqt.altilude.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import measurement.ndjqt.altilude.R;

/**
 * Binds HomeFrament's views. qib_left, search_bg and qib_right forward clicks to target.onClick.
 */
public class HomeFrament_ViewBinding implements Unbinder {
  private HomeFrament target;

  /**
   * These three views are kept here so unbind can remove their listeners; qib_right has no field
   * on the fragment, so this is its only reference.
   */
  private View viewQibLeft;

  private View viewSearchBg;

  private View viewQibRight;

  /**
   * source is the root of the inflated layout that every lookup searches.
   */
  public HomeFrament_ViewBinding(final HomeFrament target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent or the view is
    // not a TextView.
    target.tv_altilude = Utils.findRequiredViewAsType(source, R.id.tv_altilude, "field 'tv_altilude'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.temp_today = Utils.findRequiredViewAsType(source, R.id.temp_today, "field 'temp_today'", TextView.class);
    target.temp_tomorrow = Utils.findRequiredViewAsType(source, R.id.temp_tomorrow, "field 'temp_tomorrow'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_tomorrow = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow, "field 'tv_tomorrow'", TextView.class);
    target.tv_today = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tv_today'", TextView.class);
    target.tv_weather_state = Utils.findRequiredViewAsType(source, R.id.tv_weather_state, "field 'tv_weather_state'", TextView.class);
    target.tv_latitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tv_latitude'", TextView.class);
    target.tv_longitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tv_longitude'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", TextureMapView.class);
    target.map_cl = Utils.findRequiredViewAsType(source, R.id.map_cl, "field 'map_cl'", ConstraintLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.weather_cl = Utils.findRequiredViewAsType(source, R.id.weather_cl, "field 'weather_cl'", ConstraintLayout.class);
    target.img_roate = Utils.findRequiredViewAsType(source, R.id.img_roate, "field 'img_roate'", ImageView.class);
    // search_bg is bound as a plain View, so no cast is made, and it also takes a click listener.
    view = Utils.findRequiredView(source, R.id.search_bg, "field 'search_bg' and method 'onClick'");
    target.search_bg = view;
    viewSearchBg = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick. The fragment's
    // onClick receives the clicked view and must tell the three views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib_left, "field 'qib_left' and method 'onClick'");
    // The view is found first and cast separately, because the uncast reference is also needed to
    // hold and clear the listener.
    target.qib_left = Utils.castView(view, R.id.qib_left, "field 'qib_left'", QMUIAlphaImageButton.class);
    viewQibLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // qib_right is only looked up for its click, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.qib_right, "method 'onClick'");
    viewQibRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrament target = this.target;
    // The null check makes a repeated unbind fail loudly instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_altilude = null;
    target.tv_search = null;
    target.tv_location = null;
    target.tv_temp = null;
    target.temp_today = null;
    target.temp_tomorrow = null;
    target.tv_addr = null;
    target.tv_tomorrow = null;
    target.tv_today = null;
    target.tv_weather_state = null;
    target.tv_latitude = null;
    target.tv_longitude = null;
    target.mMapView = null;
    target.map_cl = null;
    target.list = null;
    target.weather_cl = null;
    target.img_roate = null;
    target.search_bg = null;
    target.qib_left = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // fragment reachable.
    viewSearchBg.setOnClickListener(null);
    viewSearchBg = null;
    viewQibLeft.setOnClickListener(null);
    viewQibLeft = null;
    viewQibRight.setOnClickListener(null);
    viewQibRight = null;
  }
}
