package com.jalmetor.chinesemedical.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.jalmetor.chinesemedical.Utils.CleanMessageUtil;
import com.jalmetor.chinesemedical.Utils.LunarCalendar;
import com.jalmetor.chinesemedical.Utils.PingYinUtil;
import com.jalmetor.chinesemedical.alipay.PayResult;
import com.jalmetor.chinesemedical.view.FlowLayout;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the app's own helper classes compute. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The patient lists group a name under the upper-cased first letter of its first spell. */
    private static String group(String name) {
        String spell = PingYinUtil.getFirstSpell(name);
        return (spell.length() > 1 ? spell.substring(0, 1) : spell).toUpperCase();
    }

    @Test
    public void firstLettersGroupChineseNames() {
        assertEquals("zs", PingYinUtil.getFirstSpell("张三"));
        assertEquals("oyh", PingYinUtil.getFirstSpell("欧阳华"));
        String[] names = {"艾青", "包拯", "陈亮", "董明", "恩来", "冯远", "高山", "胡适", "金庸", "康明", "李白", "马超",
                "牛顿", "潘安", "钱钟书", "任静", "孙文", "唐寅", "王五", "徐霞", "杨洋", "赵云"};
        StringBuilder groups = new StringBuilder();
        for (String name : names) {
            groups.append(group(name));
        }
        assertEquals("ABCDEFGHJKLMNPQRSTWXYZ", groups.toString());
        assertEquals("T", group("Tom"));
    }

    @Test
    public void solarDatesBecomeLunarDates() {
        assertArrayEquals(new int[] {2024, 1, 1, 0}, LunarCalendar.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[] {2024, 8, 15, 0}, LunarCalendar.solarToLunar(2024, 9, 17));
        assertArrayEquals(new int[] {2024, 12, 29, 0}, LunarCalendar.solarToLunar(2025, 1, 28));
        assertArrayEquals(new int[] {1999, 11, 25, 0}, LunarCalendar.solarToLunar(2000, 1, 1));
        // 2023 has a leap second month (2023-03-22 .. 04-19); the third month follows it.
        assertArrayEquals(new int[] {2023, 2, 1, 1}, LunarCalendar.solarToLunar(2023, 3, 22));
        assertArrayEquals(new int[] {2023, 2, 29, 1}, LunarCalendar.solarToLunar(2023, 4, 19));
        assertArrayEquals(new int[] {2023, 3, 1, 0}, LunarCalendar.solarToLunar(2023, 4, 20));
        assertArrayEquals(new int[] {2020, 4, 1, 1}, LunarCalendar.solarToLunar(2020, 5, 23));
    }

    @Test
    public void cacheSizeCountsFilesAndClearingEmptiesIt() throws Exception {
        CleanMessageUtil.clearAllCache(context);
        assertEquals("0K", CleanMessageUtil.getTotalCacheSize(context));
        File dir = new File(context.getCacheDir(), "glide");
        dir.mkdirs();
        File file = new File(dir, "img");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[3 * 1024 + 512]);
        }
        assertEquals("3.50KB", CleanMessageUtil.getTotalCacheSize(context));
        CleanMessageUtil.clearAllCache(context);
        assertFalse(file.exists());
        assertEquals("0K", CleanMessageUtil.getTotalCacheSize(context));
    }

    @Test
    public void flowLayoutWrapsWithSpacing() {
        FlowLayout flow = new FlowLayout(context);
        flow.setHorizontalSpacing(20);
        flow.setVerticalSpacing(10);
        for (int i = 0; i < 4; i++) {
            // Like the search tags: a wrap-content LinearLayout around the tag (here 100x40).
            LinearLayout tag = new LinearLayout(context);
            tag.addView(new View(context), new LinearLayout.LayoutParams(100, 40));
            flow.addView(tag);
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40 + 10 + 40, flow.getMeasuredHeight());
        flow.layout(0, 0, 350, flow.getMeasuredHeight());
        int[][] boxes = new int[4][];
        for (int i = 0; i < 4; i++) {
            View c = flow.getChildAt(i);
            boxes[i] = new int[] {c.getLeft(), c.getTop(), c.getWidth(), c.getHeight()};
        }
        assertArrayEquals(new int[][] {{0, 0, 100, 40}, {120, 0, 100, 40}, {240, 0, 100, 40}, {0, 50, 100, 40}}, boxes);
    }

    @Test
    public void payResultSplitsTheAlipayReply() {
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"A1\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"2088\"&out_trade_no=\"A1\"&success=\"true\"", paid.getResult());
        // What the Alipay stand-in answers.
        PayResult cancelled = new PayResult(new PayTask(null).pay("out_trade_no=\"A1\""));
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
    }
}
