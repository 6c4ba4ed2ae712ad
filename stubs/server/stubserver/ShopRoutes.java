// Stand-in for the app's backend: the endpoints of the shop (goods, cart, addresses, shop and course
// orders, jinzhu) and of the tools (herbs, formulas, patent medicines, acupoints, meridians).
// Amounts are yuan with two decimals; 100 jinzhu are worth 1 yuan. The orders made here are paid
// through TalkRoutes' wx_order_create / alipay_order_create (found by order_num).
package stubserver;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Routes.map;
import static stubserver.StubServer.out;
import static stubserver.StubServer.str;

class ShopRoutes {

    static void install(Map<String, StubServer.Handler> r) {
        // I. shop
        r.put("v2_market_index", ShopRoutes::marketIndex);
        r.put("v2_goods_detail", ShopRoutes::goodsDetail);
        r.put("v2_get_cart_num", ShopRoutes::cartNum);
        r.put("v2_add_shopping_cart", ShopRoutes::addCart);
        r.put("v2_user_shopping_cart", q -> map("list", cart(q)));
        r.put("v2_update_shopping_cart", ShopRoutes::updateCart);
        r.put("v2_delete_shopping_cart", ShopRoutes::deleteCart);
        // addresses
        r.put("v2_province", ShopRoutes::regions);
        r.put("v2_user_address", q -> map("list", addresses(q)));
        r.put("v2_add_address", ShopRoutes::addAddress);
        r.put("v2_update_address", ShopRoutes::updateAddress);
        r.put("v2_delete_address", q -> {
            q.s.table("addresses").remove(mine(q, "addresses", "address_id", "地址不存在"));
            return map("address_id", q.get("address_id"));
        });
        // shop orders
        r.put("v2_create_order", ShopRoutes::createOrder);
        r.put("v2_user_orders", ShopRoutes::userOrders);
        r.put("v2_user_orders_num", ShopRoutes::ordersNum);
        r.put("v2_cancel_order", ShopRoutes::cancelOrder);
        r.put("v2_confirm_order", q -> status(q, "300", "订单尚未发货", "200:200"));
        r.put("v2_delete_order", ShopRoutes::deleteOrder);
        r.put("v2_buy_again", ShopRoutes::buyAgain);
        // course orders
        r.put("v2_face_course_sizes", q -> map("list", sizes(q)));
        r.put("v2_face_course_select_info", q -> map("list", chosenSizes(q)));
        r.put("v2_face_course_create_order", q -> courseOrder(q, "200"));
        r.put("v2_web_course_create_order", q -> courseOrder(q, "100"));
        r.put("v2_practice_course_create_order", q -> courseOrder(q, "300"));
        r.put("v2_course_order_detail", q -> map("info", courseOrderInfo(q)));
        r.put("v2_course_resume_order_detail", ShopRoutes::resumeOrder);
        // activity orders (MyOrder_Acitivity)
        r.put("user_orders", ShopRoutes::activityOrders);
        r.put("user_order_detail", q -> activityOrder(q, mine(q, "activity_orders", "order_id", "订单不存在")));
        // jinzhu
        r.put("v2_user_jinzhu_log", ShopRoutes::jinzhuLog);
        StubServer.Handler share = r.get("share");
        r.put("share", q -> share == null || q.get("type").equals("8") ? recommendShare(q) : share.handle(q));
        // J. tools
        r.put("v2_tools_chinese_medicine_effects", q -> map("list", Op.list("tool_medicine_effects").rows(q)));
        r.put("v2_tools_chinese_medicine", ShopRoutes::medicines);
        r.put("v2_tools_chinese_medicine_info", q -> info(q, "tool_medicines", "medicine_id"));
        r.put("v2_tools_classical_prescriptions", q -> tools(q, "tool_prescriptions", "prescription_consistent",
                "prescription_py", "prescription_name", "prescription_consistent", "prescription_id"));
        r.put("v2_tools_classical_prescriptions_info", q -> info(q, "tool_prescriptions", "prescription_id"));
        r.put("v2_tools_chinese_patent_medicine", q -> tools(q, "tool_patent_medicines", "medicine_consistent",
                "prescription_py", "medicine_name", "medicine_consistent", "medicine_id"));
        r.put("v2_tools_chinese_patent_medicine_info", q -> info(q, "tool_patent_medicines", "medicine_id"));
        r.put("v2_tools_acupoint", ShopRoutes::acupoints);
        r.put("v2_tools_acupoint_info", ShopRoutes::acupointInfo);
        r.put("v2_tools_meridian_info", q -> info(q, "tool_meridians", "meridian_id"));
        StubServer.Handler html = r.get("v2_web_course_html_display");
        r.put("v2_web_course_html_display", q -> q.get("type").matches("[5-9]00") ? toolShare(q)
                : html != null ? html.handle(q) : Routes.htmlInfo(q));
    }

