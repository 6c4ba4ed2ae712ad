/*
 * Keeps per-user settings, counters and flags in one private SharedPreferences file. It also
 * gathers unrelated helpers: regex input checks, conversions between date strings and ten-digit
 * second timestamps, view sizing, keyboard and toast control, and keyword highlighting. Each save
 * method writes a static field and then commits the same value to the file. Each getter either
 * rereads the file on every call, or rereads it only while the static copy is blank, zero or null.
 * setText reads the config JSON stored by saveConfig, marks every configured keyword in a TextView
 * as a clickable span, and on tap places a detail card inside a caller-supplied RelativeLayout.
 * All static fields act as one process-wide cache shared by every caller, and nothing here
 * synchronizes access to them.
 */
package com.jalmetor.chinesemedical.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.BookDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newFrgment.Acupoint_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.DurpDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.JingFang_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.MeridianDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newFrgment.Patent_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.ConfigBean;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The suppression covers lint's warning about locale-dependent case conversion, such as the
 * toUpperCase call in formatAlpha.
 */
@SuppressLint("DefaultLocale")
public class Utils {
    /**
     * Every save and get pair below opens this single file in MODE_PRIVATE. Changing the name
     * would make values stored under the old name unreachable.
     */
    public static final String SP_FILE = "ChineseMedical";

    public static final String LOCAL_DATABASE = "erhuoDatabase";

    public static final String LOCAL_DATABASE_TABLE = "strategy_detail_table";
    public static final String DOWNFILES_TABLE= "downfiles_table";


    /**
     * Intent action strings for broadcasts. notifyUpdateReceive sends whatever Intent it is
     * handed, so a receiver only matches if sender and receiver use the same string from here.
     */
    public static final String LOGIN_RECEIVE = "login_receive";
    public static final String MESSAGE_RECEIVE = "message_receive";
    public static final String REGISTER_RECEIVE = "register_receive";

    public static final String LOGOUT_RECEIVE= "logout_receive";

    public static final String CLOSE_RECEIVE = "close_receive";
    public static final String CLOSE_RECEIVE2 = "close_receive2";

    public static final String ICON_RECEIVE= "icon_receive";

    public static final String UPDATE_RECEIVE= "update_receive";

    public static final String NOTIFICATION= "notification";
    /**
     * The initial values of these cache fields also serve as the defaults passed to getString,
     * getInt or getBoolean. They are therefore what a getter returns before anything has been
     * saved under the matching key.
     */
    private static String user_zhucema="";
    private static String user_id = "";
    /**
     * pass has no initializer, so it starts as null. getPass treats null as blank through isEmpty
     * and falls through to the file.
     */
    private static String pass, user_name = "", user_head = "",session_key = "",user_num = "";
    private static String treatmentTime = "";
    private static String stoken = "";
    private static String search = "";
    private static String searchdoctor = "";
    private static String peoplesearch = "";
    /**
     * saveYuyuecount and saveMessagecount clamp negative values to 0 before storing them, so these
     * two counts never go below zero through this class.
     */
    private static int yuyue_count = 0;
    private static String book_count = "";
    private static int message_count = 0;
    private static String longitude = "";
    private static String latitude = "";
    /**
     * Relative service paths that differ only in the type query value. They carry no host, so a
     * caller has to join them to a base address before loading.
     */
    public static final String URL_AGREEMENT = "service_info?type=1";
    public static final String URL_SERVICE = "service_info?type=2";
    public static final String URL_JOIN_US = "service_info?type=3";
    public static final String URL_COOPERATION = "service_info?type=4";

    public static final int ERROR_DOWN_FAILE = 104;
    public static final int ERROR_DOWN_SD = 106;

    /**
     * "1" is what getTab_num returns when the "tab_num" key has never been written.
     */
    private static String tab_num = "1";
    private static String book_id = "";
    private static String word_size = "";
    private static String tool_size ="";
    private static String config = "";
    private static String new_message = "";
    private static String new_time = "";
    /**
     * is_new starts true and IsVoice starts true, so getIsNew and getIsVoice report true until a
     * false value is saved. The other flags start false.
     */
    private static boolean is_new = true;
    private static boolean is_push = false;
    private static  boolean IsVoice = true ;
    /**
     * The city fields start as null rather than "". Their getters test == null, so once any value
     * (even an empty string) has been read or saved, the file is not consulted again in this
     * process.
     */
    private static String selected_city = null;
    private static String selected_cityid = null;
    private static String local_cityid = "";
    private static String selected_city_nothome = null;
    private static String selected_cityid_nothome = null;
    public static final String SCORE_SHARE ="1";//分享
    public static final String SCORE_BUY ="2";//购买
    public static final String SCORE_SIGN ="3";//签到

    /**
     * These start as null. Their getters supply literal defaults ("1" or "2") to getString instead
     * of the field, so a first read with nothing stored yields that literal.
     */
    private static String register_type=null;//注册方式
    private static String forget_type=null;//忘记密码方式
    private static String phone_register_agree = null;//手机注册是否同意协议
    private static String email_register_agree = null;//邮箱注册是否同意协议
    private static String group_update="";
    private static String friend_update="";
    private static boolean is_refresh_friendlist = false;
    private static boolean is_refresh_messagelist = false;
    private static boolean is_refresh_temporary = false;
    private static boolean is_refresh_newfriend = false;
    private static String MyFriendGroup_id = "";
    private static boolean IsShock = false;
    private static boolean isTuisong = false;
    private static boolean isTuisongNewFriend = false;
    private static boolean isTuisongFriend=false;
    private static boolean isTuisongFriendMessage = false;
    private static boolean isTuisongTemporaryMessage = false;
    private static int newFriendNum = 0;
    private static int newNotifyNum = 0;
    /**
     * One Toast is shared by showToast and cancelToast. It is created once from the application
     * context, and later messages replace its text instead of creating new toasts.
     */
    private static Toast toast;
    /**
     * Cached on the first keyboard call from whatever Context was passed in, then reused by
     * hideInput, hideFocusedInput and showInput.
     */
    private static InputMethodManager manager;
    private static String head_url = "";
    private static String register_go = "";
    private static boolean is_refreshfriend = false;
    private static boolean is_refreshmessage = false;
    private static boolean is_loginOtherDevice = false;
    private static String loginOtherDevice_time = "";
    /**
     * These are public, mutable, and not persisted, so their values last only for the life of the
     * process.
     */
    public static String shareTitle = "示例应用";
    public static String shareContent = "";
    public static String shareImageUrl = "";



    private static boolean is_login = false;
    private static boolean is_Check = false;
    private static boolean is_Third = false;
    /**
     * DEVELOPER_MODE is a compile-time constant false, so code guarded by it cannot be switched on
     * without rebuilding.
     */
    public static class Config {
        public static final boolean DEVELOPER_MODE = false;
    }
    public static boolean hxToast = false;
    public static boolean isFirstLogin = false;
    public static String shareimage = "http://images.example/f5108786403d4547c2bb7f2ad797f2d31517902296";
    /**
     * Intent extra keys for passing an image list and a start position between screens. The
     * strings only have to agree between sender and receiver.
     */
    public static class Extra {
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }
    /**
     * Updates the cache first, then commits synchronously. commit blocks the calling thread until
     * the write finishes, and its boolean result is not checked.
     */
    public static void saveNewNotifyNum(Context context,int NewNotifyNum){
        newNotifyNum = NewNotifyNum;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("newNotifyNum", newNotifyNum);
        editor.commit();
    }

