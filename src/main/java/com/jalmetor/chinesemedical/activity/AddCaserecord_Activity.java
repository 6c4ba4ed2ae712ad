/*
 * Builds one new case record for a patient and sends it to the server in a single request. The
 * record holds a diagnosis, a treatment-result record with a star rating, and up to three
 * prescriptions in each of four categories: acupuncture, herbal, other and moxibustion. A patient
 * comes either from the "uid" extra or from People_Activity's result; each sets id and calls
 * getsearch to load that patient's disease names. Every section is edited in another activity that
 * gets the current values as extras and reports back over EventBus, and the onEvent overloads copy
 * those values into per-slot fields and views. The counters zjcf, zycf, qtcf and ahcf record how
 * many slots of each category are filled, and the save click reads them to serialize exactly those
 * slots through setjson, setAhjson and setotherjson before setdate posts everything. Every editor
 * except the diagnosis and patient pickers, and the save, stays locked until a diagnosis event has
 * set mai1.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.bean.Diagonsisdate;
import com.jalmetor.chinesemedical.bean.Recorddate;
import com.jalmetor.chinesemedical.bean.Zhendate;
import com.jalmetor.chinesemedical.encrypt.Diseasenamebean;
import com.jalmetor.chinesemedical.encrypt.Idbean;
import com.jalmetor.chinesemedical.new_second.newActivity.Soul_Activity;
import com.jalmetor.chinesemedical.photoview.PhotoViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建及编辑医案制定
 */
public class AddCaserecord_Activity extends BaseActivity {

    /**
     * The activity itself, assigned in onCreate before setview runs, and used as the Context for
     * intents, dialogs, Glide loads and the Utils preference calls.
     */
    private Context mContext;
    /**
     * One Intent field shared by every navigation branch in onClick and by setpic. Each branch
     * assigns a fresh Intent before adding extras, so no extras carry over from a previous click.
     */
    private Intent intent;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Holds the result text from the last Recorddate event. It is passed to Record_Activity as
     * "text" and sent by setdate as user_patient_result_content.
     */
    @BindView(R.id.tv_fk)
    TextView tvFk;
    /**
     * Shows the time from the last diagnosis event. Every editor launched from onClick receives
     * this text as its "time" extra.
     */
    @BindView(R.id.tv_texttime)
    TextView tvTexttime;
    /**
     * Opens Record_Activity. After the first Recorddate event its label and icon switch to the
     * edit form.
     */
    @BindView(R.id.tv_tj_lx)
    TextView tvTjLx;
    /**
     * Opens Diagnosis_Activity, once a patient is chosen. After a diagnosis event its label and
     * icon switch to the edit form, the same way tvTjLx's do.
     */
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    /**
     * Tapping this row starts People_Activity for a result. The chosen name lands in tvPeople
     * through onActivityResult.
     */
    @BindView(R.id.ly_people)
    LinearLayout lyPeople;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    /**
     * Hidden until the first diagnosis event, which makes it visible.
     */
    @BindView(R.id.ly_one)
    LinearLayout lyOne;
    /**
     * btnOne to btnFour sit in the category chooser overlay and open the acupuncture, herbal,
     * other and moxibustion editors, in that order. setview gives all four the fz.ttf typeface.
     */
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    @BindView(R.id.btn_four)
    Button btnFour;
    /**
     * Shows mai2 followed by mai3 from the diagnosis event. Every prescription editor receives
     * this text as its "text" extra.
     */
    @BindView(R.id.tv_mai)
    TextView tvMai;
    /**
     * Diagnosis remarks, with the placeholder "无" when the event's maibei is empty. The displayed
     * text, placeholder included, is what setdate sends as user_patient_treatment_remarks.
     */
    @BindView(R.id.tv_bei)
    TextView tvBei;
    /**
     * The diagnosis disease names, joined with "、" in the Diagonsisdate handler.
     */
    @BindView(R.id.tv_bing)
    TextView tvBing;
    /**
     * Chief complaint from the diagnosis event, or "无" when empty. setdate sends this text as
     * user_patient_treatment_complain.
     */
    @BindView(R.id.tv_zhu)
    TextView tvZhu;
    /**
     * img1 to img9 are the diagnosis thumbnails in a three-column grid. Row lyPic1 holds img1 to
     * img3, lyPic2 holds img4 to img6, and lyPic3 holds img7 to img9, whatever order the fields
     * are declared in. Tapping thumbnail k opens the photo viewer at index k-1 of arraylist.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.ly_pic1)
    LinearLayout lyPic1;
    @BindView(R.id.img7)
    ImageView img7;
    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.ly_pic3)
    LinearLayout lyPic3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.img6)
    ImageView img6;
    @BindView(R.id.ly_pic2)
    LinearLayout lyPic2;
    /**
     * Container for the diagnosis image grid. Each diagnosis event shows it, then hides it again
     * when the event carries no images.
     */
    @BindView(R.id.ly_img1)
    LinearLayout lyImg1;
    /**
     * Five rating stars for the result record. The Recorddate handler selects the first N of them,
     * where N is the value in start.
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
    @BindView(R.id.ly_pic4)
    LinearLayout lyPic4;
    /**
     * img11 to img99 are the result-record thumbnails, laid out the same way as the diagnosis
     * grid. lyPic4 holds img11 to img33, lyPic5 holds img44 to img66 and lyPic6 holds img77 to
     * img99. Their index source is arraylist2.
     */
    @BindView(R.id.img44)
    ImageView img44;
    @BindView(R.id.img55)
    ImageView img55;
    @BindView(R.id.img66)
    ImageView img66;
    @BindView(R.id.ly_pic5)
    LinearLayout lyPic5;
    @BindView(R.id.img11)
    ImageView img11;
    @BindView(R.id.img22)
    ImageView img22;
    @BindView(R.id.img33)
    ImageView img33;
    @BindView(R.id.ly_pic6)
    LinearLayout lyPic6;
    @BindView(R.id.img77)
    ImageView img77;
    @BindView(R.id.img88)
    ImageView img88;
    @BindView(R.id.img99)
    ImageView img99;
    /**
     * Result-record block, shown once the first Recorddate event has arrived.
     */
    @BindView(R.id.ly_jl)
    LinearLayout lyJl;
    @BindView(R.id.ly_img2)
    LinearLayout lyImg2;
    /**
     * Opens the category chooser overlay made of rlBg and lyBg, but only after a diagnosis exists.
     */
    @BindView(R.id.tv_tjcf)
    TextView tvTjcf;
    /**
     * lyZy, lyZy2 and lyZy3 are herbal slots one to three. Each becomes visible when its slot is
     * first filled by a TCM event.
     */
    @BindView(R.id.ly_zy)
    LinearLayout lyZy;
    /**
     * zyYf is the herbal slot-one display of the herb names, or of "title:names" when the event's
     * add is set. It goes back to Tcm_Activity as "zf".
     */
    @BindView(R.id.zy_yf)
    TextView zyYf;
    /**
     * Receives the TCM event's lz. At save it is sent as user_patient_prescription_num through
     * setjson's code parameter.
     */
    @BindView(R.id.zy_fs)
    TextView zyFs;
    /**
     * Receives the TCM event's time. At save it is sent as user_patient_prescription_time.
     */
    @BindView(R.id.zy_fy)
    TextView zyFy;
    /**
     * Herbal remarks, with "无" when empty. This text goes out unchanged as
     * user_patient_prescription_remarks.
     */
    @BindView(R.id.zy_bz)
    TextView zyBz;
    /**
     * Edit icon for herbal slot one. Its click reopens Tcm_Activity with edit "1", so the event
     * that comes back overwrites this slot instead of adding a new one.
     */
    @BindView(R.id.img_zy)
    ImageView imgZy;
    @BindView(R.id.zy_yf2)
    TextView zyYf2;
    @BindView(R.id.zy_fs2)
    TextView zyFs2;
    @BindView(R.id.zy_fy2)
    TextView zyFy2;
    @BindView(R.id.zy_bz2)
    TextView zyBz2;
    @BindView(R.id.img_zy2)
    ImageView imgZy2;
    @BindView(R.id.zy_yf3)
    TextView zyYf3;
    @BindView(R.id.zy_fs3)
    TextView zyFs3;
    @BindView(R.id.zy_fy3)
    TextView zyFy3;
    @BindView(R.id.zy_bz3)
    TextView zyBz3;
    @BindView(R.id.img_zy3)
    ImageView imgZy3;
    @BindView(R.id.ly_zy2)
    LinearLayout lyZy2;
    @BindView(R.id.ly_zy3)
    LinearLayout lyZy3;
    /**
     * lyCf, lyCf2 and lyCf3 are acupuncture slots one to three, revealed as the ZHEN events fill
     * them.
     */
    @BindView(R.id.ly_cf)
    LinearLayout lyCf;
    /**
     * Shows the acupuncture point names from the event's namelist.
     */
    @BindView(R.id.cf_zf)
    TextView cfZf;
    /**
     * Retention time displayed with the "分钟" suffix. The bare number is kept separately in time11,
     * time12 or time13 for saving.
     */
    @BindView(R.id.cf_lz)
    TextView cfLz;
    /**
     * Acupuncture remarks, or "无". On reopening, img_cf turns "无" back into an empty "bz" extra,
     * but the save path sends the displayed text as it stands.
     */
    @BindView(R.id.cf_bz)
    TextView cfBz;
    @BindView(R.id.img_cf)
    ImageView imgCf;
    @BindView(R.id.cf_zf2)
    TextView cfZf2;
    @BindView(R.id.cf_lz2)
    TextView cfLz2;
    @BindView(R.id.cf_bz2)
    TextView cfBz2;
    @BindView(R.id.img_cf2)
    ImageView imgCf2;
    @BindView(R.id.cf_zf3)
    TextView cfZf3;
    @BindView(R.id.cf_lz3)
    TextView cfLz3;
    @BindView(R.id.cf_bz3)
    TextView cfBz3;
    @BindView(R.id.img_cf3)
    ImageView imgCf3;
    @BindView(R.id.ly_cf2)
    LinearLayout lyCf2;
    @BindView(R.id.ly_cf3)
    LinearLayout lyCf3;
    /**
     * lyQt, lyQt2 and lyQt3 are other-category slots one to three. Their three text views are the
     * only source setotherjson uses at save.
     */
    @BindView(R.id.ly_qt)
    LinearLayout lyQt;
    @BindView(R.id.qt_yf)
    TextView qtYf;
    @BindView(R.id.qt_fy)
    TextView qtFy;
    @BindView(R.id.qt_bz)
    TextView qtBz;
    @BindView(R.id.img_qt)
    ImageView imgQt;
    @BindView(R.id.qt_yf2)
    TextView qtYf2;
    @BindView(R.id.qt_fy2)
    TextView qtFy2;
    @BindView(R.id.qt_bz2)
    TextView qtBz2;
    @BindView(R.id.img_qt2)
    ImageView imgQt2;
    @BindView(R.id.qt_yf3)
    TextView qtYf3;
    @BindView(R.id.qt_fy3)
    TextView qtFy3;
    @BindView(R.id.qt_bz3)
    TextView qtBz3;
    @BindView(R.id.img_qt3)
    ImageView imgQt3;
    @BindView(R.id.ly_qt2)
    LinearLayout lyQt2;
    @BindView(R.id.ly_qt3)
    LinearLayout lyQt3;
    /**
     * lyAh, lyAh2 and lyAh3 are moxibustion slots. zhYf shows the names or "title:names", and ahBz
     * holds the remarks.
     */
    @BindView(R.id.ly_ah)
    LinearLayout lyAh;
    @BindView(R.id.zh_yf)
    TextView zhYf;
    @BindView(R.id.ah_bz)
    TextView ahBz;
    @BindView(R.id.img_ah)
    ImageView imgAh;
    @BindView(R.id.ly_ah2)
    LinearLayout lyAh2;
    @BindView(R.id.ly_ah3)
    LinearLayout lyAh3;
    @BindView(R.id.zh_yf2)
    TextView zhYf2;
    @BindView(R.id.ah_bz2)
    TextView ahBz2;
    @BindView(R.id.img_ah2)
    ImageView imgAh2;
    @BindView(R.id.zh_yf3)
    TextView zhYf3;
    @BindView(R.id.ah_bz3)
    TextView ahBz3;
    @BindView(R.id.img_ah3)
    ImageView imgAh3;
    /**
     * Closes the category chooser overlay without opening an editor.
     */
    @BindView(R.id.img_close)
    ImageView imgClose;
    /**
     * rlBg and lyBg together form the chooser overlay. Every branch that opens or closes it sets
     * both views.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.rl_tittle)
    RelativeLayout rlTittle;
    /**
     * Disease names for the current patient. getsearch refills this list after a patient is
     * picked, and a diagnosis event replaces it with the event's list. It is passed to
     * Diagnosis_Activity as "list" and sent as a JSON array.
     */
    private List<String> stringlist = new ArrayList<>();
    /**
     * Diagnosis image URLs from the event's url list. setdate sends them as
     * user_patient_treatment_image.
     */
    private List<String> urllist = new ArrayList<>();
    /**
     * Full-size diagnosis image URLs. Its size decides how many thumbnails the grid shows, and it
     * is copied into arraylist for the photo viewer.
     */
    private List<String> fullurl = new ArrayList<>();
    /**
     * Diagnosis thumbnail URLs that Glide loads, by index, into img1 to img9. It is passed back to
     * Diagnosis_Activity when that activity is reopened.
     */
    private List<String> piclist = new ArrayList<>();
    /**
     * Last parsed response of the patient_disease_name request.
     */
    private Diseasenamebean bean;
    /**
     * Becomes true after the first diagnosis event. tvBianji then reopens Diagnosis_Activity with
     * type "1" and the current values instead of type "111".
     */
    private boolean zhenduan = false;
    /**
     * urllistt, fullurll and piclistt play the same roles for the result record that urllist,
     * fullurl and piclist play for the diagnosis.
     */
    private List<String> urllistt = new ArrayList<>();
    private List<String> fullurll = new ArrayList<>();
    private List<String> piclistt = new ArrayList<>();
    /**
     * Becomes true after the first Recorddate event, which makes tvTjLx pass the current stars and
     * thumbnails back to Record_Activity.
     */
    private boolean zhenduann = false;

