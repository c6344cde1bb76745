/*
 * Robolectric tests of the app's launch screen. They cover the first-launch agreement dialog and
 * its two links, refusing and then accepting it, and the countdown to the sign-in choice or the
 * main screen. They also check that the app still moves on when push init is off and permissions
 * are denied. Each test starts the activity named by the launcher intent and drives it through its
 * views and the main looper.
 */
package com.example.administrator.xuyiche_daijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.xuyiche_daijia.activity.CommonWebActivity;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.activity.login.ChooseActivity;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {
    /**
     * The four permissions the launch asks for, in the order expected in the permission request.
     */
    private static final String[] PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO"};

    /**
     * Builds whichever activity the package's launcher intent names, so the test follows the
     * manifest rather than a fixed class, and runs it through setup.
     */
    private Activity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * Advances the main looper by four seconds of simulated time, enough for the splash countdown
     * to finish.
     */
    private static void countDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /**
     * The most recent dialog, which must be showing.
     */
    private static Dialog agreement() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAsksForAgreementOnceThenCountsDownToTheRightScreen() throws Exception {
        // Clearing szImei lets the test check that accepting the agreement sets it.
        App.szImei = null;
        Activity splash = launch();
        TextView text = agreement().findViewById(R.id.tv_tishi_content);
        Spanned spanned = (Spanned) text.getText();
        // The dialog text must hold exactly two clickable links: the service agreement first and
        // the privacy policy second.
        ClickableSpan[] links = spanned.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertTrue(spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString().contains("服务协议"));
        assertTrue(spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString().contains("隐私政策"));
        // Each link opens CommonWebActivity with its page in the url extra.
        links[1].onClick(text);
        assertEquals("http://agreement.example/djh5/gerenxinxibaohuzhengce.html", nextStarted(CommonWebActivity.class).getStringExtra("url"));
        links[0].onClick(text);
        Intent web = nextStarted(CommonWebActivity.class);
        // Running the web screen confirms that it loads that url and that its back button finishes
        // it.
        Activity page = Robolectric.buildActivity(CommonWebActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("http://agreement.example/djh5/daijiafuwuxieyi.html", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.ll_common_back).performClick();
        assertTrue(page.isFinishing());

        // Refusing closes the splash and leaves app_xy at 0, so the dialog comes back on the next
        // launch.
        agreement().findViewById(R.id.tv_quxiao).performClick();
        assertTrue(splash.isFinishing());
        assertEquals("0", PrefUtils.getString(app, "app_xy", "0"));

        splash = launch();
        Dialog dialog = agreement();
        // Accepting closes the dialog, stores app_xy as 1 and fills szImei.
        dialog.findViewById(R.id.tv_queren).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", PrefUtils.getString(app, "app_xy", "0"));
        assertNotNull(App.szImei);
        // With no user signed in, the finished countdown leads to ChooseActivity.
        countDown();
        nextStarted(ChooseActivity.class);
        assertTrue(splash.isFinishing());
        // Once the countdown has moved on, the skip button starts nothing more.
        splash.findViewById(R.id.tv_jump).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // After sign-in, the third launch shows no new dialog, because the latest one is still the
        // accepted one, and skip goes straight to MainActivity.
        signIn(DRIVER);
        splash = launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        splash.findViewById(R.id.tv_jump).performClick();
        nextStarted(MainActivity.class);
        assertTrue(splash.isFinishing());
        // A second skip after the looper drains starts no further activity.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.tv_jump).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreeWithoutPushInitAndDeniedPermissionsStillMovesOn() throws Exception {
        // With splash_init off, push init does not run, which szImei staying null confirms.
        App.szImei = null;
        App.splash_init = false;
        // All four permissions are denied, so accepting goes through the permission request
        // screen.
        shadowOf(app).denyPermissions(PERMISSIONS);
        try {
            launch();
            agreement().findViewById(R.id.tv_queren).performClick();
            assertNull(App.szImei);
            Intent ask = nextStarted(PermissionActivity.class);
            // The request carries the four permissions in the same order as PERMISSIONS.
            assertArrayEquals(PERMISSIONS, ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS"));
            Activity bridge = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
            // Each permission is denied in the result, and the countdown must still reach
            // ChooseActivity.
            bridge.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                    PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            countDown();
            nextStarted(ChooseActivity.class);
        } finally {
            // Restored so that later tests run with push init on.
            App.splash_init = true;
        }
    }
}
