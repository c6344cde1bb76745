/*
 * Runs a driving trip in ProgressActivity end to end. open puts an order in status 3 for a given
 * driver and position, reopen rebuilds the page from the intent ProgressActivity.forward starts,
 * and moveTo moves the driver between a point inside the fence and one outside. Tests read the
 * page's private state by reflection through field, spoken and ercode. They read the backend's
 * replies through post and call, which block by polling until the callback fires. The order number
 * passes between these helpers in sn.
 */
package com.example.administrator.xuyiche_daijia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.example.administrator.xuyiche_daijia.activity.LocationSearchActivity;
import com.example.administrator.xuyiche_daijia.activity.ProgressActivity;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.bean.SuccessBackBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TripTest extends AppTestCase {
    /**
     * IN lies inside the fence and OUT outside it, as the fence messages in the tests show.
     */
    private static final double IN_LAT = 45.7607, IN_LON = 126.6317, OUT_LAT = 45.7780, OUT_LON = 126.5480;
    private final List<String> events = new ArrayList<>();
    /**
     * Order number of the trip under test, set by open and read by reopen and the checks.
     */
    private String sn;

    /**
     * Collects MyEvent messages while registered; EventBus finds the method by its name.
     */
    public void onEvent(MyEvent e) {
        events.add(e.getMsg());
    }

    @Test
    public void customerTripShowsTheStartPanelAndEndingLeavesItUnpaid() throws Exception {
        ProgressActivity a = open(DRIVER, IN_LAT, IN_LON, false);
        assertEquals(sn, PrefUtils.getParameter("current_number"));
        assertEquals("尾号：5678", text(a, R.id.tvPhone));
        assertEquals("始：哈尔滨站", text(a, R.id.tvStart));
        assertEquals("终：--", text(a, R.id.tvEnd));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivAdd).getVisibility());
        // Standing inside the fence shows only ll_quyunei_chushi, with a starting price of 30.00.
        assertPanel(a, R.id.ll_quyunei_chushi);
        assertEquals("30.00", text(a, R.id.tvDriverTotalPriceQuYuNei));

        click(a.findViewById(R.id.btEnd));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_qibu) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btEnd));
        waitUntil(a::isFinishing);
        // With no payment made, the backend's notify endpoint answers 未支付.
        assertEquals("未支付", post(AppUrl.b_notifyx, "order_sn", sn).getMsg());
    }

    @Test
    public void fenceAndTrackCountTheDistanceDrivenOutside() throws Exception {
        ProgressActivity a = open("13800000001", IN_LAT, IN_LON, false);
        // Trip tracking id stored by the page; it must survive a reopen.
        long trackId = PrefUtils.getLong(app, "trackId", 0);
        assertNotEquals(0, trackId);
        click(a.findViewById(R.id.tv_right_btn));
        assertEquals("您正在围栏内", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> (Boolean) field(a, "isWeiLan"));
        moveTo(OUT_LAT, OUT_LON);
        waitUntil(() -> "您已驶出围栏".equals(spoken(a)));
        // Each poll sends the outside location again, so updates keep arriving until the outside
        // distance no longer starts with 0.
        waitUntil(() -> {
            moveTo(OUT_LAT, OUT_LON);
            return !text(a, R.id.tvQuYuWaiDistance).startsWith("0");
        });
        assertPanel(a, R.id.ll_quyunei_xingshi);
        moveTo(IN_LAT, IN_LON);
        waitUntil(() -> "您已进入围栏".equals(spoken(a)));
        click(a.findViewById(R.id.tv_right_btn));
        assertEquals("您正在围栏内", ShadowToast.getTextOfLatestToast());

        reopen();
        waitUntil(() -> true);
        // The reopened page reuses the stored trackId instead of starting a new track.
        assertEquals(trackId, PrefUtils.getLong(app, "trackId", 0));
    }

    @Test
    public void waitingOutsideRunsTheClockAndReopensAfterARestart() throws Exception {
        ProgressActivity a = open("13800000002", OUT_LAT, OUT_LON, false);
        assertPanel(a, R.id.ll_quyuwai_chushi);
        waitUntil(() -> (Boolean) field(a, "canClice"));
        click(a.findViewById(R.id.tv_right_btn));
        waitUntil(() -> "开始等待".equals(spoken(a)) && waitDialog() != null);
        Dialog wait = waitDialog();
        // After one second of waiting, the fee reads ¥1.00.
        waitUntil(() -> "00:00:01".equals(text(wait, R.id.tvTime)));
        assertEquals("¥1.00", text(wait, R.id.tvMoney));

        // The reopened page shows a new waiting dialog that keeps ticking.
        ProgressActivity b = reopen();
        waitUntil(() -> waitDialog() != wait && waitDialog() != null);
        Dialog again = waitDialog();
        String shown = text(again, R.id.tvTime);
        waitUntil(() -> !shown.equals(text(again, R.id.tvTime)));
        click(again.findViewById(R.id.btEnd));
        waitUntil(() -> !again.isShowing());
        String stopped = text(again, R.id.tvTime);
        // Real time passes and the looper runs, so an unchanged time proves the clock stopped with
        // the dialog.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, text(again, R.id.tvTime));
        assertEquals("结束等待", spoken(b));
        assertEquals("结束等待", ShadowToast.getTextOfLatestToast());
        // Keeps moving further out, from 126.548 to 126.53 degrees longitude, until
        // ll_quyuwai_xingshi shows.
        waitUntil(() -> {
            moveTo(OUT_LAT, 126.53);
            return b.findViewById(R.id.ll_quyuwai_xingshi).getVisibility() == View.VISIBLE;
        });
        assertPanel(b, R.id.ll_quyuwai_xingshi);
    }

    @Test
    public void chosenDestinationIsHandedToNavigation() throws Exception {
        ProgressActivity a = open("13800000003", IN_LAT, IN_LON, false);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // Every OkGo request now fails with an IOException, so the reopened page never loads its
        // order details; the log entry awaited below marks that failed orderDetails request.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("down");
        }).build());
        ProgressActivity unloaded = reopen();
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("返回失败参数") && l.tag.endsWith("/orderDetails")));
        // Navigation on the unloaded page must not throw, and the working client is restored right
        // after.
        click(unloaded.findViewById(R.id.btNavi));
        OkGo.getInstance().setOkHttpClient(client);
        click(a.findViewById(R.id.btNavi));
        // The loaded page has no destination yet, so navigation is refused with a toast.
        assertEquals("终点信息不全", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ivAdd));
        Intent search = nextStarted(LocationSearchActivity.class);
        // Answers the search with request code 111, passing the destination's lat, lon and title
        // as strings.
        shadowOf(a).receiveResult(search, 111, new Intent().putExtra("lat", "45.7722").putExtra("lon", "126.617").putExtra("title", "中央大街"));
        assertEquals("终点：中央大街", text(a, R.id.tvEnd));
        click(a.findViewById(R.id.btNavi));
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The start is the order's pickup at the driver's latitude, and the end is the chosen
        // place.
        AmapNaviParams p = AmapNaviPage.getInstance().getLastParams();
        assertEquals("哈尔滨站", p.getStart().getName());
        assertEquals(IN_LAT, p.getStart().getCoordinate().latitude, 1e-9);
        assertEquals("中央大街", p.getEnd().getName());
        assertEquals(126.617, p.getEnd().getCoordinate().longitude, 1e-9);
    }

    @Test
    public void endingShowsTheFeesTakesPaymentAndUploadsTheRecording() throws Exception {
        // With report set to true, the order is created through the app's own drivingOrderSave
        // endpoint instead of being seeded on the backend.
        ProgressActivity a = open("13800000004", IN_LAT, IN_LON, true);
        String route = AppUrl.IP_XUEYICHE + "api/DrivingIndex/drivingRoute";
        // Two route reports for the order: type 1 with 7000 metres and type 2 with 9000 metres.
        // The fee dialog then shows 9.00 km in all.
        call(route, "order_sn", sn, "apitype", "0", "type", "1", "distance", "7000");
        call(route, "order_sn", sn, "apitype", "0", "type", "2", "distance", "9000");
        EventBus.getDefault().register(this);
        a.findViewById(R.id.btEnd).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A ProgressDialog shows while the fee is fetched and is gone once the fee dialog opens.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_qibu) != null);
        Dialog end = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // The fee is a 30.00 starting price plus 14.00 mileage, giving 44.00; the mileage splits
        // into 6.00 inside and 8.00 outside.
        assertEquals("30.00元", text(end, R.id.tv_qibu));
        assertEquals("总计：¥44.00", text(end, R.id.tvMoney));
        assertEquals("里程费（共9.00公里）", text(end, R.id.tv_lichengfei_title));
        assertEquals("14.00元", text(end, R.id.tv_lichengfei));
        assertEquals("6.00元", text(end, R.id.tv_lichengfei_nei));
        assertEquals("8.00元", text(end, R.id.tv_lichengfei_wai));
        assertTrue(spoken(a).startsWith("本次服务行驶9.00公里,用时") && spoken(a).endsWith("服务金额44.00元"));
        click(end.findViewById(R.id.btEnd));
        // Confirming posts 刷新 and then 刷新Head on EventBus, in that order, and creates
        // ercodeWindow.
        waitUntil(() -> events.contains("刷新Head") && ercode(a) != null);
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("刷新", "刷新Head"), events);
        assertFalse(end.isShowing());
        assertEquals("本次服务已结束，感谢您使用安途出行", spoken(a));
        // trackId is reset to 0 once the trip ends.
        assertEquals(0, PrefUtils.getLong(app, "trackId", -1));

        waitUntil(() -> !backend.voices(sn).isEmpty());
        // Strips the media host from the saved voice url. The remaining key is the order number,
        // an underscore and a name ending in .mp3, and the backend must hold that upload.
        String key = backend.voices(sn).get(0).substring("http://media.daijia.example/".length());
        assertTrue(key.startsWith(sn + "_") && key.endsWith(".mp3"));
        assertNotNull(backend.uploaded(key));
        File dir = app.getExternalFilesDir(android.os.Environment.DIRECTORY_MUSIC);
        // The local recordings folder is emptied after the upload.
        waitUntil(() -> dir.listFiles().length == 0);

        // Moving out shows the ercode window. Once the backend marks the order paid, moving back
        // in finishes the page and hides the window.
        moveTo(OUT_LAT, OUT_LON);
        waitUntil(() -> ercode(a).isShowing());
        assertEquals("本次服务已结束，感谢您使用安途出行", spoken(a));
        backend.markPaid(sn);
        moveTo(IN_LAT, IN_LON);
        waitUntil(a::isFinishing);
        assertFalse(ercode(a).isShowing());
    }

    /**
     * Signs the driver in at the given position, creates and takes an order, sets it to status 3
     * and opens the page. It waits until phone, price and trackId are all filled, because tests
     * read them at once.
     */
    private ProgressActivity open(String driver, double lat, double lon, boolean report) throws Exception {
        signIn(driver);
        moveTo(lat, lon);
        if (report) {
            sn = call(AppUrl.drivingOrderSave, "mobile", "13912345678", "start_address", "哈尔滨站",
                    "start_address_lat", "" + lat, "start_address_lng", "" + lon).getData().getOrder_sn();
        } else {
            sn = backend.createOrder("13912345678", lat, lon, "哈尔滨站", "0");
            call(AppUrl.grabOrder, "order_sn", sn);
        }
        call(AppUrl.updateOrderStatus, "order_sn", sn, "order_status", "3");
        ProgressActivity a = reopen();
        waitUntil(() -> text(a, R.id.tvPhone).length() > 0 && !text(a, R.id.tvDriverTotalPriceQuYuNei).isEmpty()
                && PrefUtils.getLong(app, "trackId", 0) != 0);
        return a;
    }

    private ProgressActivity reopen() {
        // forward needs a running activity to start from, so a bare Activity is built; the page is
        // then built from the intent it started.
        ProgressActivity.forward(Robolectric.buildActivity(Activity.class).setup().get(), sn);
        return Robolectric.buildActivity(ProgressActivity.class, nextStarted(ProgressActivity.class)).setup().get();
    }

    /**
     * Like post, but fails the test unless the reply code is 1, using the reply msg as the failure
     * text.
     */
    private SuccessBackBean call(String url, String... kv) {
        SuccessBackBean bean = post(url, kv);
        assertEquals(bean.getMsg(), 1, bean.getCode());
        return bean;
    }

    /**
     * Posts through the app's MyHttpUtils with kv as alternating keys and values, then polls until
     * the success callback sets the bean. The error callback throws an AssertionError instead of
     * setting the reference.
     */
    private SuccessBackBean post(String url, String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        AtomicReference<SuccessBackBean> r = new AtomicReference<>();
        MyHttpUtils.postHttpMessage(url, map, SuccessBackBean.class, new RequestCallBack<SuccessBackBean>() {
            @Override
            public void requestSuccess(SuccessBackBean bean) {
                r.set(bean);
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
                throw new AssertionError(errorMsg);
            }
        });
        waitUntil(() -> r.get() != null);
        return r.get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPanel(Activity a, int shown) {
        // Exactly one of the four trip panels, the one passed in, must be visible; the others must
        // be GONE.
        for (int id : new int[]{R.id.ll_quyunei_chushi, R.id.ll_quyuwai_chushi, R.id.ll_quyunei_xingshi, R.id.ll_quyuwai_xingshi}) {
            assertEquals(id == shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
        }
    }

    private static Dialog waitDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The waiting dialog is told apart from the fee dialog by having tvTime and no tv_qibu.
        // Any other dialog, or a hidden one, gives null.
        return d != null && d.isShowing() && d.findViewById(R.id.tvTime) != null && d.findViewById(R.id.tv_qibu) == null ? d : null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static Object field(Object o, String name) {
        try {
            // Looks the field up on ProgressActivity itself, so only that class's fields can be
            // read; a missing field fails the test.
            java.lang.reflect.Field f = ProgressActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String spoken(ProgressActivity a) {
        return shadowOf((TextToSpeech) field(a, "textToSpeech")).getLastSpokenText();
    }

    private static PopupWindow ercode(ProgressActivity a) {
        return (PopupWindow) field(a, "ercodeWindow");
    }
}
