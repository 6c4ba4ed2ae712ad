/*
 * Opens the tools' entry pages with the extra id and checks the title, the shown text, the font
 * choice in the share popup and the share path that ends in a confirm dialog and a toast. The
 * pages keep their popups in static fields popupWindow and popupWindow2, read directly or by
 * reflection; tapping tv_font in the first leads to tv_big in the second. Before each test the
 * config is saved as the splash screen keeps it.
 */
package com.jalmetor.chinesemedical.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newFrgment.Acupoint_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.DurpDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.JingFang_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.MeridianDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Patent_Fragment;
import com.alibaba.fastjson.JSON;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tools' entry pages (activities named *_Fragment), opened by the lists with the extra "id". */
public class ToolDetailsTest extends ShopTestBase {

    /** The config that the splash screen keeps (its keywords become links in the entries' texts). */
    @Before
    public void splashConfig() {
        // Wraps row 0 of the server's config table as {"info": row} in JSON before saving it.
        Utils.saveConfig(RuntimeEnvironment.getApplication(),
                JSON.toJSONString(Collections.singletonMap("info", SERVER.table("config").get(0))));
    }

    @Test
    public void acupointTabsShareAndTextSize() {
        Acupoint_Fragment a = start(Acupoint_Fragment.class, "id", "1");
        assertEquals("足三里", text(a, R.id.tittle));
        List<String> texts = visibleTexts(a);
        assertTrue(texts.toString(), texts.contains("ST36") && texts.contains("五输穴、下合穴"));
        tap(a, R.id.rl_three);
        texts = visibleTexts(a);
        // Searched in the joined list because the wanted text sits inside a longer string.
        assertTrue(texts.toString(), texts.toString().contains("直刺1～2寸"));
        tap(a, R.id.img_share);
        tap(Acupoint_Fragment.popupWindow.getContentView().findViewById(R.id.tv_font));
        tap(Acupoint_Fragment.popupWindow2.getContentView().findViewById(R.id.tv_big));
        // tv_big stores tool size 1.
        assertEquals("1", Utils.getTool_size(a));
        tap(a, R.id.img_share);
        tap(Acupoint_Fragment.popupWindow.getContentView().findViewById(R.id.tv_wx));
        // The share item asks for confirmation before the success toast.
        confirm();
        assertEquals("分享成功", toast());
    }

    /**
     * Starts type with id 1, checks the title, and looks for shown in the joined visible texts so
     * that part of a longer text matches.
     */
    static void opens(Class<? extends Activity> type, String name, String shown) {
        Activity a = start(type, "id", "1");
        assertEquals(name, text(a, R.id.tittle));
        List<String> texts = visibleTexts(a);
        assertTrue(type.getSimpleName() + " " + texts, texts.toString().contains(shown));
    }

    @Test
    public void herbFormulaMeridianAndPatentPages() {
        opens(DurpDetails_Fragment.class, "人参", "renshen");
        opens(JingFang_Fragment.class, "桂枝汤", "桂枝汤治太阳风");
        opens(MeridianDetails_Fragment.class, "手太阴肺经", "Lung Meridian of Hand-Taiyin");
        opens(Patent_Fragment.class, "六味地黄丸", "熟地黄");
    }

    @Test
    public void unknownEntry() {
        start(Patent_Fragment.class, "id", "99");
        assertEquals("数据不存在", toast());
    }

    @Test
    public void unknownEntrySharesNothing() {
        Acupoint_Fragment a = start(Acupoint_Fragment.class, "id", "99");
        tap(a, R.id.img_share);
        tap(Acupoint_Fragment.popupWindow.getContentView().findViewById(R.id.tv_wx));
        // For an id the server lacks, the share item opens no AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    static TextView showing(View v, String part) {
        // Depth-first like find, but matches a shown TextView whose text contains part and returns
        // it typed, so its text size can be read; null when none matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part) && v.isShown()) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = showing(((ViewGroup) v).getChildAt(i), part);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static PopupWindow popup(Class<?> type, String field) throws ReflectiveOperationException {
        // The field is static, hence get(null); a missing or non-public name throws.
        return (PopupWindow) type.getField(field).get(null);
    }

    @Test
    public void herbFormulaMeridianAndPatentShareAndTextSize() throws ReflectiveOperationException {
        Class<?>[] types = {DurpDetails_Fragment.class, JingFang_Fragment.class, MeridianDetails_Fragment.class, Patent_Fragment.class};
        String[] shown = {"renshen", "桂枝汤治太阳风", "Lung Meridian of Hand-Taiyin", "熟地黄"};
        for (int i = 0; i < types.length; i++) {
            // Reset before each page so the previous page's big choice cannot make this one start
            // big.
            Utils.saveTool_size(RuntimeEnvironment.getApplication(), "");
            Activity a = start(types[i].asSubclass(Activity.class), "id", "1");
            tap(a, R.id.img_share);
            tap(popup(types[i], "popupWindow").getContentView().findViewById(R.id.tv_font));
            tap(popup(types[i], "popupWindow2").getContentView().findViewById(R.id.tv_big));
            // Big text is expected at 19 sp, converted to pixels with the display metrics and
            // compared within 0.01 pixel.
            float big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, a.getResources().getDisplayMetrics());
            assertEquals(types[i].getSimpleName(), big, showing(a.getWindow().getDecorView(), shown[i]).getTextSize(), 0.01);
            tap(a, R.id.img_share);
            tap(popup(types[i], "popupWindow").getContentView().findViewById(R.id.tv_wx));
            confirm();
            assertEquals(types[i].getSimpleName(), "分享成功", toast());
            // Cleared so that the next page's toast check cannot pass on this page's toast.
            ShadowToast.reset();
        }
    }
}
