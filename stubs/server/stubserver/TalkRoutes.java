// Stand-in for the app's backend: the endpoints of home, news and talk, doctor cards and medical path, and
// the mine tab's collections (see Routes). A user's likes and collects are rows of "marks" (mark, data_id,
// user_id): news_like, activity_like, card_like, topic_sub_like, comment_like, consult_like/consult_collect,
// course_collect, and collect_<type> of the "collect" endpoint (100 card, 200 activity, 300 news).
package stubserver;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Routes.map;
import static stubserver.StubServer.out;
import static stubserver.StubServer.str;

class TalkRoutes {

    /** The "collect" endpoint's types: 100 doctor card, 200 activity, 300 news. */
    private static final Map<String, Op> COLLECT = new HashMap<>();

    static {
        COLLECT.put("100", Op.toggle("collect_100", "cards", "card_id", null).param("data_id"));
        COLLECT.put("200", Op.toggle("collect_200", "activities", "activity_id", null).param("data_id"));
        COLLECT.put("300", Op.toggle("collect_300", "news", "news_id", "news_collect_num").param("data_id"));
    }

    static void install(Map<String, StubServer.Handler> r) {
        // C. home, news and talk
        r.put("news_list", q -> map("news_list", newsRows(q, page(q, rows(q, "news", "news_type", q.need("type")), 20), false)));
        r.put("news_detail", TalkRoutes::newsDetail);
        r.put("news_like", Op.toggle("news_like", "news", "news_id", "news_like_num"));
        r.put("collect", q -> {
            Op op = COLLECT.get(q.need("type"));
            if (op == null) {
                throw new Fail("收藏类型错误");
            }
            return op.handle(q);
        });
        r.put("share", TalkRoutes::share);
        r.put("share_sucess", TalkRoutes::shared);
        r.put("activity_detail", TalkRoutes::activityDetail);
        r.put("activity_like", Op.toggle("activity_like", "activities", "activity_id", "activity_like_num"));
        r.put("activity_detail_list", TalkRoutes::activityUsers);
        r.put("user_order_creat", TalkRoutes::orderCreate);
        r.put("wx_order_create", TalkRoutes::wxOrder);
        // The reply's order string carries only out_trade_no, total_amount and subject, with no
        // app_id or signature. Alipay's app payment instead takes an order string that the
        // merchant server has signed with its private key, so Alipay will not accept this one as a
        // real payment.
        r.put("alipay_order_create", q -> map("sign", "out_trade_no=" + order(q).get("order_num") + "&total_amount="
                + str(order(q).get("order_price")) + "&subject=青禾医苑"));
        r.put("v2_comment", TalkRoutes::comment);
        r.put("topic_sub_release", TalkRoutes::release);
        r.put("topic_sub_detail", TalkRoutes::subDetail);
        r.put("topic_sub_like", Op.toggle("topic_sub_like", "topic_subs", "topic_sub_id", "topic_sub_likeNum"));
        r.put("topic_subCommentLike", Op.toggle("comment_like", "comments", "user_comment_id", "user_comment_likeNum")
                .param("topicSubCommentId"));
        r.put("topic_detail", TalkRoutes::topicDetail);
        r.put("topic_list", q -> map("categoryList", categories(q)));
        r.put("v2_consult_index", TalkRoutes::consultIndex);
        r.put("v2_consult_list", TalkRoutes::consultList);
        r.put("v2_consult_detail", TalkRoutes::consultDetail);
        r.put("v2_consult_like", q -> consultMark(q, "consult_like", "consult_likeCount"));
        r.put("v2_consult_collect", q -> consultMark(q, "consult_collect", "consult_collectCount"));
        r.put("user_news", TalkRoutes::notices);
        r.put("user_interact", q -> map("user_news_list", page(q, messages(q, false), 20)));
        r.put("user_reply", q -> map("user_news_list", page(q, messages(q, true), 20)));
        r.put("user_commentList", TalkRoutes::myComments);
        r.put("user_topic_subList", TalkRoutes::myPosts);
        // F. doctor cards, chat and medical path
        r.put("card_detail", TalkRoutes::cardDetail);
        r.put("card_like", Op.toggle("card_like", "cards", "card_id", null));
        r.put("card_list", TalkRoutes::cardList);
        r.put("screen_abroad_list", q -> place(q, null, "abroad_id", "abroads", "abroad_list", "abroad_name"));
        r.put("screen_province_list", q -> place(q, "abroads", "abroad_id", "provinces", "province_list", "province"));
        r.put("screen_city_list", q -> place(q, "provinces", "provinceid", "cities", "city_list", "city"));
        r.put("getimage_info", TalkRoutes::imageInfo);
        r.put("user_experience_info", TalkRoutes::experience);
        // K. mine and collections
        r.put("user_collect_card", q -> map("card_list", page(q, marked(q, "collect_100", "cards", "card_id"), 20)));
        r.put("user_collect_activity", q -> map("activity_list", activityRows(q,
                page(q, marked(q, "collect_200", "activities", "activity_id"), 20))));
        r.put("user_collect_news", q -> map("news_list", newsRows(q,
                page(q, marked(q, "collect_300", "news", "news_id"), 20), true)));
        r.put("v2_user_collect_budao", q -> {
            List<Map<String, Object>> list = consults(q, marked(q, "consult_collect", "consults", "consult_id"));
            for (Map<String, Object> p : marked(q, "consult_collect", "topic_subs", "topic_sub_id")) {
                list.add(post(q, p));
            }
            return map("list", page(q, list, 20));
        });
        r.put("v2_user_collect_face_course", q -> map("list", courses(q, "face_courses")));
        r.put("v2_user_collect_practice_courses", q -> map("list", courses(q, "practice_courses")));
    }

