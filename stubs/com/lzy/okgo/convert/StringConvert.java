// Replacement for OkGo 3's StringConvert: the response body as a String.
package com.lzy.okgo.convert;

import java.io.IOException;

public class StringConvert {
    public String convertResponse(okhttp3.Response response) throws IOException {
        return response.body() == null ? null : response.body().string();
    }
}
