/*
 * Drives real app screens under Robolectric to check rules kept by their list adapters. The rules
 * covered are: an exercise option list that takes only the first pick, face sessions that join and
 * leave `FaceOrder_Activity`'s static order list, cart ticks and minus taps that keep the selected
 * count equal to the ticked quantities, and a message row that makes its host open the notice
 * text. Each test logs a seed user in, starts the screen with string extras, taps views through
 * `tap`, and asserts on views, adapter items or the shared `SERVER` tables.
 */
package com.jalmetor.chinesemedical.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.chinesemedical.AppTestBase;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import com.jalmetor.chinesemedical.new_second.newActivity.Answer_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.FaceOrder_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.AnswerBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The adapters that carry a rule: selection state, counts, and calls into their host screens. */
public class AdapterRulesTest extends AppTestBase {

    /**
     * Reads `extras` as key/value pairs (index 0 is a key, index 1 its value, and so on), so an
     * odd count throws on the last key. `setup()` runs the activity up to resumed, and `settle()`
     * lets pending work finish before the caller asserts.
     */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /**
     * Settling after the click lets any reply or redraw the click starts land before the next
     * assertion.
     */
    private static void tap(View v) {
        v.performClick();
        settle();
    }

    /**
     * Casts without a check, so `id` must name a `TextView` in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answerOptionsTakeOnlyTheFirstPick() {
        login("1"); // seed user 1 has bought course 1
        Answer_Activity a = start(Answer_Activity.class, "section_id", "1", "course_id", "1", "type", "200");
        ListView options = (ListView) a.findViewById(R.id.listview);
        // The next bar stays hidden until an option has been picked.
        assertEquals(View.GONE, a.findViewById(R.id.rl_next).getVisibility());
        tap(options.getChildAt(1)); // 唐代: wrong
        List<String> answers = new ArrayList<>();
        // Collects each option's answer mark after the wrong pick: row 0 is expected to carry "1"
        // and the picked row 1 "0".
        for (int i = 0; i < options.getCount(); i++) {
            answers.add(((AnswerBean.ExercisesBean.ExerciseSelectBean) options.getItemAtPosition(i)).getAnswer());
        }
        assertEquals(Arrays.asList("1", "0"), answers);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_next).getVisibility());
        // A second tap, on the other row, must leave row 1's mark at "0".
        tap(options.getChildAt(0)); // already answered: taken no more
        assertEquals("0", ((AnswerBean.ExercisesBean.ExerciseSelectBean) options.getItemAtPosition(1)).getAnswer());
    }

    /**
     * Each call starts a new order screen for course 1 with fixed title, dates, address and price.
     */
    private static FaceOrder_Activity face() {
        return start(FaceOrder_Activity.class, "title", "针灸面授班", "time", "2025-03-01~2025-04-07",
                "address", "北京市东城区和平里1号", "course_id", "1", "price", "9000.00");
    }

    /**
     * Takes the name view of the i-th session row currently laid out in the recycler.
     */
    private static View session(FaceOrder_Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.recyclerview)).getChildAt(i).findViewById(R.id.tv_name);
    }

    @Test
    public void faceSessionsAddToAndLeaveTheOrderList() {
        login("2");
        FaceOrder_Activity a = face();
        // The list ends as ["1", "2"] although row 1 was tapped first, so entries follow session
        // order rather than tap order. Tapping a picked row again removes its id.
        tap(session(a, 1));
        assertEquals(Collections.singletonList("2"), FaceOrder_Activity.list);
        tap(session(a, 0));
        assertEquals(Arrays.asList("1", "2"), FaceOrder_Activity.list);
        tap(session(a, 1));
        assertEquals(Collections.singletonList("1"), FaceOrder_Activity.list);
        // Seed user 1 has enrolled in session 1 ("3"): it cannot be picked.
        login("1");
        a = face();
        tap(session(a, 0));
        assertEquals("该课程已报名", ShadowToast.getTextOfLatestToast());
        assertTrue(FaceOrder_Activity.list.isEmpty());
    }

    @Test
    public void cartTicksAndMinusKeepCountsInStep() {
        // Clones user 2's row under a fresh id so the cart holds only the two rows added below.
        Map<String, Object> user = new LinkedHashMap<>(SERVER.find("users", "user_id", "2"));
        String me = SERVER.nextId("users", "user_id");
        user.put("user_id", me);
        // Pads the new id to four digits for a unique phone number. For example, id "7" gives
        // "1360000" + "0007" = "13600000007".
        user.put("user_tel", "1360000" + String.format("%04d", Integer.parseInt(me)));
        user.put("user_login_token", "rules-token-" + me);
        SERVER.table("users").add(user);
        login(me);
        List<Map<String, Object>> rows = new ArrayList<>();
        // Goods 2 with quantity 1 and goods 3 with quantity 2.
        for (String[] goods : new String[][] {{"2", "1"}, {"3", "2"}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", SERVER.nextId("carts", "id"));
            row.put("user_id", me);
            row.put("goods_id", goods[0]);
            row.put("goods_num", goods[1]);
            SERVER.table("carts").add(row);
            rows.add(row);
        }
        ShoppingCar_Activity a = start(ShoppingCar_Activity.class);
        ListView list = (ListView) a.findViewById(R.id.listview);
        tap(list.getChildAt(0).findViewById(R.id.img_select));
        // The count sums the quantities of ticked rows: 1 after the first tick, then 1 + 2 = 3.
        assertEquals("已选(1)", text(a, R.id.all_num));
        tap(list.getChildAt(1).findViewById(R.id.img_select));
        assertEquals("已选(3)", text(a, R.id.all_num));
        // Minus lowers the quantity in the server row; `rows` holds the same map objects added to
        // the table, so the change shows there. It also updates the row's number view and the
        // count becomes 1 + 1 = 2.
        tap(list.getChildAt(1).findViewById(R.id.tv_less));
        assertEquals("1", rows.get(1).get("goods_num"));
        assertEquals("1", ((TextView) list.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("已选(2)", text(a, R.id.all_num));
        tap(list.getChildAt(1).findViewById(R.id.tv_less)); // never below 1
        assertEquals("1", rows.get(1).get("goods_num"));
        assertEquals("已选(2)", text(a, R.id.all_num));
        // Unticking row 0 drops its quantity of 1, leaving 1.
        tap(list.getChildAt(0).findViewById(R.id.img_select));
        assertEquals("已选(1)", text(a, R.id.all_num));
    }

    @Test
    public void systemNoticeRowHandsItsPositionToTheHost() {
        login("1");
        MyMessage_Acitivity a = start(MyMessage_Acitivity.class);
        ListView list = (ListView) a.findViewById(R.id.listview);
        tap(list.getChildAt(1)); // newest first: the second row is the notice to everyone
        // The host starts an activity carrying the notice body as the "text" extra.
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals("完善资料后即可开通医生名片。", opened.getStringExtra("text"));
    }
}
