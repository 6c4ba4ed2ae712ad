/*
 * Robolectric tests of the prescription editors: needle, herbal and moxa, each launched with the
 * extras a case record sends for the pulse 浮紧. Each editor opens its item editors and linked lists
 * through buttons, and each screen is followed with open, which passes the intent through a
 * Parcel. Rows are added with addRow, filled from suggestion lists and picker options, and checked
 * for completeness before they can be added or returned. The returned items are written into the
 * editor's et_yf as name, amount and unit, joined with "、". The last test shows that user "2" is
 * refused the linked lists on every editor.
 */
package com.jalmetor.chinesemedical.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.AddJing_Activity;
import com.jalmetor.chinesemedical.activity.AddNeedle_Activity;
import com.jalmetor.chinesemedical.activity.EditNeedle_Activity;
import com.jalmetor.chinesemedical.activity.EditTcm_Activity;
import com.jalmetor.chinesemedical.activity.Lenovo_activity;
import com.jalmetor.chinesemedical.activity.NeedleJing_Activity;
import com.jalmetor.chinesemedical.activity.Needle_Activity;
import com.jalmetor.chinesemedical.activity.Needletwo_Activity;
import com.jalmetor.chinesemedical.activity.Tcm_Activity;
import com.jalmetor.chinesemedical.activity.Tcmtwo_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.EditSoul_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulJing_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulLenovo_activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulTwo_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Soul_Activity;
import java.util.ArrayList;
import org.junit.Test;

/**
 * The prescription editors as a case record opens them (Needle, Tcm, Soul) with their item editors (AddNeedle,
 * AddJing, NeedleJing, SoulJing) and suggestion lists (Lenovo, SoulLenovo).
 */
public class PrescriptionEditorsTest extends PatientTestBase {

    /** An editor as the case record opens it for a diagnosis with pulse 浮紧. */
    private static <T extends Activity> T editor(Class<T> type) {
        // The pulse 浮紧 is passed whole as "text" and split into "mai2" 浮 and "mai3" 紧. The
        // linked-list tests rely on this to offer formulas and needle sets for that pulse.
        return launch(type, "tittle", "处方一", "time", "2024-03-01 09:00", "num", "", "text", "浮紧", "mai2", "浮", "mai3", "紧");
    }

    /** The suggestion list under the rows (AddNeedle hides it 10 ms after a keystroke, here often after a reply). */
    private static ListView suggestions(Activity editor) {
        ListView list = editor.findViewById(R.id.listview);
        // Asserting a non-empty list here makes a missing reply fail at this point, not later
        // inside clickItem.
        assertTrue(list.getCount() > 0);
        return list;
    }

