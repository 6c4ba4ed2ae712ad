// Stand-in for the app's backend: the endpoint table. Most endpoints are one generic Op line; the
// ones that need a rule (accounts, tokens, SMS codes, user type, home page, ...) are methods below.
// Every *_html* endpoint is served from the "pages" table without an entry here (the parcel page from its order).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.StubServer.out;
import static stubserver.StubServer.str;

final class Routes {

    /** Consult rows with the user's like/collect flags ("1"/"0"). */
    static final Op CONSULTS = Op.list("consults").ignore("user_id")
            .flag("consult_like", "consult_id", "consult_like", "1", "0")
            .flag("consult_collect", "consult_id", "consult_collect", "1", "0");

    private static final Random RANDOM = new Random();

    static void install(StubServer s) {
        Map<String, StubServer.Handler> r = s.routes;
        // A. start and main screen
        r.put("v2_config", Routes::config);
        r.put("checkUpdate", Routes::checkUpdate);
        r.put("updatePushToken", Op.update("users", "user_id").login().need("push_token"));
        r.put("v2_userType", Routes::v2UserType);
        r.put("userType", Routes::userType);
        r.put("v2_index", Routes::index);
        r.put("v2_share_recommend_log_add", Routes::recommend);
        // B. account, settings and profile
        r.put("login", Routes::login);
        r.put("thirdlogin", Routes::thirdLogin);
        r.put("bing_user_easemob", Routes::bindEasemob);
        r.put("push_captcha", Routes::captcha);
        r.put("register", Routes::register);
        r.put("forget_psd", Routes::forget);
        r.put("edit_password", Routes::editPassword);
        r.put("login_out", Routes::logout);
        r.put("userInfo", Routes::userInfo);
        r.put("edit_userInfo", Routes::editUserInfo);
        r.put("abroad_list", Op.list("abroads").as("abroad_list"));
        r.put("province_list", Op.list("provinces").as("province_list"));
        r.put("city_list", Op.list("cities").as("city_list"));
        r.put("card_status", Routes::cardStatus);
        r.put("card_open", Routes::cardOpen);
        r.put("user_apply", Op.insert("applies", "apply_id").login().set("is_apply", "200")
                .need("apply_name", "apply_contact_tel", "apply_userNum", "apply_qq", "apply_course_id",
                        "apply_card_num", "apply_card_image", "apply_course_image"));
        r.put("user_apply_info", Routes::applyInfo);
        r.put("v2_get_last_num", Routes::lastNum);
        r.put("v2_add_school", Op.insert("schools", "school_id").login()
                .need("apply_name", "apply_birthday", "apply_sex", "apply_zy", "apply_contact_tel", "apply_wx",
                        "apply_course_id", "apply_card_num", "apply_card_image", "apply_course_image"));
        r.put("v2_user_school", Routes::userSchool);
        // the other areas, one file each
        TalkRoutes.install(r);
        PatientRoutes.install(r);
        SchoolRoutes.install(r);
        ShopRoutes.install(r);
    }

    // ---- A. start and main screen ----

    /** ConfigBean {info}: the config row, with the user's avatar and member flag. */
    static Object config(Req q) {
        Map<String, Object> info = new LinkedHashMap<>(q.s.table("config").get(0));
        if (q.user != null) {
            info.put("user_image", q.user.get("user_image"));
            info.put("is_share_vip", q.user.get("is_share_vip"));
        }
        return map("info", info);
    }

    /** Updatebean {url, content}: the newest version's, if it is newer than the app's; else empty. */
    static Object checkUpdate(Req q) {
        List<Map<String, Object>> versions = q.s.table("versions");
        Map<String, Object> newest = versions.isEmpty() ? null : versions.get(versions.size() - 1);
        if (newest != null && !q.get("version").isEmpty() && newer(str(newest.get("version")), q.get("version"))) {
            return out(newest);
        }
        Map<String, Object> m = map("url", "");
        m.put("content", "");
        return m;
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }

    /** Usertype {status}: "2" without a school record, else the user's course status ("1" = may use case records). */
    static Object v2UserType(Req q) {
        Map<String, Object> u = q.me();
        return map("status", q.s.find("schools", "user_id", str(u.get("user_id"))) == null ? "2" : u.get("user_course_status"));
    }

    /** Typebean {type}: "100" ordinary user, "200" doctor. */
    static Object userType(Req q) {
        return map("type", q.me().get("user_type"));
    }

