// Stand-in for the app's backend: the endpoints of courses and school (online courses with their chapters,
// videos, exercises and questions; face-to-face and training courses; my courses) and of books and notes
// (see Routes). An online course's chapters unlock one by one: a chapter is open when it is the first or the
// one before has its exercises submitted; a section counts as studied once its video was watched to the end.
package stubserver;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Routes.map;
import static stubserver.StubServer.out;
import static stubserver.StubServer.str;

class SchoolRoutes {

    static final Op NOTE_LIKE = Op.toggle("book_note_like", "book_notes", "note_id", "note_likes");

    static void install(Map<String, StubServer.Handler> r) {
        // G. courses and school
        r.put("course_list", Op.list("web_courses").ignore("user_id").as("list"));
        r.put("v2_web_courses", Op.list("web_courses").ignore("user_id").per(20).as("list"));
        r.put("v2_web_courses_detail", q -> map("info", webCourse(q, q.need("course_id"))));
        r.put("v2_web_courses_catalogue", SchoolRoutes::catalogue);
        r.put("v2_web_courses_section_video", SchoolRoutes::sectionVideo);
        r.put("v2_web_course_read", SchoolRoutes::read);
        r.put("v2_web_courses_exercises", q -> map("exercises", Op.list("course_exercises").ignore("user_id")
                .rows(bought(q, q.need("course_id")))));
        r.put("v2_web_course_exercise", SchoolRoutes::exercise);
        r.put("v2_web_course_check", SchoolRoutes::check);
        r.put("v2_web_course_check_resume", q -> map("status", resume(q, q.s.row("web_courses", "course_id", q.need("course_id")))));
        r.put("v2_web_courses_answers", SchoolRoutes::answers);
        r.put("v2_web_courses_answers_detail", SchoolRoutes::answerDetail);
        r.put("v2_web_courses_answer_add", SchoolRoutes::addAnswer);
        r.put("v2_web_courses_attachments", q -> map("attachments", Op.list("course_attachments").ignore("user_id")
                .rows(bought(q, q.need("course_id")))));
        r.put("v2_face_courses", Op.list("face_courses").ignore("user_id").as("list"));
        r.put("v2_practice_courses", Op.list("practice_courses").ignore("user_id").as("list"));
        r.put("v2_face_courses_detail", q -> map("info", place(q, "face_courses", "200")));
        r.put("v2_practice_courses_detail", q -> map("info", place(q, "practice_courses", "300")));
        r.put("v2_course_collect", SchoolRoutes::collect);
        r.put("v2_user_courses", SchoolRoutes::userCourses);
        StubServer.Handler html = r.get("v2_web_course_html_display"), share = r.get("share");
        r.put("v2_web_course_html_display", q -> q.get("type").matches("[1-4]00") ? shareInfo(q)
                : html != null ? html.handle(q) : Routes.htmlInfo(q));
        r.put("share", q -> "7".equals(q.get("type")) || share == null ? examShare(q) : share.handle(q));
        // H. books and notes
        r.put("v2_book_type_list", Op.list("book_types").ignore("user_id").as("list"));
        r.put("v2_book_list", Op.list("books").ignore("user_id").as("list"));
        r.put("v2_book_catalog", SchoolRoutes::bookCatalog);
        r.put("v2_book_section_deatil", SchoolRoutes::section);
        r.put("v2_book_section_search", SchoolRoutes::search);
        r.put("v2_book_notes", SchoolRoutes::sectionNotes);
        r.put("v2_user_book_notes", SchoolRoutes::myNotes);
        r.put("v2_book_note_detail", SchoolRoutes::noteDetail);
        r.put("v2_book_note_like", SchoolRoutes::noteLike);
        r.put("v2_add_book_note", SchoolRoutes::addNote);
        r.put("v2_update_book_note", SchoolRoutes::updateNote);
        r.put("v2_delete_book_note", Op.delete("book_notes", "note_id").login());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static List<Map<String, Object>> rows(StubServer s, String table, String col, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : s.table(table)) {
            if (str(r.get(col)).equals(value)) {
                rows.add(r);
            }
        }
        return rows;
    }

    static Map<String, Object> mine(Req q, String table, String col, String value) {
        for (Map<String, Object> r : rows(q.s, table, col, value)) {
            if (str(r.get("user_id")).equals(q.get("user_id"))) {
                return r;
            }
        }
        return null;
    }

