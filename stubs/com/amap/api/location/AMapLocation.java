// Stand-in for the AMap location fix: an Android Location with the city and address worked out here.
package com.amap.api.location;

import android.location.Location;

import java.util.Locale;

public class AMapLocation extends Location {
    private static final String[] CITIES = {"哈尔滨市", "北京市", "上海市"};
    private static final double[][] CENTRES = {{45.803, 126.535}, {39.904, 116.407}, {31.230, 121.473}};

    public AMapLocation(Location location) {
        super(location);
    }

    /**
     * Always 0 here, unlike the real class, which marks a failed fix with a non-zero code.
     */
    public int getErrorCode() {
        return 0;
    }

    //离这个位置最近的城市
    public String getCity() {
        int best = 0;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < CITIES.length; i++) {
            double dLat = getLatitude() - CENTRES[i][0];
            double dLon = (getLongitude() - CENTRES[i][1]) * Math.cos(Math.toRadians(getLatitude()));
            double d = dLat * dLat + dLon * dLon;
            if (d < bestD) {
                bestD = d;
                best = i;
            }
        }
        return CITIES[best];
    }

    public String getAddress() {
        return String.format(Locale.US, "%s(%.5f,%.5f)", getCity(), getLatitude(), getLongitude());
    }
}
