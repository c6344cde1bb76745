// Stand-in for the AMap one-day forecast, read from services/weather.json (temperatures in °C, wind power in 级).
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private String dayWeather;
    private String dayTemp;
    private String nightTemp;
    private String dayWindDirection;
    private String dayWindPower;

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public String getDayWindPower() {
        return dayWindPower;
    }
}
