// Stand-in for the app's backend: the generic operations most endpoints are made of
// (list with paging and filters, detail, insert, update, delete, toggle a like/collect).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.str;

/**
 * One generic operation on a table, configured fluently, e.g.
 * {@code Op.list("news").ignore("user_id").as("list")}.
 * <ul>
 * <li>list: the rows matching the request (see {@link #matches}); with a {@code page} parameter,
 * 10 rows a page (see {@link #per}), page 1 first; a bare array unless {@link #as} names a key.</li>
 * <li>detail: the row whose id column equals the request's id parameter.</li>
 * <li>insert: a new row from the request (plus {@link #set} values) with the next id; replies {id: value}.</li>
 * <li>update: sets the request's keys that are columns of the row; replies the row.</li>
 * <li>delete: removes the row; replies {}.</li>
 * <li>toggle: the user's mark (like/collect) on the row on/off, the row's count field +1/-1; replies the row.</li>
 * </ul>
 * Update/delete of a row that has a user_id refuse another user's request.
 */
public class Op implements StubServer.Handler {

    enum Kind { LIST, DETAIL, INSERT, UPDATE, DELETE, TOGGLE }

    final Kind kind;
    final String table;
    final String id;
    String param;
    String wrap;
    String mark;
    String countField;
    boolean login;
    boolean desc;
    int per = 10;
    final Set<String> ignore = new HashSet<>(Arrays.asList("user_token", "page"));
    final Map<String, String> where = new LinkedHashMap<>();
    final Map<String, String> set = new LinkedHashMap<>();
    final List<String> need = new ArrayList<>();
    final List<String[]> flags = new ArrayList<>();

    Op(Kind kind, String table, String id) {
        this.kind = kind;
        this.table = table;
        this.id = id;
        this.param = id;
    }

    public static Op list(String table) {
        return new Op(Kind.LIST, table, null);
    }

    public static Op detail(String table, String id) {
        return new Op(Kind.DETAIL, table, id);
    }

    public static Op insert(String table, String id) {
        return new Op(Kind.INSERT, table, id);
    }

    public static Op update(String table, String id) {
        return new Op(Kind.UPDATE, table, id);
    }

    public static Op delete(String table, String id) {
        return new Op(Kind.DELETE, table, id);
    }

    /** Toggles the user's mark {@code mark} on the row; {@code countField} of the row counts the marks. */
    public static Op toggle(String mark, String table, String id, String countField) {
        Op op = new Op(Kind.TOGGLE, table, id);
        op.mark = mark;
        op.countField = countField;
        op.login = true;
        return op;
    }

    /** The request key that holds the row id (default: the id column's name). */
    public Op param(String key) {
        param = key;
        return this;
    }

    /** Wraps the reply as {key: reply}. */
    public Op as(String key) {
        wrap = key;
        return this;
    }

    /** Needs a logged-in user. */
    public Op login() {
        login = true;
        return this;
    }

    /** Newest (last inserted) rows first. */
    public Op desc() {
        desc = true;
        return this;
    }

    /** Rows a page (default 10). */
    public Op per(int n) {
        per = n;
        return this;
    }

    /** Request keys that don't filter the list. */
    public Op ignore(String... keys) {
        ignore.addAll(Arrays.asList(keys));
        return this;
    }

    /** A fixed filter. */
    public Op where(String col, String value) {
        where.put(col, value);
        return this;
    }

    /** A fixed value written by insert/update. */
    public Op set(String col, String value) {
        set.put(col, value);
        return this;
    }

    /** Request keys that must be present and non-empty. */
    public Op need(String... keys) {
        need.addAll(Arrays.asList(keys));
        return this;
    }

    /** Sets {@code field} of each reply row to on/off: whether the user marked it ({@code mark}, row id in {@code idCol}). */
    public Op flag(String mark, String idCol, String field, String on, String off) {
        flags.add(new String[]{mark, idCol, field, on, off});
        return this;
    }

