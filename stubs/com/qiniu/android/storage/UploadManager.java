// Stand-in for the cloud storage SDK: puts the file to <daijia.server>/qiniu/upload and answers on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            String error = null;
            JSONObject res = null;
            // Uploads go to the server named by the daijia.server system property instead of the
            // storage service, and the options argument is ignored; if the property is unset, the
            // handler gets an error.
            String server = System.getProperty("daijia.server");
            if (TextUtils.isEmpty(token)) {
                error = "invalid token";
            } else if (server == null) {
                error = "no upload server";
            } else {
                try {
                    Request request = new Request.Builder()
                            .url(server + "/qiniu/upload?key=" + URLEncoder.encode(key, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8"))
                            .post(RequestBody.create(MediaType.parse("application/octet-stream"), Files.readAllBytes(file.toPath())))
                            .build();
                    try (Response response = CLIENT.newCall(request).execute()) {
                        res = new JSONObject(response.body().string());
                        if (response.code() != 200 || res.optInt("code") != 200) error = res.optString("msg", "upload failed");
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
            }
            ResponseInfo info = new ResponseInfo(error);
            JSONObject response = res;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, info, response));
        }).start();
    }
}