    // ---- G. online courses ----

    /** The user's paid order of this course ("100" online, "200" face-to-face, "300" training), or null. */
    static Map<String, Object> order(Req q, String type, String courseId) {
        for (Map<String, Object> o : rows(q.s, "course_orders", "course_id", courseId)) {
            if (str(o.get("user_id")).equals(q.get("user_id")) && str(o.get("type")).equals(type)
                    && !"100".equals(o.get("order_status"))) {
                return o;
            }
        }
        return null;
    }

    /** The request, once the user has bought the online course. */
    static Req bought(Req q, String courseId) {
        q.me();
        q.s.row("web_courses", "course_id", courseId);
        if (order(q, "100", courseId) == null) {
            throw new Fail("请先购买课程");
        }
        return q;
    }

    /** "1" when the user's school record lists the course (a past student: resume price, no exam reward). */
    static String resume(Req q, Map<String, Object> course) {
        Map<String, Object> school = q.user == null ? null : q.s.find("schools", "user_id", q.get("user_id"));
        return school != null && ("," + school.get("apply_course_id") + ",").contains("," + course.get("course_name") + ",")
                ? "1" : "0";
    }

    static Map<String, Object> webCourse(Req q, String id) {
        Map<String, Object> c = q.s.row("web_courses", "course_id", id);
        Map<String, Object> m = out(c);
        m.put("course_detail", c.get("course_html"));
        m.put("userVIP", resume(q, c));
        m.put("userVIP2", q.user != null && order(q, "100", id) != null ? "1" : "0");
        Map<String, Object> school = q.s.find("schools", "user_id", q.get("user_id"));
        m.put("user_num", school == null ? "" : school.get("user_num"));
        return m;
    }

    static String video(Req q, Map<String, Object> section) {
        return "http://127.0.0.1:" + q.s.getPort() + "/files/" + section.get("section_video");
    }