    /**
     * zjcf, zycf, ahcf and qtcf count the filled slots per category: "" means none, then "1", "2"
     * and "3". Only events without an edit value advance them. When a counter reads "3", its
     * button shows a limit toast, and the save path serializes that many slots.
     */
    private String zjcf = "";
    private String zycf = "";
    private String ahcf = "";
    private String qtcf = "";
    /**
     * Selected patient id, with the empty string meaning none. The diagnosis click and the save
     * both refuse to go on while it is empty.
     */
    private String id = "";

    /**
     * Herbal title sent as prescriptionMethod. The TCM handler blanks it for the custom marker
     * title, for an empty title, and, on the new-slot path, whenever the event type is not "2".
     */
    private String zytitle = "";//中药方名
    private String zytitle2 = "";//中药方名
    private String zytitle3 = "";//中药方名

    /**
     * Acupuncture title from the ZHEN event, or empty. Save sends it as prescriptionMethod_v2, and
     * the edit icons pass it back to Needle_Activity as "title".
     */
    private String zjtitle = "";//针灸方名
    private String zjtitle2 = "";//针灸方名
    private String zjtitle3 = "";//针灸方名

    /**
     * Other-category titles. Every OTHER event resets them to empty.
     */
    private String qttitle = "";//其他名
    private String qttitle2 = "";//其他名
    private String qttitle3 = "";//其他名

    /**
     * Herbal title kept even when it is the custom marker. Save sends it as prescriptionMethod_v2,
     * and img_zy passes it back to Tcm_Activity as "title".
     */
    private String titlezy = "";//中药名
    private String titlezy2 = "";//中药名
    private String titlezy3 = "";//中药名

    /**
     * Moxibustion title sent as prescriptionMethod. It is blanked when the SOUL event carries the
     * custom marker or no title.
     */
    private String ahtitle = "";//艾灸名
    private String ahtitle2 = "";//艾灸名
    private String ahtitle3 = "";//艾灸名

    /**
     * Moxibustion title that keeps the custom marker too. Save sends it as prescriptionMethod_v2.
     */
    private String titleah = "";//艾灸方名
    private String titleah2 = "";//艾灸方名
    private String titleah3 = "";//艾灸方名

    /**
     * ArrayList copies of fullurl and fullurll. They are passed as the "piclist" extra to
     * PhotoViewActivity, and being concrete ArrayLists they are Serializable. Both handlers clear
     * and refill them, so the objects themselves never change.
     */
    ArrayList<String> arraylist = new ArrayList<>();
    ArrayList<String> arraylist2 = new ArrayList<>();

    /**
     * Pulse-related values from the diagnosis event. A non-empty mai1 unlocks every prescription
     * and record editor and the save, and mai2 + mai3 is the text passed onward. For example, mai2
     * "A" and mai3 "B" give "AB".
     */
    private String mai1 = "";
    private String mai2 = "";
    private String mai3 = "";
    /**
     * Rating string from the Recorddate event, expected as "0" to "5". It selects the stars and is
     * sent as user_patient_result_level, so it stays "" when no record event has arrived.
     */
    private String start = "";//疗效程度

    //针灸传值用
    private List<String> zhenname = new ArrayList<>();
    /**
     * Parallel lists for an acupuncture slot: point names and the matching amounts. setjson pairs
     * them by index, so the second list must be at least as long as the first.
     */
    private List<String> zhennamelist = new ArrayList<>();

    private List<String> zhenname2 = new ArrayList<>();
    private List<String> zhennamelist2 = new ArrayList<>();

    private List<String> zhenname3 = new ArrayList<>();
    private List<String> zhennamelist3 = new ArrayList<>();

    //中药传值用
    private List<String> tcmname = new ArrayList<>();
    /**
     * Herbal slot lists for names, amounts and units. All three are read by index in the
     * ten-argument setjson and must line up.
     */
    private List<String> tcmnamelist = new ArrayList<>();

    private List<String> tcmname2 = new ArrayList<>();
    private List<String> tcmnamelist2 = new ArrayList<>();

    private List<String> tcmname3 = new ArrayList<>();
    private List<String> tcmnamelist3 = new ArrayList<>();

    private List<String> tcmunitlist = new ArrayList<>();
    private List<String> tcmunitlist2 = new ArrayList<>();
    private List<String> tcmunitlist3 = new ArrayList<>();

    //其他传值用
    private List<String> othername = new ArrayList<>();
    /**
     * Other-category names and texts, copied from each OTHER event.
     */
    private List<String> othernamelist = new ArrayList<>();

    private List<String> othername2 = new ArrayList<>();
    private List<String> othernamelist2 = new ArrayList<>();

    private List<String> othername3 = new ArrayList<>();
    private List<String> othernamelist3 = new ArrayList<>();

    //艾灸传值用
    private List<String> ahname = new ArrayList<>();
    /**
     * Moxibustion names, amounts and units. setAhjson reads them by index, so the lists must line
     * up.
     */
    private List<String> ahnamelist = new ArrayList<>();

    private List<String> ahname2 = new ArrayList<>();
    private List<String> ahnamelist2 = new ArrayList<>();

    private List<String> ahname3 = new ArrayList<>();
    private List<String> ahnamelist3 = new ArrayList<>();

    private List<String> ahunitlist = new ArrayList<>();
    private List<String> ahunitlist2 = new ArrayList<>();
    private List<String> ahunitlist3 = new ArrayList<>();

    /**
     * Retention minutes for each acupuncture slot as a bare number, "0" when the event sent none.
     * setjson sends this value as the prescription time.
     */
    private String time11 = "";//留针时间
    private String time12 = "";//留针时间
    private String time13 = "";//留针时间

    /**
     * Herbal event type, stored only when a slot is first filled. It goes back to Tcm_Activity and
     * is sent as "type", and a value other than "2" clears zytitle on that path.
     */
    private String zytype = "";
    private String zytype2 = "";
    private String zytype3 = "";

    /**
     * Acupuncture event type, set only on the new-slot path and sent as "type" by setjson.
     */
    private String zjtype = "";
    private String zjtype2 = "";
    private String zjtype3 = "";

