// Stand-in for the AMap live weather: taken from today's daytime forecast.
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private final LocalDayWeatherForecast today;

    LocalWeatherLive(LocalDayWeatherForecast today) {
        this.today = today;
    }

    public String getWeather() {
        return today.getDayWeather();
    }

    public String getTemperature() {
        return today.getDayTemp();
    }

    public String getWindDirection() {
        return today.getDayWindDirection();
    }

    public String getWindPower() {
        return today.getDayWindPower();
    }
}
