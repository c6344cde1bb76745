// Stand-in for the cloud storage SDK's upload result: ok unless an error is given.
package com.qiniu.android.http;

public class ResponseInfo {
    public final String error;

    public ResponseInfo(String error) {
        this.error = error;
    }

    public boolean isOK() {
        return error == null;
    }
}
