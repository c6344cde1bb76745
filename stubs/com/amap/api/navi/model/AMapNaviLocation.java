// Stand-in for the AMap navigation position report.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
