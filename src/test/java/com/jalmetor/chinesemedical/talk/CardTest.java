/*
 * Covers the doctor-card flows of the talk tab. These are the Doctorcard_Fragment list with its
 * filter panels, name search in Search_two_Activity, and CardDetail_Activity with collect, like,
 * chat and share, plus Mymedicalpath_Activity. The list tests reach the fragment through tab2 and
 * rl_card. They then open a panel with rl_one, rl_two or rl_four, pick rows in its lists and check
 * the ly_show row count after each pick. Changes to shared SERVER rows are undone in finally
 * blocks.
 */
package com.jalmetor.chinesemedical.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.CardDetail_Activity;
import com.jalmetor.chinesemedical.activity.Mymedicalpath_Activity;
import com.jalmetor.chinesemedical.activity.Search_two_Activity;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.fragment.Doctorcard_Fragment;
import com.jalmetor.chinesemedical.home.FrActivity;
import com.jalmetor.chinesemedical.login.Login_Activity;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

/** Doctor cards (the talk tab's 名片 page), a card, searching cards, chatting, and my medical path. */
public class CardTest extends TalkTestBase {

    @Test
    public void theCardDirectoryFiltersAndOpensCards() {
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab2);
        tap(main, R.id.rl_card);
        Doctorcard_Fragment cards = TalkTest.page(main, Doctorcard_Fragment.class);
        ListView list = cards.getView().findViewById(R.id.ly_show);
        // Unfiltered, the directory shows two cards.
        assertEquals(2, list.getCount());
        // rl_two opens a panel, and picking rl_sex2 in it leaves one card.
        tap(cards.getView().findViewById(R.id.rl_two));
        tap(cards.getView().findViewById(R.id.rl_sex2));
        assertEquals(1, list.getCount());
        assertTrue(visibleTexts(main).contains("张明"));
        // Reopening the panel and picking rl_sex1 sets the other value before the region chain is
        // applied.
        tap(cards.getView().findViewById(R.id.rl_two));
        tap(cards.getView().findViewById(R.id.rl_sex1));
        // The region panel is picked as a chain: a row in lv_all, then lv_pro, then lv_city. Rows
        // 1, 2 and 1 leave one card.
        tap(cards.getView().findViewById(R.id.rl_four));
        row((ListView) cards.getView().findViewById(R.id.lv_all), 1);
        row((ListView) cards.getView().findViewById(R.id.lv_pro), 2);
        row((ListView) cards.getView().findViewById(R.id.lv_city), 1);
        assertEquals(1, list.getCount());
        assertTrue(visibleTexts(main).contains("王芳"));
        row(list, 0);
        // The card row opens CardDetail_Activity with that doctor's user id, "3".
        assertEquals("3", next(main, CardDetail_Activity.class).getStringExtra("id"));
        tap(cards.getView().findViewById(R.id.img_search));
        next(main, Search_two_Activity.class);
    }

    @Test
    public void pickingTheCountryAgainDropsTheProvinceAndCity() {
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab2);
        tap(main, R.id.rl_card);
        Doctorcard_Fragment cards = TalkTest.page(main, Doctorcard_Fragment.class);
        ListView list = cards.getView().findViewById(R.id.ly_show);
        tap(cards.getView().findViewById(R.id.rl_four));
        row((ListView) cards.getView().findViewById(R.id.lv_all), 1);
        row((ListView) cards.getView().findViewById(R.id.lv_pro), 2);
        row((ListView) cards.getView().findViewById(R.id.lv_city), 1);
        assertEquals(1, list.getCount());
        // Picking in lv_all again drops the earlier province and city picks, so the list widens
        // back to two. A new lv_pro pick, row 1, then narrows it to one.
        tap(cards.getView().findViewById(R.id.rl_four));
        row((ListView) cards.getView().findViewById(R.id.lv_all), 1);
        assertEquals(2, list.getCount());
        row((ListView) cards.getView().findViewById(R.id.lv_pro), 1);
        assertEquals(1, list.getCount());
        assertTrue(visibleTexts(main).contains("张明"));
    }

    @Test
    public void sortingByCaseRecordsAndRefreshing() {
        FrActivity main = open(FrActivity.class);
        tap(main, R.id.tab2);
        tap(main, R.id.rl_card);
        Doctorcard_Fragment cards = TalkTest.page(main, Doctorcard_Fragment.class);
        ListView list = cards.getView().findViewById(R.id.ly_show);
        // rl_yaorder sorts the list. The first row's good_num then shows 3, and that row opens
        // user 1.
        tap(cards.getView().findViewById(R.id.rl_one));
        tap(cards.getView().findViewById(R.id.rl_yaorder));
        assertEquals("3", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.good_num)).getText().toString());
        row(list, 0);
        assertEquals("1", next(main, CardDetail_Activity.class).getStringExtra("id"));
        // The rows are gathered into a list before they change, so the finally block can hand the
        // same rows back to user 1.
        List<Map<String, Object>> records = SERVER.table("treatments").stream().filter(r -> "1".equals(r.get("user_id")))
                .collect(Collectors.toList());
        // Moving all of user 1's treatment rows to user 3 puts user 3 first after a pull refresh,
        // which shows the order is read again from the server.
        records.forEach(r -> r.put("user_id", "3"));
        try {
            pull(cards.getView().findViewById(R.id.ptr_frame), true);
            row(list, 0);
            assertEquals("3", next(main, CardDetail_Activity.class).getStringExtra("id"));
        } finally {
            records.forEach(r -> r.put("user_id", "1"));
        }
    }

    @Test
    public void searchingByName() {
        Search_two_Activity search = open(Search_two_Activity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("王");
        // The search runs on the Enter key, and settle lets the result load before the list is
        // read. "王" matches one card.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        ListView list = search.findViewById(R.id.ly_show);
        assertEquals(1, list.getCount());
        row(list, 0);
        assertEquals("3", next(search, CardDetail_Activity.class).getStringExtra("id"));
        // A name with no match shows the "没有搜索内容" toast.
        box.setText("赵");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals("没有搜索内容", toast());
    }

    @Test
    public void aCardWithCollectAndLike() {
        CardDetail_Activity card = open(CardDetail_Activity.class, "id", "3");
        assertTrue(visibleTexts(card).containsAll(java.util.Arrays.asList("王芳", "医案 0", "广州中医馆")));
        // Collecting without a login leads to Login_Activity. Logging in afterwards works on the
        // card that is already open.
        tap(card, R.id.rl_sc);
        next(card, Login_Activity.class);
        login("2");
        // The label is "收藏 " followed by a count, and substring(3) drops those three characters.
        // So "收藏 4" gives 4, and the label must become "收藏 5".
        String collects = text(card, R.id.tv_scnum);
        tap(card, R.id.rl_sc);
        assertTrue(marked("collect_100", "3", "2"));
        assertTrue(card.findViewById(R.id.tv_sc).isSelected());
        assertEquals("收藏 " + (Integer.parseInt(collects.substring(3)) + 1), text(card, R.id.tv_scnum));
        tap(card, R.id.rl_zan);
        assertTrue(marked("card_like", "3", "2"));
        assertEquals("点赞 1", text(card, R.id.tv_zannum));
        tap(card, R.id.rl_zan);
        tap(card, R.id.rl_sc);
        assertFalse(marked("card_like", "3", "2") || marked("collect_100", "3", "2"));
        // An unknown card id gives the "用户不存在" toast.
        open(CardDetail_Activity.class, "id", "99");
        assertEquals("用户不存在", toast());
    }

    @Test
    public void chatWithTheDoctorAndShareTheCard() {
        login("1");
        Utils.saveHeadUrl(org.robolectric.RuntimeEnvironment.getApplication(), "http://127.0.0.1/me.png");
        CardDetail_Activity own = open(CardDetail_Activity.class, "id", "1");
        // On the logged-in user's own card, btn_go refuses to start a chat and shows a toast.
        tap(own, R.id.btn_go);
        assertEquals("自己不能和自己聊天", toast());
        SERVER.find("users", "user_id", "3").put("user_image", "http://127.0.0.1/wang.png");
        try {
            CardDetail_Activity card = open(CardDetail_Activity.class, "id", "3");
            tap(card, R.id.btn_go);
            ChatActivity chat = go(card);
            // The chat screen's first fragment gets the doctor's id and image as "userId" and
            // "avatar". "myavatar" only has to start with the head URL saved for the logged-in
            // user, so just the prefix is checked.
            Bundle args = chat.getSupportFragmentManager().getFragments().get(0).getArguments();
            assertEquals("3", args.getString("userId"));
            assertEquals("http://127.0.0.1/wang.png", args.getString("avatar"));
            assertTrue(args.getString("myavatar").startsWith("http://127.0.0.1/me.png"));
            assertTrue(visibleTexts(chat).contains("王芳"));

            tap(card, R.id.img_share);
            shareTo(R.id.tv_wx);
            assertEquals("分享成功", toast());
            // Sharing card 3 stores a share row keyed "4:3".
            assertTrue(SERVER.table("shares").stream().anyMatch(s -> "4:3".equals(s.get("share_key"))));
        } finally {
            SERVER.find("users", "user_id", "3").put("user_image", "");
        }
    }

    @Test
    public void myMedicalPathShowsLevelHonoursAndAchievements() {
        login("1");
        // The storage state is set before the screen is created, so it is already in place while
        // the screen loads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Mymedicalpath_Activity path = open(Mymedicalpath_Activity.class);
        List<String> texts = visibleTexts(path);
        // The shown texts are passed as the failure message, so a miss prints what was on screen.
        assertTrue(texts.toString(), texts.contains("发布第一份医案"));
        assertTrue(text(path, R.id.tv_level).startsWith("在青禾，我是"));
        assertEquals("3", text(path, R.id.tv_num2));
        tap(path, R.id.img_share);
        shareTo(R.id.tv_qq);
        assertTrue(SERVER.table("shares").stream().anyMatch(s -> "5:1".equals(s.get("share_key"))));
        // After login(null), opening the screen again gives the "请先登录" toast.
        login(null);
        open(Mymedicalpath_Activity.class);
        assertEquals("请先登录", toast());
    }
}