    /**
     * Moxibustion event type, set only on the new-slot path and sent by setAhjson.
     */
    private String ahtype = "";
    private String ahtype2 = "";
    private String ahtype3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addcaserecord_activity);
        // Registration lasts until onDestroy rather than onStop, so events the editor activities
        // post while this screen sits behind them are still delivered. All handlers run on the
        // main thread, so none can run before bind finishes inside this same call.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        // setview touches bound views and mContext, so it must come after both bind and the
        // mContext assignment.
        setview();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from calling a handler that would
        // touch views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setview() {

        // When the caller supplies "uid", that patient is preselected and its diseases are fetched
        // at once. Otherwise id stays "" until People_Activity returns.
        if (getIntent().getStringExtra("uid") != null) {
            id = getIntent().getStringExtra("uid");
            tvPeople.setText(getIntent().getStringExtra("people"));
            getsearch();
        }
        // Typeface.createFromAsset throws when the asset cannot be loaded, so fz.ttf must be
        // present in assets for the screen to open.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        btnThree.setTypeface(tf);
        btnFour.setTypeface(tf);


    }

    /**
     * One handler serves every id listed in the annotation, and an id missing from the list never
     * reaches it. tv_zhu and ly_bg are bound here but have no case, so clicks on them fall through
     * the switch without effect.
     */
    @OnClick({R.id.img_zy3, R.id.tv_tj_lx, R.id.tv_zhu, R.id.img_back, R.id.tv_bianji, R.id.ly_people, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.img_cf3, R.id.img_zy, R.id.img_zy2, R.id.tv_save, R.id.tv_tjcf, R.id.img_cf, R.id.img_cf2, R.id.img11, R.id.img22, R.id.img33, R.id.img44, R.id.img55, R.id.img66,
            R.id.img77, R.id.img88, R.id.img99, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9, R.id.img_qt,
            R.id.img_qt2, R.id.img_qt3, R.id.img_ah, R.id.img_ah2, R.id.img_ah3, R.id.img_close, R.id.ly_bg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Asks for confirmation before leaving, because everything entered lives only in
                // this activity's fields until the save succeeds. Cancelling just dismisses the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("确认退出?");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBackPressed();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
            case R.id.ly_people:
                // Uses request code 101. onActivityResult looks only at the result code, and only
                // result 10 changes the patient.
                intent = new Intent(mContext, People_Activity.class);
                startActivityForResult(intent, 101);
                jump();
                break;
            case R.id.tv_bianji:
                // An empty id means no patient has been chosen yet, so the diagnosis editor will
                // not open.
                if (id.length() == 0) {
                    showToast("请先选择患者");
                } else {
                    // After a diagnosis exists, the editor reopens in type "1" with the time,
                    // pulse values, remarks, complaint and thumbnail list. Otherwise type "111"
                    // sends only the disease list that getsearch loaded.
                    if (zhenduan) {
                        intent = new Intent(mContext, Diagnosis_Activity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("mai1", mai1);
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        intent.putExtra("bei", tvBei.getText().toString());
                        intent.putExtra("zhusu", tvZhu.getText().toString());
                        intent.putExtra("piclist", (Serializable) piclist);
                        intent.putExtra("list", (Serializable) stringlist);
                        startActivity(intent);
                        jump();
                    } else {
                        intent = new Intent(mContext, Diagnosis_Activity.class);
                        intent.putExtra("type", "111");
                        intent.putExtra("list", (Serializable) stringlist);
                        startActivity(intent);
                        jump();
                    }
                }
                break;
            case R.id.tv_tj_lx:
                // The result record depends on a diagnosis, which is detected by a non-empty mai1.
                if (mai1.length() == 0) {
                    showToast("请先编辑诊断记录");
                } else {
                    // Once a record exists, its rating and thumbnails are sent back too, so the
                    // editor can show what was entered. The first visit sends only the time, text
                    // and pulse string.
                    if (zhenduann) {
                        intent = new Intent(mContext, Record_Activity.class);
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvFk.getText().toString());
                        // The same concatenation shown in tvMai. For example, mai2 "A" and mai3
                        // "B" are sent as "AB".
                        intent.putExtra("mai", mai2 + mai3);
                        intent.putExtra("start", start);
                        intent.putExtra("piclist", (Serializable) piclistt);
                        startActivity(intent);
                        jump();
                    } else {
                        intent = new Intent(mContext, Record_Activity.class);
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvFk.getText().toString());
                        intent.putExtra("mai", mai2 + mai3);
                        startActivity(intent);
                        jump();
                    }
                }
                break;
            case R.id.tv_tjcf:
                // Opening the chooser requires a diagnosis. Otherwise the same toast appears as
                // for the editor buttons.
                if (mai1.length() > 0) {
                    rlBg.setVisibility(View.VISIBLE);
                    lyBg.setVisibility(View.VISIBLE);
                } else {
                    showToast("请先编辑诊断记录");
                }
                break;
            case R.id.btn_one:
                // zjcf picks which slot title the new acupuncture editor gets: "" gives the first,
                // "1" the second and "2" the third. "3" only shows the limit toast. The counter is
                // not advanced here; that happens when a Zhendate event with no edit value comes
                // back.
                if (mai1.length() > 0) {
                    intent = new Intent(mContext, Needle_Activity.class);
                    if (zjcf.equals("")) {
                        intent.putExtra("tittle", "针灸处方一");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (zjcf.equals("1")) {
                        intent.putExtra("tittle", "针灸处方二");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (zjcf.equals("2")) {
                        intent.putExtra("tittle", "针灸处方三");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (zjcf.equals("3")) {
                        showToast("最多只能添加3条针药处方");
                    }
                    // Placed after the if-chain, so the overlay closes in every branch, including
                    // the limit case.
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                } else {
                    showToast("请先编辑诊断记录");
                }
                break;
            case R.id.btn_two:
                if (mai1.length() > 0) {
                    // Same slot selection as the acupuncture button, driven by zycf and starting
                    // Tcm_Activity.
                    intent = new Intent(mContext, Tcm_Activity.class);
                    if (zycf.equals("")) {
                        intent.putExtra("tittle", "中药处方一");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (zycf.equals("1")) {
                        Logger.d(tcmnamelist);
                        intent.putExtra("tittle", "中药处方二");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (zycf.equals("2")) {
                        intent.putExtra("tittle", "中药处方三");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (zycf.equals("3")) {
                        showToast("最多只能添加3条中药处方");
                    }
                    // The overlay is hidden whichever slot branch ran, including the limit toast.
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                } else {
                    showToast("请先编辑诊断记录");
                }
                break;
            case R.id.btn_three:
                if (mai1.length() > 0) {
                    // Here the overlay is hidden inside each branch rather than after the chain.
                    // Only the four counter values "" to "3" close it.
                    intent = new Intent(mContext, Other_Activity.class);
                    if (qtcf.equals("")) {
                        intent.putExtra("tittle", "其他处方一");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                        rlBg.setVisibility(View.GONE);
                        lyBg.setVisibility(View.GONE);
                    } else if (qtcf.equals("1")) {
                        intent.putExtra("tittle", "其他处方二");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                        rlBg.setVisibility(View.GONE);
                        lyBg.setVisibility(View.GONE);
                    } else if (qtcf.equals("2")) {
                        intent.putExtra("tittle", "其他处方三");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                        rlBg.setVisibility(View.GONE);
                        lyBg.setVisibility(View.GONE);
                    } else if (qtcf.equals("3")) {
                        showToast("最多只能添加3条其他处方");
                        rlBg.setVisibility(View.GONE);
                        lyBg.setVisibility(View.GONE);
                    }
                } else {
                    showToast("请先编辑诊断记录");
                }
                break;
            case R.id.btn_four:
                if (mai1.length() > 0) {
                    // Moxibustion uses ahcf the same way and starts Soul_Activity.
                    intent = new Intent(mContext, Soul_Activity.class);
                    if (ahcf.equals("")) {
                        intent.putExtra("tittle", "艾灸处方一");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (ahcf.equals("1")) {
                        Logger.d(tcmnamelist);
                        intent.putExtra("tittle", "艾灸处方二");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (ahcf.equals("2")) {
                        intent.putExtra("tittle", "艾灸处方三");
                        intent.putExtra("time", tvTexttime.getText().toString());
                        intent.putExtra("num", "");
                        intent.putExtra("text", tvMai.getText().toString());
                        intent.putExtra("mai2", mai2);
                        intent.putExtra("mai3", mai3);
                        startActivity(intent);
                        jump();
                    } else if (ahcf.equals("3")) {
                        showToast("最多只能添加3条艾灸处方");
                    }
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                } else {
                    showToast("请先编辑诊断记录");
                }
                break;
            // Each diagnosis thumbnail opens the viewer at its own position in arraylist; img1 is
            // index 0 and img9 is index 8. The index matches because thumbnails are filled from
            // the lists in order.
            case R.id.img1:
                setpic(arraylist, 0);
                break;
            case R.id.img2:
                setpic(arraylist, 1);
                break;
            case R.id.img3:
                setpic(arraylist, 2);
                break;
            case R.id.img4:
                setpic(arraylist, 3);
                break;
            case R.id.img5:
                setpic(arraylist, 4);
                break;
            case R.id.img6:
                setpic(arraylist, 5);
                break;
            case R.id.img7:
                setpic(arraylist, 6);
                break;
            case R.id.img8:
                setpic(arraylist, 7);
                break;
            case R.id.img9:
                setpic(arraylist, 8);
                break;
            // Opens the result viewer at index 0 directly. The effect is the same as
            // setpic(arraylist2, 0).
            case R.id.img11:
                intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("piclist", arraylist2);
                intent.putExtra("current", 0);
                startActivity(intent);
                jump();
                break;
            case R.id.img22:
                setpic(arraylist2, 1);
                break;
            case R.id.img33:
                setpic(arraylist2, 2);
                break;
            case R.id.img44:
                setpic(arraylist2, 3);
                break;
            case R.id.img55:
                setpic(arraylist2, 4);
                break;
            case R.id.img66:
                setpic(arraylist2, 5);
                break;
            case R.id.img77:
                setpic(arraylist2, 6);
                break;
            case R.id.img88:
                setpic(arraylist2, 7);
                break;
            case R.id.img99:
                setpic(arraylist2, 8);
                break;
            // Reopens herbal slot one with all its data. "name" and "namename" carry the same
            // list, as do "namelist" and "numnum". The "edit" value "1" makes the returning TCM
            // event overwrite slot one instead of advancing zycf.
            case R.id.img_zy:
                intent = new Intent(mContext, Tcm_Activity.class);
                intent.putExtra("tittle", "中药处方一");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", zyYf.getText().toString());
                intent.putExtra("fs", zyFs.getText().toString());
                intent.putExtra("fy", zyFy.getText().toString());
                intent.putExtra("bz", zyBz.getText().toString());
                intent.putExtra("name", (Serializable) tcmname);
                intent.putExtra("namename", (Serializable) tcmname);
                intent.putExtra("namelist", (Serializable) tcmnamelist);
                intent.putExtra("numnum", (Serializable) tcmnamelist);
                intent.putExtra("unitlist", (Serializable) tcmunitlist);
                intent.putExtra("title", titlezy);
                intent.putExtra("type", zytype);
                intent.putExtra("edit", "1");
                startActivity(intent);
                Logger.d(JSON.toJSON(tcmunitlist));
                jump();
                break;
            // Same as slot one, but with slot-two fields and edit "2".
            case R.id.img_zy2:
                intent = new Intent(mContext, Tcm_Activity.class);
                intent.putExtra("tittle", "中药处方二");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", zyYf2.getText().toString());
                intent.putExtra("fs", zyFs2.getText().toString());
                intent.putExtra("fy", zyFy2.getText().toString());
                intent.putExtra("bz", zyBz2.getText().toString());
                intent.putExtra("name", (Serializable) tcmname2);
                intent.putExtra("namename", (Serializable) tcmname2);
                intent.putExtra("namelist", (Serializable) tcmnamelist2);
                intent.putExtra("numnum", (Serializable) tcmnamelist2);
                intent.putExtra("unitlist", (Serializable) tcmunitlist2);
                intent.putExtra("title", titlezy2);
                intent.putExtra("type", zytype2);
                intent.putExtra("edit", "2");
                startActivity(intent);
                Logger.d(JSON.toJSON(tcmunitlist2));
                jump();
                break;
            // Slot three, with edit "3".
            case R.id.img_zy3:
                intent = new Intent(mContext, Tcm_Activity.class);
                intent.putExtra("tittle", "中药处方三");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", zyYf3.getText().toString());
                intent.putExtra("fs", zyFs3.getText().toString());
                intent.putExtra("fy", zyFy3.getText().toString());
                intent.putExtra("bz", zyBz3.getText().toString());
                intent.putExtra("name", (Serializable) tcmname3);
                intent.putExtra("namename", (Serializable) tcmname3);
                intent.putExtra("namelist", (Serializable) tcmnamelist3);
                intent.putExtra("numnum", (Serializable) tcmnamelist3);
                intent.putExtra("unitlist", (Serializable) tcmunitlist3);
                intent.putExtra("title", titlezy3);
                intent.putExtra("type", zytype3);
                intent.putExtra("edit", "3");
                startActivity(intent);
                Logger.d(JSON.toJSON(tcmunitlist3));
                jump();
                break;
            // Reopens acupuncture slot one. The "needle" extra is set only for this slot.
            case R.id.img_cf:
                intent = new Intent(mContext, Needle_Activity.class);
                intent.putExtra("tittle", "针灸处方一");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", cfZf.getText().toString());
                intent.putExtra("lz", cfLz.getText().toString());
                intent.putExtra("name", (Serializable) zhenname);
                intent.putExtra("namelist", (Serializable) zhennamelist);
                intent.putExtra("title", zjtitle);
                intent.putExtra("needle", "111");
                // "无" is the placeholder the ZHEN handler writes for empty remarks. It is turned
                // back into "" so the editor does not receive the placeholder as real text.
                if (cfBz.getText().toString().equals("无")) {
                    intent.putExtra("bz", "");
                } else {
                    intent.putExtra("bz", cfBz.getText().toString());
                }
                // Edit "1" directs the returning ZHEN event at slot one without changing zjcf.
                intent.putExtra("edit", "1");
                startActivity(intent);
                jump();
                break;
            // Slot two repeats the slot-one pattern, without the "needle" extra.
            case R.id.img_cf2:
                intent = new Intent(mContext, Needle_Activity.class);
                intent.putExtra("tittle", "针灸处方二");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", cfZf2.getText().toString());
                intent.putExtra("lz", cfLz2.getText().toString());
                intent.putExtra("name", (Serializable) zhenname2);
                intent.putExtra("namelist", (Serializable) zhennamelist2);
                intent.putExtra("title", zjtitle2);
                if (cfBz2.getText().toString().equals("无")) {
                    intent.putExtra("bz", "");
                } else {
                    intent.putExtra("bz", cfBz2.getText().toString());
                }
                intent.putExtra("edit", "2");
                startActivity(intent);
                jump();
                break;
            // Slot three repeats the slot-two pattern.
            case R.id.img_cf3:
                intent = new Intent(mContext, Needle_Activity.class);
                intent.putExtra("tittle", "针灸处方三");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", cfZf3.getText().toString());
                intent.putExtra("lz", cfLz3.getText().toString());
                intent.putExtra("name", (Serializable) zhenname3);
                intent.putExtra("namelist", (Serializable) zhennamelist3);
                intent.putExtra("title", zjtitle3);
                if (cfBz3.getText().toString().equals("无")) {
                    intent.putExtra("bz", "");
                } else {
                    intent.putExtra("bz", cfBz3.getText().toString());
                }
                intent.putExtra("edit", "3");
                startActivity(intent);
                jump();
                break;
            // Other slots pass only the method, usage and remark texts, because the save path
            // reads just those three views for this category.
            case R.id.img_qt:
                intent = new Intent(mContext, Other_Activity.class);
                intent.putExtra("tittle", "其他处方一");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("yf", qtYf.getText().toString());
                intent.putExtra("fy", qtFy.getText().toString());
                intent.putExtra("bz", qtBz.getText().toString());
                intent.putExtra("edit", "1");
                startActivity(intent);
                jump();
                break;
            case R.id.img_qt2:
                intent = new Intent(mContext, Other_Activity.class);
                intent.putExtra("tittle", "其他处方二");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("yf", qtYf2.getText().toString());
                intent.putExtra("fy", qtFy2.getText().toString());
                intent.putExtra("bz", qtBz2.getText().toString());
                intent.putExtra("edit", "2");
                startActivity(intent);
                jump();
                break;
            case R.id.img_qt3:
                intent = new Intent(mContext, Other_Activity.class);
                intent.putExtra("tittle", "其他处方三");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("yf", qtYf3.getText().toString());
                intent.putExtra("fy", qtFy3.getText().toString());
                intent.putExtra("bz", qtBz3.getText().toString());
                intent.putExtra("edit", "3");
                startActivity(intent);
                jump();
                break;
            // Reopens moxibustion slot one with names, amounts and units. The edit value sends the
            // returning SOUL event back to this slot.
            case R.id.img_ah:
                intent = new Intent(mContext, Soul_Activity.class);
                intent.putExtra("tittle", "艾灸处方一");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", zhYf.getText().toString());
                intent.putExtra("bz", ahBz.getText().toString());
                intent.putExtra("name", (Serializable) ahname);
                intent.putExtra("namename", (Serializable) ahname);
                intent.putExtra("namelist", (Serializable) ahnamelist);
                intent.putExtra("numnum", (Serializable) ahnamelist);
                intent.putExtra("unitlist", (Serializable) ahunitlist);
                intent.putExtra("title", ahtitle);
                intent.putExtra("type", ahtype);
                intent.putExtra("edit", "1");
                startActivity(intent);
                break;
            // Moxibustion slot two follows the same pattern with the slot-two fields.
            case R.id.img_ah2:
                intent = new Intent(mContext, Soul_Activity.class);
                intent.putExtra("tittle", "艾灸处方二");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", zhYf2.getText().toString());
                intent.putExtra("bz", ahBz2.getText().toString());
                intent.putExtra("name", (Serializable) ahname2);
                intent.putExtra("namename", (Serializable) ahname2);
                intent.putExtra("namelist", (Serializable) ahnamelist2);
                intent.putExtra("numnum", (Serializable) ahnamelist2);
                intent.putExtra("unitlist", (Serializable) ahunitlist2);
                intent.putExtra("title", ahtitle2);
                intent.putExtra("type", ahtype2);
                intent.putExtra("edit", "2");
                startActivity(intent);
                break;
            // Moxibustion slot three follows the same pattern with the slot-three fields.
            case R.id.img_ah3:
                intent = new Intent(mContext, Soul_Activity.class);
                intent.putExtra("tittle", "艾灸处方三");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("num", "");
                intent.putExtra("text", tvMai.getText().toString());
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("zf", zhYf3.getText().toString());
                intent.putExtra("bz", ahBz3.getText().toString());
                intent.putExtra("name", (Serializable) ahname3);
                intent.putExtra("namename", (Serializable) ahname3);
                intent.putExtra("namelist", (Serializable) ahnamelist3);
                intent.putExtra("numnum", (Serializable) ahnamelist3);
                intent.putExtra("unitlist", (Serializable) ahunitlist3);
                intent.putExtra("title", ahtitle3);
                intent.putExtra("type", ahtype3);
                intent.putExtra("edit", "3");
                startActivity(intent);
                break;
            // Hides both overlay layers; nothing else changes.
            case R.id.img_close:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                // The prescription list is built in a fixed order: acupuncture, herbal,
                // moxibustion, then other. Each category appends as many objects as its counter
                // says.
                String str = "";
                // For acupuncture the counter alone picks how many slots to serialize. Each slot
                // uses the nine-argument setjson with type "100", an empty prescriptionMethod and
                // an empty num.
                if (zjcf.equals("")) {
                    str += "";
                } else if (zjcf.equals("1")) {
                    // The remarks are the displayed text, so an empty remark is sent as "无". The
                    // time is the bare minutes in time11, not the "分钟" label.
                    str += setjson("", "100", zhenname, zhennamelist, time11, cfBz.getText().toString(), "", zjtitle, zjtype);
                } else if (zjcf.equals("2")) {
                    str += setjson("", "100", zhenname, zhennamelist, time11, cfBz.getText().toString(), "", zjtitle, zjtype) + "," +
                            setjson("", "100", zhenname2, zhennamelist2, time12, cfBz2.getText().toString(), "", zjtitle2, zjtype2);
                } else if (zjcf.equals("3")) {
                    str += setjson("", "100", zhenname, zhennamelist, time11, cfBz.getText().toString(), "", zjtitle, zjtype) + "," +
                            setjson("", "100", zhenname2, zhennamelist2, time12, cfBz2.getText().toString(), "", zjtitle2, zjtype2) + "," +
                            setjson("", "100", zhenname3, zhennamelist3, time13, cfBz3.getText().toString(), "", zjtitle3, zjtype3);
                }

                // Herbal slots use the ten-argument setjson with type "200". zyFy supplies the
                // time, zyBz the remarks and zyFs the num, and the unit list is added to each
                // entry.
                if (zycf.equals("")) {
                    str += "";
                } else if (zycf.equals("1")) {
                    // A comma goes in front only when earlier categories already wrote something.
                    // For example, zjcf "" and zycf "1" give "{...}", while zjcf "1" and zycf "1"
                    // give "{...},{...}".
                    if (str.length() > 0) {
                        str += "," +
                                setjson(zytitle, "200", tcmname, tcmnamelist, zyFy.getText().toString(), zyBz.getText().toString(), zyFs.getText().toString(), titlezy, zytype, tcmunitlist);
                    } else {
                        str += setjson(zytitle, "200", tcmname, tcmnamelist, zyFy.getText().toString(), zyBz.getText().toString(), zyFs.getText().toString(), titlezy, zytype, tcmunitlist);
                    }

                } else if (zycf.equals("2")) {
                    // With two herbal slots, the objects are joined slot one first, so their order
                    // matches the slot numbers.
                    if (str.length() > 0) {
                        str += "," +
                                setjson(zytitle, "200", tcmname, tcmnamelist, zyFy.getText().toString(), zyBz.getText().toString(), zyFs.getText().toString(), titlezy, zytype, tcmunitlist) +
                                "," +
                                setjson(zytitle2, "200", tcmname2, tcmnamelist2, zyFy2.getText().toString(), zyBz2.getText().toString(), zyFs2.getText().toString(), titlezy2, zytype2, tcmunitlist2);
                    } else {
                        str += setjson(zytitle, "200", tcmname, tcmnamelist, zyFy.getText().toString(), zyBz.getText().toString(), zyFs.getText().toString(), titlezy, zytype, tcmunitlist) +
                                "," +
                                setjson(zytitle2, "200", tcmname2, tcmnamelist2, zyFy2.getText().toString(), zyBz2.getText().toString(), zyFs2.getText().toString(), titlezy2, zytype2, tcmunitlist2);
                    }
                } else if (zycf.equals("3")) {
                    // With three herbal slots, all three are serialized in slot order.
                    if (str.length() > 0) {
                        str += "," +
                                setjson(zytitle, "200", tcmname, tcmnamelist, zyFy.getText().toString(), zyBz.getText().toString(), zyFs.getText().toString(), titlezy, zytype, tcmunitlist) +
                                "," +
                                setjson(zytitle2, "200", tcmname2, tcmnamelist2, zyFy2.getText().toString(), zyBz2.getText().toString(), zyFs2.getText().toString(), titlezy2, zytype2, tcmunitlist2) +
                                "," +
                                setjson(zytitle3, "200", tcmname3, tcmnamelist3, zyFy3.getText().toString(), zyBz3.getText().toString(), zyFs3.getText().toString(), titlezy3, zytype3, tcmunitlist3);
                    } else {
                        str += setjson(zytitle, "200", tcmname, tcmnamelist, zyFy.getText().toString(), zyBz.getText().toString(), zyFs.getText().toString(), titlezy, zytype, tcmunitlist) +
                                "," +
                                setjson(zytitle2, "200", tcmname2, tcmnamelist2, zyFy2.getText().toString(), zyBz2.getText().toString(), zyFs2.getText().toString(), titlezy2, zytype2, tcmunitlist2) +
                                "," +
                                setjson(zytitle3, "200", tcmname3, tcmnamelist3, zyFy3.getText().toString(), zyBz3.getText().toString(), zyFs3.getText().toString(), titlezy3, zytype3, tcmunitlist3);
                    }

                }

                // Moxibustion slots use setAhjson with type "400". That method writes no time or
                // num fields, only names, amounts, units, remarks, titles and type.
                if (ahcf.equals("")) {
                    str += "";
                } else if (ahcf.equals("1")) {
                    // The same leading-comma rule as the herbal block.
                    if (str.length() > 0) {
                        str += "," +
                                setAhjson(ahtitle, "400", ahname, ahnamelist, ahBz.getText().toString(), titleah, ahtype, ahunitlist);
                    } else {
                        str += setAhjson(ahtitle, "400", ahname, ahnamelist, ahBz.getText().toString(), titleah, ahtype, ahunitlist);
                    }

                } else if (ahcf.equals("2")) {
                    if (str.length() > 0) {
                        str += "," +
                                setAhjson(ahtitle, "400", ahname, ahnamelist, ahBz.getText().toString(), titleah, ahtype, ahunitlist) +
                                "," +
                                setAhjson(ahtitle2, "400", ahname2, ahnamelist2, ahBz2.getText().toString(), titleah2, ahtype2, ahunitlist2);
                    } else {
                        str += setAhjson(ahtitle, "400", ahname, ahnamelist, ahBz.getText().toString(), titleah, ahtype, ahunitlist) +
                                "," +
                                setAhjson(ahtitle2, "400", ahname2, ahnamelist2, ahBz2.getText().toString(), titleah2, ahtype2, ahunitlist2);
                    }
                } else if (ahcf.equals("3")) {
                    if (str.length() > 0) {
                        str += "," +
                                setAhjson(ahtitle, "400", ahname, ahnamelist, ahBz.getText().toString(), titleah, ahtype, ahunitlist) +
                                "," +
                                setAhjson(ahtitle2, "400", ahname2, ahnamelist2, ahBz2.getText().toString(), titleah2, ahtype2, ahunitlist2) +
                                "," +
                                setAhjson(ahtitle3, "400", ahname3, ahnamelist3, ahBz3.getText().toString(), titleah3, ahtype3, ahunitlist3);
                    } else {
                        str += setAhjson(ahtitle, "400", ahname, ahnamelist, ahBz.getText().toString(), titleah, ahtype, ahunitlist) +
                                "," +
                                setAhjson(ahtitle2, "400", ahname2, ahnamelist2, ahBz2.getText().toString(), titleah2, ahtype2, ahunitlist2) +
                                "," +
                                setAhjson(ahtitle3, "400", ahname3, ahnamelist3, ahBz3.getText().toString(), titleah3, ahtype3, ahunitlist3);
                    }
                }

                // Other slots use setotherjson with type "300". The method field is the qtYf text
                // itself, not an array of entries.
                if (qtcf.equals("")) {
                    str += "";
                } else if (qtcf.equals("1")) {
                    // The same leading-comma rule applies here too.
                    if (str.length() > 0) {
                        str += "," + setotherjson("", "300", qtYf.getText().toString(), qtFy.getText().toString(), qtBz.getText().toString(), "");
                    } else {
                        str += setotherjson("", "300", qtYf.getText().toString(), qtFy.getText().toString(), qtBz.getText().toString(), "");
                    }

                } else if (qtcf.equals("2")) {
                    if (str.length() > 0) {
                        str += "," +
                                setotherjson("", "300", qtYf.getText().toString(), qtFy.getText().toString(), qtBz.getText().toString(), "") +
                                "," +
                                setotherjson("", "300", qtYf2.getText().toString(), qtFy2.getText().toString(), qtBz2.getText().toString(), "");
                    } else {
                        str += setotherjson("", "300", qtYf.getText().toString(), qtFy.getText().toString(), qtBz.getText().toString(), "") +
                                "," +
                                setotherjson("", "300", qtYf2.getText().toString(), qtFy2.getText().toString(), qtBz2.getText().toString(), "");
                    }
                } else if (qtcf.equals("3")) {
                    if (str.length() > 0) {
                        str += "," +
                                setotherjson("", "300", qtYf.getText().toString(), qtFy.getText().toString(), qtBz.getText().toString(), "") +
                                "," +
                                setotherjson("", "300", qtYf2.getText().toString(), qtFy2.getText().toString(), qtBz2.getText().toString(), "") +
                                "," +
                                setotherjson("", "300", qtYf3.getText().toString(), qtFy3.getText().toString(), qtBz3.getText().toString(), "");
                    } else {
                        str += setotherjson("", "300", qtYf.getText().toString(), qtFy.getText().toString(), qtBz.getText().toString(), "") +
                                "," +
                                setotherjson("", "300", qtYf2.getText().toString(), qtFy2.getText().toString(), qtBz2.getText().toString(), "") +
                                "," +
                                setotherjson("", "300", qtYf3.getText().toString(), qtFy3.getText().toString(), qtBz3.getText().toString(), "");
                    }

                }

                // With no slots at all, the parameter is sent as "" instead of "[]". Otherwise the
                // joined objects are wrapped into an array. For example, "{a},{b}" becomes
                // "[{a},{b}]".
                if (str.length() == 0) {
                    str = "";
                } else {
                    str = "[" + str + "]";
                }

                // Validation happens after the string is built. A missing patient is reported
                // before a missing diagnosis, and either one stops the request.
                if (id.length() == 0) {
                    showToast("请添加患者");
                } else if (mai1.length() == 0) {
                    showToast("诊断记录不能为空");
                } else {
                    Logger.d(str);
                    Logger.d(Utils.getAdd(mContext));
                    // The loading indicator started here is stopped in each setdate callback.
                    showLoading();
                    setdate(str);
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is inspected, and 10 is the one that carries a new patient. Any
        // other code, including a cancelled pick, keeps the current patient and diseases.
        switch (resultCode) {
            case 10:
                // For result 10, data must carry "name" and "id". The id replaces the current
                // patient and drives the disease lookup that follows.
                String name = data.getStringExtra("name");
                id = data.getStringExtra("id");
                tvPeople.setText(name);
                // Fetches the new patient's disease names. getsearch replaces the contents of
                // stringlist.
                getsearch();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views. Only Diagonsisdate events whose event
     * field is DIAGNOSIS change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Diagonsisdate event) {
        if (event.event == MessageEvent.DIAGNOSIS) {
            Logger.d("返回");
            // setCompoundDrawables draws using the drawable's own bounds, so setBounds to the
            // minimum size must come first or the icon would not show.
            tvBianji.setText("编辑");
            Drawable drawable = getResources().getDrawable(R.drawable.bianji);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBianji.setCompoundDrawables(drawable, null, null, null);

            // Clears all nine images and hides the three rows before laying out again. Otherwise a
            // set with fewer images would leave thumbnails from the previous event on screen.
            img1.setImageResource(0);
            img2.setImageResource(0);
            img3.setImageResource(0);
            img4.setImageResource(0);
            img5.setImageResource(0);
            img6.setImageResource(0);
            img7.setImageResource(0);
            img8.setImageResource(0);
            img9.setImageResource(0);
            lyPic1.setVisibility(View.GONE);
            lyPic2.setVisibility(View.GONE);
            lyPic3.setVisibility(View.GONE);
            lyImg1.setVisibility(View.VISIBLE);
            // From here on, tvBianji reopens the diagnosis with its current values.
            zhenduan = true;
            lyOne.setVisibility(View.VISIBLE);
            // Stores the pulse values. A non-empty mai1 is what unlocks the prescription editors,
            // the record editor and the save.
            mai1 = event.mai1;
            mai2 = event.mai2;
            mai3 = event.mai3;
            tvTexttime.setText(event.time);
            tvMai.setText(event.mai2 + event.mai3);

            // An empty maibei is shown as "无". That placeholder is also what reaches the server
            // and what returns to Diagnosis_Activity as "bei".
            if (event.maibei.length() == 0) {
                tvBei.setText("无");
            } else {
                tvBei.setText(event.maibei);
            }

            // stringlist now refers to the event's own list object. A later getsearch clears and
            // refills that same object.
            stringlist = event.list;
            Logger.d(stringlist.toArray());
            String diseaseNames = "";
            // Joins the names with "、". For example, ["a","b","c"] becomes "a、b、c", and an empty
            // list gives "".
            for (int ii = 0; ii < stringlist.size(); ii++) {
                if (ii == 0) {
                    diseaseNames += stringlist.get(ii);
                } else {
                    diseaseNames += "、" + stringlist.get(ii);
                }
            }
            tvBing.setText(diseaseNames);
            // An empty complaint is shown, and later sent, as "无".
            if (event.zhusu.length() == 0) {
                tvZhu.setText("无");
            } else {
                tvZhu.setText(event.zhusu);
            }

            // Each clear empties the list the field held until now, and then the field is pointed
            // at the event's list.
            urllist.clear();
            urllist = event.url;

            fullurl.clear();
            fullurl = event.fullurl;

            piclist.clear();
            piclist = event.picurl;

            // Copies each full URL into arraylist, whose object never changes, so the viewer sees
            // them in the same order as the thumbnails.
            arraylist.clear();
            for (int a = 0; a < fullurl.size(); a++) {
                arraylist.add(fullurl.get(a));
            }
            // The number of full URLs picks the layout: rows of three, with unused cells in the
            // last row set INVISIBLE to keep alignment. For example, 5 shows lyPic1 and lyPic2
            // with img1 to img5 and an invisible img6. 0 hides the grid, and above 9 no branch
            // matches, leaving every row hidden.
            int size = fullurl.size();
            if (size == 0) {
                lyImg1.setVisibility(View.GONE);
            } else if (size == 1) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.INVISIBLE);
                lyPic1.setVisibility(View.VISIBLE);
                // Thumbnails are indexed in piclist while their count comes from fullurl, so
                // piclist needs at least as many entries or get throws. dontAnimate stops Glide's
                // fade over the normal_bg placeholder.
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
            } else if (size == 2) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
                lyPic1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
            } else if (size == 3) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                lyPic1.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
            } else if (size == 4) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.INVISIBLE);
                img6.setVisibility(View.INVISIBLE);
                lyPic1.setVisibility(View.VISIBLE);
                lyPic2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
                Glide.with(mContext).load(piclist.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img4);
            } else if (size == 5) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img6.setVisibility(View.INVISIBLE);
                lyPic1.setVisibility(View.VISIBLE);
                lyPic2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
                Glide.with(mContext).load(piclist.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img4);
                Glide.with(mContext).load(piclist.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img5);
            } else if (size == 6) {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                lyPic1.setVisibility(View.VISIBLE);
                lyPic2.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
                Glide.with(mContext).load(piclist.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img4);
                Glide.with(mContext).load(piclist.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img5);
                Glide.with(mContext).load(piclist.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img6);
            } else if (size == 7) {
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
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
                Glide.with(mContext).load(piclist.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img4);
                Glide.with(mContext).load(piclist.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img5);
                Glide.with(mContext).load(piclist.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img6);
                Glide.with(mContext).load(piclist.get(6)).placeholder(R.drawable.normal_bg).dontAnimate().into(img7);
            } else if (size == 8) {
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
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
                Glide.with(mContext).load(piclist.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img4);
                Glide.with(mContext).load(piclist.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img5);
                Glide.with(mContext).load(piclist.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img6);
                Glide.with(mContext).load(piclist.get(6)).placeholder(R.drawable.normal_bg).dontAnimate().into(img7);
                Glide.with(mContext).load(piclist.get(7)).placeholder(R.drawable.normal_bg).dontAnimate().into(img8);
            } else if (size == 9) {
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
                Glide.with(mContext).load(piclist.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img1);
                Glide.with(mContext).load(piclist.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img2);
                Glide.with(mContext).load(piclist.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img3);
                Glide.with(mContext).load(piclist.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img4);
                Glide.with(mContext).load(piclist.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img5);
                Glide.with(mContext).load(piclist.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img6);
                Glide.with(mContext).load(piclist.get(6)).placeholder(R.drawable.normal_bg).dontAnimate().into(img7);
                Glide.with(mContext).load(piclist.get(7)).placeholder(R.drawable.normal_bg).dontAnimate().into(img8);
                Glide.with(mContext).load(piclist.get(8)).placeholder(R.drawable.normal_bg).dontAnimate().into(img9);
            }
        }
    }

    /**
     * Result-record counterpart of the diagnosis handler. It acts only on RECORD events and fills
     * the second image grid and the stars.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Recorddate event) {
        if (event.event == MessageEvent.RECORD) {
            // Switches the record button to its edit label. The bounds are set for the same reason
            // as on tvBianji.
            tvTjLx.setText("编辑");
            Drawable drawable = getResources().getDrawable(R.drawable.bianji);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTjLx.setCompoundDrawables(drawable, null, null, null);
            // Clears the nine result thumbnails and hides their rows before relayout, so no image
            // from an earlier record stays behind.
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
            lyImg2.setVisibility(View.VISIBLE);
            lyJl.setVisibility(View.VISIBLE);
            // Makes tvTjLx pass the current rating and thumbnails back to Record_Activity on the
            // next open.
            zhenduann = true;
            tvFk.setText(event.text);

            // The rating string selects stars cumulatively: "3" selects start1 to start3 and
            // deselects start4 and start5. A value outside "0" to "5" matches no branch and leaves
            // the previous selection in place.
            start = event.start;
            start1.setVisibility(View.VISIBLE);
            start2.setVisibility(View.VISIBLE);
            start3.setVisibility(View.VISIBLE);
            start4.setVisibility(View.VISIBLE);
            start5.setVisibility(View.VISIBLE);
            if (start.equals("0")) {
                start1.setSelected(false);
                start2.setSelected(false);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);
            } else if (start.equals("1")) {
                start1.setSelected(true);
                start2.setSelected(false);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);
            } else if (start.equals("2")) {
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(false);
                start4.setSelected(false);
                start5.setSelected(false);
            } else if (start.equals("3")) {
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(false);
                start5.setSelected(false);
            } else if (start.equals("4")) {
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(true);
                start5.setSelected(false);
            } else if (start.equals("5")) {
                start1.setSelected(true);
                start2.setSelected(true);
                start3.setSelected(true);
                start4.setSelected(true);
                start5.setSelected(true);
            }

            // The old full and thumbnail URL lists are emptied before the fields are pointed at
            // the event's lists. urllistt is simply reassigned.
            fullurll.clear();
            piclistt.clear();
            urllistt = event.url;

            fullurll = event.fullurl;
            piclistt = event.picurl;
            Logger.d(JSON.toJSON(fullurll));
            // Rebuilds arraylist2 in place, so the result viewer indexes match the thumbnails.
            arraylist2.clear();
            for (int b = 0; b < fullurll.size(); b++) {
                arraylist2.add(fullurll.get(b));
            }

            // The same three-column layout rule as the diagnosis grid, applied to img11 to img99
            // and rows lyPic4 to lyPic6. piclistt must hold at least as many entries as fullurll.
            int size = fullurll.size();
            if (size == 0) {
                lyImg2.setVisibility(View.GONE);
            } else if (size == 1) {
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.INVISIBLE);
                img33.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
            } else if (size == 2) {


                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
            } else if (size == 3) {
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
            } else if (size == 4) {
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.INVISIBLE);
                img66.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
                Glide.with(mContext).load(piclistt.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img44);
            } else if (size == 5) {
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.INVISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
                Glide.with(mContext).load(piclistt.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img44);
                Glide.with(mContext).load(piclistt.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img55);
            } else if (size == 6) {
                img11.setVisibility(View.VISIBLE);
                img22.setVisibility(View.VISIBLE);
                img33.setVisibility(View.VISIBLE);
                img44.setVisibility(View.VISIBLE);
                img55.setVisibility(View.VISIBLE);
                img66.setVisibility(View.VISIBLE);
                lyPic4.setVisibility(View.VISIBLE);
                lyPic5.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
                Glide.with(mContext).load(piclistt.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img44);
                Glide.with(mContext).load(piclistt.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img55);
                Glide.with(mContext).load(piclistt.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img66);
            } else if (size == 7) {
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
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
                Glide.with(mContext).load(piclistt.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img44);
                Glide.with(mContext).load(piclistt.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img55);
                Glide.with(mContext).load(piclistt.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img66);
                Glide.with(mContext).load(piclistt.get(6)).placeholder(R.drawable.normal_bg).dontAnimate().into(img77);
            } else if (size == 8) {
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
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
                Glide.with(mContext).load(piclistt.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img44);
                Glide.with(mContext).load(piclistt.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img55);
                Glide.with(mContext).load(piclistt.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img66);
                Glide.with(mContext).load(piclistt.get(6)).placeholder(R.drawable.normal_bg).dontAnimate().into(img77);
                Glide.with(mContext).load(piclistt.get(7)).placeholder(R.drawable.normal_bg).dontAnimate().into(img88);
            } else if (size == 9) {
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
                Glide.with(mContext).load(piclistt.get(0)).placeholder(R.drawable.normal_bg).dontAnimate().into(img11);
                Glide.with(mContext).load(piclistt.get(1)).placeholder(R.drawable.normal_bg).dontAnimate().into(img22);
                Glide.with(mContext).load(piclistt.get(2)).placeholder(R.drawable.normal_bg).dontAnimate().into(img33);
                Glide.with(mContext).load(piclistt.get(3)).placeholder(R.drawable.normal_bg).dontAnimate().into(img44);
                Glide.with(mContext).load(piclistt.get(4)).placeholder(R.drawable.normal_bg).dontAnimate().into(img55);
                Glide.with(mContext).load(piclistt.get(5)).placeholder(R.drawable.normal_bg).dontAnimate().into(img66);
                Glide.with(mContext).load(piclistt.get(6)).placeholder(R.drawable.normal_bg).dontAnimate().into(img77);
                Glide.with(mContext).load(piclistt.get(7)).placeholder(R.drawable.normal_bg).dontAnimate().into(img88);
                Glide.with(mContext).load(piclistt.get(8)).placeholder(R.drawable.normal_bg).dontAnimate().into(img99);
            }
        }
    }

    /**
     * One Zhendate type carries four kinds of result: ZHEN for acupuncture, TCM for herbal, OTHER
     * and SOUL for moxibustion. Each is checked with its own if, so exactly one block runs for a
     * given event value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Zhendate event) {

        if (event.event == MessageEvent.ZHEN) {
            String str = "";
            // A null edit is treated as "". A non-empty edit names the slot to overwrite, while an
            // empty one fills the next free slot and advances zjcf. For example, with zjcf "1", an
            // empty edit fills slot two and sets zjcf to "2", but edit "1" rewrites slot one and
            // leaves zjcf at "1".
            if (event.edit != null) {
                str = event.edit;
            }
            if (str.length() > 0) {
                if (event.edit.equals("1")) {
                    lyCf.setVisibility(View.VISIBLE);
                    // Both title branches store the title and show the names the same way. Only an
                    // empty title differs, leaving zjtitle as "".
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义针方")) {
                            zjtitle = event.title;
                            cfZf.setText(event.namelist);
                        } else {

                            zjtitle = event.title;
                            cfZf.setText(event.namelist);
                        }
                    } else {
                        zjtitle = "";
                        cfZf.setText(event.namelist);
                    }

                    // An empty lz shows "0分钟" and stores "0". Otherwise "15" shows "15分钟" and
                    // time11 becomes "15", the value setjson sends.
                    if (event.lz.length() == 0) {
                        cfLz.setText("0分钟");
                        time11 = "0";
                    } else {
                        cfLz.setText(event.lz + "分钟");
                        time11 = event.lz;
                    }
                    // Empty remarks are shown as "无". img_cf strips that placeholder when the slot
                    // is reopened.
                    if (event.bz.length() == 0) {
                        cfBz.setText("无");
                    } else {
                        cfBz.setText(event.bz);
                    }
                    // The slot's lists now refer to the event's lists. The edit path leaves zjtype
                    // as it was when the slot was first filled.
                    zhenname = event.name;
                    zhennamelist = event.text;
                } else if (event.edit.equals("2")) {
                    lyCf2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义针方")) {
                            zjtitle2 = event.title;
                            cfZf2.setText(event.namelist);
                        } else {
                            zjtitle2 = event.title;
                            cfZf2.setText(event.namelist);
                        }
                    } else {
                        zjtitle2 = "";
                        cfZf2.setText(event.namelist);
                    }


                    if (event.lz.length() == 0) {
                        cfLz2.setText("0分钟");
                        time12 = "0";
                    } else {
                        cfLz2.setText(event.lz + "分钟");
                        time12 = event.lz;
                    }
                    if (event.bz.length() == 0) {
                        cfBz2.setText("无");
                    } else {
                        cfBz2.setText(event.bz);
                    }
                    zhenname2 = event.name;
                    zhennamelist2 = event.text;
                } else if (event.edit.equals("3")) {
                    lyCf3.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义针方")) {
                            zjtitle3 = event.title;
                            cfZf3.setText(event.namelist);
                        } else {
                            zjtitle3 = event.title;
                            cfZf3.setText(event.namelist);
                        }
                    } else {
                        zjtitle3 = "";
                        cfZf3.setText(event.namelist);
                    }


                    if (event.lz.length() == 0) {
                        cfLz3.setText("0分钟");
                        time13 = "0";
                    } else {
                        cfLz3.setText(event.lz + "分钟");
                        time13 = event.lz;
                    }
                    if (event.bz.length() == 0) {
                        cfBz3.setText("无");
                    } else {
                        cfBz3.setText(event.bz);
                    }
                    zhenname3 = event.name;
                    zhennamelist3 = event.text;
                }
            } else {
                // The new-slot path chooses the slot from zjcf. At "3" no branch matches, so a
                // fourth acupuncture result changes nothing except the log line.
                if (zjcf.equals("")) {
                    lyCf.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义针方")) {
                            zjtitle = event.title;
                            cfZf.setText(event.namelist);
                        } else {

                            zjtitle = event.title;
                            cfZf.setText(event.namelist);
                        }
                    } else {
                        zjtitle = "";
                        cfZf.setText(event.namelist);
                    }


                    if (event.lz.length() == 0) {
                        cfLz.setText("0分钟");
                        time11 = "0";
                    } else {
                        cfLz.setText(event.lz + "分钟");
                        time11 = event.lz;
                    }
                    if (event.bz.length() == 0) {
                        cfBz.setText("无");
                    } else {
                        cfBz.setText(event.bz);
                    }
                    // The counter is advanced only after the slot is filled, so the save path
                    // serializes this slot from now on.
                    zjcf = "1";
                    zhenname = event.name;
                    zhennamelist = event.text;
                    zjtype = event.type;
                } else if (zjcf.equals("1")) {
                    lyCf2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义针方")) {
                            zjtitle2 = event.title;
                            cfZf2.setText(event.namelist);
                        } else {
                            zjtitle2 = event.title;
                            cfZf2.setText(event.namelist);
                        }
                    } else {
                        zjtitle2 = "";
                        cfZf2.setText(event.namelist);
                    }


                    if (event.lz.length() == 0) {
                        cfLz2.setText("0分钟");
                        time12 = "0";
                    } else {
                        cfLz2.setText(event.lz + "分钟");
                        time12 = event.lz;
                    }
                    if (event.bz.length() == 0) {
                        cfBz2.setText("无");
                    } else {
                        cfBz2.setText(event.bz);
                    }
                    // Second slot filled, so save now emits two acupuncture objects.
                    zjcf = "2";
                    zhenname2 = event.name;
                    zhennamelist2 = event.text;
                    zjtype2 = event.type;
                } else if (zjcf.equals("2")) {
                    lyCf3.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义针方")) {
                            zjtitle3 = event.title;
                            cfZf3.setText(event.namelist);
                        } else {
                            zjtitle3 = event.title;
                            cfZf3.setText(event.namelist);
                        }
                    } else {
                        zjtitle3 = "";
                        cfZf3.setText(event.namelist);
                    }


                    if (event.lz.length() == 0) {
                        cfLz3.setText("0分钟");
                        time13 = "0";
                    } else {
                        cfLz3.setText(event.lz + "分钟");
                        time13 = event.lz;
                    }
                    if (event.bz.length() == 0) {
                        cfBz3.setText("无");
                    } else {
                        cfBz3.setText(event.bz);
                    }
                    // Third slot filled, and the acupuncture button now only shows the limit
                    // toast.
                    zjcf = "3";
                    zhenname3 = event.name;
                    zhennamelist3 = event.text;
                    zjtype3 = event.type;
                }
                Logger.d(event.title);
            }
        }


        // Herbal results are handled with the same edit-or-next-slot rule, using zycf.
        if (event.event == MessageEvent.TCM) {
            String str = "";
            if (event.edit != null) {
                str = event.edit;
            }
            if (str.length() > 0) {

                if (str.equals("1")) {
                    lyZy.setVisibility(View.VISIBLE);
                    // The custom marker title leaves zytitle empty but keeps the marker in
                    // titlezy. A named title fills both. With a named title and a non-empty add,
                    // the display becomes "title:names"; for example, title "X" and names "a,b"
                    // give "X:a,b".
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义药方")) {
                            zytitle = "";
                            titlezy = event.title;
                            zyYf.setText(event.namelist);
                        } else {
                            zytitle = event.title;
                            titlezy = event.title;
                            if (event.add.length() > 0) {
                                zyYf.setText(event.title + ":" + event.namelist);
                            } else {
                                zyYf.setText(event.namelist);
                            }
                        }
                    } else {
                        zytitle = "";
                        zyYf.setText(event.namelist);
                    }

                    // lz goes to zyFs and time to zyFy. These two views are what save reads as num
                    // and time for this slot.
                    zyFs.setText(event.lz);
                    zyFy.setText(event.time);
                    if (event.bz.length() == 0) {
                        zyBz.setText("无");
                    } else {
                        zyBz.setText(event.bz);
                    }
                    // The edit path replaces names, amounts and units but leaves zytype untouched.
                    tcmname = event.name;
                    tcmnamelist = event.text;
                    tcmunitlist = event.unit;
                } else if (str.equals("2")) {
                    lyZy2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义药方")) {
                            zytitle2 = "";
                            titlezy2 = event.title;
                            zyYf2.setText(event.namelist);
                        } else {
                            zytitle2 = event.title;
                            titlezy2 = event.title;
                            if (event.add.length() > 0) {
                                zyYf2.setText(event.title + ":" + event.namelist);
                            } else {
                                zyYf2.setText(event.namelist);
                            }
                        }
                    } else {
                        zytitle2 = "";
                        zyYf2.setText(event.namelist);
                    }


                    zyFs2.setText(event.lz);
                    zyFy2.setText(event.time);
                    if (event.bz.length() == 0) {
                        zyBz2.setText("无");
                    } else {
                        zyBz2.setText(event.bz);
                    }
                    tcmname2 = event.name;
                    tcmnamelist2 = event.text;
                    tcmunitlist2 = event.unit;
                    Logger.d(tcmnamelist + "1211333");
                } else if (str.equals("3")) {
                    lyZy3.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义药方")) {
                            zytitle3 = "";
                            titlezy3 = event.title;
                            zyYf3.setText(event.namelist);
                        } else {
                            zytitle3 = event.title;
                            titlezy3 = event.title;
                            if (event.add.length() > 0) {
                                zyYf3.setText(event.title + ":" + event.namelist);
                            } else {
                                zyYf3.setText(event.namelist);
                            }
                        }
                    } else {
                        zytitle3 = "";
                        zyYf3.setText(event.namelist);
                    }


                    zyFs3.setText(event.lz);
                    zyFy3.setText(event.time);
                    if (event.bz.length() == 0) {
                        zyBz3.setText("无");
                    } else {
                        zyBz3.setText(event.bz);
                    }
                    tcmname3 = event.name;
                    tcmnamelist3 = event.text;
                    tcmunitlist3 = event.unit;
                }
            } else {
                // New-slot path for herbal results, driven by zycf. At "3" the event is ignored
                // except for the log.
                if (zycf.equals("")) {
                    lyZy.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义药方")) {
                            zytitle = "";
                            titlezy = event.title;
                            zyYf.setText(event.namelist);
                        } else {
                            zytitle = event.title;
                            titlezy = event.title;
                            if (event.add.length() > 0) {
                                zyYf.setText(event.title + ":" + event.namelist);
                            } else {
                                zyYf.setText(event.namelist);
                            }
                        }
                    } else {
                        zytitle = "";
                        zyYf.setText(event.namelist);
                    }


                    zyFs.setText(event.lz);
                    zyFy.setText(event.time);
                    if (event.bz.length() == 0) {
                        zyBz.setText("无");
                    } else {
                        zyBz.setText(event.bz);
                    }
                    // The slot becomes counted before its lists and type are stored. All of this
                    // happens in one main-thread call, so nothing can read a half-filled slot.
                    zycf = "1";
                    tcmname = event.name;
                    tcmnamelist = event.text;
                    tcmunitlist = event.unit;
                    zytype = event.type;
                    // On this path, a type other than "2" blanks zytitle even for a named title.
                    // For example, type "1" with title "X" leaves zytitle "" and titlezy "X".
                    if (!zytype.equals("2")) {
                        zytitle = "";
                    }
                } else if (zycf.equals("1")) {
                    lyZy2.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义药方")) {
                            zytitle2 = "";
                            titlezy2 = event.title;
                            zyYf2.setText(event.namelist);
                        } else {
                            zytitle2 = event.title;
                            titlezy2 = event.title;
                            if (event.add.length() > 0) {
                                zyYf2.setText(event.title + ":" + event.namelist);
                            } else {
                                zyYf2.setText(event.namelist);
                            }
                        }
                    } else {
                        zytitle2 = "";
                        zyYf2.setText(event.namelist);
                    }


                    zyFs2.setText(event.lz);
                    zyFy2.setText(event.time);
                    if (event.bz.length() == 0) {
                        zyBz2.setText("无");
                    } else {
                        zyBz2.setText(event.bz);
                    }
                    zycf = "2";
                    tcmname2 = event.name;
                    tcmnamelist2 = event.text;
                    tcmunitlist2 = event.unit;
                    zytype2 = event.type;
                    // The same type rule for slot two.
                    if (!zytype2.equals("2")) {
                        zytitle2 = "";
                    }
                    Logger.d(tcmnamelist + "2222222");
                } else if (zycf.equals("2")) {
                    lyZy3.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义药方")) {
                            zytitle3 = "";
                            titlezy3 = event.title;
                            zyYf3.setText(event.namelist);
                        } else {
                            zytitle3 = event.title;
                            titlezy3 = event.title;
                            if (event.add.length() > 0) {
                                zyYf3.setText(event.title + ":" + event.namelist);
                            } else {
                                zyYf3.setText(event.namelist);
                            }
                        }
                    } else {
                        zytitle3 = "";
                        zyYf3.setText(event.namelist);
                    }


                    zyFs3.setText(event.lz);
                    zyFy3.setText(event.time);
                    if (event.bz.length() == 0) {
                        zyBz3.setText("无");
                    } else {
                        zyBz3.setText(event.bz);
                    }
                    zycf = "3";
                    tcmname3 = event.name;
                    tcmnamelist3 = event.text;
                    tcmunitlist3 = event.unit;
                    zytype3 = event.type;
                    // The same type rule for slot three.
                    if (!zytype3.equals("2")) {
                        zytitle3 = "";
                    }
                }
                Logger.d(event.title);
            }
        }


        // Other-category results carry no title handling. The names, time and remarks go straight
        // into the slot's three text views, which are all that save sends for this category.
        if (event.event == MessageEvent.OTHER) {
            String str = "";
            if (event.edit != null) {
                str = event.edit;
            }
            if (str.length() > 0) {
                // The edit path rewrites the named slot and leaves qtcf unchanged.
                if (str.equals("1")) {
                    lyQt.setVisibility(View.VISIBLE);
                    qtYf.setText(event.namelist);
                    qtFy.setText(event.time);
                    if (event.bz.length() == 0) {
                        qtBz.setText("无");
                    } else {
                        qtBz.setText(event.bz);
                    }

                    othername = event.name;
                    othernamelist = event.text;
                    qttitle = "";
                } else if (str.equals("2")) {
                    lyQt2.setVisibility(View.VISIBLE);
                    qtYf2.setText(event.namelist);
                    qtFy2.setText(event.time);
                    if (event.bz.length() == 0) {
                        qtBz2.setText("无");
                    } else {
                        qtBz2.setText(event.bz);
                    }

                    othername2 = event.name;
                    othernamelist2 = event.text;
                    qttitle2 = "";
                } else if (str.equals("3")) {
                    lyQt3.setVisibility(View.VISIBLE);
                    qtYf3.setText(event.namelist);
                    qtFy3.setText(event.time);
                    if (event.bz.length() == 0) {
                        qtBz3.setText("无");
                    } else {
                        qtBz3.setText(event.bz);
                    }
                    othername3 = event.name;
                    othernamelist3 = event.text;
                    qttitle3 = "";
                }
            } else {
                // The new-slot path advances qtcf from "" up to "3". At "3" a further event falls
                // through every branch.
                if (qtcf.equals("")) {
                    lyQt.setVisibility(View.VISIBLE);
                    qtYf.setText(event.namelist);
                    qtFy.setText(event.time);
                    if (event.bz.length() == 0) {
                        qtBz.setText("无");
                    } else {
                        qtBz.setText(event.bz);
                    }

                    qtcf = "1";
                    othername = event.name;
                    othernamelist = event.text;
                    qttitle = "";
                } else if (qtcf.equals("1")) {
                    lyQt2.setVisibility(View.VISIBLE);
                    qtYf2.setText(event.namelist);
                    qtFy2.setText(event.time);
                    if (event.bz.length() == 0) {
                        qtBz2.setText("无");
                    } else {
                        qtBz2.setText(event.bz);
                    }
                    qtcf = "2";
                    othername2 = event.name;
                    othernamelist2 = event.text;
                    qttitle2 = "";
                } else if (qtcf.equals("2")) {
                    lyQt3.setVisibility(View.VISIBLE);
                    qtYf3.setText(event.namelist);
                    qtFy3.setText(event.time);
                    if (event.bz.length() == 0) {
                        qtBz3.setText("无");
                    } else {
                        qtBz3.setText(event.bz);
                    }
                    qtcf = "3";
                    othername3 = event.name;
                    othernamelist3 = event.text;
                    qttitle3 = "";
                }
                Logger.d(event.title);
            }
        }


        // Moxibustion results follow the same edit-or-next-slot rule with ahcf.
        if (event.event == MessageEvent.SOUL) {
            String str = "";
            if (event.edit != null) {
                str = event.edit;
            }
            if (str.length() > 0) {
                if (str.equals("1")) {
                    lyAh.setVisibility(View.VISIBLE);
                    // The names are shown first, then the title logic below may replace them with
                    // "title:names". The second setText is the one that stays.
                    zhYf.setText(event.namelist);
                    if (event.bz.length() == 0) {
                        ahBz.setText("无");
                    } else {
                        ahBz.setText(event.bz);
                    }
                    ahname = event.name;
                    ahnamelist = event.text;
                    ahunitlist = event.unit;
                    // The custom marker title blanks ahtitle and keeps the marker in titleah. A
                    // named title fills both, and a non-empty add prefixes the display with the
                    // title.
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义艾方")) {
                            ahtitle = "";
                            titleah = event.title;
                            zhYf.setText(event.namelist);
                        } else {
                            ahtitle = event.title;
                            titleah = event.title;
                            if (event.add.length() > 0) {
                                zhYf.setText(event.title + ":" + event.namelist);
                            } else {
                                zhYf.setText(event.namelist);
                            }
                        }
                    } else {
                        ahtitle = "";
                        zhYf.setText(event.namelist);
                    }
                } else if (str.equals("2")) {
                    lyAh2.setVisibility(View.VISIBLE);
                    zhYf2.setText(event.namelist);
                    if (event.bz.length() == 0) {
                        ahBz2.setText("无");
                    } else {
                        ahBz2.setText(event.bz);
                    }

                    ahname2 = event.name;
                    ahnamelist2 = event.text;
                    ahunitlist2 = event.unit;

                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义艾方")) {
                            ahtitle2 = "";
                            titleah2 = event.title;
                            zhYf2.setText(event.namelist);
                        } else {
                            ahtitle2 = event.title;
                            titleah2 = event.title;
                            if (event.add.length() > 0) {
                                zhYf2.setText(event.title + ":" + event.namelist);
                            } else {
                                zhYf2.setText(event.namelist);
                            }
                        }
                    } else {
                        ahtitle2 = "";
                        zhYf2.setText(event.namelist);
                    }


                } else if (str.equals("3")) {
                    lyAh3.setVisibility(View.VISIBLE);
                    zhYf3.setText(event.namelist);
                    if (event.bz.length() == 0) {
                        ahBz3.setText("无");
                    } else {
                        ahBz3.setText(event.bz);
                    }
                    ahname3 = event.name;
                    ahnamelist3 = event.text;
                    ahunitlist3 = event.unit;
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义艾方")) {
                            ahtitle3 = "";
                            titleah3 = event.title;
                            zhYf3.setText(event.namelist);
                        } else {
                            ahtitle3 = event.title;
                            titleah3 = event.title;
                            if (event.add.length() > 0) {
                                zhYf3.setText(event.title + ":" + event.namelist);
                            } else {
                                zhYf3.setText(event.namelist);
                            }
                        }
                    } else {
                        ahtitle3 = "";
                        zhYf3.setText(event.namelist);
                    }
                }
            } else {
                // New-slot path for moxibustion results. Besides the lists it stores ahtype, which
                // the edit path never changes.
                if (ahcf.equals("")) {
                    lyAh.setVisibility(View.VISIBLE);
                    zhYf.setText(event.namelist);
                    if (event.bz.length() == 0) {
                        ahBz.setText("无");
                    } else {
                        ahBz.setText(event.bz);
                    }

                    ahcf = "1";
                    ahname = event.name;
                    ahnamelist = event.text;
                    ahtype = event.type;
                    ahunitlist = event.unit;
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义艾方")) {
                            ahtitle = "";
                            titleah = event.title;
                            zhYf.setText(event.namelist);
                        } else {
                            ahtitle = event.title;
                            titleah = event.title;
                            if (event.add.length() > 0) {
                                zhYf.setText(event.title + ":" + event.namelist);
                            } else {
                                zhYf.setText(event.namelist);
                            }
                        }
                    } else {
                        ahtitle = "";
                        zhYf.setText(event.namelist);
                    }
                } else if (ahcf.equals("1")) {
                    lyAh2.setVisibility(View.VISIBLE);
                    zhYf2.setText(event.namelist);
                    if (event.bz.length() == 0) {
                        ahBz2.setText("无");
                    } else {
                        ahBz2.setText(event.bz);
                    }
                    // Slot two now counts, so save emits two moxibustion objects.
                    ahcf = "2";
                    ahname2 = event.name;
                    ahnamelist2 = event.text;
                    ahtype2 = event.type;
                    ahunitlist2 = event.unit;
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义艾方")) {
                            ahtitle2 = "";
                            titleah2 = event.title;
                            zhYf2.setText(event.namelist);
                        } else {
                            ahtitle2 = event.title;
                            titleah2 = event.title;
                            if (event.add.length() > 0) {
                                zhYf2.setText(event.title + ":" + event.namelist);
                            } else {
                                zhYf2.setText(event.namelist);
                            }
                        }
                    } else {
                        ahtitle2 = "";
                        zhYf2.setText(event.namelist);
                    }
                } else if (ahcf.equals("2")) {
                    lyAh3.setVisibility(View.VISIBLE);
                    zhYf3.setText(event.namelist);
                    if (event.bz.length() == 0) {
                        ahBz3.setText("无");
                    } else {
                        ahBz3.setText(event.bz);
                    }
                    // Slot three filled, and the moxibustion button now only shows the limit
                    // toast.
                    ahcf = "3";
                    ahname3 = event.name;
                    ahnamelist3 = event.text;
                    ahtype3 = event.type;
                    ahunitlist3 = event.unit;
                    if (!TextUtils.isEmpty(event.title)) {
                        if (event.title.equals("自定义艾方")) {
                            ahtitle3 = "";
                            titleah3 = event.title;
                            zhYf3.setText(event.namelist);
                        } else {
                            ahtitle3 = event.title;
                            titleah3 = event.title;
                            if (event.add.length() > 0) {
                                zhYf3.setText(event.title + ":" + event.namelist);
                            } else {
                                zhYf3.setText(event.namelist);
                            }
                        }
                    } else {
                        ahtitle3 = "";
                        zhYf3.setText(event.namelist);
                    }
                }
                Logger.d(event.title);
            }
        }
    }

    /**
     * Builds one acupuncture prescription object and returns its JSON text. Each entry pairs
     * name[i] with numname[i]; for example, ["A","B"] with ["1","2"] gives
     * [{"name":"A","num":"1"},{"name":"B","num":"2"}]. An empty name list gives an empty array,
     * and a shorter numname throws IndexOutOfBoundsException.
     */
    private String setjson(String titlezy, String num, List<String> name, List<String> numname, String time, String bz, String code, String title, String type) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("prescriptionMethod", titlezy);
        object.put("user_patient_prescription_type", num);
        for (int i = 0; i < name.size(); i++) {
            JSONObject object1 = new JSONObject();
            object1.put("name", name.get(i));
            object1.put("num", numname.get(i));
            array.add(object1);
        }
        // The entry array is stored as a nested JSON array, so the caller's string holds real JSON
        // rather than an escaped string.
        object.put("user_patient_prescription_method", array);
        object.put("user_patient_prescription_time", time);
        object.put("user_patient_prescription_remarks", bz);
        object.put("user_patient_prescription_num", code);
        object.put("prescriptionMethod_v2", title);
        object.put("type", type);
        return object.toString();
    }

    /**
     * Same as the nine-argument setjson, but each entry also takes unitlist.get(i), so all three
     * lists must be at least as long as name.
     */
    private String setjson(String titlezy, String num, List<String> name, List<String> numname, String time, String bz, String code, String title, String type, List<String> unitlist) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("prescriptionMethod", titlezy);
        object.put("user_patient_prescription_type", num);
        for (int i = 0; i < name.size(); i++) {
            JSONObject object1 = new JSONObject();
            object1.put("name", name.get(i));
            object1.put("num", numname.get(i));
            object1.put("unit", unitlist.get(i));
            array.add(object1);
        }
        object.put("user_patient_prescription_method", array);
        object.put("user_patient_prescription_time", time);
        object.put("user_patient_prescription_remarks", bz);
        object.put("user_patient_prescription_num", code);
        object.put("prescriptionMethod_v2", title);
        object.put("type", type);
        return object.toString();
    }

    /**
     * Moxibustion variant: entries carry name, amount and unit. No time or num fields are written,
     * and the remarks, both titles and the type are added.
     */
    private String setAhjson(String titlezy, String num, List<String> name, List<String> numname, String bz, String title, String type, List<String> unitlist) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("prescriptionMethod", titlezy);
        object.put("user_patient_prescription_type", num);
        for (int i = 0; i < name.size(); i++) {
            JSONObject object1 = new JSONObject();
            object1.put("name", name.get(i));
            object1.put("num", numname.get(i));
            object1.put("unit", unitlist.get(i));
            array.add(object1);
        }
        object.put("user_patient_prescription_method", array);
        object.put("user_patient_prescription_remarks", bz);
        object.put("prescriptionMethod_v2", title);
        object.put("type", type);
        return object.toString();
    }

    /**
     * Other-category variant: the method is a plain string value rather than an entry array,
     * alongside the time, remarks and num.
     */
    private String setotherjson(String titlezy, String num, String name, String time, String bz, String code) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("prescriptionMethod", titlezy);
        object.put("user_patient_prescription_type", num);
        object.put("user_patient_prescription_method", name);
        object.put("user_patient_prescription_time", time);
        object.put("user_patient_prescription_remarks", bz);
        object.put("user_patient_prescription_num", code);
        return object.toString();
    }

    /**
     * Collects the patient, diagnosis, disease names, image lists, prescription JSON and result
     * fields into one request. The server response decides whether the screen closes.
     */
    private void setdate(String str) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("user_patient_treatment_patientID", id);
        // The treatment time comes from Utils.getAdd passed through Utils.getStringToDatetwo, not
        // from tvTexttime.
        params.put("user_patient_treatment_time", Utils.getStringToDatetwo(Utils.getAdd(mContext)));
        params.put("user_patient_treatment_mai1", mai1);
        params.put("user_patient_treatment_mai2", mai2);
        params.put("user_patient_treatment_mai3", mai3);
        JSONArray array = new JSONArray();
        // Sends the disease names as a JSON array string. For example, ["a","b"] becomes
        // "[\"a\",\"b\"]", and an empty list becomes "[]".
        for (int i = 0; i < stringlist.size(); i++) {
            array.add(stringlist.get(i));
        }
        params.put("user_patient_treatment_disease_name", array.toString());
        params.put("user_patient_treatment_remarks", tvBei.getText().toString());
        params.put("user_patient_treatment_complain", tvZhu.getText().toString());

        // When urllist is null the image key is left out entirely. An empty list is sent as "",
        // and otherwise the URLs go as a JSON array string.
        if (urllist != null) {
            if (urllist.size() == 0) {
                params.put("user_patient_treatment_image", "");
            } else {
                JSONArray array1 = new JSONArray();
                for (int i = 0; i < urllist.size(); i++) {
                    array1.add(urllist.get(i));
                }
                params.put("user_patient_treatment_image", array1.toString());
            }
        }

        Logger.d(str);
        // Either "" when no slot was filled, or the bracketed array the save click built.
        params.put("user_patient_prescription_list", str);
        // Empty when no result record was entered, since start starts as "".
        params.put("user_patient_result_level", start);
        params.put("user_patient_result_content", tvFk.getText().toString());

        // Result images follow the same rule: a null list leaves out the key, and an empty one
        // sends "".
        if (urllistt != null) {
            if (urllistt.size() == 0) {
                params.put("user_patient_result_image", "");
            } else {
                JSONArray array2 = new JSONArray();
                for (int i = 0; i < urllistt.size(); i++) {
                    array2.add(urllistt.get(i));
                }
                params.put("user_patient_result_image", array2.toString());
            }
        }
        // Posts to the "patient_treatment_insert_v2" endpoint. The callbacks run where the client
        // delivers them and touch views through showToast and the loading calls.
        JalmetorClient.doPost("patient_treatment_insert_v2", params, new JalmetorCallback() {
            @Override
            public void success(String entity) {
                stopLoading();
                // The response is parsed as an Idbean, and the returned treatment id goes to
                // Utils.saveMyFriendGroupId.
                Idbean bean = JSON.parseObject(entity, Idbean.class);
                Utils.saveMyFriendGroupId(mContext, bean.getUser_patient_treatment_id());
                // The reward toast appears only when Is_send_jinzhu is exactly "200". Any other
                // value closes the screen without it.
                if (bean.getIs_send_jinzhu().equals("200")) {
                    showToast("新增医案成功,金铢+1");
                }
                // The screen is left first and then the three MessageEvent constants are posted,
                // so subscribers elsewhere get the notices. The posting still happens after
                // onBackPressed, since this method runs on to the end.
                onBackPressed();
                EventBus.getDefault().post(MessageEvent.ACC);
                EventBus.getDefault().post(MessageEvent.EDIT);
                EventBus.getDefault().post(MessageEvent.NEWEDIT);
            }

            @Override
            public void fail(String error_code) {
                // On failure the loading indicator stops, the error text is shown, and the screen
                // stays open with all entered data.
                stopLoading();
                showToast(error_code);
            }

            @Override
            public void othermsg(String error_code) {
                // On this outcome the stored login flag is set false and the token, user id and
                // head URL are saved as empty strings, after the message is shown.
                stopLoading();
                showToast(error_code);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Fetches the patient's disease names into stringlist, replacing those of a patient picked
     * before.
     */
    private void getsearch() {
        JsonParams params = new JsonParams();
        params.put("patient_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_disease_name", params, new JalmetorCallback() {
            @Override
            public void success(String entity) {
                // The response replaces the contents of stringlist in place, not the field itself.
                // Whatever object stringlist currently refers to, including a diagnosis event's
                // list, receives the new names.
                bean = JSON.parseObject(entity, Diseasenamebean.class);
                stringlist.clear();
                for (int i = 0; i < bean.getDisease_name1().size(); i++) {
                    stringlist.add(bean.getDisease_name1().get(i));
                }
            }

            @Override
            public void fail(String error_code) {
                // A failed lookup shows the error and leaves stringlist as it was.
                stopLoading();
                showToast(error_code);
            }

            @Override
            public void othermsg(String error_code) {
                // Handled like othermsg in setdate: the stored login state is cleared.
                stopLoading();
                showToast(error_code);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Shared launcher for the photo viewer. p must be a valid index into list; the thumbnail
     * clicks pass 0 to 8 and show only as many cells as the list holds.
     */
    private void setpic(ArrayList<String> list, int p) {
        intent = new Intent(mContext, PhotoViewActivity.class);
        intent.putExtra("piclist", list);
        intent.putExtra("current", p);
        startActivity(intent);
        jump();
    }


}
