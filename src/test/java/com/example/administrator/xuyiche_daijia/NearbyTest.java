/*
 * Tests the nearby-drivers tab: the map markers, the list with driver state, distance and dialing,
 * the behaviour before any position is stored, and reloading around a searched place. openTab
 * builds MainActivity through a controller kept in a field, so tests can recreate or destroy it,
 * then opens the nearby tab and stores the NearbyFragment. openNearby adds sign-in, a position and
 * a wait for the first nearby reply. list() looks up the NearbyListFragment child afresh on every
 * call.
 */
package com.example.administrator.xuyiche_daijia;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.example.administrator.xuyiche_daijia.activity.LocationSearchActivity;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.fragment.HomeFragment;
import com.example.administrator.xuyiche_daijia.fragment.IndentFragment;
import com.example.administrator.xuyiche_daijia.fragment.NearbyFragment;
import com.example.administrator.xuyiche_daijia.fragment.NearbyListFragment;
import com.example.administrator.xuyiche_daijia.fragment.NearbyMapFragment;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearbyTest extends AppTestCase {

    private Fragment nearby;
    private ActivityController<MainActivity> controller;

    private MainActivity openNearby() throws Exception {
        signIn(DRIVER);
        moveTo(45.7722, 126.6170);
        MainActivity main = openTab();
        // The count starts at "附近在线  0人", so a change means the nearby request has answered.
        waitUntil(() -> !text(nearby.getView(), R.id.tvNumber).equals("附近在线  0人"));
        return main;
    }

    private MainActivity openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tabNearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nearby = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NearbyFragment).findFirst().get();
        return main;
    }

    private View list() {
        return nearby.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NearbyListFragment).findFirst().get().getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    private static void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).header("token", UserManager.TOKEN)
                .post(form.build()).build()).execute().close();
    }

    @Test
    public void mapShowsTheDriversNearThePosition() throws Exception {
        MainActivity main = openNearby();
        assertEquals(4, ((MapView) main.findViewById(R.id.map_view)).getMap().getMapScreenMarkers().size());

        // After recreate and reopening the tab there must be one NearbyFragment and one
        // HomeFragment. Each must own only its own child: the map child under nearby and the
        // indent child under home, with none duplicated by the restore.
        MainActivity again = controller.recreate().get();
        again.findViewById(R.id.tabNearby).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count(again.getSupportFragmentManager().getFragments(), NearbyFragment.class));
        assertEquals(1, count(again.getSupportFragmentManager().getFragments(), HomeFragment.class));
        for (Fragment tab : again.getSupportFragmentManager().getFragments()) {
            List<Fragment> children = tab.getChildFragmentManager().getFragments();
            assertEquals(tab instanceof NearbyFragment ? 1 : 0, count(children, NearbyMapFragment.class));
            assertEquals(tab instanceof HomeFragment ? 1 : 0, count(children, IndentFragment.class));
        }
    }

    private static long count(List<Fragment> fragments, Class<?> type) {
        return fragments.stream().filter(type::isInstance).count();
    }

    @Test
    public void listShowsStateDistanceAndDials() throws Exception {
        MainActivity main = openNearby();
        assertEquals("附近在线  3人", text(nearby.getView(), R.id.tvNumber));
        // cbChoose switches from the map to the list, which loads four rows.
        main.findViewById(R.id.cbChoose).performClick();
        waitUntil(() -> rows(list()).getChildCount() == 4);
        View first = rows(list()).getChildAt(0), third = rows(list()).getChildAt(2), last = rows(list()).getChildAt(3);
        // An idle driver's state uses the order_finish colour and an offline one uses order_ing.
        // The last row's distance is shown in km with two decimals.
        assertEquals("王海涛", text(first, R.id.tvName));
        assertEquals("空闲", text(first, R.id.tvState));
        assertEquals(main.getColor(R.color.order_finish), ((TextView) first.findViewById(R.id.tvState)).getCurrentTextColor());
        assertEquals("离线", text(third, R.id.tvState));
        assertEquals(main.getColor(R.color.order_ing), ((TextView) third.findViewById(R.id.tvState)).getCurrentTextColor());
        assertEquals("距您5.39km", text(last, R.id.tvDistance));
        assertNotNull(((ImageView) first.findViewById(R.id.ivLogo)).getDrawable());

        // Call asks for confirmation; the positive button starts ACTION_DIAL with the driver's
        // number.
        first.findViewById(R.id.tvCall).performClick();
        ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        // A third driver grabs a new order near the position, and the session switches back to
        // DRIVER before refreshing. Row 2 then shows as working and the online count rises from 3
        // to 4.
        String sn = backend.createOrder("13900000009", 45.77, 126.62, "中央大街", "0");
        signIn("13800000003");
        post("/api/Drivingindex/grabOrder", "order_sn", sn);
        signIn(DRIVER);
        ((SmartRefreshLayout) list().findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> text(rows(list()).getChildAt(2), R.id.tvState).equals("工作中"));
        assertEquals("附近在线  4人", text(nearby.getView(), R.id.tvNumber));

        // Tearing the activity down right after cur_location must not let a late callback fail.
        list().findViewById(R.id.cur_location).performClick();
        controller.pause().stop().destroy();
        waitUntil(AppTestCase::settled);
        assertFalse(failedInCallback());
    }

    @Test
    public void withoutAPositionNeitherSideAsksUntilOneIsStored() throws Exception {
        signIn(DRIVER);
        MainActivity main = openTab();
        main.findViewById(R.id.cbChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no stored position, neither the list nor the location button sends a request: no
        // toast and no rows.
        list().findViewById(R.id.cur_location).performClick();
        waitUntil(AppTestCase::settled);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list()).getChildCount());

        // Starting the service and then moving stores a position. A refresh then loads four rows,
        // and switching back to the map shows four markers.
        Robolectric.buildService(LocationService.class).create();
        moveTo(45.7722, 126.6170);
        ((SmartRefreshLayout) list().findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> rows(list()).getChildCount() == 4);
        main.findViewById(R.id.cbChoose).performClick();
        waitUntil(() -> ((MapView) main.findViewById(R.id.map_view)).getMap().getMapScreenMarkers().size() == 4);
    }

    @Test
    public void searchedPlaceReloadsTheListAroundIt() throws Exception {
        MainActivity main = openNearby();
        main.findViewById(R.id.cbChoose).performClick();
        waitUntil(() -> rows(list()).getChildCount() == 4);
        list().findViewById(R.id.tvSearch).performClick();
        Intent open = nextStarted(LocationSearchActivity.class);

        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class, open).setup().get();
        RecyclerView found = search.findViewById(R.id.recyclerView);
        // An empty keyword gives a toast and no results.
        search.findViewById(R.id.tvSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入要搜索的地点", ShadowToast.getTextOfLatestToast());
        assertEquals(0, found.getAdapter().getItemCount());
        ((TextView) search.findViewById(R.id.etKeyword)).setText("群力");
        search.findViewById(R.id.tvSearch).performClick();
        waitUntil(() -> found.getChildCount() == 1);
        assertEquals("黑龙江省哈尔滨市道里区群力外滩公园", text(found.getChildAt(0), R.id.tvTitle));
        // Picking the row finishes the search with result code 111 and title and lat extras.
        found.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(111, shadowOf(search).getResultCode());
        assertEquals("群力外滩公园", result.getStringExtra("title"));
        assertEquals("45.729", result.getStringExtra("lat"));

        // Handing the result to main reloads the list around the searched place, where another
        // driver comes first. cur_location then returns to the stored position and its first
        // driver.
        shadowOf(main).receiveResult(open, 111, result);
        waitUntil(() -> text(rows(list()).getChildAt(0), R.id.tvName).equals("刘振华"));
        list().findViewById(R.id.cur_location).performClick();
        waitUntil(() -> text(rows(list()).getChildAt(0), R.id.tvName).equals("王海涛"));
    }
}
