/*
 * Walks sign-in and sign-out through the real screens, launching the app from its launcher intent
 * into SplashActivity and following it to the page under test. The SMS login is checked against
 * each input error before it succeeds. The settings page is used to open the two agreement pages,
 * to sign out and to cancel the account. After each sign-out, assertSignedOut checks the same
 * outcome: session cleared, LocationService stopped and the login page started on a fresh task.
 */
package com.example.administrator.xuyiche_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xuyiche_daijia.activity.CommonWebActivity;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.activity.SplashActivity;
import com.example.administrator.xuyiche_daijia.activity.login.ChooseActivity;
import com.example.administrator.xuyiche_daijia.activity.login.LoginFirstStepActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.SetActivity;
import com.example.administrator.xuyiche_daijia.fragment.MeFragment;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {
    private static final String MOBILE = "13800000001";

    /**
     * Stores app_xy as "1" before the splash runs, then lets four seconds of main-looper time pass
     * so the splash has moved on. It then builds the target activity from the intent the app
     * started for it.
     */
    private <T extends Activity> T launchTo(Class<T> next) {
        PrefUtils.putString(app, "app_xy", "1");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return Robolectric.buildActivity(next, nextStarted(next)).setup().get();
    }

    /** Clicks and lets the main looper run, as ButterKnife's click debouncing needs between taps. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void driverSignsInWithTheSmsCodeAndStaysSignedIn() {
        Activity choose = launchTo(ChooseActivity.class);
        choose.findViewById(R.id.btLogin).performClick();
        Activity login = Robolectric.buildActivity(LoginFirstStepActivity.class, nextStarted(LoginFirstStepActivity.class)).setup().get();
        EditText mobile = login.findViewById(R.id.etMobile);
        EditText code = login.findViewById(R.id.etCode);
        // Each empty-field error is shown before anything is sent, so the backend still holds no
        // code for the number afterwards.
        login.findViewById(R.id.tvGetCode).performClick();
        toast("请输入手机号");
        login.findViewById(R.id.btLogin).performClick();
        toast("请输入手机号");
        mobile.setText(MOBILE);
        login.findViewById(R.id.btLogin).performClick();
        toast("请输入验证码");
        assertNull(backend.smsCode(MOBILE));

        login.findViewById(R.id.tvGetCode).performClick();
        toast("发送成功");
        // A wrong code is refused and leaves the session signed out.
        code.setText("0000");
        login.findViewById(R.id.btLogin).performClick();
        toast("验证码不正确");
        assertFalse(UserManager.IS_LOGIN);

        code.setText(backend.smsCode(MOBILE));
        login.findViewById(R.id.btLogin).performClick();
        toast("登录成功");
        nextStarted(MainActivity.class);
        assertTrue(login.isFinishing() && choose.isFinishing());
        // Clears the in-memory session and calls UserManager.init, which must bring back the same
        // token and user that sign-in stored.
        String token = UserManager.TOKEN;
        UserManager.TOKEN = null;
        UserManager.IS_LOGIN = false;
        UserManager.init();
        assertTrue(UserManager.IS_LOGIN);
        assertEquals(token, UserManager.TOKEN);
        assertEquals(MOBILE, UserManager.getUser().getMobile());
    }

    @Test
    public void settingsOpenAgreementsAndSignOutOrCancelTheAccount() throws Exception {
        signIn(DRIVER);
        MainActivity main = launchTo(MainActivity.class);
        main.findViewById(R.id.tabMe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).findFirst().get();
        RecyclerView menu = me.getView().findViewById(R.id.recyclerView);
        // Lays out the menu by hand at 1080 by 3000 pixels so a holder exists for position 4, the
        // entry that opens SetActivity. Without a layout, findViewHolderForAdapterPosition returns
        // null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 3000);
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, nextStarted(SetActivity.class)).setup().get();
        click(set, R.id.ll_yonghu);
        assertEquals("http://web.example/djh5/daijiafuwuxieyi.html", nextStarted(CommonWebActivity.class).getStringExtra("url"));
        click(set, R.id.ll_yinsi);
        assertEquals("http://web.example/djh5/gerenxinxibaohuzhengce.html", nextStarted(CommonWebActivity.class).getStringExtra("url"));

        click(set, R.id.btn_logout);
        toast("退出成功");
        assertSignedOut(main, set);

        signIn(DRIVER);
        // Built without an intent, because main is already gone after the sign-out above.
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.ll_zhuxiao);
        toast("注销成功");
        // No main page is open here, so the settings page stands for both activities.
        assertSignedOut(set, set);

        signIn(DRIVER);
        // Kept so it can be restored after the failure case.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Every OkGo request now gets a fixed 200 reply with code 0 and a failure message, so
        // account cancellation fails without reaching the backend.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0,\"msg\":\"注销失败\"}")).build()).build());
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.ll_zhuxiao);
        toast("注销失败");
        OkGo.getInstance().setOkHttpClient(client);
        // A failed cancellation keeps the session.
        assertTrue(UserManager.IS_LOGIN);
    }

    private void assertSignedOut(Activity first, Activity set) {
        assertFalse(UserManager.IS_LOGIN);
        assertNull(UserManager.getUser());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent login = nextStarted(LoginFirstStepActivity.class);
        // Both flags must be set exactly, so the login page replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(first.isFinishing() && set.isFinishing());
    }
}
