/*
 * Tests the books page reached from the 发现 tab and the book reader. The page lists book types as
 * tabs, shows a grid of books and refreshes on pull. The reader pulls forward and back through
 * sections, resumes where reading stopped, and takes a section back from `BookCatalog_Activity` as
 * a result with code 100. Its more menu shares and sets the font, and its buttons open notes and
 * search with the current book and section. `Utils.saveBook_id` and `Utils.saveWork_size` are
 * cleared before each test so reading state from earlier tests does not carry over.
 */
package com.jalmetor.chinesemedical.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.SplashScreenActivity;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.new_second.newActivity.BookCatalog_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BookDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.Note_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SearchNote_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.Book_List_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Book_fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Seek_fragment;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The books page of the 发现 tab (Book_fragment) and the reader (BookDetails_Activity) with its catalogue. */
public class BookTest extends SchoolTestBase {

    /** The app has started (the splash screen stored the config); no book has been read yet, in the normal font. */
    @Before
    public void startedApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        settle();
        Utils.saveBook_id(RuntimeEnvironment.getApplication(), "");
        Utils.saveWork_size(RuntimeEnvironment.getApplication(), "");
    }

    /**
     * Logs user 1 in on every call, so a second `read` in one test starts a new reader for the
     * same user.
     */
    private static BookDetails_Activity read(String... extras) {
        login("1");
        return launch(BookDetails_Activity.class, extras);
    }

    @Test
    public void bookTabListsTypesAndBooksAndOpensABook() {
        login("1");
        FrActivity main = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        // The second tab, then its book entry, brings up the books page.
        click(main, R.id.tab2);
        click(page(main, Seek_fragment.class).getView(), R.id.rl_book);
        View books = page(main, Book_fragment.class).getView();
        TabLayout tabs = books.findViewById(R.id.tabLayout);
        // Two book types, 经典 and 教材, each a tab.
        assertEquals(2, tabs.getTabCount());
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("经典", "教材", "黄帝内经", "伤寒论")));
        // Takes the first visible grid, since other pages' grids may sit in the hierarchy hidden.
        RecyclerView grid = find(books, RecyclerView.class);
        grid.getChildAt(0).performClick();
        assertEquals("1", started(main, BookDetails_Activity.class).getStringExtra("id"));
        // Selecting the second tab shows that type's books, here 针灸学.
        tabs.getTabAt(1).select();
        settle();
        assertTrue(visibleTexts(main).contains("针灸学"));
    }

    @Test
    public void readerTurnsSectionsAndResumesWhereTheReaderLeft() {
        BookDetails_Activity a = read("id", "1");
        assertTrue(visibleTexts(a).containsAll(Arrays.asList("黄帝内经", "素问  上古天真论")));
        // A pull with `true` moves to the next section. Book 1's sections run 上古天真论, 四气调神大论,
        // 九针十二原, so the third forward pull only toasts and stays on the last one.
        pull(a.findViewById(R.id.ptr_frame), true);
        assertEquals("素问  四气调神大论", text(a, R.id.tv_chapter));
        pull(a.findViewById(R.id.ptr_frame), true);
        pull(a.findViewById(R.id.ptr_frame), true);
        assertEquals("已经是最后一节了", toast());
        assertEquals("灵枢  九针十二原", text(a, R.id.tv_chapter));
        // Reopening the book with no "sectionid" resumes at the section last read.
        assertEquals("灵枢  九针十二原", text(read("id", "1"), R.id.tv_chapter));
        // An explicit "sectionid" overrides the resume point, and pulling back from the first
        // section only toasts.
        a = read("id", "1", "sectionid", "1");
        assertEquals("素问  上古天真论", text(a, R.id.tv_chapter));
        pull(a.findViewById(R.id.ptr_frame), false);
        assertEquals("已经是第一节了", toast());
    }

    @Test
    public void catalogueJumpsToASection() {
        BookDetails_Activity a = read("id", "1");
        click(a, R.id.img_list);
        // The catalogue is opened for a result with the book id and current section id.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("1 1", request.intent.getStringExtra("id") + " " + request.intent.getStringExtra("sectionid"));
        BookCatalog_Activity catalog = Robolectric.buildActivity(BookCatalog_Activity.class, request.intent).setup().get();
        settle();
        assertTrue(visibleTexts(catalog).containsAll(Arrays.asList("黄帝内经", "素问", "上古天真论", "灵枢", "九针十二原")));
        // Position 2 of the wrapped list, which skips the sticky headers, is the third section,
        // 九针十二原.
        clickItem(((StickyListHeadersListView) catalog.findViewById(R.id.swipe_target)).getWrappedList(), 2);
        assertEquals(100, shadowOf(catalog).getResultCode());
        // Hands the catalogue's result intent back, which makes the reader jump to that section.
        shadowOf(a).receiveResult(request.intent, 100, shadowOf(catalog).getResultIntent());
        settle();
        assertEquals("灵枢  九针十二原", text(a, R.id.tv_chapter));
    }

    @Test
    public void sharesChangesFontAndOpensNoteAndSearch() {
        BookDetails_Activity a = read("id", "1");
        click(a, R.id.img_more);
        shareToWechat();
        assertEquals("分享成功", toast());
        click(a, R.id.img_more);
        // In the more popup, the font entry opens the size choice, and choosing big stores "1" as
        // the work size.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_font).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_big).performClick();
        assertEquals("1", Utils.getWork_size(a));
        click(a, R.id.img_note);
        Intent note = started(a, Note_Activity.class);
        // The note screen gets the book id, section id, "cid" and the section title.
        assertEquals("1 1 1 素问  上古天真论", note.getStringExtra("id") + " " + note.getStringExtra("sectionid") + " "
                + note.getStringExtra("cid") + " " + note.getStringExtra("name"));
        click(a, R.id.img_search);
        assertEquals("1", started(a, SearchNote_Activity.class).getStringExtra("id"));
    }

    @Test
    public void bookGridRefreshesOnPull() {
        login("1");
        FrActivity main = Robolectric.buildActivity(FrActivity.class).setup().get();
        settle();
        click(main, R.id.tab2);
        click(page(main, Seek_fragment.class).getView(), R.id.rl_book);
        // Adds book 9, cloned from book 2, and removes it in `finally` so the extra row never
        // outlives this test.
        java.util.Map<String, Object> book = new java.util.LinkedHashMap<>(SERVER.find("books", "book_id", "2"));
        book.put("book_id", "9");
        book.put("book_name", "金匮要略");
        SERVER.table("books").add(book);
        try {
            // A pull with `false` on the book list refreshes it from the server, bringing in the
            // new book.
            pull(page(main, Book_List_Fragment.class).getView().findViewById(R.id.ptr_frame), false);
            assertTrue(visibleTexts(main).contains("金匮要略"));
        } finally {
            SERVER.table("books").remove(book);
        }
    }

    @Test
    public void catalogueMarksTheSectionBeingRead() {
        login("1");
        BookCatalog_Activity catalog = launch(BookCatalog_Activity.class, "id", "1", "sectionid", "3");
        android.widget.ListView rows = ((StickyListHeadersListView) catalog.findViewById(R.id.swipe_target)).getWrappedList();
        java.util.Map<String, Integer> colours = new java.util.HashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tv_content);
            colours.put(row.getText().toString(), row.getCurrentTextColor());
        }
        // The section being read (3, 九针十二原) is drawn in 0xFF4E4E4E, and other sections in
        // 0xFF666666.
        assertEquals(0xFF4E4E4E, (int) colours.get("九针十二原"));
        assertEquals(0xFF666666, (int) colours.get("上古天真论"));
    }

    @Test
    public void unknownBookIsReported() {
        // Book 9 is not in the seed data, so the reader toasts 数据不存在.
        read("id", "9");
        assertEquals("数据不存在", toast());
    }

    /**
     * Depth-first search for a view of `type`. The start view is returned whenever it matches,
     * shown or not. Matches found among descendants are returned only if shown, and the search
     * goes on past hidden ones, returning null when none is found.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null && found.isShown()) {
                    return found;
                }
            }
        }
        return null;
    }
}
