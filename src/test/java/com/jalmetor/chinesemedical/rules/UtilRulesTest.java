/*
 * Checks that `FlowLayout` places children left to right with horizontal spacing between them,
 * wraps to a new row when the next child would pass the width, and adds vertical spacing between
 * rows, both when measuring and when laying out.
 */
package com.jalmetor.chinesemedical.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmetor.chinesemedical.view.FlowLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the app's own helper classes compute. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void flowLayoutWrapsWithSpacing() {
        FlowLayout flow = new FlowLayout(context);
        flow.setHorizontalSpacing(20);
        flow.setVerticalSpacing(10);
        // Four identical tags, each measuring 100x40 through its wrap-content wrapper.
        for (int i = 0; i < 4; i++) {
            // Like the search tags: a wrap-content LinearLayout around the tag (here 100x40).
            LinearLayout tag = new LinearLayout(context);
            tag.addView(new View(context), new LinearLayout.LayoutParams(100, 40));
            flow.addView(tag);
        }
        // The width is exactly 350: 100 + 20 + 100 + 20 + 100 = 340 fits three tags, while a
        // fourth would need 340 + 20 + 100 = 460, so it wraps. The height is two rows plus one
        // gap, 40 + 10 + 40 = 90.
        flow.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(40 + 10 + 40, flow.getMeasuredHeight());
        flow.layout(0, 0, 350, flow.getMeasuredHeight());
        int[][] boxes = new int[4][];
        for (int i = 0; i < 4; i++) {
            View c = flow.getChildAt(i);
            boxes[i] = new int[] {c.getLeft(), c.getTop(), c.getWidth(), c.getHeight()};
        }
        // Lefts step by 100 + 20 (0, 120, 240), and the wrapped tag starts at top 40 + 10 = 50.
        assertArrayEquals(new int[][] {{0, 0, 100, 40}, {120, 0, 100, 40}, {240, 0, 100, 40}, {0, 50, 100, 40}}, boxes);
    }
}
