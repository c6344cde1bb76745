/*
 * Android service that runs AMap location updates for as long as it exists. Each successful fix is
 * saved as the lat, lon and city parameters through PrefUtils and posted as lat and lng to
 * AppUrl.drivingNearSave. Both results of that request are ignored. Locating starts in onCreate,
 * and the client is released in onDestroy.
 */
package com.example.administrator.xuyiche_daijia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

//运行期间持续定位：更新 lat / lon / city 参数，并把司机位置上报给 drivingNearSave
public class LocationService extends Service implements AMapLocationListener {
    /**
     * Created in onCreate; onDestroy relies on it having been set.
     */
    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it can only be started.
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix or a non-zero error code skips both the save and the upload, leaving the
        // stored values as they were.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        // Concatenating with an empty string turns each double into text, so 31.2 becomes "31.2".
        String lat = "" + aMapLocation.getLatitude();
        String lon = "" + aMapLocation.getLongitude();
        PrefUtils.putParameter("lat", lat);
        PrefUtils.putParameter("lon", lon);
        PrefUtils.putParameter("city", aMapLocation.getCity());
        Map<String, String> map = new HashMap<>();
        map.put("lat", lat);
        // The server is sent the key lng, while the stored key is lon.
        map.put("lng", lon);
        MyHttpUtils.postHttpMessage(AppUrl.drivingNearSave, map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The client is stopped before the service itself is torn down.
        locationClient.onDestroy();
        super.onDestroy();
    }
}
