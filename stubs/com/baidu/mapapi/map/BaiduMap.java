// Stand-in for the map SDK's map: markers, my-location data and centre in memory, laid out as child views.
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's map, this one has no tiles and no zoom: the scale is fixed, and markers and
 * place names are child views placed by an equirectangular projection around the centre.
 */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    // Fixed equirectangular scale: one pixel is 20 metres.
    private static final double METRES_PER_PIXEL = 20;
    private static final double METRES_PER_DEGREE = 111320;

    private final TextureMapView view;
    private final List<Marker> markers = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private LatLng center;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        markers.add((Marker) overlay);
        relayout();
        return overlay;
    }

    public void clear() {
        markers.clear();
        relayout();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * Unlike the SDK, no my-location dot is drawn; the first fix only sets the centre, and only
     * when my-location is enabled and no centre is set yet.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && center == null) {
            center = new LatLng(data.latitude, data.longitude);
            relayout();
        }
    }

    /**
     * Jumps straight to the new centre, where the SDK animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
        relayout();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    void relayout() {
        view.removeAllViews();
        int width = view.getWidth();
        int height = view.getHeight();
        if (center == null || width == 0 || height == 0) {
            return;
        }
        for (PoiInfo place : Places.all()) {
            int x = toX(place.location);
            int y = toY(place.location);
            if (x < 0 || x >= width || y < 0 || y >= height) {
                continue;
            }
            TextView label = new TextView(view.getContext());
            label.setText(place.name);
            MapPoi poi = new MapPoi(place.name, place.location);
            label.setOnClickListener(v -> {
                if (mapClickListener != null) {
                    mapClickListener.onMapPoiClick(poi);
                }
            });
            addChild(label, x, y);
        }
        for (Marker marker : markers) {
            ImageView image = new ImageView(view.getContext());
            image.setImageResource(marker.icon.resourceId);
            image.setOnClickListener(v -> {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            });
            addChild(image, toX(marker.getPosition()), toY(marker.getPosition()));
        }
    }

    void clickAt(float x, float y) {
        if (center == null || mapClickListener == null) {
            return;
        }
        double latitude = center.latitude - (y - view.getHeight() / 2.0) * METRES_PER_PIXEL / METRES_PER_DEGREE;
        double longitude = center.longitude + (x - view.getWidth() / 2.0) * METRES_PER_PIXEL / lngMetresPerDegree();
        mapClickListener.onMapClick(new LatLng(latitude, longitude));
    }

    private void addChild(View child, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        view.addView(child, params);
    }

    private int toX(LatLng point) {
        return (int) Math.round(view.getWidth() / 2.0
                + (point.longitude - center.longitude) * lngMetresPerDegree() / METRES_PER_PIXEL);
    }

    private int toY(LatLng point) {
        return (int) Math.round(view.getHeight() / 2.0
                - (point.latitude - center.latitude) * METRES_PER_DEGREE / METRES_PER_PIXEL);
    }

    private double lngMetresPerDegree() {
        return METRES_PER_DEGREE * Math.cos(Math.toRadians(center.latitude));
    }
}
