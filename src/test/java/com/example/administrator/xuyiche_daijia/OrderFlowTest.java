/*
 * Drives the order lifecycle through the real UI under Robolectric: the order hall in
 * IndentFragment, grabbing, dispatched offers arriving as push broadcasts, the drive to the
 * customer in GoCarOwnerActivity and waiting in ReadyGoActivity. Orders are seeded through
 * backend, while call posts straight to the backend's HTTP API to move an order into a chosen
 * state without the UI. Every activity built with open is kept in opened and torn down after each
 * test. The test object subscribes to EventBus only around the steps whose events it checks.
 */
package com.example.administrator.xuyiche_daijia;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.administrator.xuyiche_daijia.activity.GoCarOwnerActivity;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.activity.ProgressActivity;
import com.example.administrator.xuyiche_daijia.activity.ReadyGoActivity;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.fragment.IndentFragment;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderFlowTest extends AppTestCase {
    /**
     * Controllers of activities built through open, in build order. closeAll pauses, stops and
     * destroys each one, so a test that destroys one itself must first remove it from this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Messages of MyEvent posts seen while this object is registered on EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * This EventBus delivers to methods named onEvent, which is why this public method carries no
     * annotation.
     */
    public void onEvent(MyEvent event) {
        events.add(event.getMsg());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * MainActivity's first fragment hosts the hall as a child fragment that is added later. This
     * polls until the child manager holds one, then returns that first child as the hall.
     */
    private IndentFragment openHall() {
        MainActivity main = open(MainActivity.class, null);
        waitUntil(() -> main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size() > 0);
        return (IndentFragment) main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
    }

    private static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * Polls until the recycler has bound a holder for that adapter position, then returns its item
     * view. Position 0 is the header row holding llAll, and orders start at position 1.
     */
    private static View row(Fragment f, int position) {
        RecyclerView rv = (RecyclerView) view(f, R.id.recyclerView);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Checks the latest AlertDialog's message against the expected question, then clicks its
     * positive button; every confirmation in this flow is accepted this way.
     */
    private static void confirm(String message) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, text(d.getWindow().getDecorView(), android.R.id.message));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reads the owner's private textToSpeech field by reflection. Robolectric's shadow records
     * only the last utterance, so earlier phrases are lost.
     */
    private static String spoken(Object owner) throws Exception {
        Field f = owner.getClass().getDeclaredField("textToSpeech");
        f.setAccessible(true);
        return shadowOf((TextToSpeech) f.get(owner)).getLastSpokenText();
    }

    /**
     * Posts form pairs straight to the backend under /api/Drivingindex/ with the current
     * UserManager.TOKEN, outside the app's HTTP layer. kv alternates key and value, so an odd
     * count throws on the last key.
     */
    private static String call(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/Drivingindex/" + path)
                .header("token", UserManager.TOKEN).post(form.build()).build()).execute().body().string();
    }

    private static List<Marker> markers(Activity a) {
        return ((MapView) a.findViewById(R.id.map_view)).getMap().getMapScreenMarkers();
    }

    /**
     * Latitude and longitude must match to 1e-9 degrees, so markers have to sit exactly on the
     * seeded coordinates.
     */
    private static void assertAt(Marker m, double lat, double lon) {
        assertEquals(lat, m.getPosition().latitude, 1e-9);
        assertEquals(lon, m.getPosition().longitude, 1e-9);
    }

    /** Delivers a push message as the push service does. */
    private Dialog push(String title, String message) {
        // Remembered so the wait below can tell a newly opened offer dialog from one left by an
        // earlier push.
        Dialog before = ShadowDialog.getLatestDialog();
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_TITLE, title)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // Only a new-order push opens a dialog. For other titles, the returned dialog is whatever
        // was shown last, possibly an earlier offer.
        if (title.equals("新订单")) waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void hallListsOpenOrdersNearTheDriverAndPullToRefreshReloads() throws Exception {
        signIn(DRIVER);
        moveTo(45.77, 126.62);
        IndentFragment hall = openHall();
        // With no orders yet, the hall shows llnodata and hides the list.
        waitUntil(() -> view(hall, R.id.llnodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(hall, R.id.recyclerView).getVisibility());

        // One order lies 0.001 degree from the driver with flag "1", the other lies far off near
        // 46.5, 127.5; only the near one is expected in the list.
        backend.createOrder("13900000009", 45.771, 126.621, "中央大街", "1");
        backend.createOrder("13900000008", 46.5, 127.5, "远处", "0");
        // Registered only around the refresh, so events captures what the pull posts.
        EventBus.getDefault().register(this);
        ((SmartRefreshLayout) view(hall, R.id.refreshLayout)).autoRefresh();
        // Lets one second of main-looper time pass so the refresh started by autoRefresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> view(hall, R.id.recyclerView).getVisibility() == View.VISIBLE);
        EventBus.getDefault().unregister(this);
        assertTrue(events.contains("刷新Head"));
        assertEquals(View.GONE, view(hall, R.id.llnodata).getVisibility());
        // Two items: the header row at 0 and the nearby order at 1, so the far order is not
        // listed.
        assertEquals(2, ((RecyclerView) view(hall, R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(text(row(hall, 1), R.id.tvContent).endsWith("   从中央大街出发"));
        // The order created with flag "1" gets the 预约订单 title.
        assertEquals("预约订单", text(row(hall, 1), R.id.tvTitle));
        assertEquals(View.GONE, row(hall, 0).findViewById(R.id.llAll).getVisibility());
    }

    @Test
    public void grabbingTakesTheOrderAndASecondDriverIsRefused() throws Exception {
        signIn("13800000003");
        moveTo(45.75, 126.70);
        String sn = backend.createOrder("13900000007", 45.751, 126.701, "哈尔滨东站", "0");
        // Grab button from the hall of driver 13800000003, kept so it can be clicked after another
        // driver has taken the order.
        View late = row(openHall(), 1).findViewById(R.id.btQian);
        // signIn switches the current token, so the hall opened next acts for 13800000002.
        signIn("13800000002");
        IndentFragment hall = openHall();
        row(hall, 1).findViewById(R.id.btQian).performClick();
        confirm("是否抢从哈尔滨东站出发的订单?");
        waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sn, nextStarted(GoCarOwnerActivity.class).getStringExtra("order_sn"));
        assertEquals("抢单成功，请立即前往车主地址！", spoken(hall));
        // After the grab, the list shrinks to the header row alone.
        waitUntil(() -> ((RecyclerView) view(hall, R.id.recyclerView)).getAdapter().getItemCount() == 1);

        // Switches back to the first driver, so the stale button now sends its grab with this
        // driver's token and the backend refuses it.
        signIn("13800000003");
        late.performClick();
        confirm("是否抢从哈尔滨东站出发的订单?");
        waitUntil(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        // A refused grab must not open any page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dispatchedOfferAcceptedLeadsThroughArrivalToWaiting() throws Exception {
        signIn(DRIVER);
        IndentFragment hall = openHall();
        View start = hall.getParentFragment().getView().findViewById(R.id.btStart);
        // Waits until AppTestCase reports settled before toggling listening, so the click is not
        // overtaken by start-up work.
        waitUntil(AppTestCase::settled);
        start.performClick();
        // The label flips once listening has started; the offer is pushed only after that.
        waitUntil(() -> "结束听单".equals(((TextView) start).getText().toString()));
        String sn = backend.createOrder("13900000009", 40.0, 116.4, "北京站", "0");
        Dialog offer = push("新订单", backend.dispatch(sn, DRIVER));
        assertEquals("从  北京站  出发", text(offer.getWindow().getDecorView(), R.id.tvAddress));
        // The offer shows only the last four digits of the customer's number, so 13900000009
        // becomes 0009.
        assertEquals("手机尾号：0009", text(offer.getWindow().getDecorView(), R.id.tvPhone));
        Button accept = offer.findViewById(R.id.btJie);
        // The accept button counts down once per second: it reads 29S when shown and 28S after one
        // second of looper time.
        assertEquals("确认接单29S", accept.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("确认接单28S", accept.getText().toString());
        accept.performClick();
        assertFalse(offer.isShowing());
        // Builds a real page from the intent the app started.
        GoCarOwnerActivity page = open(GoCarOwnerActivity.class, nextStarted(GoCarOwnerActivity.class));
        waitUntil(() -> text(page.getWindow().getDecorView(), R.id.tvStart).equals("始：北京站"));
        page.findViewById(R.id.btArrive).performClick();
        confirm("是否已到达车主位置?");
        waitUntil(page::isFinishing);
        assertEquals(sn, nextStarted(ReadyGoActivity.class).getStringExtra("order_number"));
    }

    @Test
    public void offerTimesOutAndACancellationClosesItAndIsCounted() throws Exception {
        signIn("13800000003");
        // Sets this driver's driving_status to "2" on the backend before the hall opens, without
        // using the listening toggle.
        call("userDrivingStatusSave", "driving_status", "2");
        IndentFragment hall = openHall();
        String sn = backend.createOrder("13900000009", 40.0, 116.4, "北京站", "0");
        Dialog offer = push("新订单", backend.dispatch(sn, "13800000003"));
        // A cancel push for the order on offer closes the dialog, speaks the cancelled customer's
        // number tail and raises the count in tvRefuseOrder to 1.
        push("取消订单", backend.cancel(sn));
        waitUntil(() -> !offer.isShowing());
        assertEquals("手机尾号0009的订单已取消", spoken(hall));
        waitUntil(() -> "1".equals(text(hall.getParentFragment().getView(), R.id.tvRefuseOrder)));

        String next = backend.createOrder("13900000008", 40.0, 116.4, "北京西站", "0");
        Dialog late = push("新订单", backend.dispatch(next, "13800000003"));
        // Thirty seconds of clock cover the whole countdown that starts at 29S, so the unanswered
        // offer expires; idle then runs what has come due.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(late.isShowing());

        // Cancelled on the backend only, so the app is not told.
        backend.cancel(next);
        String left = backend.createOrder("13900000007", 40.0, 116.4, "哈尔滨站", "0");
        // Posts the offer payload straight onto EventBus as a 刷新 event, then destroys MainActivity
        // at once. Whatever the app does with the event completes after the screen is gone, and
        // failedInCallback must still report no failure.
        EventBus.getDefault().post(new MyEvent("刷新", backend.dispatch(left, "13800000003")));
        // Removed from opened so closeAll does not destroy it a second time.
        opened.remove(0).pause().stop().destroy();
        waitUntil(AppTestCase::settled);
        assertFalse(failedInCallback());
    }

    @Test
    public void goingToTheCustomerDrawsTheRouteAndArrivalOpensTheWaitingPage() throws Exception {
        signIn("13800000001");
        moveTo(45.80, 126.60);
        String sn = backend.createOrder("13900000005", 45.81, 126.61, "太阳岛", "0");
        call("grabOrder", "order_sn", sn);
        View header = row(openHall(), 0).findViewById(R.id.llAll);
        waitUntil(() -> header.getVisibility() == View.VISIBLE);
        assertEquals("手机尾号：0005", text(header, R.id.tvPhone));
        assertEquals("起：太阳岛", text(header, R.id.tvStart));
        header.findViewById(R.id.llViewAll).performClick();
        // Seeds the waiting clock so the arrival can be seen resetting it to 0.
        PrefUtils.putInt(app, "start_time", 50);
        GoCarOwnerActivity page = open(GoCarOwnerActivity.class, nextStarted(GoCarOwnerActivity.class));
        // Two markers: the driver's position first, then the customer's start.
        waitUntil(() -> markers(page).size() == 2);
        assertEquals("尾号：0005", text(page.getWindow().getDecorView(), R.id.tvPhone));
        assertEquals("始：太阳岛", text(page.getWindow().getDecorView(), R.id.tvStart));
        assertAt(markers(page).get(0), 45.80, 126.60);
        assertAt(markers(page).get(1), 45.81, 126.61);

        page.findViewById(R.id.btArrive).performClick();
        confirm("是否已到达车主位置?");
        waitUntil(page::isFinishing);
        assertEquals(sn, nextStarted(ReadyGoActivity.class).getStringExtra("order_number"));
        assertEquals(0, PrefUtils.getInt(app, "start_time", -1));
        // The arrival is saved on the backend as order_status "2".
        assertTrue(call("orderDetails", "order_sn", sn).contains("\"order_status\":\"2\""));
    }

    @Test
    public void waitingKeepsItsClockAndStartOpensTheTrip() throws Exception {
        signIn("13800000004");
        moveTo(45.74, 126.66);
        String sn = backend.createOrder("13900000004", 45.741, 126.661, "红博广场", "0");
        call("grabOrder", "order_sn", sn);
        // Puts the order straight into status 2, so the hall header leads to ReadyGoActivity.
        call("updateOrderStatus", "order_sn", sn, "order_status", "2");
        // With 100 seconds already waited, the clock resumes from there and reads 00:01:40 and up.
        // The stored value also keeps growing past 100 as the clock ticks.
        PrefUtils.putInt(app, "start_time", 100);
        View header = row(openHall(), 0).findViewById(R.id.llAll);
        waitUntil(() -> header.getVisibility() == View.VISIBLE);
        header.findViewById(R.id.llViewAll).performClick();
        ReadyGoActivity page = open(ReadyGoActivity.class, nextStarted(ReadyGoActivity.class));
        waitUntil(() -> markers(page).size() == 2);
        assertEquals("尾号：0004", text(page.getWindow().getDecorView(), R.id.tvPhone));
        assertAt(markers(page).get(0), 45.741, 126.661);
        waitUntil(() -> text(page.getWindow().getDecorView(), R.id.tvTime).startsWith("已等待00:01:4"));
        assertTrue(PrefUtils.getInt(app, "start_time", 0) > 100);

        page.findViewById(R.id.btStart).performClick();
        confirm("是否开始服务?");
        waitUntil(page::isFinishing);
        // Starting the service clears the stored wait and speaks the recording notice before
        // ProgressActivity opens.
        assertEquals(0, PrefUtils.getInt(app, "start_time", -1));
        assertTrue(spoken(page).endsWith("全程将开启录音"));
        assertEquals(sn, nextStarted(ProgressActivity.class).getStringExtra("order_number"));
        // In a reopened hall, the header of the same order now leads to ProgressActivity.
        View current = row(openHall(), 0).findViewById(R.id.llAll);
        waitUntil(() -> current.getVisibility() == View.VISIBLE);
        current.findViewById(R.id.llViewAll).performClick();
        nextStarted(ProgressActivity.class);
    }
}
