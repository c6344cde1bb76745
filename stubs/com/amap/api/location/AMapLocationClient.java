// Stand-in for the AMap location client (a device): hands on to Android's LocationManager GPS provider.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean running;
    private final LocationListener relay = this::deliver;

    public AMapLocationClient(Context context) {
        //应用级的 LocationManager：所有客户端看到同一个定位源
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    //先给出最近一次的定位，再跟随后续定位
    public void startLocation() {
        if (running) {
            return;
        }
        running = true;
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            deliver(last);
        }
        if (running) {
            // Only the GPS provider is asked here, while the real client also locates by network.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, relay, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        running = false;
        locationManager.removeUpdates(relay);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (!running) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(location));
        }
    }
}
