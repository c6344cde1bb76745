// Stand-in for the AMap track query answers' common part: success unless an error message is set.
package com.amap.api.track.query.model;

public class BaseResponse {
    private final String errorMsg;

    BaseResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorMsg == null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
