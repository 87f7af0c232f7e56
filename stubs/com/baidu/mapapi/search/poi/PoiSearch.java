// Stand-in for the search SDK's place search: nearby search over /places.tsv, answered on the main Looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private static final double EARTH_RADIUS_METRES = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Filters Places.all() by a keyword substring in the name or address and by haversine radius,
     * instead of querying the search service.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            boolean matches = place.name.contains(option.keyword) || place.address.contains(option.keyword);
            if (matches && distance(option.location, place.location) <= option.radius) {
                found.add(place);
            }
        }
        int from = Math.min(option.pageNum * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        // When nothing matches, this still gives NO_ERROR and an empty list; the SDK reports
        // RESULT_NOT_FOUND.
        PoiResult result = new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<>(found.subList(from, to)));
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    // Great-circle (haversine) distance in metres.
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