    /** NewHomeTwoBean: ads, topics, cards, consults, web courses, the first goods on sale and open face course. */
    static Object index(Req q) {
        StubServer s = q.s;
        Map<String, Object> m = map("is_new", q.user == null ? "200" : q.user.get("is_new"));
        if (q.user != null) {
            q.user.put("is_new", "200");
        }
        List<Map<String, Object>> goods = Op.list("goods").ignore("user_id").where("goods_status", "100").rows(q);
        List<Map<String, Object>> faces = Op.list("face_courses").ignore("user_id").where("course_status", "300").rows(q);
        m.put("goods_list", goods.isEmpty() ? s.blank("goods") : goods.get(0));
        m.put("face_courseList", faces.isEmpty() ? s.blank("face_courses") : faces.get(0));
        m.put("ad_list", Op.list("ads").ignore("user_id").rows(q));
        m.put("topic_list", Op.list("topics").ignore("user_id").rows(q));
        List<Map<String, Object>> cards = Op.list("cards").ignore("user_id").where("card_status", "200").rows(q);
        for (Map<String, Object> c : cards) {
            c.put("card_medical_record_num", String.valueOf(TalkRoutes.rows(q, "treatments", "user_id", str(c.get("user_id"))).size()));
        }
        m.put("card_list", cards);
        m.put("consultList", CONSULTS.rows(q));
        List<Map<String, Object>> courses = Op.list("web_courses").ignore("user_id").rows(q);
        m.put("web_courseList", courses.subList(0, Math.min(4, courses.size())));
        return m;
    }

    /** Enter another user's recommendation code once. */
    static Object recommend(Req q) {
        Map<String, Object> u = q.me();
        String code = q.need("share_code");
        Map<String, Object> owner = q.s.find("users", "share_code", code);
        if (owner == null || owner == u) {
            throw new Fail("推荐码无效");
        }
        if ("100".equals(u.get("is_recommended"))) {
            throw new Fail("您已填写过推荐码");
        }
        Map<String, Object> log = map("log_id", q.s.nextId("recommend_logs", "log_id"));
        log.put("user_id", u.get("user_id"));
        log.put("share_user_id", owner.get("user_id"));
        log.put("share_code", code);
        q.s.table("recommend_logs").add(log);
        u.put("is_recommended", "100");
        return log;
    }

    // ---- B. account ----

