// Stand-in for the AMap services' checked exception (the stand-in services never throw it).
package com.amap.api.services.core;

public class AMapException extends Exception {
}
