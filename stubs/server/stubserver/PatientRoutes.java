// Stand-in for the app's backend: the endpoints of patients, treatment records (医案), their
// prescriptions and efficacy results, and the lookup lists of the case-record editors (see Routes).
// A record, prescription or result is locked ("islock" "200") 72 hours after it was written.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.Utils.PingYinUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

import static stubserver.Routes.map;
import static stubserver.StubServer.out;
import static stubserver.StubServer.str;

/**
 * Each handler takes the request q, reads parameters with q.get and q.need, reads and changes rows
 * through q.s, and rejects a request by throwing Fail with the message to report; q.me() gives the
 * requesting user's row.
 */
class PatientRoutes {

    /**
     * 72 × 3600 = 259200 seconds; lock() compares this with now() minus the row's dateline, both
     * in epoch seconds.
     */
    static final long LOCK_SECONDS = 72 * 3600;
    /**
     * Column-name prefixes of the treatments, prescriptions and results tables, so T + "id" is the
     * column user_patient_treatment_id.
     */
    static final String T = "user_patient_treatment_";
    static final String P = "user_patient_prescription_";
    static final String R = "user_patient_result_";

    /**
     * Registers each endpoint name with its handler in the shared route map; several names, such
     * as the v2 aliases and the two prescription adds, point at one handler.
     */
    static void install(Map<String, StubServer.Handler> r) {
        // D. patients and treatment records
        r.put("user_num", q -> map("user_num", userNum(q)));
        r.put("patient_type_text", PatientRoutes::typeText);
        r.put("patient_release", PatientRoutes::release);
        r.put("patient_edit", PatientRoutes::edit);
        r.put("patient_list", q -> groups(q, ""));
        r.put("patient_select", q -> groups(q, q.need("keyword")));
        r.put("patient_treatment", PatientRoutes::patientFile);
        r.put("user_patient_treatment", PatientRoutes::myRecords);
        r.put("v2_user_patient_treatment", PatientRoutes::myRecords);
        r.put("patient_treatment_del", PatientRoutes::deleteRecord);
        // The handlers already under "share" and "share_sucess" are read before being replaced, so
        // this must run after they are installed; the new ones handle type 3 (and 6 for
        // share_sucess) here and pass every other type to the old one, or handle every type here
        // when none was installed.
        StubServer.Handler share = r.get("share"), shared = r.get("share_sucess");
        r.put("share", q -> share == null || "3".equals(q.get("type")) ? share(q) : share.handle(q));
        r.put("share_sucess", q -> shared == null || q.get("type").matches("[36]") ? shared(q) : shared.handle(q));
        // E. case record editing and prescriptions
        r.put("patient_disease_name", PatientRoutes::diseaseNames);
        r.put("patient_treatment_insert_v2", PatientRoutes::insertRecord);
        r.put("patient_treatment_edit", PatientRoutes::editRecord);
        r.put("v2_patient_treatment_detail", PatientRoutes::detail);
        r.put("patient_prescription_add", PatientRoutes::addPrescription);
        r.put("patient_prescription_add_v2", PatientRoutes::addPrescription);
        r.put("patient_prescription_edit", PatientRoutes::editPrescription);
        r.put("patient_prescription_del", PatientRoutes::deletePrescription);
        r.put("patient_result_add", PatientRoutes::addResult);
        r.put("patient_result_edit", PatientRoutes::editResult);
        // Replies status "200" when the user's user_course_status is "1", otherwise "100".
        r.put("user_lianxiang", q -> map("status", "1".equals(q.me().get("user_course_status")) ? "200" : "100"));
        r.put("medicine_select", q -> lookup(q, "medicines", "medicine_name"));
        r.put("acupoint_select", q -> lookup(q, "acupoints", "acupoint_name"));
        r.put("acupoint_method_select", q -> lookup(q, "acupoint_methods", "medicine_name"));
        r.put("disease_nameSelect", q -> lookup(q, "diseases", "patient_treatment_disease_name"));
        // suggestions for the record's pulse (rows keyed by user_patient_treatment_mai2/mai3)
        r.put("lianxiangfangMethod", Op.list("lianxiangfang").login().as("list"));
        r.put("lianxiangZhenMethod", Op.list("lianxiangzhen").login().as("list"));
        r.put("v2_aifang_select", Op.list("aifang").login().as("list"));
        r.put("jingfang_select", PatientRoutes::jingfang);
        r.put("customized_treatment", PatientRoutes::customized);
    }

    // ---- helpers ----

