// Stand-in data for the map SDK: the places of /places.tsv (name, address, latitude, longitude), read once.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads /places.tsv once and keeps the list. Lines with fewer than four tab-separated fields are
 * skipped. A coordinate that is not a number throws when parsed.
 */
public final class Places {
    private static List<PoiInfo> places;

    private Places() {
    }

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            List<PoiInfo> read = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split("\t");
                    if (parts.length < 4) {
                        continue;
                    }
                    PoiInfo info = new PoiInfo();
                    info.name = parts[0];
                    info.address = parts[1];
                    info.location = new LatLng(Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
                    read.add(info);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            places = read;
        }
        return places;
    }
}
