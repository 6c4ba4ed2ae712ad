package com.jalmetor.chinesemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import com.jalmetor.chinesemedical.Utils.SplashScreenActivity;
import com.jalmetor.chinesemedical.Utils.Start_Activity;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.home.FrActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.os.Looper;

/**
 * The app's start as a user goes through it: launcher → splash (config) → guide → main screen with the home
 * tab filled from the server. It prints the screen reached; the README's start command runs this class.
 */
public class StartAppTest extends AppTestBase {

    @Test
    public void launcherReachesTheHomeTab() {
        Utils.saveIsNew(RuntimeEnvironment.getApplication(), true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle();
        assertFalse("config stored", Utils.getConfig(splash).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Start_Activity guide = follow(splash);
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        guide.findViewById(R.id.btn_enter).performClick();
        assertFalse(Utils.getIsNew(guide));

        FrActivity main = follow(guide);
        List<String> texts = visibleTexts(main);
        System.out.println("Screen reached: " + main.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        String topic = (String) SERVER.table("topics").get(0).get("topic_title");
        assertTrue("home tab shows the server's topics: " + texts, texts.contains(topic));
        assertEquals(FrActivity.class, main.getClass());
    }
}