    static long now() {
        // Datelines are written as String.valueOf(now()), so they hold epoch seconds as digit
        // strings.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Only an all-digit string parses, so null, "", "-5" or "1.5" give 0, which date() shows as ""
     * and lock() treats as long past.
     */
    static long secs(Object o) {
        String s = str(o);
        return s.matches("\\d+") ? Long.parseLong(s) : 0;
    }

    static String date(Object secs, String pattern) {
        // Formats epoch seconds in the JVM's default time zone; e.g. 86400 with "yyyy-MM-dd" gives
        // 1970-01-02 in UTC.
        return secs(secs) == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(secs(secs) * 1000));
    }

    static String lock(Map<String, Object> row, String dateline) {
        // Example: a dateline 100000 seconds old gives "100"; one 300000 seconds old exceeds
        // 259200 and gives "200".
        return now() - secs(row.get(dateline)) > LOCK_SECONDS ? "200" : "100";
    }

    /** The row, if it belongs to the requesting user. */
    static Map<String, Object> mine(Req q, String table, String col, String id) {
        Map<String, Object> row = q.s.row(table, col, id);
        // Ownership is checked against the found row's user_id column, which patients, records,
        // prescriptions and results each get when created, so one helper serves all four tables.
        if (!str(row.get("user_id")).equals(str(q.me().get("user_id")))) {
            throw new Fail("无权操作");
        }
        return row;
    }

    static void unlocked(Map<String, Object> row, String dateline) {
        // Turns the locked state into a Fail; each edit or delete calls it before changing
        // anything.
        if (lock(row, dateline).equals("200")) {
            throw new Fail("超过72小时不能操作");
        }
    }

    /** A JSON array parameter ("" = none). */
    static List<Object> array(Req q, String key) {
        try {
            // Any RuntimeException from parsing becomes a Fail that names the key instead of the
            // parser's exception.
            return q.get(key).isEmpty() ? new ArrayList<>() : JSON.parseArray(q.get(key));
        } catch (RuntimeException e) {
            throw new Fail("参数格式错误：" + key);
        }
    }