    /**
     * The file is read only while the cached count is 0. A stored nonzero count is restored after
     * a process restart, while a genuine 0 causes a reread on every call.
     */
    public static int getNewNotifyNum(Context context){
        if (newNotifyNum==0) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            newNotifyNum = sp.getInt("newNotifyNum", newNotifyNum);
        }
        return newNotifyNum;
    }


    /**
     * Stores the session key under "session_key". getSession_Id reads that key back on every call.
     */
    public static void saveSession_Id(Context context,String sessionkey){
        session_key = sessionkey;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("session_key", session_key);
        editor.commit();

    }

    /**
     * Always rereads the file. The cached field is only the fallback used when the key is missing.
     */
    public static String getSession_Id(Context context){
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            session_key = sp.getString("session_key", session_key);
        return session_key;
    }
    /**
     * Same write-through pattern as saveNewNotifyNum, but under the "newFriendNum" key.
     */
    public static void saveNewFriendNum(Context context,int NewFriendNum){
        newFriendNum = NewFriendNum;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("newFriendNum", newFriendNum);
        editor.commit();
    }

    /**
     * Like getNewNotifyNum, the file is consulted only while the cached count is 0.
     */
    public static int getNewFriendNum(Context context){
        if (newFriendNum==0) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            newFriendNum = sp.getInt("newFriendNum", newFriendNum);
        }
        return newFriendNum;
    }
    /**
     * Returns null, not "", for null or empty input. Otherwise it removes every hyphen and then
     * strips at most one leading prefix: "+86" (three characters) or one of four five-digit
     * prefixes. For example, "+86-10-1234" becomes "+86101234" and then "101234". Only the first
     * matching prefix in this chain is removed.
     */
    public static String formatNumber(String number) {
        String returnStr = null;
        if (number != null && number.length() != 0) {
            returnStr = number.replaceAll("-", "");
            if (returnStr.startsWith("+86")) {
                returnStr = returnStr.substring(3, returnStr.length());
            } else if (returnStr.startsWith("17951")) {
                returnStr = returnStr.substring(5, returnStr.length());
            } else if (returnStr.startsWith("12593")) {
                returnStr = returnStr.substring(5, returnStr.length());
            } else if (returnStr.startsWith("17911")) {
                returnStr = returnStr.substring(5, returnStr.length());
            } else if (returnStr.startsWith("17900")) {
                returnStr = returnStr.substring(5, returnStr.length());
            }
        }
        return returnStr;
    }

    @SuppressLint("DefaultLocale")
    public static String formatAlpha(String str) {
        String s = "";
        if (str == null) {
            s = "#";
        } else if (str.trim().length() == 0) {
            s = "#";
        } else {
            char c = str.trim().substring(0, 1).charAt(0);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(c + "").matches()) {
                s = (c + "").toUpperCase();
            } else {
                s = "#";
            }
        }
        return s;
    }

    /**
     * Only space, tab, CR and LF count as blank. Any other character, including other Unicode
     * whitespace such as a non-breaking space, makes the input non-empty.
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input)) {
            return true;
        }

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses float division and then rounds 100 times the ratio. For example, (1, 3) gives 33 and
     * (2, 3) gives 67. When num2 is 0, Java's Math.round turns NaN into 0 and positive infinity
     * into Integer.MAX_VALUE.
     */
    public static int getPercent(float num1, float num2) {
        float num = num1 / num2;
        return Math.round(100 * num);
    }

    public static void setLayoutHeightPoint(View rl, float point,
                                            DisplayMetrics dm, int disparity) {
        // heightPixels / 160 is integer division, and the result is then divided by the density.
        // For example, heightPixels 1920, density 3, disparity 0 and point 2 give 1920/160 = 12,
        // 12/3 = 4.0, and 4.0 × 2 = 8 pixels of height.
        int screenWidth = dm.widthPixels / 480;// 得到宽度
        int screenHeight = dm.heightPixels / 160;// 得到高度
        float den = dm.density;
        // These are LinearLayout params, so the target view should sit directly inside a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, Math.round((screenHeight
                / den - disparity / den)
                * point));
        rl.setLayoutParams(layoutParams);
    }

    public static void setNoticeImageParams(View rl, DisplayMetrics dm,
                                            int width, int top, int bottom, int left, int right) {
        // width / 3 is integer division before rounding. For example, 1080 gives 360 and 1000
        // gives 333. The four margins are then copied onto the params.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Math.round(width / 3));// 宽满屏后加上高
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        rl.setLayoutParams(layoutParams);
    }

    /**
     * This overload sets both sides to the screen size divided by density. It applies the dp
     * figure as a pixel count, so 1080×1920 at density 3 gives a 360×640-pixel view.
     */
    public static void setLayoutHeightPoint(View rl, int height,
                                            DisplayMetrics dm) {
        int screenWidth = dm.widthPixels;// 得到宽度
        int screenHeight = dm.heightPixels;// 得到高度
        float den = dm.density;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Math.round(screenWidth / den), Math.round(screenHeight / den));
        rl.setLayoutParams(layoutParams);
    }

    public static boolean isEmail(String email) {
        Pattern emailer = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = emailer.matcher(email);
        return m.matches();
    }
    /**
     * Returns false only when the trimmed keyword is exactly one digit or one lowercase letter.
     * Empty, multi-character, uppercase or non-Latin single characters all return true. Null input
     * throws.
     */
    public static boolean isKeywordType(String keyword) {
        boolean is = true;
        if (keyword.trim().length()==1) {
            char[] cs = keyword.trim().toCharArray();
            if (Character.isDigit(cs[0])||Character.isLowerCase(cs[0])) {
                is = false;
            }
        }
        return is;
    }

    /**
     * Accepts exactly 11 digits: a 13x, 14x, 15x or 18x prefix followed by eight more digits, or
     * the literal 170 followed by eight digits.
     */
    public static boolean isMobileNum(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|170|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Accepts 10–15 bare digits, or a 7–8 digit number with an optional 3–4 digit prefix and an
     * optional 1–4 digit suffix, joined by hyphens. For example, "010-12345678-123" passes and
     * "12345" fails. matches() anchors both alternatives even though only the second carries ^ and
     * $.
     */
    public static boolean isPhoneNum(String mobiles) {
        Pattern p = Pattern
                .compile("((\\d{10,15})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Accepts 6–18 characters drawn only from ASCII letters, digits and underscore. Any other
     * symbol or any non-ASCII letter fails.
     */
    public static boolean isPassWord(String pass) {
        Pattern p = Pattern.compile("^[\\d_a-zA-Z]{6,18}$");
        Matcher m = p.matcher(pass);
        return m.matches();
    }
    /**
     * Accepts 4 to 6 ASCII digits and nothing else.
     */
    public static boolean isPhoneCode(String phoneCode) {
        Pattern p = Pattern.compile("^[\\d]{4,6}$");
        Matcher m = p.matcher(phoneCode);
        return m.matches();
    }
    /**
     * matches() anchors both alternatives. The first needs a nonzero leading digit and a point, as
     * in "12.50" or "1.". The second needs "0." followed by at least one nonzero digit, as in
     * "0.05". It rejects "10", "0.0", "0." and ".5".
     */
    public static boolean isFloatCode (String number) {
        Pattern p = Pattern.compile("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*");
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * Accepts positive integers without a leading zero, so "7" and "120" pass while "0" and "007"
     * fail.
     */
    public static boolean isIntegerCode(String number) {
        Pattern p = Pattern.compile("^[1-9]\\d*");
        Matcher m = p.matcher(number);
        return m.matches();
    }
    /**
     * Allows 0–12 characters of ASCII letters, digits or CJK ideographs in the range
     * U+4E00–U+9FA5. An empty label passes.
     */
    public static boolean isLable(String label) {
        Pattern p = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]{0,12}$");
        Matcher m = p.matcher(label);
        return m.matches();
    }

    /**
     * Sends an ordinary unordered broadcast to the receivers registered for the intent's action.
     */
    public static void notifyUpdateReceive (Context context,Intent intent) {
        context.sendBroadcast(intent);
    }

    /**
     * Getters of this kind reread the file on every call and fall back to the cached field when
     * the key is absent, so a value saved through this class shows up immediately.
     */
    public static boolean getIsShock(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        IsShock = sp.getBoolean("Is_shock", IsShock);
        return IsShock;
    }

    public static void saveIsShock(Context context,boolean shock){
        IsShock = shock;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("Is_shock", IsShock);
        editor.commit();
    }

    /**
     * Stores under the key "num". getIsNum reads the same key.
     */
    public   static  void  saveIsNum(Context context,String num) {
        user_num = num;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("num", num);
        editor.commit();
    }


    public static  String getIsNum(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        user_num = sp.getString("num", user_num);
        return user_num;

    }


    /**
     * The push-related flags below all follow the same write-through pattern. Each one uses its
     * own key, and each getter rereads that key every time.
     */
    public   static  void  saveIsTuiSongNewFriend(Context context,boolean isTuiSongNewFriend){
        isTuisongNewFriend = isTuiSongNewFriend;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isTuisongNewFriend", isTuisongNewFriend);
        editor.commit();
    }


    public static  boolean getIsTuiSongNewFriend(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        isTuisongNewFriend = sp.getBoolean("isTuisongNewFriend", isTuisongNewFriend);
        return isTuisongNewFriend;

    }


    public   static  void  saveIsTuiSongFriend(Context context,boolean IsTuiSongFriend){
        isTuisongFriend = IsTuiSongFriend;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isTuisongFriend", isTuisongFriend);
        editor.commit();
    }


    public static  boolean getIsTuiSongFriend(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        isTuisongFriend = sp.getBoolean("isTuisongFriend", isTuisongFriend);
        return isTuisongFriend;

    }


    public   static  void  saveIsTuiSongFriendMessage(Context context,boolean IsTuiSongFriendMessage){
        isTuisongFriendMessage = IsTuiSongFriendMessage;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isTuisongFriendMessage", isTuisongFriendMessage);
        editor.commit();
    }


    public static  boolean getIsTuiSongFriendMessage(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        isTuisongFriendMessage = sp.getBoolean("isTuisongFriendMessage", isTuisongFriendMessage);
        return isTuisongFriendMessage;

    }


    public   static  void  saveIsTuiSongTemporaryMessage(Context context,boolean IsTuiSongTemporaryMessage){
        isTuisongTemporaryMessage = IsTuiSongTemporaryMessage;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isTuisongTemporaryMessage", isTuisongTemporaryMessage);
        editor.commit();
    }


    public static  boolean getIsTuiSongTemporaryMessage(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        isTuisongTemporaryMessage = sp.getBoolean("isTuisongTemporaryMessage", isTuisongTemporaryMessage);
        return isTuisongTemporaryMessage;

    }


    /**
     * Refresh flags act as cross-screen signals. One screen saves true, and another reads the flag
     * and is expected to save false again. Nothing here resets them automatically.
     */
    public   static  void  saveIsRefreshNewFriend(Context context,boolean IsRefreshNewFriend){
        is_refresh_newfriend = IsRefreshNewFriend;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_refresh_newfriend", is_refresh_newfriend);
        editor.commit();
    }


    public static  boolean getIsRefreshNewFriend(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_refresh_newfriend = sp.getBoolean("is_refresh_newfriend", is_refresh_newfriend);
        return is_refresh_newfriend;

    }


    public   static  void  saveIsRefreshTemporary(Context context,boolean isRefreshTemporary){
        is_refresh_temporary = isRefreshTemporary;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_refresh_temporary", is_refresh_temporary);
        editor.commit();
    }


    public static  boolean getIsRefreshTemporary(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_refresh_temporary = sp.getBoolean("is_refresh_temporary", is_refresh_temporary);
        return is_refresh_temporary;

    }

    public   static  void  saveIsRefreshMessageList(Context context,boolean isRefreshMessageList){
        is_refresh_messagelist = isRefreshMessageList;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_refresh_messagelist", is_refresh_messagelist);
        editor.commit();
    }


    public static  boolean getIsRefreshMessageList(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_refresh_messagelist = sp.getBoolean("is_refresh_messagelist", is_refresh_messagelist);
        return is_refresh_messagelist;

    }




    /**
     * Persisted under "is_loginOtherDevice". getIsLoginOtherDevice rereads it on every call.
     */
    public   static  void  saveIsLoginOtherDevice(Context context,boolean IsLoginOtherDevice){
        is_loginOtherDevice = IsLoginOtherDevice;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_loginOtherDevice", is_loginOtherDevice);
        editor.commit();
    }


    public static  boolean getIsLoginOtherDevice(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_loginOtherDevice = sp.getBoolean("is_loginOtherDevice", is_loginOtherDevice);
        return is_loginOtherDevice;

    }

    public   static  void  saveIsRefreshMessage(Context context,boolean IsRefreshMessage){
        is_refreshmessage = IsRefreshMessage;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_refreshmessage", is_refreshmessage);
        editor.commit();
    }


    public static  boolean getIsRefreshMessage(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_refreshmessage = sp.getBoolean("is_refreshmessage", is_refreshmessage);
        return is_refreshmessage;

    }

    public   static  void  saveIsRefreshFriend(Context context,boolean IsRefreshFriend){
        is_refreshfriend = IsRefreshFriend;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_refreshfriend", is_refreshfriend);
        editor.commit();
    }


    public static  boolean getIsRefreshFriend(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_refreshfriend = sp.getBoolean("is_refreshfriend", is_refreshfriend);
        return is_refreshfriend;

    }

    /**
     * Stored under "is_login". getIsLogin reads it back with the cached field as default.
     */
    public   static  void  saveIsLogin(Context context,boolean islogin){
        is_login = islogin;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_login", is_login);
        editor.commit();
    }
    /**
     * Writes the key "is_Third", which is read back by getIsThirdCheck rather than by a getter
     * named after this method.
     */
    public   static  void  saveIsThirdLogin(Context context,boolean islogin){
        is_Third = islogin;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_Third", is_Third);
        editor.commit();
    }

    /**
     * Reads "is_Check", which is written by saveIsCheck. It is independent of the "is_Third" key.
     */
    public static boolean getIsCheck(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_Check = sp.getBoolean("is_Check", is_Check);
        return is_Check;

    }


    public static boolean getIsThirdCheck(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_Third = sp.getBoolean("is_Third", is_Third);
        return is_Third;

    }


    public   static  void  saveIsCheck(Context context,boolean isCheck){
        is_Check = isCheck;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_Check", is_Check);
        editor.commit();
    }

    public static boolean getIsLogin(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_login = sp.getBoolean("is_login", is_login);
        return is_login;

    }

    public   static  void  saveIsRefreshFriendList(Context context,boolean isRefreshFriendList){
        is_refresh_friendlist = isRefreshFriendList;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_refresh_friendlist", is_refresh_friendlist);
        editor.commit();
    }


    public static  boolean getIsRefreshFriendList(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_refresh_friendlist = sp.getBoolean("is_refresh_friendlist", is_refresh_friendlist);
        return is_refresh_friendlist;

    }

    /**
     * Despite the method name, this writes loginOtherDevice_time under the key
     * "loginOtherDevice_time". getSearchString reads that same key.
     */
    public   static  void  saveSearchString(Context context,String LoginOtherDeviceTime){
        loginOtherDevice_time = LoginOtherDeviceTime;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("loginOtherDevice_time", loginOtherDevice_time);
        editor.commit();
    }


    /**
     * The file is consulted only while the cached value is blank (per isEmpty). After that, the
     * in-memory value wins.
     */
    public static  String getSearchString(Context context){
        if (isEmpty(loginOtherDevice_time)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            loginOtherDevice_time = sp.getString("loginOtherDevice_time", loginOtherDevice_time);
        }
        return loginOtherDevice_time;

    }

    /**
     * The getter getMyFriendGroupId further down reads this key back, again only while the cache
     * is blank.
     */
    public   static  void  saveMyFriendGroupId(Context context,String MyFriendGroupId){
        MyFriendGroup_id = MyFriendGroupId;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("MyFriendGroup_id", MyFriendGroupId);
        editor.commit();
    }

    public static String times(String time) {
        // Formats in the device's default time zone, with no locale given.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        // Both Long.valueOf and Integer.parseInt parse the input, so non-numeric text throws
        // NumberFormatException. Integer.parseInt also throws for values above Integer.MAX_VALUE.
        // The seconds are widened to milliseconds by multiplying with 1000L.
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));
    }

    /**
     * Parses "yyyy-MM-dd" at local midnight in the default time zone and keeps the first ten
     * digits of the millisecond value, which equals epoch seconds while that value has 13 digits.
     * Returns null after logging when parsing fails.
     */
    public static String dataOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String times = null;
        try {
            Date date = sdr.parse(time);
            long l = date.getTime();
            times = String.valueOf(l).substring(0,10);
            Log.d("--444444---",times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }
    /**
     * Same conversion as dataOne, but the input must also carry "HH:mm", so the minutes count
     * toward the result.
     */
    public static String timeOne(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String times = null;
        try {
            Date date = sdr.parse(time);
            long l = date.getTime();
            times = String.valueOf(l).substring(0,10);
            Log.d("--444444---",times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * The pattern includes EEE, so the input must contain a weekday name as Locale.CHINA spells it
     * between the date and the time. Without it, parsing fails and null is returned.
     */
    public static String timeTwo(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm", Locale.CHINA);
        String times = null;
        try {
            Date date = sdr.parse(time);
            long l = date.getTime();
            times = String.valueOf(l).substring(0,10);
            Log.d("--444444---",times);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    /**
     * Same as times, with a seconds-precision output pattern and the same parsing limits on the
     * input.
     */
    public static String timet(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));
    }

    /**
     * Reads the "MyFriendGroup_id" key written by saveMyFriendGroupId, only while the cached id is
     * blank.
     */
    public static String getMyFriendGroupId(Context context) {
        if (isEmpty(MyFriendGroup_id)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            MyFriendGroup_id = sp.getString("MyFriendGroup_id", MyFriendGroup_id);
        }
        return MyFriendGroup_id;
    }

    /**
     * The key carries a trailing underscore, "friend_update_". getFriendUadate uses the identical
     * spelling.
     */
    public   static  void  saveFriendUpdate(Context context,String FriendUpdate){
        friend_update = FriendUpdate;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("friend_update_", FriendUpdate);
        editor.commit();
    }


    /**
     * Lazy read: the file is consulted only while friend_update is blank.
     */
    public static  String getFriendUadate(Context context) {
        if (isEmpty(friend_update))  {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            friend_update = sp.getString("friend_update_", friend_update);
        }
        return friend_update;
    }

    /**
     * Stored under "group_update_". getGroupUadate reads it lazily when the cache is blank.
     */
    public static  void  saveGroupUpdate(Context context,String groupUpdate){
        group_update = groupUpdate;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("group_update_", groupUpdate);
        editor.commit();
    }


    public  static String getGroupUadate(Context context) {
        if (isEmpty(group_update)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            group_update = sp.getString("group_update_", group_update);
        }
        return group_update;
    }

    /**
     * Per the SharedPreferences contract, putString with a null value removes the key, so saving
     * null clears the stored id.
     */
    public   static  void  saveSelectedCityId(Context context,String city){
        selected_cityid = city;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("selected_cityid", city);
        editor.commit();
    }


    /**
     * Checks for null only, so a saved or loaded empty string is kept and the file is not reread.
     */
    public  static String getSelectedCityId(Context context) {
        if (selected_cityid==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            selected_cityid = sp.getString("selected_cityid", selected_cityid);
        }
        return selected_cityid;
    }

    /**
     * Unlike the selected-city id, the local city id's getter uses isEmpty, so an empty cache
     * triggers a reread.
     */
    public   static  void  saveLocalCityId(Context context,String city){
        local_cityid = city;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("local_cityid", city);
        editor.commit();
    }


    public  static String getLocalCityId(Context context) {
        if (isEmpty(local_cityid)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            local_cityid = sp.getString("local_cityid", local_cityid);
        }
        return local_cityid;
    }

    /**
     * Sets both the cache and the "selected_city" key. Null clears the key, as with
     * saveSelectedCityId.
     */
    public   static  void  saveSelectedCity(Context context,String city){
        selected_city = city;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("selected_city", city);
        editor.commit();
    }


    public  static String getSelectedCity(Context context) {
        if (selected_city==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            selected_city = sp.getString("selected_city", selected_city);
        }
        return selected_city;
    }

    /**
     * The "nothome" city values are kept apart from the home-screen selection, each under its own
     * key.
     */
    public   static  void  saveSelectedCityIdNotHome(Context context,String city){
        selected_cityid_nothome = city;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("selected_cityid_nothome", city);
        editor.commit();
    }


    public  static String getSelectedCityIdNotHome(Context context) {
        if (selected_cityid_nothome==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            selected_cityid_nothome = sp.getString("selected_cityid_nothome", selected_cityid_nothome);
        }
        return selected_cityid_nothome;
    }

    public   static  void  saveSelectedCityNotHome(Context context,String city){
        selected_city_nothome = city;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("selected_city_nothome", city);
        editor.commit();
    }


    public  static String getSelectedCityNotHome(Context context) {
        if (selected_city_nothome==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            selected_city_nothome = sp.getString("selected_city_nothome", selected_city_nothome);
        }
        return selected_city_nothome;
    }


    public   static  void  saveEmailRegisterAgree(Context context,String emailRegisterAgree){
        email_register_agree = emailRegisterAgree;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("email_register_agree", emailRegisterAgree);
        editor.commit();
    }


    /**
     * When nothing is cached, a missing key yields the literal "2". Once set, the cached value is
     * never reread.
     */
    public  static String getEmailRegisterAgree(Context context) {
        if (email_register_agree==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            email_register_agree = sp.getString("email_register_agree", "2");
        }
        return email_register_agree;
    }

    public   static  void  savePhoneRegisterAgree(Context context,String phoneRegisterAgree){
        phone_register_agree = phoneRegisterAgree;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone_register_agree", phoneRegisterAgree);
        editor.commit();
    }


    /**
     * Same scheme as getEmailRegisterAgree, with its own key and the same "2" default.
     */
    public  static String getPhoneRegisterAgree(Context context) {
        if (phone_register_agree==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            phone_register_agree = sp.getString("phone_register_agree", "2");
        }
        return phone_register_agree;
    }


    public   static  void  saveForgetType(Context context,String forgetType){
        forget_type = forgetType;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("forget_type", forgetType);
        editor.commit();
    }


    /**
     * The default when the key is missing is "1".
     */
    public  static String getForgetType(Context context) {
        if (forget_type==null) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            forget_type = sp.getString("forget_type", "1");
        }
        return forget_type;
    }

    public   static  void  saveHeadUrl(Context context,String HeadUrl){
        head_url = HeadUrl;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("head_url", HeadUrl);
        editor.commit();
    }


    /**
     * Reads "head_url" lazily while the cache is blank. It is a separate key from the "user_head"
     * used by saveUserHead.
     */
    public  static String getHeadUrl(Context context) {
        if (isEmpty(head_url)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            head_url = sp.getString("head_url", head_url);
        }
        return head_url;
    }

    public   static  void  saveRegisterType(Context context,String registerType){
        register_type = registerType;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("register_type", registerType);
        editor.commit();
    }


    /**
     * Uses isEmpty rather than a null test, so an empty cached value also triggers a reread. A
     * missing key yields "1".
     */
    public  static String getRegisterType(Context context) {
        if (isEmpty(register_type)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            register_type = sp.getString("register_type", "1");
        }
        return register_type;
    }

    public   static  void  saveIsNew(Context context,boolean isNew){
        is_new = isNew;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_new", isNew);
        editor.commit();
    }


    /**
     * Rereads every time. The cached field starts true, so it reads as true until false is saved.
     */
    public static  boolean getIsNew(Context context){
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
        is_new = sp.getBoolean("is_new", is_new);
        return is_new;

    }

    public   static  void  saveRegisterGo(Context context,String RegisterGo){
        register_go = RegisterGo;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("register_go", RegisterGo);
        editor.commit();
    }


    /**
     * Lazy read of "register_go" while the cache is blank.
     */
    public  static String getRegisterGo(Context context) {
        if (isEmpty(register_go)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            register_go = sp.getString("register_go", register_go);
        }
        return register_go;
    }


    /**
     * new_time and new_message are stored separately. Each getter only reloads while its cache is
     * blank.
     */
    public  static void saveNewTime(Context context,String newTime) {
        new_time = newTime;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("new_time", newTime);
        editor.commit();
    }

    public  static String getNewTime(Context context){
        if (isEmpty(new_time)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            new_time = sp.getString("new_time", new_time);
        }
        return new_time;
    }

    public  static void saveNewMessage(Context context,String newMessage) {
        new_message = newMessage;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("new_message", newMessage);
        editor.commit();
    }


    public  static String getNewMessage(Context context){
        if (isEmpty(new_message)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            new_message = sp.getString("new_message", new_message);
        }
        return new_message;
    }

    /**
     * Write-through of the display name under "user_name". getUserName reads it lazily.
     */
    public  static void saveUserName(Context context,String userName) {
        user_name = userName;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_name", user_name);
        editor.commit();
    }

    public  static String getUserName(Context context){
        if (isEmpty(user_name)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE, Context.MODE_PRIVATE);
            user_name = sp.getString("user_name", user_name);
        }
        return user_name;
    }


    /**
     * Null becomes "", so the key is written as an empty string rather than removed.
     */
    public  static void saveUserHead(Context context,String userHead) {
        user_head = userHead;
        if (user_head == null) {
            user_head = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_head", user_head);
        editor.commit();
    }

    public static String getUserHead(Context context) {
        if (isEmpty(user_head)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                    Context.MODE_PRIVATE);
            user_head = sp.getString("user_head", user_head);
        }
        return user_head;
    }
    public static void savelongitude(Context context,String longitudeS) {
        longitude = longitudeS;

        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("longitude", longitude);
        editor.commit();
    }

    /**
     * Coordinates are kept as strings exactly as given. Both getters reread the file on every
     * call.
     */
    public static String getlongitude(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        longitude = sp.getString("longitude", longitude);
        return longitude;
    }
    public static void saveLatitude(Context context,String latitudeS) {
        latitude = latitudeS;

        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("latitude", latitude);
        editor.commit();
    }

    public static String getLatitude(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        latitude = sp.getString("latitude", latitude);
        return latitude;
    }



    /**
     * Null and empty input are both normalized to "" before being written, so a later read never
     * returns null.
     */
    public static void saveZhucema(Context context,String userZhucema) {
        user_zhucema = userZhucema;
        if (null == user_zhucema || user_zhucema.length() == 0) {
            user_zhucema = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_zhucema", user_zhucema);
        editor.commit();
    }

    public static String getZhucema(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        user_zhucema = sp.getString("user_zhucema", user_zhucema);
        return user_zhucema;
    }

    /**
     * Null or empty ids are normalized to "". getUserId rereads the file on every call.
     */
    public static void saveUserId(Context context,String userId) {
        user_id = userId;
        if (null == user_id || user_id.length() == 0) {
            user_id = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_id", user_id);
        editor.commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        user_id = sp.getString("user_id", user_id);
        return user_id;
    }

    /**
     * Stored under the key "password" as the given string. getPass only rereads the file while the
     * cache is blank.
     */
    public static void savePass(Context context,String password) {
        pass = password;
        if (null == pass || pass.length() == 0) {
            pass = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", pass);
        editor.commit();
    }

    public static String getPass(Context context) {
        if (isEmpty(pass)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                    Context.MODE_PRIVATE);
            pass = sp.getString("password", pass);
        }
        return pass;
    }

    /**
     * The value goes into the field treatmentTime and the key "addres". getAdd reads both back
     * under those names.
     */
    public static void saveAdd(Context context,String time) {
        treatmentTime = time;
        if (null == treatmentTime || treatmentTime.length() == 0) {
            treatmentTime = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("addres", treatmentTime);
        editor.commit();
    }

    public static String getAdd(Context context) {
        if (isEmpty(treatmentTime)) {
            SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                    Context.MODE_PRIVATE);
            treatmentTime = sp.getString("addres", treatmentTime);
        }
        return treatmentTime;
    }


    /**
     * Stored under "user_tuisong". getIsPush reads the same key.
     */
    public static void saveIsPush(Context context,boolean tuisong) {
        is_push = tuisong;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("user_tuisong", is_push);
        editor.commit();
    }

    /**
     * Null or empty tokens become "". getToken rereads the file on every call.
     */
    public static void saveToken(Context context,String token) {
        stoken = token;
        if (null == stoken || stoken.length() == 0) {
            stoken = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", stoken);
        editor.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        stoken = sp.getString("token", stoken);
        return stoken;
    }

    /**
     * The parameter has the same name as the static field, so only the file is written here.
     * getSearchdoctor rereads the file, so the saved value still comes back.
     */
    public static void saveSearchdoctor(Context context,String searchdoctor) {
        if (null == searchdoctor || searchdoctor.length() == 0) {
            searchdoctor = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("searchdoctor", searchdoctor);
        editor.commit();
    }

    public static String getSearchdoctor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        searchdoctor = sp.getString("searchdoctor", searchdoctor);
        return searchdoctor;
    }

    /**
     * As with saveSearchdoctor, the parameter shadows the field and only the "search" key changes.
     * getSearch picks it up on its next read.
     */
    public static void saveSearch(Context context,String search) {
        if (null == search || search.length() == 0) {
            search = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("search", search);
        editor.commit();
    }

    public static String getSearch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        search = sp.getString("search", search);
        return search;
    }

    /**
     * The parameter shadows the static field here as well, so only the "peoplesearch" key is
     * written.
     */
    public static void savepeopleSearch(Context context,String peoplesearch) {
        if (null == peoplesearch || peoplesearch.length() == 0) {
            peoplesearch = "";
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("peoplesearch", peoplesearch);
        editor.commit();
    }

    public static String getpeopleSearch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        peoplesearch = sp.getString("peoplesearch", peoplesearch);
        return peoplesearch;
    }

    /**
     * Negative counts are clamped to 0 before both the cache and the file are updated.
     */
    public static void saveYuyuecount(Context context,int yuyueount) {
        yuyue_count = yuyueount;
        if (yuyue_count < 0) {
            yuyue_count = 0;
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("yuyue_count", yuyue_count);
        editor.commit();
    }

    public static int getYuyuecount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        yuyue_count = sp.getInt("yuyue_count", yuyue_count);
        return yuyue_count;
    }

    /**
     * The book count is stored as a string, unlike the int counters nearby.
     */
    public static void saveBookcount(Context context,String bookcount) {
        book_count = bookcount;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("book_count", book_count);
        editor.commit();
    }

    public static String getBookcount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        book_count = sp.getString("book_count", book_count);
        return book_count;
    }

    /**
     * Mirrors saveYuyuecount: negative values are stored as 0.
     */
    public static void saveMessagecount(Context context,int messagecount) {
        message_count = messagecount;
        if (message_count < 0) {
            message_count = 0;
        }
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("message_count", message_count);
        editor.commit();
    }

    public static int getMessagecount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        message_count = sp.getInt("message_count", message_count);
        return message_count;
    }


    public static boolean getIsPush(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        is_push = sp.getBoolean("user_tuisong", is_push);
        return is_push;
    }

    /**
     * Removes only the "user_id" key. The login flag, token and other user values remain in the
     * file.
     */
    public static void delUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("user_id");
        editor.commit();
    }


    public static String getTab_num(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        tab_num = sp.getString("tab_num", tab_num);
        return tab_num;
    }

    public static void saveTab_num(Context context,String mTab_num) {
        tab_num = mTab_num;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("tab_num", tab_num);
        editor.commit();
    }
    /**
     * Stored under "bookid", without the underscore the method name suggests.
     */
    public static String getBook_id(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        book_id = sp.getString("bookid", book_id);
        return book_id;
    }

    public static void saveBook_id(Context context,String mbook_id) {
        book_id = mbook_id;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bookid", book_id);
        editor.commit();
    }
    /**
     * The key is "wordsize". setView's size argument takes "1" or "2", which is the kind of value
     * callers may keep here.
     */
    public static String getWork_size(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        word_size = sp.getString("wordsize", word_size);
        return word_size;
    }

    public static void saveWork_size(Context context,String mword_size) {
        word_size = mword_size;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("wordsize", word_size);
        editor.commit();
    }

    public static String getTool_size(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        tool_size = sp.getString("toolsize", tool_size);
        return tool_size;
    }

    public static void saveTool_size(Context context,String toolsize) {
        tool_size = toolsize;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("toolsize", tool_size);
        editor.commit();
    }

    /**
     * Returns the raw JSON text that setText parses into ConfigBean, or "" when nothing has been
     * saved.
     */
    public static String getConfig(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        config = sp.getString("config", config);
        return config;
    }

    public static void saveConfig(Context context,String user_config) {
        config = user_config;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("config", user_config);
        editor.commit();
    }

    /**
     * Skips empty text. Null text throws NullPointerException because equals is called on it. Each
     * call builds a new Toast, unlike showToast.
     */
    public static void toast(Context context, String text) {
        if (!text.equals("")) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SavePath and FileName are concatenated directly before ".amr", so SavePath must end with a
     * path separator. MediaRecorder requires source, format, encoder and output file to be set in
     * that order, then prepare, then start. Any other order throws IllegalStateException.
     */
    public static void getVoice(String SavePath, String FileName) {

        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置麦克风

            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置 输出格式

            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 设置编码

            mediaRecorder.setOutputFile(SavePath + FileName + ".amr"); // 存放声音的路径

            mediaRecorder.prepare();

            mediaRecorder.start();

        } catch (IllegalStateException e) {

            mediaRecorder.release(); // a recorder that could not start frees the microphone
            e.printStackTrace();

        } catch (IOException e) {

            mediaRecorder.release();
            e.printStackTrace();

        }

    }

    /**
     * 根据手机的分辨率从dp转成px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 130 dp at density 2.75 gives 357.5 + 0.5 = 358.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从px(像素)转成dip
     */
    public static int px2dip(Context context, float pxValue) {
        // The inverse of dip2px, rounded the same way. For example, 100 px at density 3 gives 33.3
        // + 0.5, which truncates to 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 显示Toast
     */
    public static void showToast(Context context, String message) {
        // The first call creates the toast even when its message is filtered out below. Later
        // calls reuse it, so a new message replaces the one on screen instead of queueing.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);

        }
        // Null messages and one fixed message string are never shown.
        if (message != null&&!message.equals("无用户ID")) {
            toast.setText(message);
            toast.show();
        }
    }

    /**
     * Cancels the display but keeps the reference, so the next showToast reuses the same Toast
     * object.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 隐藏输入法
     */
    public static void hideInput(Context context) {
        // The context must be an Activity. Otherwise the cast throws ClassCastException, which is
        // not caught. A missing focused view throws NullPointerException, which is silently
        // swallowed.
        if (manager == null) {
            manager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        try {
            manager.hideSoftInputFromWindow(((Activity) context)
                    .getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {

        }

    }

    /**
     * 隐藏当前焦点所在窗口的输入法
     */
    public static void hideFocusedInput(Context context) {
        // Unlike hideInput, this has no catch, so calling it with no focused view lets the
        // NullPointerException reach the caller.
        if (manager == null) {
            manager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        manager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                        .getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Requests focus and moves the caret to the end of the text before asking the input method to
     * show, so typing continues after the existing text.
     */
    public static void showInput(Context context, EditText et) {
        if (manager == null) {
            manager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        et.requestFocus();
        et.setSelection(et.getText().toString().length());
        manager.showSoftInput(et, 0);

    }

    /**
     * A plain substring test of the whole keyword. Either argument being null throws
     * NullPointerException.
     */
    public static boolean containsAny(String str, String keyword) {
        return str.contains(keyword);
    }

    public static boolean getIsVoice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        IsVoice = sp.getBoolean("Is_voice", IsVoice);
        return IsVoice;
    }

    public static void saveIsVoice(Context context,boolean voice) {
        IsVoice = voice;
        SharedPreferences sp = context.getSharedPreferences(Utils.SP_FILE,
                                                                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("Is_voice", IsVoice);
        editor.commit();
    }

    /**
     * Returns "" when no TelephonyManager is available. When getDeviceId yields null or an empty
     * string, it falls back to Settings.Secure.ANDROID_ID.
     */
    public static String getDeviceID(Context context) {
        String strNum = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            strNum = telephonyManager.getDeviceId();
            if (strNum == null || "".equals(strNum))
                strNum = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return strNum;
    }

    /**
     * DatePickerDialog takes a zero-based month, following java.util.Calendar, so January is
     * passed as 0.
     */
    public static void showDateDialog(Context context, DatePickerDialog.OnDateSetListener onDateSetListener,
                                      int year, int month, int day) {
        DatePickerDialog dateDialog = new DatePickerDialog(context,
                onDateSetListener, year, month, day);
        dateDialog.show();
    }

    /**
     * With no image path, the share is sent as text/plain. With a path to an existing regular
     * file, the type becomes image/jpg and the file is attached as EXTRA_STREAM. A path that does
     * not point at such a file leaves the type unset. Subject and text are always added, and the
     * system chooser is titled with activityTitle.
     */
    public static void shareMsg(Context context, String activityTitle, String msgTitle, String msgText,
                                String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (imgPath == null || imgPath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(imgPath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/jpg");
                Uri u = Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, activityTitle));
    }

    /**
     * Keeps the first ten digits of the current millisecond time, which is the epoch-seconds value
     * while milliseconds have 13 digits.
     */
    public static String getTimeFlag() {
        return ("" + System.currentTimeMillis()).substring(0, 10);
    }

    /**
     * Moves the view horizontally from fromX to toX after delayMillis, slowing toward the end.
     * fillAfter keeps it drawn at the end position, but as a view animation it does not move the
     * view's layout bounds.
     */
    public static void slideview(View view, float fromX, float toX, long durationMillis, long delayMillis) {
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(durationMillis);
        anim.setStartOffset(delayMillis);
        anim.setFillAfter(true);
        anim.setAnimationListener(new TranslateAnimation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    //把秒转换成标准时间格式
    public static String getStandardDate(String timeStr) {
        // time is the number of milliseconds since the given second timestamp. mill uses integer
        // division, while the other three round up from float values. For 30 s: mill 30, minute 1,
        // hour 1, day 1, giving a 30-seconds label. For 90 min: hour = ceil(1.5) = 2, giving 2
        // hours. A day count of 2 or more means over 24 h, and the absolute date from times is
        // used instead.
        StringBuffer sb = new StringBuffer();
        long t = Long.parseLong(timeStr);
        long time = System.currentTimeMillis() - (t * 1000);
        long mill = (long) Math.ceil(time / 1000);//秒前
        long minute = (long) Math.ceil(time / 60 / 1000.0f);// 分钟前
        long hour = (long) Math.ceil(time / 60 / 60 / 1000.0f);// 小时
        long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000.0f);// 天前
        if (day - 1 > 0) {
            sb.append(times(timeStr));
        } else if (hour - 1 > 0) {
            // With day at most 1, hour can reach 24 only in the last hour before a full day, which
            // is shown as one day instead.
            if (hour >= 24) {
                sb.append("1天前");
            } else {
                sb.append(hour + "小时前");
            }
        } else if (minute - 1 > 0) {
            // minute equals 60 only just before the hour branch would take over, so that case
            // reads as one hour.
            if (minute == 60) {
                sb.append("1小时前");
            } else {
                sb.append(minute + "分钟前");
            }
        } else if (mill - 1 > 0) {
            if (mill == 60) {
                sb.append("1分钟前");
            } else {
                sb.append(mill + "秒前");
            }
        } else {
            // This covers one second or less, and also timestamps in the future, where time is
            // negative.
            sb.append("刚刚");
        }
        return sb.toString();
    }

    /**
     * Same conversion and same parsing limits as times.
     */
    public static String times2(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(time);
        int i = Integer.parseInt(time);
        return sdr.format(new Date(i * 1000L));
    }

    /**
     * 计算ListView的高度
     * @param listview
     */
    public static void setListViewHeight(ListView listview) {
        // Sums each row measured with an unspecified size, then adds one divider per gap between
        // rows (count minus one). Padding is not included. The cast requires the list to sit
        // inside a LinearLayout, or it throws ClassCastException.
        if (listview != null) {
            ListAdapter adapter = listview.getAdapter();
            if (adapter != null) {
                int maxHeight = 0;
                for (int i = 0; i < adapter.getCount(); i++) {
                    View itemList = adapter.getView(i, null, listview);
                    itemList.measure(0, 0);
                    maxHeight += itemList.getMeasuredHeight();
                }
                maxHeight += (adapter.getCount() - 1) * listview.getDividerHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview.getLayoutParams();
                params.height = maxHeight;
                listview.setLayoutParams(params);
            }
        }
    }
    /**
     * Replaced by a new formatter at the start of each conversion below, so its value only matters
     * within a single call.
     */
    private static SimpleDateFormat sf = null;
    /**
     * 时间转换
     *
     * @param time yyyy-MM-dd
     * @return
     */
    public static String getStringToDate(String time) {
        // Returns "" for null, empty or unparseable input. Otherwise it drops the last three
        // digits of the millisecond value to get seconds, so local midnight of the date becomes a
        // ten-digit second string.
        if (time == null || time.length() == 0) {
            return "";
        }
        sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String times_1 = String.valueOf(date.getTime());

        return times_1.substring(0, times_1.length() - 3);
    }
    public static String getStringToDatetwo(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        // Same as getStringToDate, but the input must include hours and minutes.
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        try {
            date = sf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String times_1 = String.valueOf(date.getTime());

        return times_1.substring(0, times_1.length() - 3);
    }
    /**
     * Loads "fz.ttf" from assets and creates a new Typeface on every call. A missing asset makes
     * createFromAsset throw. The Button and EditText overloads below do the same, since both types
     * extend TextView.
     */
    public static void setTextViewFont(Context context, TextView textview) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fz.ttf");
        textview.setTypeface(tf);
    }
    public static void setTextViewFont(Context context, Button textview) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fz.ttf");
        textview.setTypeface(tf);
    }

    public static void setTextViewFont(Context context, EditText textview) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fz.ttf");
        textview.setTypeface(tf);
    }
    /**
     * Clears lyView, then inflates one item per entry in name. content must be at least as long as
     * name. Each title and non-empty content goes through setText with type "", so configured
     * keywords become tappable. Size null or "" gives 16 sp, "1" gives 19 sp and "2" gives 24 sp.
     * Any other value keeps the layout's own size.
     */
    public static void setView(Context context, LinearLayout lyView,
                               List<String> name, List<String> content, RelativeLayout bg_view, String size) {
        if (null != lyView) {
            lyView.removeAllViews();
        }
        for (int i = 0, len = name.size(); i < len; i++) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.meridiandetails_item, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);

            // Empty content hides that row's content view instead of setting empty text.
            if (content.get(i).length()==0) {
                tv_content.setVisibility(View.GONE);
            }else {
                tv_content.setVisibility(View.VISIBLE);
                setText(context,tv_content,content.get(i),bg_view,"");
            }
            setText(context,tv_title,name.get(i),bg_view,"");
            if (size == null || size.equals("")){
                tv_title.setTextSize(16);
                tv_content.setTextSize(16);
            }else if (size.equals("1")) {
                tv_title.setTextSize(19);
                tv_content.setTextSize(19);
            } else if (size.equals("2")) {
                tv_title.setTextSize(24);
                tv_content.setTextSize(24);
            }
            lyView.addView(view);
        }
    }
    /*
     * 给textview添加下划线
     */
    public static void setXiahua(TextView textView,String string) {
        // Underlines the whole string from 0 to its length. EXCLUSIVE_EXCLUSIVE means text
        // inserted at either edge later is not underlined.
        SpannableStringBuilder builder =new SpannableStringBuilder(string);
        UnderlineSpan u = new UnderlineSpan();
        builder.setSpan(u ,0, string.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public static void setText(Context mContext,TextView textView,String string_text,RelativeLayout bg_view,String type) {
        // One-element arrays let the anonymous listeners below write shared state. item records
        // that a keyword span was clicked, and text_text records which keyword it was. They
        // connect the span's onClick to the delayed touch runnable.
        final boolean[] item = {false};
        final String[] text_text = {""};
        // Parses the stored config on every call and dereferences its keyword list directly, so a
        // config must have been saved through saveConfig before this is used. A null string_text
        // throws at the length check.
        final ConfigBean configbean = JSON.parseObject(getConfig(mContext),ConfigBean.class);
        String str = string_text;
        if (str.length() ==0) {
            str="";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        List<String> textlist = new ArrayList<>();
        for (int p = 0;p<configbean.getInfo().getKeyword().size();p++) {
            textlist.add(configbean.getInfo().getKeyword().get(p).getKeyword());
        }
        // Checks each configured keyword at every start position where it still fits and adds a
        // separate span per occurrence. For example, keyword "AB" in "ABAB" (pos 2) is tested at
        // ss = 0, 1 and 2 and matches at 0 and 2, giving spans [0,2) and [2,4). Matches from
        // different keywords can overlap.
        for (int t = 0;t<textlist.size();t++) {
            int pos = textlist.get(t).length();
            for (int ss = 0; ss < str.length(); ss++) {
                // Stops testing once fewer than pos characters remain, so charAt never reads past
                // the end of str.
                if (ss<str.length()-pos+1) {
                    String text = "";
                    // As z counts down from pos to 1, num runs from ss to ss+pos−1, so text is
                    // exactly str.substring(ss, ss+pos).
                    for (int z = pos;z>0;z--) {
                        int num = ss+(pos-z);
                        text = text+str.charAt(num);
                    }
                    if (text.equals(textlist.get(t))) {
                        String finalText1 = text;
                        // The span's click only records the keyword and raises the flag. Building
                        // the popup is left to the touch listener below, which knows the touch
                        // coordinates.
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                text_text[0] = finalText1;
                                item[0] = true;
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Matched keywords are drawn in the text67 color with an
                                // underline. updateDrawState is called each time the span is
                                // drawn.
                                ds.setColor(UIUtils.getResources().getColor(R.color.text67));
                                ds.setUnderlineText(true);//设置文字下划线
                            }
                        }, ss, ss+pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it, onClick
        // would never fire and item would stay false.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        // Returning false leaves the event for the movement method, which fires the span's
        // onClick. The 100 ms delay lets that onClick set item before the runnable checks it. A
        // runnable is posted for every touch event, but only one that finds item set and an
        // ACTION_UP builds a card.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent arg1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (item[0]) {
                            String keyword = "";
                            String Pinyin = "";
                            String Text = "";
                            String id = "";
                            int pos = 0;
                            // The loop has no break, so if the same keyword appears more than once
                            // in the config, the last matching entry supplies the pinyin, content,
                            // id and position.
                            for (int i = 0; i < configbean.getInfo().getKeyword().size(); i++) {
                                if (configbean.getInfo().getKeyword().get(i).getKeyword().equals(text_text[0])) {
                                    keyword = text_text[0];
                                    Pinyin = configbean.getInfo().getKeyword().get(i).getPingyin();
                                    Text = configbean.getInfo().getKeyword().get(i).getContent();
                                    id = configbean.getInfo().getKeyword().get(i).getData_id();
                                    pos = i;
                                }
                            }
                            if (arg1.getAction() == MotionEvent.ACTION_UP) {
                                // getX and getY are relative to the touched TextView, not to the
                                // screen or to bg_view.
                                int x = (int) (arg1.getX());//触摸点距离边框的距离
                                int y = (int) (arg1.getY());//触摸点距离边框的距离
                                Logger.d(x + "===" + y);
                                int screenHeight = ScreenUtils.getScreenHeight(mContext);
                                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                                int[] viewHeight = {0};
                                int viewWidth;
                                // type "" gives a 130 dp card and any other type gives 142 dp.
                                // type also selects the vertical placement rule below.
                                if (type.equals("")) {
                                    viewWidth = dip2px(mContext, 130);
                                } else {
                                    viewWidth = dip2px(mContext, 142);
                                }
                                // The card is inflated fresh for each tap. Its background layer
                                // rl_bg and inner card rl_view are wired separately below.
                                View contentView = LayoutInflater.from(mContext).inflate(R.layout.selectdialog, null);
                                final TextView tvDialog = (TextView) contentView.findViewById(R.id.tv_dialog);
                                final TextView tvPy = (TextView) contentView.findViewById(R.id.tv_py);
                                final TextView tvText = (TextView) contentView.findViewById(R.id.tv_text);
                                final RelativeLayout rlBg = (RelativeLayout) contentView.findViewById(R.id.rl_bg);
                                final RelativeLayout rlView = (RelativeLayout) contentView.findViewById(R.id.rl_view);
                                int finalPos = pos;
                                final Intent[] intent = new Intent[1];
                                String finalId = id;
                                // Tapping the card opens a screen chosen by the keyword entry's
                                // type code. Codes 100–600 pass the data id as "id". 700 passes
                                // the entry's detail as "type" and the keyword as "title". Any
                                // other code does nothing. The local type here shadows the
                                // method's type parameter.
                                rlView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String type = configbean.getInfo().getKeyword().get(finalPos).getType();
                                        if (type.equals("100")) {
                                            intent[0] = new Intent(mContext, BookDetails_Activity.class);
                                            intent[0].putExtra("id", finalId);
                                            mContext.startActivity(intent[0]);
                                        } else if (type.equals("200")) {//穴位
                                            intent[0] = new Intent(mContext, Acupoint_Fragment.class);
                                            intent[0].putExtra("id", finalId);
                                            mContext.startActivity(intent[0]);
                                        } else if (type.equals("300")) {//经络
                                            intent[0] = new Intent(mContext, MeridianDetails_Fragment.class);
                                            intent[0].putExtra("id", finalId);
                                            mContext.startActivity(intent[0]);
                                        } else if (type.equals("400")) {//药
                                            intent[0] = new Intent(mContext, DurpDetails_Fragment.class);
                                            intent[0].putExtra("id", finalId);
                                            mContext.startActivity(intent[0]);
                                        } else if (type.equals("500")) {//专利方
                                            intent[0] = new Intent(mContext, Patent_Fragment.class);
                                            intent[0].putExtra("id", finalId);
                                            mContext.startActivity(intent[0]);
                                        } else if (type.equals("600")) {//经方
                                            intent[0] = new Intent(mContext, JingFang_Fragment.class);
                                            intent[0].putExtra("id", finalId);
                                            mContext.startActivity(intent[0]);
                                        } else if (type.equals("700")) {//详情
                                            intent[0] = new Intent(mContext, Webview_Activity.class);
                                            intent[0].putExtra("type", configbean.getInfo().getKeyword().get(finalPos).getDetail());
                                            intent[0].putExtra("title", configbean.getInfo().getKeyword().get(finalPos).getKeyword());
                                            mContext.startActivity(intent[0]);
                                        }
                                    }
                                });
                                // INVISIBLE rather than GONE keeps the card in layout so it can be
                                // measured before it is positioned and shown.
                                rlView.setVisibility(View.INVISIBLE);
                                // Tapping outside the card, on the background layer, removes the
                                // whole card from bg_view.
                                rlBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bg_view.removeView(contentView);
                                    }
                                });
                                ViewTreeObserver vto2 = rlView.getViewTreeObserver();
                                String finalKeyword = keyword;
                                String finalText = Text;
                                String finalPinyin = Pinyin;
                                // Runs once the card has been attached and laid out. It fills the
                                // texts, shows the card, unregisters itself so that changing the
                                // margins does not retrigger it, and then uses the measured height
                                // for placement.
                                vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        tvDialog.setText(finalKeyword);
                                        // An empty pinyin hides that line entirely instead of
                                        // showing a blank row.
                                        if (finalPinyin.equals("")) {
                                            tvPy.setVisibility(View.GONE);
                                        } else {
                                            tvPy.setVisibility(View.VISIBLE);
                                            tvPy.setText(finalPinyin);
                                        }
                                        tvText.setText(finalText);
                                        rlView.setVisibility(View.VISIBLE);
                                        rlView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        viewHeight[0] = rlView.getHeight();
                                        Logger.d(viewHeight[0]);
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlView.getLayoutParams();
                                        int m_x = 0;
                                        // With screenWidth 1080 and viewWidth 358: x = 900
                                        // overflows (1258 > 1140), so m_x = 1080 − 358 − 6 = 716.
                                        // x = 500 centers the card at 500 − 179 = 321. x = 100 is
                                        // at most half the width, so the card is pinned at 10.
                                        if (x + viewWidth > screenWidth + 60) {
                                            m_x = screenWidth - viewWidth - 6;
                                        } else {
                                            if (x > viewWidth / 2) {
                                                m_x = x - viewWidth / 2;
                                                if (m_x < 0) {
                                                    m_x = 10;
                                                }
                                            } else {
                                                m_x = 10;
                                            }
                                        }
                                        Logger.d(viewHeight[0]);
                                        int m_y = 0;
                                        // For type "", the card normally sits two card heights
                                        // above the touch. With height 200, y = 700 gives 300, and
                                        // y = 450 gives 50, which is below 100 and clamps to 6.
                                        // Other types place it one card height above the touch, or
                                        // at screenHeight − (height + 60) near the bottom.
                                        if (type.equals("")) {
                                            if (y + viewHeight[0] > screenHeight + 12) {
                                                m_y = screenHeight - (viewHeight[0] + 230);
                                            } else {
                                                m_y = y - viewHeight[0] * 2;
                                                if (m_y < viewHeight[0] / 2) {
                                                    m_y = 6;
                                                }
                                            }
                                        } else {
                                            if (y + viewHeight[0] > screenHeight) {
                                                m_y = screenHeight - (viewHeight[0] + 60);
                                            } else {
                                                m_y = y - viewHeight[0];
                                            }
                                        }
                                        // Only the left and top margins are set, so the card's
                                        // position inside contentView comes entirely from m_x and
                                        // m_y.
                                        layoutParams.setMargins(m_x, m_y, 0, 0);
                                        rlView.setLayoutParams(layoutParams);
                                    }
                                });
                                // Attaching the card triggers the layout listener above. Clearing
                                // item afterward ensures a later touch that hits no span will not
                                // reopen a card.
                                bg_view.addView(contentView);
                                item[0] = false;
                            }
                        }
                    }
                },100);
                return false;
            }
        });
    }

    /**
     * 保留两位小数并四舍五入
     * @param money
     * @return
     */
    public static double setTwo(double money) {
        // DecimalFormat's default rounding mode is HALF_EVEN. For example, 3.14159 gives 3.14, and
        // the exactly representable 0.125 gives 0.12, not 0.13. The formatted text is parsed back
        // into a double.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String str = df.format(money);
        return Double.parseDouble(str);
    }

    /**
     * 全角转半角
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        // 12288 is U+3000, the ideographic space, which becomes an ASCII space. Characters
        // 65281–65374 (U+FF01–U+FF5E) are shifted down by 65248 onto ASCII 33–126. For example,
        // fullwidth A (65313) becomes 65, 'A'. All other characters are left unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Replaces the bracket and exclamation forms named in the first line with ASCII ones, deletes
     * every 『 and 』, and trims the result. Null input throws NullPointerException.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 全角括号和感叹号换成半角
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！","!");
        String regEx="[『』]"; // 去掉『』
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Makes the view as wide as the default display, with height equal to width × num truncated to
     * int. For example, 1080 × 0.5625 = 607.5 becomes 607. The cast requires a LinearLayout
     * parent.
     */
    public static void setPic(Context context,View view,double num) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = (int)(width*num);
        params.width = width;
        view.setLayoutParams(params);
    }
//四舍五入
    public static String roundMath(String num) {
        // Math.round rounds halves toward positive infinity, so "2.5" gives "3" and "-2.5" gives
        // "-2". Non-numeric text throws NumberFormatException.
        return ""+Math.round(Double.parseDouble(num));
    }

}
