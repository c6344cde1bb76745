// Stand-in for the AMap navigation page: navigation is a host program, so the params handed over are only recorded.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** What the last showRouteActivity handed over (null before any). */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
