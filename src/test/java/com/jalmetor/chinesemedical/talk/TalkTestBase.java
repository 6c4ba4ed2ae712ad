package com.jalmetor.chinesemedical.talk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetor.chinesemedical.AppTestBase;
import com.yuyh.library.imgsel.ImgSelActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/** What the talk tests do as a user: open a screen as its caller does, tap, pull lists, share. */
abstract class TalkTestBase extends AppTestBase {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** Opens a screen with the extras its caller puts (key, value, key, value ...) and lets it load. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(type, intent);
    }

    /** Goes on to the screen the activity started last, as the system would (cf. follow), and lets it load. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T go(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    static void tap(View view) {
        view.performClick();
        settle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a row of a list as the user does. */
    static void row(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Drags a pull-to-refresh frame down (refresh) or up (load more) by 400 px. */
    static void pull(View frame, boolean down) {
        long t = SystemClock.uptimeMillis();
        float from = down ? 100 : 500;
        frame.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        frame.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, from + (down ? 200 : -200), 0));
        frame.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, from + (down ? 400 : -400), 0));
        settle();
    }

    /** Taps a platform of the share sheet that is showing and confirms the share text. */
    static void shareTo(int platformId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(platformId).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Answers the photo picker the activity opened with the device's one picture (as a user picks it). */
    static void pickPhoto(Activity from) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "photo.png").toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, started.intent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        for (View v : grid.getRootView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("确定")) {
                v.performClick();
            }
        }
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the user has marked (liked, collected ...) the row with this id. */
    static boolean marked(String mark, String dataId, String userId) {
        for (Map<String, Object> m : SERVER.table("marks")) {
            if (mark.equals(m.get("mark")) && dataId.equals(m.get("data_id")) && userId.equals(m.get("user_id"))) {
                return true;
            }
        }
        return false;
    }

    static String field(String table, String col, String value, String field) {
        return StubServer.str(SERVER.find(table, col, value).get(field));
    }

    /** The last row of a table (the newest insert). */
    static Map<String, Object> last(String table) {
        return SERVER.table(table).get(SERVER.table(table).size() - 1);
    }

    /** The screen the activity started last, which must be of this type (its extras are the intent's). */
    static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** The user comes back to the screen (onPause, onResume), as after closing the one it opened. */
    static void back(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
        settle();
    }
}