    @Test
    public void needlePointsAreSuggestedCheckedAndReturned() {
        login("1");
        Needle_Activity needle = editor(Needle_Activity.class);
        // An editor with no items yet refuses to save.
        click(needle, R.id.tv_save);
        assertEquals("针方不能为空", toast());
        click(needle, R.id.btn_one);
        AddNeedle_Activity points = open(needle);
        // Returning from the point editor with no rows at all is refused with the same message.
        click(points, R.id.btn_go);
        assertEquals("针方不能为空", toast());
        View row = addRow(points, "", null);
        // Adding a second row while the last one has no name is refused.
        click(points, R.id.tv_save);
        assertEquals("请完成添加", toast());
        ((TextView) row.findViewById(R.id.tv_name)).setText("足");
        settle();
        // Typing 足 into the row's name brings up suggestions. Tapping the first fills the full
        // name 足三里.
        clickItem(suggestions(points), 0);
        assertEquals("足三里", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(points, R.id.btn_go);
        // A point with a name but no needling method is refused on return.
        assertEquals("请填写完整信息", toast());
        row.findViewById(R.id.eview).performClick();
        choose(3);
        // Option 3 of the method picker appears in parentheses after the point name in the needle
        // editor's et_yf.
        click(points, R.id.btn_go);
        assertEquals("足三里(转中轴)", text(needle, R.id.et_yf));
    }

    @Test
    public void drugsAndDosesAreSuggestedAndUnitsPicked() {
        login("1");
        Tcm_Activity tcm = editor(Tcm_Activity.class);
        click(tcm, R.id.btn_one);
        AddJing_Activity drugs = open(tcm);
        View row = addRow(drugs, "桂", null);
        // The suggestion fills the name as 桂枝. Typing 双 into the amount then shows exactly one
        // suggestion for that field too.
        clickItem(suggestions(drugs), 0);
        ((TextView) row.findViewById(R.id.tv_text)).setText("双");
        settle();
        assertEquals(1, suggestions(drugs).getCount());
        ((TextView) row.findViewById(R.id.tv_text)).setText("4");
        // The amount 4 together with unit option 1 (枚) is returned as "桂枝*4(枚)".
        settle();
        row.findViewById(R.id.unit_text).performClick();
        choose(1);
        click(drugs, R.id.btn_go);
        assertEquals("桂枝*4(枚)", text(tcm, R.id.et_yf));
        // Even with the prescription filled, saving still needs a taking time.
        click(tcm, R.id.tv_save);
        assertEquals("服用时间不能为空", toast());
    }

    @Test
    public void needleUnitsArePickedAndKeptWhenRowsAreRebuilt() {
        login("1");
        Needle_Activity needle = editor(Needle_Activity.class);
        click(needle, R.id.btn_one);
        AddNeedle_Activity points = open(needle);
        View row = addRow(points, "神门", null);
        row.findViewById(R.id.unit_text).performClick();
        // Option 6 of the unit picker sets 枚 on the point row.
        choose(6);
        assertEquals("枚", ((TextView) row.findViewById(R.id.unit_text)).getText().toString());
        row.findViewById(R.id.eview).performClick();
        choose(0);
        // tv_save adds a new row and rebuilds the rows, so row 0 is looked up again. The unit
        // picked earlier must still read 枚.
        click(points, R.id.tv_save);
        assertEquals("枚", ((TextView) row(points, 0).findViewById(R.id.unit_text)).getText().toString());
    }

    @Test
    public void deletingADrugRowHidesItsSuggestionsAndLetsTheEmptyListReturn() {
        login("1");
        Tcm_Activity tcm = editor(Tcm_Activity.class);
        click(tcm, R.id.btn_one);
        AddJing_Activity drugs = open(tcm);
        View row = addRow(drugs, "桂", null);
        suggestions(drugs);
        // A row with only a name blocks returning.
        click(drugs, R.id.btn_go);
        assertEquals("请填写完整信息", toast());
        // Deleting that row hides the suggestion list. With no rows left, returning is allowed and
        // the drug editor finishes, unlike the point editor, which refuses an empty list.
        row.findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(View.GONE, drugs.findViewById(R.id.listview).getVisibility());
        click(drugs, R.id.btn_go);
        assertTrue(drugs.isFinishing());
    }

    @Test
    public void classicFormulaIsPickedAndItsChangeMarked() {
        login("1");
        Tcm_Activity tcm = editor(Tcm_Activity.class);
        click(tcm, R.id.btn_two);
        NeedleJing_Activity herbs = open(tcm);
        click(herbs, R.id.btn_tj);
        Lenovo_activity formulas = open(herbs);
        // The formula list shows the 4 seeded formulas, and typing 柴胡 filters it to one.
        assertEquals(4, ((ListView) formulas.findViewById(R.id.listview)).getCount());
        type(formulas, R.id.et_search, "柴胡");
        ListView found = formulas.findViewById(R.id.listview);
        assertEquals(1, found.getCount());
        clickItem(found, 0);
        // Picking the formula fills the herb editor with its 5 herbs as rows.
        assertEquals(5, ((android.view.ViewGroup) herbs.findViewById(R.id.ly_ly)).getChildCount());
        ((TextView) row(herbs, 0).findViewById(R.id.tv_text)).setText("12");
        // Only the first amount is changed, to 12. The other herbs keep their formula amounts in
        // the joined result.
        settle();
        click(herbs, R.id.btn_go);
        assertEquals("柴胡*12(克)、黄芩*9(克)、半夏*9(克)、人参*9(克)、甘草*6(克)", text(tcm, R.id.et_yf));
    }

    @Test
    public void classicFormulasPageByTwenty() {
        login("1");
        // Twenty copies of formula 4 plus the 4 seeded formulas make 24. The first page shows 20,
        // and the pull after scrolling to row 19 loads the other 4.
        for (int i = 0; i < 20; i++) {
            copy("jingfang", "jingfang_id", row("jingfang", "jingfang_id", "4"), "jingfang_name", "附子理中汤" + i);
        }
        Lenovo_activity formulas = launch(Lenovo_activity.class, "tittle", "选择经方", "type", "5", "jing", "1");
        ListView list = formulas.findViewById(R.id.listview);
        assertEquals(20, list.getCount());
        list.setSelection(19);
        settle();
        pull(formulas.findViewById(R.id.ptr_frame), true);
        assertEquals(24, list.getCount());
    }

    @Test
    public void herbNameTypeaheadFillsTheRow() {
        login("1");
        // The herb editor is launched directly with its own extras ("title", "type" and the pulse
        // parts) rather than through Tcm_Activity.
        NeedleJing_Activity herbs = launch(NeedleJing_Activity.class, "title", "添加经方", "type", "1", "mai2", "浮", "mai3", "紧");
        View row = addRow(herbs, "泻", null);
        clickItem(suggestions(herbs), 0);
        // The first suggestion for 泻 leaves the name as 泻, as the assertion shows.
        assertEquals("泻", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void herbRowsMustBeCompleteToAddOrReturn() {
        login("1");
        NeedleJing_Activity herbs = launch(NeedleJing_Activity.class, "title", "添加经方", "type", "1", "mai2", "浮", "mai3", "紧");
        // A row with a name but no amount is incomplete.
        addRow(herbs, "柴胡", null);
        click(herbs, R.id.tv_save);
        assertEquals("请完成添加", toast());
        click(herbs, R.id.btn_go);
        assertEquals("请填写完整信息", toast());
        // Both refusals leave the single row in place and the screen open.
        assertEquals(1, ((android.view.ViewGroup) herbs.findViewById(R.id.ly_ly)).getChildCount());
        assertTrue(!herbs.isFinishing());
    }

    @Test
    public void linkedHerbalFormulaForThePulse() {
        login("1");
        Tcm_Activity tcm = editor(Tcm_Activity.class);
        click(tcm, R.id.btn_three);
        Lenovo_activity formulas = open(tcm);
        ListView list = formulas.findViewById(R.id.listview);
        // Only one formula is linked to 浮紧. Picking it opens the drug editor titled 麻黄汤, already
        // filled with its drugs.
        assertEquals(1, list.getCount());
        clickItem(list, 0);
        AddJing_Activity drugs = open(formulas);
        assertEquals("麻黄汤", text(drugs, R.id.tittle));
        click(drugs, R.id.btn_go);
        assertEquals("麻黄*9(克)、桂枝*6(克)、杏仁*9(克)、甘草*3(克)", text(tcm, R.id.et_yf));
        // Returning closes the linked list too, so the result goes straight back to the herbal
        // editor.
        assertTrue(formulas.isFinishing());
    }

    @Test
    public void linkedNeedleSetForThePulse() {
        login("1");
        Needle_Activity needle = editor(Needle_Activity.class);
        click(needle, R.id.btn_three);
        Lenovo_activity sets = open(needle);
        clickItem((ListView) sets.findViewById(R.id.listview), 0);
        AddNeedle_Activity points = open(sets);
        click(points, R.id.btn_go);
        // The linked needle set returns each point with its method in parentheses, in the same way
        // as hand-picked points.
        assertEquals("风池(泻)、合谷(泻)、大椎(泻)", text(needle, R.id.et_yf));
    }

    @Test
    public void moxaPointsFromTheLinkedListOrTyped() {
        login("1");
        Soul_Activity moxa = editor(Soul_Activity.class);
        click(moxa, R.id.tv_save);
        // The moxa editor refuses to save with no points, in the same way as the needle editor.
        assertEquals("艾方不能为空", toast());
        click(moxa, R.id.btn_three);
        SoulLenovo_activity linked = open(moxa);
        clickItem((ListView) linked.findViewById(R.id.listview), 0);
        SoulJing_Activity points = open(linked);
        View row = addRow(points, "艾", null);
        // A linked point (大椎, 10 minutes) is followed by a typed one: 艾 is filled to 艾叶, given
        // amount 3, and unit option 1 (壮). Both appear in order in et_yf.
        clickItem(suggestions(points), 0);
        ((TextView) row.findViewById(R.id.tv_text)).setText("3");
        settle();
        row.findViewById(R.id.unit_text).performClick();
        choose(1);
        click(points, R.id.btn_go);
        assertEquals("大椎*10(分钟)、艾叶*3(壮)", text(moxa, R.id.et_yf));
        assertTrue(linked.isFinishing());
    }

    @Test
    public void linkedListsNeedTheirCourse() {
        // The refusal "权限未开放" below is expected for user "2".
        login("2");
        // One shared set of extras, including empty lists for namename, numnum and unitlist, is
        // passed to each editor class in the list below.
        Object[] common = {"tittle", "处方一", "time", "2024-03-01", "num", "", "text", "", "mai2", "浮", "mai3", "紧", "id", "1",
                "zf", "", "lz", "", "bz", "", "namename", new ArrayList<String>(), "numnum", new ArrayList<String>(),
                "unitlist", new ArrayList<String>(), "title", "", "type", "1"};
        for (Class<? extends Activity> type : java.util.Arrays.asList(Needle_Activity.class, Needletwo_Activity.class,
                EditNeedle_Activity.class, Tcm_Activity.class, Tcmtwo_Activity.class, EditTcm_Activity.class,
                Soul_Activity.class, SoulTwo_Activity.class, EditSoul_Activity.class)) {
            Activity editor = launch(type, common);
            click(editor, R.id.btn_three);
            // The class name is the assertion message, so a failure names the editor that did not
            // refuse.
            assertEquals(type.getSimpleName(), "权限未开放", toast());
        }
    }
}
