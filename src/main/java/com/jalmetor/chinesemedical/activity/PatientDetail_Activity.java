/*
 * Shows one treatment record of a patient, lets the user edit the record, add or delete up to
 * three prescriptions in each of four groups, and share a picture of the screen. onCreate binds
 * the views and calls setview, which reads the record id from the launching Intent and calls
 * getdata. getdata posts to the server, keeps the parsed response in user, and rebuilds every
 * text, row, lock state and thumbnail grid from it. The click handler reads user and the texts
 * getdata filled to build Intents for other screens, so it depends on a finished load. EventBus
 * messages from those screens call getdata again, and sharing writes the scroll content to the PNG
 * at filepath that the OnekeyShare object points at.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShare;
import com.jalmetor.chinesemedical.encrypt.PatientDetailbean;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.view.View;
import butterknife.OnClick;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.new_second.newActivity.EditSoul_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulTwo_Activity;
import java.io.Serializable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.bean.Diagonsisdatetwo;
import com.jalmetor.chinesemedical.bean.Recorddate;
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.jalmetor.chinesemedical.Utils.ShareUtil;
import com.jalmetor.chinesemedical.cn.sharesdk.onekeyshare.OnekeyShareTheme;
import java.util.HashMap;

/*
 * Patient prescription detail screen: view binding, the list and text state,
 * and the deletion of a prescription entry.
 *
 * Desc   : 患者详情
 *
 * Detail screen for one case record. Every click is routed through a single handler that opens the
 * editor for a prescription slot, opens the matching "add" screen, deletes a slot, or shows or
 * hides the add-prescription panel (rlBg and lyBg).
 *
 * Screen showing one patient's details. It reloads through getdata() when edit and diagnosis
 * events arrive on the main thread, and fills the record section (note, star rating, up to nine
 * photos) straight from a Recorddate event.
 */
public class PatientDetail_Activity extends BaseActivity {

    /**
     * Static, so one reference is shared by every instance of this activity. sharedPopupWindow
     * assigns it, and the popup's close button and a completed share dismiss it and set it back to
     * null. onDestroy clears it only when the popup's content view was inflated with this instance
     * as its context, so destroying one instance leaves a popup that another instance is showing
     * alone.
     */
    public static PopupWindow popupWindow;