    /** SchoolCatalogBean: chapters with the user's progress, where to go on (read_info), time left. */
    static Object catalogue(Req q) {
        String id = q.need("course_id");
        bought(q, id);
        Map<String, Object> course = q.s.row("web_courses", "course_id", id);
        Map<String, Object> next = null;
        Map<String, Object> due = null;
        boolean open = true;
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Map<String, Object> ch : rows(q.s, "course_chapters", "course_id", id)) {
            Map<String, Object> c = out(ch);
            boolean done = mine(q, "exercise_logs", "chapter_id", str(ch.get("chapter_id"))) != null;
            c.put("chapter_status", open ? "1" : "0");
            c.put("exercise_status", done ? "1" : "0");
            List<Map<String, Object>> sections = new ArrayList<>();
            boolean studied = true;
            for (Map<String, Object> sec : rows(q.s, "course_sections", "chapter_id", str(ch.get("chapter_id")))) {
                Map<String, Object> s = out(sec);
                boolean read = mine(q, "course_reads", "section_id", str(sec.get("section_id"))) != null;
                s.put("section_status", read ? "1" : "0");
                s.put("exercise_status", c.get("exercise_status"));
                s.put("section_video", video(q, sec));
                if (open && !read && next == null) {
                    next = s;
                }
                studied &= read;
                sections.add(s);
            }
            if (open && studied && !done && due == null) {
                due = ch;
            }
            c.put("section_list", sections);
            chapters.add(c);
            open = open && done;
        }
        Map<String, Object> read = map("chapter_id", next != null ? next.get("chapter_id") : due != null ? due.get("chapter_id") : "");
        read.put("section_id", next != null ? next.get("section_id") : "");
        read.put("section_name", next != null ? next.get("section_name") : "");
        read.put("section_video", next != null ? next.get("section_video") : "");
        read.put("section_video_time", next != null ? next.get("section_video_time") : "0");
        read.put("log_location", "0");
        long paid = Long.parseLong("0" + str(order(q, "100", id).get("order_pay_dateline")));
        long left = Long.parseLong("0" + str(course.get("course_valid_days"))) - (System.currentTimeMillis() / 1000 - paid) / 86400;
        Map<String, Object> m = map("course_id", id);
        m.put("web_xieyi", q.s.baseUrl() + "v2_web_course_html_display?type=copyright");
        m.put("surplus_time", Math.max(0, left) + "天");
        m.put("user_VIP", resume(q, course));
        m.put("user_buy", "1");
        m.put("read_info", read);
        m.put("catalogue", chapters);
        return m;
    }

    static Object sectionVideo(Req q) {
        Map<String, Object> s = q.s.row("course_sections", "section_id", q.need("section_id"));
        bought(q, str(s.get("course_id")));
        Map<String, Object> info = map("section_name", s.get("section_name"));
        info.put("section_video", video(q, s));
        info.put("section_video_time", s.get("section_video_time"));
        return map("info", info);
    }

    /** A section's video was watched to the end. */
    static Object read(Req q) {
        Map<String, Object> s = q.s.row("course_sections", "section_id", q.need("section_id"));
        bought(q, str(s.get("course_id")));
        Map<String, Object> log = mine(q, "course_reads", "section_id", str(s.get("section_id")));
        if (log == null) {
            log = map("log_id", q.s.nextId("course_reads", "log_id"));
            log.put("user_id", q.get("user_id"));
            log.put("course_id", s.get("course_id"));
            log.put("section_id", s.get("section_id"));
            q.s.table("course_reads").add(log);
        }
        log.put("log_location", q.get("log_location"));
        log.put("log_video", q.get("log_video"));
        return out(log);
    }

    /** Submits a chapter's exercises or the final exam; the first exam of a new student earns its score in jinzhu. */
    static Object exercise(Req q) {
        String id = q.need("course_id");
        bought(q, id);
        q.s.row("course_chapters", "chapter_id", q.need("chapter_id"));
        int score = Integer.parseInt(q.need("score"));
        boolean first = mine(q, "exercise_logs", "chapter_id", q.get("chapter_id")) == null;
        Map<String, Object> log = map("log_id", q.s.nextId("exercise_logs", "log_id"));
        log.put("user_id", q.get("user_id"));
        log.put("course_id", id);
        log.put("chapter_id", q.get("chapter_id"));
        log.put("type", q.need("type"));
        log.put("score", String.valueOf(score));
        q.s.table("exercise_logs").add(log);
        if (first && "100".equals(q.get("type")) && "0".equals(resume(q, q.s.row("web_courses", "course_id", id)))) {
            q.user.put("user_jinzhu", String.valueOf(Long.parseLong("0" + str(q.user.get("user_jinzhu"))) + score));
            Map<String, Object> j = map("log_id", q.s.nextId("jinzhu_logs", "log_id"));
            j.put("user_id", q.get("user_id"));
            j.put("jinzhu_name", "完成网课考试");
            j.put("jinzhu_time", now().substring(0, 10));
            j.put("jinzhu_num", "+" + score);
            q.s.table("jinzhu_logs").add(j);
        }
        return out(log);
    }

    /** GetCheckBean: whether the user may buy the course. */
    static Object check(Req q) {
        q.me();
        String id = q.need("course_id");
        q.s.row("web_courses", "course_id", id);
        boolean has = order(q, "100", id) != null;
        Map<String, Object> m = map("status", has ? "0" : "1");
        m.put("msg", has ? "您已购买过该课程" : "");
        return m;
    }

    /** The asker's name (school name, else nickname), avatar and student number. */
    static void who(Req q, Map<String, Object> m, Object userId, String name) {
        Map<String, Object> u = q.s.find("users", "user_id", str(userId));
        Map<String, Object> school = q.s.find("schools", "user_id", str(userId));
        m.put(name, school != null ? school.get("apply_name") : u == null ? "" : u.get("user_nickname"));
        m.put("user_image", u == null ? "" : u.get("user_image"));
        m.put("user_num", school == null ? "" : school.get("user_num"));
    }

    /** SchoolQuestionBean: the course's questions, newest first. */
    static Object answers(Req q) {
        q.s.row("web_courses", "course_id", q.need("course_id"));
        List<Map<String, Object>> rows = Op.list("course_answers").ignore("user_id").desc().rows(q);
        for (Map<String, Object> m : rows) {
            who(q, m, m.get("user_id"), "user_name");
        }
        return map("ansewrs", rows);
    }

    /** QuestionDetailsBean: the question and its comments (rows of "comments" of type "400"). */
    static Object answerDetail(Req q) {
        Map<String, Object> a = q.s.row("course_answers", "answer_id", q.need("answer_id"));
        Map<String, Object> info = out(a);
        who(q, info, a.get("user_id"), "user_name");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : rows(q.s, "comments", "user_comment_data_id", str(a.get("answer_id")))) {
            if ("400".equals(c.get("user_comment_type"))) {
                Map<String, Object> m = out(c);
                who(q, m, c.get("user_comment_user_id"), "user_nickname");
                Map<String, Object> to = q.s.find("users", "user_id", str(c.get("user_comment_is_user_id")));
                m.put("is_user_nickname", to == null ? "" : to.get("user_nickname"));
                comments.add(m);
            }
        }
        Map<String, Object> m = map("info", info);
        m.put("comment", comments);
        return m;
    }

    static Object addAnswer(Req q) {
        q.me();
        q.s.row("web_courses", "course_id", q.need("course_id"));
        if (q.get("answer_title").isEmpty() || q.get("answer_content").isEmpty()) {
            throw new Fail(q.get("answer_title").isEmpty() ? "标题不能为空" : "详细信息不能为空");
        }
        Map<String, Object> a = map("answer_id", q.s.nextId("course_answers", "answer_id"));
        a.put("course_id", q.get("course_id"));
        a.put("user_id", q.get("user_id"));
        a.put("answer_title", q.get("answer_title"));
        a.put("answer_content", q.get("answer_content"));
        a.put("answer_dateline", now());
        q.s.table("course_answers").add(a);
        return map("answer_id", a.get("answer_id"));
    }

    // ---- G. face-to-face and training courses ----

    /** FaceDetailsBean.info: the course with its page, the user's collect mark and sign-up. */
    static Object place(Req q, String table, String type) {
        Map<String, Object> c = q.s.row(table, "course_id", q.need("course_id"));
        Map<String, Object> m = out(c);
        m.put("course_detail", c.get("course_html"));
        m.put("course_collect_status", q.user != null && Op.marked(q, "course_collect", str(c.get("course_id"))) != null ? "1" : "0");
        m.put("userVIP", q.user != null && order(q, type, str(c.get("course_id"))) != null ? "1" : "0");
        return m;
    }

    static Object collect(Req q) {
        String id = q.need("course_id");
        if (q.s.find("face_courses", "course_id", id) == null && q.s.find("practice_courses", "course_id", id) == null) {
            throw new Fail("课程不存在");
        }
        q.me();
        Map<String, Object> m = Op.marked(q, "course_collect", id);
        if (m != null) {
            q.s.table("marks").remove(m);
        } else {
            m = map("mark", "course_collect");
            m.put("data_id", id);
            m.put("user_id", q.get("user_id"));
            q.s.table("marks").add(m);
        }
        return map("status", Op.marked(q, "course_collect", id) != null ? "1" : "0");
    }

    /** My paid courses of one kind: MyschoolBean ("100"), FaceBean ("200") or TrainingBean ("300") rows. */
    static Object userCourses(Req q) {
        q.me();
        String type = q.need("type");
        String table = type.equals("100") ? "web_courses" : type.equals("200") ? "face_courses" : "practice_courses";
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : rows(q.s, "course_orders", "user_id", q.get("user_id"))) {
            Map<String, Object> c = q.s.find(table, "course_id", str(o.get("course_id")));
            if (type.equals(o.get("type")) && !"100".equals(o.get("order_status")) && c != null) {
                Map<String, Object> m = out(c);
                m.remove("course_html");
                m.putAll(out(o));
                m.put("course_id", c.get("course_id"));
                list.add(0, m);
            }
        }
        return map("list", list);
    }

    /** ShareBean of a course (type 100 online, 200 face-to-face, 300 training) or a book section (400). */
    static Object shareInfo(Req q) {
        String type = q.get("type");
        String id = q.need("data_id");
        Map<String, Object> m;
        if (type.equals("400")) {
            Map<String, Object> s = q.s.row("book_sections", "section_id", id);
            Map<String, Object> book = q.s.row("books", "book_id", str(s.get("book_id")));
            m = map("title", "《" + book.get("book_name") + "》" + s.get("section_name"));
            m.put("content", s.get("section_content"));
            m.put("image", str(book.get("book_image")));
        } else {
            Map<String, Object> c = q.s.row(type.equals("100") ? "web_courses" : type.equals("200") ? "face_courses"
                    : "practice_courses", "course_id", id);
            m = map("title", c.get("course_title"));
            m.put("content", c.get("course_title2") + " " + c.get("course_teacher_name"));
            m.put("image", str(c.get("course_image")));
        }
        m.put("url", q.s.baseUrl() + "v2_web_course_html_display?type=" + type + "&data_id=" + id);
        return m;
    }

    /** ShareBean of a final-exam result (share type 7; the app appends the user id to the url). */
    static Object examShare(Req q) {
        Map<String, Object> c = q.s.row("web_courses", "course_id", q.need("id"));
        int best = -1;
        for (Map<String, Object> log : rows(q.s, "exercise_logs", "course_id", str(c.get("course_id")))) {
            if ("100".equals(log.get("type")) && str(log.get("user_id")).equals(q.get("user_id"))) {
                best = Math.max(best, Integer.parseInt(str(log.get("score"))));
            }
        }
        if (best < 0) {
            throw new Fail("还没有考试成绩");
        }
        Map<String, Object> m = map("title", "我在《" + c.get("course_title") + "》结业考试中获得" + best + "分");
        m.put("content", c.get("course_title2"));
        m.put("image", str(c.get("course_image")));
        m.put("url", q.s.baseUrl() + "v2_web_course_html_display?type=100&data_id=" + c.get("course_id") + "&user_id=");
        return m;
    }

    // ---- H. books ----

    static Object bookCatalog(Req q) {
        Map<String, Object> book = q.s.row("books", "book_id", q.need("book_id"));
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (Map<String, Object> ch : rows(q.s, "book_chapters", "book_id", str(book.get("book_id")))) {
            List<Map<String, Object>> sections = new ArrayList<>();
            for (Map<String, Object> s : rows(q.s, "book_sections", "chapter_id", str(ch.get("chapter_id")))) {
                Map<String, Object> m = map("section_id", s.get("section_id"));
                m.put("section_name", s.get("section_name"));
                sections.add(m);
            }
            Map<String, Object> m = map("chapter_name", ch.get("chapter_name"));
            m.put("section_list", sections);
            chapters.add(m);
        }
        Map<String, Object> m = map("book_name", book.get("book_name"));
        m.put("list", chapters);
        return m;
    }

    static Map<String, Object> sectionOut(StubServer s, Map<String, Object> sec) {
        Map<String, Object> m = out(sec);
        m.put("book_name", s.row("books", "book_id", str(sec.get("book_id"))).get("book_name"));
        Map<String, Object> ch = s.find("book_chapters", "chapter_id", str(sec.get("chapter_id")));
        m.put("chapter_name", ch == null ? "" : ch.get("chapter_name"));
        return m;
    }

    /** BookdetailsBean: a section of the book (its first without section_id), or the one before ("100") / after ("200"). */
    static Object section(Req q) {
        List<Map<String, Object>> sections = rows(q.s, "book_sections", "book_id", str(q.s.row("books", "book_id", q.need("book_id")).get("book_id")));
        int i = 0;
        if (!q.get("section_id").isEmpty()) {
            i = sections.indexOf(q.s.find("book_sections", "section_id", q.get("section_id")));
            if (i < 0) {
                throw new Fail("章节不存在");
            }
        }
        i += q.get("type").equals("100") ? -1 : q.get("type").equals("200") ? 1 : 0;
        if (i < 0) {
            throw new Fail("已经是第一节了");
        }
        if (i >= sections.size()) {
            throw new Fail(sections.isEmpty() ? "本书暂无内容" : "已经是最后一节了");
        }
        List<Map<String, Object>> info = new ArrayList<>();
        info.add(sectionOut(q.s, sections.get(i)));
        return map("info", info);
    }

    static List<Map<String, Object>> page(Req q, List<Map<String, Object>> rows) {
        int page = q.get("page").isEmpty() ? 0 : Math.max(1, Integer.parseInt(q.get("page")));
        return page == 0 ? rows : rows.subList(Math.min(rows.size(), (page - 1) * 20), Math.min(rows.size(), page * 20));
    }

    /** SearchNoteBean: the book's sections whose name or text holds the keyword, 20 a page. */
    static Object search(Req q) {
        String key = q.get("keyword");
        if (key.isEmpty()) {
            throw new Fail("搜索内容不能为空");
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> s : rows(q.s, "book_sections", "book_id", str(q.s.row("books", "book_id", q.need("book_id")).get("book_id")))) {
            if (str(s.get("section_name")).contains(key) || str(s.get("section_content")).contains(key)) {
                hits.add(sectionOut(q.s, s));
            }
        }
        return map("list", page(q, hits));
    }

    /** NoteListBean rows: each note with its section name and author. */
    static List<Map<String, Object>> notes(Req q, List<Map<String, Object>> rows) {
        for (Map<String, Object> m : rows) {
            Map<String, Object> s = q.s.find("book_sections", "section_id", str(m.get("section_id")));
            Map<String, Object> u = q.s.find("users", "user_id", str(m.get("user_id")));
            m.put("section_name", s == null ? "" : s.get("section_name"));
            m.put("user_nickname", u == null ? "" : u.get("user_nickname"));
            m.put("user_image", u == null ? "" : u.get("user_image"));
        }
        return rows;
    }

    /** My notes, newest first, 20 a page. */
    static Object myNotes(Req q) {
        q.me();
        return map("list", notes(q, Op.list("book_notes").desc().per(20).rows(q)));
    }

    /** A section's notes: mine (type "100") or the others' (type "200"), 20 a page. */
    static Object sectionNotes(Req q) {
        q.me();
        boolean own = q.need("type").equals("100");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : rows(q.s, "book_notes", "section_id", q.need("section_id"))) {
            if (str(n.get("user_id")).equals(q.get("user_id")) == own) {
                list.add(0, out(n));
            }
        }
        return map("list", notes(q, page(q, list)));
    }

    /** NoteDetailsBean: the note; another user's look counts as a browse. */
    static Object noteDetail(Req q) {
        q.me();
        Map<String, Object> n = q.s.row("book_notes", "note_id", q.need("note_id"));
        if (!str(n.get("user_id")).equals(q.get("user_id"))) {
            n.put("note_browses", String.valueOf(Integer.parseInt("0" + str(n.get("note_browses"))) + 1));
        }
        Map<String, Object> info = notes(q, new ArrayList<>(java.util.Collections.singletonList(out(n)))).get(0);
        info.put("note_is_like", Op.marked(q, "book_note_like", str(n.get("note_id"))) != null ? "1" : "0");
        return map("info", info);
    }

    @SuppressWarnings("unchecked")
    static Object noteLike(Req q) {
        Map<String, Object> n = (Map<String, Object>) NOTE_LIKE.handle(q);
        Map<String, Object> m = map("status", Op.marked(q, "book_note_like", str(n.get("note_id"))) != null ? "1" : "0");
        m.put("count", n.get("note_likes"));
        return m;
    }

    /** note_imgaes comes as a JSON array text (or ""), and is kept as a list. */
    static List<Object> images(Req q) {
        return q.get("note_imgaes").isEmpty() ? new ArrayList<>() : JSON.parseArray(q.get("note_imgaes"));
    }

    static Object addNote(Req q) {
        q.me();
        if (q.get("note_content").isEmpty()) {
            throw new Fail("笔记不能为空");
        }
        Map<String, Object> s = q.s.row("book_sections", "section_id", q.need("section_id"));
        Map<String, Object> n = map("note_id", q.s.nextId("book_notes", "note_id"));
        n.put("user_id", q.get("user_id"));
        n.put("book_id", s.get("book_id"));
        n.put("chapter_id", s.get("chapter_id"));
        n.put("section_id", s.get("section_id"));
        n.put("note_content", q.get("note_content"));
        n.put("note_imgaes", images(q));
        n.put("note_dateline", now());
        n.put("note_likes", "0");
        n.put("note_browses", "0");
        q.s.table("book_notes").add(n);
        return map("note_id", n.get("note_id"));
    }

    static Object updateNote(Req q) {
        q.me();
        Map<String, Object> n = q.s.row("book_notes", "note_id", q.need("note_id"));
        if (!str(n.get("user_id")).equals(q.get("user_id"))) {
            throw new Fail("无权操作");
        }
        if (q.get("note_content").isEmpty()) {
            throw new Fail("笔记不能为空");
        }
        n.put("note_content", q.get("note_content"));
        n.put("note_imgaes", images(q));
        return map("note_id", n.get("note_id"));
    }
}
