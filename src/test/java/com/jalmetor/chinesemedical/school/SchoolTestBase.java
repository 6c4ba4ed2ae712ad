/*
 * Gives the course and book tests user-level actions: launching screens with string extras,
 * clicking views and list rows, reading text and toasts, pulling to refresh, and finding fragments
 * in nested pages. Before each test it copies every listed server table row by row. After the test
 * it puts those copies back and clears the EventBus registrations, so state from one test cannot
 * leak into the next. Most actions end with settle() so later assertions see the finished result.
 */
package com.jalmetor.chinesemedical.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.AppTestBase;
import com.jalmetor.chinesemedical.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the course and book tests do as a user; each test's changes to the server are undone after it. */
abstract class SchoolTestBase extends AppTestBase {

    /**
     * Only these tables are saved and restored; a test that changes any other server table must
     * add it here.
     */
    private static final String[] TABLES = {"users", "marks", "comments", "jinzhu_logs", "web_courses", "face_courses",
        "practice_courses", "course_orders", "course_reads", "exercise_logs", "course_answers", "book_notes", "book_sections"};
    /**
     * Filled anew for each test instance, keyed by table name.
     */
    private final Map<String, List<Map<String, Object>>> saved = new HashMap<>();

    @Before
    public void keepServer() {
        for (String t : TABLES) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : SERVER.table(t)) {
                // Each row is copied, not just the list, because tests change rows in place, such
                // as a row's user_id, and a list copy alone would keep those changes.
                rows.add(new LinkedHashMap<>(r));
            }
            saved.put(t, rows);
        }
    }

    /** Puts the server's rows back and drops the screens that stay subscribed to EventBus. */
    @After
    public void restoreServer() throws ReflectiveOperationException {
        for (String t : TABLES) {
            // The list is cleared and refilled rather than replaced, so the server's own list
            // object stays the one it serves from.
            SERVER.table(t).clear();
            SERVER.table(t).addAll(saved.get(t));
        }
        // These fields are cleared by reflection because activities from earlier tests stay
        // registered. Without this, a posted event such as the purchase reload would also reach
        // those old screens.
        for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field f = EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(EventBus.getDefault())).clear();
        }
    }

    /** Launches the screen with string extras given as key, value pairs, and lets it load. */
    static <T extends Activity> T launch(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are read in key, value pairs; an odd count makes the last key read past the array
        // and throws.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** The fragment of this class that the activity shows, looked up through the nested pages. */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        T f = find(a.getSupportFragmentManager().getFragments(), type);
        // Failing with the fragment's name makes a missing tab easier to trace than a null pointer
        // later.
        if (f == null) {
            throw new AssertionError(type.getSimpleName() + " not shown");
        }
        return f;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // A match is taken first; otherwise the search goes into the child fragments, but only
            // of fragments still added, since a detached fragment's child manager may not be
            // usable.
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickItem(AdapterView<?> list, int position) {
        // A row's view exists only if the row is laid out. Positions past the child count pass a
        // null view, so the item listener must not rely on the view.
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position,
                list.getItemIdAtPosition(position));
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the activity started last, checked for its class. */
    static Intent started(Activity activity, Class<?> type) {
        Intent intent = null;
        // The whole queue is drained so the last start is checked, and later calls see only
        // screens started after this one.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        // The null check comes first so an empty queue reports "started null" instead of throwing
        // from getComponent.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return intent;
    }

    /** Shares through the screen's share sheet to WeChat, confirming the text. */
    static void shareToWechat() {
        // The share sheet is the application's latest popup window; its tv_wx view picks the
        // target.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wx).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Drags the pull-to-refresh frame down (refresh) or up (load more). */
    static void pull(View frame, boolean up) {
        // For an 800-pixel-high frame the drag starts at 400 and ends at 0 going up or 800 going
        // down, with a middle move at 200 or 600.
        float x = frame.getWidth() / 2f, from = frame.getHeight() / 2f, to = from + (up ? -400 : 400);
        long t = SystemClock.uptimeMillis();
        // Down, two moves and up with rising event times make a gesture the frame can read as a
        // drag rather than a tap.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    /** The rows of a table whose column has this value. */
    static List<Map<String, Object>> rows(String table, String col, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : SERVER.table(table)) {
            // Values are compared as strings, so numeric and string columns both match, and a
            // missing column only matches the text "null"; a null value argument throws.
            if (value.equals(String.valueOf(r.get(col)))) {
                rows.add(r);
            }
        }
        return rows;
    }
}
