/*
 * Drives the shipping address screens through Robolectric against the shared SERVER tables. A test
 * opens AddressList_Activity, follows the activity it starts into Addaddress_Activity, fills the
 * form with fill and pick, saves it, and then reads the stored row back. pick opens the region
 * dialog, gathers its NumberPicker columns with columns in layout order, and turns them one at a
 * time, since each column's choices come from the one before. The tests also check the form's
 * validation toasts, and that an edited or deleted address changes in the server table itself.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.Addaddress_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.AddressList_Activity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Shipping addresses: the list (opened from Mine without extras) and the add / edit form. */
public class AddressTest extends ShopTestBase {

    /**
     * Writes the street, contact name and phone into the form's three text fields, replacing what
     * they held, so a second call with a corrected phone overwrites the first attempt.
     */
    static void fill(Addaddress_Activity a, String street, String name, String tel) {
        ((TextView) a.findViewById(R.id.et_city)).setText(street);
        ((TextView) a.findViewById(R.id.et_name)).setText(name);
        ((TextView) a.findViewById(R.id.et_phone)).setText(tel);
    }

    /** Turns the picker's columns to province / city / district by name, each column showing what the one before chose. */
    static void pick(Addaddress_Activity a, String... names) {
        tap(a, R.id.tv_city);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = new ArrayList<>();
        columns(picker, columns);
        for (int i = 0; i < names.length; i++) {
            NumberPicker c = columns.get(i);
            // old is kept so the listener below can be told the move; indexOf gives -1 for a name
            // the column doesn't offer, and the assert then fails with that name as its message.
            int old = c.getValue(), at = Arrays.asList(c.getDisplayedValues()).indexOf(names[i]);
            assertTrue(names[i], at >= 0);
            c.setValue(at);
            // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
            // called by hand; without it the next column would still list the choices for the
            // earlier selection and its lookup would fail.
            if (shadowOf(c).getOnValueChangeListener() != null) {
                shadowOf(c).getOnValueChangeListener().onValueChange(c, old, at);
            }
        }
        find(picker, "确定").performClick();
    }

    /**
     * Collects every NumberPicker under v depth-first in child order, so the list follows the
     * layout's order of columns; children of a NumberPicker itself are not searched.
     */
    static void columns(View v, List<NumberPicker> all) {
        if (v instanceof NumberPicker) {
            all.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                columns(((ViewGroup) v).getChildAt(i), all);
            }
        }
    }

    @Test
    public void addsAnAddressFromTheList() {
        String me = newUser("0", "100");
        AddressList_Activity list = start(AddressList_Activity.class);
        tap(list, R.id.img_add);
        Addaddress_Activity a = follow(list);
        tap(a, R.id.tv_save);
        // Saving with no region chosen is refused first.
        assertEquals("请选择省、市、区", toast());
        pick(a, "广东省", "广州市", "越秀区");
        assertEquals("广东省、广州市、越秀区", text(a, R.id.tv_city));
        fill(a, "北京路5号", "王五", "1390000");
        tap(a, R.id.tv_save);
        // "1390000" has only 7 digits, so the length rule fires.
        assertEquals("请填写11位手机号", toast());
        fill(a, "北京路5号", "王五", "13900001111");
        tap(a, R.id.ly_mr);
        tap(a, R.id.tv_save);
        assertEquals("添加地址成功", toast());
        // The new address is taken as the last row in the table.
        Map<String, Object> row = SERVER.table("addresses").get(SERVER.table("addresses").size() - 1);
        assertEquals(me, row.get("user_id"));
        assertEquals("越秀区", row.get("address_area"));
        // After ly_mr was tapped the row is saved with address_type "200"; address_area holds only
        // the district.
        assertEquals("200", row.get("address_type"));
        // A fresh list activity is started so the list is loaded again from the server.
        list = start(AddressList_Activity.class);
        assertTrue(visibleTexts(list).contains("王五"));
    }

    @Test
    public void editsAndDeletes() {
        String me = newUser("0", "100");
        Map<String, Object> home = address(me);
        AddressList_Activity list = start(AddressList_Activity.class);
        ListView rows = list.findViewById(R.id.listview);
        tap(rows.getChildAt(0).findViewById(R.id.edit_img));
        Addaddress_Activity a = follow(list);
        assertEquals("修改地址", text(a, R.id.tittle));
        // The form arrives filled from the row address(me) created.
        assertEquals("广东省、广州市、天河区", text(a, R.id.tv_city));
        // "23900000000" has the right 11 digits but starts with 2, so the format rule fires
        // instead of the length rule.
        fill(a, "天河路2号", "李华", "23900000000");
        tap(a, R.id.tv_save);
        assertEquals("手机号格式不正确", toast());
        fill(a, "天河路2号", "李华", "13900000000");
        tap(a, R.id.tv_save);
        assertEquals("修改地址成功", toast());
        // The row returned by address(me) is changed in place, so home shows the saved edit.
        assertEquals("天河路2号", home.get("contact_address"));
        // rows still belongs to the list activity opened before the edit and is used again for the
        // delete.
        tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        assertEquals("地址删除成功", toast());
        assertFalse(SERVER.table("addresses").contains(home));
    }
}
