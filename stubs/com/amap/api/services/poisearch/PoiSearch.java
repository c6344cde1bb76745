// Stand-in for the AMap POI search service (remote): matches the keyword against the places in services/poi.json.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Places whose title or snippet holds the keyword, in the query's city when one is given (type is not filtered). */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        if (!query.keyword.isEmpty()) {
            for (PoiItem poi : places()) {
                boolean named = poi.getTitle().contains(query.keyword) || poi.getSnippet().contains(query.keyword);
                boolean inCity = query.city.isEmpty() || poi.getCityName().equals(query.city);
                if (named && inCity) {
                    found.add(poi);
                }
            }
        }
        PoiResult result = new PoiResult(found);
        // Always reports 1000, the services' success code, and puts every match in one result,
        // while the real search reports failures with other codes and returns results one page at
        // a time.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }

    private static List<PoiItem> places() {
        return new Gson().fromJson(new InputStreamReader(
                PoiSearch.class.getResourceAsStream("/com/amap/api/services/poi.json"), StandardCharsets.UTF_8),
                new TypeToken<List<PoiItem>>() { }.getType());
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        final String keyword;
        final String city;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword.trim();
            this.city = city == null ? "" : city;
        }
    }
}
