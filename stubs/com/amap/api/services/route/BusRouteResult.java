// Stand-in for the AMap bus route answer (never produced: only drive routes are planned).
package com.amap.api.services.route;

public class BusRouteResult {
}
