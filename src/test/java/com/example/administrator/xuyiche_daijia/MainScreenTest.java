/*
 * Drives the driver app's main screen under Robolectric against a local HTTP backend. It covers
 * the home header, the order-listening toggle, the inner title tabs, the ranking list,
 * system-message paging, order reporting and the location service. Three of the four tests start
 * with openMain, which signs a driver in, builds MainActivity and keeps its first fragment as
 * home. The view helpers then read views from that fragment. call posts straight to the backend
 * with a chosen token, so a test can check server state the UI never shows.
 */
package com.example.administrator.xuyiche_daijia;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xuyiche_daijia.activity.BaoDanActivity;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.activity.ReadyGoActivity;
import com.example.administrator.xuyiche_daijia.base.MyEvent;
import com.example.administrator.xuyiche_daijia.fragment.HomeFragment;
import com.example.administrator.xuyiche_daijia.fragment.IndentFragment;
import com.example.administrator.xuyiche_daijia.fragment.SystemFragment;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {
    /**
     * Set by openMain; null in a test that never calls it.
     */
    private MainActivity main;
    private HomeFragment home;

    /**
     * A non-empty tvTop shows that the header request has answered. settled() is also awaited so
     * that work still pending from startup does not reach the first assertion.
     */
    private void openMain(String driver) throws Exception {
        signIn(driver);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the home page is fragment 0; the cast fails if MainActivity attaches another
        // fragment first.
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> text(home, R.id.tvTop).length() > 0 && settled());
    }

    /**
     * Throws NullPointerException if the fragment has no view yet or the id is not in it.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static int visibility(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    /**
     * Walks the tab_layout tree: its first child holds a container whose children are the titles,
     * so index 0 is the leftmost title. The main looper is idled after the click so posted work
     * such as the fragment switch runs before the caller checks scale or visibility.
     */
    private View tapTitle(int index) {
        ViewGroup navigator = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tab_layout)).getChildAt(0);
        View title = ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return title;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, so a field inherited from a
            // superclass is not found and the test fails with AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first child fragment of home with the given type, or null when none is attached;
     * callers then throw on isHidden.
     */
    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void mainScreenHeaderListeningTabsAndRanking() throws Exception {
        openMain(DRIVER);
        // Opening main must have started LocationService as the next queued service.
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("0", text(home, R.id.tvTodayOrder));
        // While listening is off, btBao stays hidden and the start button uses the orange shape.
        assertEquals(View.GONE, visibility(home, R.id.btBao));
        View start = home.getView().findViewById(R.id.btStart);
        assertEquals(R.drawable.button_shape_orange, shadowOf(start.getBackground()).getCreatedFromResId());

        // The first click turns listening on: the label changes, text-to-speech speaks, btBao
        // appears and the background turns yellow. The second click restores the label and hides
        // btBao again.
        start.performClick();
        waitUntil(() -> "结束听单".equals(text(home, R.id.btStart)));
        assertEquals("开始接单啦", shadowOf((TextToSpeech) field(home, "textToSpeech")).getLastSpokenText());
        assertEquals(View.VISIBLE, visibility(home, R.id.btBao));
        assertEquals(R.drawable.button_shape_yellow, shadowOf(start.getBackground()).getCreatedFromResId());
        start.performClick();
        waitUntil(() -> "开始听单".equals(text(home, R.id.btStart)) && visibility(home, R.id.btBao) == View.GONE);

        // Each EventBus message must make home reload its header. Clearing tvTop first makes the
        // wait prove a fresh fill rather than seeing the old text.
        for (String event : new String[]{"刷新Head", "刷新"}) {
            ((TextView) home.getView().findViewById(R.id.tvTop)).setText("");
            EventBus.getDefault().post(new MyEvent(event));
            waitUntil(() -> text(home, R.id.tvTop).length() > 0);
        }

        // Tapping title 1 scales it to 1.2 and swaps the visible child from IndentFragment to
        // SystemFragment; tapping title 0 swaps back.
        assertEquals(1.2f, tapTitle(1).getScaleX(), 0.01f);
        assertTrue(child(IndentFragment.class).isHidden());
        assertFalse(child(SystemFragment.class).isHidden());
        assertEquals(1.2f, tapTitle(0).getScaleX(), 0.01f);
        assertFalse(child(IndentFragment.class).isHidden());
        assertTrue(child(SystemFragment.class).isHidden());

        // The rank tab hides home and fills rvRank with five rows from the backend.
        main.findViewById(R.id.tabRank).performClick();
        RecyclerView rank = main.findViewById(R.id.rvRank);
        waitUntil(() -> rank.getAdapter().getItemCount() == 5);
        assertTrue(home.isHidden());
        assertEquals(View.VISIBLE, rank.getVisibility());
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // this, findViewHolderForAdapterPosition returns null.
        rank.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rank.layout(0, 0, 1080, 1920);
        int[] medals = {R.mipmap.jinpai, R.mipmap.yinpai, R.mipmap.tongpai};
        // Rows 0 to 2 hide the number and show medals[i]. Rows 3 and 4 hide the medal and show
        // their 1-based rank; for example, i = 3 shows "4".
        for (int i = 0; i < 5; i++) {
            View row = rank.findViewHolderForAdapterPosition(i).itemView;
            TextView number = row.findViewById(R.id.tv_paiming);
            ImageView medal = row.findViewById(R.id.ivRank);
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, number.getVisibility());
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, medal.getVisibility());
            if (i < 3) assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
            else assertEquals("" + (i + 1), number.getText().toString());
        }
        // Returning to the home tab must hide rvRank and show home again.
        main.findViewById(R.id.tabHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertEquals(View.GONE, rank.getVisibility());
    }

    @Test
    public void systemMessagesPageEndAndFail() throws Exception {
        openMain(DRIVER);
        tapTitle(1);
        SystemFragment system = child(SystemFragment.class);
        RecyclerView list = system.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = system.getView().findViewById(R.id.refreshLayout);
        // The first page holds five messages, and one load-more adds two, making seven with
        // load-more still enabled.
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        system.onLoadMore(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        assertTrue(field(refresh, "mEnableLoadMore"));
        // A second load-more finds nothing new, so the layout switches load-more off and the count
        // stays at 7; a refresh then returns to page one and turns it back on.
        system.onLoadMore(refresh);
        waitUntil(() -> !(Boolean) field(refresh, "mEnableLoadMore"));
        assertEquals(7, list.getAdapter().getItemCount());
        system.onRefresh(refresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(field(refresh, "mEnableLoadMore"));

        // The port is read before stopping so the restart in finally binds the address the app
        // already uses; later tests in the class still need the backend.
        int port = new URL(backend.url()).getPort();
        backend.stop();
        try {
            // With nothing listening, the refresh must end in the "连接服务器失败" toast.
            system.onRefresh(refresh);
            waitUntil(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            backend = Backend.start(port);
        }
    }

    @Test
    public void reportOrderAtTheDriversPlace() throws Exception {
        // The position is set before the screen opens so the report form's start field is filled
        // from it.
        moveTo(45.7607, 126.6317);
        // This driver is already listening when the screen opens, so btBao is visible and
        // clickable.
        openMain("13800000002");
        assertEquals("结束听单", text(home, R.id.btStart));
        home.getView().findViewById(R.id.btBao).performClick();
        // Builds the report screen from the intent that the btBao click started.
        BaoDanActivity bao = Robolectric.buildActivity(BaoDanActivity.class, nextStarted(BaoDanActivity.class)).setup().get();
        assertEquals("始：哈尔滨市", ((TextView) bao.findViewById(R.id.tvStart)).getText().toString());
        EditText mobile = bao.findViewById(R.id.etMobile);
        // An empty mobile gives a toast at once. The short number "139" gives a different toast
        // after a server round trip, and neither case starts an activity.
        bao.findViewById(R.id.btSubmit).performClick();
        assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast());
        mobile.setText("139");
        bao.findViewById(R.id.btSubmit).performClick();
        waitUntil(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A valid number submits the order: the report screen finishes and ReadyGoActivity gets
        // the new order_number. The backend must then hold that order with the stored start
        // latitude.
        mobile.setText("13900000009");
        bao.findViewById(R.id.btSubmit).performClick();
        waitUntil(bao::isFinishing);
        String sn = nextStarted(ReadyGoActivity.class).getStringExtra("order_number");
        assertTrue(call(UserManager.TOKEN, "orderDetails", "order_sn", sn).contains("\"start_address_lat\":\"45.7607\""));
        // The home IndentFragment must show the new order by the last four digits of 13900000009,
        // and no log tag may end in "异常了".
        IndentFragment indent = child(IndentFragment.class);
        waitUntil(() -> "手机尾号：0009".equals(((TextView) field(indent, "tvPhone")).getText().toString()) && settled());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.tag.endsWith("异常了")));
    }

    @Test
    public void locationServiceReportsPositions() throws Exception {
        // The first driver's token is kept so it can query nearby drivers as another user.
        signIn("13800000001");
        String other = UserManager.TOKEN;
        signIn(DRIVER);
        // create() alone starts reporting. Each move stores lat and lon as strings in PrefUtils,
        // and the backend then lists DRIVER near that point.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        moveTo(39.9, 116.4);
        assertEquals("39.9", PrefUtils.getParameter("lat"));
        assertEquals("116.4", PrefUtils.getParameter("lon"));
        waitUntil(() -> call(other, "getDrivingNear", "user_lat", "39.9", "user_lng", "116.4").contains(DRIVER));
        // After destroy, moves are no longer stored, so lat keeps 39.9.
        service.destroy();
        moveTo(31.2, 121.4);
        assertEquals("39.9", PrefUtils.getParameter("lat"));
    }

    /**
     * Posts pairs from form (key then value) to /api/Drivingindex/<path> and returns the body. An
     * odd count of strings throws on form[i + 1], and any failure becomes an AssertionError.
     */
    private static String call(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/Drivingindex/" + path).header("token", token)
                    .post(body.build()).build()).execute().body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