    /**
     * A row matches when every fixed filter holds, and every request key (not ignored, non-empty)
     * that is a column of the row has the row's value.
     */
    boolean matches(Map<String, Object> row, Map<String, String> p) {
        for (Map.Entry<String, String> w : where.entrySet()) {
            if (!str(row.get(w.getKey())).equals(w.getValue())) {
                return false;
            }
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!ignore.contains(e.getKey()) && !e.getValue().isEmpty() && row.containsKey(e.getKey())
                    && !str(row.get(e.getKey())).equals(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** The matching rows, decorated, one page of them when the request has {@code page}. */
    public List<Map<String, Object>> rows(StubServer.Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : q.s.table(table)) {
            if (matches(r, q.p)) {
                rows.add(r);
            }
        }
        if (desc) {
            Collections.reverse(rows);
        }
        if (!q.get("page").isEmpty()) {
            int page = Math.max(1, Integer.parseInt(q.get("page")));
            rows = rows.subList(Math.min(rows.size(), (page - 1) * per), Math.min(rows.size(), page * per));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(decorate(q, r));
        }
        return out;
    }

    public Map<String, Object> decorate(StubServer.Req q, Map<String, Object> row) {
        Map<String, Object> m = StubServer.out(row);
        for (String[] f : flags) {
            m.put(f[2], marked(q, f[0], str(row.get(f[1]))) != null ? f[3] : f[4]);
        }
        return m;
    }

    static Map<String, Object> marked(StubServer.Req q, String mark, String dataId) {
        for (Map<String, Object> r : q.s.table("marks")) {
            if (str(r.get("mark")).equals(mark) && str(r.get("data_id")).equals(dataId)
                    && str(r.get("user_id")).equals(q.get("user_id"))) {
                return r;
            }
        }
        return null;
    }

    @Override
    public Object handle(StubServer.Req q) {
        for (String k : need) {
            q.need(k);
        }
        if (login) {
            q.me();
        }
        Object reply;
        switch (kind) {
            case LIST:
                reply = rows(q);
                break;
            case DETAIL:
                reply = decorate(q, q.s.row(table, id, q.need(param)));
                break;
            case INSERT: {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put(id, q.s.nextId(table, id));
                for (Map.Entry<String, String> e : q.p.entrySet()) {
                    if (!ignore.contains(e.getKey()) && !e.getKey().equals(id)) {
                        row.put(e.getKey(), e.getValue());
                    }
                }
                row.putAll(set);
                q.s.table(table).add(row);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(id, row.get(id));
                reply = m;
                break;
            }
            case UPDATE: {
                Map<String, Object> row = owned(q);
                for (Map.Entry<String, String> e : q.p.entrySet()) {
                    if (!ignore.contains(e.getKey()) && !e.getKey().equals(id) && row.containsKey(e.getKey())
                            && !StubServer.HIDDEN.contains(e.getKey())) {
                        row.put(e.getKey(), e.getValue());
                    }
                }
                row.putAll(set);
                reply = decorate(q, row);
                break;
            }
            case DELETE:
                q.s.table(table).remove(owned(q));
                reply = new LinkedHashMap<String, Object>();
                break;
            default: {
                Map<String, Object> row = q.s.row(table, id, q.need(param));
                Map<String, Object> m = marked(q, mark, str(row.get(id)));
                int n = row.containsKey(countField) ? Integer.parseInt("0" + str(row.get(countField)).trim()) : 0;
                if (m != null) {
                    q.s.table("marks").remove(m);
                    n = Math.max(0, n - 1);
                } else {
                    m = new LinkedHashMap<>();
                    m.put("mark", mark);
                    m.put("data_id", str(row.get(id)));
                    m.put("user_id", q.get("user_id"));
                    q.s.table("marks").add(m);
                    n++;
                }
                if (countField != null) {
                    row.put(countField, String.valueOf(n));
                }
                reply = decorate(q, row);
            }
        }
        if (wrap == null) {
            return reply;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(wrap, reply);
        return m;
    }

    private Map<String, Object> owned(StubServer.Req q) {
        Map<String, Object> row = q.s.row(table, id, q.need(param));
        if (row.containsKey("user_id") && !str(row.get("user_id")).equals(q.get("user_id"))) {
            throw new StubServer.Fail("无权操作");
        }
        return row;
    }
}
