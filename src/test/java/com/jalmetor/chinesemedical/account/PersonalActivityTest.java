/*
 * Robolectric tests of the profile editor. open logs in, builds the screen and settles, so the
 * profile request has filled the views before a test inspects them. The tests cover showing the
 * fields, editing a text field in a child editor, and picking place, sex and birthday from
 * pickers. They also cover a province without cities and uploading an avatar. A save with tv_babu
 * sends everything and the users row is checked. Each test that saves restores user 2's row in
 * finally.
 */
package com.jalmetor.chinesemedical.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.ChangePersonal_Activity;
import com.jalmetor.chinesemedical.activity.Personal_Activity;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PersonalActivityTest extends AccountTestBase {

    private Personal_Activity open(String userId) {
        login(userId);
        Personal_Activity a = Robolectric.buildActivity(Personal_Activity.class).setup().get();
        // Without settling, the profile request would not yet have filled the text views.
        settle();
        return a;
    }

    @Test
    public void showsMyProfile() {
        Personal_Activity a = open("1");
        // User 1's seeded profile must appear among the visible texts; the order is not checked.
        assertTrue(visibleTexts(a).containsAll(Arrays.asList(
                "张明", "男", "1980-05-12", "北京中医诊所", "中国 北京市 北京市", "主治医师", "医者仁心")));
        tap(a, R.id.ly_name); // user 1 is a certified doctor
        assertEquals("认证医生不可更改姓名", toast());
    }

    @Test
    public void editsATextField() {
        Personal_Activity a = open("2");
        tap(a, R.id.ly_company);
        // follow returns the activity started by the last tap. When the editor finishes, its value
        // must come back into tv_company on the parent.
        ChangePersonal_Activity edit = follow(a);
        assertEquals("单位", text(edit, R.id.title));
        // Saving an empty field is refused with a prompt naming the field.
        tap(edit, R.id.tv_babu);
        assertEquals("请输入单位", toast());
        type(edit, R.id.et_et, "广州中医馆");
        tap(edit, R.id.tv_babu);
        assertTrue(edit.isFinishing());
        assertEquals("广州中医馆", text(a, R.id.tv_company));
    }

    @Test
    public void savesPlaceSexAndBirthday() {
        Map<String, Object> before = keep("users", "user_id", "2");
        try {
            Personal_Activity a = open("2");
            tap(a, R.id.ly_city);
            // The three picks choose country, province and city in turn. The label shows the
            // names, while the server stores their ids: 1, 2 and 3 for these picks.
            pickOption(0);
            pickOption(1);
            pickOption(1);
            assertEquals("中国 广东省 深圳市", text(a, R.id.tv_city));
            tap(a, R.id.ly_sex);
            // In the sex picker, option 0 is stored as user_sex "1", as the final assertion shows.
            pickOption(0);
            tap(a, R.id.ly_time);
            // The month is zero-based here: 0 gives January, so the label reads 1990-01-02.
            pickDate(1990, 0, 2);
            assertEquals("1990-01-02", text(a, R.id.tv_time));
            tap(a, R.id.tv_babu);
            assertEquals("个人资料修改成功", toast());
            assertTrue(a.isFinishing());
            Map<String, Object> u = SERVER.find("users", "user_id", "2");
            assertEquals(Arrays.asList("1", "1990-01-02", "1", "2", "3"), Arrays.asList(u.get("user_sex"),
                    u.get("user_birthday"), u.get("user_abroad"), u.get("user_lacation"), u.get("user_city")));
        } finally {
            restore("users", "user_id", before);
        }
    }

    @Test
    public void aProvinceWithoutCitiesDropsTheOldCity() {
        Map<String, Object> before = keep("users", "user_id", "2");
        // This province, with id 5, belongs to country 2 and has no cities, so the picker stops
        // after two picks. The save must then clear user_city instead of keeping user 2's old
        // city.
        Map<String, Object> province = new LinkedHashMap<>();
        province.put("provinceid", "5");
        province.put("province", "夏威夷州");
        province.put("abroad_id", "2");
        SERVER.table("provinces").add(province);
        try {
            Personal_Activity a = open("2");
            tap(a, R.id.ly_city);
            pickOption(1);
            pickOption(1);
            assertEquals("美国 夏威夷州", text(a, R.id.tv_city));
            tap(a, R.id.tv_babu);
            Map<String, Object> u = SERVER.find("users", "user_id", "2");
            assertEquals(Arrays.asList("2", "5", ""),
                    Arrays.asList(u.get("user_abroad"), u.get("user_lacation"), u.get("user_city")));
        } finally {
            // The extra province is removed before the user row is restored, so other tests see
            // the seeded province list.
            SERVER.table("provinces").remove(province);
            restore("users", "user_id", before);
        }
    }

    @Test
    public void uploadsAnAvatar() throws Exception {
        Map<String, Object> before = keep("users", "user_id", "2");
        try {
            Personal_Activity a = open("2");
            tap(a, R.id.ly_head);
            pickPhoto(a);
            tap(a, R.id.tv_babu);
            String url = (String) SERVER.find("users", "user_id", "2").get("user_image");
            // The server keeps the upload under the last path segment of the returned url. The
            // file's existence proves the upload reached it.
            assertTrue(url, new File(SERVER.filesDir(), url.substring(url.lastIndexOf('/') + 1)).isFile());
            // After saving, the new avatar url is also kept locally.
            assertEquals(url, Utils.getHeadUrl(a));
            Personal_Activity again = open("2"); // a later save without a new upload keeps the avatar
            tap(again, R.id.tv_babu);
            assertEquals(url, Utils.getHeadUrl(again));
        } finally {
            restore("users", "user_id", before);
        }
    }
}
