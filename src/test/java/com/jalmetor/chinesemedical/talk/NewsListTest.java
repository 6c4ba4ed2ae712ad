package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.NewsDetails_Activity;
import com.jalmetor.chinesemedical.activity.News_list_Activity;
import com.jalmetor.chinesemedical.fragment.News_one_fragment;
import com.jalmetor.chinesemedical.fragment.News_two_fragment;
import org.junit.Test;

/** News_list_Activity (nothing in the app starts it): its three lists, like and collect from a row. */
public class NewsListTest extends TalkTestBase {

    @Test
    public void listsByTypeWithLikeAndCollect() {
        login("2");
        News_list_Activity news = open(News_list_Activity.class);
        ListView first = TalkTest.page(news, News_one_fragment.class).getView().findViewById(R.id.ly_show);
        assertEquals(2, first.getCount());
        pull(first.getParent() instanceof View ? (View) first.getParent() : first, false);
        assertEquals(2, first.getCount());
        View item = first.getAdapter().getView(1, null, first);
        tap(item.findViewById(R.id.ly_zan));
        tap(item.findViewById(R.id.ly_sc));
        assertTrue(marked("news_like", "1", "2") && marked("collect_300", "1", "2"));
        tap(item.findViewById(R.id.ly_zan));
        tap(item.findViewById(R.id.ly_sc));
        assertFalse(marked("news_like", "1", "2") || marked("collect_300", "1", "2"));
        row(first, 0);
        assertEquals("2", next(news, NewsDetails_Activity.class).getStringExtra("id"));
        tap(news, R.id.rl_gkk);
        ListView second = TalkTest.page(news, News_two_fragment.class).getView().findViewById(R.id.ly_show);
        assertEquals(1, second.getCount());
    }
}