    /**
     * Tapping this image calls sharedPopupWindow, which opens the share sheet over a blurred
     * background; nothing is written to disk until a platform in that sheet is tapped.
     */
    @BindView(R.id.tv_save)
    ImageView tvSave;
    /**
     * 展示备注
     */
    @BindView(R.id.tv_fk)
    TextView tvFk;
    /**
     * Opens Diagnosis_Activity to edit the record's header data. When the record's lock field is
     * "200", getdata disables this view and gives it a grey icon and grey text; otherwise it is
     * enabled again on each load.
     */
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    /**
     * Holds the record's treatment time (getUser_patient_treatment_time). tv_bianji and btn_three
     * send this text as their "time" extra, while the other editors and add screens send tvTime
     * instead.
     */
    @BindView(R.id.tv_texttime)
    TextView tvTexttime;
    /**
     * Shows the record's dateline value. Every edit case and the add buttons one, two and four
     * send this text as the "time" extra, so the other screens receive exactly what is displayed
     * here.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Receives the same treatment mai value as tvTittle. btn_three sends this copy as its "text"
     * extra, while the other screens read tvTittle for that extra.
     */
    @BindView(R.id.tv_mai)
    TextView tvMai;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Chief complaint text, set by getdata to 无 when the server sends an empty string. tv_bianji
     * forwards whatever is displayed, so an empty complaint reaches the editor as 无.
     */
    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    /**
     * Disease name from the response, shown as it arrives with no placeholder for an empty value.
     */
    @BindView(R.id.tv_bing)
    TextView tvBing;
    /**
     * Opens Recordtwo_Activity for the result section. Once a result id exists getdata relabels it
     * 编辑 and gives it the bianji icon as its left drawable.
     */
    @BindView(R.id.tv_tj_lx)
    TextView tvTjLx;
    /**
     * Remarks of the record, or 无 when the server sends an empty string; tv_bianji sends this
     * displayed text as its "bei" extra.
     */
    @BindView(R.id.tv_bei)
    TextView tvBei;
    /**
     * The scroll view whose whole content, not only the visible part, is drawn into a bitmap and
     * written to filepath when a share platform is tapped.
     */
    @BindView(R.id.scrolshare)
    ScrollView scrolshare;
    /**
     * Treatment thumbnails img1 to img9 sit three per row in lyPic1 to lyPic3. Slot k shows
     * treatment image k-1, and a tap opens the image viewer on arraylist at index k-1.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    /**
     * 展示病历照片的9个图片控件
     * These are nine result thumbnail slots, img11 to img99, three per row in lyPic4 to lyPic6.
     * Slot k shows result image k-1.
     */
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img22)
    ImageView img22;
    @BindView(R.id.img33)
    ImageView img33;
    @BindView(R.id.img44)
    ImageView img44;
    @BindView(R.id.img55)
    ImageView img55;
    @BindView(R.id.img66)
    ImageView img66;
    @BindView(R.id.img77)
    ImageView img77;
    @BindView(R.id.img88)
    ImageView img88;
    @BindView(R.id.img99)
    ImageView img99;
    /**
     * List200 slot fields: zyYf shows a slot's method, zyFs its num value, zyFy its time and zyBz
     * its remarks. No suffix is the first slot, suffixes 2 and 3 the second and third.
     */
    @BindView(R.id.zy_fs)
    TextView zyFs;
    @BindView(R.id.zy_fs2)
    TextView zyFs2;
    @BindView(R.id.zy_fs3)
    TextView zyFs3;
    @BindView(R.id.zy_fy)
    TextView zyFy;
    @BindView(R.id.zy_fy2)
    TextView zyFy2;
    @BindView(R.id.zy_fy3)
    TextView zyFy3;
    @BindView(R.id.zy_yf)
    TextView zyYf;
    @BindView(R.id.zy_yf2)
    TextView zyYf2;
    @BindView(R.id.zy_yf3)
    TextView zyYf3;
    @BindView(R.id.zy_bz)
    TextView zyBz;
    @BindView(R.id.zy_bz2)
    TextView zyBz2;
    @BindView(R.id.zy_bz3)
    TextView zyBz3;
    @BindView(R.id.ah_bz)
    TextView ahBz;//备注
    @BindView(R.id.ah_bz2)
    TextView ahBz2;//备注
    @BindView(R.id.ah_bz3)
    TextView ahBz3;//备注
    @BindView(R.id.cf_bz)
    TextView cfBz;//中药汤剂备注
    @BindView(R.id.cf_bz2)
    TextView cfBz2;//中药汤剂备注
    @BindView(R.id.cf_bz3)
    TextView cfBz3;//中药汤剂备注
    @BindView(R.id.qt_bz)
    TextView qtBz;//其他备注
    @BindView(R.id.qt_bz2)
    TextView qtBz2;//其他备注
    @BindView(R.id.qt_bz3)
    TextView qtBz3;//其他备注
    /**
     * Twelve swipe rows, three per group: swone to swthree for list100, swfour to swsix for
     * list200, swseven to swnine for list300 and swten to swtwelve for list400. getdata shows the
     * first N rows of a group whose list has N entries, and deletedata closes row i after deleting
     * slot i.
     */
    @BindView(R.id.swone)
    SwipeMenuLayout swone;
    @BindView(R.id.swtwo)
    SwipeMenuLayout swtwo;
    @BindView(R.id.swthree)
    SwipeMenuLayout swthree;
    @BindView(R.id.swfour)
    SwipeMenuLayout swfour;
    @BindView(R.id.swfive)
    SwipeMenuLayout swfive;
    @BindView(R.id.swsix)
    SwipeMenuLayout swsix;
    @BindView(R.id.swseven)
    SwipeMenuLayout swseven;
    @BindView(R.id.sweight)
    SwipeMenuLayout sweight;
    @BindView(R.id.swnine)
    SwipeMenuLayout swnine;
    @BindView(R.id.swten)
    SwipeMenuLayout swten;
    @BindView(R.id.sweleven)
    SwipeMenuLayout sweleven;
    @BindView(R.id.swtwelve)
    SwipeMenuLayout swtwelve;
    /**
     * Method text of the list400 slots; the matching edit cases img_ah, img_ah2 and img_ah3 send
     * it as the "zf" extra.
     */
    @BindView(R.id.zh_yf)
    TextView zhYf;
    @BindView(R.id.zh_yf2)
    TextView zhYf2;
    @BindView(R.id.zh_yf3)
    TextView zhYf3;
    /**
     * The four add buttons inside the add-prescription panel; setview gives all four the fz.ttf
     * typeface. One, two and four open add screens for list100, list200 and list400 and refuse at
     * three entries; three opens Other_Activity for list300.
     */
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    @BindView(R.id.btn_four)
    Button btnFour;
    @BindView(R.id.toptitle)
    TextView toptitle;
    /**
     * Edit icons, one per slot: imgCf for list100, imgZy for list200, imgQt for list300 and imgAh
     * for list400, each with suffixes 2 and 3. getdata enables all twelve at the start of a load
     * and then disables and greys any slot whose prescription lock field is "200".
     */
    @BindView(R.id.img_cf)
    ImageView imgCf;
    @BindView(R.id.img_zy)
    ImageView imgZy;
    @BindView(R.id.img_qt)
    ImageView imgQt;
    @BindView(R.id.img_ah)
    ImageView imgAh;
    @BindView(R.id.img_cf2)
    ImageView imgCf2;
    @BindView(R.id.img_zy2)
    ImageView imgZy2;
    @BindView(R.id.img_qt2)
    ImageView imgQt2;
    @BindView(R.id.img_ah2)
    ImageView imgAh2;
    @BindView(R.id.img_cf3)
    ImageView imgCf3;
    @BindView(R.id.img_zy3)
    ImageView imgZy3;
    @BindView(R.id.img_qt3)
    ImageView imgQt3;
    @BindView(R.id.img_ah3)
    ImageView imgAh3;
    /**
     * Opens AddCaserecord_Activity for a new record of the same patient, using the patient id from
     * the loaded record.
     */
    @BindView(R.id.btn_new)
    Button btnNew;
    /**
     * Delete buttons in the swipe menus, numbered like the swipe rows from 1 to 12. Each passes
     * its slot's prescription id and its slot number to deletedata.
     */
    @BindView(R.id.tv_delete)
    Button tvDelete;
    @BindView(R.id.tv_deletetwo)
    Button tvDeletetwo;
    @BindView(R.id.tv_deletethree)
    Button tvDeletethree;
    @BindView(R.id.tv_deletefour)
    Button tvDeletefour;
    @BindView(R.id.tv_deletefive)
    Button tvDeletefive;
    @BindView(R.id.tv_deletesix)
    Button tvDeletesix;
    @BindView(R.id.tv_deleteseven)
    Button tvDeleteseven;
    @BindView(R.id.tv_deleteeight)
    Button tvDeleteeight;
    @BindView(R.id.tv_deletenine)
    Button tvDeletenine;
    @BindView(R.id.tv_deleteten)
    Button tvDeleteten;
    @BindView(R.id.tv_deleteeleven)
    Button tvDeleteeleven;
    @BindView(R.id.tv_deletetwelve)
    Button tvDeletetwelve;
    /**
     * Shows the treatment num with 诊 appended, for example "3诊" for num "3"; the edit and add
     * cases send this text as the "num" extra.
     */
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    /**
     * Shows the treatment mai value; the edit cases and add buttons one, two and four send it as
     * the "text" extra.
     */
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    /**
     * rlBg and lyBg together form the add-prescription panel: tv_tjcf makes both visible,
     * img_close hides both, and each add button that starts a screen hides both before returning.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.lyly)
    LinearLayout lyly;
    /**
     * Anchor for showAtLocation: the share popup is placed with bottom gravity relative to this
     * view's window.
     */
    @BindView(R.id.rl_bg2)
    RelativeLayout rlBg2;
    /**
     * Blur overlay made visible together with the share popup and hidden again when the popup's
     * close button is tapped or a share completes.
     */
    @BindView(R.id.realTime)
    RealtimeBlurView realTime;
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * Opens the add-prescription panel. getdata disables it and gives it grey text and a grey icon
     * when the record's lock field is "200".
     */
    @BindView(R.id.tv_tjcf)
    TextView tvTjcf;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    /**
     * 病情记录的星级
     * These are the five rating stars. A selected star is a filled one, and success() selects the
     * first N for a level of "N".
     */
    @BindView(R.id.start1)
    ImageView start1;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    /**
     * List100 slot fields: cfZf gets the method text, cfLz the time with 分钟 appended or 无 when
     * empty, cfBz the remarks or 无. Suffixes 2 and 3 are the second and third slots.
     */
    @BindView(R.id.cf_lz)
    TextView cfLz;//浸泡时长
    @BindView(R.id.cf_lz2)
    TextView cfLz2;//浸泡时长
    @BindView(R.id.cf_zf)
    TextView cfZf;//中药汤剂煎服方法
    @BindView(R.id.cf_zf2)
    TextView cfZf2;//中药汤剂煎服方法
    @BindView(R.id.cf_lz3)
    TextView cfLz3;//浸泡时长
    @BindView(R.id.cf_zf3)
    TextView cfZf3;//中药汤剂煎服方法
    /**
     * List300 slot fields: the method goes to qtYf, the time to qtFy and the remarks to qtBz, with
     * 无 shown for an empty remark; suffixes 2 and 3 are the later slots.
     */
    @BindView(R.id.qt_yf)
    TextView qtYf;//其他用法
    @BindView(R.id.qt_fy)
    TextView qtFy;//其他服药时间
    @BindView(R.id.qt_yf2)
    TextView qtYf2;//其他用法
    @BindView(R.id.qt_fy2)
    TextView qtFy2;//其他服药时间
    @BindView(R.id.qt_yf3)
    TextView qtYf3;//其他用法
    @BindView(R.id.qt_fy3)
    TextView qtFy3;//其他服药时间
    /**
     * Container of the treatment thumbnail grid; getdata sets it GONE when the record has no
     * treatment images and VISIBLE for one to nine.
     */
    @BindView(R.id.ly_img1)
    LinearLayout lyImg1;//图片隐藏
    /**
     * Container of the result thumbnail grid; getdata and the Recorddate handler set it GONE for
     * zero images and VISIBLE for one to nine.
     */
    @BindView(R.id.ly_img2)
    LinearLayout lyImg2;//反馈图片隐藏
    @BindView(R.id.ly_zy)
    LinearLayout lyZy;
    @BindView(R.id.ly_zy2)
    LinearLayout lyZy2;
    @BindView(R.id.ly_zy3)
    LinearLayout lyZy3;
    /**
     * Whole result section. getdata hides it when the response carries no result id, and the
     * Recorddate handler shows it once a result has been saved.
     */
    @BindView(R.id.ly_jl)
    LinearLayout lyJl;//疗效隐藏
    @BindView(R.id.ly_cf2)
    LinearLayout lyCf2;
    @BindView(R.id.ly_cf3)
    LinearLayout lyCf3;
    @BindView(R.id.ly_ah3)
    LinearLayout lyAh3;
    @BindView(R.id.ly_ah2)
    LinearLayout lyAh2;
    @BindView(R.id.ly_ah)
    LinearLayout lyAh;
    @BindView(R.id.ly_qt)
    LinearLayout lyQt;
    @BindView(R.id.ly_qt2)
    LinearLayout lyQt2;
    @BindView(R.id.ly_qt3)
    LinearLayout lyQt3;
    @BindView(R.id.ly_cf)
    LinearLayout lyCf;
    /**
     * 病历照片的3个行
     * These are thumbnail rows of three. lyPic1 to lyPic3 hold img1 to img9, and lyPic4 to lyPic6
     * hold img11 to img99. A row is made VISIBLE only once the image count reaches it, for example
     * 4 images show the first two rows.
     */
    @BindView(R.id.ly_pic1)
    LinearLayout lyPic1;
    @BindView(R.id.ly_pic3)
    LinearLayout lyPic3;
    @BindView(R.id.ly_pic5)
    LinearLayout lyPic5;
    @BindView(R.id.ly_pic2)
    LinearLayout lyPic2;
    @BindView(R.id.ly_pic4)
    LinearLayout lyPic4;
    @BindView(R.id.ly_pic6)
    LinearLayout lyPic6;


    /**
     * Set to this in onCreate and used for Intents, preferences, image loading and the popup's
     * inflater. Because the popup's view is inflated from this context, onDestroy can recognise a
     * popup that belongs to this instance.
     */
    private Context mContext;
    /**
     * Parsed detail response, replaced on each successful getdata. It stays null until the first
     * success, and the edit, add, new-record and delete cases read it without a check, so those
     * taps need a finished load.
     */
    private PatientDetailbean user;
    /**
     * Treatment record id. setview reads it from the launch Intent's "id" extra, a NEWEDIT event
     * replaces it with the value from Utils.getMyFriendGroupId, and getdata sends it as
     * user_patient_treatment_id.
     */
    private String id = "";//病历id
    /**
     * one, two, three and four hold the sizes of list100, list200, list300 and list400 as decimal
     * strings, written by getdata. btn_one, btn_two and btn_four refuse to add at "3" and
     * otherwise parse the value to pick the next title numeral.
     */
    private String one = "";//针灸方数量
    private String two = "";//中药方数量
    private String three = "";
    private String four = "";//艾灸数量
    /**
     * Pulse values copied from the response by getdata. tv_bianji sends all three to
     * Diagnosis_Activity, and btn_three sends mai2 and mai3 to Other_Activity.
     */
    private String mai1 = "";//脉象1
    private String mai2 = "";//脉象2
    private String mai3 = "";//脉象3
    /**
     * Holds the launch Intent until setview has read its "id" and "name" extras. The edit and add
     * cases then overwrite it with their outgoing Intent, so launch extras must be read in setview
     * and not later.
     */
    private Intent intent;
    /**
     * Image_url values of the treatment images in response order, handed whole to
     * PhotoViewActivity by the img1 to img9 taps; arraylist2 plays the same role for the result
     * images and img11 to img99.
     */
    ArrayList<String> arraylist = new ArrayList<>();
    ArrayList<String> arraylist2 = new ArrayList<>();
    private List<String> stringlist = new ArrayList<>();//症状list
    /**
     * piclist holds thumbnail urls and pic_list full urls of the same treatment images, so index i
     * in arraylist, piclist and pic_list all describe image i. tv_bianji forwards both lists to
     * the editor.
     */
    private List<String> piclist = new ArrayList<>();//图片id
    private List<String> pic_list = new ArrayList<>();//图片
    /**
     * Thumbnail and full-url lists of the result images, paired by index like piclist and
     * pic_list. After a Recorddate event these fields point at the event's own lists, so a later
     * getdata clears and refills those objects.
     */
    private List<String> piclist2 = new ArrayList<>();//复诊图片id
    private List<String> pic_list2 = new ArrayList<>();//复诊图片
    /**
     * Result id of the record, or an empty string when the response has none; tv_tj_lx sends it as
     * the "rid" extra.
     */
    private String liao = "";//疗效id
    /**
     * Share settings built once by share() from setview. Its image path is filepath, so every
     * share sends whichever PNG was last written there.
     */
    OnekeyShare oks = new OnekeyShare();
    /**
     * Field initializers run in declaration order while the activity is constructed, before
     * onCreate, so this path is fixed once per instance and filepath must stay declared after it.
     * Set while the activity object is constructed, before onCreate. This is the folder that
     * getScrollViewBitmap creates.
     */
    String SavePath = getSDCardPath() + "/AndyDemo/ScreenImage";
    /**
     * PNG file under SavePath. Each tap on a share platform overwrites it with a fresh capture of
     * scrolshare before the share dialog opens.
     */
    String filepath = SavePath + "/chinesemedical.png";
    /**
     * Set by the popup's platform buttons before the capture starts: "1" for QQ, "2" for Wechat,
     * "3" for SinaWeibo and "4" for WechatMoments. savePic reads it after writing the file to
     * choose which share dialog to open.
     */
    private String sharetype = "";

    /**
     * Patient name from the launch Intent's "name" extra; it forms the title "…的医案" and is sent
     * with btn_new as "people".
     */
    private String patientname = "";//名字
    /**
     * Scratch lists for the editor Intents. Each edit case that uses them clears them and refills
     * them from one prescription's method_v2 entries, keeping name, num and unit at the same
     * index; the list100 cases fill only names and nums.
     */
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();//单位

    /**
     * Mirror of the four group sizes as "" for zero or "1" to "3". qtcf chooses the title and the
     * limit in btn_three. A size above 3 matches no branch in getdata, so the previous value
     * stays.
     */
    private String zjcf = "";
    private String zycf = "";
    private String qtcf = "";
    private String ahcf = "";

    private List<String> zhenname = new ArrayList<>();
    private List<String> zhennamelist = new ArrayList<>();
    private List<String> zhenname2 = new ArrayList<>();
    private List<String> zhennamelist2 = new ArrayList<>();
    private List<String> zhenname3 = new ArrayList<>();
    private List<String> zhennamelist3 = new ArrayList<>();
    private List<String> tcmname = new ArrayList<>();
    private List<String> tcmnamelist = new ArrayList<>();
    private List<String> tcmname2 = new ArrayList<>();
    private List<String> tcmnamelist2 = new ArrayList<>();
    private List<String> tcmname3 = new ArrayList<>();
    private List<String> tcmnamelist3 = new ArrayList<>();
    private List<String> othername = new ArrayList<>();
    private List<String> othernamelist = new ArrayList<>();
    private List<String> othername2 = new ArrayList<>();
    private List<String> othernamelist2 = new ArrayList<>();
    private List<String> othername3 = new ArrayList<>();
    private List<String> othernamelist3 = new ArrayList<>();

    /**
     * Treatment time2 value stored on each successful getdata.
     */
    private String time2 = "";
    /**
     * Result level string, expected "0" to "5", from getdata or a Recorddate event. It picks how
     * many stars are selected and is sent to Recordtwo_Activity as "start".
     */
    private String start = "";//疗效内容
    /*
     * Some declarations above also stood in the class's numbered source files in other forms: .2
     * the bindings without their notes, .4 a few fields without spaces, .5 the id without its note.
    TextView ahBz;
    TextView ahBz2;
    TextView ahBz3;
    TextView cfZf;
    TextView cfZf2;
    TextView cfZf3;
    TextView cfLz;
    TextView cfLz2;
    TextView cfLz3;
    TextView cfBz;
    TextView cfBz2;
    TextView cfBz3;
    TextView qtYf;
    TextView qtYf2;
    TextView qtYf3;
    TextView qtFy;
    TextView qtFy2;
    TextView qtFy3;
    TextView qtBz;
    TextView qtBz2;
    TextView qtBz3;
    LinearLayout lyImg2;
    LinearLayout lyJl;
    private String id = "";
    private String id= "";
    private String start="";
    ArrayList<String> arraylist2=new ArrayList<>();
    private List<String> piclist=new ArrayList<>();
    private List<String> piclist2=new ArrayList<>();
    private List<String> pic_list2=new ArrayList<>();
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since bind looks up the annotated view
        // ids in it.
        setContentView(R.layout.patientdetail_activity);
        // Registration pairs with the unregister in onDestroy; from here on the @Subscribe methods
        // below receive the events that the editor and add screens post.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // mContext and intent are assigned before setview because setview reads the launch extras
        // and builds a Typeface from mContext's assets.
        mContext = this;
        intent = getIntent();
        setview();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus from calling getdata, which touches views, after this
        // activity is gone.
        EventBus.getDefault().unregister(this);
        // The context test limits the dismissal to a popup built by this instance, because the
        // static field may hold the popup of another instance of this screen.
        if (popupWindow != null && popupWindow.getContentView().getContext() == this) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

    /**
     * Deletes one prescription by its server id. i is the slot number 1 to 12 (1–3 list100, 4–6
     * list200, 7–9 list300, 10–12 list400) and is used only to close the matching swipe row; for
     * example tv_deletefive passes 5, so swfive closes.
     */
    private void deletedata(String id, final int i) {
        JsonParams params = new JsonParams();
        // Credentials are the stored user id and token, the same pair getdata sends, followed by
        // the prescription id to delete.
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_prescription_id", id);
        Logger.d(params.toString());
        // On success the list is reloaded and then the row is closed. A failure shows the returned
        // message, and othermsg responses show it and clear the login state, so in both cases the
        // row stays open.
        JalmetorClient.doPost("patient_prescription_del", params, new JalmetorCallback() {
            @Override
            public void success(String string) {
                showToast("删除成功");
                // The reload refetches counts, rows and lock states, so the deleted slot
                // disappears and the counts that the add buttons compare with "3" drop by one.
                getdata();
                // close the swipe row the deleted entry belonged to
                if (i == 1) {
                    swone.smoothClose();
                } else if (i == 2) {
                    swtwo.smoothClose();
                } else if (i == 3) {
                    swthree.smoothClose();
                } else if (i == 4) {
                    swfour.smoothClose();
                } else if (i == 5) {
                    swfive.smoothClose();
                } else if (i == 6) {
                    swsix.smoothClose();
                } else if (i == 7) {
                    swseven.smoothClose();
                } else if (i == 8) {
                    sweight.smoothClose();
                } else if (i == 9) {
                    swnine.smoothClose();
                } else if (i == 10) {
                    swten.smoothClose();
                } else if (i == 11) {
                    sweleven.smoothClose();
                } else if (i == 12) {
                    swtwelve.smoothClose();
                }
            }

            @Override
            public void othermsg(String string) {
                // Shows the server message, then clears the stored login flag, token, user id and
                // head url. getdata and getsharesucess clear the same four values in their
                // othermsg branches.
                showToast(string);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }

            @Override
            public void fail(String str) {
                // The failure text is shown through Utils.toast; no reload happens and the swipe
                // row stays open.
                Utils.toast(mContext, str);
            }
        });
    }

    private void setview() {
        // A missing "name" extra makes patientname null, and string concatenation then shows the
        // title as "null的医案".
        id = intent.getStringExtra("id");
        patientname = intent.getStringExtra("name");
        toptitle.setText(patientname + "的医案");
        // getdata calls showLoading again; the spinner is stopped in each of its callback
        // branches.
        showLoading();
        getdata();
        // The font is loaded from assets with Typeface.createFromAsset; sharedPopupWindow loads
        // the same file again for its title.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        btnThree.setTypeface(tf);
        btnFour.setTypeface(tf);
        // share() runs once here so that oks is configured before any platform button in the popup
        // is tapped.
        share();


    }


    @OnClick({R.id.img_back, R.id.tv_save, R.id.tv_bianji, R.id.img_ah, R.id.btn_one, R.id.img_cf, R.id.img_qt, R.id.img_zy, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.img_close, R.id.tv_delete, 2131231275, 2131231544, R.id.tv_tj_lx, R.id.btn_new, R.id.img_ah2, R.id.img_ah3, R.id.img_cf2, R.id.img_cf3, R.id.img_zy2, R.id.img_zy3, R.id.img_qt2, R.id.img_qt3, R.id.tv_deletetwo, R.id.tv_deletethree, R.id.tv_deletefour, R.id.tv_deletefive, R.id.tv_deletesix, R.id.tv_deleteseven, R.id.tv_deleteeight, R.id.tv_deletenine, R.id.tv_deleteten, R.id.tv_deleteeleven, R.id.tv_deletetwelve, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9, R.id.img11, R.id.img22, R.id.img33, R.id.img44, R.id.img55, R.id.img66, R.id.img77, R.id.img88, R.id.img99, R.id.tv_tjcf})
    public void onClick(View v) {
        // Cases fall in five kinds: thumbnail taps open the viewer, edit icons open an editor for
        // one slot, add buttons open an add screen, delete buttons call deletedata, and tv_tjcf
        // and img_close show or hide the add panel.
        switch (v.getId()) {

            case R.id.img_back:
                // MessageEvent.ACC is posted to the bus before leaving, and onBackPressed then
                // closes this screen.
                EventBus.getDefault().post(MessageEvent.ACC);
                onBackPressed();
                break;
            case R.id.tv_save:
                // Opens the share sheet; the capture and the share itself happen only when one of
                // its platform buttons is tapped.
                sharedPopupWindow();
                break;
            case R.id.img1:
                // img1 opens the viewer at index 0 of arraylist; each treatment slot k uses index
                // k-1, for example img4 opens the fourth image.
                setpic(arraylist,0);
                break;
            case R.id.img2:
                setpic(arraylist,1);
                break;
            case R.id.img3:
                setpic(arraylist,2);
                break;
            case R.id.img4:
                setpic(arraylist,3);
                break;
            case R.id.img5:
                setpic(arraylist,4);
                break;
            case R.id.img6:
                setpic(arraylist,5);
                break;
            case R.id.img7:
                setpic(arraylist,6);
                break;
            case R.id.img8:
                setpic(arraylist,7);
                break;
            case R.id.img9:
                setpic(arraylist,8);
                break;
            case R.id.img11:
                // Result thumbnails use arraylist2 with the same k-1 index, for example img55
                // opens index 4.
                setpic(arraylist2,0);
                break;
            case R.id.img22:
                setpic(arraylist2,1);
                break;
            case R.id.img33:
                setpic(arraylist2,2);
                break;
            case R.id.img44:
                setpic(arraylist2,3);
                break;
            case R.id.img55:
                setpic(arraylist2,4);
                break;
            case R.id.img66:
                setpic(arraylist2,5);
                break;
            case R.id.img77:
                setpic(arraylist2,6);
                break;
            case R.id.img88:
                setpic(arraylist2,7);
                break;
            case R.id.img99:
                setpic(arraylist2,8);
                break;
            case R.id.tv_bianji:
                /* Diagnosistwo_Activity is not in this app; Diagnosis_Activity with type "2" edits
                   the record instead:
                intent = new Intent(mContext, Diagnosistwo_Activity.class);
                 */
                intent = new Intent(mContext, Diagnosis_Activity.class);
                // The extras are the values getdata displayed: time from tvTexttime, the three
                // pulse strings, remark and complaint text (including the 无 placeholder when
                // empty), both picture url lists and the symptom list.
                intent.putExtra("type", "2");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("mai1", mai1);
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("bei", tvBei.getText().toString());
                intent.putExtra("zhusu", tvZhu.getText().toString());
                // piclist and pic_list are ArrayList instances, which implement Serializable, so
                // the casts pick the Serializable putExtra overload.
                intent.putExtra("piclist", (Serializable) piclist);
                intent.putExtra("pic_list", (Serializable) pic_list);
                intent.putExtra("list", (Serializable) stringlist);
                // The id and time2 extras are taken from user rather than from fields, so they are
                // the values of the record the server returned last.
                intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                intent.putExtra("time2", user.getUser_patient_treatment_list().getUser_patient_treatment_time2());
                startActivity(intent);
                jump();
                break;
            //编辑艾灸处方
            case R.id.img_ah:
                // namename, numnum and unitlist are shared by all edit cases, so they are emptied
                // first; without this a second tap would append the same entries after the
                // previous ones.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // Editor for the first 艾灸 slot, list400 index 0. The zf and bz extras mirror the
                // texts getdata put into zhYf and ahBz, and the time, num and text extras come
                // from the header views.
                intent = new Intent(mContext, EditSoul_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "艾灸处方一");
                intent.putExtra("zf", zhYf.getText().toString());
                intent.putExtra("bz", ahBz.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                // get(0) needs list400 to hold at least one entry; getdata makes swten visible
                // only when it does.
                intent.putExtra("id", user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_id());
                // Each method_v2 entry adds its name, num and unit at the same index of the three
                // lists; for example two entries give lists of two, with index 1 describing the
                // second entry in all three.
                for (int i = 0; i < user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                // The tittle extra carries the prescription's PrescriptionMethod_v2 value and the
                // type extra its type field, both read from the same list400 entry as the id.
                intent.putExtra("tittle", user.getUser_patient_prescription_list400().get(0).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list400().get(0).getType());
                startActivity(intent);
                jump();
                break;
            //编辑针灸处方
            case R.id.img_cf:
                // The list100 editor gets names and nums but no unit list, so unitlist is left as
                // it is.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                }
                // The lz extra is the displayed text of cfLz, so the editor receives the time with
                // 分钟 appended, or 无 when the time was empty.
                intent = new Intent(mContext, EditNeedle_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "针灸处方一");
                intent.putExtra("zf", cfZf.getText().toString());
                intent.putExtra("lz", cfLz.getText().toString());
                intent.putExtra("bz", cfBz.getText().toString());
                // The prescription id comes from list100 index 0; a missing first entry would make
                // get(0) throw, and getdata shows swone only when the list has one.
                intent.putExtra("id", user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method_v2().get(i).getNum());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("tittle", user.getUser_patient_prescription_list100().get(0).getPrescriptionMethod_v2());
                startActivity(intent);
                jump();
                break;
            //编辑其他处方
            case R.id.img_qt:
                // The 其他 editor takes only texts and the prescription id, so the scratch lists are
                // not touched here.
                intent = new Intent(mContext, EditOther_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "其他处方一");
                intent.putExtra("zf", qtYf.getText().toString());
                intent.putExtra("fy", qtFy.getText().toString());
                intent.putExtra("bz", qtBz.getText().toString());
                // Slot one of list300 is index 0; getdata shows swseven only when that list has at
                // least one entry.
                intent.putExtra("id", user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_id());
                startActivity(intent);
                jump();
                break;
            //编辑中药处方
            case R.id.img_zy:
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // Editor for list200 index 0: the yf, fs, fy and bz extras mirror zyYf, zyFs, zyFy
                // and zyBz as displayed, and the pulse values come from user.
                intent = new Intent(mContext, EditTcm_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "中药处方一");
                intent.putExtra("yf", zyYf.getText().toString());
                intent.putExtra("fs", zyFs.getText().toString());
                intent.putExtra("fy", zyFy.getText().toString());
                intent.putExtra("bz", zyBz.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                // The type extra sent below is the type field of this same list200 entry,
                // alongside its PrescriptionMethod_v2 value as tittle.
                intent.putExtra("id", user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list200().get(0).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list200().get(0).getType());
                startActivity(intent);
                jump();
                break;
            //编辑艾灸方二
            case R.id.img_ah2:
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // Same as img_ah but for list400 index 1, which needs at least two entries;
                // sweleven becomes visible from a list size of 2.
                intent = new Intent(mContext, EditSoul_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "艾灸处方二");
                intent.putExtra("zf", zhYf2.getText().toString());
                intent.putExtra("bz", ahBz2.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list400().get(1).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list400().get(1).getType());
                startActivity(intent);
                jump();
                break;
            //编辑艾灸方三
            case R.id.img_ah3:
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // Same as img_ah for list400 index 2, which needs three entries; swtwelve is
                // visible only when list400 has size 3.
                intent = new Intent(mContext, EditSoul_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "艾灸处方三");
                intent.putExtra("zf", zhYf3.getText().toString());
                intent.putExtra("bz", ahBz3.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list400().get(2).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list400().get(2).getType());
                startActivity(intent);
                jump();
                break;
            //编辑针灸方二
            case R.id.img_cf2:
                if (namename != null) {
                    namename.clear();
                    numnum.clear();
                }
                // List100 index 1, with the texts of cfZf2, cfLz2 and cfBz2; it needs at least two
                // entries, the size from which swtwo is shown.
                intent = new Intent(mContext, EditNeedle_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "针灸处方二");
                intent.putExtra("zf", cfZf2.getText().toString());
                intent.putExtra("lz", cfLz2.getText().toString());
                intent.putExtra("bz", cfBz2.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method_v2().get(i).getNum());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("tittle", user.getUser_patient_prescription_list100().get(1).getPrescriptionMethod_v2());
                startActivity(intent);
                jump();
                break;
            //编辑针灸方三
            case R.id.img_cf3:
                if (namename != null) {
                    namename.clear();
                    numnum.clear();
                }
                // List100 index 2, with the texts of cfZf3, cfLz3 and cfBz3; it needs three
                // entries, the size at which swthree is shown.
                intent = new Intent(mContext, EditNeedle_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "针灸处方三");
                intent.putExtra("zf", cfZf3.getText().toString());
                intent.putExtra("lz", cfLz3.getText().toString());
                intent.putExtra("bz", cfBz3.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method_v2().get(i).getNum());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("tittle", user.getUser_patient_prescription_list100().get(2).getPrescriptionMethod_v2());
                startActivity(intent);
                jump();
                break;
            //编辑中药方二
            case R.id.img_zy2:
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // List200 index 1, with the texts of zyYf2, zyFs2, zyFy2 and zyBz2 and the
                // method_v2 entries of that prescription.
                intent = new Intent(mContext, EditTcm_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "中药处方二");
                intent.putExtra("yf", zyYf2.getText().toString());
                intent.putExtra("fs", zyFs2.getText().toString());
                intent.putExtra("fy", zyFy2.getText().toString());
                intent.putExtra("bz", zyBz2.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list200().get(1).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list200().get(1).getType());
                startActivity(intent);
                jump();
                break;
            //编辑中药方三
            case R.id.img_zy3:
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // List200 index 2, with the texts of zyYf3, zyFs3, zyFy3 and zyBz3; swsix is
                // visible only when list200 has three entries.
                intent = new Intent(mContext, EditTcm_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "中药处方三");
                intent.putExtra("yf", zyYf3.getText().toString());
                intent.putExtra("fs", zyFs3.getText().toString());
                intent.putExtra("fy", zyFy3.getText().toString());
                intent.putExtra("bz", zyBz3.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list200().get(2).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list200().get(2).getType());
                startActivity(intent);
                jump();
                break;
            //编辑其他方二
            case R.id.img_qt2:
                // List300 index 1 with the texts of qtYf2, qtFy2 and qtBz2; like img_qt it passes
                // no name or unit lists.
                intent = new Intent(mContext, EditOther_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "其他处方二");
                intent.putExtra("zf", qtYf2.getText().toString());
                intent.putExtra("fy", qtFy2.getText().toString());
                intent.putExtra("bz", qtBz2.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_id());
                startActivity(intent);
                jump();
                break;
            //编辑其他方三
            case R.id.img_qt3:
                // List300 index 2 with the texts of qtYf3, qtFy3 and qtBz3; swnine is visible only
                // when list300 has three entries.
                intent = new Intent(mContext, EditOther_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "其他处方三");
                intent.putExtra("zf", qtYf3.getText().toString());
                intent.putExtra("fy", qtFy3.getText().toString());
                intent.putExtra("bz", qtBz3.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_id());
                startActivity(intent);
                jump();
                break;
            //针灸处方
            case R.id.btn_one:
                // one is the list100 size as a string. At "3" the add is refused with a toast and
                // the panel stays open.
                if (one.equals("3")){
                    showToast("最多只能添加3条针药处方");
                }else {
                    String numeral = "";
                    intent = new Intent(mContext, Needletwo_Activity.class);
                    intent.putExtra("time", tvTime.getText().toString());
                    intent.putExtra("num", tvText.getText().toString());
                    intent.putExtra("text", tvTittle.getText().toString());
                    // The id sent to the add screen is the treatment id from user, so the new
                    // prescription belongs to the loaded record.
                    intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                    intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                    intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());

                    // The count picks the numeral of the next slot: "0" gives 一, "1" gives 二, "2"
                    // gives 三. With one slot present the title is 针灸处方二; any other value leaves
                    // numeral empty and the title is just 针灸处方.
                    if (Integer.parseInt(one) == 1) {
                        numeral = "二";
                    } else if (Integer.parseInt(one) == 2) {
                        numeral = "三";
                    } else if (Integer.parseInt(one) == 0) {
                        numeral = "一";
                    }
                    intent.putExtra("tittle", "针灸处方" + numeral);
                    startActivity(intent);
                    jump();
                    // Hiding both views closes the add panel, so the detail screen shows without
                    // it when the add screen returns.
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }
                break;
            //中药处方
            case R.id.btn_two:
                // two is the list200 size as a string, refused at "3" in the same way as btn_one.
                if (two.equals("3")){
                    showToast("最多只能添加3条中药处方");
                }else{
                    String numeral = "";
                    intent = new Intent(mContext, Tcmtwo_Activity.class);
                    intent.putExtra("time", tvTime.getText().toString());
                    intent.putExtra("num", tvText.getText().toString());
                    intent.putExtra("text", tvTittle.getText().toString());
                    intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                    intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                    intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                    // Same numeral choice from the list200 count, for example "0" yields 中药处方一 and
                    // "2" yields 中药处方三.
                    if (Integer.parseInt(two) == 1) {
                        numeral = "二";
                    } else if (Integer.parseInt(two) == 2) {
                        numeral = "三";
                    } else if (Integer.parseInt(two) == 0) {
                        numeral = "一";
                    }
                    intent.putExtra("tittle", "中药处方" + numeral);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }
                break;
            //其他处方
            case R.id.btn_three:
                // Chooses by qtcf instead of parsing a count: "" gives 其他处方一, "1" gives 二, "2"
                // gives 三, and "3" shows the limit toast. Any other value matches no branch and
                // nothing happens.
                intent = new Intent(mContext, Other_Activity.class);
                //列出用户已经有的处方，新的处方加1
                if (qtcf.equals("")){
                    intent.putExtra("tittle", "其他处方一");
                    // Unlike the other add buttons, this one sends tvTexttime as time, tvMai as
                    // text, an empty num, mai2, mai3, type "2" and the field id rather than the
                    // treatment id from user.
                    intent.putExtra("time", tvTexttime.getText().toString());
                    intent.putExtra("num", "");
                    intent.putExtra("text", tvMai.getText().toString());
                    intent.putExtra("mai2", mai2);
                    intent.putExtra("mai3", mai3);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else if (qtcf.equals("1")){
                    intent.putExtra("tittle", "其他处方二");
                    intent.putExtra("time", tvTexttime.getText().toString());
                    intent.putExtra("num", "");
                    intent.putExtra("text", tvMai.getText().toString());
                    intent.putExtra("mai2", mai2);
                    intent.putExtra("mai3", mai3);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else if (qtcf.equals("2")){
                    intent.putExtra("tittle", "其他处方三");
                    intent.putExtra("time", tvTexttime.getText().toString());
                    intent.putExtra("num", "");
                    intent.putExtra("text", tvMai.getText().toString());
                    intent.putExtra("mai2", mai2);
                    intent.putExtra("mai3", mai3);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else if (qtcf.equals("3")){
                    showToast("最多只能添加3条其他处方");
                }
                break;
            case R.id.btn_four:
                // four is the list400 size as a string, refused at "3"; otherwise SoulTwo_Activity
                // opens with the header texts and the treatment id.
                if (four.equals("3")){
                    showToast("最多只能添加3条艾灸处方");
                }else{
                    String numeral = "";
                    intent = new Intent(mContext, SoulTwo_Activity.class);
                    intent.putExtra("time", tvTime.getText().toString());
                    intent.putExtra("num", tvText.getText().toString());
                    intent.putExtra("text", tvTittle.getText().toString());
                    intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                    intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                    intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                    // Same numeral choice from the list400 count, for example "1" yields 艾灸处方二.
                    if (Integer.parseInt(four) == 1) {
                        numeral = "二";
                    } else if (Integer.parseInt(four) == 2) {
                        numeral = "三";
                    } else if (Integer.parseInt(four) == 0) {
                        numeral = "一";
                    }
                    intent.putExtra("tittle", "艾灸处方" + numeral);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_new:
                // New record for the same patient: uid is the patient id from the loaded record
                // and people is the name from the launch Intent.
                intent = new Intent(mContext, AddCaserecord_Activity.class);
                intent.putExtra("uid", user.getUser_patient_treatment_list().getUser_patient_treatment_patientID());
                intent.putExtra("people", patientname);
                startActivity(intent);
                jump();
                break;
            //关闭
            case R.id.img_close:
                // Closes the add panel without starting anything.
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            //删除二
            case R.id.tv_deletetwo:
                // Delete buttons map slot n to group (n-1)/3 and index (n-1)%3 in the order
                // list100, list200, list300, list400; slot 2 is list100 index 1, slot 8 is list300
                // index 1.
                deletedata(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_id(), 2);
                break;
            //删除三
            case R.id.tv_deletethree:
                deletedata(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_id(), 3);
                break;
            //删除四
            case R.id.tv_deletefour:
                deletedata(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_id(), 4);
                break;
            //删除五
            case R.id.tv_deletefive:
                deletedata(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_id(), 5);
                break;
            //删除六
            case R.id.tv_deletesix:
                deletedata(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_id(), 6);
                break;
            //删除七
            case R.id.tv_deleteseven:
                // Slot 7 is the first list300 entry, index 0, whose row is swseven.
                deletedata(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_id(), 7);
                break;
            //删除八
            case R.id.tv_deleteeight:
                deletedata(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_id(), 8);
                break;
            //删除九
            case R.id.tv_deletenine:
                deletedata(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_id(), 9);
                break;
            //删除十
            case R.id.tv_deleteten:
                // Slot 10 is the first list400 entry, index 0, whose row is swten.
                deletedata(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_id(), 10);
                break;
            //删除十一
            case R.id.tv_deleteeleven:
                deletedata(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_id(), 11);
                break;
            //删除十二
            case R.id.tv_deletetwelve:
                deletedata(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_id(), 12);
                break;
            //删除一
            case R.id.tv_delete:
                // Slot 1 is list100 index 0; it is handled after the others in the switch, but the
                // mapping is the same.
                deletedata(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_id(), 1);
                break;
            case R.id.tv_tjcf:
                // Shows the add-prescription panel. getdata disables tv_tjcf when the record's
                // lock field is "200".
                rlBg.setVisibility(View.VISIBLE);
                lyBg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tj_lx:
                // Recordtwo_Activity receives the result state: feedback text, level, result id
                // (empty when none, as set by getdata), the record id, and the thumbnail and
                // full-url lists of the result images.
                intent = new Intent(mContext, Recordtwo_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("tvFk", tvFk.getText().toString());
                intent.putExtra("start", start);
                intent.putExtra("rid", liao);
                intent.putExtra("id", id);
                intent.putExtra("piclist", (Serializable) piclist2);
                intent.putExtra("pic_list2", (Serializable) pic_list2);
                startActivity(intent);
                jump();
                break;
        }
    }

    /**
     * 请求数据
     */
    private void getdata() {
        // Called from setview, after a deletion and on each reload event; showLoading here pairs
        // with stopLoading in each callback branch.
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id",Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        // id is the record id from the launch Intent, or the one set by a NEWEDIT event.
        params.put("user_patient_treatment_id",id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_patient_treatment_detail", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // The success branch rebuilds the whole screen in a fixed order: clear treatment
                // thumbnails, parse, reset enable states, apply the record lock, refill the url
                // lists, counts and header texts, then the four prescription groups, the result
                // section and both picture grids.
                stopLoading();

                // Resource 0 clears each treatment thumbnail, so a reload with fewer images leaves
                // no earlier picture in a slot that stays visible.
                img1.setImageResource(0);
                img2.setImageResource(0);
                img3.setImageResource(0);
                img4.setImageResource(0);
                img5.setImageResource(0);
                img6.setImageResource(0);
                img7.setImageResource(0);
                img8.setImageResource(0);
                img9.setImageResource(0);


                // fastjson maps the response into PatientDetailbean; the steps below read its
                // nested lists and strings without null checks, so the response must carry every
                // one of them.
                user = JSON.parseObject(response,PatientDetailbean.class);

                // Cleared here and refilled from disease_name1 further down, so a reload does not
                // double the symptom list.
                stringlist.clear();

                // All twelve edit icons are enabled before the per-slot lock checks, because those
                // checks only disable; a slot that was locked in an earlier load becomes enabled
                // again when the new data no longer locks it.
                imgCf.setEnabled(true);
                imgCf2.setEnabled(true);
                imgCf3.setEnabled(true);
                imgZy.setEnabled(true);
                imgZy2.setEnabled(true);
                imgZy3.setEnabled(true);
                imgQt.setEnabled(true);
                imgQt2.setEnabled(true);
                imgQt3.setEnabled(true);
                imgAh.setEnabled(true);
                imgAh2.setEnabled(true);
                imgAh3.setEnabled(true);

                // A record lock of "200" greys the edit and add-prescription controls. Each
                // drawable gets bounds from its minimum size, which setCompoundDrawables needs in
                // order to draw it, and both views are disabled.
                if (user.getUser_patient_treatment_list().getUser_patient_treatment_islock().equals("200")){//都不能编辑、添加
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.bianjihui);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    tvBianji.setCompoundDrawables(rightDrawable, null, null, null);
                    tvBianji.setTextColor(getResources().getColor(R.color.textA2));
                    tvTjcf.setTextColor(getResources().getColor(R.color.textA2));

                    Drawable rightDrawable2 = getResources().getDrawable(R.drawable.tjhui);
                    rightDrawable2.setBounds(0, 0, rightDrawable2.getMinimumWidth(),
                            rightDrawable2.getMinimumHeight());
                    tvTjcf.setCompoundDrawables(rightDrawable2, null, null, null);

                    tvTjcf.setEnabled(false);
                    tvBianji.setEnabled(false);
                }else{
                    // An unlocked record enables both controls, so a lock lifted between loads
                    // makes them usable again.
                    tvTjcf.setEnabled(true);
                    tvBianji.setEnabled(true);
                }

                // time2 is kept from the response; tv_bianji reads the same value from user
                // directly.
                time2 = user.getUser_patient_treatment_list().getUser_patient_treatment_time2();

                // The six url lists are emptied before the loops below so they hold only this
                // response's images.
                arraylist.clear();
                arraylist2.clear();
                piclist.clear();
                pic_list.clear();
                piclist2.clear();
                pic_list2.clear();

                // For each treatment image, its image_url, thumbnail url and full url go to
                // arraylist, piclist and pic_list at the same index.
                for (int i = 0; i < user.getUser_patient_treatment_list().getUser_patient_treatment_image().size(); i++) {
                    arraylist.add(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(i).getImage_url());
                    piclist.add(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(i).getThumb_image_url());
                    pic_list.add(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(i).getImage_full_url());
                }

                // The same for the result images, into arraylist2, piclist2 and pic_list2.
                for (int i = 0; i < user.getUser_patient_result_list().getUser_patient_result_image().size(); i++) {
                    arraylist2.add(user.getUser_patient_result_list().getUser_patient_result_image().get(i).getImage_url());
                    piclist2.add(user.getUser_patient_result_list().getUser_patient_result_image().get(i).getThumb_image_url());
                    pic_list2.add(user.getUser_patient_result_list().getUser_patient_result_image().get(i).getImage_full_url());
                }

                //脉象

                mai1 = user.getUser_patient_treatment_list().getUser_patient_treatment_mai1();
                mai2 = user.getUser_patient_treatment_list().getUser_patient_treatment_mai2();
                mai3 = user.getUser_patient_treatment_list().getUser_patient_treatment_mai3();

                // Sizes become decimal strings, for example a list of two entries gives "2", which
                // the add buttons compare with "3" and parse for the title numeral.
                one = user.getUser_patient_prescription_list100().size()+"";
                two= user.getUser_patient_prescription_list200().size()+"";
                three = user.getUser_patient_prescription_list300().size()+"";
                four = user.getUser_patient_prescription_list400().size()+"";


                //控制处方添加次数

                if (user.getUser_patient_prescription_list300().size()==0){
                    // Zero maps to "" and sizes 1 to 3 to their digits, so btn_three can test qtcf
                    // for "" before any 其他 slot exists.
                    qtcf = "";
                }else if (user.getUser_patient_prescription_list300().size()==1){
                    qtcf = "1";
                }else if (user.getUser_patient_prescription_list300().size()==2){
                    qtcf = "2";
                }else if (user.getUser_patient_prescription_list300().size()==3){
                    qtcf = "3";
                }

                // The same mapping for list200, list100 and list400 in the blocks below; a size
                // above 3 matches no branch and keeps the last value.
                if (user.getUser_patient_prescription_list200().size()==0){
                    zycf = "";
                }else if (user.getUser_patient_prescription_list200().size()==1){
                    zycf = "1";
                }else if (user.getUser_patient_prescription_list200().size()==2){
                    zycf = "2";
                }else if (user.getUser_patient_prescription_list200().size()==3){
                    zycf = "3";
                }

                if (user.getUser_patient_prescription_list100().size()==0){
                    zjcf = "";
                }else if (user.getUser_patient_prescription_list100().size()==1){
                    zjcf = "1";
                }else if (user.getUser_patient_prescription_list100().size()==2){
                    zjcf = "2";
                }else if (user.getUser_patient_prescription_list100().size()==3){
                    zjcf = "3";
                }

                if (user.getUser_patient_prescription_list400().size()==0){
                    ahcf = "";
                }else if (user.getUser_patient_prescription_list400().size()==1){
                    ahcf = "1";
                }else if (user.getUser_patient_prescription_list400().size()==2){
                    ahcf = "2";
                }else if (user.getUser_patient_prescription_list400().size()==3){
                    ahcf = "3";
                }

                if(!TextUtils.isEmpty(user.getUser_patient_result_list().getUser_patient_result_id())){
                    // liao is the result id when non-empty, else an empty string, so tv_tj_lx
                    // tells Recordtwo_Activity whether a result already exists.
                    liao = user.getUser_patient_result_list().getUser_patient_result_id();
                }else{
                    liao = "";
                }

                // tvTime gets the dateline, and tvTittle and tvMai both get the mai value.
                tvTime.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_dateline());
                tvTittle.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_mai());
                // num plus 诊, for example num "2" gives "2诊".
                tvText.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_num()+"诊");
                tvTexttime.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_time());
                tvMai.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_mai());
                // An empty remark string shows 无 instead of a blank line.
                if (user.getUser_patient_treatment_list().getUser_patient_treatment_remarks().length()==0){
                    tvBei.setText("无");//备注
                }else{
                    tvBei.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_remarks());//备注
                }
                tvBing.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_disease_name());//病名
                // The symptom names are appended one by one to stringlist, which tv_bianji sends
                // as its "list" extra.
                for (int i = 0; i < user.getUser_patient_treatment_list().getUser_patient_treatment_disease_name1().size(); i++) {
                    stringlist.add(user.getUser_patient_treatment_list().getUser_patient_treatment_disease_name1().get(i));
                }
                if (user.getUser_patient_treatment_list().getUser_patient_treatment_complain().length()==0){
                    tvZhu.setText("无");//主诉
                }else{
                    tvZhu.setText(user.getUser_patient_treatment_list().getUser_patient_treatment_complain());//主诉
                }

                //存在就是编辑，不存在就是添加疗效
                if(TextUtils.isEmpty(user.getUser_patient_result_list().getUser_patient_result_id())){
                    // With no result id the whole result section is hidden; with one, tvTjLx is
                    // relabelled 编辑 and gets the bianji icon with bounds set from its minimum
                    // size.
                    lyJl.setVisibility(View.GONE);
                }else{
                    tvTjLx.setText("编辑");
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.bianji);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                            rightDrawable.getMinimumHeight());
                    tvTjLx.setCompoundDrawables(rightDrawable, null, null, null);
                }

                // Row visibility follows the list100 size: 0 hides swone to swthree, 1 shows
                // swone, 2 shows two rows, 3 shows all three. A size above 3 matches no branch and
                // the rows keep their previous state.
                if (user.getUser_patient_prescription_list100().size()==0){//一个都没有
                    swone.setVisibility(View.GONE);
                    swtwo.setVisibility(View.GONE);
                    swthree.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list100().size()==1){//显示一个

                    swone.setVisibility(View.VISIBLE);

                    swtwo.setVisibility(View.GONE);

                    swthree.setVisibility(View.GONE);

                    // Slot text: the method goes into cfZf, the time with 分钟 appended (for example
                    // "20" becomes "20分钟") or 无 when empty, and the remarks or 无.
                    cfZf.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time().length()==0){
                        cfLz.setText("无");//浸泡时长
                    }else{
                        cfLz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks().length()==0){
                        cfBz.setText("无");//中药汤剂备注
                    }else {
                        cfBz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks());//中药汤剂备注
                    }
                    // A prescription lock of "200" swaps the edit icon to bjhui and disables it;
                    // the enable reset at the top of success undoes the disable on the next load.
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgCf.setImageResource(R.drawable.bjhui);
                        imgCf.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list100().size()==2){//显示个2个

                    // Two entries: the first and second rows are filled and shown, and swthree is
                    // hidden.
                    swone.setVisibility(View.VISIBLE);
                    swtwo.setVisibility(View.VISIBLE);
                    swthree.setVisibility(View.GONE);

                    //第一个
                    cfZf.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time().length()==0){
                        cfLz.setText("无");//浸泡时长
                    }else{
                        cfLz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks().length()==0){
                        cfBz.setText("无");//中药汤剂备注
                    }else {
                        cfBz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks());//中药汤剂备注
                    }

                    //第二个
                    cfZf2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time().length()==0){
                        cfLz2.setText("无");//浸泡时长
                    }else{
                        cfLz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks().length()==0){
                        cfBz2.setText("无");//中药汤剂备注
                    }else {
                        cfBz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks());//中药汤剂备注
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgCf.setImageResource(R.drawable.bjhui);
                        imgCf.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgCf2.setImageResource(R.drawable.bjhui);
                        imgCf2.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list100().size()==3){//3个

                    // Three entries fill all three rows; each slot's lock is checked on its own.
                    swone.setVisibility(View.VISIBLE);
                    swtwo.setVisibility(View.VISIBLE);
                    swthree.setVisibility(View.VISIBLE);

                    //第一个
                    cfZf.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time().length()==0){
                        cfLz.setText("无");//浸泡时长
                    }else{
                        cfLz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks().length()==0){
                        cfBz.setText("无");//中药汤剂备注
                    }else {
                        cfBz.setText(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_remarks());//中药汤剂备注
                    }
                    //第二个
                    cfZf2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time().length()==0){
                        cfLz2.setText("无");//浸泡时长
                    }else{
                        cfLz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks().length()==0){
                        cfBz2.setText("无");//中药汤剂备注
                    }else {
                        cfBz2.setText(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_remarks());//中药汤剂备注
                    }
                    //第三个
                    cfZf3.setText(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method());//中药汤剂煎服方法
                    if (user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_time().length()==0){
                        cfLz3.setText("无");//浸泡时长
                    }else{
                        cfLz3.setText(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_time()+"分钟");//浸泡时长
                    }

                    if (user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_remarks().length()==0){
                        cfBz3.setText("无");//中药汤剂备注
                    }else {
                        cfBz3.setText(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_remarks());//中药汤剂备注
                    }

                    if (user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgCf.setImageResource(R.drawable.bjhui);
                        imgCf.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgCf2.setImageResource(R.drawable.bjhui);
                        imgCf2.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgCf3.setImageResource(R.drawable.bjhui);
                        imgCf3.setEnabled(false);
                    }
                }

                // The list400 group follows the same size rule on swten to swtwelve; each slot
                // shows its method in zhYf and its remarks in ahBz, or 无 when empty.
                if (user.getUser_patient_prescription_list400().size()==0){//一个都没有
                    swten.setVisibility(View.GONE);
                    sweleven.setVisibility(View.GONE);
                    swtwelve.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list400().size()==1){//显示一个
                    swten.setVisibility(View.VISIBLE);
                    sweleven.setVisibility(View.GONE);
                    swtwelve.setVisibility(View.GONE);

                    zhYf.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks().length()==0){
                        ahBz.setText("无");//备注
                    }else{
                        ahBz.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks());//备注
                    }

                    // A locked first list400 slot gets the bjhui icon and a disabled imgAh.
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgAh.setImageResource(R.drawable.bjhui);
                        imgAh.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list400().size()==2){//显示2个
                    // Two list400 entries show swten and sweleven, fill zhYf and zhYf2 and check
                    // both locks.
                    swten.setVisibility(View.VISIBLE);
                    sweleven.setVisibility(View.VISIBLE);
                    swtwelve.setVisibility(View.GONE);

                    //第一个
                    zhYf.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks().length()==0){
                        ahBz.setText("无");//备注
                    }else{
                        ahBz.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgAh.setImageResource(R.drawable.bjhui);
                        imgAh.setEnabled(false);
                    }
                    //第2个
                    zhYf2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks().length()==0){
                        ahBz2.setText("无");//备注
                    }else{
                        ahBz2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgAh2.setImageResource(R.drawable.bjhui);
                        imgAh2.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list400().size()==3){//显示3个

                    // Three list400 entries show all three rows and check each slot's lock
                    // separately.
                    swten.setVisibility(View.VISIBLE);
                    sweleven.setVisibility(View.VISIBLE);
                    swtwelve.setVisibility(View.VISIBLE);

                    //第一个
                    zhYf.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks().length()==0){
                        ahBz.setText("无");//备注
                    }else{
                        ahBz.setText(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgAh.setImageResource(R.drawable.bjhui);
                        imgAh.setEnabled(false);
                    }
                    //第2个
                    zhYf2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks().length()==0){
                        ahBz2.setText("无");//备注
                    }else{
                        ahBz2.setText(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgAh2.setImageResource(R.drawable.bjhui);
                        imgAh2.setEnabled(false);
                    }
                    //第3个
                    zhYf3.setText(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method());//用法
                    if (user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_remarks().length()==0){
                        ahBz3.setText("无");//备注
                    }else{
                        ahBz3.setText(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_remarks());//备注
                    }
                    if (user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgAh3.setImageResource(R.drawable.bjhui);
                        imgAh3.setEnabled(false);
                    }

                }

                //中成药
                if (user.getUser_patient_prescription_list200().size()==0){//一个都没有
                    // The list200 group uses rows swfour to swsix under the same size rule.
                    swfour.setVisibility(View.GONE);
                    swfive.setVisibility(View.GONE);
                    swsix.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list200().size()==1){//显示一个
                    swfour.setVisibility(View.VISIBLE);
                    swfive.setVisibility(View.GONE);
                    swsix.setVisibility(View.GONE);

                    // List200 slots show method, num and time as they arrive, without unit or 无
                    // substitution; only the remark becomes 无 when empty.
                    zyYf.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method());//中成药用法
                    zyFs.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_num());//中成药服法
                    zyFy.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks().length()==0){
                        zyBz.setText("无");//中成药备注
                    }else {
                        zyBz.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks());//中成药备注
                    }
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgZy.setImageResource(R.drawable.bjhui);
                        imgZy.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list200().size()==2){//显示个2个
                    // Two list200 entries fill the first two slots and check both locks.
                    swfour.setVisibility(View.VISIBLE);
                    swfive.setVisibility(View.VISIBLE);
                    swsix.setVisibility(View.GONE);

                    //第一个
                    zyYf.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method());//中成药用法
                    zyFs.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_num());//中成药服法
                    zyFy.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks().length()==0){
                        zyBz.setText("无");//中成药备注
                    }else {
                        zyBz.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks());//中成药备注
                    }
                    //第二个
                    zyYf2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method());//中成药用法
                    zyFs2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_num());//中成药服法
                    zyFy2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks().length()==0){
                        zyBz2.setText("无");//中成药备注2
                    }else {
                        zyBz2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks());//中成药备注2
                    }

                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgZy.setImageResource(R.drawable.bjhui);
                        imgZy.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgZy2.setImageResource(R.drawable.bjhui);
                        imgZy2.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list200().size()==3){//3个
                    // Three list200 entries fill all three slots and check each lock.
                    swfour.setVisibility(View.VISIBLE);
                    swfive.setVisibility(View.VISIBLE);
                    swsix.setVisibility(View.VISIBLE);
                    //第一个
                    zyYf.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method());//中成药用法
                    zyFs.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_num());//中成药服法
                    zyFy.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks().length()==0){
                        zyBz.setText("无");//中成药备注
                    }else {
                        zyBz.setText(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_remarks());//中成药备注
                    }
                    //第二个
                    zyYf2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method());//中成药用法
                    zyFs2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_num());//中成药服法
                    zyFy2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks().length()==0){
                        zyBz2.setText("无");//中成药备注2
                    }else {
                        zyBz2.setText(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_remarks());//中成药备注2
                    }
                    //第三个
                    zyYf3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method());//中成药用法3
                    zyFs3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_num());//中成药服法3
                    zyFy3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_time());//服药时间3
                    if (user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_remarks().length()==0){
                        zyBz3.setText("无");//中成药备注3
                    }else {
                        zyBz3.setText(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_remarks());//中成药备注3
                    }
                    if (user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgZy.setImageResource(R.drawable.bjhui);
                        imgZy.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgZy2.setImageResource(R.drawable.bjhui);
                        imgZy2.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgZy3.setImageResource(R.drawable.bjhui);
                        imgZy3.setEnabled(false);
                    }

                }

                //其他
                if (user.getUser_patient_prescription_list300().size()==0){//一个都没有
                    // The list300 group uses rows swseven to swnine; each slot shows its method in
                    // qtYf, its time in qtFy and its remarks in qtBz, or 无 when empty.
                    swseven.setVisibility(View.GONE);
                    sweight.setVisibility(View.GONE);
                    swnine.setVisibility(View.GONE);
                }else if (user.getUser_patient_prescription_list300().size()==1){//显示一个
                    swseven.setVisibility(View.VISIBLE);
                    sweight.setVisibility(View.GONE);
                    swnine.setVisibility(View.GONE);

                    qtYf.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_method());//其他用法
                    qtFy.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks().length()==0){
                        qtBz.setText("无");//其他备注
                    }else{
                        qtBz.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks());//其他备注
                    }
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgQt.setImageResource(R.drawable.bjhui);
                        imgQt.setEnabled(false);
                    }
                }else if (user.getUser_patient_prescription_list300().size()==2){//显示个2个

                    // Two list300 entries fill and show the first two rows and check both locks.
                    swseven.setVisibility(View.VISIBLE);
                    sweight.setVisibility(View.VISIBLE);
                    swnine.setVisibility(View.GONE);

                    qtYf.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_method());//其他用法
                    qtFy.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks().length()==0){
                        qtBz.setText("无");//其他备注
                    }else{
                        qtBz.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks());//其他备注
                    }
                    qtYf2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_method());//其他用法
                    qtFy2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks().length()==0){
                        qtBz2.setText("无");//其他备注
                    }else{
                        qtBz2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks());//其他备注
                    }

                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgQt.setImageResource(R.drawable.bjhui);
                        imgQt.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgQt2.setImageResource(R.drawable.bjhui);
                        imgQt2.setEnabled(false);
                    }

                }else if (user.getUser_patient_prescription_list300().size()==3){//显示3个

                    // Three list300 entries fill all three rows and check each lock.
                    swseven.setVisibility(View.VISIBLE);
                    sweight.setVisibility(View.VISIBLE);
                    swnine.setVisibility(View.VISIBLE);

                    //第一个
                    qtYf.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_method());//其他用法
                    qtFy.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks().length()==0){
                        qtBz.setText("无");//其他备注
                    }else{
                        qtBz.setText(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_remarks());//其他备注
                    }
                    //第二个
                    qtYf2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_method());//其他用法
                    qtFy2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks().length()==0){
                        qtBz2.setText("无");//其他备注
                    }else{
                        qtBz2.setText(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_remarks());//其他备注
                    }
                    //第三个
                    qtYf3.setText(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_method());//其他用法
                    qtFy3.setText(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_time());//服药时间
                    if (user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_remarks().length()==0){
                        qtBz3.setText("无");//其他备注
                    }else{
                        qtBz3.setText(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_remarks());//其他备注
                    }
                    if (user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_islock().equals("200")){
                        imgQt.setImageResource(R.drawable.bjhui);
                        imgQt.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_islock().equals("200")){
                        imgQt2.setImageResource(R.drawable.bjhui);
                        imgQt2.setEnabled(false);
                    }
                    if (user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_islock().equals("200")){
                        imgQt3.setImageResource(R.drawable.bjhui);
                        imgQt3.setEnabled(false);
                    }
                }

                //已有疗效
                if (user.getUser_patient_result_list().getUser_patient_result_id().length()>0){

                    // Stars are set only when a result id exists: all five become visible and the
                    // level string selects the first N, for example "3" selects start1 to start3
                    // and clears start4 and start5. A level outside "0" to "5" leaves the previous
                    // selection.
                    start = user.getUser_patient_result_list().getUser_patient_result_level();
                    start1.setVisibility(View.VISIBLE);
                    start2.setVisibility(View.VISIBLE);
                    start3.setVisibility(View.VISIBLE);
                    start4.setVisibility(View.VISIBLE);
                    start5.setVisibility(View.VISIBLE);
                    //星级
                    if (start.equals("0")){
                        start1.setSelected(false);
                        start2.setSelected(false);
                        start3.setSelected(false);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("1")){
                        start1.setSelected(true);
                        start2.setSelected(false);
                        start3.setSelected(false);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("2")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(false);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("3")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(true);
                        start4.setSelected(false);
                        start5.setSelected(false);
                    }else if (start.equals("4")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(true);
                        start4.setSelected(true);
                        start5.setSelected(false);
                    }else if (start.equals("5")){
                        start1.setSelected(true);
                        start2.setSelected(true);
                        start3.setSelected(true);
                        start4.setSelected(true);
                        start5.setSelected(true);
                    }
                }

                //反馈内容
                tvFk.setText(user.getUser_patient_result_list().getUser_patient_result_content());

                // pic2 is the result image count. The nine result slots are cleared and rows
                // lyPic4 to lyPic6 hidden before branching, so a smaller count than last time
                // leaves no old row or picture showing.
                int pic2 = user.getUser_patient_result_list().getUser_patient_result_image().size();
                img11.setImageResource(0);
                img22.setImageResource(0);
                img33.setImageResource(0);
                img44.setImageResource(0);
                img55.setImageResource(0);
                img66.setImageResource(0);
                img77.setImageResource(0);
                img88.setImageResource(0);
                img99.setImageResource(0);
                lyPic4.setVisibility(View.GONE);
                lyPic5.setVisibility(View.GONE);
                lyPic6.setVisibility(View.GONE);
                // Zero hides the whole result picture block. Each count from 1 to 9 shows the rows
                // it needs and makes slots past the count in the last row INVISIBLE, which keeps
                // their space so the thumbnails stay in three-column positions. A count above nine
                // matches no branch.
                if (pic2 ==0 ){
                    lyImg2.setVisibility(View.GONE);

                }else if (pic2 == 1){
                    lyImg2.setVisibility(View.VISIBLE);

                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.INVISIBLE);
                    img33.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);

                    // Picasso loads the thumbnail url into the slot and shows normal_bg until the
                    // download finishes.
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);

                }else if (pic2 == 2){
                    // Two images: only the first row is shown, with img33 INVISIBLE.
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);


                }else if (pic2 == 3){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);

                }else if (pic2 == 4){
                    // Four images need the second row: img44 is shown while img55 and img66 are
                    // INVISIBLE, and rows lyPic4 and lyPic5 are visible.
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.INVISIBLE);
                    img66.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);


                }
                else if (pic2 == 5){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);

                }
                else if (pic2 == 6){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);

                }
                else if (pic2 == 7){

                    // Seven images open the third row, with img88 and img99 INVISIBLE.
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    img77.setVisibility(View.VISIBLE);
                    img88.setVisibility(View.INVISIBLE);
                    img99.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);
                    lyPic6.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img77);

                }
                else if (pic2 == 8){

                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    img77.setVisibility(View.VISIBLE);
                    img88.setVisibility(View.VISIBLE);
                    img99.setVisibility(View.INVISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);
                    lyPic6.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img77);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img88);

                }
                else if (pic2 == 9){

                    // Nine images fill all three rows, the most this grid holds.
                    lyImg2.setVisibility(View.VISIBLE);
                    img11.setVisibility(View.VISIBLE);
                    img22.setVisibility(View.VISIBLE);
                    img33.setVisibility(View.VISIBLE);
                    img44.setVisibility(View.VISIBLE);
                    img55.setVisibility(View.VISIBLE);
                    img66.setVisibility(View.VISIBLE);
                    img77.setVisibility(View.VISIBLE);
                    img88.setVisibility(View.VISIBLE);
                    img99.setVisibility(View.VISIBLE);
                    lyPic4.setVisibility(View.VISIBLE);
                    lyPic5.setVisibility(View.VISIBLE);
                    lyPic6.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img11);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img22);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img33);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img44);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img55);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img66);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img77);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img88);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_result_list().getUser_patient_result_image().get(8).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img99);
                }

                //治疗图片
                int pic = user.getUser_patient_treatment_list().getUser_patient_treatment_image().size();
                // The treatment grid follows the same rules on img1 to img9 and lyPic1 to lyPic3,
                // keyed on the treatment image count; its slots were cleared at the start of
                // success.
                if (pic ==0 ){
                    lyImg1.setVisibility(View.GONE);

                }else if (pic == 1){
                    lyImg1.setVisibility(View.VISIBLE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);

                }else if (pic == 2){
                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);


                }else if (pic == 3){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);

                }else if (pic == 4){
                    // Four treatment images show rows lyPic1 and lyPic2 and leave img5 and img6
                    // INVISIBLE.
                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.INVISIBLE);
                    img6.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);


                }else if (pic == 5){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);

                }
                else if (pic == 6){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);

                }
                else if (pic == 7){

                    // Seven treatment images open row lyPic3 with img8 and img9 INVISIBLE.
                    lyImg1.setVisibility(View.VISIBLE);

                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.INVISIBLE);
                    img9.setVisibility(View.INVISIBLE);

                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);
                    lyPic3.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img7);

                }
                else if (pic == 8){

                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    img9.setVisibility(View.INVISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);
                    lyPic3.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img7);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img8);

                }
                else if (pic == 9){

                    // Nine treatment images fill all three rows.
                    lyImg1.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                    img4.setVisibility(View.VISIBLE);
                    img5.setVisibility(View.VISIBLE);
                    img6.setVisibility(View.VISIBLE);
                    img7.setVisibility(View.VISIBLE);
                    img8.setVisibility(View.VISIBLE);
                    img9.setVisibility(View.VISIBLE);
                    lyPic1.setVisibility(View.VISIBLE);
                    lyPic2.setVisibility(View.VISIBLE);
                    lyPic3.setVisibility(View.VISIBLE);

                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(0).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img1);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(1).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img2);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(2).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img3);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(3).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img4);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(4).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img5);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(5).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img6);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(6).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img7);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(7).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img8);
                    Picasso.with(mContext)
                            .load(user.getUser_patient_treatment_list().getUser_patient_treatment_image().get(8).getThumb_image_url())
                            .placeholder(R.drawable.normal_bg)
                            .into(img9);

                }

            }

            @Override
            public void fail(String message) {
                // A failed request stops the spinner and shows the message; the screen keeps what
                // the last successful load displayed.
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String msg) {
                // Stops the spinner, shows the message and clears the stored login flag, token,
                // user id and head url; the screen keeps its previous contents.
                stopLoading();
                showToast(msg);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    /**
     * Opens PhotoViewActivity with the grid's whole url list and the tapped index, so the viewer
     * receives every image of that grid and the position to start from.
     */
    private void setpic(ArrayList<String> list,int position){
        /**
         * 查看大图
         */
        Intent intent = new Intent(mContext,
                PhotoViewActivity.class);
        // An ArrayList<String> goes through the Serializable putExtra overload.
        intent.putExtra("piclist", list);
        intent.putExtra("current", position);
        startActivity(intent);
        jump();
    }


    /**
     * Any of the four prescription events, ZHEN, TCM, SOUL or OTHER, reloads the whole record; any
     * other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Zhendate EventDate) {
        if (EventDate.event== MessageEvent.ZHEN){
            getdata();
        }
        if (EventDate.event== MessageEvent.TCM){
            getdata();
        }
        if (EventDate.event== MessageEvent.SOUL){
            getdata();
        }
        if (EventDate.event== MessageEvent.OTHER){
            getdata();
        }
    }

    /**
     * A DIAGNOISITWO event, posted after the record header is edited, reloads the record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Diagonsisdatetwo diagonsisdate) {
        if (diagonsisdate.event== MessageEvent.DIAGNOISITWO){
            getdata();
        }
    }
    /**
     * Updates the result section from the event without a request: the event's text, level and url
     * lists are shown as they arrive, and the nine result slots are cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Recorddate recorddate) {
        if (recorddate.event== MessageEvent.RECORDTWO){
            //数据处理
            img11.setImageResource(0);
            img22.setImageResource(0);
            img33.setImageResource(0);
            img44.setImageResource(0);
            img55.setImageResource(0);
            img66.setImageResource(0);
            img77.setImageResource(0);
            img88.setImageResource(0);
            img99.setImageResource(0);
            // lyJl is shown here even when getdata hid it for a missing result id, because the
            // event carries a result to show.
            lyJl.setVisibility(View.VISIBLE);
            //展示备注
            tvFk.setText(recorddate.text);
            //展示星级
            start=recorddate.start;
            start1.setVisibility(View.VISIBLE);
            start2.setVisibility(View.VISIBLE);
            start3.setVisibility(View.VISIBLE);
            start4.setVisibility(View.VISIBLE);
            start5.setVisibility(View.VISIBLE);
            // Same star rule as in getdata: the level string selects the first N stars, and a
            // value outside "0" to "5" leaves the previous selection.
            if (start.equals("0")){
                start1.setSelected(false);
                start2.setSelected(false);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);
            }else if (start.equals("1")){
                start1.setSelected(true);
                start2.setSelected(false);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);
            }else if (start.equals("2")){
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);
            }else if (start.equals("3")){
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(false);
                start5.setSelected(false);
            }else if (start.equals("4")){
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(true);
                start5.setSelected(false);
            }else if (start.equals("5")){
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(true);
                start5.setSelected(true);
            }
            // The old lists are emptied, then the fields are pointed at the event's lists,
            // piclist2 at fullurl and pic_list2 at picurl. From here on the event's list objects
            // are the ones that getdata clears and refills and that tv_tj_lx sends.
            piclist2.clear();
            pic_list2.clear();
            piclist2=recorddate.fullurl;
            pic_list2=recorddate.picurl;
            Logger.d(JSON.toJSON(piclist2));
            //展示病历图片
            arraylist2.clear();
            // arraylist2 gets a copy of piclist2's urls, so the result thumbnail taps open these
            // images in the viewer.
            for (int i=0;i<piclist2.size();i++){
                arraylist2.add(piclist2.get(i));
            }
            // The same row and INVISIBLE rules as in getdata, with Glide loading the urls from
            // piclist2 and normal_bg as placeholder.
            int pic2=piclist2.size();
            if (pic2 == 0) {
                lyImg2.setVisibility(View.GONE);
            } else if (pic2 == 1) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.INVISIBLE);
                img33.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                // One image: img11 is loaded and img22 and img33 are INVISIBLE in the first row.
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
            } else if (pic2 == 2) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
            } else if (pic2 == 3) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
            } else if (pic2 == 4) {
                // Four images show rows lyPic4 and lyPic5 and leave img55 and img66 INVISIBLE.
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.INVISIBLE);
                img66.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
            } else if (pic2 == 5) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
            } else if (pic2 == 6) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
            } else if (pic2 == 7) {
                // Seven images show all three rows with img88 and img99 INVISIBLE.
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img88.setVisibility(View.INVISIBLE);
                img99.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                lyPic6.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
                Glide.with(mContext).load(piclist2.get(6)).placeholder(R.drawable.normal_bg).into(img77);
            } else if (pic2 == 8) {
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img88.setVisibility(View.VISIBLE);
                img99.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                lyPic6.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
                Glide.with(mContext).load(piclist2.get(6)).placeholder(R.drawable.normal_bg).into(img77);
                Glide.with(mContext).load(piclist2.get(7)).placeholder(R.drawable.normal_bg).into(img88);
            } else if (pic2 == 9) {
                // Nine images fill every result slot.
                lyImg2.setVisibility(View.VISIBLE);
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                img77.setVisibility(View.VISIBLE);
                img88.setVisibility(View.VISIBLE);
                img99.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                lyPic6.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist2.get(0)).placeholder(R.drawable.normal_bg).into(img11);
                Glide.with(mContext).load(piclist2.get(1)).placeholder(R.drawable.normal_bg).into(img22);
                Glide.with(mContext).load(piclist2.get(2)).placeholder(R.drawable.normal_bg).into(img33);
                Glide.with(mContext).load(piclist2.get(3)).placeholder(R.drawable.normal_bg).into(img44);
                Glide.with(mContext).load(piclist2.get(4)).placeholder(R.drawable.normal_bg).into(img55);
                Glide.with(mContext).load(piclist2.get(5)).placeholder(R.drawable.normal_bg).into(img66);
                Glide.with(mContext).load(piclist2.get(6)).placeholder(R.drawable.normal_bg).into(img77);
                Glide.with(mContext).load(piclist2.get(7)).placeholder(R.drawable.normal_bg).into(img88);
                Glide.with(mContext).load(piclist2.get(8)).placeholder(R.drawable.normal_bg).into(img99);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // An EDIT event reloads the same record.
        if (event==MessageEvent.EDIT){
            Logger.d("修改");
            getdata();
        }
        // NEWEDIT switches the screen to another record: id is replaced with the value from
        // Utils.getMyFriendGroupId, and getdata loads that record.
        if (event==MessageEvent.NEWEDIT){
            Logger.d(Utils.getMyFriendGroupId(mContext));
            id = Utils.getMyFriendGroupId(mContext);
            getdata();
        }
    }

    /**
     * Runs on the caller's thread, here the UI thread from a popup button: getScrollViewBitmap
     * draws and writes the PNG, then savePic writes the same bitmap again, requests a media scan
     * and opens the share dialog.
     */
    public void shootScrollView(ScrollView scrollView, String picpath) {
        { // 获取屏幕截图
            Bitmap bitmap = null;
            bitmap = getScrollViewBitmap(scrollView, picpath);
            savePic(bitmap, picpath);
        }
    }


    /**
     * Creates SavePath if needed, draws the scroll view's full content into a new bitmap, writes
     * it to picpath as PNG and returns the bitmap.
     */
    public Bitmap getScrollViewBitmap(ScrollView scrollView, String picpath) {
        Bitmap bitmap = null;
        try {
            // SavePath must exist before FileOutputStream can create the file inside it; any
            // exception from this check is caught and ignored.
            File file = new File(SavePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }

        // The height is the sum of the children's heights, so the bitmap covers the whole
        // scrollable content rather than the visible window; for example a 1080-pixel-wide view
        // with one 3200-pixel child gives a 1080 by 3200 ARGB_8888 bitmap of 1080×3200×4 =
        // 13,824,000 bytes.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap throws for a width or height of zero, so the scroll view must already be
        // laid out when a share button is tapped.
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // draw paints the scroll view into the canvas backed by the bitmap.
        scrollView.draw(canvas);
        FileOutputStream fos = null;
        try {
            // On FileNotFoundException fos stays null and the write below is skipped, but the
            // bitmap is still returned.
            fos = new FileOutputStream(picpath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.d(e.getMessage());
        }

        if (null != fos) {
            try {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                Logger.d("222");
            }

        }
        // The bitmap is returned whether or not the file write succeeded; savePic then writes it
        // again.
        return bitmap;
    }
    /**
     * Writes the bitmap to strFileName, asks the media scanner to index it, stops the spinner and
     * opens the share dialog chosen by sharetype.
     */
    public void savePic(Bitmap bitmap, String strFileName) {
        File file = new File(strFileName);
        try {
            // Opening the stream replaces the PNG that getScrollViewBitmap just wrote at the same
            // path.
            FileOutputStream fos = new FileOutputStream(strFileName);
            if (null != fos) {
                // As PNG the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();
                // ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri asks the media scanner to
                // index the new image.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                stopLoading();
                // sharetype "1" to "4" picks QQ, Wechat, SinaWeibo or WechatMoments; any other
                // value writes the file without opening a share.
                if(sharetype.equals("1")){
                    ShareUtil.showShare(mContext,QQ.NAME,oks,true);
                }
                else if(sharetype.equals("2")){
                    ShareUtil.showShare(mContext,Wechat.NAME,oks,true);
                }
                else if(sharetype.equals("3")){
                    ShareUtil.showShare(mContext,SinaWeibo.NAME,oks,true);
                }
                else if(sharetype.equals("4")){
                    ShareUtil.showShare(mContext,WechatMoments.NAME,oks,true);
                }
            }
        } catch (FileNotFoundException e) {
            // Both catch branches stop the spinner and show 分享失败, so a failed write never reaches
            // the share dialog.
            e.printStackTrace();
            stopLoading();
            showToast("分享失败");
        } catch (IOException e) {
            e.printStackTrace();
            stopLoading();
            showToast("分享失败");
        }
    }
    /**
     * Inflates the share sheet, wires its close and platform buttons, shows it full screen
     * anchored at rlBg2 and reveals the blur overlay.
     */
    public void sharedPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_item,   null);
        // These views are looked up inside the inflated share_item, not in the activity layout, so
        // they need findViewById on view.
        ImageView imgclose = (ImageView) view.findViewById(R.id.imgclose);
        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
        TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
        TextView tv_wb = (TextView) view.findViewById(R.id.tv_wb);
        TextView tv_tv = (TextView) view.findViewById(R.id.tv_tv);
        // The sheet's title uses the same fz.ttf font that setview applies to the add buttons.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        tv_tv.setTypeface(tf);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button dismisses the popup only when it is showing, clears the static
                // reference and hides the blur.
                if (popupWindow != null  && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner shown here is stopped by savePic, on success or failure of the
                // write.
                showLoading();
                sharetype  ="1";
                shootScrollView(scrolshare,filepath);
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "2";
                shootScrollView(scrolshare,filepath);
            }
        });
        tv_wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showLoading();
                sharetype = "3";
                shootScrollView(scrolshare,filepath);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                sharetype = "4";
                shootScrollView(scrolshare,filepath);
            }
        });
        // 设置popwindow布局参数
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The full-screen popup (MATCH_PARENT both ways) replaces any earlier reference in the
        // static field and uses ActionSheetDialogAnimation for showing and hiding.
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setOutsideTouchable(true);
        // Outside touches can dismiss the popup; a background drawable is set because older
        // platform versions need one for outside-touch dismissal.
        popupWindow.setBackgroundDrawable(new AnimationDrawable());
        // The popup is placed with bottom gravity relative to rlBg2's window, and the blur overlay
        // is shown behind it.
        popupWindow.showAtLocation(rlBg2, Gravity.BOTTOM, 0, 0);
        realTime.setVisibility(View.VISIBLE);
    }
    /**
     * 分享
     */
    private void share() {
        // Runs once from setview. All text fields are empty and the image path is filepath, so
        // what is shared is the captured PNG alone.
        oks.setTheme(OnekeyShareTheme.CLASSIC);
        // 令编辑页面显示为Dialog模式
        oks.setDialogMode();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("");
        // text是分享文本
        oks.setText("");
        oks.setImageUrl("");
        // imagePath是图片的本地路径
        oks.setImagePath(filepath);
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("");
        oks.setVenueName("");
        oks.setVenueDescription("");
        // onComplete dismisses the popup, hides the blur and reports the share to the server;
        // onError and onCancel only show a toast and leave the popup open.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("成功");
                showToast("分享成功");
                if (popupWindow != null  && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                realTime.setVisibility(View.GONE);
                // getsharesucess posts the share report, and nothing else waits on its result.
                getsharesucess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("失败");
                showToast("分享失败");
            }
            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("取消");
                showToast("分享取消");
            }
        });
    }

    /**
     * 获取分享成功积分
     */
    private void getsharesucess(){
        // Posts the share report to share_sucess with type "6", the record id and the stored user
        // id.
        JsonParams params = new JsonParams();
        params.put("type", "6");
        params.put("id", id);
        params.put("uid", Utils.getUserId(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("share_sucess", params, new JalmetorCallback() {

            @Override
            public void success(String response) {
                // On success only a log line is written.
                Logger.d("积分添加成功");
            }

            @Override
            public void fail(String msg) {
                // stopLoading is called here and in othermsg. Success just logs.
                stopLoading();
                showToast(msg);
            }

            @Override
            public void othermsg(String msg) {
                // Besides stopping the spinner and showing the message, this branch clears the
                // stored login flag, token, user id and head url.
                stopLoading();

                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }
    /**
     * Called from a field initializer, before onCreate runs. If external storage is mounted its
     * directory is taken; otherwise the null check calls getExternalStorageDirectory anyway, so
     * both paths return the same directory.
     */
    private String getSDCardPath(){
        File sdcardDir =null;
        //判断SDCard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if(sdcardExist){
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        if (sdcardDir == null) {
            sdcardDir = Environment.getExternalStorageDirectory();
        }
        // The directory's path string becomes the start of SavePath.
        return   sdcardDir.toString();
    }
}