    // ---- helpers ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static Map<String, Object> user(Req q, Object id) {
        Map<String, Object> u = q.s.find("users", "user_id", str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    /** "200" when the request's user has marked the row, else "100". */
    static String flag(Req q, String mark, Object id) {
        return Op.marked(q, mark, str(id)) != null ? "200" : "100";
    }

    /** The users who marked a row, newest first. */
    static List<Map<String, Object>> markers(Req q, String mark, Object id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : q.s.table("marks")) {
            if (str(m.get("mark")).equals(mark) && str(m.get("data_id")).equals(str(id))) {
                list.add(0, user(q, m.get("user_id")));
            }
        }
        return list;
    }

    /** The rows of a table that the request's user has marked, newest mark first. */
    static List<Map<String, Object>> marked(Req q, String mark, String table, String idCol) {
        String uid = str(q.me().get("user_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : q.s.table("marks")) {
            Map<String, Object> row = q.s.find(table, idCol, str(m.get("data_id")));
            if (row != null && str(m.get("mark")).equals(mark) && str(m.get("user_id")).equals(uid)) {
                list.add(0, out(row));
            }
        }
        return list;
    }

    /** The rows of a table whose column has this value, newest first. */
    static List<Map<String, Object>> rows(Req q, String table, String col, String value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : q.s.table(table)) {
            if (str(r.get(col)).equals(value)) {
                list.add(0, r);
            }
        }
        return list;
    }

