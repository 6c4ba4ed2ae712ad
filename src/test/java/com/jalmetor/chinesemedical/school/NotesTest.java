/*
 * Walks the book-note screens as user 1: the note pane of a section, writing and editing notes
 * with a picture, deleting, liking someone else's note, paging, and searching a book. Most tests
 * reach the pane through the reader's note button. They then check both the rows the server stores
 * and what the screens show.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.BookDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.EditNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.LookNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.LookOtherNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.MyNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Note_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.ReleaseNote_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SearchNote_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.MyNote_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.NoteList_Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Book notes: writing, reading, editing, deleting and liking them, my notes, and searching a book. */
public class NotesTest extends SchoolTestBase {

    /** Answers the image picker the screen opened with one picture file of the device. */
    private static void pickPicture(Activity a) throws Exception {
        // The file goes into the app's cache directory so the picked path is a real, readable file
        // on the test device.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // This consumes the picker request that the preceding click started, so it must be called
        // right after that click and before anything else reads the started-activity queue.
        Intent request = shadowOf(a).getNextStartedActivity();
        ArrayList<String> result = new ArrayList<>(Arrays.asList(file.getPath()));
        // The reply carries the path in a "result" string list with RESULT_OK, which is how the
        // screen is expected to read its picked images.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        settle();
    }

    /** The reader on the book's first section, and the screen of its note button. */
    private static Note_Activity sectionNotes() {
        // Every caller works as user 1 on book 1, section 1, so the seeded notes of that section
        // make up the expected counts.
        login("1");
        BookDetails_Activity reader = launch(BookDetails_Activity.class, "id", "1", "sectionid", "1");
        click(reader, R.id.img_note);
        return follow(reader);
    }

    private static ListView list(Note_Activity a, Class<? extends Fragment> tab) {
        // Throws through page() if the fragment is not shown, so a missing tab fails with its
        // class name rather than a null pointer.
        return page(a, tab).getView().findViewById(R.id.listview);
    }

