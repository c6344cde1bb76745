/*
 * Application entry point that stores static handles to the context and to itself, builds the
 * shared HTTP client, and sets up toasts, the user manager and the default pull-to-refresh header
 * and footer. The static fields are only valid after onCreate runs.
 */
package com.example.administrator.xuyiche_daijia.constants;

import android.app.Application;
import android.content.Context;

import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class App extends Application {
    public static Context context;
    public static App application;
    public static boolean splash_init = true;
    public static String szImei;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        application = this;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Set the daijia.server system property to redirect traffic. If it is unset or empty,
        // requests are left unchanged; a malformed value makes HttpUrl.get throw during startup.
        String server = System.getProperty("daijia.server");
        if (server != null && !server.isEmpty()) {
            // Every request goes to the configured server, keeping its path and query.
            HttpUrl base = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                // Scheme, host and port come from the server value. A server given without a port
                // gets its scheme's default, for example 443 for https.
                HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        OkGo.getInstance().init(this).setOkHttpClient(builder.build());
        ToastUtils.init(this);
        UserManager.init();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new ClassicsHeader(ctx));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new ClassicsFooter(ctx));
    }
}