    /** Consult rows with the user's like/collect flags. */
    static List<Map<String, Object>> consults(Req q, List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            list.add(Routes.CONSULTS.decorate(q, r));
        }
        return list;
    }

    /** One page of a list (page 1 first; no page parameter: all). */
    static <T> List<T> page(Req q, List<T> list, int per) {
        if (q.get("page").isEmpty()) {
            return list;
        }
        int page = Math.max(1, Integer.parseInt(q.get("page")));
        return new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * per), Math.min(list.size(), page * per)));
    }

    static List<Object> images(Object json, boolean thumbs) {
        List<Object> list = new ArrayList<>();
        String text = str(json);
        for (Object url : text.startsWith("[") ? JSON.parseArray(text) : new ArrayList<>()) {
            Map<String, Object> m = map("image_url", url);
            if (thumbs) {
                m.put("thumb_image_url", url);
            }
            list.add(m);
        }
        return list;
    }

    /** The comments of one kind on one row, oldest first. */
    static List<Map<String, Object>> comments(Req q, String type, Object dataId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : q.s.table("comments")) {
            if (str(c.get("user_comment_type")).equals(type) && str(c.get("user_comment_data_id")).equals(str(dataId))) {
                list.add(commentRow(q, c));
            }
        }
        return list;
    }

    /** A comment with its author and the user it replies to, under the keys of every comment bean. */
    static Map<String, Object> commentRow(Req q, Map<String, Object> c) {
        Map<String, Object> m = out(c);
        Map<String, Object> by = user(q, c.get("user_comment_user_id"));
        Map<String, Object> to = user(q, c.get("user_comment_is_user_id"));
        m.put("user_comment_user_nickname", str(by.get("user_nickname")));
        m.put("user_comment_user_image", str(by.get("user_image")));
        m.put("user_comment_is_user_nickname", str(to.get("user_nickname")));
        m.put("user_comment_is_user_image", str(to.get("user_image")));
        m.put("user_nickname", str(by.get("user_nickname")));
        m.put("user_image", str(by.get("user_image")));
        m.put("user_num", str(by.get("share_code")));
        m.put("is_user_nickname", str(to.get("user_nickname")));
        m.put("user_comment_isLike", flag(q, "comment_like", c.get("user_comment_id")));
        m.put("user_comment_images", images(c.get("user_comment_images"), true));
        return m;
    }

    // ---- news ----

    static List<Map<String, Object>> newsRows(Req q, List<Map<String, Object>> rows, boolean hots) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : rows) {
            Map<String, Object> m = map("news_id", n.get("news_id"));
            m.put("news_image", n.get("news_image"));
            m.put("news_title", n.get("news_title"));
            m.put("news_type", n.get("news_type"));
            String comments = String.valueOf(comments(q, "300", n.get("news_id")).size());
            if (hots) {
                m.put("news_collect_num", n.get("news_collect_num"));
                m.put("news_like_num", n.get("news_like_num"));
                m.put("news_comment_num", comments);
                m.put("news_islike", flag(q, "news_like", n.get("news_id")));
                m.put("news_iscollect", flag(q, "collect_300", n.get("news_id")));
            } else {
                m.put("news_CollectNum", n.get("news_collect_num"));
                m.put("news_LikeNum", n.get("news_like_num"));
                m.put("news_CommentNum", comments);
                m.put("news_isLike", flag(q, "news_like", n.get("news_id")));
                m.put("news_isCollect", flag(q, "collect_300", n.get("news_id")));
            }
            list.add(m);
        }
        return list;
    }

    /** NewsDetailsbean {newList, newCommentList}. */
    static Object newsDetail(Req q) {
        Map<String, Object> n = q.s.row("news", "news_id", q.need("news_id"));
        Map<String, Object> info = out(n);
        List<Map<String, Object>> list = comments(q, "300", n.get("news_id"));
        info.put("new_isLike", flag(q, "news_like", n.get("news_id")));
        info.put("new_isCollect", flag(q, "collect_300", n.get("news_id")));
        info.put("new_likeNum", n.get("news_like_num"));
        info.put("new_collectNum", n.get("news_collect_num"));
        info.put("new_commentNum", String.valueOf(list.size()));
        Map<String, Object> m = map("newList", info);
        m.put("newCommentList", list);
        return m;
    }

    /** Sharebean {url, title, image} of what a share of this type and id shows. */
    static Object share(Req q) {
        String type = q.need("type");
        String[] target = type.equals("1") ? new String[]{"activities", "activity_id", "activity_title"}
                : type.equals("2") ? new String[]{"news", "news_id", "news_title"}
                : type.equals("4") ? new String[]{"users", "user_id", "user_nickname"}
                : type.equals("6") ? new String[]{"consults", "consult_id", "consult_title"} : null;
        String title = "青禾医苑";
        if (target != null) {
            title = str(q.s.row(target[0], target[1], q.need("id")).get(target[2]));
        }
        Map<String, Object> m = map("url", q.s.baseUrl() + "share_html?type=" + type + "&id=" + q.get("id"));
        m.put("title", title);
        m.put("image", "");
        return m;
    }

    /** A completed share (same record as PatientRoutes.shared): a signed-in sharer gets 1 金铢 the first time per item. */
    static Object shared(Req q) {
        String key = q.need("type") + ":" + q.get("id");
        if (q.get("uid").isEmpty()) {
            return map("jinzhu", "0");
        }
        Map<String, Object> u = q.s.row("users", "user_id", q.get("uid"));
        for (Map<String, Object> s : q.s.table("shares")) {
            if (key.equals(s.get("share_key")) && q.get("uid").equals(s.get("user_id"))) {
                return map("jinzhu", "0");
            }
        }
        Map<String, Object> s = map("share_key", key);
        s.put("user_id", q.get("uid"));
        q.s.table("shares").add(s);
        u.put("user_jinzhu", String.valueOf(Integer.parseInt("0" + str(u.get("user_jinzhu"))) + 1));
        return map("jinzhu", "1");
    }

    // ---- activities ----

    static Object activityDetail(Req q) {
        Map<String, Object> a = q.s.row("activities", "activity_id", q.need("activity_id"));
        Object id = a.get("activity_id");
        Map<String, Object> info = out(a);
        info.put("activity_buy_num", String.valueOf(buyers(q, id).size()));
        Map<String, Object> m = map("activity_info", info);
        m.put("like_list", people(markers(q, "activity_like", id), "like_"));
        m.put("collect_list", people(markers(q, "collect_200", id), "collect_"));
        m.put("buy_list", people(buyers(q, id), "buy_"));
        m.put("comment_list", comments(q, "100", id));
        m.put("likeNum", String.valueOf(markers(q, "activity_like", id).size()));
        m.put("collectNum", String.valueOf(markers(q, "collect_200", id).size()));
        m.put("commentNum", String.valueOf(comments(q, "100", id).size()));
        m.put("user_islike", flag(q, "activity_like", id));
        m.put("user_iscollect", flag(q, "collect_200", id));
        return m;
    }

    static List<Map<String, Object>> buyers(Req q, Object activityId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : q.s.table("activity_orders")) {
            if (str(o.get("activity_id")).equals(str(activityId)) && !str(o.get("order_status")).equals("100")) {
                list.add(0, user(q, o.get("user_id")));
            }
        }
        return list;
    }

    /** Users as {prefix+"user_id", prefix+"user_image", user_nickname}. */
    static List<Map<String, Object>> people(List<Map<String, Object>> users, String prefix) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> u : users) {
            Map<String, Object> m = map(prefix + "user_id", str(u.get("user_id")));
            m.put(prefix + "user_image", str(u.get("user_image")));
            m.put("user_nickname", str(u.get("user_nickname")));
            list.add(m);
        }
        return list;
    }

    /** Likebean: the users who liked (100), collected (200) or bought (300) an activity. */
    static Object activityUsers(Req q) {
        Object id = q.s.row("activities", "activity_id", q.need("activity_id")).get("activity_id");
        String type = q.need("type");
        List<Map<String, Object>> users = type.equals("100") ? markers(q, "activity_like", id)
                : type.equals("200") ? markers(q, "collect_200", id) : type.equals("300") ? buyers(q, id) : null;
        if (users == null) {
            throw new Fail("类型错误");
        }
        return map("list", page(q, people(users, ""), 20));
    }

    static List<Map<String, Object>> activityRows(Req q, List<Map<String, Object>> rows) {
        for (Map<String, Object> a : rows) {
            a.put("activity_likeNum", String.valueOf(markers(q, "activity_like", a.get("activity_id")).size()));
            a.put("activity_buyNum", String.valueOf(buyers(q, a.get("activity_id")).size()));
        }
        return rows;
    }

    /** Creatorderbean {order_num}: an unpaid sign-up for the activity. */
    static Object orderCreate(Req q) {
        Map<String, Object> u = q.me();
        Map<String, Object> a = q.s.row("activities", "activity_id", q.need("activity_id"));
        if (q.get("activity_order_name").trim().isEmpty()) {
            throw new Fail("请填写姓名");
        }
        if (!q.get("activity_order_contact_tel").matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        Map<String, Object> o = map("order_id", q.s.nextId("activity_orders", "order_id"));
        o.put("order_num", "A" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("order_id"));
        o.put("user_id", u.get("user_id"));
        o.put("activity_id", a.get("activity_id"));
        o.put("order_status", "100");
        o.put("order_price", a.get("activity_price"));
        o.put("order_image", a.get("activity_image"));
        o.put("order_title", a.get("activity_title"));
        o.put("order_time", a.get("activity_time"));
        o.put("activity_order_name", q.get("activity_order_name"));
        o.put("activity_order_contact_tel", q.get("activity_order_contact_tel"));
        o.put("activity_order_remark", q.get("activity_order_remark"));
        q.s.table("activity_orders").add(o);
        return map("order_num", o.get("order_num"));
    }

    /** The unpaid order numbered out_trade_no, in any table of orders (activity, shop and course orders). */
    static Map<String, Object> order(Req q) {
        String num = q.need("out_trade_no");
        for (List<Map<String, Object>> table : q.s.tables.values()) {
            for (Map<String, Object> o : table) {
                if (num.equals(str(o.get("order_num")))) {
                    if (!"100".equals(str(o.get("order_status")))) {
                        throw new Fail("订单已支付或已关闭");
                    }
                    return o;
                }
            }
        }
        throw new Fail("订单不存在");
    }

    /** Wxpaybean: the WeChat pay request of an unpaid order whose total_fee (fen) is its price. */
    static Object wxOrder(Req q) {
        Map<String, Object> o = order(q);
        if (!q.need("total_fee").equals(String.valueOf(Math.round(Double.parseDouble(str(o.get("order_price"))) * 100)))) {
            throw new Fail("支付金额有误");
        }
        // The sign here is the upper-case hex of a Java hashCode of the order number plus
        // total_fee, and appid and partnerid are fixed values. WeChat Pay instead expects an appid
        // and merchant id registered with WeChat, a prepayid issued by its unified order API, and
        // a sign computed over the sorted request fields with the merchant key, so the WeChat
        // client cannot complete a payment from this reply.
        String sign = Integer.toHexString((o.get("order_num") + q.get("total_fee")).hashCode()).toUpperCase();
        Map<String, Object> m = map("appid", "wx_standin");
        m.put("partnerid", "1900000000");
        m.put("prepayid", "wx" + o.get("order_num"));
        m.put("noncestr", sign.toLowerCase());
        m.put("timestamp", q.get("timestamp"));
        m.put("sign", sign);
        return m;
    }

    // ---- comments and topic posts ----

    /** Publishes a comment (or a reply to user_comment_is_user_id) on an activity, consult, topic post, news or question. */
    static Object comment(Req q) {
        Map<String, Object> u = q.me();
        String type = q.need("user_comment_type");
        String id = q.need("user_comment_data_id");
        if (q.get("user_comment_content").trim().isEmpty()) {
            throw new Fail("评论内容不能为空");
        }
        Map<String, Object> target = type.equals("100") ? q.s.find("activities", "activity_id", id)
                : type.equals("300") ? q.s.find("news", "news_id", id)
                : type.equals("400") ? q.s.find("course_answers", "answer_id", id)
                : type.equals("200") ? (q.s.find("topic_subs", "topic_sub_id", id) != null
                ? q.s.find("topic_subs", "topic_sub_id", id) : q.s.find("consults", "consult_id", id)) : null;
        if (target == null) {
            throw new Fail("评论的内容不存在");
        }
        if (!q.get("user_comment_is_user_id").isEmpty() && q.s.find("users", "user_id", q.get("user_comment_is_user_id")) == null) {
            throw new Fail("回复的用户不存在");
        }
        Map<String, Object> c = map("user_comment_id", q.s.nextId("comments", "user_comment_id"));
        c.put("user_comment_type", type);
        c.put("user_comment_data_id", id);
        c.put("user_comment_user_id", u.get("user_id"));
        c.put("user_comment_content", q.get("user_comment_content"));
        c.put("user_comment_images", q.get("user_comment_images").isEmpty() ? "[]" : q.get("user_comment_images"));
        c.put("user_comment_is_user_id", q.get("user_comment_is_user_id"));
        c.put("user_comment_dateline", now());
        c.put("user_comment_likeNum", "0");
        q.s.table("comments").add(c);
        if (target.containsKey("consult_commnetCount")) {
            target.put("consult_commnetCount", String.valueOf(comments(q, "200", id).size()));
        }
        return map("user_comment_id", c.get("user_comment_id"));
    }

    /** A new post in a topic category. */
    static Object release(Req q) {
        Map<String, Object> u = q.me();
        Map<String, Object> topic = q.s.row("topics", "topic_id", q.need("topic_id"));
        if (q.get("topic_sub_title").trim().isEmpty()) {
            throw new Fail("话题标题不能为空");
        }
        if (q.get("topic_sub_introduction").trim().isEmpty()) {
            throw new Fail("话题内容不能为空");
        }
        Map<String, Object> p = map("topic_sub_id", q.s.nextId("topic_subs", "topic_sub_id"));
        p.put("topic_id", topic.get("topic_id"));
        p.put("user_id", u.get("user_id"));
        p.put("topic_sub_title", q.get("topic_sub_title"));
        p.put("topic_sub_introduction", q.get("topic_sub_introduction"));
        p.put("topic_sub_image", q.get("topic_sub_image").isEmpty() ? "[]" : q.get("topic_sub_image"));
        p.put("topic_sub_time", now());
        p.put("topic_sub_likeNum", "0");
        q.s.table("topic_subs").add(p);
        return map("topic_sub_id", p.get("topic_sub_id"));
    }

    /** Topicbean {topicSubDetail, topicSubComment (20 a page)}: one read more of the post. */
    static Object subDetail(Req q) {
        Map<String, Object> p = read(q, q.s.row("topic_subs", "topic_sub_id", q.need("topic_sub_id")));
        Map<String, Object> by = user(q, p.get("user_id"));
        Map<String, Object> d = out(p);
        d.put("topic_sub_user_id", str(p.get("user_id")));
        d.put("topic_sub_user_image", str(by.get("user_image")));
        d.put("topic_sub_user_nickname", str(by.get("user_nickname")));
        d.put("topic_sub_isLike", flag(q, "topic_sub_like", p.get("topic_sub_id")));
        d.put("topic_sub_image", images(p.get("topic_sub_image"), false));
        Map<String, Object> m = map("topicSubDetail", d);
        m.put("topicSubComment", page(q, comments(q, "200", p.get("topic_sub_id")), 20));
        return m;
    }

    /** The posts (consults and users' topic posts) of a topic category. */
    static int posts(Req q, Object topicId) {
        int n = 0;
        for (String table : new String[]{"consults", "topic_subs"}) {
            for (Map<String, Object> r : q.s.table(table)) {
                n += str(r.get("topic_id")).equals(str(topicId)) ? 1 : 0;
            }
        }
        return n;
    }

    static Map<String, Object> category(Req q, Map<String, Object> t) {
        Map<String, Object> m = out(t);
        m.put("topic_countNum", String.valueOf(posts(q, t.get("topic_id"))));
        return m;
    }

    /** Talk_Details_bean: a topic category's header. */
    static Object topicDetail(Req q) {
        Map<String, Object> t = q.s.row("topics", "topic_id", q.need("topic_id"));
        Map<String, Object> m = map("topic_title", t.get("topic_title"));
        m.put("topic_introduction", t.get("topic_introduction"));
        m.put("topic_add_num", String.valueOf(posts(q, t.get("topic_id"))));
        m.put("topic_read_num", t.get("topic_readNum"));
        m.put("topic_sub_num", String.valueOf(posts(q, t.get("topic_id"))));
        m.put("topic_image", images(JSON.toJSONString(new Object[]{t.get("topic_image")}), false));
        return m;
    }

    /** NewnewsBean's categoryList: the topic categories, pinned first, 20 a page. */
    static List<Map<String, Object>> categories(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> topics = new ArrayList<>(q.s.table("topics"));
        topics.sort(Comparator.comparing((Map<String, Object> t) -> !"1".equals(str(t.get("topic_top")))));
        for (Map<String, Object> t : page(q, topics, 20)) {
            Map<String, Object> m = map("category_id", t.get("topic_id"));
            m.put("category_title", t.get("topic_title"));
            m.put("category_introdution", t.get("topic_introduction"));
            m.put("category_image", t.get("topic_image"));
            m.put("consultCount", String.valueOf(posts(q, t.get("topic_id"))));
            list.add(m);
        }
        return list;
    }

    /** NewnewsBean {categoryList, adList}. */
    static Object consultIndex(Req q) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> a : q.s.table("ads")) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"title", "image", "type", "data", "url", "content"}) {
                m.put("ad_" + k, a.get("ad_index_" + k));
            }
            ads.add(m);
        }
        Map<String, Object> m = map("categoryList", categories(q));
        m.put("adList", ads);
        return m;
    }

    /** ConsultlistBean {categoryInfo, consultList}: all (type 100, then its users' posts) or the selected (200) consults of a category. */
    static Object consultList(Req q) {
        Map<String, Object> t = q.s.row("topics", "topic_id", q.need("category_id"));
        String type = q.need("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : q.s.table("consults")) {
            if (str(c.get("topic_id")).equals(str(t.get("topic_id"))) && (type.equals("100") || type.equals(str(c.get("consult_type"))))) {
                rows.add(c);
            }
        }
        List<Map<String, Object>> list = consults(q, rows);
        if (type.equals("100")) {
            for (Map<String, Object> p : rows(q, "topic_subs", "topic_id", str(t.get("topic_id")))) {
                list.add(post(q, p));
            }
        }
        Map<String, Object> m = map("categoryInfo", category(q, t));
        m.put("consultList", page(q, list, 20));
        return m;
    }

    /** A user's topic post as a consult row (a post's id never is a consult's; see topic_subs.json). */
    static Map<String, Object> post(Req q, Map<String, Object> p) {
        Object id = p.get("topic_sub_id");
        List<Object> images = images(p.get("topic_sub_image"), false);
        Map<String, Object> m = map("consult_id", id);
        m.put("topic_id", p.get("topic_id"));
        m.put("consult_title", p.get("topic_sub_title"));
        m.put("consult_author", str(user(q, p.get("user_id")).get("user_nickname")));
        m.put("consult_image", images.isEmpty() ? "" : ((Map<?, ?>) images.get(0)).get("image_url"));
        m.put("consult_browse", p.getOrDefault("topic_sub_readNum", "0"));
        m.put("consult_like", Op.marked(q, "topic_sub_like", str(id)) != null ? "1" : "0");
        m.put("consult_likeCount", p.get("topic_sub_likeNum"));
        m.put("consult_collect", Op.marked(q, "consult_collect", str(id)) != null ? "1" : "0");
        m.put("consult_collectCount", p.getOrDefault("consult_collectCount", "0"));
        m.put("consult_commnetCount", String.valueOf(comments(q, "200", id).size()));
        m.put("consult_detail", p.get("topic_sub_introduction"));
        return m;
    }

    /** One read more of a topic post: its own count and its category's (topic_detail's topic_read_num). */
    static Map<String, Object> read(Req q, Map<String, Object> p) {
        Map<String, Object> t = q.s.row("topics", "topic_id", str(p.get("topic_id")));
        p.put("topic_sub_readNum", String.valueOf(Integer.parseInt(str(p.getOrDefault("topic_sub_readNum", "0"))) + 1));
        t.put("topic_readNum", String.valueOf(Integer.parseInt("0" + str(t.get("topic_readNum"))) + 1));
        return p;
    }

    /** BudaodetailsBean {consultInfo}: one read more of the consult (or topic post), its flags and comments. */
    static Object consultDetail(Req q) {
        Map<String, Object> c = q.s.find("consults", "consult_id", q.need("consult_id"));
        if (c != null) {
            c.put("consult_browse", String.valueOf(Integer.parseInt("0" + str(c.get("consult_browse"))) + 1));
        }
        Map<String, Object> info = c != null ? Routes.CONSULTS.decorate(q, c)
                : post(q, read(q, q.s.row("topic_subs", "topic_sub_id", q.get("consult_id"))));
        List<Map<String, Object>> list = comments(q, "200", info.get("consult_id"));
        Map<String, Object> topic = q.s.find("topics", "topic_id", str(info.get("topic_id")));
        info.put("topic_title", topic == null ? "" : topic.get("topic_title"));
        info.put("consult_commentCount", String.valueOf(list.size()));
        info.put("consult_commentList", list);
        return map("consultInfo", info);
    }

    /** Like or collect a consult: {status "1" marked / "0" not, count}. */
    static Object consultMark(Req q, String mark, String countField) {
        // A topic post listed with the consults (see post()) keeps its likes as its own detail screen does.
        boolean post = q.s.find("consults", "consult_id", q.need("consult_id")) == null;
        if (post && mark.equals("consult_like")) {
            mark = "topic_sub_like";
            countField = "topic_sub_likeNum";
        }
        Map<String, Object> c = (Map<String, Object>) (post ? Op.toggle(mark, "topic_subs", "topic_sub_id", countField)
                .param("consult_id") : Op.toggle(mark, "consults", "consult_id", countField)).handle(q);
        Map<String, Object> m = map("status", Op.marked(q, mark, q.get("consult_id")) != null ? "1" : "0");
        m.put("count", c.get(countField));
        return m;
    }

    // ---- messages, my comments and posts ----

    /** Systembean: the notices to everyone or to the user, newest first, 20 a page. */
    static Object notices(Req q) {
        String uid = str(q.me().get("user_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : q.s.table("notices")) {
            if (str(n.get("user_id")).isEmpty() || str(n.get("user_id")).equals(uid)) {
                list.add(0, out(n));
            }
        }
        return map("user_news_list", page(q, list, 20));
    }

    /**
     * Replies (comments that answer the user) or interactions (others' comments on the user's topic posts),
     * newest first, as message rows; user_news_type: 200 news, 300 activity, 400 topic post, 500 consult,
     * 700 course question (a type the app opens no screen for).
     */
    static List<Map<String, Object>> messages(Req q, boolean replies) {
        Map<String, Object> me = q.me();
        String uid = str(me.get("user_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : q.s.table("comments")) {
            String type = str(c.get("user_comment_type"));
            String id = str(c.get("user_comment_data_id"));
            Map<String, Object> post = type.equals("200") ? q.s.find("topic_subs", "topic_sub_id", id) : null;
            boolean mine = replies ? uid.equals(str(c.get("user_comment_is_user_id")))
                    : post != null && uid.equals(str(post.get("user_id"))) && !uid.equals(str(c.get("user_comment_user_id")));
            if (!mine) {
                continue;
            }
            Map<String, Object> target = type.equals("100") ? q.s.find("activities", "activity_id", id)
                    : type.equals("300") ? q.s.find("news", "news_id", id) : type.equals("400")
                    ? q.s.find("course_answers", "answer_id", id) : post != null ? post : q.s.find("consults", "consult_id", id);
            String title = target == null ? "" : str(target.get(type.equals("100") ? "activity_title" : type.equals("300")
                    ? "news_title" : type.equals("400") ? "answer_title" : post != null ? "topic_sub_title" : "consult_title"));
            Map<String, Object> by = user(q, c.get("user_comment_user_id"));
            Map<String, Object> m = map("user_news_id", c.get("user_comment_id"));
            m.put("user_news_title", title);
            m.put("user_news_type", type.equals("100") ? "300" : type.equals("300") ? "200" : type.equals("400") ? "700"
                    : post != null ? "400" : "500");
            m.put("user_news_target", title);
            m.put("user_news_data_id", target == null ? "0" : id);
            m.put("user_news_content", c.get("user_comment_content"));
            m.put("user_news_dateline", c.get("user_comment_dateline"));
            m.put("user_id", str(by.get("user_id")));
            m.put("user_nickname", str(by.get("user_nickname")));
            m.put("user_image", str(by.get("user_image")));
            m.put("user_is_id", uid);
            m.put("user_is_nickname", str(me.get("user_nickname")));
            m.put("user_is_image", str(me.get("user_image")));
            list.add(0, m);
        }
        return list;
    }

    /** Mycommentbean: the user's comments on topic posts, newest first. */
    static Object myComments(Req q) {
        String uid = str(q.me().get("user_id"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : q.s.table("comments")) {
            Map<String, Object> post = q.s.find("topic_subs", "topic_sub_id", str(c.get("user_comment_data_id")));
            if (post != null && "200".equals(c.get("user_comment_type")) && uid.equals(str(c.get("user_comment_user_id")))) {
                Map<String, Object> m = map("data_id", post.get("topic_sub_id"));
                m.put("data_title", post.get("topic_sub_title"));
                m.put("user_comment_content", c.get("user_comment_content"));
                m.put("user_comment_dateline", c.get("user_comment_dateline"));
                list.add(0, m);
            }
        }
        return map("comment_list", page(q, list, 20));
    }

    /** Mytalkbean: the user's topic posts, newest first. */
    static Object myPosts(Req q) {
        Map<String, Object> u = q.me();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : q.s.table("topic_subs")) {
            if (str(p.get("user_id")).equals(str(u.get("user_id")))) {
                Map<String, Object> m = out(p);
                m.put("topic_sub_content", p.get("topic_sub_introduction"));
                m.put("topic_sub_commentNum", String.valueOf(comments(q, "200", p.get("topic_sub_id")).size()));
                m.put("topic_sub_user_image", str(u.get("user_image")));
                list.add(0, m);
            }
        }
        return map("topic_sub_list", page(q, list, 20));
    }

    // ---- doctor cards and medical path ----

    /** Carddetailbean / Minebean: a user's card (card_id = user id), with counts and the viewer's flags. */
    static Object cardDetail(Req q) {
        Map<String, Object> u = q.s.find("users", "user_id", q.need("card_id"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        Object id = u.get("user_id");
        Map<String, Object> card = q.s.find("cards", "card_id", str(id));
        Map<String, Object> m = map("card_id", str(id));
        for (String k : new String[]{"image", "nickname", "sex", "post", "company", "address", "personal_signature",
                "introduction", "is_recommended"}) {
            m.put(k.startsWith("is_") ? k : "user_" + k, u.get(k.startsWith("is_") ? k : "user_" + k));
        }
        m.put("user_tel", u.get("user_contact_tel"));
        String birthday = str(u.get("user_birthday"));
        m.put("user_age", birthday.length() >= 4 ? String.valueOf(
                java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))) : "");
        long joined = Long.parseLong("0" + str(u.get("user_dateline")));
        m.put("user_type200_date", String.valueOf((System.currentTimeMillis() / 1000 - joined) / 86400 + 1));
        m.put("user_level", card == null ? new ArrayList<>() : card.get("card_level"));
        m.put("user_medical_record_num", String.valueOf(rows(q, "treatments", "user_id", str(id)).size()));
        m.put("user_collect_num", String.valueOf(markers(q, "collect_100", id).size()));
        m.put("user_like_num", String.valueOf(markers(q, "card_like", id).size()));
        m.put("is_collect", flag(q, "collect_100", id));
        m.put("is_like", flag(q, "card_like", id));
        return m;
    }

    /** Doctorbean: the shown cards matching the keyword and filters, sorted by records/likes/collects. */
    static Object cardList(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<Object, Integer> sort = new java.util.IdentityHashMap<>();
        for (Map<String, Object> c : q.s.table("cards")) {
            Map<String, Object> u = user(q, c.get("user_id"));
            boolean ok = "200".equals(str(c.get("card_status"))) && str(c.get("card_name")).contains(q.get("keyword"));
            String[][] filters = {{"order_sex", str(u.get("user_sex"))}, {"order_type", str(c.get("card_type"))},
                    {"order_abroad", str(u.get("user_abroad"))}, {"order_lacation", str(u.get("user_lacation"))},
                    {"order_city", str(u.get("user_city"))}};
            for (String[] f : filters) {
                ok &= q.get(f[0]).isEmpty() || q.get(f[0]).equals(f[1]);
            }
            if (ok) {
                Map<String, Object> m = out(c);
                m.put("card_medical_record_num", String.valueOf(rows(q, "treatments", "user_id", str(c.get("user_id"))).size()));
                sort.put(m, q.get("order").equals("100") ? Integer.parseInt(str(m.get("card_medical_record_num")))
                        : q.get("order").equals("200") ? markers(q, "card_like", c.get("card_id")).size()
                        : q.get("order").equals("300") ? markers(q, "collect_100", c.get("card_id")).size() : 0);
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> -sort.get(m)));
        return map("card_list", page(q, list, 20));
    }

    /** The filter's countries, the provinces of a country or the cities of a province, after a first row "全部" (no filter). */
    static Object place(Req q, String parent, String key, String table, String wrap, String name) {
        if (parent != null) {
            q.s.row(parent, key, q.need(key));
        }
        List<Map<String, Object>> list = Op.list(table).ignore("user_id").rows(q);
        Map<String, Object> all = q.s.blank(table);
        all.put(name, "全部");
        list.add(0, all);
        return map(wrap, list);
    }

    /** Chatbean: name and avatar of each conversation's user, in the order asked ({"type":"1","id":..}). */
    static Object imageInfo(Req q) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : JSON.parseArray(q.need("str"))) {
            String id = str(((Map<?, ?>) o).get("id"));
            Map<String, Object> u = q.s.find("users", "user_id", id);
            Map<String, Object> m = map("user_id", id);
            m.put("name", u == null ? (id.equals("huangpu_text") ? "客服" : id) : u.get("user_nickname"));
            m.put("image_url", u == null ? "" : u.get("user_image"));
            list.add(m);
        }
        return map("list", list);
    }

    private static final String[] LEVELS = {"杏林新人", "初窥门径", "登堂入室", "小有所成", "渐入佳境", "医道精深",
            "名动一方", "杏林高手", "国医名家", "一代宗师"};
    private static final int[] EXP = {100, 1000, 4000, 10000, 19000, 32000, 50000, 75000, 110000};

    /** Medicalpathbean: experience (10 a record, 5 a topic post, 2 a like received), its level, achievements. */
    static Object experience(Req q) {
        Map<String, Object> u = q.me();
        Object id = u.get("user_id");
        int records = rows(q, "treatments", "user_id", str(id)).size();
        int posts = 0;
        int likes = markers(q, "card_like", id).size();
        for (Map<String, Object> p : q.s.table("topic_subs")) {
            if (str(p.get("user_id")).equals(str(id))) {
                posts++;
                likes += markers(q, "topic_sub_like", p.get("topic_sub_id")).size();
            }
        }
        int exp = records * 10 + posts * 5 + likes * 2;
        int level = 0;
        while (level < EXP.length && exp >= EXP[level]) {
            level++;
        }
        Map<String, Object> m = map("user_exp", String.valueOf(exp));
        m.put("user_exp_level", String.valueOf(level + 1));
        m.put("user_exp_name", LEVELS[level]);
        m.put("user_med_num", String.valueOf(records));
        m.put("user_subTopic_num", String.valueOf(posts));
        m.put("user_isLike_num", String.valueOf(likes));
        m.put("user_successList", Op.list("successes").rows(q));
        return m;
    }

    // ---- course collections ----

    /** The user's collected courses (face_courses or practice_courses; collected through v2_course_collect, see SchoolRoutes). */
    static List<Map<String, Object>> courses(Req q, String table) {
        return marked(q, "course_collect", table, "course_id");
    }
}
