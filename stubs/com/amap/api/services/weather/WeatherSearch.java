// Stand-in for the AMap weather service (remote): answers from the forecasts in services/weather.json.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class WeatherSearch {
    /** Error code for a city the data file does not know (1000 is ok). */
    private static final int UNKNOWN_CITY = 1901;
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) throws AMapException {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        Map<String, List<LocalDayWeatherForecast>> all = new Gson().fromJson(new InputStreamReader(
                WeatherSearch.class.getResourceAsStream("/com/amap/api/services/weather.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, List<LocalDayWeatherForecast>>>() { }.getType());
        List<LocalDayWeatherForecast> days = all.get(query.city);
        // Every city found in the file answers 1000 in this stub. The AMap service can also fail
        // on network or key errors, which never happens here.
        int code = days == null ? UNKNOWN_CITY : 1000;
        Handler main = new Handler(Looper.getMainLooper());
        if (query.type == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
            LocalWeatherLiveResult live = days == null ? null : new LocalWeatherLiveResult(new LocalWeatherLive(days.get(0)));
            main.post(() -> listener.onWeatherLiveSearched(live, code));
        } else {
            LocalWeatherForecastResult result = days == null ? null
                    : new LocalWeatherForecastResult(new LocalWeatherForecast(days));
            main.post(() -> listener.onWeatherForecastSearched(result, code));
        }
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int errorCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int errorCode);
    }
}
