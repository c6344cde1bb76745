// Stand-in for the app's backend (driver API, SMS gateway, qiniu token and upload): in-memory state, answers computed from each request.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class Backend {
    static final double NEAR_KM = 10;
    static final int PAGE = 5;
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Fees fees = load("fees.json", Fees.class);
    final Seed seed = load("seed.json", Seed.class);
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> qiniuTokens = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    HttpServer server;
    int seq;

    static class Fees {
        double qibu_price, qibu_km, qibu_minutes, neiquyu_km_price, waiquyu_km_price, shichang_m_price;
        int wait_m_price;
    }

    static class Seed {
        List<User> drivers;
        List<Order> trips;
        List<Map<String, String>> notices;
        double[][] fence;
    }

    static class User {
        int id, status = 1;
        String mobile, name, number;
        double lat, lng;
        long onlineMs, since;
        List<double[]> cash = new ArrayList<>();
    }

    static class Order {
        // time and minutes: start and length of a seeded past trip; status "5": cancelled by the customer
        String sn, mobile, from, to = "", bdType = "", type = "0", status = "0", driver, time;
        double lat, lng, toLat, toLng, kmIn, kmOut, lastM, price;
        long created, started, ended, cancelled, waitFrom, waitMs, minutes;
        boolean paid, inside;
        List<String> voices = new ArrayList<>();
    }

    Backend() {
        for (User d : seed.drivers) {
            d.id = users.size() + 1;
            users.put(d.mobile, d);
        }
        for (Order o : seed.trips) {
            try {
                o.created = o.started = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.time).getTime();
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            o.sn = sn(o.created);
            o.ended = o.started + o.minutes * 60000;
            o.status = "4";
            o.inside = inFence(o.lat, o.lng);
            fee(o);
            orders.put(o.sn, o);
        }
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] a) throws IOException {
        System.out.println("stand-in backend at " + start(a.length > 0 ? Integer.parseInt(a[0]) : 18321).url());
    }

    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public synchronized void markPaid(String orderSn) {
        orders.get(orderSn).paid = true;
    }

    /** A customer's order; orderType "0" 日常订单, "1" 预约订单, "2" 代叫订单. */
    public synchronized String createOrder(String customerMobile, double lat, double lon, String startAddress, String orderType) {
        Order o = order(customerMobile, lat, lon, startAddress, "");
        o.type = orderType;
        return o.sn;
    }

    /** Hands an open order to a listening driver and gives back the push message of the offer (title 新订单). */
    public synchronized String dispatch(String orderSn, String driverMobile) {
        User d = users.get(driverMobile);
        if (d.status != 2) throw new IllegalStateException("司机未在听单");
        String refused = grab(orders.get(orderSn), d);
        if (refused != null) throw new IllegalStateException(refused);
        return message(orders.get(orderSn));
    }

    /** The customer cancels the order; gives back the push message to its driver (title 取消订单). */
    public synchronized String cancel(String orderSn) {
        Order o = orders.get(orderSn);
        if (!List.of("0", "1", "2").contains(o.status)) throw new IllegalStateException("订单不能取消");
        o.status = "5";
        o.cancelled = System.currentTimeMillis();
        return message(o);
    }

    public synchronized byte[] uploaded(String key) {
        return uploads.get(key);
    }

    /** Voice URLs recorded for an order by orderVoiceSave. */
    public synchronized List<String> voices(String orderSn) {
        return orders.get(orderSn).voices;
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        byte[] raw = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        String form = Objects.toString(ex.getRequestURI().getRawQuery(), "");
        if (!path.equals("/qiniu/upload")) form += "&" + new String(raw, StandardCharsets.UTF_8);
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        Object res;
        synchronized (this) {
            try {
                res = answer(path, p, ex.getRequestHeaders().getFirst("token"), raw);
            } catch (RuntimeException e) {
                res = no("参数错误: " + e.getMessage());
            }
        }
        byte[] out = (res == null ? "{\"code\":404,\"msg\":\"not found\"}" : gson.toJson(res)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    Object answer(String path, Map<String, String> p, String token, byte[] raw) {
        User u = token == null ? null : tokens.get(token);
        switch (path) {
            case "/index.php/api/sms/send": {
                String mobile = p.get("mobile");
                if (!users.containsKey(mobile)) return no("该手机号未注册");
                String code = String.valueOf(1000 + random.nextInt(9000));
                sms.put(mobile, code);
                // The code is only printed to standard output; no text message is sent.
                System.out.println("[SMS " + p.get("event") + "] " + mobile + " 验证码 " + code);
                return ok("发送成功", null);
            }
            case "/index.php/api/user/mobilelogin": {
                String mobile = p.get("mobile");
                if (sms.get(mobile) == null || !sms.get(mobile).equals(p.get("captcha"))) return no("验证码不正确");
                User d = users.get(mobile);
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, d);
                return ok("登录成功", m("userinfo", m("id", d.id, "username", d.mobile, "nickname", d.name, "mobile", d.mobile, "token", t)));
            }
            case "/mg/qiniuun/token.do": {
                String t = "qn" + UUID.randomUUID().toString().replace("-", "");
                qiniuTokens.add(t);
                return m("code", 200, "msg", "success", "content", m("token", t));
            }
            case "/qiniu/upload":
                if (!qiniuTokens.contains(p.get("token"))) return m("code", 403, "error", "bad token");
                // The file is kept in this process's memory under its key rather than in cloud
                // storage.
                uploads.put(p.get("key"), raw);
                return m("code", 200, "key", p.get("key"));
        }
        if (u == null) return m("code", 401, "msg", "请先登录", "data", null);
        Order o = orders.get(p.get("order_sn"));
        Order mine = o != null && u.mobile.equals(o.driver) ? o : null;
        long now = System.currentTimeMillis();
        switch (path) {
            case "/index.php/api/user/logout":
                tokens.remove(token);
                return ok("退出成功", null);
            case "/api/drivinguser/userinfo":
                return ok("获取成功", m("user_name", u.name, "user_number", u.number, "mobile", u.mobile));
            case "/api/drivingindex/home": {
                String today = day(now);
                double money = 0;
                int count = 0, cancelled = 0;
                for (Order x : orders.values()) {
                    if (u.mobile.equals(x.driver) && x.ended > 0 && day(x.ended).equals(today)) {
                        money += x.price;
                        count++;
                    }
                    if (u.mobile.equals(x.driver) && x.cancelled > 0 && day(x.cancelled).equals(today)) cancelled++;
                }
                long online = u.onlineMs + (u.since > 0 ? now - u.since : 0);
                return ok("获取成功", m("user_data", m("day_data", new SimpleDateFormat("MM月dd日").format(new Date(now)),
                        "online_hours", String.format(Locale.ROOT, "%.1f", online / 3600000.0), "order_money", f(money),
                        "order_count", "" + count, "remove_order", "" + cancelled)));
            }
            case "/api/drivingindex/userdrivingstatus":
                return ok("获取成功", m("driving_status", u.status));
            case "/api/drivingindex/userdrivingstatussave": {
                int s = Integer.parseInt(p.get("driving_status"));
                if (s != 1 && s != 2) return no("状态不正确");
                if (s == 2 && u.since == 0) u.since = now;
                if (s == 1 && u.since > 0) {
                    u.onlineMs += now - u.since;
                    u.since = 0;
                }
                u.status = s;
                return ok(s == 2 ? "开始接单" : "停止接单", null);
            }
            case "/api/drivingindex/drivingnearsave":
                u.lat = Double.parseDouble(p.get("lat"));
                u.lng = Double.parseDouble(p.get("lng"));
                return ok("保存成功", null);
            case "/api/drivingindex/getdrivingnear": {
                double lat = Double.parseDouble(p.get("user_lat")), lng = Double.parseDouble(p.get("user_lng"));
                List<Map<String, Object>> list = users.values().stream().filter(d -> d != u && km(lat, lng, d.lat, d.lng) <= NEAR_KM)
                        .sorted(Comparator.comparingDouble(d -> km(lat, lng, d.lat, d.lng)))
                        .map(d -> m("name", d.name, "mobile", d.mobile, "head_img", "", "driving_status", current(d) != null ? "3" : "" + d.status,
                                "juli", f(km(lat, lng, d.lat, d.lng)), "lat", "" + d.lat, "lng", "" + d.lng))
                        .collect(Collectors.toList());
                return ok("获取成功", m("total", list.stream().filter(d -> !"1".equals(d.get("driving_status"))).count(), "user_list", list));
            }
            case "/api/drivingindex/indexorderlist": {
                // Without a position every open order is listed, newest first.
                Double lat = num(p.get("lat")), lon = num(p.get("lon"));
                List<Order> open = orders.values().stream()
                        .filter(x -> "0".equals(x.status) && (lat == null || lon == null || km(lat, lon, x.lat, x.lng) <= NEAR_KM))
                        .collect(Collectors.toList());
                if (lat == null || lon == null) Collections.reverse(open);
                else open.sort(Comparator.comparingDouble(x -> km(lat, lon, x.lat, x.lng)));
                Order c = current(u);
                return ok("获取成功", m("order_list", open.stream().map(this::item).collect(Collectors.toList()),
                        "order_user_conduct", c == null ? null : m("order_sn", c.sn, "order_status", c.status,
                                "mobile", c.mobile.substring(c.mobile.length() - 4), "start_time", startTime(c),
                                "start_address", c.from, "end_address", c.to)));
            }
            case "/api/drivingindex/drivingordersave": {
                String mobile = Objects.toString(p.get("mobile"), "");
                if (!mobile.matches("1\\d{10}")) return no("请输入正确的手机号");
                if (current(u) != null) return no("您有进行中的订单");
                Order x = order(mobile, Double.parseDouble(p.get("start_address_lat")), Double.parseDouble(p.get("start_address_lng")),
                        p.get("start_address"), "1");
                x.driver = u.mobile;
                x.status = "2";
                return ok("报单成功", m("order_sn", x.sn));
            }
            case "/api/drivingindex/graborder": {
                String refused = grab(o, u);
                return refused == null ? ok("抢单成功", null) : no(refused);
            }
            case "/api/drivinguser/orderlist": {
                List<Object> list = new ArrayList<>();
                for (Order x : orders.values()) if (u.mobile.equals(x.driver)) list.add(0, item(x));
                return ok("获取成功", m("order_list", list));
            }
            case "/api/drivingindex/orderdetails":
                if (o == null) return no("订单不存在");
                return ok("获取成功", m("order_sn", o.sn, "order_status", o.status, "user_mobile", o.mobile, "bd_type", o.bdType,
                        "createtime", time(o.created), "start_time", startTime(o), "start_address", o.from,
                        "start_address_lat", "" + o.lat, "start_address_lng", "" + o.lng, "end_address", o.to,
                        "end_address_lat", o.to.isEmpty() ? "" : "" + o.toLat, "end_address_lng", o.to.isEmpty() ? "" : "" + o.toLng));
            case "/api/drivingindex/fence_coordinates":
                return ok("获取成功", m("coordinates", Arrays.stream(seed.fence)
                        .map(pt -> m("latitude", "" + pt[0], "longitude", "" + pt[1])).collect(Collectors.toList())));
            case "/api/drivingindex/b_notifyx":
                return o != null && o.paid ? ok("已支付", null) : no("未支付");
            case "/api/drivingindex/ordervoicesave":
                if (o == null) return no("订单不存在");
                o.voices.add(p.get("voice_url"));
                return ok("保存成功", null);
            case "/api/drivingindex/notice": {
                int from = (Integer.parseInt(p.get("pageNumber")) - 1) * PAGE, n = seed.notices.size();
                return ok("获取成功", m("total", n, "data", seed.notices.subList(Math.min(from, n), Math.min(from + PAGE, n))));
            }
            case "/api/drivingindex/mywallet": {
                double[] w = wallet(u);
                return ok("获取成功", m("total_assets", f(w[0] + w[1]), "withdraw_money", f(w[0]), "stay_account", f(w[1])));
            }
            case "/api/drivingindex/withdrawals": {
                double amount = Double.parseDouble(p.get("amount"));
                if (amount <= 0) return no("提现金额不正确");
                if (amount > wallet(u)[0] + 0.001) return no("提现金额超出可提现余额");
                u.cash.add(new double[]{amount, now});
                return ok("提现申请已提交", null);
            }
            case "/api/drivingindex/billlist": {
                String month = Objects.toString(p.get("month"), "");
                if (month.isEmpty()) month = new SimpleDateFormat("yyyy-MM").format(new Date(now));
                List<Map<String, Object>> bills = new ArrayList<>();
                double income = 0, expend = 0;
                for (Order x : orders.values()) {
                    if (u.mobile.equals(x.driver) && x.ended > 0 && time(x.ended).startsWith(month)) {
                        income += x.price;
                        bills.add(m("bill_name", "代驾收入 " + x.sn, "createtime", time(x.ended), "total_fee", f(x.price), "driving_status", x.paid ? 1 : 0));
                    }
                }
                for (double[] c : u.cash) {
                    if (time((long) c[1]).startsWith(month)) {
                        expend += c[0];
                        bills.add(m("bill_name", "提现", "createtime", time((long) c[1]), "total_fee", f(c[0]), "driving_status", 2));
                    }
                }
                bills.sort((a, b) -> ((String) b.get("createtime")).compareTo((String) a.get("createtime")));
                int from = (Integer.parseInt(p.get("pageNumber")) - 1) * PAGE, n = bills.size();
                return ok("获取成功", m("month", month, "total_income", f(income), "total_expend", f(expend),
                        "list", m("data", bills.subList(Math.min(from, n), Math.min(from + PAGE, n)))));
            }
            case "/api/drivingindex/ranking": {
                Map<String, double[]> sums = new HashMap<>();
                for (Order x : orders.values()) {
                    if (x.ended > 0) {
                        double[] s = sums.computeIfAbsent(x.driver, k -> new double[2]);
                        s[0] += x.price;
                        s[1] += (x.ended - x.started) / 60000;
                    }
                }
                return ok("获取成功", m("data", sums.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[0], a.getValue()[0]))
                        .map(e -> m("name", users.get(e.getKey()).name, "total_time", (long) e.getValue()[1] + "分钟", "total_price", f(e.getValue()[0])))
                        .collect(Collectors.toList())));
            }
        }
        if (mine == null) return path.matches(".*/(updateorderstatus|endserviceprice|drivingroute|endservicesave|userpay)") ? no("订单不存在") : null;
        switch (path) {
            case "/api/drivingindex/updateorderstatus": {
                String s = p.get("order_status");
                if (!List.of("1", "2", "3").contains(s) || !List.of("1", "2", "3").contains(mine.status)) return no("订单状态不正确");
                if ("3".equals(s) && mine.started == 0) {
                    mine.started = now;
                    mine.inside = inFence(mine.lat, mine.lng);
                }
                mine.status = s;
                return ok("操作成功", null);
            }
            case "/api/drivingindex/endserviceprice":
                return ok("获取成功", fee(mine));
            case "/api/drivingindex/drivingroute": {
                if (!"3".equals(mine.status)) return no("订单不在服务中");
                String t = p.get("apitype");
                if ("0".equals(t)) {
                    double meters = Double.parseDouble(p.get("distance")), km = Math.max(0, meters - mine.lastM) / 1000;
                    if ("2".equals(p.get("type"))) mine.kmOut += km;
                    else mine.kmIn += km;
                    mine.lastM = Math.max(mine.lastM, meters);
                    return ok("里程已更新", null);
                }
                if ("1".equals(t)) {
                    if (mine.waitFrom == 0) mine.waitFrom = now;
                    return ok("开始等待", null);
                }
                if (!"2".equals(t)) return no("apitype不正确");
                stopWait(mine, now);
                return ok("结束等待", null);
            }
            case "/api/drivingindex/endservicesave":
                if (!"3".equals(mine.status)) return no("订单不在服务中");
                stopWait(mine, now);
                mine.ended = now;
                fee(mine);
                mine.status = "4";
                return ok("服务已结束", null);
            case "/api/drivingindex/userpay":
                if (mine.ended == 0) return no("订单未结束");
                return ok("获取成功", m("qrcode", "http://pay.daijia.example/pay?order_sn=" + mine.sn + "&amount=" + f(mine.price)));
        }
        return null;
    }

    /**
     * Fee record of a trip from the fees.json rules; also stores the total so far as o.price.
     * enclosure_type: "1" the trip started (its start point) inside the fence and no distance is driven yet,
     * "2" started outside, none driven yet, "3" started inside and driving, "4" started outside and driving.
     */
    Map<String, Object> fee(Order o) {
        long end = o.ended > 0 ? o.ended : System.currentTimeMillis();
        long waitMs = o.waitMs + (o.waitFrom > 0 ? end - o.waitFrom : 0);
        long min = o.started > 0 ? (end - o.started + 59999) / 60000 : 0;
        long over = Math.max(0, min - (long) fees.qibu_minutes);
        double nei = Math.max(0, o.kmIn - fees.qibu_km) * fees.neiquyu_km_price, wai = o.kmOut * fees.waiquyu_km_price;
        double duration = over * fees.shichang_m_price, wait = (waitMs + 59999) / 60000 * fees.wait_m_price;
        o.price = Math.round((fees.qibu_price + nei + wai + duration + wait) * 100) / 100.0;
        return m("enclosure_type", "" + ((o.kmIn + o.kmOut > 0 ? 3 : 1) + (o.inside ? 0 : 1)), "online_hours", "" + min,
                "qibu_price", f(fees.qibu_price), "shichang_time", "" + min, "shichang_price", f(duration), "chaoshi_time", "" + over,
                "licheng_km", f(o.kmIn + o.kmOut), "licheng_price", f(nei + wai), "neiquyu_km", f(o.kmIn), "neiquyu_km_price", f(nei),
                "neiquyu_time", "" + min, "waiquyu_km", f(o.kmOut), "waiquyu_km_price", f(wai), "wait_type", o.waitFrom > 0 ? "1" : "0",
                "wait_time", "" + waitMs / 1000, "wait_price", f(wait), "wait_m_price", fees.wait_m_price, "price_total", f(o.price));
    }

    /** [withdrawable: paid income minus withdrawals, pending: income of unpaid closed orders] */
    double[] wallet(User u) {
        double[] w = new double[2];
        for (Order x : orders.values()) if (u.mobile.equals(x.driver) && x.ended > 0) w[x.paid ? 0 : 1] += x.price;
        for (double[] c : u.cash) w[0] -= c[0];
        return w;
    }

    Order order(String mobile, double lat, double lng, String from, String bdType) {
        Order o = new Order();
        o.created = System.currentTimeMillis();
        o.sn = sn(o.created);
        o.mobile = mobile;
        o.lat = lat;
        o.lng = lng;
        o.from = from;
        o.bdType = bdType;
        orders.put(o.sn, o);
        return o;
    }

    /** Takes an open order for the driver; the reason when refused, else null. */
    String grab(Order o, User u) {
        if (o == null) return "订单不存在";
        if (!"0".equals(o.status)) return "订单已被抢";
        if (current(u) != null) return "您有进行中的订单";
        o.driver = u.mobile;
        o.status = "1";
        return null;
    }

    String message(Order o) {
        return gson.toJson(m("order_sn", o.sn, "createtime", time(o.created), "start_address", o.from,
                "mobile", o.mobile.substring(o.mobile.length() - 4)));
    }

    Order current(User u) {
        for (Order o : orders.values()) if (u.mobile.equals(o.driver) && List.of("1", "2", "3").contains(o.status)) return o;
        return null;
    }

    Map<String, Object> item(Order o) {
        return m("order_sn", o.sn, "order_type", o.type, "order_status", o.status, "start_address", o.from, "createtime", time(o.created));
    }

    static void stopWait(Order o, long now) {
        if (o.waitFrom > 0) o.waitMs += now - o.waitFrom;
        o.waitFrom = 0;
    }

    boolean inFence(double lat, double lng) {
        boolean in = false;
        double[][] f = seed.fence;
        for (int i = 0, j = f.length - 1; i < f.length; j = i++) {
            if ((f[i][0] > lat) != (f[j][0] > lat) && lng < (f[j][1] - f[i][1]) * (lat - f[i][0]) / (f[j][0] - f[i][0]) + f[i][1]) in = !in;
        }
        return in;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    String sn(long t) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t)) + String.format("%04d", ++seq);
    }

    static String startTime(Order o) {
        return o.started > 0 ? "" + o.started / 1000 : "";
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String day(long t) {
        return time(t).substring(0, 10);
    }

    static String f(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static Double num(String s) {
        try {
            return Double.valueOf(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> no(String msg) {
        return m("code", 0, "msg", msg, "data", null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> T load(String name, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(Backend.class.getResourceAsStream(name), StandardCharsets.UTF_8), type);
    }
}