    @Test
    public void readerShowsTheSectionsNotesMineAndTheOthers() {
        Note_Activity a = sectionNotes();
        assertEquals("素问  上古天真论", text(a, R.id.tv_title));
        assertEquals(1, list(a, MyNote_Fragment.class).getCount());
        clickItem(list(a, MyNote_Fragment.class), 0);
        assertEquals("1", started(a, LookNote_Activity.class).getStringExtra("id"));
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        // Selecting the tab must also move the ViewPager, which shows that the tabs and pages are
        // linked.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(1, list(a, NoteList_Fragment.class).getCount());
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("我的笔记", "笔记精华", "李华", "起居有常，不妄作劳。")));
    }

    @Test
    public void writesANoteWithAPictureAndSeesItListed() throws Exception {
        Note_Activity notes = sectionNotes();
        click(notes, R.id.tv_note);
        ReleaseNote_Activity a = follow(notes);
        assertEquals("素问  上古天真论", text(a, R.id.tv_title));
        click(a, R.id.tv_babu);
        assertEquals("笔记不能为空", toast());
        type(a, R.id.et_text, "夏三月，此谓蕃秀。");
        click(a, R.id.rl1);
        pickPicture(a);
        click(a, R.id.tv_babu);
        assertEquals("编辑笔记成功", toast());
        // The new note is found by its text, so the assertions below do not depend on the id the
        // server gave it.
        Map<String, Object> note = rows("book_notes", "note_content", "夏三月，此谓蕃秀。").get(0);
        assertEquals("1 1", note.get("user_id") + " " + note.get("section_id"));
        // The stored picture value must point at the test server, which shows the image was
        // uploaded before the note was saved.
        assertTrue(String.valueOf(note.get("note_imgaes")).contains("http://127.0.0.1"));
        // The pane held 1 note of user 1 for this section; it is expected to show 2 without being
        // reopened.
        assertEquals(2, list(notes, MyNote_Fragment.class).getCount());
        assertTrue(visibleTexts(notes).contains("夏三月，此谓蕃秀。"));
    }

    @Test
    public void myNotesOpenShowEditAndDelete() throws Exception {
        login("1");
        MyNote_Activity list = launch(MyNote_Activity.class);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList("春季养生重在养肝。", "法于阴阳，和于术数，是养生的总纲。")));
        // Position 1 is the second of user 1's two notes, the one whose text the look screen must
        // then show.
        clickItem((ListView) list.findViewById(R.id.listview), 1);
        LookNote_Activity look = follow(list);
        assertTrue(visibleTexts(look).containsAll(Arrays.asList("上古天真论", "法于阴阳，和于术数，是养生的总纲。")));

        click(look, R.id.change_note);
        EditNote_Activity edit = follow(look);
        assertEquals("法于阴阳，和于术数，是养生的总纲。", text(edit, R.id.et_text));
        type(edit, R.id.et_text, "");
        click(edit, R.id.tv_babu);
        assertEquals("笔记不能为空", toast());
        type(edit, R.id.et_text, "法于阴阳。");
        click(edit, R.id.rl1);
        pickPicture(edit);
        click(edit, R.id.tv_babu);
        assertEquals("编辑笔记成功", toast());
        Map<String, Object> note = SERVER.find("book_notes", "note_id", "1");
        assertEquals("法于阴阳。", note.get("note_content"));
        assertTrue(String.valueOf(note.get("note_imgaes")).contains("http://127.0.0.1"));
        // The look screen, still open under the editor, is expected to show the new text once the
        // edit is saved.
        assertEquals("法于阴阳。", text(look, R.id.tv_content));

        click(look, R.id.img_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("笔记删除成功", toast());
        assertNull(SERVER.find("book_notes", "note_id", "1"));
    }

    @Test
    public void myNotesLoadTwentyAPageThenMore() {
        login("1");
        // User 1 starts with 2 notes, so 20 copies of note 1 make 22: a first page of 20, then 2
        // more.
        for (int i = 0; i < 20; i++) {
            // Each copy keeps note 1's user and section and gets a fresh note_id, so it counts
            // only toward user 1's notes.
            Map<String, Object> copy = new LinkedHashMap<>(SERVER.find("book_notes", "note_id", "1"));
            copy.put("note_id", SERVER.nextId("book_notes", "note_id"));
            SERVER.table("book_notes").add(copy);
        }
        MyNote_Activity a = launch(MyNote_Activity.class);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(20, list.getCount());
        // Scrolling to the last row puts the list at its end, where an upward pull loads the next
        // page rather than being swallowed by the list.
        list.setSelection(19);
        idle();
        pull(a.findViewById(R.id.ptr_frame), true);
        assertEquals(22, list.getCount());
    }

    @Test
    public void sectionNotesMineAndTheOthersLoadMoreOnPullUp() {
        // Copies of note 1 add to user 1's own tab and copies of note 2 to the others' tab. Each
        // tab had 1 note for this section, so each grows to 21: 20 on the first page and 1 more on
        // pull-up.
        for (String id : new String[] {"1", "2"}) {
            for (int i = 0; i < 20; i++) {
                Map<String, Object> copy = new LinkedHashMap<>(SERVER.find("book_notes", "note_id", id));
                copy.put("note_id", SERVER.nextId("book_notes", "note_id"));
                SERVER.table("book_notes").add(copy);
            }
        }
        // The pane is opened only after the copies exist, so its first load already sees 21 notes
        // per tab.
        Note_Activity a = sectionNotes();
        for (Class<? extends Fragment> tab : Arrays.asList(MyNote_Fragment.class, NoteList_Fragment.class)) {
            ListView list = list(a, tab);
            assertEquals(20, list.getCount());
            list.setSelection(19);
            idle();
            pull(page(a, tab).getView().findViewById(R.id.ptr_frame), true);
            assertEquals(21, list.getCount());
        }
    }

    @Test
    public void someoneElsesNoteCountsTheLookAndTakesALike() {
        Note_Activity notes = sectionNotes();
        ListView others = list(notes, NoteList_Fragment.class);
        clickItem(others, 0);
        LookOtherNote_Activity a = follow(notes);
        // The "4" is the count the look screen is expected to show once opening it has been
        // counted.
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("李华", "起居有常，不妄作劳。", "4")));
        assertFalse(a.findViewById(R.id.tv_like).isSelected());
        click(a, R.id.tv_like);
        assertTrue(a.findViewById(R.id.tv_like).isSelected());
        assertEquals("1", text(a, R.id.tv_like));
        assertEquals("1", SERVER.find("book_notes", "note_id", "2").get("note_likes"));
        // The others' list underneath must refresh its row's like count without being reloaded.
        assertTrue(((TextView) others.getChildAt(0).findViewById(R.id.tv_num)).getText().toString().endsWith("赞 1"));
        // A second tap takes the like back, and the stored count returns to "0".
        click(a, R.id.tv_like);
        assertEquals("0", SERVER.find("book_notes", "note_id", "2").get("note_likes"));
    }

    @Test
    public void searchesTheBookPageByPageAndOpensAHit() {
        login("1");
        Map<String, Object> spring = SERVER.find("book_sections", "section_id", "2");
        // Section 2 matches the search words once, so 21 copies make 22 hits: 20 on the first page
        // and 2 after an upward pull.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(spring);
            copy.put("section_id", SERVER.nextId("book_sections", "section_id"));
            SERVER.table("book_sections").add(copy);
        }
        SearchNote_Activity a = launch(SearchNote_Activity.class, "id", "1");
        click(a, R.id.tv_search);
        // An empty search box is refused with a toast before any request is sent.
        assertEquals("搜索内容不能为空", toast());
        type(a, R.id.et_search, "春三月");
        click(a, R.id.tv_search);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(20, list.getCount());
        list.setSelection(19);
        idle();
        pull(a.findViewById(R.id.ptr_frame), true);
        assertEquals(22, list.getCount());
        type(a, R.id.et_search, "上古");
        click(a, R.id.tv_search);
        // A new search replaces the earlier 22 hits instead of adding to them.
        assertEquals(1, list.getCount());
        clickItem(list, 0);
        Intent open = started(a, BookDetails_Activity.class);
        // A hit opens the reader on its book and section, both passed as string extras.
        assertEquals("1 1", open.getStringExtra("id") + " " + open.getStringExtra("sectionid"));
        type(a, R.id.et_search, "无此句");
        click(a, R.id.tv_search);
        assertEquals("没有相关的搜索内容", toast());
    }
}
