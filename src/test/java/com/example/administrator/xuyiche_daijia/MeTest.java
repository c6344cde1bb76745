/*
 * Tests the driver's own pages: the Me tab with profile, QR code, weather and menu, the order
 * history, the wallet with bills and a month filter, and the withdrawal screen. Helpers post
 * straight to the backend with the signed-in token to create orders, payments and withdrawals
 * before a screen opens. Tests then drive refresh layouts and dialogs by idling or advancing the
 * main looper. serverDown swaps the OkGo client for one whose interceptor throws, so every later
 * app request fails. The wallet test puts the old client back; the withdrawal test does not.
 */
package com.example.administrator.xuyiche_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xuyiche_daijia.activity.CommonWebActivity;
import com.example.administrator.xuyiche_daijia.activity.MainActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.GetCrashActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.MyOrderListActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.MyPocketActivity;
import com.example.administrator.xuyiche_daijia.activity.mine.SetActivity;
import com.example.administrator.xuyiche_daijia.bean.IndentListBean;
import com.example.administrator.xuyiche_daijia.fragment.MeFragment;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTestCase {

    /**
     * Runs only tasks already due on the main looper; delayed ones need settle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sends key/value pairs as a form post under the current token and discards the response; an
     * odd count of strings throws.
     */
    private static void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).header("token", UserManager.TOKEN)
                .post(form.build()).build()).execute().close();
    }

    /** The customers pay for the signed-in driver's trips. */
    private static void payTrips() throws Exception {
        // The empty form body means only the token decides whose orders are read; each order in
        // the reply is then marked paid, which is what gives the wallet tests a balance.
        String list = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/api/Drivinguser/orderList")
                .header("token", UserManager.TOKEN).post(new FormBody.Builder().build()).build()).execute().body().string();
        for (IndentListBean.DataBean.OrderListBean o : new Gson().fromJson(list, IndentListBean.class).getData().getOrder_list()) {
            backend.markPaid(o.getOrder_sn());
        }
    }

    /**
     * Moves the main looper clock forward one second, so delayed tasks due in that window also
     * run.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Settling before and after lets the layout's own delays pass; more selects load-more instead
     * of pull-to-refresh.
     */
    private static void refresh(Activity activity, boolean more) {
        SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        settle();
        if (more) layout.autoLoadMore();
        else layout.autoRefresh();
        settle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void serverDown() {
        // Every request through OkGo now fails with IOException before reaching the network.
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("down");
        }).build());
    }

    private <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    @Test
    public void profileQrCodeWeatherAndMenu() throws Exception {
        signIn(DRIVER);
        // This position lies in a city the backend has weather for; unknownCityShowsNoWeather
        // skips moveTo and gets an empty weather line.
        moveTo(45.7722, 126.6170);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tabMe).performClick();
        idle();
        Fragment me = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).findFirst().get();
        View view = me.getView();
        waitUntil(() -> text(view, R.id.tvName).equals("张建国"));
        assertEquals("编号：10001", text(view, R.id.tvNumber));
        // The expected date line is built from today's date and the default locale, matching how
        // the screen formats it.
        assertEquals("您好！今天是" + new SimpleDateFormat("MM月dd日 EEEE").format(new Date()), text(view, R.id.tvDate));
        assertEquals("今日天气  晴  -9°C～-22°C  西北风3级", text(view, R.id.tvWeather));

        // The QR icon opens a popup whose content view is an ImageView. Its pixels are read back
        // and decoded with ZXing, and must give the driver number 10001.
        view.findViewById(R.id.icEwcode).performClick();
        ImageView qr = (ImageView) shadowOf(app).getLatestPopupWindow().getContentView();
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("10001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

        // Clearing the name and then reopening the tab proves the Me page reloads the profile each
        // time it is shown again.
        main.findViewById(R.id.tabHome).performClick();
        ((TextView) view.findViewById(R.id.tvName)).setText("");
        main.findViewById(R.id.tabMe).performClick();
        waitUntil(() -> text(view, R.id.tvName).equals("张建国"));

        RecyclerView menu = view.findViewById(R.id.recyclerView);
        // The menu has five rows. Their targets are checked in order: order list, wallet, a
        // confirm dialog that dials, a web page with the terms URL, and settings.
        assertEquals(5, menu.getChildCount());
        assertEquals("联系客服", text(menu.getChildAt(2), R.id.tvTitle));
        menu.getChildAt(0).performClick();
        nextStarted(MyOrderListActivity.class);
        menu.getChildAt(1).performClick();
        nextStarted(MyPocketActivity.class);
        menu.getChildAt(2).performClick();
        // The confirm dialog's positive button starts an activity with the tel: URI.
        ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("tel:0451-55501234", shadowOf(app).getNextStartedActivity().getDataString());
        menu.getChildAt(3).performClick();
        assertEquals("http://terms.example/h5/terms.html", nextStarted(CommonWebActivity.class).getStringExtra("url"));
        menu.getChildAt(4).performClick();
        nextStarted(SetActivity.class);
    }

    @Test
    public void unknownCityShowsNoWeather() throws Exception {
        signIn(DRIVER);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tabMe).performClick();
        idle();
        // No moveTo here, so the backend's weather lookup has no city and the weather line stays
        // empty.
        waitUntil(() -> text(main.findViewById(R.id.main_content), R.id.tvName).equals("张建国"));
        assertEquals("", text(main.findViewById(R.id.main_content), R.id.tvWeather));
    }

    @Test
    public void myOrdersListRefreshesAndGoesBack() throws Exception {
        signIn(DRIVER);
        MyOrderListActivity orders = open(MyOrderListActivity.class);
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        // The driver starts with two orders; the content line joins the time and the start
        // address.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("日常订单", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals("2025-03-15 22:40   从中央大街出发", text(rows.getChildAt(0), R.id.tvContent));
        // Saving a new order on the backend and then pulling to refresh must grow the list to
        // three rows.
        post("/api/Drivingindex/drivingOrderSave", "mobile", "13900000008", "start_address", "哈尔滨站",
                "start_address_lat", "45.7607", "start_address_lng", "126.6317");
        refresh(orders, false);
        waitUntil(() -> rows.getChildCount() == 3);
        // The back control finishes the activity.
        click(orders, R.id.ll_common_back);
        assertTrue(orders.isFinishing());
    }

    @Test
    public void walletTotalsBillsMonthsAndErrors() throws Exception {
        signIn(DRIVER);
        // Paid trips give the balance, and six withdrawals of 1 give six bills, of which the first
        // page shows five.
        payTrips();
        for (int i = 0; i < 6; i++) post("/api/DrivingIndex/withdrawals", "amount", "1");
        ActivityController<MyPocketActivity> controller = Robolectric.buildActivity(MyPocketActivity.class).setup();
        MyPocketActivity pocket = controller.get();
        View root = pocket.getWindow().getDecorView();
        RecyclerView bills = pocket.findViewById(R.id.recycler_view);
        waitUntil(() -> bills.getAdapter().getItemCount() == 5);
        // 84.60 available plus the 6.00 withdrawn equals the 90.60 income shown later for 2025-03.
        // Nothing is pending, and this month's spending is the six withdrawals.
        assertEquals("84.60", text(root, R.id.tv_total_zichan));
        assertEquals("84.60", text(root, R.id.tv_tixian_price));
        assertEquals("0.00", text(root, R.id.tv_dairuzhang_price));
        assertEquals("支出￥6.00   收入￥0.00", text(root, R.id.tv_zhichu_shouru));
        SmartRefreshLayout layout = pocket.findViewById(R.id.refresh_layout);
        refresh(pocket, true);
        waitUntil(() -> bills.getAdapter().getItemCount() == 6);
        // Pausing and resuming reloads the first page, so the count drops back from six to five.
        controller.pause().resume();
        waitUntil(AppTestCase::settled);
        assertEquals(5, bills.getAdapter().getItemCount());
        refresh(pocket, true);
        waitUntil(() -> bills.getAdapter().getItemCount() == 6);
        // The next load-more finds nothing. Once loading stops, autoLoadMore returns false because
        // the layout has switched load-more off.
        refresh(pocket, true);
        waitUntil(() -> layout.getState() != RefreshState.Loading);
        settle();
        assertFalse(layout.autoLoadMore());

        // The picker's view is a row whose children 0 and 2 are the year and month NumberPickers.
        // Choosing 2025 and 3 filters to a month holding two bills with 90.60 income and no
        // spending.
        click(pocket, R.id.tv_time);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup row = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) row.getChildAt(0)).setValue(2025);
        ((NumberPicker) row.getChildAt(2)).setValue(3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2025-03", text(root, R.id.tv_time));
        waitUntil(() -> bills.getAdapter().getItemCount() == 2);
        assertEquals("支出￥0.00   收入￥90.60", text(root, R.id.tv_zhichu_shouru));

        // Kept so the working client can be restored after the forced failure.
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        serverDown();
        refresh(pocket, false);
        // A failed refresh hides the refresh layout. The retry view is the last child of its
        // parent, and its child 1 reloads once the real client is back.
        waitUntil(() -> layout.getVisibility() == View.GONE);
        OkGo.getInstance().setOkHttpClient(client);
        ViewGroup wrap = (ViewGroup) layout.getParent();
        ((ViewGroup) wrap.getChildAt(wrap.getChildCount() - 1)).getChildAt(1).performClick();
        waitUntil(() -> layout.getVisibility() == View.VISIBLE);
        // The withdraw button opens GetCrashActivity.
        click(pocket, R.id.stb_tixian);
        nextStarted(GetCrashActivity.class);
    }

    @Test
    public void withdrawalChecksAmountAndAnswers() throws Exception {
        // This driver's paid trips leave 152.00 available.
        signIn("13800000001");
        payTrips();
        // Two screens open on the same balance. Once the first withdraws everything, the second's
        // full amount exceeds what is left.
        GetCrashActivity crash = open(GetCrashActivity.class), other = open(GetCrashActivity.class);
        View root = crash.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_ketixian).startsWith("当前可提现金额"));
        assertEquals("当前可提现金额152.00元 ", text(root, R.id.tv_ketixian));
        EditText money = crash.findViewById(R.id.et_money);
        click(crash, R.id.btn_tixian);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        money.setText("0");
        click(crash, R.id.btn_tixian);
        assertEquals("提现金额不能为0", ShadowToast.getTextOfLatestToast());
        // The input filter refuses a third decimal and refuses replacing the text with 100000, so
        // both edits leave 1.23.
        money.setText("1.23");
        money.getText().append("4");
        assertEquals("1.23", money.getText().toString());
        money.getText().replace(0, 4, "100000");
        assertEquals("1.23", money.getText().toString());

        // tv_quanbutixian fills in the whole balance, 152.00.
        click(crash, R.id.tv_quanbutixian);
        assertEquals("152.00", money.getText().toString());
        click(crash, R.id.btn_tixian);
        waitUntil(crash::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        click(other, R.id.tv_quanbutixian);
        click(other, R.id.btn_tixian);
        waitUntil(() -> "提现金额超出可提现余额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(other.isFinishing());
        // With requests failing, the submit shows the connection toast. A screen opened afterwards
        // shows an error view as the third child beside ll_content.
        serverDown();
        click(other, R.id.btn_tixian);
        waitUntil(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()));
        ViewGroup wrap = (ViewGroup) open(GetCrashActivity.class).findViewById(R.id.ll_content).getParent();
        waitUntil(() -> wrap.getChildCount() == 3 && wrap.getChildAt(2).getVisibility() == View.VISIBLE);
    }
}
