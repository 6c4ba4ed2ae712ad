package com.jalmetor.chinesemedical.patient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalmetor.chinesemedical.AppTestBase;
import com.jalmetor.chinesemedical.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests of patients and case records share: launching screens, acting on them, the server's rows. */
abstract class PatientTestBase extends AppTestBase {

    /** The tables of this area as they were before the test; rows added meanwhile are dropped after it. */
    private final Map<String, List<Map<String, Object>>> before = new LinkedHashMap<>();

    /** Notes the tables; the device has its shared storage mounted (the record screen keeps its screenshot there). */
    @Before
    public void setUpStore() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String table : new String[] {"patients", "treatments", "prescriptions", "results", "diseases", "shares",
                "customized_treatments", "jingfang"}) {
            before.put(table, new ArrayList<>(SERVER.table(table)));
        }
    }

    /** The screens of earlier tests stay subscribed to EventBus (the app never unregisters); drop them. */
    @After
    public void cleanUp() throws ReflectiveOperationException {
        for (Map.Entry<String, List<Map<String, Object>>> e : before.entrySet()) {
            List<Map<String, Object>> rows = SERVER.table(e.getKey());
            rows.removeIf(r -> e.getValue().stream().noneMatch(b -> b == r));
        }
        for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field f = EventBus.class.getDeclaredField(name);
            f.setAccessible(true);
            ((Map<?, ?>) f.get(EventBus.getDefault())).clear();
        }
    }

    /** Launches the screen with string (or list) extras given as key, value pairs, and lets it load. */
    static <T extends Activity> T launch(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen the given one started last, its extras copied as a device passes them. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) {
        return open(started(from));
    }

    /** Opens the screen of this intent, its extras copied as a device passes them. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            T next = Robolectric.buildActivity((Class<T>) Class.forName(copy.getComponent().getClassName()), copy).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks these indexes in the open option picker and confirms. */
    static void choose(int... options) {
        OptionsPickerView<?> picker = (OptionsPickerView<?>) ShadowDialog.getLatestDialog();
        picker.setSelectOptions(options[0], options.length > 1 ? options[1] : 0, options.length > 2 ? options[2] : 0);
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        settle();
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Row i of an item editor (AddNeedle, AddJing, NeedleJing, SoulJing). */
    static View row(Activity editor, int i) {
        return ((ViewGroup) editor.findViewById(R.id.ly_ly)).getChildAt(i);
    }

    /** Adds a row to an item editor and types its name and, if given, its amount. */
    static View addRow(Activity editor, String name, String amount) {
        click(editor, R.id.tv_save);
        View row = row(editor, ((ViewGroup) editor.findViewById(R.id.ly_ly)).getChildCount() - 1);
        ((TextView) row.findViewById(R.id.tv_name)).setText(name);
        if (amount != null) {
            ((TextView) row.findViewById(R.id.tv_text)).setText(amount);
        }
        settle();
        return row;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position,
                list.getItemIdAtPosition(position));
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses the latest dialog's positive button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Shares through the screen's share sheet to WeChat, confirming the text. */
    static void shareToWechat() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wx).performClick();
        settle();
        confirm();
    }

    /** Drags the pull-to-refresh frame down (refresh) or up (load more). */
    static void pull(View frame, boolean up) {
        float x = frame.getWidth() / 2f, from = frame.getHeight() / 2f, to = from + (up ? -400 : 400);
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
        settle();
    }

    static Map<String, Object> row(String table, String col, String value) {
        return SERVER.find(table, col, value);
    }

    /** Adds a copy of a row with a new id (and the given changes), removed after the test. */
    static Map<String, Object> copy(String table, String idCol, Map<String, Object> from, Object... changes) {
        Map<String, Object> row = new LinkedHashMap<>(from);
        row.put(idCol, SERVER.nextId(table, idCol));
        for (int i = 0; i < changes.length; i += 2) {
            row.put((String) changes[i], changes[i + 1]);
        }
        SERVER.table(table).add(row);
        return row;
    }

    /** A treatment of patient 1 written just now (not locked), removed after the test. */
    static Map<String, Object> freshRecord() {
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        return copy("treatments", "user_patient_treatment_id", row("treatments", "user_patient_treatment_id", "1"),
                "user_patient_treatment_dateline", now, "user_patient_treatment_time", now);
    }

    /** A picture file on the device (its content is its name), as the image picker returns it. */
    static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        return file.getPath();
    }

    /** The content of the file the server keeps under this address. */
    static String uploaded(Object url) throws IOException {
        String u = (String) url;
        return new String(java.nio.file.Files.readAllBytes(
                new File(SERVER.filesDir(), u.substring(u.lastIndexOf('/') + 1)).toPath()), "UTF-8");
    }

    /** Answers the screen's last startActivityForResult (the image picker) with these paths. */
    static void pick(Activity activity, String... paths) {
        Intent request = started(activity);
        ArrayList<String> result = new ArrayList<>(java.util.Arrays.asList(paths));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        settle();
    }
}
