package com.example.administrator.xuyiche_daijia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.example.administrator.xuyiche_daijia.bean.LoginBean;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh stand-in backend for each test class. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestCase {
    protected static final String DRIVER = "13800000000";
    protected static Backend backend;
    protected Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("daijia.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUpApp() throws Exception {
        // Screens left from an earlier test must not get this test's events, nor its clicks be swallowed.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO");
    }

    /** Lets the main looper and the app's network threads run until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Every request the app logged has its answer logged. */
    protected static boolean settled() {
        long sent = ShadowLog.getLogs().stream().filter(l -> l.tag.equals("postmap____________")).count();
        return sent == ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("返回") && !l.tag.endsWith("异常了")).count();
    }

    /** A request's success callback threw (the app logs it and hands it on as an error). */
    protected static boolean failedInCallback() {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.tag.endsWith("异常了"));
    }

    /** Signs the driver in with the backend's SMS code and keeps the user as the app does after sign-in. */
    protected static void signIn(String mobile) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(backend.url() + "/index.php/api/Sms/send")
                .post(new FormBody.Builder().add("mobile", mobile).add("event", "mobilelogin").build()).build()).execute().close();
        String body = client.newCall(new Request.Builder().url(backend.url() + "/index.php/api/User/mobilelogin")
                .post(new FormBody.Builder().add("mobile", mobile).add("captcha", backend.smsCode(mobile)).build()).build())
                .execute().body().string();
        UserManager.login(new Gson().fromJson(body, LoginBean.class).getData().getUserinfo());
    }

    /** Puts the device at a place, as the GPS would. */
    protected void moveTo(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or fails. */
    protected Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but was " + intent);
        }
        return intent;
    }
}