    static List<Object> rows(Req q, String table, String col, Object value) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : q.s.table(table)) {
            // Compares string forms, so a stored 5 and a parameter "5" match; rows keep table
            // order, which callers treat as creation order, last being newest.
            if (str(r.get(col)).equals(str(value))) {
                rows.add(r);
            }
        }
        return rows;
    }

    static List<Object> page(Req q, List<Object> rows, int size) {
        // Non-digits are stripped and "0" is prefixed, so a missing or junk page becomes page 1;
        // page "2" with size 20 returns rows 20–39, and a page past the end returns an empty list.
        int page = Math.max(1, Integer.parseInt("0" + q.get("page").replaceAll("\\D", "")));
        // Copies the cut so the reply is not a view of the list it came from.
        return new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
    }

    // ---- D. patients ----

    /** The doctor's 5-digit number (the school number, else from the user id): the prefix of patient numbers. */
    static String userNum(Req q) {
        Map<String, Object> school = q.s.find("schools", "user_id", str(q.me().get("user_id")));
        // Example: with no school number, user 7 gets String.format("%05d", 10007) = "10007".
        return school != null && !str(school.get("user_num")).isEmpty() ? str(school.get("user_num"))
                : String.format("%05d", 10000 + Integer.parseInt(str(q.user.get("user_id"))));
    }

    /** Tizhibean: the year's 中运 from the heavenly stem of the lunar birth year, e.g. 1985 (乙) → 金运不及. */
    static Object typeText(Req q) {
        q.need("patient_born_time");
        String year = q.need("patient_born_year_lunar");
        if (!year.matches("\\d{4}")) {
            throw new Fail("出生年份有误");
        }
        // Stems repeat every 10 years from year 4: 1985 − 4 = 1981, 1981 % 10 = 1; 1 % 5 picks 金
        // and the odd stem picks 不及.
        int stem = (Integer.parseInt(year) - 4) % 10;
        return map("patient_type_text", "土金水木火".charAt(stem % 5) + "运" + (stem % 2 == 0 ? "太过" : "不及"));
    }

    static final String[] PATIENT_KEYS = {"patient_name", "patient_sex", "patient_born_year_lunar", "patient_type_text",
            "patient_card_num", "patient_tel", "patient_adress", "patient_remarks", "patient_born_time"};

    /** Addpatientbean {patient_id}: a new patient of the user, numbered after the last one. */
    static Object release(Req q) {
        String uid = str(q.me().get("user_id"));
        q.need("patient_name");
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("patient_id", q.s.nextId("patients", "patient_id"));
        p.put("user_id", uid);
        // Without a sent number, the count of the user's patients is taken before this one is
        // added: with two already, the new patient gets "003".
        p.put("patient_num", q.get("patient_num").isEmpty()
                ? String.format("%03d", rows(q, "patients", "user_id", uid).size() + 1) : q.get("patient_num"));
        p.put("patient_image", q.get("patient_image"));
        // Every PATIENT_KEYS key is stored, taken from q.get even when not sent.
        for (String k : PATIENT_KEYS) {
            p.put(k, q.get(k));
        }
        q.s.table("patients").add(p);
        return map("patient_id", p.get("patient_id"));
    }

    /** Saves the form; an empty image keeps the avatar. */
    static Object edit(Req q) {
        // Ownership is checked before the required name, so another user's patient is refused even
        // when the form is incomplete.
        Map<String, Object> p = mine(q, "patients", "patient_id", q.need("patient_id"));
        q.need("patient_name");
        for (String k : PATIENT_KEYS) {
            // Only sent keys change, and a sent empty value clears the field, unlike patient_num
            // and patient_image below, which need a non-empty value.
            if (q.p.containsKey(k)) {
                p.put(k, q.get(k));
            }
        }
        if (!q.get("patient_num").isEmpty()) {
            p.put("patient_num", q.get("patient_num"));
        }
        if (!q.get("patient_image").isEmpty()) {
            p.put("patient_image", q.get("patient_image"));
        }
        return new LinkedHashMap<String, Object>();
    }

    /** Patientbean {list: [{group_name, patient_list}]}: the user's patients by initial, A–Z then #. */
    @SuppressWarnings("unchecked")
    static Object groups(Req q, String keyword) {
        // "#" sorts after every letter and letters sort alphabetically, so groups come out as A,
        // B, …, Z, #.
        Map<String, List<Object>> groups = new TreeMap<>((a, b) -> a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
        for (Object o : rows(q, "patients", "user_id", q.me().get("user_id"))) {
            Map<String, Object> p = (Map<String, Object>) o;
            // The keyword is searched in one "name,tel,num" string; an empty keyword, as
            // patient_list passes, matches every patient.
            if (!(str(p.get("patient_name")) + "," + p.get("patient_tel") + "," + p.get("patient_num")).contains(keyword)) {
                continue;
            }
            // The group key is the first character PingYinUtil.getFirstSpell gives, upper-cased;
            // anything outside A–Z falls into "#" below.
            String initial = PingYinUtil.getFirstSpell(str(p.get("patient_name")) + "#").substring(0, 1).toUpperCase();
            Map<String, Object> m = out(p);
            // Visits are the patient's records in table order, so the last one is the latest and
            // its time becomes patient_treatmentTime.
            List<Object> visits = rows(q, "treatments", T + "patientID", p.get("patient_id"));
            m.put("patient_num", patientNum(q, p));
            m.put("patient_treatmentNum", String.valueOf(visits.size()));
            m.put("patient_treatmentTime", visits.isEmpty() ? "" : date(((Map<String, Object>) visits.get(visits.size() - 1)).get(T + "time"), "yyyy-MM-dd"));
            groups.computeIfAbsent(initial.matches("[A-Z]") ? initial : "#", k -> new ArrayList<>()).add(m);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            Map<String, Object> g = map("group_name", e.getKey());
            g.put("patient_list", e.getValue());
            list.add(g);
        }
        return map("list", list);
    }

    static String patientNum(Req q, Map<String, Object> p) {
        // Joins the doctor prefix and the patient's own number, e.g. "10007" + "003" + "号".
        return userNum(q) + p.get("patient_num") + "号";
    }

    /** Patientdetialbean: the patient's file and one page (20) of their records, newest first. */
    @SuppressWarnings("unchecked")
    static Object patientFile(Req q) {
        Map<String, Object> p = mine(q, "patients", "patient_id", q.need("patient_id"));
        Map<String, Object> info = map("patient_image", p.get("patient_image"));
        for (String k : PATIENT_KEYS) {
            info.put(k, p.get(k));
        }
        info.put("patient_num", patientNum(q, p));
        info.put("patient_birthday", date(p.get("patient_born_time"), "yyyy.MM.dd"));
        String born = date(p.get("patient_born_time"), "yyyy");
        // Age is the difference of calendar years only: born in 1990, a patient is shown as the
        // current year minus 1990 whether or not the birthday has passed.
        info.put("patient_age", born.isEmpty() ? "" : (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(born)) + "岁");
        info.put("patient_card", p.get("patient_card_num"));
        List<Object> visits = rows(q, "treatments", T + "patientID", p.get("patient_id"));
        // Reversed before paging so page 1 holds the 20 latest records.
        Collections.reverse(visits);
        List<Object> list = new ArrayList<>();
        for (Object o : page(q, visits, 20)) {
            Map<String, Object> t = (Map<String, Object>) o;
            Map<String, Object> m = map("patient_treatment_id", t.get(T + "id"));
            m.put("patient_treatment_mai", mai(t));
            // Disease names are stored as a list and joined with 、 for display, e.g. [A, B] gives
            // "A、B".
            m.put("patient_treatment_disease_name", String.join("、", (List<String>) (List<?>) t.get(T + "disease_name")));
            m.put(T + "time", date(t.get(T + "time"), "yyyy-MM-dd HH:mm"));
            m.put(T + "num", visit(q, t));
            m.put(T + "islock", lock(t, T + "dateline"));
            list.add(m);
        }
        Map<String, Object> m = map("patient_info", info);
        m.put("patient_treatment_list", list);
        return m;
    }

    static String mai(Map<String, Object> t) {
        return str(t.get(T + "mai2")) + str(t.get(T + "mai3"));
    }

    /** The record's visit number among its patient's records (1 = first visit). */
    static String visit(Req q, Map<String, Object> t) {
        // Position among the patient's records in table order, found by map equality: a patient's
        // third record is "3", and deleting an earlier record renumbers later ones.
        return String.valueOf(rows(q, "treatments", T + "patientID", t.get(T + "patientID")).indexOf(t) + 1);
    }

    /** YianBean: the user's records, newest first, 20 a page, filtered by keyword (patient, disease, pulse, complaint). */
    @SuppressWarnings("unchecked")
    static Object myRecords(Req q) {
        List<Object> found = new ArrayList<>();
        for (Object o : rows(q, "treatments", "user_id", q.me().get("user_id"))) {
            Map<String, Object> t = (Map<String, Object>) o;
            Map<String, Object> p = q.s.find("patients", "patient_id", str(t.get(T + "patientID")));
            // The keyword is looked for in one string of patient name, the disease list's
            // toString, pulse and complaint, so a match may span two of them; an empty keyword
            // matches every record.
            if ((str(p == null ? "" : p.get("patient_name")) + t.get(T + "disease_name") + mai(t) + t.get(T + "complain"))
                    .contains(q.get("keyword"))) {
                // Inserting at index 0 reverses table order, giving newest first before paging.
                found.add(0, record(q, t, p));
            }
        }
        return map("patient_treatmenList", page(q, found, 20));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> record(Req q, Map<String, Object> t, Map<String, Object> p) {
        Map<String, Object> m = map("patient_treatment_id", t.get(T + "id"));
        m.put("patient_name", p == null ? "" : p.get("patient_name"));
        m.put("patient_sex", p == null ? "" : p.get("patient_sex"));
        String born = p == null ? "" : date(p.get("patient_born_time"), "yyyy");
        m.put("patient_age", born.isEmpty() ? "" : String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(born)));
        m.put("patient_treatment_time", date(t.get(T + "time"), "yyyy-MM-dd HH:mm"));
        m.put("patient_treatment_num", visit(q, t));
        m.put("patient_treatment_disease_name", String.join("、", (List<String>) (List<?>) t.get(T + "disease_name")));
        m.put("patient_treatment_mai", mai(t));
        // Kinds 100 to 400 each get their own list key, empty when the record has none of that
        // kind.
        for (String type : new String[]{"100", "200", "300", "400"}) {
            List<Object> list = new ArrayList<>();
            for (Object o : rows(q, "prescriptions", P + "treatmentId", t.get(T + "id"))) {
                Map<String, Object> rx = (Map<String, Object>) o;
                if (type.equals(rx.get(P + "type"))) {
                    Map<String, Object> x = map("prescription_method", method(rx));
                    x.put("prescription_type", type);
                    list.add(x);
                }
            }
            m.put("patient_treatment_prescriptionList" + type, list);
        }
        return m;
    }

    /** Deletes an unlocked record with its prescriptions and result. */
    static Object deleteRecord(Req q) {
        // Owner and lock are both checked before anything is removed; the record's prescriptions
        // and result go with it, found by their treatment-id columns.
        Map<String, Object> t = mine(q, "treatments", T + "id", q.need(T + "id"));
        unlocked(t, T + "dateline");
        q.s.table("treatments").remove(t);
        q.s.table("prescriptions").removeAll(rows(q, "prescriptions", P + "treatmentId", t.get(T + "id")));
        q.s.table("results").removeAll(rows(q, "results", R + "treatmentID", t.get(T + "id")));
        return new LinkedHashMap<String, Object>();
    }

    /** Sharebean {url, title, image}: the page of a shared patient file (3). */
    static Object share(Req q) {
        String type = q.need("type"), id = q.need("id");
        if (type.equals("3")) {
            // Only for type 3 is the id looked up, in patients; the URL is built for any type.
            q.s.row("patients", "patient_id", id);
        }
        Map<String, Object> m = map("url", q.s.baseUrl() + "share_html?type=" + type + "&id=" + id);
        m.put("title", "青禾医苑");
        m.put("image", "");
        return m;
    }

    /** A completed share: the sharer (uid) gets 1 金铢 the first time they share this item. */
    static Object shared(Req q) {
        // The user credited is the uid parameter, not the logged-in user, and is looked up before
        // the repeat check.
        Map<String, Object> u = q.s.row("users", "user_id", q.need("uid"));
        String key = q.need("type") + ":" + q.need("id");
        // A share is keyed by type:id together with uid, so each user earns once per item; a
        // repeat replies jinzhu "0" and changes nothing.
        for (Map<String, Object> s : q.s.table("shares")) {
            if (key.equals(s.get("share_key")) && q.get("uid").equals(s.get("user_id"))) {
                return map("jinzhu", "0");
            }
        }
        Map<String, Object> s = map("share_key", key);
        s.put("user_id", q.get("uid"));
        q.s.table("shares").add(s);
        // The balance is read with secs(), so a missing or non-numeric balance counts as 0 and
        // becomes "1".
        u.put("user_jinzhu", String.valueOf(secs(u.get("user_jinzhu")) + 1));
        return map("jinzhu", "1");
    }

    // ---- E. records and prescriptions ----

    /** Diseasenamebean: the disease names of the patient's last record. */
    @SuppressWarnings("unchecked")
    static Object diseaseNames(Req q) {
        // The patient must exist but is not checked for ownership; names come from the patient's
        // last record in table order.
        q.s.row("patients", "patient_id", q.need("patient_id"));
        List<Object> visits = rows(q, "treatments", T + "patientID", q.get("patient_id"));
        List<Object> names = visits.isEmpty() ? new ArrayList<>()
                : (List<Object>) ((Map<String, Object>) visits.get(visits.size() - 1)).get(T + "disease_name");
        Map<String, Object> m = map("disease_name1", names);
        m.put("disease_name2", String.join("、", (List<String>) (List<?>) names));
        return m;
    }

    /** Idbean: a new record with its prescriptions and result; the user's first record of a day earns 1 金铢 ("200"). */
    @SuppressWarnings("unchecked")
    static Object insertRecord(Req q) {
        Map<String, Object> u = q.me();
        Map<String, Object> patient = mine(q, "patients", "patient_id", q.need(T + "patientID"));
        // Both JSON arrays are parsed and the names checked before the record is stored, so a
        // malformed array or empty name list stores nothing.
        List<Object> names = array(q, T + "disease_name");
        if (names.isEmpty()) {
            throw new Fail("病证名不能为空");
        }
        List<Object> rxs = array(q, P + "list");
        String today = date(now(), "yyyy-MM-dd");
        boolean first = true;
        // The bonus is due only if none of the user's records has a dateline on today's date; the
        // scan runs before this record is added, so it cannot see itself.
        for (Object o : rows(q, "treatments", "user_id", u.get("user_id"))) {
            first &= !today.equals(date(((Map<String, Object>) o).get(T + "dateline"), "yyyy-MM-dd"));
        }
        Map<String, Object> t = map(T + "id", q.s.nextId("treatments", T + "id"));
        t.put("user_id", u.get("user_id"));
        t.put(T + "patientID", patient.get("patient_id"));
        // A sent time is kept as given, else now; the dateline below is always now and is what the
        // 72-hour lock counts from.
        t.put(T + "time", q.get(T + "time").isEmpty() ? String.valueOf(now()) : q.get(T + "time"));
        for (String k : new String[]{"mai1", "mai2", "mai3", "remarks", "complain"}) {
            t.put(T + k, q.get(T + k));
        }
        names(q, t, names);
        t.put(T + "image", array(q, T + "image"));
        t.put(T + "dateline", String.valueOf(now()));
        q.s.table("treatments").add(t);
        // Each prescription's values are stored as strings, except list values such as a
        // structured method, and go through prescription(), which validates and numbers them.
        for (Object o : rxs) {
            Map<String, Object> rx = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                rx.put(e.getKey(), e.getValue() instanceof List ? e.getValue() : str(e.getValue()));
            }
            prescription(q, t, rx);
        }
        // A result is created only when result content is sent.
        if (!q.get(R + "content").isEmpty()) {
            q.s.table("results").add(result(q, t, map(R + "id", q.s.nextId("results", R + "id"))));
        }
        if (first) {
            u.put("user_jinzhu", String.valueOf(secs(u.get("user_jinzhu")) + 1));
        }
        Map<String, Object> m = map(T + "id", t.get(T + "id"));
        // "200" tells the client the 金铢 was awarded, "100" that it was not.
        m.put("is_send_jinzhu", first ? "200" : "100");
        return m;
    }

    /** Gives record t these disease names; a name not yet suggested joins the suggestions. */
    static void names(Req q, Map<String, Object> t, List<Object> names) {
        t.put(T + "disease_name", names);
        for (Object n : names) {
            // Each name not yet in the diseases table is added, so later disease_nameSelect calls
            // offer it.
            if (q.s.find("diseases", "patient_treatment_disease_name", str(n)) == null) {
                q.s.table("diseases").add(map("patient_treatment_disease_name", str(n)));
            }
        }
    }

    /** Saves the diagnosis of an unlocked record: time, pulse, disease names, remarks, complaint and pictures (JSON arrays). */
    static Object editRecord(Req q) {
        Map<String, Object> t = mine(q, "treatments", T + "id", q.need(T + "id"));
        unlocked(t, T + "dateline");
        // Every field is written from q.get whether sent or not, unlike the patient edit, which
        // writes only sent keys.
        for (String k : new String[]{"time", "mai1", "mai2", "mai3", "remarks", "complain"}) {
            t.put(T + k, q.get(T + k));
        }
        names(q, t, array(q, T + "disease_name"));
        t.put(T + "image", array(q, T + "image"));
        return new LinkedHashMap<String, Object>();
    }

    /** Stores a prescription of record t (at most 3 of a kind). */
    static void prescription(Req q, Map<String, Object> t, Map<String, Object> rx) {
        String type = str(rx.get(P + "type"));
        // Only 100, 200, 300 and 400 pass; 100 is the kind method() shows as name(num).
        if (!type.matches("[1-4]00")) {
            throw new Fail("处方类型错误");
        }
        Object method = rx.get(P + "method");
        // The ternary binds after ||: a null or list value fails when null or empty, any other
        // value when its string form is empty; so null, [] and "" are all refused.
        if (method == null || method instanceof List ? method == null || ((List<?>) method).isEmpty() : str(method).isEmpty()) {
            throw new Fail("处方不能为空");
        }
        int same = 0;
        // Counted among the record's stored prescriptions before this one is added, so with three
        // of kind 200 already, a fourth is refused.
        for (Object o : rows(q, "prescriptions", P + "treatmentId", t.get(T + "id"))) {
            same += type.equals(((Map<?, ?>) o).get(P + "type")) ? 1 : 0;
        }
        if (same >= 3) {
            throw new Fail("最多只能添加3条处方");
        }
        rx.put(P + "id", q.s.nextId("prescriptions", P + "id"));
        rx.put("user_id", t.get("user_id"));
        rx.put(P + "treatmentId", t.get(T + "id"));
        for (String k : new String[]{P + "time", P + "remarks", P + "num", "prescriptionMethod", "prescriptionMethod_v2", "type"}) {
            // Missing optional fields default to "" so every stored prescription has these keys.
            rx.putIfAbsent(k, "");
        }
        // The prescription gets its own dateline, so its lock runs from its own creation, not the
        // record's.
        rx.put(P + "dateline", String.valueOf(now()));
        q.s.table("prescriptions").add(rx);
    }

    static Map<String, Object> result(Req q, Map<String, Object> t, Map<String, Object> res) {
        res.put("user_id", t.get("user_id"));
        res.put(R + "treatmentID", t.get(T + "id"));
        // Level defaults to "0"; as editResult also calls this, each edit rewrites content, images
        // and dateline too.
        res.put(R + "level", q.get(R + "level").isEmpty() ? "0" : q.get(R + "level"));
        res.put(R + "content", q.get(R + "content"));
        res.put(R + "image", array(q, R + "image"));
        res.put(R + "dateline", String.valueOf(now()));
        return res;
    }

    /** The method as the record screen shows it: 针灸 "穴(法)、…", 中药/艾灸 "名*量(单位)、…", 其他 the text. */
    @SuppressWarnings("unchecked")
    static String method(Map<String, Object> rx) {
        Object method = rx.get(P + "method");
        if (!(method instanceof List)) {
            return str(method);
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : (List<Object>) method) {
            Map<String, Object> i = (Map<String, Object>) o;
            // Example: kind "200" with [{name A, num 10, unit g}, {name B, num 6, unit g}] gives
            // "A*10(g)、B*6(g)"; kind "100" with [{name A, num B}] gives "A(B)".
            sb.append(sb.length() == 0 ? "" : "、").append(i.get("name"))
                    .append("100".equals(rx.get(P + "type")) ? "(" + i.get("num") + ")" : "*" + i.get("num") + "(" + str(i.get("unit")) + ")");
        }
        return sb.toString();
    }

    /** PatientDetailbean: the record, its result and its prescriptions by kind. */
    @SuppressWarnings("unchecked")
    static Object detail(Req q) {
        Map<String, Object> t = mine(q, "treatments", T + "id", q.need(T + "id"));
        Map<String, Object> rec = out(t);
        rec.put(T + "mai", mai(t));
        rec.put(T + "disease_name", String.join("、", (List<String>) (List<?>) t.get(T + "disease_name")));
        rec.put(T + "disease_name1", t.get(T + "disease_name"));
        rec.put(T + "time", date(t.get(T + "time"), "yyyy-MM-dd HH:mm"));
        // time2 keeps the raw seconds beside the formatted time.
        rec.put(T + "time2", str(t.get(T + "time")));
        rec.put(T + "num", visit(q, t));
        rec.put(T + "islock", lock(t, T + "dateline"));
        rec.put(T + "dateline", date(t.get(T + "dateline"), "yyyy-MM-dd HH:mm"));
        rec.put(T + "image", images(t.get(T + "image")));
        Map<String, Object> m = map(T + "list", rec);
        List<Object> results = rows(q, "results", R + "treatmentID", t.get(T + "id"));
        // Only the first result is shown; with none, a map holding just an empty id stands in, and
        // its absent image becomes an empty list.
        Map<String, Object> res = results.isEmpty() ? map(R + "id", "") : out((Map<String, Object>) results.get(0));
        res.put(R + "image", images(res.get(R + "image")));
        m.put(R + "list", res);
        for (String type : new String[]{"100", "200", "300", "400"}) {
            List<Object> list = new ArrayList<>();
            for (Object o : rows(q, "prescriptions", P + "treatmentId", t.get(T + "id"))) {
                Map<String, Object> rx = (Map<String, Object>) o;
                if (type.equals(rx.get(P + "type"))) {
                    Map<String, Object> x = out(rx);
                    x.put(P + "method", method(rx));
                    // method_v2 carries the structured list when the method is one, else an empty
                    // list, while method carries the display text.
                    x.put(P + "method_v2", rx.get(P + "method") instanceof List ? rx.get(P + "method") : new ArrayList<>());
                    x.put(P + "islock", lock(rx, P + "dateline"));
                    list.add(x);
                }
            }
            m.put(P + "list" + type, list);
        }
        return m;
    }

    static List<Object> images(Object urls) {
        List<Object> list = new ArrayList<>();
        // A non-list gives no images; each URL is repeated under all four keys, with no separate
        // thumbnail.
        for (Object u : urls instanceof List ? (List<?>) urls : new ArrayList<>()) {
            Map<String, Object> m = map("image_url", u);
            m.put("thumb_image_url", u);
            m.put("image_full_url", u);
            m.put("thumb_full_image_url", u);
            list.add(m);
        }
        return list;
    }

    /** A prescription added to an unlocked record (method: text for 其他, else a JSON array). */
    static Object addPrescription(Req q) {
        Map<String, Object> t = mine(q, "treatments", T + "id", q.need(P + "treatmentId"));
        unlocked(t, T + "dateline");
        Map<String, Object> rx = new LinkedHashMap<>();
        for (String k : new String[]{P + "type", P + "time", P + "remarks", P + "num", "prescriptionMethod", "prescriptionMethod_v2", "type"}) {
            rx.put(k, q.get(k));
        }
        // A value starting with "[" must parse as a JSON array; any other text is stored as sent.
        rx.put(P + "method", q.get(P + "method").startsWith("[") ? array(q, P + "method") : q.get(P + "method"));
        prescription(q, t, rx);
        return map(P + "id", rx.get(P + "id"));
    }

    /** Saves the sent fields of an unlocked prescription; an empty method keeps the old one, a new formula name its title. */
    static Object editPrescription(Req q) {
        Map<String, Object> rx = mine(q, "prescriptions", P + "id", q.need(P + "id"));
        unlocked(rx, P + "dateline");
        if (!q.get(P + "method").isEmpty()) {
            // Text is kept as is; only a parsed array can be empty here, and that is refused.
            Object method = q.get(P + "method").startsWith("[") ? array(q, P + "method") : q.get(P + "method");
            if (method instanceof List && ((List<?>) method).isEmpty()) {
                throw new Fail("处方不能为空");
            }
            rx.put(P + "method", method);
        }
        // Sent keys overwrite even with empty values; the kind is never changed.
        for (String k : new String[]{P + "time", P + "remarks", P + "num", "prescriptionMethod"}) {
            if (q.p.containsKey(k)) {
                rx.put(k, q.get(k));
            }
        }
        // A non-empty prescriptionMethod is also copied to prescriptionMethod_v2.
        if (!q.get("prescriptionMethod").isEmpty()) {
            rx.put("prescriptionMethod_v2", q.get("prescriptionMethod"));
        }
        return new LinkedHashMap<String, Object>();
    }

    static Object deletePrescription(Req q) {
        Map<String, Object> rx = mine(q, "prescriptions", P + "id", q.need(P + "id"));
        // The prescription's own lock decides, not its record's.
        unlocked(rx, P + "dateline");
        q.s.table("prescriptions").remove(rx);
        return new LinkedHashMap<String, Object>();
    }

    static Object addResult(Req q) {
        Map<String, Object> t = mine(q, "treatments", T + "id", q.need(R + "treatmentID"));
        q.need(R + "content");
        // Each record holds at most one result.
        if (!rows(q, "results", R + "treatmentID", t.get(T + "id")).isEmpty()) {
            throw new Fail("该医案已有疗效记录");
        }
        Map<String, Object> res = map(R + "id", q.s.nextId("results", R + "id"));
        q.s.table("results").add(result(q, t, res));
        return map(R + "id", res.get(R + "id"));
    }

    static Object editResult(Req q) {
        Map<String, Object> res = mine(q, "results", R + "id", q.need(R + "id"));
        q.need(R + "content");
        // The result's owner is checked by mine(); the parent record is looked up to refill
        // user_id and the treatment id.
        result(q, q.s.row("treatments", T + "id", str(res.get(R + "treatmentID"))), res);
        return new LinkedHashMap<String, Object>();
    }

    /** {list: [{col: name}]}: the names containing the keyword (none for an empty keyword). */
    static Object lookup(Req q, String table, String col) {
        q.me();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : q.s.table(table)) {
            // An empty keyword lists nothing; otherwise every row whose column contains it, in
            // table order.
            if (!q.get("keyword").isEmpty() && str(r.get(col)).contains(q.get("keyword"))) {
                list.add(map(col, r.get(col)));
            }
        }
        return map("list", list);
    }

    /** Jfbean: the classic formulas whose name contains the keyword, 20 a page. */
    static Object jingfang(Req q) {
        q.me();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : q.s.table("jingfang")) {
            // Unlike lookup, an empty keyword matches every formula.
            if (str(r.get("jingfang_name")).contains(q.get("keyword"))) {
                list.add(out(r));
            }
        }
        return map("list", page(q, list, 20));
    }

    /** A customized-treatment request (name, 11-digit phone, city). */
    static Object customized(Req q) {
        Map<String, Object> row = map("id", q.s.nextId("customized_treatments", "id"));
        row.put("user_id", q.me().get("user_id"));
        for (String k : new String[]{"name", "tel", "city", "remark"}) {
            // Name, tel and city are required under their user_customized_treatment_ keys; remark
            // is optional.
            row.put(k, k.equals("remark") ? q.get("user_customized_treatment_remark") : q.need("user_customized_treatment_" + k));
        }
        // The phone must be 1 followed by ten digits; the check runs after the id is drawn but
        // before the row is stored.
        if (!str(row.get("tel")).matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        q.s.table("customized_treatments").add(row);
        return map("id", row.get("id"));
    }
}