    // ---- helpers ----

    static String yuan(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    static double number(String s, String msg) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Fail(msg);
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The user's row of the table whose id is the request's value of {@code id}. */
    static Map<String, Object> mine(Req q, String table, String id, String unknown) {
        String uid = str(q.me().get("user_id"));
        Map<String, Object> row = q.s.find(table, id, q.need(id));
        if (row == null || !str(row.get("user_id")).equals(uid)) {
            throw new Fail(unknown);
        }
        return row;
    }

    static List<Map<String, Object>> page(Req q, List<Map<String, Object>> rows) {
        int page = Math.max(1, (int) number("0" + q.get("page"), "页码有误"));
        return q.get("page").isEmpty() ? rows : new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * 20),
                Math.min(rows.size(), page * 20)));
    }

    static boolean member(Map<String, Object> u) {
        return "200".equals(str(u.get("is_share_vip")));
    }

    static int jinzhu(Map<String, Object> u) {
        return (int) number("0" + str(u.get("user_jinzhu")), "金铢有误");
    }

    /** Takes (negative) or gives jinzhu and logs it. */
    static void addJinzhu(Req q, Map<String, Object> u, int n, String why) {
        if (n == 0) {
            return;
        }
        u.put("user_jinzhu", String.valueOf(jinzhu(u) + n));
        Map<String, Object> log = map("log_id", q.s.nextId("jinzhu_logs", "log_id"));
        log.put("user_id", u.get("user_id"));
        log.put("jinzhu_name", why);
        log.put("jinzhu_time", now("yyyy-MM-dd"));
        log.put("jinzhu_num", (n > 0 ? "+" : "") + n);
        q.s.table("jinzhu_logs").add(log);
    }

    /** The jinzhu a payment of {@code price} yuan may use ("200" = use them), at most the price. */
    static int usable(Req q, Map<String, Object> u, double price) {
        return q.get("jinzhu").equals("200") ? (int) Math.min(jinzhu(u), Math.round(price * 100)) : 0;
    }

    static String orderNum(String prefix, String id) {
        return prefix + now("yyyyMMddHHmmss") + String.format("%03d", Integer.parseInt(id) % 1000);
    }

    // ---- shop ----

    static Object marketIndex(Req q) {
        List<Map<String, Object>> news = new ArrayList<>(), all = new ArrayList<>();
        for (Map<String, Object> g : q.s.table("goods")) {
            if ("100".equals(g.get("goods_status"))) {
                all.add(out(g));
                if ("200".equals(g.get("goods_new"))) {
                    news.add(out(g));
                }
            }
        }
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : q.s.table("market_ads")) {
            ads.add(out(ad));
            if ("200".equals(ad.get("ad_type"))) { // the app loads a web ad's ad_content as the page's address
                ads.get(ads.size() - 1).put("ad_content", q.s.baseUrl() + ad.get("ad_content"));
            }
        }
        Map<String, Object> m = map("adList", ads);
        m.put("newsList", news);
        m.put("recommendList", page(q, all));
        return m;
    }

    static Object goodsDetail(Req q) {
        Map<String, Object> g = q.s.find("goods", "goods_id", q.need("goods_id"));
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return map("info", out(g));
    }

    static Map<String, Object> goods(Req q, String id) {
        Map<String, Object> g = q.s.find("goods", "goods_id", id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        if (!"100".equals(g.get("goods_status"))) {
            throw new Fail("商品已下架");
        }
        return g;
    }

    static int count(String s) {
        int n = (int) number(s, "商品数量有误");
        if (n < 1 || n > 999) {
            throw new Fail("商品数量有误");
        }
        return n;
    }

    static Map<String, Object> cartRow(Req q, String goodsId) {
        for (Map<String, Object> c : q.s.table("carts")) {
            if (str(c.get("user_id")).equals(str(q.me().get("user_id"))) && str(c.get("goods_id")).equals(goodsId)) {
                return c;
            }
        }
        return null;
    }

    static void putInCart(Req q, String goodsId, int n) {
        Map<String, Object> c = cartRow(q, goodsId);
        if (c == null) {
            c = map("id", q.s.nextId("carts", "id"));
            c.put("user_id", q.me().get("user_id"));
            c.put("goods_id", goodsId);
            c.put("goods_num", "0");
            q.s.table("carts").add(c);
        }
        c.put("goods_num", String.valueOf(Math.min(999, Integer.parseInt(str(c.get("goods_num"))) + n)));
    }

    /** The user's cart rows of goods on sale, with the goods' name, image and the user's price. */
    static List<Map<String, Object>> cart(Req q) {
        Map<String, Object> u = q.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : q.s.table("carts")) {
            Map<String, Object> g = q.s.find("goods", "goods_id", str(c.get("goods_id")));
            if (str(c.get("user_id")).equals(str(u.get("user_id"))) && g != null && "100".equals(g.get("goods_status"))) {
                Map<String, Object> m = out(c);
                m.put("goods_name", g.get("goods_name"));
                m.put("goods_image", g.get("goods_image"));
                m.put("goods_price", g.get(member(u) ? "goods_VIP_price" : "goods_price"));
                list.add(m);
            }
        }
        return list;
    }

    static Object cartNum(Req q) {
        int n = 0;
        for (Map<String, Object> c : cart(q)) {
            n += Integer.parseInt(str(c.get("goods_num")));
        }
        return map("num", String.valueOf(n));
    }

    static Object addCart(Req q) {
        q.me();
        putInCart(q, str(goods(q, q.need("goods_id")).get("goods_id")), count(q.need("goods_num")));
        return cartNum(q);
    }

    static Object updateCart(Req q) {
        q.me();
        Map<String, Object> c = cartRow(q, q.need("goods_id"));
        if (c == null) {
            throw new Fail("购物车中没有该商品");
        }
        if (!q.need("type").equals("3")) {
            throw new Fail("参数错误：type");
        }
        c.put("goods_num", String.valueOf(count(q.need("goods_num"))));
        return out(c);
    }

    static Object deleteCart(Req q) {
        String uid = str(q.me().get("user_id"));
        List<Map<String, Object>> gone = new ArrayList<>();
        for (Object id : parseArray(q.need("cart_id"))) {
            Map<String, Object> c = q.s.find("carts", "id", str(id));
            if (c == null || !str(c.get("user_id")).equals(uid)) {
                throw new Fail("购物车中没有该商品");
            }
            gone.add(c);
        }
        if (gone.isEmpty()) {
            throw new Fail("您还没有选择商品哦!");
        }
        q.s.table("carts").removeAll(gone);
        return cartNum(q);
    }

    static List<Object> parseArray(String json) {
        try {
            return JSON.parseArray(json);
        } catch (RuntimeException e) {
            throw new Fail("参数格式错误");
        }
    }

    // ---- addresses ----

    /** ProvinceBean: the provinces of China, each with its cities, each with its districts. */
    static Object regions(Req q) {
        q.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : Op.list("provinces").where("abroad_id", "1").rows(q)) {
            Map<String, Object> pm = node(p.get("provinceid"), p.get("province"));
            for (Map<String, Object> c : Op.list("cities").where("provinceid", str(p.get("provinceid"))).rows(q)) {
                Map<String, Object> cm = node(c.get("cityid"), c.get("city"));
                for (Map<String, Object> d : Op.list("districts").where("cityid", str(c.get("cityid"))).rows(q)) {
                    children(cm).add(node(d.get("districtid"), d.get("district")));
                }
                children(pm).add(cm);
            }
            list.add(pm);
        }
        return map("list", list);
    }

    static Map<String, Object> node(Object id, Object value) {
        Map<String, Object> m = map("id", id);
        m.put("value", value);
        m.put("childs", new ArrayList<Map<String, Object>>());
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> children(Map<String, Object> node) {
        return (List<Map<String, Object>>) node.get("childs");
    }

    /** The user's addresses, the default one first. */
    static List<Map<String, Object>> addresses(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : q.s.table("addresses")) {
            if (str(a.get("user_id")).equals(str(q.me().get("user_id")))) {
                list.add("200".equals(a.get("address_type")) ? 0 : list.size(), out(a));
            }
        }
        return list;
    }

    /** Fills the address row from the request's keys (named as in v2_add_address or v2_update_address). */
    static void fillAddress(Req q, Map<String, Object> a, String... keys) {
        Map<String, Object> d = q.s.find("districts", "districtid", q.get(keys[2]));
        Map<String, Object> c = d == null ? null : q.s.find("cities", "cityid", str(d.get("cityid")));
        if (c == null || !str(c.get("cityid")).equals(q.get(keys[1])) || !str(c.get("provinceid")).equals(q.get(keys[0]))) {
            throw new Fail("请选择省、市、区");
        }
        if (q.need(keys[3]).trim().isEmpty() || q.need(keys[4]).trim().isEmpty()) {
            throw new Fail("地址和收货人不能为空");
        }
        if (!q.need(keys[5]).matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        a.put("address_provinceID", q.get(keys[0]));
        a.put("address_cityID", q.get(keys[1]));
        a.put("address_areaID", q.get(keys[2]));
        a.put("address_province", q.s.find("provinces", "provinceid", q.get(keys[0])).get("province"));
        a.put("address_city", c.get("city"));
        a.put("address_area", d.get("district"));
        a.put("contact_address", q.get(keys[3]));
        a.put("contact_name", q.get(keys[4]));
        a.put("contact_tel", q.get(keys[5]));
        a.put("address_type", q.get(keys[6]).equals("200") ? "200" : "100");
        if ("200".equals(a.get("address_type"))) {
            for (Map<String, Object> other : q.s.table("addresses")) {
                if (other != a && str(other.get("user_id")).equals(str(a.get("user_id")))) {
                    other.put("address_type", "100");
                }
            }
        }
    }

    static Object addAddress(Req q) {
        Map<String, Object> a = map("address_id", q.s.nextId("addresses", "address_id"));
        a.put("user_id", q.me().get("user_id"));
        fillAddress(q, a, "province", "city", "area", "address", "name", "tel", "type");
        q.s.table("addresses").add(a);
        return out(a);
    }

    static Object updateAddress(Req q) {
        Map<String, Object> a = mine(q, "addresses", "address_id", "地址不存在");
        fillAddress(q, a, "address_province", "address_city", "address_area", "contact_address", "contact_name",
                "contact_tel", "address_type");
        return out(a);
    }

    // ---- shop orders ----

    /** Places a shop order from goods_info [{goods_id, goods_num}]; total must be what the goods cost less the jinzhu used. */
    static Object createOrder(Req q) {
        Map<String, Object> u = q.me();
        if (q.get("address_id").isEmpty()) {
            throw new Fail("请填写地址");
        }
        Map<String, Object> a = mine(q, "addresses", "address_id", "地址不存在");
        List<Map<String, Object>> goods = new ArrayList<>();
        double sum = 0;
        for (Object o : parseArray(q.need("goods_info"))) {
            Map<?, ?> item = o instanceof Map ? (Map<?, ?>) o : new LinkedHashMap<>();
            Map<String, Object> g = goods(q, str(item.get("goods_id")));
            int n = count(str(item.get("goods_num")));
            double price = number(str(g.get(member(u) ? "goods_VIP_price" : "goods_price")), "商品价格有误");
            sum += price * n;
            Map<String, Object> line = map("goods_id", g.get("goods_id"));
            line.put("goods_name", g.get("goods_name"));
            line.put("goods_image", g.get("goods_image"));
            line.put("goods_price", yuan(price));
            line.put("goods_num", String.valueOf(n));
            goods.add(line);
        }
        if (goods.isEmpty()) {
            throw new Fail("您还没有选择商品哦!");
        }
        int used = usable(q, u, sum);
        double pay = sum - used / 100.0;
        if (Math.abs(pay - number(q.need("total"), "订单金额有误")) > 0.005) {
            throw new Fail("订单金额有误");
        }
        String id = q.s.nextId("orders", "order_id");
        Map<String, Object> o = map("order_id", id);
        o.put("order_num", orderNum("S", id));
        o.put("user_id", u.get("user_id"));
        o.put("order_status", pay < 0.005 ? "200" : "100");
        o.put("order_deliver", "100");
        o.put("order_price", yuan(pay));
        o.put("jinzhu", new java.math.BigDecimal(used).movePointLeft(1).stripTrailingZeros().toPlainString());
        o.put("order_pay_type", pay < 0.005 ? "300" : q.get("pay_type"));
        o.put("order_dateline", now("yyyy.MM.dd HH:mm:ss"));
        o.put("order_receipt_name", a.get("contact_name"));
        o.put("order_receipt_tel", a.get("contact_tel"));
        o.put("order_receipt_address", "" + a.get("address_province") + a.get("address_city") + a.get("address_area")
                + a.get("contact_address"));
        o.put("goods", goods);
        q.s.table("orders").add(o);
        addJinzhu(q, u, -used, "购物抵扣");
        if (q.get("type").equals("200")) {
            for (Map<String, Object> line : goods) {
                q.s.table("carts").remove(cartRow(q, str(line.get("goods_id"))));
            }
        }
        Map<String, Object> m = map("order_id", id);
        m.put("order_num", o.get("order_num"));
        return m;
    }

    /** An order's tab: "100" all, "200" unpaid, "300" paid and not shipped, "400" shipped. */
    static String tab(Map<String, Object> o) {
        String s = str(o.get("order_status"));
        return s.equals("100") ? "200" : s.equals("200") ? ("200".equals(o.get("order_deliver")) ? "400" : "300") : "";
    }

    static List<Map<String, Object>> myOrders(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : q.s.table("orders")) {
            if (str(o.get("user_id")).equals(str(q.me().get("user_id")))) {
                list.add(0, o);
            }
        }
        return list;
    }

    static Object userOrders(Req q) {
        String type = q.need("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : myOrders(q)) {
            if (type.equals("100") || type.equals(tab(o))) {
                list.add(out(o));
            }
        }
        return map("list", page(q, list));
    }

    static Object ordersNum(Req q) {
        int[] n = new int[5];
        for (Map<String, Object> o : myOrders(q)) {
            if (!tab(o).isEmpty()) {
                n[Integer.parseInt(tab(o)) / 100]++;
            }
        }
        Map<String, Object> m = map("count200", String.valueOf(n[2]));
        m.put("count300", String.valueOf(n[3]));
        m.put("count400", String.valueOf(n[4]));
        return m;
    }

    /** Moves the user's order from one of the states "status:deliver" (or "status") to {@code to}. */
    static Map<String, Object> status(Req q, String to, String refuse, String... from) {
        Map<String, Object> o = mine(q, "orders", "order_id", "订单不存在");
        String now = str(o.get("order_status")), both = now + ":" + str(o.get("order_deliver"));
        if (!Arrays.asList(from).contains(now) && !Arrays.asList(from).contains(both)) {
            throw new Fail(refuse);
        }
        o.put("order_status", to);
        return out(o);
    }

    static Object cancelOrder(Req q) {
        Map<String, Object> o = status(q, "400", "订单无法取消", "100");
        addJinzhu(q, q.me(), (int) Math.round(number("0" + str(o.get("jinzhu")), "金铢有误") * 10), "取消订单退还");
        return o;
    }

    static Object deleteOrder(Req q) {
        status(q, "", "订单不能删除", "300", "400");
        q.s.table("orders").remove(q.s.find("orders", "order_id", q.get("order_id")));
        return map("order_id", q.get("order_id"));
    }

    /** BuyAgainBean: the order's goods still on sale go into the cart (goodsId), the others are listed (downGoods). */
    @SuppressWarnings("unchecked")
    static Object buyAgain(Req q) {
        Map<String, Object> o = mine(q, "orders", "order_id", "订单不存在");
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> down = new ArrayList<>();
        for (Map<String, Object> line : (List<Map<String, Object>>) o.get("goods")) {
            Map<String, Object> g = q.s.find("goods", "goods_id", str(line.get("goods_id")));
            if (g != null && "100".equals(g.get("goods_status"))) {
                putInCart(q, str(g.get("goods_id")), Integer.parseInt(str(line.get("goods_num"))));
                ids.add(str(g.get("goods_id")));
            } else {
                Map<String, Object> m = map("goods_image", line.get("goods_image"));
                m.put("goods_name", line.get("goods_name"));
                down.add(m);
            }
        }
        Map<String, Object> m = map("goodsId", ids);
        m.put("downGoods", down);
        return m;
    }

    // ---- course orders ----

    /** The sessions of a face-to-face course: status "0" over, "3" the user has signed up (paid), "1" open. */
    static List<Map<String, Object>> sizes(Req q) {
        q.me();
        q.s.row("face_courses", "course_id", q.need("course_id"));
        List<String> taken = new ArrayList<>();
        for (Map<String, Object> o : q.s.table("course_orders")) {
            if (str(o.get("user_id")).equals(q.get("user_id")) && !"100".equals(o.get("order_status"))
                    && "200".equals(o.get("type")) && str(o.get("course_id")).equals(q.get("course_id"))) {
                for (Object d : (List<?>) o.get("course_detail")) {
                    taken.add(str(((Map<?, ?>) d).get("basics_id")));
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : Op.list("face_course_sizes").where("course_id", q.get("course_id")).ignore("size_id").rows(q)) {
            Map<String, Object> m = map("size_id", s.get("size_id"));
            m.put("size_name", s.get("size_name"));
            m.put("status", taken.contains(str(s.get("size_id"))) ? "3" : s.get("size_status"));
            list.add(m);
        }
        return list;
    }

    /** FaceInfoBean items {name, price} of the chosen open sessions (size_id "1,2"). */
    static List<Map<String, Object>> chosenSizes(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Map<String, Object>> open = new LinkedHashMap<>();
        for (Map<String, Object> s : sizes(q)) {
            open.put(str(s.get("size_id")), s);
        }
        for (String id : q.get("size_id").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (!open.containsKey(id) || !"1".equals(open.get(id).get("status"))) {
                throw new Fail("该课程不可报名");
            }
            Map<String, Object> s = q.s.find("face_course_sizes", "size_id", id);
            Map<String, Object> m = map("name", s.get("size_name"));
            m.put("price", s.get("size_price"));
            m.put("size_id", id);
            list.add(m);
        }
        return list;
    }

    /**
     * Orders a course (type "100" online, "200" face-to-face sessions size_id, "300" practical training); order_price
     * must be its price (for an online course the member or the normal price) less the jinzhu used.
     */
    static Object courseOrder(Req q, String type) {
        Map<String, Object> u = q.me();
        String table = type.equals("100") ? "web_courses" : type.equals("200") ? "face_courses" : "practice_courses";
        Map<String, Object> course = q.s.find(table, "course_id", q.need("course_id"));
        if (course == null) {
            throw new Fail("课程不存在");
        }
        Map<String, Object> o = map("order_id", q.s.nextId("course_orders", "order_id"));
        List<Map<String, Object>> detail = new ArrayList<>();
        List<Object> prices = new ArrayList<>();
        if (type.equals("200")) {
            double sum = 0;
            for (Map<String, Object> s : chosenSizes(q)) {
                Map<String, Object> d = map("basics_id", s.get("size_id"));
                d.put("basics_name", s.get("name"));
                d.put("basics_price", s.get("price"));
                d.put("basics_type", "1");
                detail.add(d);
                sum += number(str(s.get("price")), "价格有误");
            }
            if (detail.isEmpty()) {
                throw new Fail("请先选择课程");
            }
            prices.add(yuan(sum));
        } else {
            prices.add(course.get("course_price"));
            if (type.equals("100")) {
                // A school member's order (userVIP "1") mails nothing, so it may come without an address.
                if (q.get("address_id").isEmpty() && !SchoolRoutes.resume(q, course).equals("1")) {
                    throw new Fail("请填写地址");
                }
                if (!q.get("address_id").isEmpty()) {
                    Map<String, Object> a = mine(q, "addresses", "address_id", "地址不存在");
                    o.put("order_receipt_name", a.get("contact_name"));
                    o.put("order_receipt_tel", a.get("contact_tel"));
                    o.put("order_receipt_address", "" + a.get("address_province") + a.get("address_city")
                            + a.get("address_area") + a.get("contact_address"));
                }
                if (course.get("course_rusume_price") != null) {
                    prices.add(0, course.get("course_rusume_price"));
                }
            }
        }
        double asked = number(q.need("order_price"), "订单金额有误"), price = -1;
        int used = 0;
        for (Object p : prices) {
            double base = number(str(p), "价格有误");
            int n = usable(q, u, base);
            if (Math.abs(base - n / 100.0 - asked) < 0.005) {
                price = base;
                used = n;
            }
        }
        if (price < 0) {
            throw new Fail("订单金额有误");
        }
        o.put("order_num", orderNum("C", str(o.get("order_id"))));
        o.put("user_id", u.get("user_id"));
        o.put("course_id", course.get("course_id"));
        o.put("type", type);
        o.put("order_status", asked < 0.005 ? "200" : "100");
        o.put("course_price", yuan(price));
        o.put("order_jinzhu", yuan(used / 100.0));
        o.put("order_price", yuan(asked));
        o.put("order_pay_type", asked < 0.005 ? "300" : "");
        o.put("order_pay_dateline", asked < 0.005 ? String.valueOf(System.currentTimeMillis() / 1000) : "");
        for (String f : new String[]{"order_receipt_name", "order_receipt_tel", "order_receipt_address"}) {
            o.putIfAbsent(f, "");
        }
        o.put("course_detail", detail);
        q.s.table("course_orders").add(o);
        addJinzhu(q, u, -used, "购买课程抵扣");
        Map<String, Object> m = map("order_id", o.get("order_id"));
        m.put("order_num", o.get("order_num"));
        return m;
    }

    /** MySchoolOrderBean info: the course's fields with the user's order over them (pay time as text, amounts with two decimals). */
    static Map<String, Object> courseOrderInfo(Req q) {
        Map<String, Object> o = mine(q, "course_orders", "order_id", "订单不存在");
        String type = str(o.get("type"));
        Map<String, Object> c = q.s.find(type.equals("100") ? "web_courses" : type.equals("200") ? "face_courses"
                : "practice_courses", "course_id", str(o.get("course_id")));
        Map<String, Object> m = c == null ? new LinkedHashMap<>() : out(c);
        m.remove("course_html");
        m.putAll(out(o));
        m.putIfAbsent("course_attachments", "");
        String paid = str(o.get("order_pay_dateline"));
        m.put("order_pay_dateline", paid.matches("\\d+")
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(paid) * 1000)) : paid);
        for (String f : new String[]{"course_price", "order_jinzhu", "order_price"}) {
            m.put(f, yuan(number("0" + str(m.get(f)), "金额有误")));
        }
        return m;
    }

    /** The order of an online course bought at the member price: unless the order keeps its price, that price. */
    static Object resumeOrder(Req q) {
        Map<String, Object> o = courseOrderInfo(q);
        if (o.get("course_rusume_price") != null && !q.s.find("course_orders", "order_id", q.get("order_id")).containsKey("course_price")) {
            o.put("course_price", yuan(number(str(o.get("course_rusume_price")), "金额有误")));
        }
        return map("info", o);
    }

    /** Myorderbean: the user's activity orders, "100" all, "200" unpaid, "300" paid. */
    static Object activityOrders(Req q) {
        String type = q.need("type"), want = type.equals("200") ? "100" : type.equals("300") ? "200" : "";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : q.s.table("activity_orders")) {
            if (str(o.get("user_id")).equals(str(q.me().get("user_id"))) && (want.isEmpty() || want.equals(o.get("order_status")))) {
                list.add(0, activityOrder(q, o));
            }
        }
        return map("order_list", page(q, list));
    }

    /** Myorderbean / OrderDetailbean fields of a sign-up: the activity's title, image and time, the buyer's data. */
    static Map<String, Object> activityOrder(Req q, Map<String, Object> o) {
        Map<String, Object> m = out(o);
        Map<String, Object> a = q.s.find("activities", "activity_id", str(o.get("activity_id")));
        m.put("order_title", a == null ? "" : a.get("activity_title"));
        m.put("order_image", a == null ? "" : a.get("activity_image"));
        m.put("order_time", a == null ? "" : a.get("activity_time"));
        m.put("buy_name", o.get("activity_order_name"));
        m.put("buy_tel", o.get("activity_order_contact_tel"));
        m.put("buy_remark", o.get("activity_order_remark"));
        return m;
    }

    // ---- jinzhu ----

    /** JinzhuBean: the user's balance and the log, newest first. */
    static Object jinzhuLog(Req q) {
        Map<String, Object> u = q.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> log : q.s.table("jinzhu_logs")) {
            if (str(log.get("user_id")).equals(str(u.get("user_id")))) {
                list.add(0, out(log));
            }
        }
        Map<String, Object> m = map("jinzhu", u.get("user_jinzhu"));
        m.put("list", page(q, list));
        return m;
    }

    /** ShareBean of the rules page (type "8"): the user's recommendation code and the register page. */
    static Object recommendShare(Req q) {
        Map<String, Object> u = q.s.row("users", "user_id", q.need("id"));
        Map<String, Object> m = map("title", "注册时填写推荐码" + u.get("share_code") + "，双方各得金铢");
        m.put("content", "示例医馆推荐有礼");
        m.put("image", "");
        m.put("url", q.s.baseUrl() + "shezhi_html?type=5&share_code=" + u.get("share_code"));
        return m;
    }

    // ---- tools ----

    static Object info(Req q, String table, String id) {
        return map("info", out(q.s.row(table, id, q.need(id))));
    }

    static boolean anyOf(String wanted, Object have) {
        if (wanted.isEmpty()) {
            return true;
        }
        List<String> values = Arrays.asList(str(have).split(","));
        for (String w : wanted.split(",")) {
            if (values.contains(w)) {
                return true;
            }
        }
        return false;
    }

    static boolean named(Req q, Map<String, Object> row, String... cols) {
        String key = q.get("keyword").trim().toLowerCase(Locale.ROOT);
        for (String c : cols) {
            if (str(row.get(c)).toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** {list} of the rows matching keyword (on the index letter or the name) and the 自洽 flag, with {@code fields}, by letter. */
    static Object tools(Req q, String table, String flag, String... fields) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : q.s.table(table)) {
            if (named(q, row, fields[0], fields[1]) && (!q.get(flag).equals("200") || "200".equals(row.get(flag)))) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String f : fields) {
                    m.put(f, row.get(f));
                }
                list.add(m);
            }
        }
        list.sort((x, y) -> str(x.get(fields[0])).compareTo(str(y.get(fields[0]))));
        return map("list", list);
    }

    /** Herbs by keyword, nature, taste, effect and grade (any of the chosen values of each), 自洽 only on "200". */
    static Object medicines(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : q.s.table("tool_medicines")) {
            if (named(q, m, "medicine_name", "medicine_pingyin") && anyOf(q.get("nature_id"), m.get("nature_id"))
                    && anyOf(q.get("taste_id"), m.get("taste_id")) && anyOf(q.get("effect_id"), m.get("effect_id"))
                    && anyOf(q.get("three_id"), m.get("three_id"))
                    && (!q.get("medicine_consistent").equals("200") || "200".equals(m.get("medicine_consistent")))) {
                Map<String, Object> row = map("medicine_id", m.get("medicine_id"));
                for (String f : new String[]{"medicine_name", "medicine_pingyin", "medicine_consistent"}) {
                    row.put(f, m.get(f));
                }
                list.add(row);
            }
        }
        return map("list", list);
    }

    /**
     * MeridianList_Bean: the matching acupoints by meridian, the meridians by group (type_name). Filters: keyword,
     * acupoint_type and acupoint_element / meridian_element (any of), 自洽 only on acupoint_consistent "200".
     */
    @SuppressWarnings("unchecked")
    static Object acupoints(Req q) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> mer : q.s.table("tool_meridians")) {
            if (!anyOf(q.get("meridian_element"), mer.get("meridian_element"))) {
                continue;
            }
            List<Map<String, Object>> points = new ArrayList<>();
            for (Map<String, Object> a : q.s.table("tool_acupoints")) {
                if (str(a.get("meridian_id")).equals(str(mer.get("meridian_id"))) && named(q, a, "acupoint_name", "acupoint_pinyin") && anyOf(q.get("acupoint_type"), a.get("acupoint_type"))
                        && anyOf(q.get("acupoint_element"), a.get("acupoint_element"))
                        && (!q.get("acupoint_consistent").equals("200") || "200".equals(a.get("acupoint_consistent")))) {
                    Map<String, Object> p = map("acupoint_id", a.get("acupoint_id"));
                    p.put("acupoint_name", a.get("acupoint_name"));
                    p.put("acupoint_consistent", a.get("acupoint_consistent"));
                    points.add(p);
                }
            }
            if (points.isEmpty()) {
                continue;
            }
            Map<String, Object> m = map("meridian_id", mer.get("meridian_id"));
            m.put("meridian_name", mer.get("meridian_name"));
            m.put("acupoint_list", points);
            Map<String, Object> group = groups.computeIfAbsent(mer.get("type_name"), k -> {
                Map<String, Object> g = map("type_name", k);
                g.put("meridian_list", new ArrayList<Map<String, Object>>());
                return g;
            });
            ((List<Map<String, Object>>) group.get("meridian_list")).add(m);
        }
        return map("list", new ArrayList<>(groups.values()));
    }

    /** The specific-acupoint kinds, acupoint_type 1 to 10 (as the acupoint filter sends them). */
    private static final String[] KINDS = {"五输穴", "原穴", "络穴", "郄穴", "背俞穴", "募穴", "下合穴", "八会穴", "八脉交会穴", "交会穴"};

    /** AcupointDetailsBean: the acupoint with its meridian's name and its kinds (type_name). */
    static Object acupointInfo(Req q) {
        Map<String, Object> a = out(q.s.row("tool_acupoints", "acupoint_id", q.need("acupoint_id")));
        Map<String, Object> mer = q.s.find("tool_meridians", "meridian_id", str(a.get("meridian_id")));
        a.put("meridian_name", mer == null ? "" : mer.get("meridian_name"));
        a.put("type_name", Arrays.stream(str(a.get("acupoint_type")).split(",")).filter(k -> !k.isEmpty())
                .map(k -> KINDS[Integer.parseInt(k) - 1]).collect(java.util.stream.Collectors.joining("、")));
        a.put("share_url", q.s.baseUrl() + "v2_web_course_html_display?type=500&data_id=" + a.get("acupoint_id"));
        return map("info", a);
    }

    /** ShareBean of a tool's entry: type 500 acupoint, 600 meridian, 700 formula, 800 patent medicine, 900 herb. */
    static Object toolShare(Req q) {
        int t = Integer.parseInt(q.get("type")) / 100 - 5;
        String table = new String[]{"tool_acupoints", "tool_meridians", "tool_prescriptions", "tool_patent_medicines",
                "tool_medicines"}[t];
        String kind = new String[]{"acupoint", "meridian", "prescription", "medicine", "medicine"}[t];
        Map<String, Object> row = q.s.find(table, kind + "_id", q.need("data_id"));
        if (row == null) {
            throw new Fail("数据不存在");
        }
        Map<String, Object> m = map("title", row.get(kind + "_name"));
        m.put("content", new String[]{"穴位", "经络", "经方", "中成药", "中药"}[t] + "：" + row.get(kind + "_name"));
        m.put("image", "");
        m.put("url", q.s.baseUrl() + "v2_web_course_html_display?type=" + q.get("type") + "&data_id=" + q.get("data_id"));
        return m;
    }
}