    /** Loginbean: the user with a new token (a later request with the old token gets "3"). */
    static Object login(Req q) {
        if (q.get("user_tel").isEmpty()) {
            throw new Fail("手机号不能为空");
        }
        if (q.get("user_password").isEmpty()) {
            throw new Fail("密码不能为空");
        }
        Map<String, Object> u = q.s.find("users", "user_tel", q.get("user_tel"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (!str(u.get("user_password")).equals(q.get("user_password"))) {
            throw new Fail("密码错误");
        }
        return session(u);
    }

    /** Thridbean: the user signed in with this WeChat unionid (created on first sign-in). */
    static Object thirdLogin(Req q) {
        q.need("tag");
        String unionid = q.get("login_info");
        Map<String, Object> u = unionid.isEmpty() ? null : q.s.find("users", "user_wechat", unionid);
        if (u == null) {
            u = newUser(q.s, "");
            u.put("user_wechat", unionid);
            u.put("user_nickname", q.get("name"));
            u.put("user_image", q.get("image"));
        }
        return session(u);
    }

    static Object bindEasemob(Req q) {
        Map<String, Object> u = q.s.row("users", "user_id", q.need("easemob_user_id"));
        if (!str(u.get("user_login_token")).equals(q.get("login_token"))) {
            throw new StubServer.Stale();
        }
        u.put("easemob_name", q.need("easemob_name"));
        u.put("easemob_password", q.need("easemob_password"));
        return new LinkedHashMap<String, Object>();
    }

    /** Issues an SMS code: type "1" register (phone must be new), "2" reset password (phone must exist). */
    static Object captcha(Req q) {
        String tel = q.need("user_tel");
        String type = q.get("captcha_code_type").isEmpty() ? "1" : q.get("captcha_code_type");
        boolean known = q.s.find("users", "user_tel", tel) != null;
        if (type.equals("1") && known) {
            throw new Fail("该手机号已注册");
        }
        if (type.equals("2") && !known) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        q.s.codes.put(type + ":" + tel, code);
        q.s.lastCodes.put(tel, code);
        return new LinkedHashMap<String, Object>();
    }

    private static void checkCode(Req q, String type) {
        String code = q.s.codes.get(type + ":" + q.get("user_tel"));
        if (code == null || !code.equals(q.need("verification_code"))) {
            throw new Fail("验证码错误");
        }
        q.s.codes.remove(type + ":" + q.get("user_tel"));
    }

    /** Registbean: a new user from phone, the code push_captcha issued, password. */
    static Object register(Req q) {
        String tel = q.need("user_tel");
        if (q.s.find("users", "user_tel", tel) != null) {
            throw new Fail("该手机号已注册");
        }
        if (q.need("user_password").length() < 6) {
            throw new Fail("密码不能少于6位");
        }
        checkCode(q, "1");
        Map<String, Object> u = newUser(q.s, tel);
        u.put("user_password", q.get("user_password"));
        return session(u);
    }

    static Object forget(Req q) {
        Map<String, Object> u = q.s.find("users", "user_tel", q.need("user_tel"));
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (q.need("user_password").length() < 6) {
            throw new Fail("密码不能少于6位");
        }
        if (!q.get("user_password").equals(q.get("user_password_repeat"))) {
            throw new Fail("两次输入的密码不同");
        }
        checkCode(q, "2");
        u.put("user_password", q.get("user_password"));
        return new LinkedHashMap<String, Object>();
    }

    static Object editPassword(Req q) {
        Map<String, Object> u = q.me();
        if (!str(u.get("user_password")).equals(q.get("password"))) {
            throw new Fail("原密码错误");
        }
        if (q.need("new_password").length() < 6) {
            throw new Fail("密码不能少于6位");
        }
        u.put("user_password", q.get("new_password"));
        return new LinkedHashMap<String, Object>();
    }

    static Object logout(Req q) {
        q.me().put("user_login_token", UUID.randomUUID().toString().replace("-", ""));
        return new LinkedHashMap<String, Object>();
    }

    private static Map<String, Object> session(Map<String, Object> u) {
        u.put("user_login_token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> m = out(u);
        m.put("user_login_token", u.get("user_login_token"));
        return m;
    }

    private static Map<String, Object> newUser(StubServer s, String tel) {
        Map<String, Object> u = s.blank("users");
        String id = s.nextId("users", "user_id");
        u.put("user_id", id);
        u.put("user_tel", tel);
        u.put("user_nickname", tel.isEmpty() ? "用户" + id : "用户" + tel.substring(Math.max(0, tel.length() - 4)));
        u.put("user_type", "100");
        u.put("user_jinzhu", "0");
        u.put("is_new", "100");
        u.put("is_recommended", "200");
        u.put("is_share_vip", "100");
        u.put("user_course_status", "3");
        u.put("share_code", String.format("QH%04d", Integer.parseInt(id)));
        u.put("user_dateline", String.valueOf(System.currentTimeMillis() / 1000));
        s.table("users").add(u);
        return u;
    }

    /** Personalbean: the user, with place names, age and birthday text. */
    static Object userInfo(Req q) {
        Map<String, Object> u = q.s.row("users", "user_id", q.need("user_id"));
        Map<String, Object> m = out(u);
        m.put("user_abroad1", name(q.s, "abroads", "abroad_id", u.get("user_abroad"), "abroad_name"));
        m.put("user_lacation1", name(q.s, "provinces", "provinceid", u.get("user_lacation"), "province"));
        m.put("user_city1", name(q.s, "cities", "cityid", u.get("user_city"), "city"));
        String birthday = str(u.get("user_birthday"));
        m.put("user_birthday_time", birthday);
        m.put("user_age", birthday.length() >= 4
                ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))) : "");
        return m;
    }

    private static final Op USER_UPDATE = Op.update("users", "user_id").login();

