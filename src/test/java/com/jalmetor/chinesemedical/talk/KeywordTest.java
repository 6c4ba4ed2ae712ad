/*
 * Checks that a configured keyword inside a prescription text becomes one clickable span, which
 * shows the keyword's card and leads to its tool page. The splash screen is opened first so the
 * config is stored before the fragment renders. The prescription text is replaced with one
 * containing the keyword and restored afterwards.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.SplashScreenActivity;
import com.jalmetor.chinesemedical.new_second.newFrgment.DurpDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.JingFang_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.JingFang_Three_Fragment;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Utils.setText: a keyword of the config (stored at start by the splash screen) is underlined; a tap shows its card, which opens the keyword's tool page. */
public class KeywordTest extends TalkTestBase {

    @Test
    public void aTappedKeywordOpensItsToolPage() {
        open(SplashScreenActivity.class);
        Map<String, Object> formula = SERVER.find("tool_prescriptions", "prescription_id", "1");
        Object text = formula.get("prescription_self_consistent");
        formula.put("prescription_self_consistent", "气虚者加人参一两。");
        try {
            JingFang_Fragment page = open(JingFang_Fragment.class, "id", "1");
            tap(page, R.id.rl_three);
            TextView tv = TalkTest.page(page, JingFang_Three_Fragment.class).getView().findViewById(R.id.three_content_one);
            // Exactly one ClickableSpan must be found across the whole text.
            ClickableSpan[] spans = ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            // The span is clicked directly and an ACTION_UP at (10, 10) is sent to the view. The
            // main looper is then idled 150 ms so work posted with a delay runs before the card
            // text is checked.
            spans[0].onClick(tv);
            long t = SystemClock.uptimeMillis();
            tv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
            ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue(visibleTexts(page).contains("大补元气，复脉固脱，补脾益肺。"));
            // rl_view opens DurpDetails_Fragment with id "1".
            tap(page, R.id.rl_view);
            assertEquals("1", next(page, DurpDetails_Fragment.class).getStringExtra("id"));
        } finally {
            formula.put("prescription_self_consistent", text);
        }
    }
}
