package com.jalmetor.chinesemedical.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalmetor.chinesemedical.AppTestBase;
import com.jalmetor.chinesemedical.R;
import com.yuyh.library.imgsel.ImgSelActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account tests do as a user: type, tap, answer the pickers and the photo picker. */
abstract class AccountTestBase extends AppTestBase {

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user row as it is now, to put back after a test that changes it. */
    static Map<String, Object> keep(String table, String col, String value) {
        return new LinkedHashMap<>(SERVER.find(table, col, value));
    }

    static void restore(String table, String col, Map<String, Object> row) {
        Map<String, Object> now = SERVER.find(table, col, String.valueOf(row.get(col)));
        now.clear();
        now.putAll(row);
    }

    /** Picks the option at index in the PickerView dialog that is showing and confirms it. */
    static void pickOption(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, NumberPicker.class, null).setValue(index);
        find(root, TextView.class, "确定").performClick();
        settle();
    }

    /** Sets the date picker dialog that is showing and confirms it. */
    static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Confirms the AlertDialog that is showing. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Answers the ImgSel screen that the activity opened: the device's one picture, confirmed. */
    static void pickPhoto(Activity from) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, "photo.png").toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        ImgSelActivity picker = Robolectric.buildActivity(ImgSelActivity.class, started.intent).setup().get();
        View root = picker.getWindow().getDecorView();
        find(root, GridView.class, null).performItemClick(null, 0, 0);
        find(root, TextView.class, "确定(1/1)").performClick(); // the callers pick in multi-select mode, one at most
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && v.isShown()
                && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