    /** Saves the profile; the birthday comes as epoch seconds and is kept as yyyy-MM-dd. */
    static Object editUserInfo(Req q) {
        USER_UPDATE.handle(q);
        String b = str(q.user.get("user_birthday"));
        if (b.matches("\\d+")) {
            q.user.put("user_birthday", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(b) * 1000)));
        }
        return new LinkedHashMap<String, Object>();
    }

    private static Object name(StubServer s, String table, String col, Object id, String field) {
        Map<String, Object> r = s.find(table, col, str(id));
        return r == null ? "" : r.get(field);
    }

    /** Cardstatusbean {card_status}: "100" hidden, "200" shown, "" without a card. */
    static Object cardStatus(Req q) {
        Map<String, Object> card = q.s.find("cards", "user_id", str(q.me().get("user_id")));
        return map("card_status", card == null ? "" : card.get("card_status"));
    }

    static Object cardOpen(Req q) {
        Map<String, Object> card = q.s.find("cards", "user_id", str(q.me().get("user_id")));
        if (card == null) {
            throw new Fail("您还没有医生名片");
        }
        card.put("card_status", "200".equals(card.get("card_status")) ? "100" : "200");
        return map("card_status", card.get("card_status"));
    }

    /** Userapplyinfo {is_apply, apply_info}: "100" not applied, else the application's state. */
    static Object applyInfo(Req q) {
        String uid = str(q.me().get("user_id"));
        Map<String, Object> apply = null;
        for (Map<String, Object> a : q.s.table("applies")) {
            if (str(a.get("user_id")).equals(uid)) {
                apply = a;
            }
        }
        if (apply == null) {
            return map("is_apply", "100");
        }
        Map<String, Object> info = out(apply);
        List<Map<String, Object>> courses = new ArrayList<>();
        for (String c : str(apply.get("apply_course_id")).split(",")) {
            Map<String, Object> m = map("course_id", c);
            m.put("course_name", c);
            courses.add(m);
        }
        info.put("apply_course_id", courses);
        Map<String, Object> m = map("is_apply", apply.get("is_apply"));
        m.put("apply_info", info);
        return m;
    }

    /** {num}: the next student number (5 digits). */
    static Object lastNum(Req q) {
        q.me();
        long max = 10000;
        for (Map<String, Object> r : q.s.table("schools")) {
            if (str(r.get("user_num")).matches("\\d+")) {
                max = Math.max(max, Long.parseLong(str(r.get("user_num"))));
            }
        }
        return map("num", String.valueOf(max + 1));
    }

    /** MyUserSchoolBean: the user's avatar, school name and number, and the levels (info) and courses (list) applied with. */
    static Object userSchool(Req q) {
        Map<String, Object> u = q.me();
        Map<String, Object> school = q.s.find("schools", "user_id", str(u.get("user_id")));
        Map<String, Object> m = map("user_image", u.get("user_image"));
        m.put("name", school == null ? u.get("user_nickname") : school.get("apply_name"));
        m.put("num", school == null ? "" : school.get("user_num"));
        m.put("info", picked(school, "apply_zy", "info_name"));
        m.put("list", picked(school, "apply_course_id", "course_title"));
        return m;
    }

    /** One row {key: name} for each name picked in the application's field (comma-joined); none without one. */
    static List<Map<String, Object>> picked(Map<String, Object> school, String field, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : school == null ? new String[0] : str(school.get(field)).split(",")) {
            list.add(map(key, name));
        }
        return list;
    }

    // ---- pages ----

    private static Map<String, Object> page(StubServer s, String endpoint, Map<String, String> p) {
        if (endpoint.equals("v2_express_html_display")) {
            // The parcel of the shop order (type 1) or course order (type 2) named by order_id.
            Map<String, Object> o = s.find("2".equals(p.get("type")) ? "course_orders" : "orders", "order_id",
                    str(p.get("order_id")));
            if (o == null) {
                throw new Fail("订单不存在");
            }
            Map<String, Object> m = map("title", "物流信息");
            m.put("content", o.get("order_express_num") == null ? "<p>该订单没有包裹</p>"
                    : "<p>" + o.get("order_express_name") + " " + o.get("order_express_num") + "</p>");
            return m;
        }
        List<Map<String, Object>> rows = Op.list("pages").where("page", endpoint).ignore("user_id")
                .rows(new Req(s, endpoint, p, null));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** POST of an *_html* endpoint: {title, content, image, url} of its page (url = the page's address). */
    static Object htmlInfo(Req q) {
        Map<String, Object> page = page(q.s, q.endpoint, q.p);
        if (page == null) {
            throw new Fail("页面不存在");
        }
        StringBuilder url = new StringBuilder(q.s.baseUrl()).append(q.endpoint);
        char sep = '?';
        for (Map.Entry<String, String> e : q.p.entrySet()) {
            if (!e.getKey().equals("user_id") && !e.getKey().equals("user_token")) {
                url.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = '&';
            }
        }
        Map<String, Object> m = map("title", page.get("title"));
        m.put("content", page.get("content"));
        m.put("image", str(page.get("image")));
        m.put("url", url.toString());
        return m;
    }

    /** GET of an *_html* endpoint (e.g. shezhi_html?type=5): the page as HTML. */
    static String htmlPage(StubServer s, String endpoint, Map<String, String> query) {
        Map<String, Object> page;
        synchronized (s) {
            page = page(s, endpoint, query);
        }
        String title = page == null ? "页面不存在" : str(page.get("title"));
        String body = page == null ? "" : str(page.get("content"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
