package com.jalmetor.chinesemedical.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalmetor.chinesemedical.AppTestBase;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the shop and tools tests do as a user, and a fresh user of their own for the tests that write. */
abstract class ShopTestBase extends AppTestBase {

    /** Alipay answering "paid" (the stand-in answers "cancelled"); tests that need a paid order declare it. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected String pay(String orderInfo) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
    }

    /** A new signed-in user like seed user 2, with this many jinzhu and member flag ("200" = member). */
    static String newUser(String jinzhu, String vip) {
        Map<String, Object> u = new LinkedHashMap<>(SERVER.find("users", "user_id", "2"));
        String id = SERVER.nextId("users", "user_id");
        u.put("user_id", id);
        u.put("user_tel", "1370000" + String.format("%04d", Integer.parseInt(id)));
        u.put("user_login_token", "shop-token-" + id);
        u.put("user_jinzhu", jinzhu);
        u.put("is_share_vip", vip);
        SERVER.table("users").add(u);
        login(id);
        return id;
    }

    /** A row for this user in a table of the store. */
    static Map<String, Object> add(String table, String idCol, String userId, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(idCol, SERVER.nextId(table, idCol));
        row.put("user_id", userId);
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        SERVER.table(table).add(row);
        return row;
    }

    static Map<String, Object> address(String userId) {
        return add("addresses", "address_id", userId, "address_provinceID", "2", "address_cityID", "2", "address_areaID", "3",
                "address_province", "广东省", "address_city", "广州市", "address_area", "天河区", "contact_address", "天河路1号",
                "contact_name", "李华", "contact_tel", "13900000000", "address_type", "200");
    }

    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    static void tap(View v) {
        v.performClick();
        settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the latest alert dialog's button (BUTTON_POSITIVE = 确认). */
    static void answer(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which)).performClick();
        settle();
    }

    static void confirm() {
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** The first view under root showing exactly this text. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static View find(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(a));
        }
        return v;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static List<Map<String, Object>> rows(String table) {
        return SERVER.table(table);
    }

    /** The page a web screen opens at this address, asked of the stand-in (the app's address names the real host). */
    static String webPage(String url) throws IOException {
        try (InputStream in = new URL(SERVER.baseUrl() + url.substring(url.indexOf("index.php/") + 10)).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
