/*
 * Drives the four tool list screens as a user: search() types a key and presses Enter, filter
 * panels are opened, ticked and confirmed through their ids, and the visible texts decide which
 * entries are listed. A tap on a listed entry is checked by the class of the activity it starts.
 * formulasAndTheLetterIndex adds rows to the shared server table and removes them in finally so
 * that later tests see the seed data again.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.DrugList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.JingfangList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MeridianList_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.PatentList_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.Acupoint_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.DurpDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.MeridianDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Patent_Fragment;
import java.util.List;
import org.junit.Test;

/** The four tool lists, opened from the home tab's tool buttons without extras. */
public class ToolListsTest extends ShopTestBase {

    static void search(Activity a, String key) {
        TextView et = a.findViewById(R.id.et_search);
        et.setText(key);
        // Only the Enter key-down is sent, which the screens take as the search action; settle
        // then lets the reply arrive.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    /** The row of a RecyclerView that holds this view. */
    static View item(View v) {
        // Climbs parents until the next one up is the RecyclerView, so a text inside a row yields
        // the row view whose tap opens the entry.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void herbsBySearchAndFilters() {
        DrugList_Activity a = start(DrugList_Activity.class);
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("人参") && texts.contains("麻黄") && texts.contains("五倍子"));
        // rl_one opens the first filter panel, two_eight ticks an option and one_confirm applies
        // it, leaving 五倍子 but not 人参.
        tap(a, R.id.rl_one);
        tap(a, R.id.two_eight);
        tap(a, R.id.one_confirm);
        texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("五倍子") && !texts.contains("人参"));
        // img_delete clears the filter before the next panel is used; tapping the 解表 text ticks
        // that option.
        tap(a, R.id.img_delete);
        tap(a, R.id.rl_two);
        tap(find(a, "解表"));
        tap(a, R.id.two_confirm);
        texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("麻黄") && !texts.contains("五倍子"));
        tap(item(find(a, "麻黄")));
        assertEquals(DurpDetails_Fragment.class.getName(), next(a).getComponent().getClassName());
        tap(a, R.id.img_delete);
        // After another clear, img_tag alone narrows the list to 人参 without 麻黄, and a key matching
        // nothing shows the empty view.
        tap(a, R.id.img_tag);
        texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("人参") && !texts.contains("麻黄"));
        search(a, "xyz");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_empty).getVisibility());
    }

    @Test
    public void formulasAndTheLetterIndex() {
        // Thirty extra rows under letter A, filed under an empty user id, make the results long
        // enough that reaching position 32 needs a scroll.
        for (int i = 0; i < 30; i++) {
            add("tool_prescriptions", "prescription_id", "", "prescription_py", "A", "prescription_name", "方" + i,
                    "prescription_consistent", "100");
        }
        try {
            JingfangList_Activity a = start(JingfangList_Activity.class);
            ListView index = a.findViewById(R.id.listview);
            // Clicks index entry 32 without a view; the results must then end their visible part
            // exactly at position 32.
            index.performItemClick(null, 32, 32);
            idle();
            RecyclerView results = a.findViewById(R.id.recycler_list);
            assertTrue(((LinearLayoutManager) results.getLayoutManager()).findLastVisibleItemPosition() == 32);
            tap(a, R.id.img_tag);
            List<String> texts = visibleTexts(a);
            assertTrue(texts.toString(), texts.contains("桂枝汤") && !texts.contains("麻黄汤"));
        } finally {
            // SERVER is shared across tests, so the added rows are removed even when an assertion
            // fails.
            SERVER.table("tool_prescriptions").removeIf(p -> "A".equals(p.get("prescription_py")));
        }
    }

    @Test
    public void patentMedicines() {
        PatentList_Activity a = start(PatentList_Activity.class);
        search(a, "六味");
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("六味地黄丸") && !texts.contains("银翘解毒丸"));
        tap(find(a, "六味地黄丸"));
        assertEquals(Patent_Fragment.class.getName(), next(a).getComponent().getClassName());
    }

    /** The acupoint cells of a meridian's row (its name is the meridian's). */
    static RecyclerView points(Activity a, String meridian) {
        // The name view's parent holds that meridian's RecyclerView of acupoint cells.
        return ((View) find(a, meridian).getParent()).findViewById(R.id.recyclerview);
    }

    @Test
    public void acupointsByFiltersAndTheirPages() {
        MeridianList_Activity a = start(MeridianList_Activity.class);
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("手三阴经") && texts.contains("足三阳经"));
        // 手太阴肺经 starts with two cells, and two_three in the first panel leaves one.
        assertEquals(2, points(a, "手太阴肺经").getAdapter().getItemCount());
        tap(a, R.id.rl_one);
        tap(a, R.id.two_three);
        tap(a, R.id.one_confirm);
        assertEquals(1, points(a, "手太阴肺经").getAdapter().getItemCount());
        tap(a, R.id.rl_two);
        // After the three taps in the kind panel only 下合穴 is ticked, which lists 足阳明胃经 and drops
        // 手太阴肺经.
        tap(find(a, "原穴"));
        tap(find(a, "下合穴")); // kinds are ticked together; a second tap unticks 原穴
        tap(find(a, "原穴"));
        tap(a, R.id.two_confirm);
        texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("足阳明胃经") && !texts.contains("手太阴肺经"));
        // A cell opens the acupoint page, while the meridian's name opens its meridian page.
        tap(points(a, "足阳明胃经").getChildAt(0));
        assertEquals(Acupoint_Fragment.class.getName(), next(a).getComponent().getClassName());
        tap(find(a, "足阳明胃经"));
        assertEquals(MeridianDetails_Fragment.class.getName(), next(a).getComponent().getClassName());
        search(a, "无此穴");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_empty).getVisibility());
    }

    @Test
    public void herbsByNatureAndGrade() {
        DrugList_Activity a = start(DrugList_Activity.class);
        tap(a, R.id.rl_one);
        // one_three alone keeps 麻黄; after clearing, three_three in the third panel keeps 五倍子 and
        // drops 麻黄.
        tap(a, R.id.one_three);
        tap(a, R.id.one_confirm);
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("麻黄") && !texts.contains("人参") && !texts.contains("五倍子"));
        tap(a, R.id.img_delete);
        tap(a, R.id.rl_three);
        tap(a, R.id.three_three);
        tap(a, R.id.three_confirm);
        texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("五倍子") && !texts.contains("麻黄"));
    }

    @Test
    public void formulaSearchAndConsistentPatents() {
        JingfangList_Activity a = start(JingfangList_Activity.class);
        search(a, "柴胡");
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("小柴胡汤") && !texts.contains("桂枝汤"));
        // A second screen started in the same test; img_tag on the patent list keeps 六味地黄丸 and
        // drops 银翘解毒丸.
        PatentList_Activity p = start(PatentList_Activity.class);
        tap(p, R.id.img_tag);
        texts = visibleTexts(p);
        assertTrue(texts.toString(), texts.contains("六味地黄丸") && !texts.contains("银翘解毒丸"));
    }
}
